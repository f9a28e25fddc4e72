// Stands in for LeanCloud ChatKit's LCIMInputBottomBarEvent (not published): an action of the chat
// input bar, with the bar's tag (the conversation id) so a screen can tell its own bar's events.
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarEvent {
    public int eventAction;
    public Object tag;

    public LCIMInputBottomBarEvent(int eventAction, Object tag) {
        this.eventAction = eventAction;
        this.tag = tag;
    }
}
