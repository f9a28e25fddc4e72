/*
 * Shows one item's detail page, passed in through the intent, by loading its URL in an embedded
 * AgentWeb view. It also lets the user favorite or unfavorite the item, share it to WeChat or
 * Weibo, report non-official items, and pay a reward through WeChat Pay. onCreate reads the
 * serialized detail and the official flag, sets the toolbar icons and starts fetching reward
 * amounts; those amounts overwrite priceOptions, which the reward popup reads each time it is
 * built. Both popups come from BasePopupWindow and route their view wiring through getChildView,
 * keyed by layout id. Every request subscription goes into one CompositeSubscription, which is
 * cleared in onDestroy.
 */
package com.jalvevel.med.eda.main;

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

import rx.subscriptions.CompositeSubscription;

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
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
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
 * Acts as the check listener for the six reward radio buttons and as the child-view callback for
 * both popups, so one instance wires everything.
 */
public class EDAHotDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BasePopupWindow.ChildViewCallback {
    private LinearLayout webContainer;
    private AgentWeb agentWeb;
    private BasePopupWindow sharePopup;
    private EDAHotDetailResDto detail;
    /**
     * Holds -1 when the OFFICIAL_FLAG extra is absent; only the value 1 is treated as official,
     * and every comparison auto-unboxes this Integer.
     */
    private Integer officialFlag;

    /**
     * Read once in onCreate and passed as the first argument of every backend call in this
     * activity.
     */
    private String appToken;
    /**
     * Collects every request subscription; it is cleared in onDestroy so pending callbacks do not
     * reach a destroyed activity.
     */
    private CompositeSubscription disposables;

    /**
     * Rebuilt whenever it is not showing, so the reward views stored in the fields below always
     * belong to the latest popup.
     */
    private BasePopupWindow appreciatePopup;

    private LinearLayout openRewardLayout;
    private RadioGroup lineOneGroup;/**一行价格选项*/
    private RadioGroup lineTwoGroup;/**二行价格选项*/
    private RelativeLayout editablePriceLayout;/**可编辑金额布局*/
    private RelativeLayout settledPriceLayout;/**预设值金额布局*/
    private TextView switchSettledPriceView;/**预设值切换点*/
    private TextView switchOtherPriceView;/**其他金额切换点*/
    private EditText editablePriceEdit;/**可编辑金额*/
    private Button submitRewardButton;/**前往打赏按钮*/
    /**
     * Order matters: index i here pairs with priceOptions[i]. rb_1 to rb_3 form the first row and
     * rb_4 to rb_6 the second, as onCheckedChanged shows.
     */
    private int[] priceButtonIds = {
            R.id.information_appreciate_price_rb_1,
            R.id.information_appreciate_price_rb_2,
            R.id.information_appreciate_price_rb_3,
            R.id.information_appreciate_price_rb_4,
            R.id.information_appreciate_price_rb_5,
            R.id.information_appreciate_price_rb_6
    };/**选项按钮rbid*/
    /**
     * Defaults, overwritten position by position with server amounts. For example, a server list
     * [10, 30] turns this array into "10", "30", "50", "80", "100", "200".
     */
    private String[] priceOptions = {
            "5",
            "20",
            "50",
            "80",
            "100",
            "200"
    };/**具体选项值*/

    /**
     * Stays null until the price request succeeds; the reward entry ignores clicks while it is
     * null or while its money array is null or empty.
     */
    private InformationRewardPricesResDto rewardPrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_detail);

        // The same key is read again in onCreate for the cookie sync below.
        appToken = (String) SpUtils.get(this, "APP_TOKEN", "");

        disposables = new CompositeSubscription();

        // The activity needs this extra, because the title, URL and collect status are read from
        // it without a null check.
        detail = (EDAHotDetailResDto) getIntent().getSerializableExtra("EDA_HOT_DETAIL");
        // Defaults to -1 when the extra is missing, which the code treats as non-official.
        officialFlag = getIntent().getIntExtra("OFFICIAL_FLAG", -1);

        //初始化视图
        openRewardLayout = (LinearLayout) findViewById(R.id.open_reward_layout);

        //初始化标题和按钮
        setBackBtn(true);
        setCollect();
        setShare();
        setBarTitle(detail.getTitle());
        //--收藏图标--
        if (detail.getCollectStatus() == 0) {
            // A collect status of 0 shows the not-collected icon and 1 shows the collected one;
            // any other value sets neither icon here.
            setCollect(R.drawable.med_info_not_collect);
        } else if (detail.getCollectStatus() == 1) {
            setCollect(R.drawable.med_info_collected);
        }
        //--分享图标--
        if (officialFlag == 1) {
            // Official items get a plain share icon, while others get a "more" icon because their
            // popup also offers the report action.
            setShare(R.drawable.share_med_info_icon);
        } else {
            setShare(R.drawable.eda_detail_more);
        }

        webContainer = (LinearLayout) findViewById(R.id.drug_detail_root);

        // Puts the stored token into the cookie store for the page URL before loading, so the
        // first page request can carry it.
        AgentWebConfig.syncCookie(detail.getUrl(), (String) SpUtils.get(this, "APP_TOKEN", ""));
        // Fills webContainer with the web view (-1 is MATCH_PARENT for both sides), adds the
        // default progress indicator and starts loading the detail URL.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(detail.getUrl());

        // These settings are applied after go() has been called on the page.
        agentWeb.getAgentWebSettings().getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);//将图片调整到适应webview的大小
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // Starts the price fetch now, so the amounts are usually ready by the time the user opens
        // the reward popup.
        loadRewardPrices();
    }

    /**
     * 加载打赏价格选项
     */
    private void loadRewardPrices() {
        // Results are delivered on the main thread, so onSuccess can write the shared price fields
        // without extra synchronization.
        disposables.add(RetrofitHelper.createApi(BackendApi.class).getMedinfoRewardPrices(appToken)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<InformationRewardPricesResDto>>(this, false) {
                    @Override
                    public void onSuccess(Object o) {
                        // The subscriber passes the payload as Object, so it is cast back to the
                        // price DTO here.
                        rewardPrices = (InformationRewardPricesResDto) o;
                        if (rewardPrices != null) {
                            if (rewardPrices.getMoney() != null && rewardPrices.getMoney().length > 0) {

                                // Copies each server amount, as a string, into the option slot
                                // with the same index.
                                for (int i = 0; i < rewardPrices.getMoney().length; i++) {
                                    priceOptions[i] = rewardPrices.getMoney()[i] + "";
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {

                    }
                }));
    }


    @Override
    public void onShareClicked() {
        super.onShareClicked();
        // Opens the bottom share sheet, or does nothing if it is already showing.
        showSharePopup();
    }

    @Override
    public void onCollectClicked() {
        // The local collect status picks the request: 0 adds a favorite, and any other value
        // deletes it.
        super.onCollectClicked();
        //未收藏
        if (detail.getCollectStatus() == 0) {
            // Identifies the item by its learning id with type 3; the publisher label depends only
            // on whether officialFlag is 1.
            AddFavoriteReqDto req = new AddFavoriteReqDto();
            req.setFkId(detail.getLearningId());
            req.setOfficial(officialFlag);
            req.setPublisher(officialFlag == 1 ? "官方" : "用户");
            req.setType(3);
            req.setTitle(detail.getTitle());
            disposables.add(RetrofitHelper.createApi(BackendApi.class).
                    addFavorite(appToken, req)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult>(this, true) {
                        @Override
                        public void onSuccess(Object o) {
                            // The icon and local status change only on success, so a failed call
                            // leaves both untouched and the next tap picks the same branch again.
                            setCollect(R.drawable.med_info_collected);
                            detail.setCollectStatus(1);
                            ToastUtils.show(EDAHotDetailActivity.this, "收藏成功");
                        }

                        @Override
                        public void onFailure(String s, int i) {
                            ToastUtils.show(EDAHotDetailActivity.this, s);
                        }

                        @Override
                        public void onTokenExpired() {
                            // An expired token sends the user to verify-code login and closes this
                            // page.
                            startActivity(new Intent(EDAHotDetailActivity.this, LoginWithVerifyCodeActivity.class));
                            finish();
                        }
                    }));
        } else {//已收藏
            // Deletion needs only the learning id and the same type 3 used when adding.
            MyCollectionDelReqDto req = new MyCollectionDelReqDto();
            req.setFkId(detail.getLearningId());
            req.setType(3);
            disposables.add(RetrofitHelper.createApi(BackendApi.class).
                    deleteFavorite(appToken, req)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<ResponseResult>(this, true) {
                        @Override
                        public void onSuccess(Object o) {
                            setCollect(R.drawable.med_info_not_collect);
                            detail.setCollectStatus(0);
                            ToastUtils.show(EDAHotDetailActivity.this, "取消收藏成功");
                        }

                        @Override
                        public void onFailure(String s, int i) {
                            ToastUtils.show(EDAHotDetailActivity.this, s);
                        }

                        @Override
                        public void onTokenExpired() {
                            startActivity(new Intent(EDAHotDetailActivity.this, LoginWithVerifyCodeActivity.class));
                            finish();
                        }
                    }));
        }
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the activity's own onResume, which keeps it in step with
        // the lifecycle calls in onPause and onDestroy.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Set again on every resume, replacing the previous listener; it opens the popup only
        // after prices have loaded with at least one amount.
        openRewardLayout.setOnClickListener((v) -> {
            if (rewardPrices != null) {
                if (rewardPrices.getMoney() != null) {
                    if (rewardPrices.getMoney().length > 0) {
                        showAppreciatePopup();
                    }
                }
            }
        });
    }

    private void showAppreciatePopup() {
        // A popup is built only when none is showing, so each opening rebuilds it and getChildView
        // reapplies the current priceOptions labels.
        if (appreciatePopup == null || !appreciatePopup.isShowing()) {
            // This inflated copy is used only to measure a width and height; the popup itself is
            // given the layout id.
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_appreciated_layout, null);
            ViewUtils.measure(contentView);
            appreciatePopup = new BasePopupWindow.Builder(this)
                    .setLayoutRes(R.layout.popup_window_appreciated_layout)
                    .setWidthHeight(contentView.getMeasuredWidth(), contentView.getMeasuredHeight())
                    .setDimAmount(0.5F)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Centered over the web container, with the background dimmed by half.
            appreciatePopup.showAtLocation(webContainer, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the toolbar back button.
        handleBack();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        handleBack();
    }

    private void handleBack() {
        if (agentWeb != null) {
            // Back first walks the web page history; the activity closes only when the web view
            // has no step to go back.
            if (!agentWeb.back()) {
                finish();
            }
        }
    }

    private void showSharePopup() {
        if (sharePopup == null || !sharePopup.isShowing()) {
            // Measured only for height, because the share sheet always spans the full width.
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_eda, null);
            ViewUtils.measure(contentView);
            sharePopup = new BasePopupWindow.Builder(this)
                    .setLayoutRes(R.layout.popup_window_eda)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                    .setDimAmount(0.5F)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Anchored to the bottom of the web container as a sheet.
            sharePopup.showAtLocation(webContainer, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down first; pending requests are then dropped once the activity is
        // destroyed.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void onPause() {
        // Pauses the web view along with the activity, matching the resume call in onResume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    private String buildShareText() {
        // Text used only for Weibo, built from the title, the publisher and the page URL after a
        // fixed prefix.
        return "推荐 " + detail.getTitle() + " | " + detail.getPublisher() + "\n分享自 @示例 " + detail.getUrl();
    }

    private UMImage buildShareImage() {
        // Uses the item's thumbnail as the image attached to the Weibo share.
        return new UMImage(this, detail.getThumb());
    }

    /**
     * Shares the page as a web card; platform 1 targets a WeChat chat and any other value targets
     * WeChat Moments. The share runs only if WeChat is installed, otherwise a toast appears.
     */
    private void shareToWechat(int platform) {
        UMWeb umWeb = new UMWeb(detail.getUrl());
        umWeb.setTitle(detail.getTitle());//标题
        umWeb.setThumb(new UMImage(this, detail.getThumb()));  //缩略图
        umWeb.setDescription("来自示例APP");//描述
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(EDAHotDetailActivity.this)
                    .withMedia(umWeb)
                    .setPlatform(platform == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showToast("请安装微信后重试！");
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // One callback serves both popups, so the layout id decides which set of views to wire.
        if (layoutResId == R.layout.popup_window_eda) {
            LinearLayout shareWechatFriendBtn = (LinearLayout) view.findViewById(R.id.ll_share_wechat_friend);
            LinearLayout shareWechatCommunityBtn = (LinearLayout) view.findViewById(R.id.ll_share_wechat_community);
            LinearLayout shareWeiboBtn = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
            LinearLayout shareCancelBtn = (LinearLayout) view.findViewById(R.id.ll_share_cancel);
            LinearLayout edaReportBtn = (LinearLayout) view.findViewById(R.id.ll_eda_report);

            //官方内容不显示举报
            if (officialFlag == 1) {
                edaReportBtn.setVisibility(View.GONE);
            } else {
                edaReportBtn.setVisibility(View.VISIBLE);
            }
            shareWechatFriendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1 selects a WeChat chat in shareToWechat.
                    shareToWechat(1);
                    if (sharePopup != null) {
                        sharePopup.dismiss();
                    }
                }
            });
            shareWechatCommunityBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 2 selects WeChat Moments, since any value other than 1 does.
                    shareToWechat(2);
                    if (sharePopup != null) {
                        sharePopup.dismiss();
                    }
                }
            });
            shareWeiboBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //调用微博客户端
                    if (UMShareAPI.get(EDAHotDetailActivity.this).isInstall(EDAHotDetailActivity.this, SHARE_MEDIA.SINA)) {
                        new ShareAction(EDAHotDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .withText(buildShareText())
                                .withMedia(buildShareImage())
                                .share();
                    } else {
                        ToastUtils.show(EDAHotDetailActivity.this, "请安装新浪微博客户端！");
                    }
                    // The sheet closes whether or not the share was started.
                    if (sharePopup != null) {
                        sharePopup.dismiss();
                    }
                }
            });

            shareCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharePopup != null) {
                        sharePopup.dismiss();
                    }
                }
            });
            edaReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report screen with the item's title and learning id.
                    Intent intent = new Intent(EDAHotDetailActivity.this, EDAReportActivity.class);
                    intent.putExtra("EDA_TITLE", detail.getTitle());
                    intent.putExtra("EDA_ID", detail.getLearningId());
                    startActivity(intent);
                    if (sharePopup != null) {
                        sharePopup.dismiss();
                    }
                }
            });
        } else if (layoutResId == R.layout.popup_window_appreciated_layout) {
            // Labels come from priceOptions at build time. For example, index 1 reads "20元" with
            // the defaults.
            RadioButton[] priceButtons = new RadioButton[priceButtonIds.length];

            // Each button gets this activity as its check listener before the group fields are
            // assigned; changing the label does not trigger that listener.
            for (int i = 0; i < priceButtonIds.length; i++) {
                priceButtons[i] = (RadioButton) view.findViewById(priceButtonIds[i]);
                priceButtons[i].setOnCheckedChangeListener(this);
                priceButtons[i].setText(priceOptions[i] + "元");
            }
            lineOneGroup = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_one_rg);
            lineTwoGroup = (RadioGroup) view.findViewById(R.id.information_appreciate_price_line_two_rg);
            editablePriceLayout = (RelativeLayout) view.findViewById(R.id.editable_price_layout);
            settledPriceLayout = (RelativeLayout) view.findViewById(R.id.settled_price_layout);
            switchOtherPriceView = (TextView) view.findViewById(R.id.switch_other_price_tv);
            switchSettledPriceView = (TextView) view.findViewById(R.id.switch_settled_price_tv);
            editablePriceEdit = (EditText) view.findViewById(R.id.information_appreciate_price_et);
            // Limits the custom amount field through DecimalInputFilter configured with
            // setDigits(5).
            editablePriceEdit.setFilters(new InputFilter[]{new DecimalInputFilter().setDigits(5)});
            //为预设值切换按钮设置点击事件
            switchSettledPriceView.setOnClickListener((v_) -> {
                // Returning to the presets hides the custom field and closes the keyboard if it is
                // open.
                settledPriceLayout.setVisibility(View.VISIBLE);
                editablePriceLayout.setVisibility(View.GONE);
                if (KeyboardUtils.isKeyboardShowing(editablePriceEdit)) {
                    KeyboardUtils.hideKeyboard(editablePriceEdit);
                }
            });
            //为其他金额切换按钮设置点击事件
            switchOtherPriceView.setOnClickListener((v_) -> {
                // Shows the custom field; the keyboard is not opened here.
                settledPriceLayout.setVisibility(View.GONE);
                editablePriceLayout.setVisibility(View.VISIBLE);
            });
            //为提交按钮设置点击事件
            submitRewardButton = (Button) view.findViewById(R.id.open_reward_page_btn);
            submitRewardButton.setOnClickListener((v_) -> {
                // Any press of the submit button closes the popup first, before the amount is
                // checked.
                if (appreciatePopup != null && appreciatePopup.isShowing()) {
                    appreciatePopup.dismiss();
                }
                //预设值操作
                if (settledPriceLayout.getVisibility() == View.VISIBLE) {
                    // -1 means a group has nothing checked; with both groups empty, no request is
                    // made.
                    if (lineOneGroup.getCheckedRadioButtonId() == -1 && lineTwoGroup.getCheckedRadioButtonId() == -1) {
                        showToast("请选择打赏金额！");
                    } else {
                        //第一排已选中
                        if (lineOneGroup.getCheckedRadioButtonId() != -1) {
                            // Maps the checked view id back to an index in priceButtonIds to read
                            // the amount. For example, rb_3 checked gives index 2 and "50" with
                            // the defaults.
                            int index = -1;//点击的下标
                            for (int i = 0; i < priceButtonIds.length; i++) {
                                if (lineOneGroup.getCheckedRadioButtonId() == priceButtonIds[i]) {
                                    index = i;
                                    break;
                                }
                            }
                            // If no id matches, the price stays empty and submitReward rejects it
                            // with a toast.
                            String price = "";
                            if (index != -1) {
                                price = priceOptions[index];
                            }
                            submitReward(price);
                            if (appreciatePopup != null) {
                                appreciatePopup.dismiss();
                            }
                            //第二排已选中
                        } else if (lineTwoGroup.getCheckedRadioButtonId() != -1) {
                            int index = -1;//点击的下标
                            for (int i = 0; i < priceButtonIds.length; i++) {
                                if (lineTwoGroup.getCheckedRadioButtonId() == priceButtonIds[i]) {
                                    index = i;
                                    break;
                                }
                            }
                            String price = "";
                            if (index != -1) {
                                price = priceOptions[index];
                            }
                            submitReward(price);
                            if (appreciatePopup != null) {
                                appreciatePopup.dismiss();
                            }
                        }
                    }
                    //编辑操作
                } else if (editablePriceLayout.getVisibility() == View.VISIBLE) {
                    // A custom amount must be greater than 0 and at most 200. For example, "0" and
                    // "250" are rejected with different toasts, while "200" passes.
                    String priceStr = editablePriceEdit.getText().toString();
                    if (TextUtils.isEmpty(priceStr) || Double.parseDouble(priceStr) <= 0) {
                        showToast("请输入正确金额！");
                    } else if (Double.parseDouble(priceStr) > 200) {
                        showToast("赞赏金额不可超过200元！");
                    } else {
                        submitReward(editablePriceEdit.getText().toString());
                    }
                }
            });
        }

    }

    /**
     * 提交打赏订单并启动微信支付
     */
    private void submitReward(String amount) {
        // An empty amount stops here with a toast, and no order request is sent.
        if (TextUtils.isEmpty(amount)) {
            showToast("请选择打赏金额！");
        } else {
            // Builds the order for this item with fkType 3 and the amount converted to a Double.
            RewardReqDto req = new RewardReqDto();
            req.setFkId(detail.getLearningId());
            req.setFkType(3);
            req.setMoney(Double.valueOf(amount));
            //启动微信支付
            disposables.add(RetrofitHelper.createApi(BackendApi.class).submitRewardOrderV2(appToken, req)
                    .compose(RxJavaHelper.observeOnMainThread()).subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(this, false) {
                        @Override
                        public void onSuccess(Object o) {
                            WechatSubmitOrderResDto wechatSubmitOrderBean = (WechatSubmitOrderResDto) o;
                            if (wechatSubmitOrderBean != null) {
                                PayReq request = new PayReq();
                                request.appId = wechatSubmitOrderBean.getAppid();
                                request.partnerId = wechatSubmitOrderBean.getPartnerid();
                                request.prepayId = wechatSubmitOrderBean.getPrepayid();
                                request.packageValue = wechatSubmitOrderBean.getPackage_();
                                request.nonceStr = wechatSubmitOrderBean.getNoncestr();
                                request.timeStamp = wechatSubmitOrderBean.getTimestamp();
                                request.sign = wechatSubmitOrderBean.getSign();
                                // A fixed tag is sent along with the payment request in extData.
                                request.extData = "INFORMATION_REWARD";
                                // Uses the app-wide WeChat API object, and only when WeChat is
                                // installed.
                                if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                                    JalvevelApplication.wxApi.sendReq(request);
                                } else {
                                    showToast("请安装微信后重试!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(String s, int i) {
                            // Shows the server's error message for a failed order request.
                            showToast(s);
                        }
                    }));
        }
    }

    private void showToast(String info) {
        ToastUtils.show(this, info);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Keeps the two rows acting as one choice: a state change on a first-row button clears the
        // second row, and one on a second-row button clears the first. The checked flag itself is
        // not read.
        switch (compoundButton.getId()) {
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
        }
    }
}
