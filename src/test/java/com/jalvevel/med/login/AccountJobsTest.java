/*
 * Drives the sign-in, registration, password-reset and onboarding screens end to end under
 * Robolectric. Each test starts an activity, types into its data-bound fields, taps controls and
 * then checks one of the following: the next started activity, a toast, error text, values stored
 * through SpUtils, or the chat user id. Every step idles so that work posted by the screen runs
 * before the next read. Codes sent by the screens are read back from the BackendServer with
 * lastCode, so every flow can complete. setUp gives each test a fresh backend and calls
 * returningUser(0) before any screen starts.
 */
package com.jalvevel.med.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.binding.BindPhoneNoBinding;
import com.jalvevel.med.binding.FragmentAnchorRecommendBinding;
import com.jalvevel.med.binding.FragmentRegisterBinding;
import com.jalvevel.med.binding.FragmentResetPasswordBinding;
import com.jalvevel.med.binding.FragmentVerifyPhoneNoBinding;
import com.jalvevel.med.binding.LoginFragmentBinding;
import com.jalvevel.med.binding.LoginWithVerifyCodeFragmentBinding;
import com.jalvevel.med.binding.SetPasswordBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.register.AnchorRecommendActivity;
import com.jalvevel.med.register.BindPhoneNoActivity;
import com.jalvevel.med.register.RegisterActivity;
import com.jalvevel.med.register.ResetPasswordActivity;
import com.jalvevel.med.register.SetNameActivity;
import com.jalvevel.med.register.SetPasswordActivity;
import com.jalvevel.med.register.UserAgreementActivity;
import com.jalvevel.med.register.VerifyPhoneNoActivity;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.leancloud.chatkit.LCChatKit;

import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.returningUser;
import static com.jalvevel.med.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P02: sign-in by code, password and WeChat, phone binding, registration, password reset, onboarding, agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Assigned in setUp before every test, so phones registered by one test do not carry into the
     * next through this field.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = backend();
        returningUser(0);
    }

    /**
     * Sets the text and then idles, so that reactions to the change (such as a button becoming
     * enabled) are visible to the next assertion.
     */
    private static void type(TextView field, String text) {
        field.setText(text);
        idle(20);
    }

    private static void click(View view) {
        view.performClick();
        idle(20);
    }

    /**
     * Takes the fragment held in the container and returns the binding of its root view; the
     * caller's variable type picks T. If the container holds no fragment, getView is called on
     * null and throws NullPointerException.
     */
    private static <T extends ViewDataBinding> T binding(FragmentActivity activity, int container) {
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(container).getView());
    }

    /** The next Activity the given one started, started itself with the same intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so each started activity can be
        // followed only once. Call this after the step that starts the activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** The code login screen: phone typed, a code asked for and typed from the stand-in, login tapped. */
    private LoginWithVerifyCodeActivity codeLogin(String phone) {
        LoginWithVerifyCodeActivity login = start(LoginWithVerifyCodeActivity.class);
        LoginWithVerifyCodeFragmentBinding b = binding(login, R.id.login_with_code_container);
        type(b.accountInput, phone);
        // The view bound as forgotPwdTv is the control that asks the backend for a code for the
        // typed phone, so lastCode can return it on the next line.
        click(b.forgotPwdTv);
        type(b.passwordInput, server.lastCode(phone));
        // Checked before tapping, so a form that is not ready fails here rather than at a later
        // assertion.
        assertTrue(b.loginButton.isEnabled());
        click(b.loginButton);
        return login;
    }

    @Test
    public void codeLoginStoresTheUserAndOpensTheMainMenu() {
        LoginWithVerifyCodeActivity login = codeLogin("13800000005");
        assertEquals(MainMenuActivity.class.getName(), nextStarted(login));
        // The backend maps phone 13800000005 to user 105, and that user's nickname is read back
        // under the key UER_NICKNAME, spelled as it stands.
        assertEquals(105L, SpUtils.get(context(), "USER_ID", 0L));
        assertEquals("普通用户小陈", SpUtils.get(context(), "UER_NICKNAME", ""));
        // The chat user id is the numeric user id as a string, so 105 becomes "105".
        assertEquals("105", LCChatKit.getInstance().getCurrentUserId());
        // The token value comes from the backend, so the test only requires that it is non-empty.
        assertFalse(((String) SpUtils.get(context(), "APP_TOKEN", "")).isEmpty());
    }

    @Test
    public void codeLoginOfANewPhoneGoesToOnboarding() {
        // A phone the backend does not know still signs in, but it lands on onboarding instead of
        // the main menu. Only USER_ID > 0 is checked because the new id is assigned by the
        // backend.
        assertEquals(AnchorRecommendActivity.class.getName(), nextStarted(codeLogin("13900000021")));
        assertTrue((Long) SpUtils.get(context(), "USER_ID", 0L) > 0);
    }

    @Test
    public void codeLoginChecksPhoneAndCodeAndCountsDown() {
        LoginWithVerifyCodeActivity login = start(LoginWithVerifyCodeActivity.class);
        LoginWithVerifyCodeFragmentBinding b = binding(login, R.id.login_with_code_container);
        // A number starting with 2 is rejected when a code is requested, and "1380000000" (ten
        // digits) is rejected when login is tapped. Both show the same phone-number error.
        type(b.accountInput, "23800000005");
        click(b.forgotPwdTv);
        assertEquals("请输入正确的手机号！", b.loginErrMsgTv.getText().toString());
        type(b.accountInput, "1380000000");
        click(b.loginButton);
        assertEquals("请输入正确的手机号！", b.loginErrMsgTv.getText().toString());
        type(b.accountInput, "13800000005");
        // With a valid phone but no code the button is disabled. performClick still reaches its
        // handler, which then reports the missing code.
        assertFalse("no code, no login", b.loginButton.isEnabled());
        click(b.loginButton);
        assertEquals("请输入验证码！", b.loginErrMsgTv.getText().toString());

        // After one idle(1000) the label reads 59 seconds and the control is disabled. A further
        // idle(60000) brings back the resend label and re-enables the control.
        click(b.forgotPwdTv);
        idle(1000);
        assertEquals("59秒后可重发", b.forgotPwdTv.getText().toString());
        assertFalse(b.forgotPwdTv.isEnabled());
        idle(60000);
        assertEquals("重新发送", b.forgotPwdTv.getText().toString());
        assertTrue(b.forgotPwdTv.isEnabled());
    }

    @Test
    public void passwordLoginOpensTheMainMenuAndChecksThePassword() {
        LoginWithVerifyCodeActivity codeLogin = start(LoginWithVerifyCodeActivity.class);
        // The view bound as registerTv on the code screen leads to the password login screen.
        click(((LoginWithVerifyCodeFragmentBinding) binding(codeLogin, R.id.login_with_code_container)).registerTv);
        LoginActivity login = follow(codeLogin, LoginActivity.class);
        LoginFragmentBinding b = binding(login, R.id.login_container);
        type(b.accountInput, "13800000002");
        // The checks run in order. "12345" has 5 characters and fails the minimum of 6. "123 456"
        // has 7 characters, so it passes the length check and fails the space check. "654321"
        // passes both and is then rejected by the backend. "123456" signs in as user 102.
        type(b.passwordInput, "12345");
        click(b.loginButton);
        assertEquals("密码长度不得小于6位！", lastToast());
        type(b.passwordInput, "123 456");
        click(b.loginButton);
        assertEquals("密码不能含有空格！", lastToast());
        type(b.passwordInput, "654321");
        click(b.loginButton);
        assertEquals("手机号或密码错误", lastToast());
        type(b.passwordInput, "123456");
        click(b.loginButton);
        assertEquals(MainMenuActivity.class.getName(), nextStarted(login));
        assertEquals(102L, SpUtils.get(context(), "USER_ID", 0L));
    }

    @Test
    public void wechatLoginBindsAPhoneThenSignsStraightIn() {
        LoginWithVerifyCodeActivity codeLogin = start(LoginWithVerifyCodeActivity.class);
        LoginWithVerifyCodeFragmentBinding code = binding(codeLogin, R.id.login_with_code_container);
        // The tap only reports that WeChat must be installed, so the WeChat reply is fed to
        // WXEntryActivity directly below.
        click(code.otherLoginLayout);
        assertEquals("请安装微信！", code.loginErrMsgTv.getText().toString());

        WXEntryActivity entry = start(WXEntryActivity.class);
        // An answer whose open id is not yet bound makes the entry activity finish and start phone
        // binding. The backend turns code wx22 into open id wx-wx22, which is stored.
        entry.onResp(wechatAnswer("wx22"));
        idle(20);
        assertTrue(entry.isFinishing());
        BindPhoneNoActivity bind = follow(entry, BindPhoneNoActivity.class);
        assertEquals("wx-wx22", SpUtils.get(context(), "WEIXIN_OPENID", ""));

        BindPhoneNoBinding b = binding(bind, R.id.bind_phone_no_container);
        // A ten-digit number is refused before any code is sent.
        type(b.userNameEt, "1390000002");
        click(b.sendCodeTv);
        assertEquals("请输入正确的手机号！", b.errMsgTv.getText().toString());
        type(b.userNameEt, "13900000022");
        click(b.sendCodeTv);
        type(b.passwordEt, server.lastCode("13900000022"));
        click(b.submitBtn);
        assertEquals("a new account is onboarded next", AnchorRecommendActivity.class.getName(), nextStarted(bind));

        // The same WeChat code now resolves to an open id bound to an account. It signs straight
        // into the main menu, and the chat id matches the stored USER_ID.
        WXEntryActivity again = start(WXEntryActivity.class);
        again.onResp(wechatAnswer("wx22"));
        idle(20);
        assertEquals(MainMenuActivity.class.getName(), nextStarted(again));
        assertEquals(String.valueOf(SpUtils.get(context(), "USER_ID", 0L)), LCChatKit.getInstance().getCurrentUserId());
    }

    /**
     * Builds the reply WXEntryActivity receives from the SDK. errCode 0 is the SDK's success code,
     * and state is set to LOGIN.
     */
    private static SendAuth.Resp wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "LOGIN";
        return resp;
    }

    @Test
    public void registerGoesFromPhoneToNicknameToPassword() {
        RegisterActivity register = start(RegisterActivity.class);
        FragmentRegisterBinding r = binding(register, R.id.register_container);
        type(r.userNameEdit, "13900000023");
        // registerTv here sends the code for the typed phone, and loginButton submits phone and
        // code to reach the nickname step.
        click(r.registerTv);
        type(r.passwordEdit, server.lastCode("13900000023"));
        click(r.loginButton);
        SetNameActivity name = follow(register, SetNameActivity.class);

        // The nickname checks run in order: an empty nickname gives one toast, and a nickname
        // already held in the backend gives another. Only an unused nickname moves on to the
        // password step.
        click(name.findViewById(R.id.nick_name_next_btn));
        assertEquals("不能为空！", lastToast());
        type((TextView) name.findViewById(R.id.nick_name_et), "心内科王医生");
        click(name.findViewById(R.id.nick_name_next_btn));
        assertEquals("该昵称已被使用", lastToast());
        type((TextView) name.findViewById(R.id.nick_name_et), "新来的小赵");
        click(name.findViewById(R.id.nick_name_next_btn));
        SetPasswordActivity password = follow(name, SetPasswordActivity.class);

        SetPasswordBinding p = binding(password, R.id.set_password_container);
        // userNameEt holds the first password and passwordEt the repeat. Submit stays disabled
        // until the agreement box is ticked.
        type(p.userNameEt, "abc123");
        type(p.passwordEt, "abc124");
        assertFalse("the agreement is not accepted yet", p.submitBtn.isEnabled());
        click(p.agreeCb);
        assertTrue(p.submitBtn.isEnabled());
        click(p.submitBtn);
        assertEquals("您输入的两次密码不一致", p.errMsgTv.getText().toString());
        // "abc12" both differs from "abc123" and is only 5 characters long. The length message
        // shows, so the length check runs before the match check.
        type(p.passwordEt, "abc12");
        click(p.submitBtn);
        assertEquals("密码长度不得小于6位", p.errMsgTv.getText().toString());
        type(p.passwordEt, "abc123");
        click(p.submitBtn);
        assertEquals(AnchorRecommendActivity.class.getName(), nextStarted(password));
        assertEquals("新来的小赵", SpUtils.get(context(), "UER_NICKNAME", ""));
    }

    @Test
    public void agreementOpensFromThePasswordStep() {
        // Both extras are set so that the password screen can open directly, without going through
        // registration first.
        Intent intent = new Intent(context(), SetPasswordActivity.class)
                .putExtra("USER_NICK_NAME", "x").putExtra("ENCRYPT_PHONE_NO", "y");
        SetPasswordActivity password = start(SetPasswordActivity.class, intent);
        // The second child of checkLayout is the control that opens the user agreement.
        click(((SetPasswordBinding) binding(password, R.id.set_password_container)).checkLayout.getChildAt(1));
        UserAgreementActivity agreement = follow(password, UserAgreementActivity.class);
        WebView page = agreement.findViewById(R.id.show_agreement_ww);
        // The agreement is the bundled HTML asset, not a remote page.
        assertEquals("file:///android_asset/html/UserAgreement.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        // Signing in by code first creates the account for this phone, so a password can be reset
        // for it.
        codeLogin("13900000024");
        LoginActivity login = start(LoginActivity.class);
        // On the password login screen, registerTv leads to phone verification for the reset.
        click(((LoginFragmentBinding) binding(login, R.id.login_container)).registerTv);
        VerifyPhoneNoActivity verify = follow(login, VerifyPhoneNoActivity.class);
        FragmentVerifyPhoneNoBinding v = binding(verify, R.id.verify_phone_no_container);
        type(v.phoneNumberInput, "13900000024");
        click(v.getCodeText);
        type(v.passwordInput, server.lastCode("13900000024"));
        click(v.submitButton);
        ResetPasswordActivity reset = follow(verify, ResetPasswordActivity.class);

        FragmentResetPasswordBinding r = binding(reset, R.id.reset_password_container);
        // A 5-character password entered twice still fails the 6-character minimum before anything
        // is sent.
        type(r.passwordEdit, "abc12");
        type(r.confirmPasswordEdit, "abc12");
        click(r.loginButton);
        assertEquals("密码长度不得小于6位", r.errorMessage.getText().toString());
        type(r.passwordEdit, "abc123");
        type(r.confirmPasswordEdit, "abc123");
        click(r.loginButton);
        // A successful reset returns to the code login screen. The new password is then proven by
        // a password login on a fresh screen.
        assertEquals(LoginWithVerifyCodeActivity.class.getName(), nextStarted(reset));

        LoginActivity again = start(LoginActivity.class);
        LoginFragmentBinding b = binding(again, R.id.login_container);
        type(b.accountInput, "13900000024");
        type(b.passwordInput, "abc123");
        click(b.loginButton);
        assertEquals(MainMenuActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void onboardingShufflesTagsFollowsAnchorsAndOpensTheMainMenu() {
        // Creates and signs in a new account, so the onboarding screen is then started as a new
        // user.
        codeLogin("13900000025");
        AnchorRecommendActivity onboarding = start(AnchorRecommendActivity.class);
        FragmentAnchorRecommendBinding b = binding(onboarding, R.id.anchor_recommend_container);
        assertEquals(8, b.tagLayout.getChildCount());
        assertEquals("心血管", ((TextView) b.tagLayout.getChildAt(0)).getText().toString());
        // The tapped first tag stays at position 0 across a refresh while the others are replaced,
        // so the second tag changes to a new one.
        click(b.tagLayout.getChildAt(0));
        click(b.tvRefresh);
        assertEquals("kept tag first, then new ones", "心血管", ((TextView) b.tagLayout.getChildAt(0)).getText().toString());
        assertEquals("骨科", ((TextView) b.tagLayout.getChildAt(1)).getText().toString());
        // Selecting the remaining seven tags brings the selection to all eight. A further refresh
        // is then refused with the limit toast.
        for (int i = 1; i < b.tagLayout.getChildCount(); i++) {
            click(b.tagLayout.getChildAt(i));
        }
        click(b.tvRefresh);
        assertEquals("选择已达上限，不能进行换一换", lastToast());

        RecyclerView anchors = b.recommendRv;
        assertEquals(4, anchors.getAdapter().getItemCount());
        // The list is measured and laid out so its rows exist as children before the first one is
        // tapped.
        anchors.measure(0, 0);
        anchors.layout(0, 0, 1000, 2000);
        click(anchors.getChildAt(0));
        // Back does not finish onboarding; the only way on is the root's second child, which opens
        // the main menu.
        onboarding.onBackPressed();
        assertFalse("back is swallowed", onboarding.isFinishing());
        click(((ViewGroup) b.getRoot()).getChildAt(1));
        assertEquals(MainMenuActivity.class.getName(), nextStarted(onboarding));
        // Once onboarding is complete, the same phone signs in straight to the main menu.
        assertEquals("an onboarded user now signs straight in", MainMenuActivity.class.getName(),
                nextStarted(codeLogin("13900000025")));
    }
}
