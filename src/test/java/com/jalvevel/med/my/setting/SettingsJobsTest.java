/*
 * Walks the settings, password, privacy, phone, blacklist, feedback, about, agreement and
 * certification screens against the test backend. Tests sign a seed user in with signIn, or
 * register a fresh phone with newUser, and drive screens through the text-based helpers of
 * MyPagesTestSupport. Outcomes are judged by toasts, started activities and shared preference
 * values. Where Robolectric stops short of a device, the test does the work by hand: it copies the
 * update download itself, answers permission requests and photo picks, and points RxJava's IO
 * scheduler at the main looper.
 */
package com.jalvevel.med.my.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvevel.med.AppTestSupport;
import com.jalvevel.med.R;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.BailActivity;
import com.jalvevel.med.my.certificate.CertificateHomeActivity;
import com.jalvevel.med.my.certificate.CertificationSuccessActivity;
import com.jalvevel.med.my.certificate.UserEnterpriseCertificationActivity;
import com.jalvevel.med.my.certificate.UserInstitutionalCertificationActivity;
import com.jalvevel.med.my.certificate.UserVerifyActivity;
import com.jalvevel.med.my.feedback.UserFeedbackActivity;
import com.jalvevel.med.my.privacy.UserBlacklistActivity;
import com.jalvevel.med.my.privacy.UserPrivacyActivity;
import com.jalvevel.med.my.privacy.UserPrivacyRevisePhoneNoActivity;
import com.jalvevel.med.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cn.jpush.android.api.JPushInterface;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.pickedImage;
import static com.jalvevel.med.my.MyPagesTestSupport.bindWeChat;
import static com.jalvevel.med.my.MyPagesTestSupport.clickInDialog;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static com.jalvevel.med.my.MyPagesTestSupport.newUser;
import static com.jalvevel.med.my.MyPagesTestSupport.shows;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static com.jalvevel.med.my.MyPagesTestSupport.tap;
import static com.jalvevel.med.my.MyPagesTestSupport.type;
import static com.jalvevel.med.my.MyPagesTestSupport.views;
import static com.jalvevel.med.my.MyPagesTestSupport.weChat;
import static com.jalvevel.med.my.MyPagesTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P14: settings, password, privacy, phone, blacklist, feedback, agreements and certification. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void settingsClearCacheOnceSwitchPushCheckVersionAndLogOut() throws Exception {
        signIn(101);
        // The music service is bound before the settings page opens, as the running application
        // would have it bound.
        musicService();
        UserSettingActivity page = start(UserSettingActivity.class);
        tap(page, "清除缓存");
        // Clearing waits before showing its toast, so idle runs past two seconds.
        idle(2100);
        assertTrue(shows(page, "已清理完毕！"));
        tap(page, "清除缓存");
        // A second clear on the same page is refused with the already-cleared message.
        assertTrue(shows(page, "已经清理完毕，无需重复清理！"));
        tap(page, "接收推送消息");
        // Turning push off both stores the flag as false and stops JPush.
        assertFalse((Boolean) SpUtils.get(context(), "JPUSH_ENABLE_FLAG", true));
        assertTrue(JPushInterface.isPushStopped(context()));
        tap(page, "检查更新");
        android.widget.PopupWindow later = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing later dismisses the update popup without downloading anything.
        tap(later.getContentView(), "以后再说");
        assertFalse(later.isShowing());
        tap(page, "检查更新");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.update_confirm_btn).performClick();
        // the download manager fetches the offered package from the stand-in; it is not a signed package
        java.lang.reflect.Field id = UserSettingFragment.class.getDeclaredField("id");
        id.setAccessible(true);
        // The fragment keeps its download id in a private field, and that id finds the enqueued
        // request in Robolectric's DownloadManager.
        android.app.DownloadManager.Request request = org.robolectric.Shadows.shadowOf((android.app.DownloadManager)
                context().getSystemService(android.content.Context.DOWNLOAD_SERVICE))
                .getRequest((long) id.get(page.getSupportFragmentManager().getFragments().stream()
                        .filter(UserSettingFragment.class::isInstance).findFirst().get()));
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest download = org.robolectric.Shadows.shadowOf(request);
        // Robolectric's DownloadManager transfers nothing, so the test copies the file from the
        // request's URI to its destination itself.
        try (java.io.InputStream apk = new java.net.URL(download.getUri().toString()).openStream()) {
            java.nio.file.Files.copy(apk, new java.io.File(download.getDestination().getPath()).toPath());
        }
        // Marking the request successful lets the app's completion handling check the file it
        // finds.
        download.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        String refused = "安装包校验失败，请稍后重试！";
        // Up to 100 rounds of a 50 ms sleep and a 50 ms idle, about 10 s, wait for the refusal
        // toast. Sleeping gives background work time to finish, and idle runs what it posts back.
        for (int i = 0; i < 100 && !refused.equals(AppTestSupport.lastToast()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals(refused, AppTestSupport.lastToast());
        tap(page, "退出登录");
        idle(100);
        // Logging out opens the verification code login and closes settings.
        assertEquals(LoginWithVerifyCodeActivity.class.getName(), nextStarted(page));
        assertTrue(page.isFinishing());
        // USER_ID is reset to 0; the default of 1 makes a missing key fail the check.
        assertEquals(0L, SpUtils.get(context(), "USER_ID", 1L));
    }

    @Test
    public void changePasswordChecksBothEntriesThenSaves() throws Exception {
        signIn(102);
        RevisePasswordActivity page = start(RevisePasswordActivity.class);
        // The three fields are the old password, the new password and the confirmation, in layout
        // order; here the confirmation differs.
        type(page, "123456", "654321", "654320");
        tap(page, "确定");
        assertTrue(shows(page, "您输入的两次密码不一致"));
        type(page, "123456", "65 4321", "65 4321");
        tap(page, "确定");
        assertTrue(shows(page, "密码不能包含空格！"));
        // With matching new entries the old password is checked, and 111111 is refused.
        type(page, "111111", "654321", "654321");
        tap(page, "确定");
        assertTrue(shows(page, "原密码错误"));
        type(page, "123456", "654321", "654321");
        tap(page, "确定");
        assertTrue(shows(page, "修改成功！"));
        assertTrue(page.isFinishing());
        RevisePasswordActivity back = start(RevisePasswordActivity.class);
        // Changing back works only if 654321 is now the old password, and it leaves 102 with
        // 123456 again.
        type(back, "654321", "123456", "123456");
        tap(back, "确定");
        assertTrue("the new password is the one the server now holds", back.isFinishing());
    }

    @Test
    public void firstPasswordForAnAccountWithoutOne() throws Exception {
        AppTestSupport.backend();
        // A phone registered by code has no password yet, which SettingPwdActivity requires.
        newUser("13900000014");
        SettingPwdActivity page = start(SettingPwdActivity.class);
        type(page, "12 3456", "12 3456");
        tap(page, "确定");
        assertTrue(shows(page, "密码不能包含空格！"));
        type(page, "123456", "123456");
        tap(page, "确定");
        // USER_PWD set to 1 marks that the account now has a password.
        assertEquals(1, SpUtils.get(context(), "USER_PWD", 0));
        type(page, "123456", "123456");
        tap(page, "确定");
        // A second attempt is refused because a password already exists.
        assertTrue(shows(page, "您已设置过密码"));
    }

    @Test
    public void privacyOpensPhoneAndBlacklistAndAsksForWeChat() throws Exception {
        signIn(103);
        UserPrivacyActivity page = start(UserPrivacyActivity.class);
        tap(page, "微信");
        // Without weChat(), WeChat counts as not installed.
        assertTrue(shows(page, "请安装微信后重试！"));
        tap(page, "修改手机号");
        assertEquals(UserPrivacyRevisePhoneNoActivity.class.getName(), nextStarted(page));
        tap(page, "黑名单");
        assertEquals(UserBlacklistActivity.class.getName(), nextStarted(page));

        // weChat() makes WeChat appear installed and bindWeChat gives 103 an openid, so the WeChat
        // row now offers to unbind.
        weChat();
        bindWeChat("p14unbind");
        page = start(UserPrivacyActivity.class);
        tap(page, "微信");
        idle(100);
        clickInDialog(page, "确定");
        idle(100);
        // The default x tells an emptied openid apart from a missing key.
        assertEquals("", SpUtils.get(context(), "WEIXIN_OPENID", "x"));
        // After unbinding, the row offers binding again.
        assertTrue(shows(page, "绑定"));
    }

    @Test
    public void changePhoneNumberWithItsCode() throws Exception {
        AppTestSupport.backend();
        newUser("13900000016");
        UserPrivacyRevisePhoneNoActivity page = start(UserPrivacyRevisePhoneNoActivity.class);
        // A seven-digit number is refused before any code is sent.
        type(page, "1380000");
        tap(page, "获取验证码");
        assertTrue(shows(page, "请输入正确的手机号！"));
        type(page, "13900000017");
        tap(page, "获取验证码");
        // The fields are the new number and the code the backend issued for that number.
        type(page, "13900000017", AppTestSupport.backend().lastCode("13900000017"));
        tap(page, "确定");
        assertTrue(shows(page, "修改成功！"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void blacklistRemovesAUser() throws Exception {
        signIn(104);
        UserBlacklistActivity page = start(UserBlacklistActivity.class);
        idle(500);
        // One blacklisted user gives one remove button; the other Button is the list's
        // back-to-top.
        assertEquals("the back-to-top button and one row", 2, views(page, Button.class).size());
        tap(page, "移除");
        idle(500);
        // Removing that user leaves only the back-to-top button.
        assertEquals(1, views(page, Button.class).size());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        signIn(101);
        UserFeedbackActivity page = start(UserFeedbackActivity.class);
        // The title bar layout acts as the submit control, and an empty text is refused first.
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
        tap(settings, "关于我们");
        assertEquals(UserAboutUsActivity.class.getName(), nextStarted(settings));
        UserAboutUsActivity about = start(UserAboutUsActivity.class);
        tap(about, "客服电话");
        // Tapping the hotline asks for CALL_PHONE, and the test answers the request itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启获取电话权限，拨打电话", AppTestSupport.lastToast());
        // Granting the permission in the shadow application and answering granted dials at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granting dials at once", Intent.ACTION_CALL, shadowOf(about).getNextStartedActivity().getAction());
        tap(about, "客服电话");
        // With the permission held, a second tap dials without asking.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0123", call.getDataString());
        tap(settings, "服务协议");
        Intent agreement = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        // The agreement page receives its title as RULE_ORIGIN and shows it.
        assertEquals("服务协议", agreement.getStringExtra("RULE_ORIGIN"));
        AgreementActivity page = start(AgreementActivity.class, agreement);
        assertTrue(shows(page, "服务协议"));
    }

    @Test
    public void certifiedUserSeesItAndAnUncertifiedOneSubmits() throws Exception {
        signIn(101);
        // UER_FLAG 1 counts as personally certified, so the first button reads as certified and is
        // disabled.
        SpUtils.put(context(), "UER_FLAG", 1);
        CertificateHomeActivity home = start(CertificateHomeActivity.class);
        Button person = views(home, Button.class).get(0);
        assertEquals("已认证", person.getText().toString());
        assertFalse(person.isEnabled());

        signIn(104);
        SpUtils.put(context(), "UER_FLAG", 0);
        home = start(CertificateHomeActivity.class);
        // With UER_FLAG 0 the first button leads to real-name verification.
        views(home, Button.class).get(0).performClick();
        assertEquals(UserVerifyActivity.class.getName(), nextStarted(home));
        UserVerifyActivity verify = start(UserVerifyActivity.class);
        // This ID number fails its check digit; the next one differs only in the last digit and
        // passes.
        type(verify, "刘药师", "110101199003071234");
        tap(verify, "提交");
        assertTrue(shows(verify, "身份证号码格式不正确"));
        type(verify, "刘药师", "110101199003071233");
        tap(verify, "提交");
        assertEquals(CertificationSuccessActivity.class.getName(), nextStarted(verify));
        // Success stores UER_FLAG 1 and opens the success page, after which a second submit is
        // refused.
        assertEquals(1, SpUtils.get(context(), "UER_FLAG", 0));
        tap(verify, "提交");
        assertTrue(shows(verify, "您已完成实名认证"));
    }

    @Test
    public void enterpriseAndInstitutionSubmitEachPhotoInItsOwnSlot() throws Exception {
        signIn(101);
        // setup() on a kept controller lets the page be paused and resumed, as when the gallery
        // covers it.
        ActivityController<UserEnterpriseCertificationActivity> shown = Robolectric.buildActivity(UserEnterpriseCertificationActivity.class).setup();
        UserEnterpriseCertificationActivity enterprise = shown.get();
        type(enterprise, "康宁医药有限公司", "王建国", "91310000123456789X");
        pickPhotos(enterprise);
        shown.pause().resume();
        // the gallery covers (pauses) the page while photos are picked; on a phone requests leave the main thread
        RxJavaHooks.setOnIOScheduler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        tap(enterprise, "提交");
        idle(300);
        assertEquals(CertificationSuccessActivity.class.getName(), nextStarted(enterprise));
        // UER_FLAG 4 marks an enterprise under review; 5 below marks an institution.
        assertEquals("the enterprise is under review", 4, SpUtils.get(context(), "UER_FLAG", 0));

        signIn(103);
        // The IO scheduler hook set above still applies to this submit.
        UserInstitutionalCertificationActivity institution = start(UserInstitutionalCertificationActivity.class);
        type(institution, "市儿童医院", "张雪");
        pickPhotos(institution);
        tap(institution, "提交");
        idle(300);
        assertEquals(CertificationSuccessActivity.class.getName(), nextStarted(institution));
        assertEquals("the institution is under review", 5, SpUtils.get(context(), "UER_FLAG", 0));
    }

    @Test
    public void certificationResultContinuesThroughTheLiveAndEdaGates() throws Exception {
        signIn(102);
        // AUTH_ORIGIN 1 with VERIFY_FROM_LIVE shows the create-course action.
        CertificationSuccessActivity live = start(CertificationSuccessActivity.class, new Intent(context(),
                CertificationSuccessActivity.class).putExtra("AUTH_ORIGIN", 1).putExtra("VERIFY_ORIGIN", "VERIFY_FROM_LIVE"));
        assertTrue(withText(live, "创建药课").isShown());
        tap(live, "创建药课");
        idle(300);
        // 102 has no deposit, so course creation first leads to the deposit page.
        assertEquals("no deposit yet", BailActivity.class.getName(), nextStarted(live));
        CertificationSuccessActivity eda = start(CertificationSuccessActivity.class, new Intent(context(),
                CertificationSuccessActivity.class).putExtra("AUTH_ORIGIN", 1).putExtra("VERIFY_ORIGIN", "VERIFY_FROM_EDA"));
        assertTrue(withText(eda, "创建eDA").isShown());
        tap(eda, "创建eDA");
        // From the eDA origin the action opens a picture picker instead.
        assertEquals("the picture picker", Intent.ACTION_GET_CONTENT, shadowOf(eda).getNextStartedActivity().getAction());
    }

    /** picks a photo from the album into each photo slot of the form, in order, through the camera-or-album popup */
    private static void pickPhotos(Activity page) throws Exception {
        // Every clickable ImageView counts as a photo slot, and slots are handled in layout order.
        for (ImageView slot : views(page, ImageView.class)) {
            if (slot.hasOnClickListeners()) {
                slot.performClick();
                // The popup's album choice starts an activity for result, which is then answered
                // with pickedImage() and RESULT_OK.
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.popup_choose_album_tv).performClick();
                shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                        Activity.RESULT_OK, pickedImage());
            }
        }
    }
}
