/*
 * Screen for paying a deposit: it shows a terms page in an embedded AgentWeb view and a pay button
 * labelled with the locally cached deposit amount. On creation it fetches the user's profile,
 * caches the returned deposit and enables the button only when the server returns "0.0". A tap
 * requests a prepaid order from the repository and hands its fields to the WeChat SDK. Both the
 * profile request and each order request go into one CompositeSubscription, which onDestroy clears
 * along with the web view.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;

import rx.subscriptions.CompositeSubscription;

public class BailActivity extends BaseActivity{
    private LinearLayout backLayout;
    private LinearLayout bailLayout;
    private Button payButton;
    private AgentWeb agentWeb;
    /**
     * Collects the profile request and every order request, so onDestroy can unsubscribe them all
     * at once; it is created in onCreate before any request is added.
     */
    private CompositeSubscription subscriptions;

    /**
     * Repository singleton, used here only to submit the payment order.
     */
    private MyDataRepository payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bail);

        payManager = MyDataRepository.getInstance();
        subscriptions = new CompositeSubscription();

        // initViews has to run before showDeposit and bindListeners, because both use payButton,
        // which initViews looks up.
        initViews();
        showDeposit();
        bindListeners();
    }

    private void showDeposit() {
        // The label uses the amount cached under BAIL, default 0.00; a cached "200" gives the
        // string resource followed by （200元）. The profile response below does not change this
        // label.
        String deposit = (String) SpUtils.get(this, "BAIL", "0.00");
        StringBuilder builder = new StringBuilder(getString(R.string.pay_the_deposit_page_btn_settled_txt));
        builder.append("（").append(deposit).append("元）");
        payButton.setText(builder.toString());
        subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                .getMyProfile((String) SpUtils.get(this, "APP_TOKEN", ""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MyProfileResDto>>(this, true) {
                    @Override
                    public void onSuccess(Object model) {
                        MyProfileResDto dto = (MyProfileResDto) model;
                        if (dto != null) {
                            // Caches the server deposit under USER_DEPOSIT, storing an empty
                            // string instead of null.
                            SpUtils.put(BailActivity.this,
                                    "USER_DEPOSIT", StringHelper.nullToEmpty(dto.getDeposit()));
                            // Enabled only when the deposit is exactly the string "0.0"; any other
                            // text, an empty value or a null profile disables the button.
                            if (!TextUtils.isEmpty(dto.getDeposit()) && dto.getDeposit().equals("0.0")) {
                                payButton.setEnabled(true);
                            } else {
                                payButton.setEnabled(false);
                            }
                        } else {
                            payButton.setEnabled(false);
                        }
                    }

                    // Failures and errors are ignored, so the button keeps the state the layout
                    // gave it; token expiry uses the base subscriber's handling.
                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onTokenExpired() {
                        super.onTokenExpired();
                    }
                }));
    }

    private void initViews() {
        payButton = (Button) findViewById(R.id.join_btn);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        bailLayout = (LinearLayout) findViewById(R.id.bail_layout);
        // The web view fills the bail layout (-1 is MATCH_PARENT for width and height) and starts
        // loading the deposit terms page at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bailLayout,new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://www.medapp.example/terms/deposit.html");
    }

    private void bindListeners() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap submits a new order request and adds it to the shared subscriptions.
                subscriptions.add(payManager.fetchWechatSubmitOrder(BailActivity.this, true, new MyDataCallbacks.WechatSubmitOrderCallback() {
                    @Override
                    public void onSuccess(WechatSubmitOrderResDto wechatSubmitOrderResDto) {
                        //调取微信支付
                        PayReq request = new PayReq();
                        // The order fields are copied one to one into the PayReq; extData comes
                        // back with the SDK's payment response, where the BAIL_MONEY tag marks
                        // this payment as the deposit.
                        request.appId = wechatSubmitOrderResDto.getAppid();
                        request.partnerId = wechatSubmitOrderResDto.getPartnerid();
                        request.prepayId= wechatSubmitOrderResDto.getPrepayid();
                        request.packageValue = wechatSubmitOrderResDto.getPackage_();
                        request.nonceStr= wechatSubmitOrderResDto.getNoncestr();
                        request.timeStamp= wechatSubmitOrderResDto.getTimestamp();
                        request.sign= wechatSubmitOrderResDto.getSign();
                        request.extData = "BAIL_MONEY";
                        // The request goes through the app-wide WeChat API only when the client is
                        // installed; otherwise a toast asks the user to install it.
                        if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                            JalvevelApplication.wxApi.sendReq(request);
                        } else {
                            ToastUtils.show(BailActivity.this, "请安装微信后重试！");
                        }
                        // The screen closes in either case right after the request is handed off,
                        // before any payment result comes back.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Order failures show the server message and leave the screen open for
                        // another tap.
                        Toast.makeText(BailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onTokenExpired() {
                        // Token expiry opens the verification-code login and closes this screen.
                        startActivity(new Intent(BailActivity.this,
                                LoginWithVerifyCodeActivity.class));
                        finish();
                    }
                }));
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view and clearing the subscriptions stops pending responses from
        // reaching this finished activity.
        agentWeb.destroy();
        subscriptions.clear();
    }
}
