/*
 * Handles the results that the WeChat SDK sends back for WeChat sign-in, for both logging in and
 * linking WeChat to an existing account. onCreate and onNewIntent pass the incoming intent to the
 * shared wxApi object, which reports the result through onReq or onResp. In onResp, a successful
 * sign-in carries a state string that picks the flow: "LOGIN" exchanges the code for a session,
 * stores the profile and opens the next screen, while "BINDING" sends the code to the bind
 * endpoint and stores the WeChat profile. Each network request's subscription goes into
 * taskManager, which onPause clears.
 */
package com.jalvevel.med.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import rx.subscriptions.CompositeSubscription;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.login.data.LoginRepository;
import com.jalvevel.med.login.data.LoginRepositoryImpl;
import com.jalvevel.med.login.data.bean.LoginWechatReqDto;
import com.jalvevel.med.login.data.bean.LoginWechatResDto;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.my.data.MyBindWechatCallbacks;
import com.jalvevel.med.my.data.MyBindWechatRepository;
import com.jalvevel.med.my.data.bean.MyBindWechatReqDto;
import com.jalvevel.med.my.data.bean.MyBindWechatResDto;
import com.jalvevel.med.register.BindPhoneNoActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Holds the subscriptions of the login and bind requests started in onResp. onPause clears
	 * them, so a request still running when the activity pauses delivers no callback.
	 */
	private CompositeSubscription taskManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wx_layout);
		JalvevelApplication.getInstance();
		taskManager = new CompositeSubscription();
		// The shared API object reads the WeChat payload from the launching intent and reports it
		// through onReq or onResp on this handler.
		JalvevelApplication.wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When a running instance is reused, setIntent makes later getIntent calls return the new
		// intent rather than the one that first started the activity.
		setIntent(intent);
		JalvevelApplication.wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// No request type has its own case, so every incoming request is ignored.
		switch (baseReq.getType()) {
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("TAG_REQ", baseResp.getType() + "");
		// Only sign-in responses are handled in this block. Other types are finished by the check
		// after the block.
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			switch (baseResp.errCode) {
				// A denied or cancelled sign-in closes the screen without sending any request.
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Log.d("TAG","拒绝");
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					Log.d("TAG","取消");
					finish();
					break;
				case BaseResp.ErrCode.ERR_OK:
					// The cast matches the type, because this branch runs only for
					// COMMAND_SENDAUTH responses.
					SendAuth.Resp resp = (SendAuth.Resp) baseResp;
					String state = resp.state;
					// The state string comes back with the response. A null state would throw
					// here. A state that is neither "LOGIN" nor "BINDING" starts no request and
					// does not call finish.
					if (state.equals("LOGIN")) {
						String code = ((SendAuth.Resp) baseResp).code;
						Log.e("TAG_CODE",code+"");
						LoginWechatReqDto loginWechatReqDto = new LoginWechatReqDto();
						loginWechatReqDto.setCode(code);

                        // The subscription is added to taskManager so that clearing it in onPause
                        // stops this request.
                        taskManager.add(LoginRepositoryImpl.getInstance().loginWechat(WXEntryActivity.this, loginWechatReqDto
                                , new LoginRepository.LoginWechatCallback() {
                                    @Override
                                    public void onSuccess(LoginWechatResDto responseDTO) {
                                        // Unlike onBindPhone, this path does not default the user
                                        // id, so it needs a non-null id from the server.
                                        MobclickAgent.onProfileSignIn("WeChat", responseDTO.getUserId().toString());
                                        SpUtils.put(WXEntryActivity.this, "USER_ID", responseDTO.getUserId());
                                        // nullToEmpty stores "" for a missing nickname or openid.
                                        // A missing live id is stored as 0L.
                                        SpUtils.put(WXEntryActivity.this, "UER_NICKNAME", nullToEmpty(responseDTO.getNickname()));
                                        SpUtils.put(WXEntryActivity.this, "WEIXIN_OPENID", nullToEmpty(responseDTO.getOpenid()));
                                        SpUtils.put(WXEntryActivity.this, "OFFICIAL_LIVE_ID", responseDTO.getLiveId() == null ? 0L : responseDTO.getLiveId());
                                        // Only the full-login path stores the read-count flag. The
                                        // bind-phone path does not.
                                        SpUtils.put(WXEntryActivity.this, "IS_RECORD_READ_COUNT", responseDTO.isReadCount());
                                        // Opens the chat client under the user id as text, for
                                        // example 42 becomes "42". The callback only logs the
                                        // result, and navigation below does not wait for it.
                                        LCChatKit.getInstance().open(String.valueOf(responseDTO.getUserId()), new AVIMClientCallback() {
                                            @Override
                                            public void done(AVIMClient avimClient, AVIMException e) {
                                                if (null == e) {
                                                    LogUtils.d("TAG", "登录成功");
                                                } else {
                                                    LogUtils.d("TAG", e.getAppCode()+"");
                                                }
                                            }
                                        });
                                        // Finishing after startActivity removes this screen from
                                        // the back stack, so Back from the main menu does not
                                        // return here.
                                        Intent intent = new Intent(WXEntryActivity.this, MainMenuActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        // A login failure shows the message and closes this
                                        // screen. No navigation starts from here.
                                        ToastUtils.show(WXEntryActivity.this, errorMessage);
                                        finish();
                                    }

                                    @Override
                                    public void onBindPhone(LoginWechatResDto responseDTO) {
                                        // This branch defaults a null user id to 0L, so sign-in
                                        // and USER_ID both use 0. It opens no chat client and
                                        // stores no read-count flag before moving to phone
                                        // binding.
                                        MobclickAgent.onProfileSignIn("WeChat", String.valueOf(responseDTO.getUserId() == null ? 0L : responseDTO.getUserId()));
                                        SpUtils.put(WXEntryActivity.this, "USER_ID", responseDTO.getUserId() == null ? 0L : responseDTO.getUserId());
                                        SpUtils.put(WXEntryActivity.this, "UER_NICKNAME", nullToEmpty(responseDTO.getNickname()));
                                        SpUtils.put(WXEntryActivity.this, "WEIXIN_OPENID", nullToEmpty(responseDTO.getOpenid()));
                                        SpUtils.put(WXEntryActivity.this, "OFFICIAL_LIVE_ID", responseDTO.getLiveId() != null ? responseDTO.getLiveId() : 0L);
                                        Intent intent = new Intent(WXEntryActivity.this, BindPhoneNoActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }));

					}
					// This is a separate if rather than else-if, but the two states are different
					// strings, so only one branch can run.
					if (state.equals("BINDING")) {
						MyBindWechatReqDto reqDto = new MyBindWechatReqDto();
						reqDto.setCode(((SendAuth.Resp) baseResp).code);

						taskManager.add(MyBindWechatRepository.getInstance().bindWechat(WXEntryActivity.this, reqDto, false,
								new MyBindWechatCallbacks.MyBindWechatCallback() {
									@Override
									public void onTokenExpired() {
										// An expired token just closes the screen. The WeChat
										// details are not stored.
										finish();
									}

									@Override
									public void onSuccess(MyBindWechatResDto responseDTO) {
										// After a successful bind, the openid, nickname and avatar
										// are stored. A null field is saved as "".
										SpUtils.put(WXEntryActivity.this, "WEIXIN_OPENID", nullToEmpty(responseDTO.getOpenid()));
										SpUtils.put(WXEntryActivity.this, "WEIXIN_NICKNAME", nullToEmpty(responseDTO.getWxnickname()));
										SpUtils.put(WXEntryActivity.this, "WEIXIN_AVATAR", nullToEmpty(responseDTO.getWxavatar()));
										finish();
									}

									@Override
									public void onFailure(String errorMessage) {
										ToastUtils.show(WXEntryActivity.this, errorMessage);
										finish();
									}
								}));
					}
					break;
				// Any other error code closes the screen.
				default:
					finish();
					break;
			}
		}
		// Responses of any other type finish this activity here. Auth responses finish from
		// their own branches or request callbacks.
		if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
			finish();
		}
	}

    /**
     * Returns "" for null and the string itself otherwise, for example null gives "" and "abc"
     * gives "abc", so the stored preference values are never null.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

	@Override
	protected void onPause() {
		super.onPause();
        // clear() unsubscribes every pending request but keeps the composite usable, so requests
        // added after the activity resumes still work.
        taskManager.clear();
	}
}
