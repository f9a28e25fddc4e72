/*
 * Robolectric tests that hand WeChat SDK responses to WXEntryActivity and WXPayEntryActivity.
 * Denied or cancelled answers must close each screen without starting another or storing anything.
 * A binding answer delivered through a proxied IWXAPI at launch must leave the openid in SpUtils.
 */
package com.jalvevel.med.wxapi;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.utils.SpUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Part P15: WeChat's auth and pay answers that end without a result. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbacksTest {

    @Test
    public void deniedOrCancelledAuthAndCancelledPayFinishQuietly() throws Exception {
        signIn(105);
        // Both auth denial and user cancel are tried, each on a freshly started activity, with the
        // state set to BINDING as for a successful bind.
        for (int code : new int[]{BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = code;
            resp.state = "BINDING";
            resp.code = "p15denied";
            WXEntryActivity auth = start(WXEntryActivity.class);
            auth.onResp(resp);
            assertTrue(auth.isFinishing());
            assertNull(nextStarted(auth));
        }
        // The empty default means no openid was written by either pass.
        assertEquals("nothing was bound", "", SpUtils.get(context(), "WEIXIN_OPENID", ""));
        PayResp cancel = new PayResp();
        // -2 is the user-cancel code of the WeChat SDK. The LIVE_REPORT extra checks that a cancel
        // starts no follow-up screen, whatever the pay was for.
        cancel.errCode = -2;
        cancel.extData = "LIVE_REPORT";
        WXPayEntryActivity pay = start(WXPayEntryActivity.class);
        pay.onResp(cancel);
        assertTrue(pay.isFinishing());
        assertNull(nextStarted(pay));
    }

    @Test
    public void bindingAnswerHandedOverAtLaunchIsStored() throws Exception {
        signIn(104);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = "BINDING";
        resp.code = "p15launch";
        // WeChat starts the screen with its answer, and handleIntent hands it to onResp at once
        JalvevelApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(resp);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        WXEntryActivity auth = start(WXEntryActivity.class);
        assertTrue(auth.isFinishing());
        // The stored openid is "wx-" plus the auth code, as the backend's login answer derives it.
        assertEquals("wx-p15launch", SpUtils.get(context(), "WEIXIN_OPENID", ""));
    }
}
