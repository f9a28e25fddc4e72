// Stands in for LeanCloud ChatKit's LCIMInputBottomBarTextEvent (not published): the input bar's
// "send this text" action.
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarTextEvent extends LCIMInputBottomBarEvent {
    public String sendContent;

    public LCIMInputBottomBarTextEvent(int eventAction, String sendContent, Object tag) {
        super(eventAction, tag);
        this.sendContent = sendContent;
    }
}
