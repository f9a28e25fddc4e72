/*
 * Shows recommended anchors in a three-column grid and a flow layout of tags the user can pick
 * from. The presenter arrives through setPresenter, and onActivityCreated then builds the grid
 * adapter and asks the presenter to load data. The presenter answers through showData,
 * showTagList, showRefreshTags, showError or showMainPage. Tag choices are read from the flow
 * layout and sent back through changeTags or confirmSelection. The binding receives the presenter
 * on each resume, and the presenter is told to stop on each pause.
 */
package com.jalvevel.med.register;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentAnchorRecommendBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.my.data.bean.RecommendTagResDto;
import com.jalvevel.med.register.data.bean.AnchorRecommendResBean;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.FlowLayout;
import com.jalvevel.med.view.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecommendFragment extends BaseFragment implements AnchorRecommendContract.View2 {

    private FragmentAnchorRecommendBinding mBinding;
    private AnchorRecommendContract.Presenter mPresenter;
    private AnchorRecommendAdapter mAdapter;
    private GridLayoutManager manager;
    private List<Integer> mSelectedPos = new ArrayList<>();
    private List<RecommendTagResDto> mSelectedTags = new ArrayList<>();

    public AnchorRecommendFragment() {
    }

    public static AnchorRecommendFragment newInstance() {
        return new AnchorRecommendFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initView must run before initData: showData writes to mAdapter, so the adapter has to exist
     * before any data arrives. Both steps need mPresenter already set and mBinding already created
     * by onCreateView.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        mPresenter.loadRecommendations(mActivity);
    }

    private void initView() {
        // The adapter holds the same presenter and uses the activity as its context.
        mAdapter = new AnchorRecommendAdapter(mPresenter, mActivity);
        // A span count of 3 fills rows of three, so seven anchors take three rows.
        manager = new GridLayoutManager(mActivity, 3);
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change.
        // Turning nested scrolling off keeps the list from taking part in nested scrolling with an
        // enclosing scrolling parent.
        mBinding.recommendRv.setHasFixedSize(true);
        mBinding.recommendRv.setLayoutManager(manager);
        mBinding.recommendRv.setAdapter(mAdapter);
        mBinding.recommendRv.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_anchor_recommend, container, false);
        // bind attaches the generated binding to a view that is already inflated; the cast is
        // needed because bind returns the general binding type.
        mBinding = (FragmentAnchorRecommendBinding) DataBindingUtil.bind(mRootView);
        return mRootView;
    }

    @Override public void setPresenter(AnchorRecommendContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override public void showData(List<AnchorRecommendResBean> list) {
        mAdapter.setItems(list);
    }

    @Override public void showError(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override public void showMainPage() {
        // Finishing the activity removes this screen, so pressing back in the main menu does not
        // return here.
        mActivity.startActivity(new Intent(mActivity, MainMenuActivity.class));
        mActivity.finish();
    }


    /**
     * Each tag becomes a TextView inflated from the tag layout and set to the tag name. Passing
     * false for attach leaves it to the flow layout to add the view. Nothing is preselected here,
     * unlike in showRefreshTags.
     */
    @Override public void showTagList(List<RecommendTagResDto> tags) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        mBinding.tagLayout.setAdapter(
                new TagAdapter<RecommendTagResDto>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, RecommendTagResDto bean) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.fragment_recommend_interest_content_tag_tv,
                                mBinding.tagLayout, false);
                        tv.setText(bean.getTagName());
                        return tv;
                    }
                });
    }

    @Override public void showRefreshTags(List<RecommendTagResDto> allTags, List<RecommendTagResDto> selectedTags) {
        // Since selectPos[i] is i, the first selectedTags.size() positions of allTags are marked.
        // With two selected tags, positions 0 and 1 are checked, whichever tags selectedTags
        // holds. allTags must have at least that many entries for allTags.get(i) to succeed.
        int[] selectPos = new int[selectedTags.size()];
        for (int i = 0; i < selectedTags.size(); i++) {
            mSelectedPos.clear();
            mSelectedPos.add(i);
            mSelectedTags.clear();
            mSelectedTags.add(allTags.get(i));
            selectPos[i] = i;
        }
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        TagAdapter<RecommendTagResDto> adapter = new TagAdapter<RecommendTagResDto>(allTags) {
            @Override
            public View getView(FlowLayout parent, int position, RecommendTagResDto bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.fragment_recommend_interest_content_tag_tv,
                        mBinding.tagLayout, false);
                tv.setText(bean.getTagName());
                return tv;
            }
        };
        mBinding.tagLayout.setAdapter(adapter);
        adapter.setSelectedList(selectPos);
    }

    /**
     * Both methods read the flow layout's current selected positions: this one sends them to
     * changeTags, and getLabel sends them to confirmSelection.
     */
    @Override public void getSelectTags() {
        mPresenter.changeTags(mBinding.tagLayout.getSelectedList());
    }

    @Override public void getLabel() {
        mPresenter.confirmSelection(mBinding.tagLayout.getSelectedList());
    }

    @Override public void onResume() {
        super.onResume();
        // The layout's presenter variable is set on each resume rather than at view creation, so
        // bound actions only reach the presenter from the first onResume on.
        mBinding.setPresenter(mPresenter);
    }

    @Override public void onPause() {
        super.onPause();
        // Because the presenter is stopped on pause rather than on stop, its work ends even when
        // the screen is only partly covered.
        mPresenter.onStop();
    }
}
