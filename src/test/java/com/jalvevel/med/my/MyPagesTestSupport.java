/*
 * Drives the app's "my" pages in Robolectric tests without a device. The sign-in helpers put a
 * seed user or a freshly registered user into shared preferences. musicService and weChat supply
 * what Robolectric does not: service binders and the WeChat app. The view helpers search a
 * window's view tree depth-first by exact text or by type, so a test names what the user reads.
 * Every finder throws AssertionError when nothing matches rather than returning null, so a failed
 * lookup stops the test at that step.
 */
package com.jalvevel.med.my;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevel.med.AppTestSupport;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeReqDto;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.SpUtils;

import com.jalvevel.med.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Signs a seed user in through the app's login repository and finds the views a test types into and clicks. */
public final class MyPagesTestSupport {

    private MyPagesTestSupport() {
    }

    /** Logs seed user 101..105 in (password 123456) and stores what the login screen stores. */
    public static void signIn(long userId) throws Exception {
        LoginResDto res = AppTestSupport.signIn(userId);
        // A null openid is written as an empty string, so the key is always overwritten for the
        // new user rather than left holding the previous user's value.
        SpUtils.putString(AppTestSupport.context(), "WEIXIN_OPENID", res.getOpenid() == null ? "" : res.getOpenid());
    }

    /** A new account without a password, signed in by a verification code to the phone. */
    public static void newUser(String phone) throws Exception {
        // The phone travels only in encrypted form, and the same ciphertext serves both the code
        // request and the login.
        String cipher = CryptoUtils.encrypt(phone, JalvevelApplication.getEncryptKey());
        VerifyCodeReqDto code = new VerifyCodeReqDto();
        code.setPhone(cipher);
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // Blocking on the first emission makes the code request finish before the backend is asked
        // which code it issued.
        api.requestLoginCode(code).toBlocking().first();
        LoginWithVerifyCodeReqDto login = new LoginWithVerifyCodeReqDto();
        login.setPhone(cipher);
        // The backend records the last code sent to each plain phone number, which takes the place
        // of reading the text message.
        login.setCaptcha(AppTestSupport.backend().lastCode(phone));
        // Only USER_ID is stored, taken from the login answer's data.
        SpUtils.putLong(AppTestSupport.context(), "USER_ID", api.loginWithVerifyCode("", login).toBlocking().first().getData().getUserId());
    }

    /** Runs the real MusicService and hands its binder to the connections the application bound (Robolectric binds none). */
    public static MusicPlayerService musicService() {
        // create() runs the service's onCreate, and onBind then yields the binder a real bind
        // would deliver.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        IBinder binder = service.onBind(new Intent(AppTestSupport.context(), MusicService.class));
        // Robolectric records the connections the application bound but never connects them, so
        // each one is called back by hand with the binder. The return then reads the player from
        // the application.
        for (ServiceConnection c : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            c.onServiceConnected(new ComponentName(AppTestSupport.context(), MusicService.class), binder);
        }
        return JalvevelApplication.getInstance().getMusicPlayerService();
    }

    /** The WeChat app as the tests play it: installed, and keeping the requests the app sends it. */
    public static List<BaseReq> weChat() {
        List<BaseReq> sent = new ArrayList<>();
        // The proxy replaces the application's static WeChat handle, so only code that reads
        // JalvevelApplication.wxApi after this call sees it. Each call starts a fresh, empty list.
        JalvevelApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // Requests are kept in send order, so index 0 is the first and the last
                        // index is the latest.
                        sent.add((BaseReq) args[0]);
                    }
                    // Any boolean query answers true, so the app sees WeChat as installed and
                    // every send as accepted; other methods answer null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        return sent;
    }

    /** WeChat answers a binding request with this code, as it calls WXEntryActivity back */
    public static void bindWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The state must match the one the app put in its SendAuth.Req, which the wallet test
        // reads as BINDING.
        resp.state = "BINDING";
        resp.code = code;
        // onResp is called directly on the started activity instead of arriving through WeChat's
        // intent.
        AppTestSupport.start(WXEntryActivity.class).onResp(resp);
    }

    /** the button of an open dialog fragment that shows this text */
    public static void clickInDialog(android.support.v4.app.FragmentActivity a, String text) {
        // Only dialog fragments whose dialog exists are searched, fragment by fragment. The first
        // text view with the exact text is clicked, even if it is not a button.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null) {
                List<TextView> found = new ArrayList<>();
                collect(((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView(), TextView.class, found);
                for (TextView t : found) {
                    // contentEquals compares the characters of any CharSequence, so styled text
                    // with the same characters also matches.
                    if (text.contentEquals(t.getText())) {
                        t.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** the text view showing exactly this text */
    public static TextView withText(Activity a, String text) {
        for (TextView t : views(a, TextView.class)) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** taps what shows this word under root, as a user does: the view itself or the row that holds it */
    public static void tap(View root, String word) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView t : texts) {
            if (word.contentEquals(t.getText())) {
                View target = t;
                // Example: a row whose LinearLayout carries the click listener holds a TextView
                // label, and the walk climbs from the label to the row. At the top the parent is
                // no longer a View, and the topmost view is clicked whether or not it listens.
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + word);
    }

    public static void tap(Activity page, String word) {
        tap(page.getWindow().getDecorView(), word);
    }

    /** every view of a type under the activity's window, in layout order */
    public static <T extends View> List<T> views(Activity a, Class<T> type) {
        // collect walks pre-order, each parent before its children and children by index; type
        // relies on this layout order.
        List<T> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // isInstance also matches subclasses, so asking for TextView also returns EditText and
        // Button views.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** types the texts into the screen's edit fields, in layout order */
    public static void type(Activity a, String... texts) {
        List<EditText> edits = views(a, EditText.class);
        // The i-th text goes into the i-th edit field. Fields beyond the texts keep their
        // contents, and more texts than fields throws IndexOutOfBoundsException.
        for (int i = 0; i < texts.length; i++) {
            edits.get(i).setText(texts[i]);
        }
    }

    /** the root view of the screen's first fragment, or of its content when it has none */
    public static View root(Activity a) {
        // Fragment pages answer their first fragment's view; other pages answer the first child of
        // android.R.id.content, the inflated layout root.
        if (a instanceof android.support.v4.app.FragmentActivity
                && !((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().isEmpty()) {
            return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments().get(0).getView();
        }
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** the view bound as binding_N in a layout whose bound views are the root's first children */
    public static View bound(Activity a, int n) {
        // n counts from 1, so binding_1 is child 0; the cast assumes the root is a ViewGroup.
        return ((ViewGroup) root(a)).getChildAt(n - 1);
    }

    /** true when the message was the last toast or stands in a text view of the screen */
    public static boolean shows(Activity a, String text) {
        // The toast is compared first, with equals, and then every text view of the window.
        if (text.equals(AppTestSupport.lastToast())) {
            return true;
        }
        for (TextView t : views(a, TextView.class)) {
            if (text.contentEquals(t.getText())) {
                return true;
            }
        }
        return false;
    }
}
