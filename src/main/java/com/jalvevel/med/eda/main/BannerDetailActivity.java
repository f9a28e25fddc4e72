/*
 * Shows the web page of a banner item passed in the launching Intent inside an AgentWeb view, with
 * toolbar actions to favorite it and share it, and a reward flow that ends in a WeChat payment
 * request. onCreate reads the banner DTO and official flag, picks the toolbar icons from them,
 * loads the page with the stored token synced as a cookie, and fetches reward amounts that
 * overwrite the default priceValues. Both BasePopupWindows use this activity as their
 * ChildViewCallback, so getChildView wires up whichever layout was built. The reward popup's views
 * go into fields that onCheckedChanged and the submit handler read later. Every network call is
 * added to one CompositeSubscription, which onDestroy clears.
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
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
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
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

/**
 * Implements OnCheckedChangeListener to link the two radio rows of the reward popup, and
 * ChildViewCallback so it can bind the views of both popups it builds.
 */
public class BannerDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BasePopupWindow.ChildViewCallback{

    private AgentWeb agentWeb;

    /**
     * Taken from the Intent extra and assumed non-null, since onCreate reads its title at once.
     * Its collectStatus is changed locally after favorite calls succeed, so the toolbar toggle
     * follows the server without reloading.
     */
    private BannerDetailResDto bannerDetail;

    /**
     * Boxed from getIntExtra with a default of -1 and compared with 1 through auto-unboxing. The
     * value 1 selects the share icon, hides the report entry and sets the "official" publisher
     * label on favorites.
     */
    private Integer officialFlag;
    private LinearLayout webParent;

    private BasePopupWindow sharePopup;
    private BasePopupWindow appreciatePopup;

    private CompositeSubscription subscriptions;

    /**
     * Stays null until loadRewardPrices succeeds, and the reward layout's click does nothing while
     * it is null.
     */
    private InformationRewardPricesResDto rewardPrices;
    /**
     * Read once here and sent with every backend request this activity makes.
     */
    private String appToken;

    private LinearLayout openRewardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda_banner_detail);

        appToken = (String) SpUtils.get(this, "APP_TOKEN", "");

        subscriptions = new CompositeSubscription();

        bannerDetail = (BannerDetailResDto) getIntent().getSerializableExtra("BANNER_DETAIL");
        officialFlag = getIntent().getIntExtra("OFFICIAL_FLAG", -1);

        openRewardLayout = (LinearLayout) findViewById(R.id.open_reward_layout);

        setBackBtn(true);
        setCollect();
        setShare();

        setBarTitle(bannerDetail.getTitle());

        // A collectStatus other than 0 or 1 leaves the toolbar's default collect icon in place.
        if (bannerDetail.getCollectStatus() == 0) {
            setCollect(R.drawable.med_info_not_collect);
        } else if (bannerDetail.getCollectStatus() == 1) {
            setCollect(R.drawable.med_info_collected);
        }

        if (officialFlag == 1) {
            setShare(R.drawable.share_med_info_icon);
        } else {
            setShare(R.drawable.eda_detail_more);
        }

        webParent = (LinearLayout) findViewById(R.id.drug_detail_root);
        // The cookie is synced before the page is loaded so that the first request from the web
        // view already carries the token.
        AgentWebConfig.syncCookie(bannerDetail.getUrl(), (String) SpUtils.get(this, "APP_TOKEN", ""));
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(bannerDetail.getUrl());

        // Wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        agentWeb.getAgentWebSettings().getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);

        //加载打赏金额
        loadRewardPrices();
    }

    /**
     * 获取文章、期刊打赏金额
     */
    private void loadRewardPrices(){
        subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                .getMedinfoRewardPrices(appToken)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<InformationRewardPricesResDto>>(this,false) {
                    @Override
                    public void onSuccess(Object t) {
                        // Runs on the main thread, because of observeOnMainThread, so priceValues
                        // is never written while the popup reads it.
                        rewardPrices = (InformationRewardPricesResDto) t;

                        //替换金额，如果接口返回金额不为空，则替换打赏弹框里的打赏金额
                        if (null != rewardPrices && rewardPrices.getMoney().length>0) {
                            // Overwrites priceValues by index. For example, money [10, 30] turns
                            // the defaults into {"10","30","50","80","100","200"}. Entries past
                            // the returned length keep their defaults. Buttons are labeled from
                            // priceValues whenever the reward popup is built, so only popups shown
                            // after this point show the new amounts.
                            for (int i=0; i<rewardPrices.getMoney().length; i++){
                                priceValues[i] = rewardPrices.getMoney()[i]+"";
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {

                    }
                }));
    }

    @Override
    public void onShareClicked() {
        super.onShareClicked();
        // Shares this activity's toolbar callback with the superclass, then opens the bottom share
        // sheet.
        showSharePopup();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through goBack as well, so web history is walked before the
        // activity closes.
        goBack();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        goBack();
    }

    /**
     * 重写返回键逻辑，返回至上一级
     */
    private void goBack(){
        // If agentWeb.back() reports it could not step back in web history, the activity finishes.
        // If agentWeb is null, back does nothing.
        if (null != agentWeb) {
            if (!agentWeb.back()) {
                finish();
            }
        }
    }

    @Override
    public void onCollectClicked() {
        super.onCollectClicked();
        // Status 0 sends an add request; any other status sends a delete request.
        if (bannerDetail.getCollectStatus() == 0) {//收藏
            final AddFavoriteReqDto addFavoriteReqDto = new AddFavoriteReqDto();
            addFavoriteReqDto.setFkId(bannerDetail.getLearningId());
            addFavoriteReqDto.setOfficial(officialFlag);
            addFavoriteReqDto.setPublisher(officialFlag.intValue() == 1? "官方" : "用户");
            // Type 3 is the same code used by the delete request and by the reward's fkType.
            addFavoriteReqDto.setType(3);
            addFavoriteReqDto.setTitle(bannerDetail.getTitle());
            subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                    .addFavorite(appToken, addFavoriteReqDto)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult>(BannerDetailActivity.this, true) {
                        @Override
                        public void onSuccess(Object t) {
                            // Local state changes only on success, so after a failed request the
                            // icon is unchanged and the next click retries the same action.
                            bannerDetail.setCollectStatus(1);
                            setCollect(R.drawable.med_info_collected);

                            ToastUtils.show(BannerDetailActivity.this, "收藏成功");
                        }

                        @Override
                        public void onFailure(String msg, int errorCode) {
                            ToastUtils.show(BannerDetailActivity.this, msg);
                        }

                        @Override
                        public void onTokenExpired() {
                            // An expired token opens the login screen and closes this page. The
                            // same handling is repeated for the delete request.
                            startActivity(new Intent(BannerDetailActivity.this, LoginWithVerifyCodeActivity.class));
                            finish();
                        }
                    }));
        } else {//取消收藏
            final MyCollectionDelReqDto myCollectionDelReqDto = new MyCollectionDelReqDto();
            myCollectionDelReqDto.setFkId(bannerDetail.getLearningId());
            myCollectionDelReqDto.setType(3);
            subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                    .deleteFavorite(appToken, myCollectionDelReqDto)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult>(BannerDetailActivity.this, true) {
                        @Override
                        public void onSuccess(Object t) {
                            setCollect(R.drawable.med_info_not_collect);
                            // Resetting to 0 makes the next click take the add branch again.
                            bannerDetail.setCollectStatus(0);

                            ToastUtils.show(BannerDetailActivity.this, "取消收藏成功");
                        }

                        @Override
                        public void onFailure(String msg, int errorCode) {
                            ToastUtils.show(BannerDetailActivity.this, msg);
                        }

                        @Override
                        public void onTokenExpired() {
                            startActivity(new Intent(BannerDetailActivity.this, LoginWithVerifyCodeActivity.class));
                            finish();
                        }
                    }));
        }
    }

    private void showSharePopup(){
        // Stops a second sheet from stacking on one that is showing. Otherwise a fresh popup is
        // built each time it is shown.
        if (null == sharePopup || !sharePopup.isShowing()) {
            // This inflated view is used here only for its measured height. The popup itself is
            // built from the layout id, and getChildView receives those views.
            View layout = LayoutInflater.from(this).inflate(R.layout.popup_window_eda, null);
            ViewUtils.measure(layout);
            sharePopup = new BasePopupWindow.Builder(this)
                    .setLayoutRes(R.layout.popup_window_eda)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, layout.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();

            sharePopup.showAtLocation(webParent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        // The web lifecycle is forwarded before super here, and onPause and onDestroy forward it
        // the same way.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

        // The listener is set again on every resume. The guard keeps the popup closed until prices
        // have loaded with at least one amount.
        openRewardLayout.setOnClickListener(v -> {
            if (null != rewardPrices && null != rewardPrices.getMoney() && rewardPrices.getMoney().length >0) {
                showRewardPopup();
            }
        });
    }

    /**
     * 显示打赏弹框
     */
    private void showRewardPopup(){
        if (null == appreciatePopup || !appreciatePopup.isShowing()) {
            View layout = LayoutInflater.from(this).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measure(layout);
            appreciatePopup = new BasePopupWindow.Builder(this)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(layout.getMeasuredWidth(), layout.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();

            appreciatePopup.showAtLocation(webParent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the CompositeSubscription after destroying the web view unsubscribes pending
        // requests, so their callbacks never run against a finished activity.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    private UMImage buildShareImage() {
        // The banner thumbnail serves as the image attached to the Weibo share.
        UMImage umImage = new UMImage(this, bannerDetail.getThumb());
        return umImage;
    }

    private String buildShareText() {
        // The Weibo text combines title, publisher and page URL, because that share sends text
        // plus an image rather than a web card.
        String shareText = "推荐 " + bannerDetail.getTitle() + " | " + bannerDetail.getPublisher() + "\n" + "分享自 @康讯 " + bannerDetail.getUrl();
        return shareText;
    }

    /**
     * wechatType 1 shares to a WeChat chat; any other value shares to WeChat Moments.
     */
    private void shareToWechat(int wechatType) {
        UMWeb web = new UMWeb(bannerDetail.getUrl());
        web.setTitle(bannerDetail.getTitle());//标题
        web.setThumb(new UMImage(this, bannerDetail.getThumb()));  //缩略图
        web.setDescription("来自康讯APP");//描述

        // When WeChat is not installed, a toast is shown instead of starting the share.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(wechatType == 1? SHARE_MEDIA.WEIXIN: SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showToast("请安装微信后重试！");
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // The two popups are told apart by the layout id passed back to this single callback.
        if (layoutResId == R.layout.popup_window_eda) {
            LinearLayout llWechateFriend = (LinearLayout) view.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout llWechateCommunity = (LinearLayout) view.findViewById(R.id.ll_share_wechat_community);
            LinearLayout llWeibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
            LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.ll_share_cancel);
            LinearLayout llEdaReport = (LinearLayout) view.findViewById(R.id.ll_eda_report);

            //官方内容不需要举报，第三方内容需要举报
            if (officialFlag == 1) {
                llEdaReport.setVisibility(View.GONE);
            } else {
                llEdaReport.setVisibility(View.VISIBLE);
            }

            llWechateFriend.setOnClickListener(v -> {
                shareToWechat(1);//好友
                // The sheet is dismissed right after the share starts, whatever the share's
                // outcome. The other entries below do the same.
                if (sharePopup != null) sharePopup.dismiss();
            });

            llWechateCommunity.setOnClickListener(v -> {
                shareToWechat(2);//朋友圈
                if (sharePopup != null) sharePopup.dismiss();
            });

            llWeibo.setOnClickListener(v -> {
                // Weibo is checked for installation, like WeChat, and a toast is shown when it is
                // missing.
                if (UMShareAPI.get(BannerDetailActivity.this).isInstall(BannerDetailActivity.this, SHARE_MEDIA.SINA)) {
                    new ShareAction(BannerDetailActivity.this)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .withText(buildShareText())
                            .withMedia(buildShareImage())
                            .share();
                } else {
                    ToastUtils.show(BannerDetailActivity.this, "请安装新浪微博客户端！");
                }
                if (sharePopup != null) sharePopup.dismiss();
            });

            llCancel.setOnClickListener(v -> {
                if (sharePopup != null) sharePopup.dismiss();
            });

            // Opens the report screen with the banner's title and id, then closes the sheet.
            llEdaReport.setOnClickListener(v -> {
                Intent intent = new Intent(BannerDetailActivity.this, EDAReportActivity.class);
                intent.putExtra("EDA_TITLE", bannerDetail.getTitle());
                intent.putExtra("EDA_ID", bannerDetail.getLearningId());
                startActivity(intent);
                if (sharePopup != null) sharePopup.dismiss();
            });
        } else if (layoutResId == R.layout.popup_window_appreciated_layout) {
            // priceButtonIds and priceValues are parallel arrays: button i shows priceValues[i]
            // with a yuan suffix, for example "50元" for index 2 with the defaults.
            RadioButton[] priceButtons = new RadioButton[priceButtonIds.length];
            for (int i=0; i<priceButtonIds.length; i++) {
                priceButtons[i] = (RadioButton) view.findViewById(priceButtonIds[i]);
                // onCheckedChanged reads the group fields assigned just below. Setting labels here
                // does not check a button, so the groups are in place before any user check fires
                // it.
                priceButtons[i].setOnCheckedChangeListener(this);
                priceButtons[i].setText(priceValues[i] + "元");
            }

            // These fields are reassigned each time the popup is rebuilt, so they always refer to
            // the views of the latest popup.
            priceLineOneGroup = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_one_rg);
            priceLineTwoGroup = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_two_rg);
            editablePriceLayout = (RelativeLayout) view.findViewById(R.id.editable_price_layout);
            settledPriceLayout = (RelativeLayout) view.findViewById(R.id.settled_price_layout);

            switchOtherPriceText = (TextView) view.findViewById(R.id.switch_other_price_tv);
            switchSettledPriceText = (TextView) view.findViewById(R.id.switch_settled_price_tv);
            priceEditText = (EditText) view.findViewById(R.id.information_appreciate_price_et);//金额编辑框
            priceEditText.setFilters(new InputFilter[]{new DecimalInputFilter().setLimit(5)});//限制输入的数字格式
            // Switching back to preset amounts also hides the soft keyboard if the amount field
            // opened it.
            switchSettledPriceText.setOnClickListener(v -> {
                settledPriceLayout.setVisibility(View.VISIBLE);
                editablePriceLayout.setVisibility(View.GONE);
                if(KeyboardUtils.isSoftInputShown(priceEditText)) KeyboardUtils.hideSoftInput(priceEditText);
            });

            switchOtherPriceText.setOnClickListener(v -> {
                settledPriceLayout.setVisibility(View.GONE);
                editablePriceLayout.setVisibility(View.VISIBLE);
            });

            openRewardButton = (Button) view.findViewById(R.id.open_reward_page_btn);//提交按钮
            openRewardButton.setOnClickListener(v -> {
                // The popup closes before validation, so a validation toast appears with the popup
                // already gone.
                if (appreciatePopup != null && appreciatePopup.isShowing()) appreciatePopup.dismiss();

                //关闭打赏窗口时，判断两个页面哪个展示，展示哪个下面的金额提交给服务器
                if (settledPriceLayout.getVisibility() == View.VISIBLE) {
                    //未选中任何金额时，选中ID为“-1”
                    if (priceLineOneGroup.getCheckedRadioButtonId() == -1 && priceLineTwoGroup.getCheckedRadioButtonId() == -1) {
                        // Reached only when neither row has a checked button.
                        showToast("请选择打赏金额！");
                    } else {
                        // Row one is tried first and returns after submitting, so row two is only
                        // looked at when row one has no selection.
                        if (priceLineOneGroup.getCheckedRadioButtonId() != -1) {
                            int i=0;
                            // Searches all six ids, not just row one's, so i is a direct index
                            // into priceValues. Selecting the second button gives i = 1, which
                            // submits "20" with the defaults.
                            for (i=0; i<priceButtonIds.length; i++){
                                if (priceLineOneGroup.getCheckedRadioButtonId() == priceButtonIds[i]) {
                                    break;
                                }
                            }
                            // An id not found among the six becomes -1 and is submitted as an
                            // empty string, which submitReward answers with a toast.
                            if (i >= priceButtonIds.length) i = -1;

                            //如果选中的金额下标不为-1，则将该金额传给服务器
                            submitReward(i == -1? "" : priceValues[i]);

                            if (appreciatePopup != null) appreciatePopup.dismiss();

                            return;
                        }

                        // Same lookup for row two. Selecting the fifth button gives i = 4, which
                        // submits "100" with the defaults.
                        if (priceLineTwoGroup.getCheckedRadioButtonId() != -1) {
                            int i=0;
                            for (i=0; i<priceButtonIds.length; i++){
                                if (priceLineTwoGroup.getCheckedRadioButtonId() == priceButtonIds[i]) {
                                    break;
                                }
                            }
                            if (i >= priceButtonIds.length) i = -1;

                            //如果选中的金额下标不为-1，则将该金额传给服务器
                            submitReward(i == -1? "" : priceValues[i]);

                            if (appreciatePopup != null) appreciatePopup.dismiss();

                            return;
                        }
                    }
                } else if (editablePriceLayout.getVisibility() == View.VISIBLE) {
                    String priceStr = priceEditText.getText().toString();
                    // An empty entry or one of zero or less is rejected.
                    if (TextUtils.isEmpty(priceStr) || Double.parseDouble(priceStr) <=0.0) {
                        showToast("请输入正确金额！");
                    } else {
                        // The upper bound is inclusive: "200" is submitted, while "200.5" shows
                        // the limit toast.
                        if (Double.parseDouble(priceStr) > 200) {
                            showToast("赞赏金额不可超过200元！");
                        } else {
                            //最终提交给服务器的金额为，从编辑框中取出来的金额
                            submitReward(priceEditText.getText().toString());
                        }
                    }
                }
            });
        }
    }//getChildView

    /**
     * 传入的值为金额元
     */
    private void submitReward(String price){
        // An empty price comes from an id that was not found and shows the select-amount toast
        // instead of a request.
        if (TextUtils.isEmpty(price)) {
            showToast("请选择打赏金额！");
        } else {
            RewardReqDto rewardReqDto = new RewardReqDto();
            rewardReqDto.setFkId(bannerDetail.getLearningId());//文章ID
            rewardReqDto.setFkType(3);//3-文章
            // The price string is in yuan and is parsed into a Double for the request.
            rewardReqDto.setMoney(Double.valueOf(price));
            subscriptions.add(RetrofitHelper.createApi(BackendApi.class)
                    .submitRewardOrderV2(appToken, rewardReqDto)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(this, false) {
                        @Override
                        public void onSuccess(Object t) {
                            WechatSubmitOrderResDto wechatSubmitOrderResDto = (WechatSubmitOrderResDto) t;
                            // A null order result ends the flow without any message.
                            if (wechatSubmitOrderResDto != null) {
                                // Copies the server-signed order fields into a WeChat PayReq field
                                // by field. extData sends a fixed tag along with the request.
                                PayReq request = new PayReq();
                                request.appId = wechatSubmitOrderResDto.getAppid();
                                request.partnerId = wechatSubmitOrderResDto.getPartnerid();
                                request.prepayId = wechatSubmitOrderResDto.getPrepayid();
                                request.packageValue = wechatSubmitOrderResDto.getPackage_();
                                request.nonceStr = wechatSubmitOrderResDto.getNoncestr();
                                request.timeStamp = wechatSubmitOrderResDto.getTimestamp();
                                request.sign = wechatSubmitOrderResDto.getSign();
                                request.extData = "INFORMATION_REWARD";
                                // Uses the shared WeChat API object on the application and shows a
                                // toast if WeChat is absent.
                                if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                                    JalvevelApplication.wxApi.sendReq(request);
                                } else {
                                    showToast("请安装微信后重试!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg, int errorCode) {
                            showToast(msg);
                        }
                    }));
        }
    }

    private void showToast(String msg){
        ToastUtils.show(this, msg);
    }

    /**
     * Views of the reward popup. They are null until the first reward popup is built, and each
     * rebuild replaces them.
     */
    private RadioGroup priceLineOneGroup;
    private RadioGroup priceLineTwoGroup;
    private EditText priceEditText;
    private TextView switchOtherPriceText;
    private TextView switchSettledPriceText;
    private RelativeLayout editablePriceLayout;
    private RelativeLayout settledPriceLayout;
    private Button openRewardButton;

    /**
     * Per onCheckedChanged, the first three ids are in row one and the last three in row two.
     */
    private int[] priceButtonIds = new int[]{R.id.information_appreciate_price_rb_1, R.id.information_appreciate_price_rb_2, R.id.information_appreciate_price_rb_3
            ,R.id.information_appreciate_price_rb_4, R.id.information_appreciate_price_rb_5, R.id.information_appreciate_price_rb_6};
    /**
     * Default amounts in yuan, paired by index with priceButtonIds and overwritten by
     * loadRewardPrices.
     */
    private String[] priceValues = new String[]{"5", "20", "50", "80", "100", "200"};

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two rows are separate RadioGroups, so any change to a button in one row clears the
        // other row. isChecked is not consulted, so an uncheck triggers the clearing too.
        switch (buttonView.getId()) {
            case R.id.information_appreciate_price_rb_1:
                priceLineTwoGroup.clearCheck();
                break;

            case R.id.information_appreciate_price_rb_2:
                priceLineTwoGroup.clearCheck();
                break;

            case R.id.information_appreciate_price_rb_3:
                priceLineTwoGroup.clearCheck();
                break;

            case R.id.information_appreciate_price_rb_4:
                priceLineOneGroup.clearCheck();
                break;

            case R.id.information_appreciate_price_rb_5:
                priceLineOneGroup.clearCheck();
                break;

            case R.id.information_appreciate_price_rb_6:
                priceLineOneGroup.clearCheck();
                break;

            default:
                break;
        }
    }
}
