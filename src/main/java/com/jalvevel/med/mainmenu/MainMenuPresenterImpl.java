/*
 * Drives the main menu's tab bar. It loads tags through the repository and keeps two lists,
 * settled tags and regular tags, and it maps tab positions onto them with the settled ones first.
 * A position p below settledCount reads settledList; otherwise it reads tagList at p minus
 * settledCount, and onTabSelected and postTagId share that offset. Label edits rebuild tagList and
 * tell the view which tabs to hide or show, while added labels and tag selections go out on the
 * default EventBus. Create-live clicks verify a password and route by the returned flag, and every
 * request sits in one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.mainmenu.data.bean.AddedLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.AliasDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagShowDto;
import com.jalvevel.med.mainmenu.data.bean.PostTagIdEvent;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainMenuPresenterImpl implements MainMenuContract.Presenter {

    private final Context context;

    private final MainMenuContract.View2 view;

    /**
     * Collects every in-flight repository request so onStop can drop them together. clear, unlike
     * unsubscribe, leaves the composite usable for requests added after a restart.
     */
    private CompositeSubscription subscriptions;

    private final MainMenuRepository3 repository;

    private ArrayList<MainMenuTagResDto> tagList = new ArrayList<>();

    private ArrayList<MainMenuTagResDto> settledList = new ArrayList<>();

    /**
     * Tag id of the current tab. It stays null until a tab is selected or saveSettledTags finds a
     * new tag.
     */
    private Long selectedTagId;

    /**
     * Size of settledList at the last load that had a dataList. It is the offset from a tab
     * position to a tagList index.
     */
    private int settledCount;

    public MainMenuPresenterImpl(
            MainMenuContract.View2 defaultHomeView,
            Context context,
            MainMenuRepository3 repository) {
        this.view = defaultHomeView;
        this.context = context;
        this.repository = repository;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void loadTags() {
        // Both lists are cleared on any success, so a null response empties them and shows
        // nothing.
        subscriptions.add(repository.loadMenuTags(context, new MainMenuCallbacks2.MainMenuTagShowCallback() {
            @Override
            public void onSuccess(MainMenuTagShowDto response) {
                tagList.clear();
                settledList.clear();
                if (response != null) {
                    if (response.getDataList() != null) {
                        tagList.addAll(response.getDataList());
                        if (response.getSettledList() != null) {
                            for (int i = 0; i < response.getSettledList().size(); i++) {
                                AliasDto temp = response.getSettledList().get(i);
                                // Flags 1, 2 and 3 become synthetic tags with ids -1, -2 and -3
                                // that carry the alias as their name. Any other flag is dropped,
                                // so settledList can be shorter than the response's settled list.
                                if (temp.getFlag() == 1) {
                                    MainMenuTagResDto tempTagDto = new MainMenuTagResDto();
                                    tempTagDto.setTagName(temp.getAlias());
                                    tempTagDto.setTagId(-1L);
                                    settledList.add(tempTagDto);
                                } else if (temp.getFlag() == 2) {
                                    MainMenuTagResDto tempTagDto = new MainMenuTagResDto();
                                    tempTagDto.setTagName(temp.getAlias());
                                    tempTagDto.setTagId(-2L);
                                    settledList.add(tempTagDto);
                                } else if (temp.getFlag() == 3) {
                                    MainMenuTagResDto tempTagDto = new MainMenuTagResDto();
                                    tempTagDto.setTagName(temp.getAlias());
                                    tempTagDto.setTagId(-3L);
                                    settledList.add(tempTagDto);
                                }
                            }
                        }
                        // Updated only when dataList is present. With a null dataList the lists
                        // stay cleared, but settledCount keeps its previous value.
                        settledCount = settledList.size();
                        view.showSettledTag(settledList);
                        view.showData(tagList, settledList);
                    } else {
                        view.shoNullDataPage();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onSearchClick() {
        view.showSearchPage();
    }

    @Override
    public void onEditLabelClick() {
        MobclickAgent.onEvent(context, "add_customtitle");
        view.showEditLabelPage(tagList, settledList);
    }

    @Override
    public void onTabSelected(int position) {
        // Settled tags come first, followed by the regular tags
        if (position >= 0) {
            // Example: with 2 settled tags, position 1 picks settledList[1] and position 4 picks
            // tagList[2]. A negative or too-large position leaves selectedTagId unchanged.
            if (position < settledCount) {
                selectedTagId = settledList.get(position).getTagId();
            } else if (position - settledCount < tagList.size()) {
                selectedTagId = tagList.get(position - settledCount).getTagId();
            }
        }

    }

    @Override
    public void onCreateLiveClick() {
        MobclickAgent.onEvent(context, "create_live_button");
        subscriptions.add(repository.verifyLivePassword(context, new MainMenuCallbacks2.VerifyLivePwdCallback() {
            @Override
            public void onSuccess(VerifyLivePwdResDto response) {
                if (response != null) {
                    // Stores the money as a string under BAIL before routing, using 0.0 when none
                    // is returned. Flags other than 1 to 3 store it but open no page.
                    SpUtils.put(context, "BAIL", String.valueOf(response.getMoney() == null ? 0.0 : response.getMoney().doubleValue()));
                    if (response.getFlag() == 1) {
                        view.showCreateLivePage();
                    } else if (response.getFlag() == 2) {
                        view.showHint();
                    } else if (response.getFlag() == 3) {
                        view.showBailPage();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view .showLoginPage();
            }

            @Override
            public void onComplete() {

            }
        }));

    }

    @Override
    public void onMainMsgClick() {
        view.showMainMsgPage();
    }

    @Override
    public void selectTab(int position) {
        view.setSelectedTab(position);
    }

    @Override
    public void updateTagsData(Long tagId, String tagName) {
        // Appends the new tag to tagList, then posts a combined copy ordered settled tags first as
        // an AddedLabelEvent.
        MainMenuTagResDto resDto = new MainMenuTagResDto();
        resDto.setTagId(tagId);
        resDto.setTagName(tagName);
        tagList.add(resDto);
        List<MainMenuTagResDto> totalTagList = new ArrayList<>();
        totalTagList.addAll(settledList);
        totalTagList.addAll(tagList);
        EventBus.getDefault().post(new AddedLabelEvent(totalTagList));
    }

    @Override
    public void saveSettledTags(ArrayList<MainMenuTagResDto> list) {
        /**
         * 保存置顶的数据并判断是否有新增的频道
         * 比较置顶的数据和原先分类数据中的tagId，有一样的则把他的原先分类数据的下标放入GoneIndex，没有则把置顶数据的下标放入VisibleIndex
         * 筛选后传到View层
         */
        List<Integer> GoneIndex = new ArrayList<>();
        List<Integer> VisibleIndex = new ArrayList<>();
        // Example: old tagList ids [5,7,9] and list ids [7,8] give GoneIndex [1], VisibleIndex [1]
        // and selectedTagId 8. When several tags are new, the last one wins.
        for (int i = 0; i < list.size(); i++) {
            boolean isContains = false;
            for (int j = 0; j < tagList.size(); j++) {
                if (list.get(i).getTagId().equals(tagList.get(j).getTagId())) {
                    isContains = true;
                    GoneIndex.add(j);
                    break;
                }
            }
            if (!isContains) {
                VisibleIndex.add(i);
                selectedTagId = list.get(i).getTagId();
            }
        }
        // Replaced only after the loop, because the comparison needs the old tagList. From here
        // on, tab positions past the settled tags index into the new list.
        tagList.clear();
        tagList.addAll(list);
        view.updateTags(GoneIndex, VisibleIndex, settledList, list, selectedTagId);
    }

    @Override
    public void postTagId(int position) {
        // Only positions that land on a regular tag post an event, so the settled tags never post.
        // Example: with 3 settled and 4 regular tags, position 5 posts tagList[2].
        if (position >= settledList.size() && position < (settledList.size() + tagList.size())) {
            EventBus.getDefault().post(new PostTagIdEvent(tagList.get(position - settledList.size()).getTagId()));
        }
    }
}
