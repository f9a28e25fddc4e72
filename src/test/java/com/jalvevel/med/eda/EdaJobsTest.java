/*
 * Robolectric tests for the EDA screens, each of which drives one screen by clicking views and
 * reads the result from the latest toast, the finishing state or a captured request. Every test
 * starts signed in as user 105 through setUp. The reward test swaps the application-wide IWXAPI
 * for a recording proxy and puts the real one back in finally. The music test points
 * RetrofitHelper at its own HTTP server. Views inside bindings and popups are reached through the
 * reflective field helper from CourseCreateJobsTest, so private field names such as rewardPopup
 * and binding must match the activities.
 */
package com.jalvevel.med.eda;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.edit.CreateEdaAddLabelActivity;
import com.jalvevel.med.eda.edit.EdaEmbellishActivity;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.eda.main.EDAReportActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.returningUser;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.clickRight;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.field;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.fragment;
import static com.jalvevel.med.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Part P10: EDA detail and reward, report, title and labels, retouching. */
@RunWith(RobolectricTestRunner.class)
public class EdaJobsTest {

    /**
     * Runs before each test so every test starts from the same backend and the same signed-in
     * user. detail() later sends whatever APP_TOKEN SpUtils holds at that point, or an empty
     * string if the key is absent.
     */
    @Before
    public void setUp() throws Exception {
        backend();
        returningUser(0);
        signIn(105);
    }

    /** the detail the list hands the page, fetched the way EdaHomePresenter fetches it */
    private static EDADetailResDto detail(String learningId) {
        // Builds the same request body the home list sends, with only the learning id set.
        EDADetailReqDto req = new EDADetailReqDto();
        req.setLearningId(learningId);
        // toBlocking().first() waits for the first emission and unwraps its data, so the test gets
        // the detail synchronously. A failed call throws here rather than later inside the
        // activity.
        return RetrofitHelper.createApi(BackendApi.class)
                .getEdaDetail((String) SpUtils.get(context(), "APP_TOKEN", ""), req).toBlocking().first().getData();
    }

    /**
     * Walks through three rejections in order: nothing chosen, a custom 300 and a custom 0. None
     * of them may send a request. A fixed amount is then picked, and exactly one PayReq tagged
     * INFORMATION_REWARD is expected.
     */
    @Test
    public void rewardNeedsAnAmountAboveZeroAndUpToTwoHundred() throws Exception {
        // Records every request passed to sendReq, so the test can prove the rejected clicks sent
        // nothing and can read the accepted one.
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI real = JalvevelApplication.wxApi;
        // The dynamic proxy replaces the static wxApi. It records sendReq calls, answers true to
        // every boolean-returning method and returns null from every other method, so the page's
        // boolean checks on the API pass without the SDK.
        JalvevelApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        // The finally block restores the real API even when an assertion fails, because wxApi is
        // static and shared by later tests.
        try {
            EDADetailResDto eda = detail("2001");
            // Robolectric's cookie manager refuses the stand-in's data: page address
            eda.setUrl("http://127.0.0.1/eda/2001");
            EDADetailActivity page = start(EDADetailActivity.class, new Intent(context(), EDADetailActivity.class)
                    .putExtra("EDA_DETAIL", eda).putExtra("OFFICIAL_FLAG", 0));
            idle(300);
            View popup = openReward(page);
            popup.findViewById(R.id.open_reward_page_btn).performClick();
            assertEquals("请选择打赏金额！", lastToast());

            // The popup is reopened before switching to a custom amount. The 300 and 0 attempts
            // then reuse the same view, so between those two clicks only the entered text changes.
            popup = openReward(page);
            popup.findViewById(R.id.switch_other_price_tv).performClick();
            EditText amount = popup.findViewById(R.id.information_appreciate_price_et);
            amount.setText("300");
            popup.findViewById(R.id.open_reward_page_btn).performClick();
            assertEquals("赞赏金额不可超过200元！", lastToast());
            amount.setText("0");
            popup.findViewById(R.id.open_reward_page_btn).performClick();
            assertEquals("请输入正确金额！", lastToast());
            // This check comes only after all three rejected clicks, so none of them may have
            // reached sendReq.
            assertTrue(sent.isEmpty());

            popup = openReward(page);
            // Switches back to the fixed amounts and checks the second radio button.
            popup.findViewById(R.id.switch_settled_price_tv).performClick();
            ((RadioButton) popup.findViewById(R.id.information_appreciate_price_rb_2)).setChecked(true);
            popup.findViewById(R.id.open_reward_page_btn).performClick();
            // Lets the looper run so the pay request is built and sent before sent.get(0) is read.
            // If nothing was sent, get(0) throws instead of failing an assertion.
            idle(300);
            assertEquals("INFORMATION_REWARD", ((PayReq) sent.get(0)).extData);
        } finally {
            JalvevelApplication.wxApi = real;
        }
    }

    /**
     * Clicks the reward area, idles 100 ms, then reads the private rewardPopup field reflectively.
     * Its content view is what the callers search with findViewById, so a renamed field, or a
     * popup created later than the idle, fails here.
     */
    private static View openReward(EDADetailActivity page) throws Exception {
        page.findViewById(R.id.open_reward_layout).performClick();
        idle(100);
        BasePopupWindow popup = field(page, "rewardPopup");
        return popup.getContentView();
    }

    /**
     * A three-character description gives the minimum-length toast and keeps the page open. The
     * longer text is submitted, gives the success toast and finishes the page.
     */
    @Test
    public void reportNeedsTwentyCharacters() throws Exception {
        EDAReportActivity report = start(EDAReportActivity.class, new Intent(context(), EDAReportActivity.class)
                .putExtra("EDA_ID", "eda-1").putExtra("EDA_TITLE", "标题"));
        // The input sits inside the private binding, so it is reached with two reflective field
        // reads.
        EditText input = field(field(report, "binding"), "inputEdit");
        input.setText("太短了");
        clickRight(report);
        assertEquals("描述不能少于20个字！", lastToast());
        input.setText("这篇内容与事实不符，存在误导读者的说法，请核实处理。");
        clickRight(report);
        assertEquals("举报成功", lastToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void titleMustNotBeEmpty() throws Exception {
        // The page is started with an empty chosen-tags list so that the empty title is the only
        // problem. After the toast the page must stay open.
        CreateEdaAddLabelActivity labels = start(CreateEdaAddLabelActivity.class,
                new Intent(context(), CreateEdaAddLabelActivity.class)
                        .putParcelableArrayListExtra("EDA_CHOSEN_TAGS", new ArrayList<>()));
        idle(300);
        clickRight(labels);
        assertEquals("标题不能为空！", lastToast());
        assertFalse(labels.isFinishing());
    }

    /**
     * Serves a success status with an empty data array from a loopback port, so the music page
     * gets an empty list and must show the no-music toast.
     */
    @Test
    public void noMusicIsOffered() throws Exception {
        // a backend whose music list is empty (the stand-in's seed offers two tracks)
        com.sun.net.httpserver.HttpServer none = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        // The handler ignores method and path and always sends the same body. The Content-Length
        // comes from the UTF-8 byte count, not the character count.
        none.createContext("/", ex -> {
            byte[] body = "{\"statusCode\":0,\"data\":[]}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        none.start();
        // Set before the activity starts, so the request the activity makes on start goes to this
        // server.
        RetrofitHelper.setBaseUrl("http://127.0.0.1:" + none.getAddress().getPort() + "/");
        try {
            start(com.jalvevel.med.eda.edit.EdaMusicActivity.class);
            idle(300);
            assertEquals("暂无可选音乐，请稍后再试", lastToast());
        } finally {
            // The server stops with no delay in finally, so the port is freed even when the
            // assertion fails.
            none.stop(0);
        }
    }

    /**
     * Opens the retouch screen on the image from the shared picker helper and makes one edit with
     * the crop button. A back press must then leave the page open.
     */
    @Test
    public void leavingAnUnsavedRetouchAsksFirst() throws Exception {
        EdaEmbellishActivity edit = start(EdaEmbellishActivity.class, new Intent(context(), EdaEmbellishActivity.class)
                .putExtra("EDA_EDIT_URL", com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.pickedImage().getData().getPath()));
        idle(300);
        ((View) field(field(edit, "binding"), "cropButton")).performClick();
        idle(100);
        edit.onBackPressed();
        idle(100);
        assertFalse(edit.isFinishing());
    }
}
