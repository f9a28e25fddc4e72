/*
 * Plays the wallet, distribution, deposit and monthly report journeys end to end against the test
 * backend, with WeChat replaced by the proxy from MyPagesTestSupport.weChat. Each test signs a
 * seed user in, starts screens one by one, waits with idle for their requests, and checks what the
 * screen or a toast shows. Payments take two steps: the app's PayReq yields a prepay id, then the
 * backend marks it paid. A PayResp with the same errCode gives different results before and after
 * that mark, so the server's state decides what follows.
 */
package com.jalvevel.med.my.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevel.med.AppTestSupport;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.CreateCourseActivity;
import com.jalvevel.med.my.distribution.UserDistributionActivity;
import com.jalvevel.med.my.live.FetchReportActivity;
import com.jalvevel.med.my.live.LiveReportSuccessActivity;
import com.jalvevel.med.my.live.MonthlyReportHistoryActivity;
import com.jalvevel.med.my.live.MonthlyReportManageActivity;
import com.jalvevel.med.my.live.UserBailActivity;
import com.jalvevel.med.my.live.UserDistributionManageActivity;
import com.jalvevel.med.my.setting.AgreementActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyPagesTestSupport.bindWeChat;
import static com.jalvevel.med.my.MyPagesTestSupport.root;
import static com.jalvevel.med.my.MyPagesTestSupport.tap;
import static com.jalvevel.med.my.MyPagesTestSupport.clickInDialog;
import static com.jalvevel.med.my.MyPagesTestSupport.shows;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static com.jalvevel.med.my.MyPagesTestSupport.type;
import static com.jalvevel.med.my.MyPagesTestSupport.views;
import static com.jalvevel.med.my.MyPagesTestSupport.weChat;
import static com.jalvevel.med.my.MyPagesTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Part P13: wallet and withdrawal, distribution, deposit, monthly reports. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Test
    public void walletAsksForWeChatThenWithdrawsWithinTheBalance() throws Exception {
        signIn(102);
        UserAccountActivity wallet = start(UserAccountActivity.class);
        // idle lets the wallet's backend request answer before the balance is read.
        idle(300);
        // Seed user 102 starts with a balance of 560.0 in the backend data.
        assertTrue(shows(wallet, "560.0"));
        // Before weChat() runs, WeChat counts as absent, so binding stops at the install message.
        withText(wallet, "绑定微信").performClick();
        assertTrue(shows(wallet, "请安装微信后重试！"));
        List<BaseReq> sent = weChat();
        withText(wallet, "绑定微信").performClick();
        // The first request sent is the authorization request, marked with the BINDING state that
        // bindWeChat answers with.
        assertEquals("BINDING", ((SendAuth.Req) sent.get(0)).state);
        bindWeChat("p13wallet");
        // The backend derives the openid from the code, so p13wallet becomes wx-p13wallet.
        assertEquals("wx-p13wallet", SpUtils.get(context(), "WEIXIN_OPENID", ""));

        // A fresh wallet is started so that it reads the newly stored openid.
        wallet = start(UserAccountActivity.class);
        idle(300);
        withText(wallet, "提现至微信").performClick();
        assertEquals(UserExtractCashActivity.class.getName(), nextStarted(wallet));
        UserExtractCashActivity cash = start(UserExtractCashActivity.class);
        // The submit button is the first Button in layout order; each type call replaces the
        // single amount field.
        Button submit = views(cash, Button.class).get(0);
        type(cash, "0.5");
        submit.performClick();
        // 0.5 is under the minimum of 1.
        assertTrue(shows(cash, "提现金额不少于1元"));
        type(cash, "600");
        submit.performClick();
        // 600 exceeds the 560.0 balance.
        assertTrue(shows(cash, "输入金额超过钱包余额"));
        type(cash, "100");
        submit.performClick();
        // 560.0 − 100 leaves 460.0.
        assertTrue(shows(cash, "460.0"));
        wallet = start(UserAccountActivity.class);
        idle(300);
        // The withdrawal appears in the statement as a negative entry.
        assertTrue("the statement shows the withdrawal", shows(wallet, "-100.0"));
    }

    @Test
    public void distributionEarningsAndTheAnchorsSales() throws Exception {
        BackendServer server = AppTestSupport.backend();
        signIn(105);
        List<BaseReq> sent = weChat();
        // Live 204 belongs to anchor 104 and is opened with 101 as saler, so the sale counts
        // towards 101's share.
        AnchorPerspectiveAudioActivity course = start(AnchorPerspectiveAudioActivity.class, new android.content.Intent(context(),
                AnchorPerspectiveAudioActivity.class).putExtra("LIVE_ID", 204L).putExtra("USER_ID", 104L).putExtra("SALER_ID", 101L));
        idle(300);
        FragmentAnchorPerspectiveAudioBinding page = android.databinding.DataBindingUtil.getBinding(
                course.getSupportFragmentManager().getFragments().get(0).getView());
        // The click ends in a PayReq sent to WeChat, and marking its prepay id paid completes
        // 105's purchase without any pay response.
        page.shareButton.performClick();
        server.markPaid(((PayReq) sent.get(sent.size() - 1)).prepayId);

        signIn(101);
        UserAccountActivity wallet = start(UserAccountActivity.class);
        // The scholarship tab lists distribution earnings, which load after the click.
        wallet.findViewById(R.id.my_scholarship_rb).performClick();
        idle(300);
        assertTrue("the course sold through 101", shows(wallet, "常用降糖药物的合理使用"));
        // 19.9 × 0.30 = 5.97.
        assertTrue("30% of 19.9 is 101's share", shows(wallet, "5.97"));
        UserDistributionActivity own = start(UserDistributionActivity.class);
        idle(300);
        assertTrue("the scholarship page lists the sale too", shows(own, "常用降糖药物的合理使用"));
        tap(root(own), "智享规则");
        // The rules link opens the agreement page with the rule's title as RULE_ORIGIN.
        android.content.Intent rules = org.robolectric.Shadows.shadowOf(own).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("智享规则", rules.getStringExtra("RULE_ORIGIN"));
        UserDistributionManageActivity manage = start(UserDistributionManageActivity.class);
        idle(300);
        // This only checks that the list got an adapter, not its rows.
        assertTrue(views(manage, RecyclerView.class).get(0).getAdapter() != null);
    }

    @Test
    public void depositOfNothingOffersNoRefundAPaidOneIsRefunded() throws Exception {
        BackendServer server = AppTestSupport.backend();
        signIn(104);
        bindWeChat("p13deposit");
        // Stores the profile's deposit under USER_DEPOSIT, as the My page does; the bail page's
        // button is then checked against it.
        myPageDeposit();
        assertEquals("0.0", SpUtils.get(context(), "USER_DEPOSIT", ""));
        UserBailActivity bail = start(UserBailActivity.class);
        // With a zero deposit there is nothing to refund, and the withdraw button is disabled.
        assertFalse(withText(bail, "提现至微信").isEnabled());

        String token = (String) SpUtils.get(context(), "APP_TOKEN", "");
        // The deposit order is placed through the API directly with the stored token, giving the
        // prepay id WeChat would pay.
        String order = RetrofitHelper.createApi(BackendApi.class).submitDepositOrder(token).toBlocking().first().getData().getPrepayid();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // BAIL_MONEY marks the payment as a deposit, so a paid response leads on to course
        // creation.
        paid.extData = "BAIL_MONEY";
        paid.prepayId = order;
        WXPayEntryActivity pay = start(WXPayEntryActivity.class);
        pay.onResp(paid);
        // The backend still holds the order as unpaid, so errCode 0 alone is not accepted.
        assertTrue(shows(pay, "订单未支付"));
        server.markPaid(order);
        // The same response after markPaid passes and moves on to creating a course.
        pay.onResp(paid);
        assertEquals(CreateCourseActivity.class.getName(), nextStarted(pay));

        // The deposit is reloaded from the profile so the bail page sees it paid and enables
        // withdrawal.
        myPageDeposit();
        bail = start(UserBailActivity.class);
        idle(300);
        withText(bail, "提现至微信").performClick();
        idle(100);
        // Withdrawing asks for confirmation in a dialog, and confirming refunds the whole deposit.
        clickInDialog(bail, "提现");
        idle(100);
        // After the refund the stored deposit is back to 0.0 and the button is disabled again.
        assertEquals("0.0", SpUtils.get(context(), "USER_DEPOSIT", ""));
        assertFalse(withText(bail, "提现至微信").isEnabled());
    }

    /** the deposit as the My page (MyMainPresenter) keeps it from the profile */
    private static void myPageDeposit() {
        String token = (String) SpUtils.get(context(), "APP_TOKEN", "");
        SpUtils.put(context(), "USER_DEPOSIT", RetrofitHelper.createApi(BackendApi.class).getMyProfile(token).toBlocking().first().getData().getDeposit());
    }

    @Test
    public void monthlyReportIsBoughtPaidAndResent() throws Exception {
        BackendServer server = AppTestSupport.backend();
        signIn(103);
        List<BaseReq> sent = weChat();
        MonthlyReportManageActivity manage = start(MonthlyReportManageActivity.class);
        idle(300);
        List<TextView> texts = views(manage, TextView.class);
        // The text view right after the course title, in layout order, is that row's fetch action.
        texts.get(texts.indexOf(withText(manage, "儿童发热的家庭护理")) + 1).performClick();
        android.content.Intent fetch = org.robolectric.Shadows.shadowOf(manage).getNextStartedActivity();
        assertEquals(FetchReportActivity.class.getName(), fetch.getComponent().getClassName());
        FetchReportActivity page = start(FetchReportActivity.class, fetch);
        // An address without a domain suffix is refused.
        type(page, "report@example");
        withText(page, "支付").performClick();
        assertTrue(shows(page, "请输入正确的邮件地址！"));
        type(page, "report@example.com");
        withText(page, "支付").performClick();
        assertTrue(shows(page, "请选择需要的报告时间！"));
        // The sixth checkbox, at index 5, picks one report month.
        views(page, CheckBox.class).get(5).performClick();
        withText(page, "支付").performClick();
        PayReq req = (PayReq) sent.get(sent.size() - 1);
        assertEquals("LIVE_REPORT", req.extData);
        // The form closes once the pay request is sent, before any payment result arrives.
        assertTrue(page.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.extData = req.extData;
        paid.prepayId = req.prepayId;
        WXPayEntryActivity pay = start(WXPayEntryActivity.class);
        // The report order is still unpaid on the backend, so the pay page refuses it.
        pay.onResp(paid);
        assertTrue("an unpaid report order stays unpaid", shows(pay, "订单未支付"));
        MonthlyReportHistoryActivity history = start(MonthlyReportHistoryActivity.class);
        idle(300);
        // No report is listed until the order is paid.
        assertEquals(0, views(history, RecyclerView.class).get(0).getAdapter().getItemCount());

        // After marking the order paid, the same response replayed leads to the report success
        // page.
        server.markPaid(req.prepayId);
        pay = start(WXPayEntryActivity.class);
        pay.onResp(paid);
        assertEquals(LiveReportSuccessActivity.class.getName(), nextStarted(pay));
        // The paid report belongs to live 203, so only that live's history lists it.
        history = start(MonthlyReportHistoryActivity.class, new android.content.Intent(context(), MonthlyReportHistoryActivity.class).putExtra("LIVE_ID", 203L));
        idle(300);
        assertEquals(1, views(history, RecyclerView.class).get(0).getAdapter().getItemCount());
        history = start(MonthlyReportHistoryActivity.class, new android.content.Intent(context(), MonthlyReportHistoryActivity.class).putExtra("LIVE_ID", 207L));
        idle(300);
        assertEquals("another live's history", 0, views(history, RecyclerView.class).get(0).getAdapter().getItemCount());
    }
}
