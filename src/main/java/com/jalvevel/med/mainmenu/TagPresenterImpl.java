/*
 * Manages tag selection over four lists. loadTags must run first: it fills the selected list with
 * the fixed initial tags followed by the caller's tags, then fetches the candidate tags from the
 * repository. onTagChosen and onTagRemoved move tags between the selected and unselected lists and
 * push both to the view. onSubmitClick sends the ids of the selected tags that follow the fixed
 * prefix. Each repository request's subscription is collected so onStop can cancel pending
 * callbacks.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.my.data.bean.RecommendTagReqDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagPresenterImpl implements MainMenuTagContract.TagPresenter {

    private final MainMenuRepository3 repository;
    private final MainMenuTagContract.TagView view;
    private final Context context;
    /**
     * Holds every request subscription. clear() in onStop unsubscribes them and leaves the
     * container usable for later requests.
     */
    private CompositeSubscription disposables;

    /**
     * 传入的标签，提交后用于比较是否有变化
     */
    private ArrayList<MainMenuTagResDto> originalTags = new ArrayList<>();

    /**
     * 所有选中的标签 包括不可删除的标签和添加的标签
     */
    private ArrayList<MainMenuTagResDto> selectedTags = new ArrayList<>();

    /**
     * 待选的标签 除去已选标签
     */
    private ArrayList<MainMenuTagResDto> unselectedTags = new ArrayList<>();

    /**
     * 不允许删除的标签
     */
    private ArrayList<MainMenuTagResDto> initialTags = new ArrayList<>();

    public TagPresenterImpl(MainMenuRepository3 repository, MainMenuTagContract.TagView view, Context context) {
        this.repository = repository;
        this.view = view;
        this.context = context;
        // Registers itself with the view during construction, so the view can call back as soon as
        // this constructor returns.
        view.setPresenter(this);
        this.disposables = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Cancels in-flight repository calls so their callbacks do not reach a stopped view.
        disposables.clear();
    }

    @Override
    public void onTagChosen(Integer position, MainMenuTagResDto tag) {
        LogUtils.d("tag", "labelId = " + tag.getTagId());
        // Appended at the end, after the fixed initial prefix, which is the layout onSubmitClick
        // relies on. The view is given the same list instance.
        selectedTags.add(tag);
        view.showChosenTags(selectedTags);
        // Removes every unselected entry equal to the chosen tag, not just the first one.
        removeTag(unselectedTags, tag);
        view.showUnChosenTags(unselectedTags);
    }

    @Override
    public void loadTags(ArrayList<MainMenuTagResDto> tags, ArrayList<MainMenuTagResDto> initialList) {
        selectedTags.clear();
        if (initialList != null) {
            initialTags.clear();
            initialTags.addAll(initialList);
         
            // Initial tags go first, then the caller's tags. For example, initial [X] and tags [A,
            // B] give selected [X, A, B], so positions 0..initialTags.size()-1 are the fixed tags.
            selectedTags.addAll(initialTags);
        }
        selectedTags.addAll(tags);
        originalTags.addAll(tags);
        
        view.showChosenTags(selectedTags);
        // The candidate list comes from the repository; its subscription is kept so onStop can
        // cancel it.
        disposables.add(repository.loadSettledTags(context, new MainMenuCallbacks2.MainMenuTagListCallback() {
            @Override
            public void onSuccess(List<MainMenuTagResDto> data) {
                unselectedTags.clear();
                // Null or empty data leaves unselectedTags empty and shows a message instead of
                // calling showUnChosenTags.
                if (data == null || data.size() <= 0) {
                    view.showErrorMsg("所有标签已添加完成！");
                } else {
                    unselectedTags.addAll(data);
                    view.showUnChosenTags(unselectedTags);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showErrorMsg(errorMessage);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onSubmitClick(View submitView) {
        // The button stays disabled until one of the callbacks below re-enables it, which blocks
        // repeated submits while the request is pending.
        submitView.setEnabled(false);
        // Only tags after the fixed prefix are sent. For example, with 2 initial tags and 5
        // selected tags, the array holds the ids at indexes 2, 3 and 4. With equal sizes it is
        // empty.
        Long[] tagIds = new Long[selectedTags.size() - initialTags.size()];
        if (selectedTags.size() > initialTags.size()) {
            for (int i = 0; i < selectedTags.size() - initialTags.size(); i++) {
                tagIds[i] = selectedTags.get(i + initialTags.size()).getTagId();
            }
        }
        RecommendTagReqDto dto = new RecommendTagReqDto();
        dto.setTagIds(tagIds);
        disposables.add(repository.recommendTags(context, dto, new MainMenuCallbacks2.SimpleActionCallback() {
            @Override
            public void onTokenExpired() {
                submitView.setEnabled(true);
                // Strips the fixed tags, then compares the remainder with originalTags using
                // List.equals, which checks order and element equality. An unchanged selection
                // shows the last page; otherwise the complete page receives the remaining tags.
                selectedTags.removeAll(initialTags);
                if (selectedTags.equals(originalTags)) {
                    view.showLastPage();
                } else {
                    view.showCompletePage(selectedTags);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                submitView.setEnabled(true);
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onComplete() {
                submitView.setEnabled(true);
                view.showErrorPage();
            }
        }));
    }

    @Override
    public int getTagVisibility(Integer position) {
        // Fixed prefix positions are hidden. With 2 initial tags, positions 0 and 1 give GONE and
        // 2 onward gives VISIBLE. A null position fails on unboxing.
        return position < initialTags.size() ? View.GONE : View.VISIBLE;
    }

    @Override
    public boolean isTagRemovable(Integer position) {
        // Uses the same boundary as getTagVisibility, so only tags after the fixed prefix can be
        // removed.
        return position >= initialTags.size();
    }

    @Override
    public void onTagRemoved(Integer position, MainMenuTagResDto labelDto) {
        // The view is told the removed position first. The tag is then taken out of selectedTags
        // by equality and put at the head of unselectedTags, so it appears first among the
        // candidates.
        view.showDeleteLabelPage(position);
        removeTag(selectedTags, labelDto);
        unselectedTags.add(0, labelDto);
        view.showUnChosenTags(unselectedTags);
    }

    @Override
    public void onCompleteClick() {
        view.showLastPage();
    }

    private void removeTag(ArrayList<MainMenuTagResDto> tags, MainMenuTagResDto toBeRemoved) {
        // Removing through the iterator avoids ConcurrentModificationException and drops every
        // element equal to the given tag.
        for (Iterator<MainMenuTagResDto> iterator = tags.iterator(); iterator.hasNext();) {
            if (iterator.next().equals(toBeRemoved)) {
                iterator.remove();
            }
        }
    }
}
