package com.jalvevel.med.my.setting;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.jalvevel.med.AppTestSupport;
import com.jalvevel.med.R;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.certificate.CertificateHomeActivity;
import com.jalvevel.med.my.certificate.CertificationSuccessActivity;
import com.jalvevel.med.my.certificate.UserVerifyActivity;
import com.jalvevel.med.my.feedback.UserFeedbackActivity;
import com.jalvevel.med.my.privacy.UserBlacklistActivity;
import com.jalvevel.med.my.privacy.UserPrivacyActivity;
import com.jalvevel.med.my.privacy.UserPrivacyRevisePhoneNoActivity;
import com.jalvevel.med.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyPagesTestSupport.bindWeChat;
import static com.jalvevel.med.my.MyPagesTestSupport.bound;
import static com.jalvevel.med.my.MyPagesTestSupport.clickInDialog;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static com.jalvevel.med.my.MyPagesTestSupport.newUser;
import static com.jalvevel.med.my.MyPagesTestSupport.shows;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static com.jalvevel.med.my.MyPagesTestSupport.type;
import static com.jalvevel.med.my.MyPagesTestSupport.views;
import static com.jalvevel.med.my.MyPagesTestSupport.weChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Part P14: settings, password, privacy, phone, blacklist, feedback, agreements and certification. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void settingsClearCacheOnceSwitchPushCheckVersionAndLogOut() throws Exception {
        signIn(101);
        musicService();
        UserSettingActivity page = start(UserSettingActivity.class);
        bound(page, 5).performClick();
        idle(2100);
        assertTrue(shows(page, "已清理完毕！"));
        bound(page, 5).performClick();
        assertTrue(shows(page, "已经清理完毕，无需重复清理！"));
        bound(page, 1).performClick();
        assertFalse((Boolean) SpUtils.get(context(), "JPUSH_ENABLE_FLAG", true));
        assertTrue(JPushInterface.isPushStopped(context()));
        bound(page, 7).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.update_confirm_btn).performClick();
        // the download manager fetches the offered package from the stand-in; it is not a signed package
        java.lang.reflect.Field id = UserSettingFragment.class.getDeclaredField("id");
        id.setAccessible(true);
        android.app.DownloadManager.Request request = org.robolectric.Shadows.shadowOf((android.app.DownloadManager)
                context().getSystemService(android.content.Context.DOWNLOAD_SERVICE))
                .getRequest((long) id.get(page.getSupportFragmentManager().getFragments().stream()
                        .filter(UserSettingFragment.class::isInstance).findFirst().get()));
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest download = org.robolectric.Shadows.shadowOf(request);
        try (java.io.InputStream apk = new java.net.URL(download.getUri().toString()).openStream()) {
            java.nio.file.Files.copy(apk, new java.io.File(download.getDestination().getPath()).toPath());
        }
        download.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        String refused = "安装包校验失败，请稍后重试！";
        for (int i = 0; i < 100 && !refused.equals(AppTestSupport.lastToast()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(refused, AppTestSupport.lastToast());
        bound(page, 13).performClick();
        idle(100);
        assertEquals(LoginWithVerifyCodeActivity.class.getName(), nextStarted(page));
        assertTrue(page.isFinishing());
        assertEquals(0L, SpUtils.get(context(), "USER_ID", 1L));
    }

    @Test
    public void changePasswordChecksBothEntriesThenSaves() throws Exception {
        signIn(102);
        RevisePasswordActivity page = start(RevisePasswordActivity.class);
        Button submit = views(page, Button.class).get(0);
        type(page, "654320", "654321", "123456");
        submit.performClick();
        assertTrue(shows(page, "您输入的两次密码不一致"));
        type(page, "65 4321", "65 4321", "123456");
        submit.performClick();
        assertTrue(shows(page, "密码不能包含空格！"));
        type(page, "654321", "654321", "111111");
        submit.performClick();
        assertTrue(shows(page, "原密码错误"));
        type(page, "654321", "654321", "123456");
        submit.performClick();
        assertTrue(shows(page, "修改成功！"));
        assertTrue(page.isFinishing());
        RevisePasswordActivity back = start(RevisePasswordActivity.class);
        type(back, "123456", "123456", "654321");
        views(back, Button.class).get(0).performClick();
        assertTrue("the new password is the one the server now holds", back.isFinishing());
    }

    @Test
    public void firstPasswordForAnAccountWithoutOne() throws Exception {
        AppTestSupport.backend();
        newUser("13900000014");
        SettingPwdActivity page = start(SettingPwdActivity.class);
        Button submit = views(page, Button.class).get(0);
        type(page, "12 3456", "12 3456");
        submit.performClick();
        assertTrue(shows(page, "密码不能包含空格！"));
        type(page, "123456", "123456");
        submit.performClick();
        assertEquals(1, SpUtils.get(context(), "USER_PWD", 0));
        type(page, "123456", "123456");
        submit.performClick();
        assertTrue(shows(page, "您已设置过密码"));
    }

    @Test
    public void privacyOpensPhoneAndBlacklistAndAsksForWeChat() throws Exception {
        signIn(103);
        UserPrivacyActivity page = start(UserPrivacyActivity.class);
        bound(page, 3).performClick();
        assertTrue(shows(page, "请安装微信后重试！"));
        bound(page, 1).performClick();
        assertEquals(UserPrivacyRevisePhoneNoActivity.class.getName(), nextStarted(page));
        bound(page, 2).performClick();
        assertEquals(UserBlacklistActivity.class.getName(), nextStarted(page));

        weChat();
        bindWeChat("p14unbind");
        page = start(UserPrivacyActivity.class);
        bound(page, 3).performClick();
        idle(100);
        clickInDialog(page, "确定");
        idle(100);
        assertEquals("", SpUtils.get(context(), "WEIXIN_OPENID", "x"));
        assertTrue(shows(page, "绑定"));
    }

    @Test
    public void changePhoneNumberWithItsCode() throws Exception {
        AppTestSupport.backend();
        newUser("13900000016");
        UserPrivacyRevisePhoneNoActivity page = start(UserPrivacyRevisePhoneNoActivity.class);
        type(page, "1380000");
        bound(page, 2).performClick();
        assertTrue(shows(page, "请输入正确的手机号！"));
        type(page, "13900000017");
        bound(page, 2).performClick();
        type(page, "13900000017", AppTestSupport.backend().lastCode("13900000017"));
        bound(page, 4).performClick();
        assertTrue(shows(page, "修改成功！"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void blacklistRemovesAUser() throws Exception {
        signIn(104);
        UserBlacklistActivity page = start(UserBlacklistActivity.class);
        idle(500);
        java.util.List<Button> buttons = views(page, Button.class);
        assertEquals("the clear button and one row", 2, buttons.size());
        buttons.get(1).performClick();
        idle(500);
        assertEquals(1, views(page, Button.class).size());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        signIn(101);
        UserFeedbackActivity page = start(UserFeedbackActivity.class);
        page.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        assertTrue(shows(page, "请输入反馈内容"));
        ((EditText) page.findViewById(R.id.user_feecback_et)).setText("播放页希望能倍速");
        page.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        assertTrue(shows(page, "提交成功"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutUsAndTheAgreements() throws Exception {
        signIn(101);
        UserSettingActivity settings = start(UserSettingActivity.class);
        bound(settings, 11).performClick();
        assertEquals(UserAboutUsActivity.class.getName(), nextStarted(settings));
        start(UserAboutUsActivity.class);
        bound(settings, 10).performClick();
        Intent agreement = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals("服务协议", agreement.getStringExtra("RULE_ORIGIN"));
        AgreementActivity page = start(AgreementActivity.class, agreement);
        assertTrue(shows(page, "服务协议"));
    }

    @Test
    public void certifiedUserSeesItAndAnUncertifiedOneSubmits() throws Exception {
        signIn(101);
        SpUtils.put(context(), "UER_FLAG", 1);
        CertificateHomeActivity home = start(CertificateHomeActivity.class);
        Button person = views(home, Button.class).get(0);
        assertEquals("已认证", person.getText().toString());
        assertFalse(person.isEnabled());

        signIn(104);
        SpUtils.put(context(), "UER_FLAG", 0);
        home = start(CertificateHomeActivity.class);
        views(home, Button.class).get(0).performClick();
        assertEquals(UserVerifyActivity.class.getName(), nextStarted(home));
        UserVerifyActivity verify = start(UserVerifyActivity.class);
        type(verify, "刘药师", "110101199003071234");
        bound(verify, 3).performClick();
        assertTrue(shows(verify, "身份证号码格式不正确"));
        type(verify, "刘药师", "110101199003071233");
        bound(verify, 3).performClick();
        assertEquals(CertificationSuccessActivity.class.getName(), nextStarted(verify));
        assertEquals(1, SpUtils.get(context(), "UER_FLAG", 0));
        bound(verify, 3).performClick();
        assertTrue(shows(verify, "您已完成实名认证"));
    }
}
