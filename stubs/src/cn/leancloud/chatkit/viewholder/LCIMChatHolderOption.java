// Stands in for LeanCloud ChatKit's LCIMChatHolderOption (not published): what a chat item shows
// besides its content (sender name, time, delivered and read marks).
package cn.leancloud.chatkit.viewholder;

public class LCIMChatHolderOption {
    private boolean showName;
    private boolean showTime;
    private boolean showDelivered;
    private boolean showRead;

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public boolean isShowDelivered() {
        return showDelivered;
    }

    public void setShowDelivered(boolean showDelivered) {
        this.showDelivered = showDelivered;
    }

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
