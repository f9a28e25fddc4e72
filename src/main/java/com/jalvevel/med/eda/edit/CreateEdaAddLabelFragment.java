/*
 * Shows a four-column grid of labels and an editable label name, and leaves loading and submission
 * to the presenter given through setPresenter. The starting labels and title come from fragment
 * arguments, and initData passes them to the presenter; tapping the error view runs initData
 * again. When the activity posts YZSelectEdaLabelEvent, the current name goes to the presenter. On
 * success the fragment posts an EDATitleAndTypeEvent carrying the title and labels, then finishes
 * the activity.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CreateEdaAddLabelBinding;
import com.jalvevel.med.eda.data.bean.EDATitleAndTypeEvent;
import com.jalvevel.med.eda.data.bean.YZSelectEdaLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */
public class CreateEdaAddLabelFragment extends BaseFragment implements CreateEdaLabelContract.View{

    /**
     * Bundle keys used by newInstance and read back in onCreate; the activity uses its own intent
     * keys and copies the values across.
     */
    private static final String ARG_CHOSEN_TAG="ARG_CHOSEN_TAG";
    private static final String ARG_EDITED_TITLE="ARG_EDITED_TITLE";
    private CreateEdaAddLabelBinding mBinding;
    private CreateEdaLabelContract.Presenter mPresenter;
    private LabelAdapter mAdapter;
    private ArrayList<CourseLabelResDto> mChosenTags;
    private String mEditedTitle;

    public static CreateEdaAddLabelFragment newInstance(ArrayList<CourseLabelResDto> chosenTags,String editedTitle){
        CreateEdaAddLabelFragment fragment=new CreateEdaAddLabelFragment();
        Bundle args=new Bundle();
        args.putParcelableArrayList(ARG_CHOSEN_TAG,chosenTags);
        args.putString(ARG_EDITED_TITLE,editedTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null!=getArguments()){
            mChosenTags=getArguments().getParcelableArrayList(ARG_CHOSEN_TAG);
            mEditedTitle=getArguments().getString(ARG_EDITED_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so events are received only
        // while the binding used in onEvent exists.
        mBinding= DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_eda_add_label,container,false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showData writes into mAdapter, which initView creates, so the view must be set up before
        // initData asks the presenter for labels.
        initView();
        initData();
    }

    private void initData() {
        // Only a non-empty title replaces the bound label name; null or "" leaves whatever the
        // layout starts with.
        if(!TextUtils.isEmpty(mEditedTitle)){
            mBinding.setLabelName(mEditedTitle);
        }
        // mPresenter must already be set by setPresenter before the view is created, otherwise
        // this call fails.
        mPresenter.loadLabels(mChosenTags);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on each resume. Only TYPE_ERROR is handled: it hides the error
        // view and reloads with the same initial chosen tags, and other types are ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                switch (type){
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on every pause, not only when the fragment is destroyed.
        mPresenter.onStop();
    }

    private void initView() {
        GridLayoutManager layoutManager=new GridLayoutManager(mActivity,4);
        mBinding.labelRecyclerView.setHasFixedSize(true);
        mBinding.labelRecyclerView.setLayoutManager(layoutManager);

        // The adapter receives the presenter, so mPresenter must also be set before initView runs.
        mAdapter=new LabelAdapter(mPresenter,mActivity);
        mBinding.labelRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void setPresenter(CreateEdaLabelContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void showData(List<CourseLabelResDto> labels) {
        mAdapter.setLabels(labels);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity,msg);
    }

    @Override
    public void showSelectSuccessPage(ArrayList<CourseLabelResDto> chosenTags,String editedTitle) {
        // Subscribers get the title and labels before the activity closes; the event is the only
        // way the result leaves this screen.
        EventBus.getDefault().post(new EDATitleAndTypeEvent(editedTitle, chosenTags));
        mActivity.finish();
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Subscribe
    public void onEvent(YZSelectEdaLabelEvent event){
        // Submits whatever name the binding currently holds, not the title originally passed in
        // the arguments.
        mPresenter.submitLabels(mBinding.getLabelName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
