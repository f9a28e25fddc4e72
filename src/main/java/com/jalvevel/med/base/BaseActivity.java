/*
 * Base activity that screens extend. It fixes portrait orientation with no window title, swaps in
 * size-scaled resources, reports resume and pause to MobclickAgent, and closes itself when a
 * logout broadcast arrives. It also drives a shared title bar: the set* helpers look up bar views
 * by id in the current content view, show them, and route their clicks to onClick, which
 * dispatches to overridable hooks. Starts and finishes go through overloads that add a slide
 * animation unless told not to. The receiver registered in onCreate is unregistered in onDestroy,
 * so the two must stay paired.
 */
package com.jalvevel.med.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.view.AutoSizeResources;
import com.jalvevel.med.view.DesignSpec;
import com.jalvevel.med.view.StatusBarUtil;

public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener {
    /**
     * Simple name of the runtime subclass, so each subclass gets its own tag without declaring
     * one.
     */
    public final String TAG = getClass().getSimpleName();
    public LinearLayout lv_bar_title_back, lv_bar_title_collect, lv_bar_title_mission_detail_layout, lv_bar_title_share;

    public TextView tv_bar_title_mission_detail_layout, tv_bar_title_title;
    private ImageView iv_bar_title_user;
    public ImageView iv_bar_title_collect, iv_bar_title_share;
    private LinearLayout lv_bar_title_user;
    /**
     * APP全局类
     **/
    public JalvevelApplication appBean;
    public boolean isPermitted = false;
    private ReceiveBroadCast mReceiveBroadCast;
    /**
     * Cached resources wrapper; stays null when getAutoSize returns null, and then the platform
     * resources are returned instead.
     */
    private Resources mResources;
    public RelativeLayout mTittleRootLayout;
    public View mDividerView;
    public boolean isPermitted() {
        return isPermitted;
    }

    public void setPermitted(boolean permitted) {
        isPermitted = permitted;
    }

    @Override
    public Resources getResources() {
        // Built lazily on the first call and reused afterwards; if getAutoSize returns null
        // nothing is cached, so this check repeats on every call and super's resources are
        // returned.
        if (mResources == null) {
            DesignSpec autoSize = getAutoSize();
            if (autoSize != null) {
                mResources = new AutoSizeResources(super.getResources(), autoSize);
            }
        }
        return mResources != null ? mResources : super.getResources();
    }

    @Nullable
    protected DesignSpec getAutoSize() {
        return new DesignSpec(360.0F, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so subclasses should call
        // setContentView only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appBean = JalvevelApplication.getInstance();
        mReceiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        // Only the logout action is listened for; every instance still alive registered its own
        // receiver, so each one runs ReceiveBroadCast and finishes.
        filter.addAction(Config.LOGOUT_FLAG);
        registerReceiver(mReceiveBroadCast, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause of any subclass is reported here, so subclasses need not call
        // MobclickAgent themselves.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four title-bar ids are handled; clicks from any other view that uses this
        // listener are ignored unless a subclass overrides onClick.
        if (v.getId() == R.id.lv_bar_title_back) {
            // Goes through the overridden finish(), so the back button closes the screen with the
            // slide-out animation.
            finish();
        } else if (v.getId() == R.id.lv_bar_title_share) {
            onShareClicked();
        } else if (v.getId() == R.id.lv_bar_title_collect) {
            onCollectClicked();
        } else if (v.getId() == R.id.lv_bar_title_mission_detail_layout) {
            onRightTxtClicked();
        }
    }


    /**
     * 当标题右边控件被点击时调用，如果子类有需求可通过重写该方法来加以处理
     */
    public void onRightTxtClicked() {

    }

    /**
     * 当标题右边控件被点击时调用，如果子类有需求可通过重写该方法来加以处理
     */
    public void onCollectClicked() {

    }

    /**
     * 当标题右边控件被点击时调用，如果子类有需求可通过重写该方法来加以处理
     */
    public void onShareClicked() {

    }

    /**
     * 当标题左边控件被点击时调用，如果子类有需求可通过重写该方法来加以处理
     */
    public void onBackClicked() {

    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity call on this activity gets the slide-in animation; call the
        // two-argument form with false to skip it.
        startActivity(intent, true);
    }

    public void startActivity(Intent intent, boolean isTransition) {
        super.startActivity(intent);
        if (isTransition) {
            // overridePendingTransition has to follow startActivity or finish directly to apply to
            // that transition.
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, true);
    }

    public void startActivityForResult(Intent intent, int requestCode,
                                       boolean isTransition) {
        super.startActivityForResult(intent, requestCode);
        if (isTransition) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void finish() {
        // Every plain finish, including the one in ReceiveBroadCast, is animated; use
        // finish(false) for an instant close.
        finish(true);
    }

    public void finish(boolean isTransition) {
        super.finish();
        if (isTransition) {
            // Reverse direction of the start animation, so the closing screen slides out to the
            // right.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /**
     * Uses the colorAccent resource, resolved to a color value before it is passed on.
     */
    protected void SetStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Takes a resolved color value, not a resource id.
     */
    protected void SetStatusBarColor(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
    }

    protected void SetTranslanteBar() {
        StatusBarUtil.setTranslucentBar(this);
    }

    /**
     * 用于设置后退按钮是否可见
     *
     * @param viewVisible View.INVISIBLE    View.GONE     View.VISIBLE
     */
    public void setBackView(int viewVisible) {
        // Each title-bar setter looks its view up again by id, so it works only after
        // setContentView with a layout that contains the title bar; if the id is missing,
        // findViewById returns null and the next call throws.
        lv_bar_title_back = (LinearLayout) findViewById(R.id.lv_bar_title_back);
        lv_bar_title_back.setVisibility(viewVisible);
    }


    /**
     * 设置后退按钮的点击处理，点击后关闭页面
     */
    public void setBackBtn() {
        lv_bar_title_back = (LinearLayout) findViewById(R.id.lv_bar_title_back);
        // Registers this activity as listener, so a tap reaches onClick and closes the screen.
        lv_bar_title_back.setOnClickListener(this);

    }

    /**
     * 设置后退按钮的点击处理，点击后调用 onBackClicked
     */
    public void setBackBtn(final boolean isShowSmartBar) {
        // Unlike setBackBtn(), the click goes to onBackClicked, which does nothing unless a
        // subclass overrides it.
        lv_bar_title_back = (LinearLayout) findViewById(R.id.lv_bar_title_back);
        lv_bar_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
    }

    /**
     * 设置bar标题
     *
     * @param str
     */
    public void setBarTitle(String str) {
        tv_bar_title_title = (TextView) findViewById(R.id.tv_bar_title_title);
        tv_bar_title_title.setText(str);
    }

    /**
     * 设置右边的标题
     *
     * @param str
     */
    public void setRightTxt(String str) {
        // The right-side block is made visible and wired to onClick, which calls
        // onRightTxtClicked.
        lv_bar_title_mission_detail_layout = (LinearLayout) findViewById(R.id.lv_bar_title_mission_detail_layout);
        tv_bar_title_mission_detail_layout = (TextView) findViewById(R.id.tv_bar_title_mission_detail_layout);
        lv_bar_title_mission_detail_layout.setVisibility(View.VISIBLE);
        lv_bar_title_mission_detail_layout.setOnClickListener(this);
        tv_bar_title_mission_detail_layout.setText(str);
    }

    /**
     * 设置分享
     */
    public void setShare() {
        lv_bar_title_share = (LinearLayout) findViewById(R.id.lv_bar_title_share);
        // The icon view is kept in a public field so subclasses can change it later; this overload
        // leaves the layout's default image.
        iv_bar_title_share = (ImageView) findViewById(R.id.iv_bar_title_share);
        lv_bar_title_share.setVisibility(View.VISIBLE);
        lv_bar_title_share.setOnClickListener(this);
    }

    public void setShare(int res) {
        lv_bar_title_share = (LinearLayout) findViewById(R.id.lv_bar_title_share);
        iv_bar_title_share = (ImageView) findViewById(R.id.iv_bar_title_share);
        lv_bar_title_share.setVisibility(View.VISIBLE);
        lv_bar_title_share.setOnClickListener(this);
        // res is a drawable resource id.
        iv_bar_title_share.setImageResource(res);
    }

    /**
     * 设置收藏点赞
     */
    public void setCollect() {
        lv_bar_title_collect = (LinearLayout) findViewById(R.id.lv_bar_title_collect);
        iv_bar_title_collect = (ImageView) findViewById(R.id.iv_bar_title_collect);
        lv_bar_title_collect.setVisibility(View.VISIBLE);
        lv_bar_title_collect.setOnClickListener(this);
    }

    public void setCollect(int res) {
        lv_bar_title_collect = (LinearLayout) findViewById(R.id.lv_bar_title_collect);
        iv_bar_title_collect = (ImageView) findViewById(R.id.iv_bar_title_collect);
        lv_bar_title_collect.setVisibility(View.VISIBLE);
        lv_bar_title_collect.setOnClickListener(this);
        iv_bar_title_collect.setImageResource(res);
    }

    /**
     * Only swaps the collect icon; it changes neither visibility nor the click listener, so
     * setCollect must have run first for the icon to be shown.
     */
    public void refreshCollect(int res) {
        iv_bar_title_collect = (ImageView) findViewById(R.id.iv_bar_title_collect);
        iv_bar_title_collect.setImageResource(res);
    }

    public void setTitleBgColor(int bgColorResId, boolean showDivider) {

        mTittleRootLayout = (RelativeLayout) findViewById(R.id.title_root_layout);
        // getResources here is the auto-size wrapper when one exists; bgColorResId must be a color
        // resource id, not a color value.
        mTittleRootLayout.setBackgroundColor(getResources().getColor(bgColorResId));

        tv_bar_title_mission_detail_layout = (TextView) findViewById(R.id.tv_bar_title_mission_detail_layout);
        // Both title texts are set to white whatever bgColorResId is.
        tv_bar_title_mission_detail_layout.setTextColor(getResources().getColor(R.color.white));

        tv_bar_title_title = (TextView) findViewById(R.id.tv_bar_title_title);
        tv_bar_title_title.setTextColor(getResources().getColor(R.color.white));

        mDividerView = findViewById(R.id.base_bar_title_divider_view);
        mDividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in onCreate; without it the receiver would outlive the
        // destroyed activity.
        unregisterReceiver(mReceiveBroadCast);
    }

    /**
     * Inner, non-static class so onReceive can call the enclosing activity's finish().
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The player command and the logout share one try block: if sendCommand throws
                // RemoteException, onLogout is skipped, but finish() still runs.
                JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(260, "");
                JalvevelApplication.getInstance().onLogout();
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
            finish();
        }
    }

}
