/*
 * Opens the detail of one information post. It takes the post id and author id from the intent and
 * the viewer's id from SpUtils. The collect button appears only when viewer and author differ. A
 * detail fragment is created once, but the presenter is rebuilt on each onCreate. Share, collect
 * and back go to the presenter, with Umeng analytics events logged for share and collect. The
 * activity is subscribed to EventBus from onCreate to onDestroy, so collect-status events swap the
 * collect icon and title events set the toolbar title.
 */
package com.jalvevel.med.information;

import android.content.res.AssetManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.ChangeCollectStatusEvent;
import com.jalvevel.med.information.data.bean.SetInformationDetailTitleEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

public class InformationDetailActivity extends BaseActivity {

    InformationDetailPresenter presenter;
    private Long userId;
    private Long selfId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        String id = getIntent().getStringExtra("INFORMATION_ID");
        // Defaults to 0 when the intent carries no author id.
        userId = getIntent().getLongExtra("USER_ID", 0);
        // The stored value is read as a Long, and the default is a Long 0L, so the cast matches.
        selfId = (Long) SpUtils.get(this, "USER_ID", 0L);
        String infoId = StringHelper.toInfoId(id);
        LogUtils.d("tag", "userId = " + userId);
        LogUtils.d("tag", "selfId = " + selfId);
        LogUtils.d("tag", "infoId = " + infoId);
        // Objects.equals compares the boxed Long values, not their references. For example, two
        // ids of 500 are equal here, while == on two Long objects holding 500 could be false.
        if (!Objects.equals(selfId, userId)) {
            setCollect(R.drawable.med_info_not_collect);
        }
        setShare(R.drawable.share_med_info_icon);
        setBackBtn(true);

        InformationDetailFragment fragment = (InformationDetailFragment) getSupportFragmentManager().findFragmentById(R.id.information_detail_container);
        if (fragment == null) {
            fragment = InformationDetailFragment.newInstance(infoId, userId, selfId);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.information_detail_container);
        }
        // The presenter is tied to whichever fragment was found or created above.
        presenter = new InformationDetailPresenter(fragment, InformationRepository.getInstance(), this);

        // Registration lets both @Subscribe handlers below receive events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public AssetManager getAssets() {
        // Returns the AssetManager of this activity's Resources.
        return getResources().getAssets();
    }

    @Override
    public void onShareClicked() {
        super.onShareClicked();
        MobclickAgent.onEvent(this, "mebroadcast_detailspage_share");
        presenter.share();
    }

    @Override
    public void onCollectClicked() {
        super.onCollectClicked();
        MobclickAgent.onEvent(this, "mebroadcast_detailspage_collection");
        // Uses the same viewer-versus-author comparison as onCreate, so the author gets a toast
        // instead of a toggle.
        if (!Objects.equals(selfId, userId)) {
            presenter.toggleCollect();
        } else {
            ToastUtils.show(this, "不能收藏自己的药播！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        presenter.back();
    }

    @Override
    public void onBackPressed() {
        // Without super, back navigation is decided entirely by the presenter.
        presenter.back();
    }

    /**
     * 当收藏操作调用时，会进行事件相应，更改收藏按钮图标
     */
    @Subscribe
    public void onEvent(ChangeCollectStatusEvent event) {
        if (event != null) {
            // A status of 0 means not collected and 1 means collected; any other value leaves the
            // icon unchanged.
            if (event.collectStatus == 0) {
                setCollect(R.drawable.med_info_not_collect);
            } else if (event.collectStatus == 1) {
                setCollect(R.drawable.med_info_collected);
            }
        }
    }

    /**
     * 设置标题
     */
    @Subscribe
    public void onEvent(SetInformationDetailTitleEvent event) {
        setBarTitle(event.title);
    }
}
