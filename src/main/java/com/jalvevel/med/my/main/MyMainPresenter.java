/*
 * Drives the personal main page. loadProfile fetches the profile, caches it in the profile field,
 * copies many of its fields to SpUtils and hands it to the view. Sign-in, avatar and nickname
 * changes and the focus click then read or edit that cached profile, so they rely on a successful
 * load having happened first. Most click handlers record a Umeng event and forward to a view show
 * method. Network requests join a CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.my.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.my.data.MyUserCallbacks;
import com.jalvevel.med.my.data.ProfileRepository;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.MySignResDto;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

/**
 * Listens to user actions from the UI ({@link RevisedMyMainFragment}), retrieves the data and updates the
 * UI as required.
 */
public class MyMainPresenter implements MyMainContract.MyMainPresenterContract {

    private rx.subscriptions.CompositeSubscription subscriptions;
    private final MyMainContract.MyMainView view;
    private final ProfileRepository repository;
    /**
     * Set only from a non-null loadProfile result. onSignClick, onFocusClick and
     * onAvatarNickChanged use it without a null check.
     */
    private MyProfileResDto profile;
    private final Context context;


    public MyMainPresenter(MyMainContract.MyMainView view, ProfileRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;

        view.setPresenter(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() drops pending requests while keeping the composite usable for the next
        // loadProfile or sign request.
        subscriptions.clear();
    }

    @Override
    public void onUserHomeClick() {
        view.showUserHomePage();
    }

    @Override
    public void onSignClick(View origin,int signCount) {
        MobclickAgent.onEvent(context, "mypage_sign");
        // The sign state is read from the clicked label's current text, not from the cached
        // profile.
        final TextView signTxt = (TextView) origin;
        // Only a label equal to the unsigned text starts a sign request; any other text opens the
        // check-in page with the given count.
        if ((signTxt.getText().toString().equals(context.getString(R.string.yz_unsigned_txt)))) {
            subscriptions.add(repository.fetchSign(context, new MyUserCallbacks.SignCallback() {
                @Override
                public void onSuccess(MySignResDto signResDto) {
                    // On success the label and cached profile are updated locally instead of
                    // reloading: todaySign becomes 1 and the point text goes up by one, e.g. "15"
                    // becomes "16".
                    signTxt.setText(context.getString(R.string.yz_signed_txt));
                    profile.setTodaySign(1);
                    if (!TextUtils.isEmpty(profile.getPoint())) {
                        profile.setPoint(String.valueOf(Integer.parseInt(profile.getPoint()) + 1));//签到后积分加1
                    }
                    view.showData(profile); // Refresh data
                    // The sign count from the sign response overwrites the SIGN_COUNT value that
                    // loadProfile saved.
                    SpUtils.put(context, "SIGN_COUNT", signResDto.getSignCount());
                }

                @Override
                public void onFailure(String msg) {
                    view.showErrorMsg(msg);
                }
            }));
        } else {
            view.showCheckInPage(signCount);
        }
    }

    @Override
    public void onPrivateLetterClick() {
        view.showMyPrivateLetterPage();
    }

    @Override
    public void onSettingClick() {
        MobclickAgent.onEvent(context, "mypage_setting");
        view.showSettingPage();
    }



    @Override
    public String getSignText(int sign) {
        // Matches isSigned: 0 gives the unsigned label and any other value gives the signed label.
        return sign == 0 ? context.getString(R.string.yz_unsigned_txt) : context.getString(R.string.yz_signed_txt);
    }

    @Override
    public void onCertificateClick(int userVerifyFlag) {
        MobclickAgent.onEvent(context, "mypage_attest");
        view.showMyCertificatePage(userVerifyFlag);
    }

    @Override
    public void onWalletClick() {
        MobclickAgent.onEvent(context, "mypage_wallet");
        view.showMyAccountPage();
    }

    @Override
    public boolean isSigned(int flag) {
        return flag == 0 ? false : true;
    }

    @Override
    public void onPublishClick(int speakerFlag) {
        MobclickAgent.onEvent(context, "mypage_release");
        view.showPublishManagePage(speakerFlag);
    }

    @Override
    public void onFootprintClick() {
        MobclickAgent.onEvent(context, "mypage_browserecord");
        view.showMyFootprintPage();
    }

    @Override
    public void onPurchasedClick() {
        MobclickAgent.onEvent(context, "mypage_purchasedcontent");
        view.showMyPurchasedContentPage();
    }

    @Override
    public void onCollectionClick() {
        MobclickAgent.onEvent(context, "mypage_mycollection");
        view.showMyCollectionPage();
    }

    @Override
    public void onFocusClick() {
        MobclickAgent.onEvent(context, "mypage_myattention");
        // Uses the user id of the cached profile, so a profile must already be loaded.
        view.showMyFocusPage(profile.getUserId());
    }

    @Override
    public void loadProfile() {
        subscriptions.add(repository.fetchProfile(context, new MyUserCallbacks.ProfileCallback() {
            @Override
            public void onSuccess(MyProfileResDto profileResDto) {
                if (profileResDto != null) {
                    // The cache is replaced only on a non-null result; a null result shows the
                    // empty page and keeps the previous cache.
                    profile = profileResDto;
                    SpUtils.put(context, "UER_FLAG", profileResDto.getFlag());
                    SpUtils.put(context, "USER_ID", profileResDto.getUserId());
                    // String fields go through StringHelper.nullToEmpty before they are stored.
                    SpUtils.put(context, "UER_NICKNAME", StringHelper.nullToEmpty(profileResDto.getNickname()));
                    SpUtils.put(context, "WEIXIN_OPENID", StringHelper.nullToEmpty(profileResDto.getOpenid()));
                    SpUtils.put(context, "SIGN_COUNT", profileResDto.getSignCount());
                    SpUtils.put(context, "USER_DEPOSIT", StringHelper.nullToEmpty(profileResDto.getDeposit()));
                    SpUtils.put(context, "USER_MONEY", StringHelper.nullToEmpty(profileResDto.getMoney()));
                    SpUtils.put(context, "USER_SALE", StringHelper.nullToEmpty(profileResDto.getSale()));
                    SpUtils.put(context, "WEIXIN_NICKNAME", StringHelper.nullToEmpty(profileResDto.getWxnickname()));
                    SpUtils.put(context, "WEIXIN_AVATAR", StringHelper.nullToEmpty(profileResDto.getWxavatar()));
                    SpUtils.put(context, "USER_AVATAR", StringHelper.nullToEmpty(profileResDto.getAvatar()));
                    // Numeric fields fall back to 0 for pwd and 0L for liveId when they are null.
                    SpUtils.put(context, "USER_PWD", profileResDto.getPwd() == null ? 0 : profileResDto.getPwd().intValue());
                    SpUtils.put(context, "OFFICIAL_LIVE_ID", profileResDto.getLiveId() == null ? 0L : profileResDto.getLiveId().longValue());
                    view.showData(profileResDto);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public String valueOrZero(String value) {
        // For example, null or "" gives "0", while "12" is returned unchanged.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    @Override
    public void onAvatarNickChanged(String avatar, String nickName) {
        // The cached profile is patched and redrawn locally, with no network request.
        profile.setNickname(nickName);
        profile.setAvatar(avatar);
        view.showData(profile);
    }
}
