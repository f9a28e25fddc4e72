/*
 * Holds the result of entering a live room: the user's role code and whether this is the first
 * entry.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class EnterLiveResDto {

    /**
     * 当前user在直播室的角色
     * 0-user(可以发起申请上麦)
     * 1-paidUser(已付费用户:可以发起申请上麦;对应到直播底部菜单:底部菜单的样式变为"写评论" + 分享)
     * 2-insider(免费用户:可以发起申请上麦,可以领取分享直播与普通红利)
     * 3-上麦:(对应到直播底部菜单:底部菜单的样式变为:摄像头,声音,写评论,分享,结束上麦);点击"结束上麦"弹出提示"是否结束互动,前往写评论?" ,点击确定进入"写评论"界面,点击取消回到上麦状态
     * 4-呼吁上麦:需求接口返回:"连麦主题"
     * 5-管理员
     */
    private Integer role;
    /**
     * 是否第一次:0-不是第一次1-第一次
     */
    private Integer first;

    public Integer getFirst() {
        return first;
    }

    public void setFirst(Integer first) {
        this.first = first;
    }

    /**
     * role runs from 0 to 5 per its comment, where 3 means on the mic and 5 means administrator.
     * The field is an Integer, so it is null if absent, and unboxing it then throws.
     */
    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
