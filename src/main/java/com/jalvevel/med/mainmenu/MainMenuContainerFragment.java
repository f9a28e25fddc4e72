/*
 * Runs a home screen of swipeable tab pages. The pages live in two parallel lists, fragments and
 * mTitle, which TabPagerAdapter reads by position, while the TabLayout keeps its own tabs; every
 * method that changes pages updates both lists, notifies the adapter and adds or removes the
 * matching tabs. A presenter given through setPresenter drives it: loadTags runs on first show,
 * and the presenter calls back showSettledTag, showData, refreshData, updateTags or showDeletePage
 * to build pages. EventBus events are forwarded to the presenter or add a tab directly, and each
 * rebuild posts the full tag list as an AddedLabelEvent. The presenter must be set before
 * onResume, onPause or any subscribed event that uses it runs.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.MainMenuContainerFragmentBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AddedLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.AutoSwitchTabEvent;
import com.jalvevel.med.mainmenu.data.bean.ContainerVisibilityChangeEvent;
import com.jalvevel.med.mainmenu.data.bean.DeleteTabEvent;
import com.jalvevel.med.mainmenu.data.bean.FetchIdEvent;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.RefreshTagEvent;
import com.jalvevel.med.mainmenu.data.bean.TagAddSuccessEvent;
import com.jalvevel.med.mainmenu.live.CreateCourseActivity;
import com.jalvevel.med.my.certificate.UserVerifyActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMenuContainerFragment extends BaseFragment implements MainMenuContract.View2 {

    private MainMenuContract.Presenter mPresenter;
    /**
     * Kept in step with mTitle: index i of both lists describes the same page, and the adapter
     * reads both live.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<String>();
    private TabPagerAdapter adapter;
    private MainMenuContainerFragmentBinding mBinding;
    private Long userId;
    /**
     * These three pages are created once in onViewCreated and are appended only when
     * showSettledTag meets their tag id.
     */
    MainMenuNavRecommendFragment recommendFragment;
    MainMenuNavListeningFragment listeningFragment;
    AttentionSimilarToWeiboFragment focusFragment;
    private int selectedPos;
    /**
     * Read from shared preferences when the view is created, and used only to decide whether the
     * stored flag needs clearing when an unread-message event reports none.
     */
    private boolean haveUnreadMsg;
    /**
     * Ensures the presenter's loadTags runs only the first time the fragment becomes visible.
     */
    private boolean isFirstIn = true;

    public static MainMenuContainerFragment newInstance() {
        return new MainMenuContainerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is tied to the view's lifetime: it pairs with the unregister call in
        // onDestroyView.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main_menu_container, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        haveUnreadMsg = (boolean) SpUtils.get(mActivity, "HAVE_UNREAD_MSG", false);
        if (haveUnreadMsg) {
            mBinding.msgHintIv.setVisibility(View.VISIBLE);
        }
        adapter = new TabPagerAdapter(getChildFragmentManager());
        // Keeps up to ten pages on each side of the current one alive instead of destroying them
        // when off screen.
        mBinding.viewPager.setOffscreenPageLimit(10);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.setTabsFromPagerAdapter(adapter);
        recommendFragment = MainMenuNavRecommendFragment.newInstance();
        // The presenter is constructed but not stored here; this fragment keeps no reference to
        // it.
        new MainMenuHomePresenter(recommendFragment, MainMenuRepository3.getInstance(), mActivity);
        listeningFragment = MainMenuNavListeningFragment.newInstance();
        focusFragment = new AttentionSimilarToWeiboFragment();
        new MainMenuNavAttentionPresenter(focusFragment, MainMenuRepository3.getInstance(), mActivity);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the selected tab's text, or "is Null" when the text is null or empty.
                LogUtils.d(MainMenuContainerFragment.class.getSimpleName(), "selectedTabName = " + (TextUtils.isEmpty(tab.getText()) ? "is Null" : tab.getText().toString()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Subscribe
    public void onEvent(FetchIdEvent event) {
        if (event != null) {
            // Hands the currently selected tab position to the presenter.
            mPresenter.postTagId(mBinding.tabLayout.getSelectedTabPosition());
        }
    }

    @Subscribe
    public void onEvent(DeleteTabEvent event) {
        // here do nothing
    }

    @Subscribe
    public void onEvent(RefreshTagEvent event) {
        // The event itself is assumed non-null; only a null tag list is ignored.
        if (event.mChosenTags != null) {
            LogUtils.d("tag", "RefreshTagEvent = " + event.mChosenTags.toString());
            mPresenter.saveSettledTags(event.mChosenTags);
        }
    }

    @Subscribe
    public void onEvent(AutoSwitchTabEvent event) {
        if (event != null) {
            mPresenter.selectTab(event.index);
        }
    }

    @Subscribe
    public void onEvent(TagAddSuccessEvent event) {
        //添加成功后刷新列表
        if (event == null || event.tagId == null || TextUtils.isEmpty(event.tagName)) {
            return;
        }
        MainMenuNavOthersFragment tagFragment = MainMenuNavOthersFragment.newInstance(event.tagId, event.tagName);
        new TagLivePresenter(tagFragment, mActivity, MainMenuRepository3.getInstance());
        mTitle.add(StringHelper.truncate(event.tagName, 4));
        fragments.add(tagFragment);
        adapter.notifyDataSetChanged();
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(StringHelper.truncate(event.tagName, 4)));
        mPresenter.updateTagsData(event.tagId, event.tagName);
        // The last tab is the one just added, so getTabCount() - 1 selects it: with five tabs
        // before the event, tab 5 is selected.
        mBinding.tabLayout.getTabAt(mBinding.tabLayout.getTabCount() - 1).select();
    }

    @Subscribe
    public void onEvent(UnreadMsgEvent event) {
        // Value 1 shows the hint icon. Value 2 hides it and clears the stored flag, but only if
        // the flag was set when the view was created. Any other value does nothing.
        switch (event.value) {
            //有未读消息
            case 1:
                mBinding.msgHintIv.setVisibility(View.VISIBLE);
                break;
            //无未读消息
            case 2:
                if (haveUnreadMsg) {
                    SpUtils.put(mActivity, "HAVE_UNREAD_MSG", false);
                }
                mBinding.msgHintIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter, then reports which tab was selected when the fragment was left.
        mPresenter.onStop();
        mPresenter.onTabSelected(mBinding.tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding gets the presenter on each resume, and the retry listener is installed
        // again. Tapping the empty or error view hides it and reloads the tags.
        mBinding.setPresenter(mPresenter);
        mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int what) {
                switch (what) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.synExceptionLayout.hideExceptionView();
                        mPresenter.loadTags();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here to match the register call in onCreateView, so no events reach a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        mPresenter.onStop();
    }

    @Override
    public void setPresenter(MainMenuContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void showData(List<MainMenuTagResDto> tags, ArrayList<MainMenuTagResDto> settledTags) {
        for (int i = 0; i < tags.size(); i++) {
            MainMenuNavOthersFragment tagFragment = MainMenuNavOthersFragment.newInstance(tags.get(i).getTagId(), tags.get(i).getTagName());
            new TagLivePresenter(tagFragment, mActivity, MainMenuRepository3.getInstance());
            mTitle.add(StringHelper.truncate(tags.get(i).getTagName(), 4));
            fragments.add(tagFragment);
            adapter.notifyDataSetChanged();
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(StringHelper.truncate(tags.get(i).getTagName(), 4)));
        }
        List<MainMenuTagResDto> allTags = new ArrayList<>();
        allTags.addAll(settledTags);
        allTags.addAll(tags);
        EventBus.getDefault().post(new AddedLabelEvent(allTags));
    }

    @Override
    public void showSearchPage() {
        Intent intent = new Intent(mActivity, MainSearchGlobalActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showEditLabelPage(ArrayList<MainMenuTagResDto> data, ArrayList<MainMenuTagResDto> settledTags) {
        LogUtils.d(mActivity.TAG, "settledSize = " + settledTags.size());
        Intent intent = new Intent(mActivity, HomePageAddLabelActivity.class);
        intent.putParcelableArrayListExtra("HOME_PAGE_LABEL_LIST", data);
        intent.putParcelableArrayListExtra("HOME_PAGE_SETTLED_LABEL_LIST", settledTags);
        mActivity.startActivity(intent);
    }

    /**
     * Appends one page per chosen tag and selects the one whose id equals chosenTagId. The index
     * is offset by settledTags.size() because settled pages come first. Example: with 2 settled
     * pages and chosen tags A, B, C where B matches, currentItem is 1 and tab 3 is selected. If
     * several tags match, the last one wins. If chosenTagId is null or nothing matches, the
     * selection is left unchanged.
     */
    public void refreshData(ArrayList<MainMenuTagResDto> chosenTags, Long chosenTagId, ArrayList<MainMenuTagResDto> settledTags) {
        LogUtils.d(mActivity.TAG, "refresh data size = " + chosenTags.size());
        int currentItem = -1;
        for (int i = 0; i < chosenTags.size(); i++) {
            if (chosenTagId != null && chosenTagId.equals(chosenTags.get(i).getTagId())) {
                currentItem = i;
            }
            MainMenuNavOthersFragment tagFragment = MainMenuNavOthersFragment.newInstance(chosenTags.get(i).getTagId(), chosenTags.get(i).getTagName());
            new TagLivePresenter(tagFragment, mActivity, MainMenuRepository3.getInstance());
            // The page title keeps the full name here; only the tab text is cut to four
            // characters.
            mTitle.add(chosenTags.get(i).getTagName());
            fragments.add(tagFragment);
            adapter.notifyDataSetChanged();
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(StringHelper.truncate(chosenTags.get(i).getTagName(), 4)));
        }
        if (currentItem != -1) {
            mBinding.tabLayout.getTabAt(currentItem + settledTags.size()).select();
        }
        List<MainMenuTagResDto> allTags = new ArrayList<>();
        allTags.addAll(settledTags);
        allTags.addAll(chosenTags);
        EventBus.getDefault().post(new AddedLabelEvent(allTags));
    }

    @Override
    public void showHint() {
        String tag = "mainMenuContainerFragment";
        CommonAlertDialog commonAlertDialog = (CommonAlertDialog) getChildFragmentManager().findFragmentByTag(tag);
        if (commonAlertDialog == null) {
            commonAlertDialog = CommonAlertDialog.newInstance(getString(R.string.yz_create_verify_name_hint),
                    getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
            final CommonAlertDialog finalCommonAlertDialog = commonAlertDialog;
            commonAlertDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View v) {
                    finalCommonAlertDialog.dismiss();
                }
            });

            commonAlertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    showVerifyPage();
                    finalCommonAlertDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    finalCommonAlertDialog.dismiss();
                }
            });
        }
        commonAlertDialog.show(getChildFragmentManager(), tag);
    }

    @Override
    public void showSettledTag(ArrayList<MainMenuTagResDto> chosenSettledTags) {
        for (int i = 0; i < chosenSettledTags.size(); i++) {
            if (chosenSettledTags.get(i).getTagId().equals(-1L)) {
                if (!fragments.contains(recommendFragment) && !recommendFragment.isAdded()) {
                    mTitle.add(StringHelper.truncate(chosenSettledTags.get(i).getTagName(), 4));
                    fragments.add(recommendFragment);
                    adapter.notifyDataSetChanged();
                    mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(StringHelper.truncate(chosenSettledTags.get(i).getTagName(), 4)));
                }
            } else if (chosenSettledTags.get(i).getTagId().equals(-3L)) {
                if (!fragments.contains(listeningFragment) && !listeningFragment.isAdded()) {
                    mTitle.add(StringHelper.truncate(chosenSettledTags.get(i).getTagName(), 4));
                    fragments.add(listeningFragment);
                    adapter.notifyDataSetChanged();
                    mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(StringHelper.truncate(chosenSettledTags.get(i).getTagName(), 4)));
                }
            } else if (chosenSettledTags.get(i).getTagId().equals(-2L)) {
                if (!fragments.contains(focusFragment) && !focusFragment.isAdded()) {
                    mTitle.add(StringHelper.truncate(chosenSettledTags.get(i).getTagName(), 4));
                    fragments.add(focusFragment);
                    adapter.notifyDataSetChanged();
                    mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(StringHelper.truncate(chosenSettledTags.get(i).getTagName(), 4)));
                }
            }
        }
    }

    /**
     * Removes every page from selectedTabPosition to the end. Example: with 6 tabs and position 4,
     * the loop runs twice, each time removing index 4, which drops the old tabs 4 and 5. A
     * position equal to the tab count removes nothing.
     */
    public void showDeletePage(int selectedTabPosition) {
        int totalSize = mBinding.tabLayout.getTabCount();
        for (int i = 0; i < totalSize - selectedTabPosition; i++) {
            mTitle.remove(selectedTabPosition);
            fragments.remove(selectedTabPosition);
            adapter.notifyDataSetChanged();
            mBinding.tabLayout.removeTabAt(selectedTabPosition);
        }
        LogUtils.d("tag", "size = " + fragments.size());
    }

    @Override
    public void setSelectedTab(int selectedTabPosition) {
        mBinding.tabLayout.getTabAt(selectedTabPosition).select();
    }

    @Override
    public void showErrorPage() {
        mBinding.synExceptionLayout.showErrorView(false);
    }

    @Override
    public void shoNullDataPage() {
        mBinding.synExceptionLayout.showEmptyView(false);
    }

    @Override
    public void updateTags(List<Integer> usedtags, List<Integer> addtags, ArrayList<MainMenuTagResDto> usedTagsList, ArrayList<MainMenuTagResDto> addTagsList, Long currentTagId) {
        List<Fragment> newFragments = new ArrayList<>();
        List<String> newFragmentsTagName = new ArrayList<>();
        for (int i = 0; i < usedTagsList.size(); i++) {
            newFragments.add(fragments.get(i));
            newFragmentsTagName.add(mTitle.get(i));
        }
        for (int i = 0; i < usedtags.size(); i++) {
            newFragments.add(fragments.get(usedtags.get(i) + usedTagsList.size()));
            newFragmentsTagName.add(mTitle.get(usedtags.get(i) + usedTagsList.size()));
        }
        // 新添加的正常的添加到 list中
        for (int i = 0; i < addtags.size(); i++) {
            MainMenuNavOthersFragment tagFragment = MainMenuNavOthersFragment.newInstance(addTagsList.get(addtags.get(i)).getTagId(), addTagsList.get(addtags.get(i)).getTagName());
            new TagLivePresenter(tagFragment, mActivity, MainMenuRepository3.getInstance());
            newFragments.add(addtags.get(i) + usedTagsList.size(), tagFragment);
            newFragmentsTagName.add(usedTagsList.size() + addtags.get(i), StringHelper.truncate(addTagsList.get(addtags.get(i)).getTagName(), 4));
        }
        // The lists are emptied and the adapter told before refilling them. Because
        // getItemPosition returns POSITION_NONE, every notify makes the pager drop and re-request
        // each page.
        mTitle.clear();
        fragments.clear();
        adapter.notifyDataSetChanged();
        mTitle.addAll(newFragmentsTagName);
        fragments.addAll(newFragments);
        adapter.notifyDataSetChanged();
        // 移除所有的tab项
        mBinding.tabLayout.removeAllTabs();
        for (int i = 0; i < mTitle.size(); i++) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(mTitle.get(i)));
        }
        List<MainMenuTagResDto> allTags = new ArrayList<>();
        allTags.addAll(usedTagsList);
        allTags.addAll(addTagsList);
        EventBus.getDefault().post(new AddedLabelEvent(allTags));
        // 改变选中的tab
        int k = -10;
        for (int i = 0; i < allTags.size(); i++) {
            k = (currentTagId != null && currentTagId.equals(allTags.get(i).getTagId())) ? i : k;
        }
        if (k != -10) {
            mBinding.tabLayout.getTabAt(k).select();
        }
    }

    @Override
    public void showCreateLivePage() {
        Intent intent = new Intent(mActivity, CreateCourseActivity.class);
        mActivity.startActivity(intent);
    }

    public void showLongErrorMsg(String msg) {
        ToastUtils.showLong(mActivity, msg);
    }

    @Override
    public void showBailPage() {
        Intent intent = new Intent(mActivity, BailActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showLoginPage() {
        Intent intent1 = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
        mActivity.startActivity(intent1);
        // The host activity is closed after the login screen is launched.
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShort(mActivity, msg);
    }

    @Override
    public void showMainMsgPage() {
        Intent intent = new Intent(mActivity, MainMsgActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tags load only on the first time the fragment is shown, but the visibility change is
        // posted on every call.
        if (!hidden && isFirstIn) {
            isFirstIn = false;
            mPresenter.loadTags();
        }
        EventBus.getDefault().post(new ContainerVisibilityChangeEvent(hidden));
    }

    public void showVerifyPage() {
        Intent intent = new Intent(mActivity, UserVerifyActivity.class);
        // Tells the verify screen which flow opened it.
        intent.putExtra("VERIFY_ORIGIN", "VERIFY_FROM_LIVE");
        mActivity.startActivity(intent);
    }

    /**
     * Serves pages and titles straight from the fragment's lists, so each change must be followed
     * by notifyDataSetChanged.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone forces a full rebind on each notify, which lets
            // reordered or removed pages in updateTags and showDeletePage show correctly.
            return POSITION_NONE;
        }
    }
}
