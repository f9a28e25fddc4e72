/*
 * Handles WeChat Pay results returned through the SDK. onCreate and onNewIntent hand the intent to
 * the shared wxApi object, which calls onResp. For a successful payment, the extData tag returned
 * with the response picks one of four order calls on MyDataRepository. Each call sends the
 * prepayId. Each callback set sends an expired token to the verify-code login screen, and
 * otherwise finishes or navigates based on the tag. A result of -2 finishes the activity, and
 * other codes leave it as it is.
 */
package com.jalvevel.med.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import rx.subscriptions.CompositeSubscription;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.live.CreateCourseActivity;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.WechatQueryOrderReqDto;
import com.jalvevel.med.my.live.LiveReportSuccessActivity;
import com.jalvevel.med.my.stub.AccountStub;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Repository used for the four order calls, one for each payment tag.
     */
    private MyDataRepository orderManager;
    /**
     * Collects the subscriptions of the order requests started in onResp.
     */
    private CompositeSubscription taskManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        orderManager = MyDataRepository.getInstance();
        taskManager = new CompositeSubscription();
        JalvevelApplication.getInstance();
        // The shared API object reads the payment result from the intent and reports it through
        // onResp.
        JalvevelApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when a running instance is reused.
        setIntent(intent);
        JalvevelApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Requests from WeChat are ignored. Only payment responses are acted on.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);

        // Responses of any other type are ignored, and finish is not called for them.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0://成功
                    // extData echoes the tag given when the payment started. A null tag would
                    // throw here. A tag that matches none of the four branches starts no request.
                    if (((PayResp)baseResp).extData.equals("BAIL_MONEY")) {

                        WechatQueryOrderReqDto reqDto = new WechatQueryOrderReqDto();
                        // The prepayId identifies the order to the server in every branch.
                        reqDto.setPrepayid(((PayResp)baseResp).prepayId);

                    	taskManager.add(orderManager.queryWechatOrder(WXPayEntryActivity.this, true, reqDto,
                                new MyDataCallbacks.QueryOrderCallback() {
                                    @Override
                                    public void onTokenExpired() {
                                        // An expired token opens the verify-code login screen, and
                                        // this screen closes.
                                        startActivity(new Intent(WXPayEntryActivity.this, LoginWithVerifyCodeActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Posts an AccountStub on the default EventBus so that
                                        // registered subscribers can react to the paid bail before
                                        // the course screen opens.
                                        AccountStub stub = new AccountStub();
                                        EventBus.getDefault().post(stub);
                                        Intent intent = new Intent(WXPayEntryActivity.this, CreateCourseActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        // On failure this branch only shows a toast. It does not
                                        // call finish, and onError takes no action.
                                        Toast.makeText(WXPayEntryActivity.this,errorMessage, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError() {}
                                }));
                    } else if (((PayResp) baseResp).extData.equals("LIVE_TICKET")) {

                        WechatQueryOrderReqDto reqDto = new WechatQueryOrderReqDto();
                        reqDto.setPrepayid(((PayResp)baseResp).prepayId);

                        // A live-ticket payment is confirmed through updateWechatOrder. Success
                        // just closes the screen without opening another.
                        taskManager.add(orderManager.updateWechatOrder(this, true, reqDto, new MyDataCallbacks.QueryOrderCallback() {
                            @Override
                            public void onTokenExpired() {
                                startActivity(new Intent(WXPayEntryActivity.this, LoginWithVerifyCodeActivity.class));
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // As with BAIL_MONEY, a failure shows a toast without finishing.
                                Toast.makeText(WXPayEntryActivity.this,errorMessage, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError() {

                            }
                        }));
                    } else if (((PayResp) baseResp).extData.equals("LIVE_REPORT")) {
                        WechatQueryOrderReqDto reqDto = new WechatQueryOrderReqDto();
                        reqDto.setPrepayid(((PayResp)baseResp).prepayId);

                        // A live-report payment uses closeWechatOrder. Success opens the report
                        // success screen.
                        taskManager.add(orderManager.closeWechatOrder(WXPayEntryActivity.this, true, reqDto,
                                new MyDataCallbacks.QueryOrderCallback() {
                                    @Override
                                    public void onTokenExpired() {
                                        startActivity(new Intent(WXPayEntryActivity.this, LoginWithVerifyCodeActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        startActivity(new Intent(WXPayEntryActivity.this, LiveReportSuccessActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        // This branch finishes after a failure toast as well as
                                        // after success.
                                        Toast.makeText(WXPayEntryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                        finish();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }));
                    } else if (((PayResp) baseResp).extData.equals("INFORMATION_REWARD")) {
                        WechatQueryOrderReqDto reqDto = new WechatQueryOrderReqDto();
                        reqDto.setPrepayid(((PayResp)baseResp).prepayId);

                        // The reward check uses checkWechatOrder, which takes no boolean flag,
                        // unlike the other three calls.
                        taskManager.add(orderManager.checkWechatOrder(WXPayEntryActivity.this, reqDto, new MyDataCallbacks.QueryOrderCallback() {
                            @Override
                            public void onTokenExpired() {
                                startActivity(new Intent(WXPayEntryActivity.this, LoginWithVerifyCodeActivity.class));
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // A failure toasts and closes. Success closes without navigating.
                                Toast.makeText(WXPayEntryActivity.this,errorMessage, Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onError() {

                            }
                        }));
                    }
                    break;
                // Code -2 closes the screen without querying any order.
                case -2:
                    finish();
                    break;
                // Any other code does nothing here, and the activity stays open.
                default:
                    break;
            }
        }
    }
}
