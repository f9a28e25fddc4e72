/*
 * Static helpers the course and live-room tests share. login signs a seed user in against either
 * the shared backend or the one ownBackend started, then opens that user's IM client. The
 * reflection helpers reach private fields: field walks the class hierarchy, and binding and
 * fragment build on it. nextIntent and follow move from one screen to the next, as the system
 * would. wechatInstalled swaps the app's WeChat API for a proxy that records requests, and
 * payResult answers the last recorded pay request. own and sentToWechat are static, so they
 * outlive a test unless a caller resets them.
 */
package com.jalvevel.med.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.backend.BackendServer;






import com.jalvevel.med.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import cn.leancloud.chatkit.LCChatKit;

import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.AppTestSupport.start;
import static org.robolectric.Shadows.shadowOf;

/** What the course and live room tests (parts P06, P07) share: signing in, the screens' bindings, WeChat Pay. */
public final class LiveTestSupport {

    /** a stand-in of the test's own (fresh seed), used by login while set; null for the shared one */
    public static BackendServer own;

    /** Starts a fresh stand-in that later logins use, for a test that changes a seeded live for good. */
    public static void ownBackend() throws Exception {
        own = new BackendServer(0);
        own.start();
    }

    /** what a course page hands to its live room, as this role (1 anchor, 3 listener) and live status */
    public static Intent roomIntent(Class<? extends Activity> room, long liveId, int role, int status) {
        // The conversation id is "live-" plus the id, for example 201 gives "live-201". OWNER_ID
        // is always 101, and the title, start time and counts are always empty or zero.
        return new Intent(context(), room)
                .putExtra("conversation_id", "live-" + liveId).putExtra("LIVE_ID", liveId).putExtra("ROLE", role)
                .putExtra("LIVE_TITLE", "").putExtra("LIVE_STATUS", status).putExtra("OWNER_ID", 101L)
                .putExtra("LIVE_START_TIME", 0L).putExtra("FIRST_IN_FLAG", 0).putExtra("LIVE_LISTENER_COUNT", 0);
    }

    /** the request the app last handed to WeChat */
    public static BaseReq sentToWechat;

    /**
     * Only static members are used, so no instance is made.
     */
    private LiveTestSupport() {
    }

    /** Signs a seed user (101–105, password 123456) in through the app's login call and opens its IM client. */
    public static BackendServer login(long userId) throws Exception {
        // The shared backend is fetched first and replaced by own when one is set.
        BackendServer server = backend();
        if (own != null) {
            server = own;
        }
        signIn(server, userId);
        // The IM client is opened under the id as text, for example 105 gives "105", which matches
        // AVIMClient.getInstance("105") in the tests.
        LCChatKit.getInstance().open(String.valueOf(userId), null);
        idle(100);
        return server;
    }

    /** A phone with WeChat installed: what the app sends to WeChat is kept in sentToWechat. */
    public static void wechatInstalled() {
        // The real API is kept so every call other than the two intercepted below is forwarded to
        // it.
        IWXAPI real = JalvevelApplication.wxApi;
        JalvevelApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isWXAppInstalled":
                            return true;
                        case "sendReq":
                            // The request is stored in place of being sent; payResult later reads
                            // it back.
                            sentToWechat = (BaseReq) args[0];
                            return true;
                        default:
                            // A forwarded call that throws reaches the caller wrapped by
                            // reflection.
                            return method.invoke(real, args);
                    }
                });
    }

    /** WeChat's answer to the last pay request, as WXPayEntryActivity gets it. */
    public static WXPayEntryActivity payResult(int errCode) {
        // The cast fails with a ClassCastException if the last request was not a pay request, and
        // the read of prepayId throws if there was none.
        PayReq req = (PayReq) sentToWechat;
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The response carries the same prepayId and extData as the request.
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        WXPayEntryActivity activity = start(WXPayEntryActivity.class);
        // onResp is called directly on the started activity, so no intent from WeChat is involved.
        activity.onResp(resp);
        idle(100);
        return activity;
    }

    public static Fragment fragment(Activity activity) {
        // The pause lets pending fragment work finish first. The activity must be a
        // FragmentActivity, and get(0) throws if it has no fragment yet.
        idle(300);
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    /** the fragment's data binding (its mBinding) */
    public static <T> T binding(Object fragment) throws Exception {
        // This works only for fragments that keep their binding in a field named mBinding.
        return field(fragment, "mBinding");
    }

    /** a field of the object, private or not */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws Exception {
        // The search walks from the runtime class up through its superclasses, and the first match
        // wins, so a subclass field hides a superclass field of the same name.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked, so a wrong T only fails where the caller assigns the
                // result.
                return (T) f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** the Intent of the next Activity the given one started, or null */
    public static Intent nextIntent(Activity from) {
        // Each call takes the next recorded start from the shadow, so a second call returns the
        // start after it, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** starts the screen the Intent names, as the system would */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) throws Exception {
        // The intent must name its component; an intent without one fails here with a
        // NullPointerException.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = start(cls, intent);
        idle(300);
        return activity;
    }

    /** every text the view shows, each followed by | */
    public static String texts(android.view.View v) {
        // The walk is depth-first and TextView subclasses such as buttons count too, so a row with
        // texts a and b gives "a|b|".
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
