/*
 * Robolectric tests for the My area: the dashboard sign-in, own and other users' home pages, the
 * profile editor, follow lists, the share card and private letters. Pages are started through
 * AppTestSupport and then tapped. Results are read from the screen, from recorded started
 * activities, from toasts, or from the backend with post. Two small helpers stand in for the app's
 * own result flow: reviseWith runs the revise page and passes its result back, and ListeningHost
 * puts the listening history in a page of its own. Tests that change follows or blocks undo those
 * changes at the end.
 */
package com.jalvevel.med.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityReviseUserInfoBinding;
import com.jalvevel.med.binding.FragmentUserFocusListItemBinding;
import com.jalvevel.med.binding.FragmentUserInfoBinding;
import com.jalvevel.med.binding.FragmentUserShareBinding;
import com.jalvevel.med.binding.LiveRoomListenerPerspectiveBinding;
import com.jalvevel.med.binding.RevisedMyMainBinding;
import com.jalvevel.med.binding.UserFocusAndTrendsBinding;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveFragment;
import com.jalvevel.med.my.checkin.CheckinActivity;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.home.ListeningHistoryFragment;
import com.jalvevel.med.my.home.MyHomePresenter;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.PrivacyLetterEdaActivity;
import com.jalvevel.med.my.home.PrivacyLetterLiveActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.my.home.UserFocusAndTrendsActivity;
import com.jalvevel.med.my.home.UserFocusListActivity;
import com.jalvevel.med.my.home.UserFocusListFragment;
import com.jalvevel.med.my.home.UserShareActivity;
import com.jalvevel.med.my.home.UserShareFragment;
import com.jalvevel.med.my.home.UserTrendsListFragment;
import com.jalvevel.med.my.main.MyPrivacyMsgActivity;
import com.jalvevel.med.my.main.RevisedMyMainFragment;
import com.jalvevel.med.my.userinfo.ReviseUserInfoActivity;
import com.jalvevel.med.my.userinfo.UserInfoActivity;
import com.jalvevel.med.my.userinfo.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.utils.LCIMConstants;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyTestSupport.binding;
import static com.jalvevel.med.my.MyTestSupport.find;
import static com.jalvevel.med.my.MyTestSupport.fragment;
import static com.jalvevel.med.my.MyTestSupport.login;
import static com.jalvevel.med.my.MyTestSupport.popup;
import static com.jalvevel.med.my.MyTestSupport.row;
import static com.jalvevel.med.my.MyTestSupport.post;
import static com.jalvevel.med.my.MyTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P11: the My dashboard and check-in, home pages, profile, follows, share, private letters. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesJobsTest {

    private static Intent intent(Class<?> target) {
        return new Intent(context(), target);
    }

    @Test
    public void dashboardSignsInOnceADayThenOpensTheCheckInPage() throws Exception {
        // User 104 reaches the dashboard through the main menu's mine entry, and the fragment
        // binding gives access to the nickname, sign and point views.
        login(104);
        MainMenuActivity menu = start(MainMenuActivity.class);
        menu.findViewById(R.id.home_menu_mine_ll).performClick();
        idle(100);
        RevisedMyMainBinding my = binding(fragment(menu, RevisedMyMainFragment.class));
        android.widget.TextView sign = view(my, "signCountTv");
        assertEquals("药师刘老师", my.nicknameTv.getText().toString());
        assertEquals("签到", sign.getText().toString());
        // The first tap signs in for the day: the label changes and the points become 4, and the
        // server reports todaySign as 1.
        sign.performClick();
        idle(100);
        assertEquals("已签到", sign.getText().toString());
        assertEquals("4", my.pointTv.getText().toString());
        assertEquals(1, post("v1/m", "{}").getAsJsonObject().get("todaySign").getAsInt());
        // Earlier starts are cleared so the intent read next can only come from the second tap.
        shadowOf(menu).clearNextStartedActivities();
        // Once signed, the same button opens CheckinActivity instead of signing again, and the
        // points stay at 4.
        sign.performClick();
        Intent checkin = shadowOf(menu).getNextStartedActivity();
        assertEquals(CheckinActivity.class.getName(), checkin.getComponent().getClassName());
        assertEquals("the day is signed once", 4, post("v1/m", "{}").getAsJsonObject().get("point").getAsInt());
        CheckinActivity page = start(CheckinActivity.class, checkin);
        assertNotNull(find(page, "1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownHomePageShowsTabsSharesAndRestoresTheBackground() throws Exception {
        login(101);
        // A background is set first so that restoring it has something to clear; the server then
        // returns no background field.
        post("v1/uploadMineBackground", "{\"background\":\"files/seed/bg.jpg\"}");
        SelfHomeActivity home = start(SelfHomeActivity.class);
        idle(100);
        assertNotNull(find(home, "心内科王医生"));
        assertNotNull("courses tab", find(home, "高血压的规范化诊疗"));
        home.findViewById(R.id.self_home_med_info_rb).performClick();
        idle(100);
        assertNotNull("medinfo tab", find(home, "高血压患者的长期用药管理要点"));
        home.findViewById(R.id.my_home_bg_iv).performClick();
        popup().findViewById(R.id.popup_restore_photo_tv).performClick();
        assertTrue(post("v1/getMineInfo", "{}").getAsJsonObject().get("background") == null);
        home.findViewById(R.id.self_home_share_layout).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(UserShareActivity.class.getName(), share.getComponent().getClassName());
        UserShareActivity card = start(UserShareActivity.class, share);
        idle(100);
        FragmentUserShareBinding b = binding(fragment(card, UserShareFragment.class));
        // The share card's list holds four entries, as the assertion message describes: the link
        // and three posters.
        assertEquals("the link and three posters", 4, b.bgRv.getAdapter().getItemCount());
        // Example: for user 101 the QR code must decode to the share URL from Config with 101
        // appended.
        assertEquals("the card's QR code reads as the share link", Config.getShareUserUrl() + 101,
                readQrCode(fragment(card, UserShareFragment.class)));
        view(b, "shareWeiboIv").performClick();
        // The app is not installed under Robolectric, so the Weibo button only shows its toast.
        assertEquals("请安装新浪微博客户端！", lastToast());
    }

    private static String readQrCode(UserShareFragment card) throws Exception {
        // qrBytes is private and filled in after the card is built, so it is read by reflection.
        java.lang.reflect.Field f = UserShareFragment.class.getDeclaredField("qrBytes");
        f.setAccessible(true);
        // The loop polls up to 50 times, sleeping and idling 20 ms each time, for about a second;
        // if qrBytes is still null afterwards, jpeg.length throws and the test fails.
        for (int i = 0; i < 50 && f.get(card) == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        byte[] jpeg = (byte[]) f.get(card);
        Bitmap qr = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The bitmap is copied into ARGB ints row by row, using its width as the stride, which is
        // the form RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing binarizes the image and decodes it, and throws if no QR code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    private static OthersHomeActivity othersHome(long userId) {
        OthersHomeActivity page = start(OthersHomeActivity.class, intent(OthersHomeActivity.class).putExtra("USER_ID", userId));
        idle(100);
        return page;
    }

    @Test
    public void othersHomeFollowsAndOpensAPrivateLetter() throws Exception {
        login(104);
        // User 104 visits user 102; following turns the button into the followed label and
        // disables it, so it cannot be pressed twice.
        OthersHomeActivity page = othersHome(102L);
        Button follow = page.findViewById(R.id.anchor_classification_focus_btn);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertEquals("已关注", follow.getText().toString());
        assertFalse(follow.isEnabled());
        page.findViewById(R.id.others_home_more_layout).performClick();
        // The send-text option in the more popup starts the chat with PEER_ID set to the visited
        // user's id as a string.
        popup().findViewById(R.id.popup_send_txt_tv).performClick();
        idle(100);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("102", chat.getStringExtra(LCIMConstants.PEER_ID));

        Activity letter = Robolectric.buildActivity(LCIMConversationActivity.class, chat).setup().get();
        // The chat input is reached by position: the content's first child, its second child (the
        // input row), then the text field at index 0 and the send button at index 1. This breaks
        // if that layout order changes.
        ViewGroup bar = (ViewGroup) ((ViewGroup) letter.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup input = (ViewGroup) ((ViewGroup) bar).getChildAt(1);
        ((android.widget.EditText) input.getChildAt(0)).setText("王医生您好");
        input.getChildAt(1).performClick();
        idle(100);
        MyPrivacyMsgActivity letters = start(MyPrivacyMsgActivity.class);
        idle(100);
        ListView list = (ListView) ((ViewGroup) letters.findViewById(R.id.my_privacy_letter_container)).getChildAt(0);
        // After sending, the private-letter list holds exactly one conversation, and its item text
        // contains the message.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("王医生您好"));
    }

    @Test
    public void aBlacklistedUserCanNeitherFollowNorWrite() throws Exception {
        // User 104 has blocked user 103, so both follow and write fail with toasts, and no
        // activity is started.
        login(103);
        OthersHomeActivity page = othersHome(104L);
        page.findViewById(R.id.anchor_classification_focus_btn).performClick();
        assertEquals("对方已将你拉黑，无法关注", lastToast());
        page.findViewById(R.id.others_home_more_layout).performClick();
        popup().findViewById(R.id.popup_send_txt_tv).performClick();
        assertEquals("对方已将你拉黑，无法发送私信", lastToast());
        assertNull(nextStarted(page));

        // Next, user 105 blocks 104, and writing is refused with the toast for the user's own
        // block.
        login(105);
        page = othersHome(104L);
        page.findViewById(R.id.others_home_more_layout).performClick();
        popup().findViewById(R.id.popup_add_blacklist_tv).performClick();
        assertEquals("拉黑成功", lastToast());
        page.findViewById(R.id.others_home_more_layout).performClick();
        popup().findViewById(R.id.popup_send_txt_tv).performClick();
        assertEquals("你已将对方拉黑，请先移出黑名单", lastToast());
        // Status 0 undoes the block, so user 105's block list ends as it began.
        post("v1/checkBlackList", "{\"userId\":104,\"status\":0}");
    }

    @Test
    public void editProfileSavesNicknameSexAndIntroduction() throws Exception {
        login(103);
        UserInfoActivity info = start(UserInfoActivity.class);
        UserInfoFragment fragment = fragment(info, UserInfoFragment.class);
        FragmentUserInfoBinding b = binding(fragment);
        assertNotNull(find(info, "儿科张医生"));
        ((View) find(info, "昵称").getParent()).performClick();
        reviseWith(info, revise -> {
            revise.nicknameEt.setText("儿科张医生二");
            // After typing, the test clicks nicknameLayout, and reviseWith passes whatever result
            // the page then set back to the profile.
            revise.nicknameLayout.performClick();
        });
        ((View) find(info, "性别").getParent()).performClick();
        reviseWith(info, revise -> view(revise, "sexOption2Text").performClick());
        // The text typed into userNicknameEdit is saved as remark, as the assertion below checks.
        b.userNicknameEdit.setText("儿童发热与用药");
        // The right bar button saves and finishes the page, and then nickname, sex 2 and remark
        // are read back from the server.
        b.baseBarRightTv.performClick();
        assertTrue(info.isFinishing());
        com.google.gson.JsonObject me = post("v1/m", "{}").getAsJsonObject();
        assertEquals("儿科张医生二", me.get("nickname").getAsString());
        assertEquals(2, me.get("sex").getAsInt());
        assertEquals("儿童发热与用药", me.get("remark").getAsString());
    }

    /**
     * A functional interface like Consumer, except that its method may throw checked exceptions.
     */
    private interface Revise {
        void on(ActivityReviseUserInfoBinding revise) throws Exception;
    }

    /** runs ReviseUserInfoActivity as the profile page starts it and hands its result back */
    private static void reviseWith(Activity from, Revise user) throws Exception {
        // Reads the intent the previous click recorded and fails early if it was not for
        // ReviseUserInfoActivity.
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(ReviseUserInfoActivity.class.getName(), request.getComponent().getClassName());
        ReviseUserInfoActivity revise = start(ReviseUserInfoActivity.class, request);
        // The binding is found from the root of the activity's content, as the page sets no public
        // field for it.
        user.on((ActivityReviseUserInfoBinding) android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) revise.findViewById(android.R.id.content)).getChildAt(0)));
        // Robolectric does not return results between activities, so the revise page's code and
        // intent are delivered to the request by hand.
        shadowOf(from).receiveResult(request, shadowOf(revise).getResultCode(), shadowOf(revise).getResultIntent());
    }

    /** a profile that holds no sex or no nickname (the page shows what the profile holds) is not saved */
    @Test
    public void savingAProfileNeedsASexAndANickname() throws Exception {
        login(103);
        UserInfoActivity info = start(UserInfoActivity.class);
        FragmentUserInfoBinding b = binding(fragment(info, UserInfoFragment.class));
        // On this page, userinfoNick carries the sex value: empty gives the sex error, while a
        // non-empty value moves on to the nickname check, which userinfoCompany set to null fails.
        b.setUserinfoNick("");
        b.baseBarRightTv.performClick();
        assertEquals("请选择性别", lastToast());
        b.setUserinfoNick("女");
        b.setUserinfoCompany(null);
        b.baseBarRightTv.performClick();
        assertEquals("请填写昵称", lastToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void unfollowingFromTheFolloweeListAsksFirst() throws Exception {
        login(105);
        // FOCUS_ORIGN is passed as the page expects and selects user 105's own followee list.
        UserFocusListActivity page = start(UserFocusListActivity.class, intent(UserFocusListActivity.class)
                .putExtra("USER_ID", 105L).putExtra("FOCUS_ORIGN", "我的关注"));
        idle(100);
        UserFocusListFragment list = fragment(page, UserFocusListFragment.class);
        View row = find(page, "儿科张医生");
        FragmentUserFocusListItemBinding item = android.databinding.DataBindingUtil.findBinding(row);
        item.focusCheckBox.performClick();
        idle(100);
        // The confirm dialog is found in the list fragment's child manager under the tag
        // userFocusListFragment.
        DialogFragment ask = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("userFocusListFragment");
        ask.getDialog().findViewById(R.id.cancel_btn).performClick();
        // Cancel must leave the server list at 3, so clicking the check box only asks.
        assertEquals(3, post("v1/getFolloweesList", "{\"userId\":105}").getAsJsonArray().size());
        // The dialog is looked up again because the second click shows it anew; confirming drops
        // the list to 2.
        item.focusCheckBox.performClick();
        ask = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("userFocusListFragment");
        ask.getDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(2, post("v1/getFolloweesList", "{\"userId\":105}").getAsJsonArray().size());
        idle(100);
        // The row must now offer to follow again, and the follow of user 103 is then restored on
        // the server.
        assertNotNull(find(row(find(page, "儿科张医生")), "关注"));
        post("v1/changeFollower", "{\"userId\":103,\"status\":1}");
    }

    @Test
    public void followsAndTrendsTabsSwitch() throws Exception {
        login(105);
        UserFocusAndTrendsActivity page = start(UserFocusAndTrendsActivity.class,
                intent(UserFocusAndTrendsActivity.class).putExtra("USER_ID", 105L));
        idle(100);
        assertNotNull(find(page, "心内科王医生"));
        UserFocusAndTrendsBinding tabs = android.databinding.DataBindingUtil.findBinding(page.findViewById(R.id.radio_group));
        // Switching to the trends tab hides the follow list fragment and shows the trends one,
        // which must hold more than two items.
        tabs.trendsRadioButton.performClick();
        idle(100);
        assertTrue(fragment(page, UserFocusListFragment.class).isHidden());
        UserTrendsListFragment trends = fragment(page, UserTrendsListFragment.class);
        assertFalse(trends.isHidden());
        assertTrue(((com.jalvevel.med.binding.FragmentUserTrendsListBinding) binding(trends)).trendsRv.getAdapter().getItemCount() > 2);
    }

    @Test
    public void letterPickersHandBackACourseOrAnEda() throws Exception {
        login(101);
        Activity lives = start(PrivacyLetterLiveActivity.class);
        idle(100);
        // Picking a row finishes the picker with the chosen bean as a Serializable extra,
        // LIVE_BEAN or EDA_BEAN.
        row(find(lives, "高血压的规范化诊疗")).performClick();
        assertTrue(lives.isFinishing());
        assertNotNull(shadowOf(lives).getResultIntent().getSerializableExtra("LIVE_BEAN"));
        Activity edas = start(PrivacyLetterEdaActivity.class);
        idle(100);
        row(find(edas, "急性心梗病例复盘")).performClick();
        assertNotNull(shadowOf(edas).getResultIntent().getSerializableExtra("EDA_BEAN"));
        // User 105 has no eDA, so opening the eDA picker only shows the toast.
        login(105);
        start(PrivacyLetterEdaActivity.class);
        assertEquals("您还未创建任何eDA，请创建后重试！", lastToast());
    }

    /** Hosts the listening history as PrivacyLetterLiveActivity hosts the live list. */
    public static class ListeningHost extends BaseActivity {
        /**
         * Puts the history fragment into the live picker's layout, so a test can open it on its
         * own.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_privacy_letter_live);
            ListeningHistoryFragment history = new ListeningHistoryFragment();
            // The presenter is built with the fragment and the remote data source and is not kept
            // in a field.
            new MyHomePresenter(history, MyRemoteDataSource.getInstance());
            // commitNow attaches the fragment before onCreate returns, so the history loads during
            // setup.
            getSupportFragmentManager().beginTransaction().add(R.id.privacy_letter_live_list_container, history).commitNow();
        }
    }

    @Test
    public void listeningHistoryListsACourseOnceEntered() throws Exception {
        // User 104 opens course 201 and presses enter, and the 300 ms idle lets the visit be
        // recorded before the history is opened.
        login(104);
        FragmentActivity course = start(LiveRoomListenerPerspectiveActivity.class,
                intent(LiveRoomListenerPerspectiveActivity.class).putExtra("LIVE_ID", 201L));
        idle(300);
        ((LiveRoomListenerPerspectiveBinding) binding(fragment(course, LiveRoomListenerPerspectiveFragment.class))).enterButton.performClick();
        idle(300);
        Activity history = start(ListeningHost.class);
        idle(100);
        assertNotNull(find(history, "高血压的规范化诊疗"));
    }
}
