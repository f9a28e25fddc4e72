/*
 * Shows and manages the slide images of one live session from the host side: the arguments built
 * by newInstance give the live id, status and chat conversation id, and a RecyclerView adapter
 * lists the images the presenter supplies through showData. Images are first loaded when
 * onHiddenChanged reports the fragment shown, not on creation. New images come from the Matisse
 * picker, whose chosen file paths return in onActivityResult and go to the presenter for upload,
 * while deleting goes through a confirmation dialog. The fragment listens on EventBus between
 * onCreateView and onDestroyView and closes the host activity when its conversation reports a
 * kick.
 */
package com.jalvevel.med.live;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.chatkit.event.YZIMConversationKickMemberEvent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.AnchorPerspectivePptBinding;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnchorPerspectivePPTFragment extends BaseFragment implements PptContract.PptView {

    private AnchorPerspectivePptBinding mBinding;
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_LIVE_STATUS = "ARG_LIVE_STATUS";
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    /**
     * Ties the picker launched in showAddPPTPage to its result in onActivityResult; both must use
     * this same value.
     */
    private static final int REQUEST_CODE_CHOOSE = 1000;
    private PptContract.PptPresenter mPresenter;
    /**
     * These three are filled from the arguments in onCreate and stay null without arguments, while
     * mLiveStatus is unboxed in onViewCreated.
     */
    private Long mLiveId;
    private Integer mLiveStatus;
    private String mConversationId;
    /**
     * Set only in initData, so kick events that arrive before the first show find it null and are
     * ignored.
     */
    protected AVIMConversation imConversation;
    private PptListAdapter mAdapter;

    /**
     * Makes initData run only on the first change from hidden to shown.
     */
    private boolean isFirstIn = true;

    /**
     * liveId and liveStatus are unboxed by putLong and putInt, so passing null for either throws
     * NullPointerException.
     */
    public static AnchorPerspectivePPTFragment newInstance(Long liveId, Integer liveStatus, String conversationId) {
        AnchorPerspectivePPTFragment fragment = new AnchorPerspectivePPTFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putInt(ARG_LIVE_STATUS, liveStatus);
        args.putString(ARG_CONVERSATION_ID, conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mLiveStatus = getArguments().getInt(ARG_LIVE_STATUS);
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_anchor_perspective_ppt, container, false);
        mBinding = DataBindingUtil.bind(view);
        //EventBus注册
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setPresenter(PptContract.PptPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置是否显示
        if (mLiveStatus == 1 || mLiveStatus == 2) {
            mBinding.llContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding the presenter on each resume lets click handlers in the layout call into it.
        mBinding.setPresenter(mPresenter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding.anchorPptRv.setHasFixedSize(true);
        mBinding.anchorPptRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the presenter and the live status, so its items can send actions back
        // and vary by status.
        mAdapter = new PptListAdapter(mPresenter, mActivity, mLiveStatus);
        mBinding.anchorPptRv.setAdapter(mAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loading waits for the first show instead of onCreate.
        if (!hidden && isFirstIn) {
            isFirstIn = false;
            initData();
        }
    }

    private void initData() {
        // The IM client is keyed by the stored user id, read as a long with 0 as the default when
        // none is saved.
        AVIMClient avimClient = AVIMClient.getInstance(String.valueOf(SpUtils.get(mActivity, "USER_ID", 0L)));
        //聊天室id
        imConversation = avimClient.getConversation(mConversationId);
        mPresenter.loadPptList(mActivity, mLiveId);
    }

    @Subscribe
    public void onEvent(YZIMConversationKickMemberEvent event) {
        // Only a kick from this fragment's own conversation closes the activity.
        if (imConversation != null && event != null && imConversation.getConversationId().equals(event.conversationId)) {
            mActivity.finish();
        }
    }

    @Override
    public void showData(List<PPTResDto> pptResDtos) {
        mAdapter.setPpts(pptResDtos);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showAddPPTPage() {
        // Allows up to nine JPEG or PNG images plus camera capture through the file provider
        // authority given below; the result comes back under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG)) //选择类型
                .countable(true)
                .maxSelectable(9)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.jalvevel.med.provider.MyFileProvider")) //配置provider
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic))
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Zhihu) //设置主题样式
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void showPreviewPage(List<PPTResDto> pptResDtos, Integer position) {
        Intent intent = new Intent(mActivity, PreviewPPTActivity.class);
        // The cast needs the list's runtime class to implement Serializable, such as ArrayList, or
        // it throws ClassCastException.
        intent.putExtra("DATA_PPT", (Serializable) pptResDtos);
        intent.putExtra("PPT_POS", position);
        startActivity(intent);
    }

    @Override
    public void showHintDialog(int pos) {
        final CommonAlertDialog dialog = CommonAlertDialog.newInstance("是否确定删除该图片？", "确定", "取消", null);
        dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View v) {
                // The position is passed through unchanged; the dialog closes after the delete
                // request whether or not it later succeeds.
                mPresenter.deletePpt(mActivity, pos);
                dialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // The result is a raw list of file paths, passed with the live id to the presenter for
            // upload; a cancelled picker skips this branch.
            List mSelected = Matisse.obtainPathResult(data);
            LogUtils.d("Matisse", "mSelected: " + mSelected);
            //上传文件
            mPresenter.uploadPpts(mSelected, mLiveId, mActivity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
