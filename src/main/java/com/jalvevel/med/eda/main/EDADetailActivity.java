/*
 * Shows one EDA item's web page inside an AgentWeb view, with toolbar actions to toggle its
 * favourite status, open a share sheet and tip the publisher through WeChat Pay. onCreate reads
 * the item and flags from the Intent and the token from shared preferences, loads the page, then
 * fetches preset tip amounts into priceLabels. Those labels are applied only when the tip popup is
 * inflated. Both popups are built by BasePopupWindow, which calls back into getChildView with the
 * inflated view, and that method wires each popup's buttons by layout id. All network calls join
 * one CompositeSubscription, which onDestroy clears.
 */
package com.jalvevel.med.eda.main;

import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.RewardReqDto;
import com.jalvevel.med.information.data.bean.AddFavoriteReqDto;
import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.DecimalInputFilter;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.BasePopupWindow;

/**
 * EDA详情页：网页展示、收藏、分享和打赏
 */
public class EDADetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BasePopupWindow.ChildViewCallback {

    /**
     * Collects every Rx subscription started here so onDestroy can unsubscribe them all with a
     * single clear(); callbacks of requests still running at that point are no longer delivered.
     */
    private CompositeSubscription subscriptions;
    private AgentWeb agentWeb;
    /**
     * Comes from the "EDA_DETAIL" extra and is dereferenced without null checks throughout, so the
     * launching screen must supply it. Its collect status is the one source of truth for the
     * favourite toggle.
     */
    private EDADetailResDto detail;
    /**
     * Read once from shared preferences under "APP_TOKEN", defaulting to an empty string, and sent
     * with the price, add-favourite and tip requests.
     */
    private String appToken;
    /**
     * A value of 1 marks an official item: it gets the share icon and the report entry is hidden.
     * Any other value, including the -1 used when the extra is missing, gets the "more" icon and a
     * visible report entry.
     */
    private Integer officialFlag;
    private Integer collectStatus;
    /**
     * Rebuilt by showSharePopup whenever it is null or not currently showing.
     */
    private BasePopupWindow sharePopup;
    private LinearLayout rootLayout;
    private Button openRewardButton;
    private BasePopupWindow rewardPopup;


    //打赏金额对应的RadioButton Id
    private int[] priceButtonIds = new int[]{
            R.id.information_appreciate_price_rb_1,
            R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3,
            R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5,
            R.id.information_appreciate_price_rb_6};
    /**
     * Default tip amounts in yuan. loadRewardPrices overwrites them by index from the server, and
     * the chosen string is what reward() later parses.
     */
    private String[] priceLabels = new String[]{
            "5", "20", "50", "80", "100", "200"
    };
    /**
     * Stays null until loadRewardPrices succeeds. The reward layout's click listener opens the
     * popup only once this holds a non-empty money array.
     */
    private InformationRewardPricesResDto rewardPrices;
    /**
     * These tip-popup views are looked up again in getChildView each time the popup is inflated,
     * so they stay null until the popup has been shown once.
     */
    private RadioGroup lineOneGroup;
    private RadioGroup lineTwoGroup;
    private RelativeLayout editablePriceLayout;
    private RelativeLayout settledPriceLayout;
    private TextView switchOtherPriceTv;
    private TextView switchSettledPriceTv;
    private EditText priceEditText;
    private LinearLayout openRewardLayout;

    /**
     * Order matters here: detail must be read before the title, icons and URL are used, and
     * agentWeb is created here because onResume, onPause and onDestroy call its lifecycle hooks
     * unconditionally.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_detail);

        appToken = (String) SpUtils.get(this, "APP_TOKEN", "");

        subscriptions = new CompositeSubscription();

        detail = (EDADetailResDto) getIntent().getSerializableExtra("EDA_DETAIL");
        // A missing extra yields -1, which every later check treats as non-official.
        officialFlag = getIntent().getIntExtra("OFFICIAL_FLAG", -1);

        openRewardLayout = findViewById(R.id.open_reward_layout);
        setBackBtn(true);
        setCollect();
        setShare();
        setBarTitle(detail.getTitle());
        // The icon follows detail's collect status: 0 shows not collected and 1 shows collected.
        // Any other value leaves the default icon, while onCollectClicked still treats it as
        // collected.
        if (detail.getCollectStatus() == 0) {
            setCollect(R.drawable.med_info_not_collect);
        } else if (detail.getCollectStatus() == 1) {
            setCollect(R.drawable.med_info_collected);
        }
        if (officialFlag == 1) {
            setShare(R.drawable.share_med_info_icon);
        } else {
            setShare(R.drawable.eda_detail_more);
        }
        collectStatus = getIntent().getIntExtra("COLLECT_STATUS", 0);

        rootLayout = (LinearLayout) findViewById(R.id.drug_detail_root);
        //同步Cookie
        AgentWebConfig.syncCookie(detail.getUrl(), (String) SpUtils.get(this, "APP_TOKEN", ""));

        // The cookie sync above runs before go(), so the first page request already carries the
        // token. The -1, -1 layout params are MATCH_PARENT in both directions, so the web view
        // fills rootLayout.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rootLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(detail.getUrl());

        agentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);//是否自动播放音频
        agentWeb.getAgentWebSettings().getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // A wide viewport combined with overview mode lets pages built for a wider fixed width
        // load zoomed out to fit the screen.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);

        //获取打赏金额
        loadRewardPrices();
    }

    /**
     * 获取打赏金额
     */
    private void loadRewardPrices() {
        // Copies each returned amount into priceLabels at the same index. For example, a reply
        // with two amounts replaces the first two labels and keeps the last four defaults, while a
        // null or empty reply keeps all six. Failure is ignored, which leaves rewardPrices null,
        // so the tip popup will not open.
        subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                .getMedinfoRewardPrices(appToken)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<InformationRewardPricesResDto>>(this,
                        false) {
                    @Override
                    public void onSuccess(Object response) {
                        rewardPrices = (InformationRewardPricesResDto) response;
                        if (rewardPrices != null && rewardPrices.getMoney() != null && rewardPrices.getMoney().length > 0) {
                            for (int i = 0; i < rewardPrices.getMoney().length; i++)
                                priceLabels[i] = "" + rewardPrices.getMoney()[i];
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }
                }));
    }

    @Override
    public void onShareClicked() {
        super.onShareClicked();
        showSharePopup();
    }

    /**
     * Chooses add or delete from detail's collect status: 0 adds, anything else deletes. The icon
     * and detail's status change only in the success callbacks, so a failed request leaves both as
     * they were. An expired token opens the login screen and finishes this page.
     */
    @Override
    public void onCollectClicked() {
        super.onCollectClicked();
        if (detail.getCollectStatus() == 0) {
            AddFavoriteReqDto addFavoriteReqDto = new AddFavoriteReqDto();
            addFavoriteReqDto.setFkId(detail.getLearningId());
            addFavoriteReqDto.setOfficial(officialFlag);
            addFavoriteReqDto.setPublisher(detail.getPublisher());
            // The same type value 3 is sent in the delete request below and as fkType in reward().
            addFavoriteReqDto.setType(3);
            addFavoriteReqDto.setTitle(detail.getTitle());
            subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                    .addFavorite(appToken, addFavoriteReqDto)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult>(this, true) {
                        @Override
                        public void onSuccess(Object response) {
                            ToastUtils.show(EDADetailActivity.this, "收藏成功");
                            setCollect(R.drawable.med_info_collected);
                            detail.setCollectStatus(1);
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            ToastUtils.show(EDADetailActivity.this, msg);
                        }

                        @Override
                        public void onTokenExpired() {
                            startActivity(new Intent(EDADetailActivity.this, LoginWithVerifyCodeActivity.class));
                            finish();
                        }
                    }));
        } else {
            MyCollectionDelReqDto myCollectionDelReqDto = new MyCollectionDelReqDto();
            myCollectionDelReqDto.setFkId(detail.getLearningId());
            myCollectionDelReqDto.setType(3);
            // The token is read again from preferences here instead of using the cached appToken,
            // so a token stored after onCreate is used for deletion.
            subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                    .deleteFavorite((String) SpUtils.get(EDADetailActivity.this, "APP_TOKEN", ""),
                            myCollectionDelReqDto)
                    .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult>(this, true) {
                        @Override
                        public void onSuccess(Object response) {
                            setCollect(R.drawable.med_info_not_collect);
                            detail.setCollectStatus(0);
                            ToastUtils.show(EDADetailActivity.this, "取消收藏成功");
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            ToastUtils.show(EDADetailActivity.this, msg);
                        }

                        @Override
                        public void onTokenExpired() {
                            startActivity(new Intent(EDADetailActivity.this, LoginWithVerifyCodeActivity.class));
                            finish();
                        }
                    }));
        }
    }

    /**
     * The web view resumes before the base class. The tip listener is reattached on every resume,
     * replacing the previous one, and a tap does nothing until reward prices have loaded.
     */
    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

        openRewardLayout.setOnClickListener(v -> {
            if(rewardPrices != null && rewardPrices.getMoney() != null &&rewardPrices.getMoney().length > 0){
                showRewardPopup();
            }
        });

    }

    /**
     * The layout is inflated once here only to be measured. The builder then inflates it again,
     * with that size, and hands the new view to getChildView. The window is centred over
     * rootLayout and is not rebuilt while it is already showing.
     */
    private void showRewardPopup(){
        if (rewardPopup == null || !rewardPopup.isShowing()) {
            View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measureView(popupWindowView);
            rewardPopup = new BasePopupWindow.Builder(this)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(popupWindowView.getMeasuredWidth(), popupWindowView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            rewardPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }
    }
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        goBack();
    }

    /**
     * A true result from agentWeb.back() keeps the activity open; only false finishes it. When
     * agentWeb is null, nothing happens.
     */
    private void goBack() {
        if (agentWeb != null && !agentWeb.back()) {
            finish();
        }
    }

    /**
     * Same pattern as the tip popup, but full screen width with the measured height, anchored to
     * the bottom of rootLayout.
     */
    private void showSharePopup() {
        if (sharePopup == null || !sharePopup.isShowing()) {
            View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_window_eda, null);
            ViewUtils.measureView(popupWindowView);
            sharePopup = new BasePopupWindow.Builder(this)
                    .setLayoutRes(R.layout.popup_window_eda)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, popupWindowView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            sharePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * The web view is destroyed first, then the subscriptions are cleared so pending responses no
     * longer reach the finished activity.
     */
    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Builds the plain text for the Weibo share from the title, publisher, the app's handle and
     * the page URL.
     */
    private String shareText() {
        return "推荐 " + detail.getTitle() + " | " + detail.getPublisher() + "\n分享自 @药众 " + detail.getUrl();
    }

    private UMImage shareImage() {
        return new UMImage(this, detail.getThumb());
    }

    /**
     * A type of 1 shares to a WeChat chat; any other value, such as the 2 used by the share sheet,
     * shares to WeChat Moments. The link card carries the URL, title, thumbnail and a fixed
     * description, and is sent only when WeChat is installed.
     */
    private void shareToWechat(int type) {
        UMWeb shareMedi = new UMWeb(detail.getUrl());
        shareMedi.setTitle(detail.getTitle());
        shareMedi.setThumb(new UMImage(this, detail.getThumb()));
        shareMedi.setDescription("来自药众APP");

        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(this)
                    .withMedia(shareMedi)
                    .setPlatform(type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showMessage("请安装微信后重试！");
        }
    }

    /**
     * BasePopupWindow calls this with each newly inflated view, and the layout id selects which
     * popup to wire. In the share sheet, every action dismisses the popup after starting its work.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_window_eda) {
            LinearLayout wechatFriend = (LinearLayout) view.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout wechatCommunity = (LinearLayout) view.findViewById(R.id.ll_share_wechat_community);
            LinearLayout weibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_share_cancel);
            LinearLayout report = (LinearLayout) view.findViewById(R.id.ll_eda_report);

            if (officialFlag == 1) {
                report.setVisibility(View.GONE);
            } else {
                report.setVisibility(View.VISIBLE);
            }

            wechatFriend.setOnClickListener(v -> {
                shareToWechat(1);
                if (sharePopup != null) sharePopup.dismiss();
            });
            wechatCommunity.setOnClickListener(v -> {
                shareToWechat(2);
                if (sharePopup != null) sharePopup.dismiss();
            });
            // Weibo gets text plus a thumbnail image rather than the web-link card used for
            // WeChat.
            weibo.setOnClickListener(v -> {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .withText(shareText())
                            .withMedia(shareImage())
                            .share();
                } else {
                    ToastUtils.show(this, "请安装新浪微博客户端！");
                }
                if (sharePopup != null) sharePopup.dismiss();
            });
            cancel.setOnClickListener(v -> {
                if (sharePopup != null) sharePopup.dismiss();
            });
            report.setOnClickListener(v -> {
                Intent intent = new Intent(EDADetailActivity.this, EDAReportActivity.class);
                intent.putExtra("EDA_TITLE", detail.getTitle());
                intent.putExtra("EDA_ID", detail.getLearningId());
                startActivity(intent);
                if (sharePopup != null) sharePopup.dismiss();
            });
        } else if (layoutResId == R.layout.popup_window_appreciated_layout) {
            // Labels are set from priceLabels at inflate time, so amounts loaded after an earlier
            // opening apply the next time the popup is opened. For example, a label of "20" is
            // shown as "20元".
            RadioButton[] priceRadioButtons = new RadioButton[priceButtonIds.length];
            for (int i = 0; i < priceButtonIds.length; i++) {
                priceRadioButtons[i] = (RadioButton) view.findViewById(priceButtonIds[i]);
                priceRadioButtons[i].setOnCheckedChangeListener(this);
                priceRadioButtons[i].setText(priceLabels[i] + "元");
            }

            lineOneGroup = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_one_rg);
            lineTwoGroup = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_two_rg);
            editablePriceLayout = view.findViewById(R.id.editable_price_layout);
            settledPriceLayout = view.findViewById(R.id.settled_price_layout);
            switchOtherPriceTv = view.findViewById(R.id.switch_other_price_tv);
            switchSettledPriceTv = view.findViewById(R.id.switch_settled_price_tv);
            priceEditText = view.findViewById(R.id.information_appreciate_price_et);
            priceEditText.setFilters(new InputFilter[]{new DecimalInputFilter().setDecimalDigits(5)});

            // Switching back to preset amounts hides the soft keyboard only if it is showing for
            // the price field.
            switchSettledPriceTv.setOnClickListener(v -> {
                settledPriceLayout.setVisibility(View.VISIBLE);
                editablePriceLayout.setVisibility(View.GONE);
                if (KeyboardUtils.isKeyboardShown(priceEditText)) {
                    KeyboardUtils.hideKeyboard(priceEditText);
                }
            });

            switchOtherPriceTv.setOnClickListener(v -> {
                settledPriceLayout.setVisibility(View.GONE);
                editablePriceLayout.setVisibility(View.VISIBLE);
            });
            openRewardButton = (Button) view.findViewById(R.id.open_reward_page_btn);
            // The popup is dismissed first, so every path below, including the validation
            // messages, runs with it closed. In preset mode, the checked id is matched to its
            // index in priceButtonIds and the label at that index is paid. For example, rb_5
            // checked in line two gives index 4 and the default label "100".
            openRewardButton.setOnClickListener(v -> {
                int checkedId = -1;
                String money = "";

                if(rewardPopup != null && rewardPopup.isShowing())
                    rewardPopup.dismiss();

                if (settledPriceLayout.getVisibility() == View.VISIBLE) {
                    // If line one has a selection, it is used and line two is not checked at all.
                    if (lineOneGroup.getCheckedRadioButtonId() == -1 && lineTwoGroup.getCheckedRadioButtonId() == -1) {
                        showMessage("请选择打赏金额！");
                        return;
                    } else if (lineOneGroup.getCheckedRadioButtonId() != -1) {
                        for (int i = 0; i < priceButtonIds.length; i++) {
                            if (lineOneGroup.getCheckedRadioButtonId() == priceButtonIds[i]) {
                                checkedId = i;
                                break;
                            }
                        }

                        money = checkedId != -1 ? priceLabels[checkedId] : "";
                        reward(money);
                        if (rewardPopup != null)
                            rewardPopup.dismiss();
                    } else if (lineTwoGroup.getCheckedRadioButtonId() != -1) {
                        for (int i = 0; i < priceButtonIds.length; i++) {
                            if (lineTwoGroup.getCheckedRadioButtonId() == priceButtonIds[i]) {
                                checkedId = i;
                                break;
                            }
                        }
                        money = checkedId != -1 ? priceLabels[checkedId] : "";
                        reward(money);
                        if (rewardPopup != null)
                            rewardPopup.dismiss();
                    }
                } else if (editablePriceLayout.getVisibility() == View.VISIBLE) {
                    money = priceEditText.getText().toString();

                    // For example, "0" is rejected as incorrect, "200" passes, and "250" shows the
                    // 200 yuan limit.
                    if (TextUtils.isEmpty(money) || Double.parseDouble(money) <= 0) {
                        showMessage("请输入正确金额！");
                        return;
                    } else if (Double.parseDouble(money) > 200) {
                        showMessage("赞赏金额不可超过200元！");
                    } else {
                        reward(priceEditText.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * 提交打赏订单并调起微信支付
     */
    private void reward(String reward_money) {
        // Converts the amount with Double.valueOf, so "50" is sent as 50.0, together with the item
        // id and fkType 3. On success, the order's signing fields are copied one by one into a
        // WeChat PayReq, and extData is set to "INFORMATION_REWARD" before the request is sent
        // through the application's shared wxApi. A null order response does nothing.
        if (TextUtils.isEmpty(reward_money)) {
            showMessage("请选择打赏金额！");
        } else {
            RewardReqDto rewardReqDto = new RewardReqDto();
            rewardReqDto.setFkId(detail.getLearningId());
            rewardReqDto.setFkType(3);
            rewardReqDto.setMoney(Double.valueOf(reward_money));
            subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                    .submitRewardOrderV2(appToken, rewardReqDto)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>
                            (this, false) {
                        @Override
                        public void onSuccess(Object result) {
                            WechatSubmitOrderResDto response = (WechatSubmitOrderResDto) result;
                            if (response != null) {
                                PayReq payReq = new PayReq();
                                payReq.appId = response.getAppid();
                                payReq.partnerId = response.getPartnerid();
                                payReq.prepayId = response.getPrepayid();
                                payReq.packageValue = response.getPackage_();
                                payReq.nonceStr = response.getNoncestr();
                                payReq.timeStamp = response.getTimestamp();
                                payReq.sign = response.getSign();
                                payReq.extData = "INFORMATION_REWARD";
                                // The payment is sent only if WeChat is installed; otherwise a
                                // message asks the user to install it.
                                if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                                    JalvevelApplication.wxApi.sendReq(payReq);
                                } else {
                                    showMessage("请安装微信后重试!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            showMessage(msg);
                        }
                    }));

        }
    }

    private void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }


    /**
     * Runs on every check-state change of the six buttons, whether checked or unchecked, since
     * isChecked is ignored. A change in rb_1 to rb_3 clears line two, and a change in rb_4 to rb_6
     * clears line one. Any other id does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.information_appreciate_price_rb_1:
                lineTwoGroup.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_2:
                lineTwoGroup.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_3:
                lineTwoGroup.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_4:
                lineOneGroup.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_5:
                lineOneGroup.clearCheck();
                break;
            case R.id.information_appreciate_price_rb_6:
                lineOneGroup.clearCheck();
                break;
            default:
                break;
        }
    }
}
