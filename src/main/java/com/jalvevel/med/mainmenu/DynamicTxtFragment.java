/*
 * Shows the detail page of one feed item, with three switchable lists of forwards, comments and
 * likes, and acts as the view side of DynamicTxtContract. User actions go to the presenter, and
 * the presenter calls back into the show and update methods here to fill the screen. Each list is
 * an XRecyclerView with its own copy of the same header, so every change to the feed's counts,
 * avatar, text or play icon is written three times, and only the list whose tab was picked is made
 * visible. A comment input box swaps with a hint bar and hands drafts to the presenter, keyed by
 * target id. Playback state arrives through EventBus events and through a callback that is
 * registered with the shared music service from onResume until onPause.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.DynamicTxtFragmentBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtForwardListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardListResDto;
import com.jalvevel.med.mainmenu.data.bean.ForwardTxtSuccessEvent;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.RefreshAttentionHomePageItemEvent;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.FoldTextView;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * setPresenter must run before onViewCreated, because the three adapters are built with mPresenter
 * and loadDynamicDetail is called on it there. The popup window calls getChildView back so that
 * the delete dialog's buttons can be wired here.
 */
public class DynamicTxtFragment extends BaseFragment implements DynamicTxtContract.View2
        , BasePopupWindow.ChildViewCallback {

    private static final String TAG = DynamicTxtFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_FEED_ID = "ARG_FEED_ID";
    private static final String ARG_USER_TRENDS_TYPE = "ARG_USER_TRENDS_TYPE";
    private DynamicTxtFragmentBinding mBinding;
    private DynamicTxtContract.Presenter mPresenter;
    private CommentAdapter commentListAdapter;
    private ForwardAdapter forwardListAdapter;
    private DynamicTxtRewardAdapter rewardListAdapter;
    /**
     * Id of the feed this page shows, read from the arguments. Every list request to the presenter
     * passes it, and it stays null if the fragment was created without arguments.
     */
    private String mFeedId;

    /**
     * Views of the header attached to forwardRv. Its unsuffixed radio buttons matter beyond
     * display: mForwardCountRb's checked state decides whether a new forward goes straight into
     * the adapter or to the presenter.
     */
    private ImageView publisherAvatarIv;
    private LinearLayout publisherNameLayout;
    private TextView publisherNameTv;
    private TextView publishTimeTv;
    private LinearLayout commentLayout;
    private TextView commentTv;
    private FoldTextView forwardTv;
    private FrameLayout contentLabelLayout;
    private ImageView contentLabelIv;
    private ImageView contentPlayIv;
    private ImageView liveTypeIv;
    private LinearLayout contentLayout;
    private TextView contentTv;
    private LinearLayout labelLayout;
    private TextView contentLabelTv;
    private LinearLayout contentPublisherLayout;
    private LinearLayout contentPublisherTvLayout;
    private TextView originalPublisherNameTv;
    private View openDynamicPageView;
    private View forwardBlankView;
    /**
     * Built on demand in showDeleteHint and reused only while it is showing; a dismissed popup is
     * rebuilt on the next request.
     */
    private BasePopupWindow popupWindow;
    /**
     * Comment index from the last showDeleteHint call. The popup's delete button hands it to
     * presenter.deleteComment, so it must still hold the right index when that button is tapped.
     */
    private int deletePos;
    private RadioGroup mDynamicTxtHomeRg;
    private RadioButton mForwardCountRb;
    private RadioButton mCommentCountRb;
    private RadioButton mRewardCountRb;


    /**
     * Views of the header attached to rewardRv, inflated as headerView1. mRewardCountRb1 is the
     * button checked when the like list is shown, and the like-change methods test it.
     */
    private ImageView publisherAvatarIv1;
    private LinearLayout publisherNameLayout1;
    private TextView publisherNameTv1;
    private TextView publishTimeTv1;
    private LinearLayout commentLayout1;
    private TextView commentTv1;
    private FoldTextView forwardTv1;
    private FrameLayout contentLabelLayout1;
    private ImageView contentLabelIv1;
    private ImageView contentPlayIv1;
    private ImageView liveTypeIv1;
    private LinearLayout contentLayout1;
    private TextView contentTv1;
    private LinearLayout labelLayout1;
    private TextView contentLabelTv1;
    private LinearLayout contentPublisherLayout1;
    private LinearLayout contentPublisherTvLayout1;
    private TextView originalPublisherNameTv1;
    private View openDynamicPageView1;
    private View forwardBlankView1;
    private RadioGroup mDynamicTxtHomeRg1;
    private RadioButton mForwardCountRb1;
    private RadioButton mCommentCountRb1;
    private RadioButton mRewardCountRb1;


    /**
     * Views of the header attached to commentRv, inflated as headerView2. mCommentCountRb2 is
     * checked when the comment list is shown, and showInsertCommentData tests it.
     */
    private ImageView publisherAvatarIv2;
    private LinearLayout publisherNameLayout2;
    private TextView publisherNameTv2;
    private TextView publishTimeTv2;
    private LinearLayout commentLayout2;
    private TextView commentTv2;
    private FoldTextView forwardTv2;
    private FrameLayout contentLabelLayout2;
    private ImageView contentLabelIv2;
    private ImageView contentPlayIv2;
    private ImageView liveTypeIv2;
    private LinearLayout contentLayout2;
    private TextView contentTv2;
    private LinearLayout labelLayout2;
    private TextView contentLabelTv2;
    private LinearLayout contentPublisherLayout2;
    private LinearLayout contentPublisherTvLayout2;
    private TextView originalPublisherNameTv2;
    private View openDynamicPageView2;
    private View forwardBlankView2;
    private RadioGroup mDynamicTxtHomeRg2;
    private RadioButton mForwardCountRb2;
    private RadioButton mCommentCountRb2;
    private RadioButton mRewardCountRb2;

    /**
     * Type from the arguments, passed along with the feed id to loadDynamicDetail; it is 0 when
     * the arguments don't carry it, because getInt defaults to 0.
     */
    private int mUserTrendsType;
    /**
     * Single worker thread, created in onCreate and shut down in onDestroy, so it outlives view
     * recreation. onResume uses it to wait for the music service without blocking the main thread.
     */
    private ExecutorService mExecutorService;

    /**
     * Message id from the latest play, pause or stop event. The posted runnables read this field
     * when they run, not when they are posted, so a later event can change the id that an earlier
     * runnable uses.
     */
    private String currentMsgId = "";
    private MusicPlayerService mMusicPlayerService;
    /**
     * Binder callback handed to the music service in onResume and withdrawn in onPause, so it only
     * receives messages while the page is in the foreground.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int what, Message msg) throws RemoteException {
            // Only message 260 is handled: the same code goes straight back to the service as a
            // command with an empty payload. Every other message is ignored.
            if (what == 260) {
                mMusicPlayerService.sendCommand(260
                        , "");
            }
        }
    };

    /**
     * Packs feedId and type into the arguments bundle so that they survive recreation of the
     * fragment; onCreate reads them back under the same keys.
     */
    public static DynamicTxtFragment newInstance(String feedId, int type) {
        DynamicTxtFragment fragment = new DynamicTxtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FEED_ID, feedId);
        args.putInt(ARG_USER_TRENDS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mFeedId stays null and mUserTrendsType stays 0, and those values
        // still reach the presenter later.
        if (getArguments() != null) {
            mFeedId = getArguments().getString(ARG_FEED_ID);
            mUserTrendsType=getArguments().getInt(ARG_USER_TRENDS_TYPE);
            LogUtils.d(TAG,"feedId = " + mFeedId + "  TYPE = " + mUserTrendsType);
        }
        // The executor is created here and not in onResume, because onResume runs on every return
        // to the page and reuses the same thread.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_dynamic_txt, container, false));
        // Registered per view and unregistered in onDestroyView, so the @Subscribe handlers below
        // only run while mBinding and the headers exist.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // May be null if the service isn't connected yet; onResume fetches it again once
        // JalvevelApplication reports the service as ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();

        // Builds the forward-list header. The parent argument only supplies layout params, since
        // the view isn't attached; XRecyclerView takes it as a header below.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dynamic_txt_header_layout, (ViewGroup) view.findViewById(android.R.id.content), false);
        publisherAvatarIv = (ImageView) headerView.findViewById(R.id.publisher_avatar_iv);
        publisherNameLayout = (LinearLayout) headerView.findViewById(R.id.publisher_name_layout);
        publisherNameTv = (TextView) headerView.findViewById(R.id.publisher_name_tv);
        publishTimeTv = (TextView) headerView.findViewById(R.id.publish_time_tv);
        commentLayout = (LinearLayout) headerView.findViewById(R.id.comment_layout);
        commentTv = (TextView) headerView.findViewById(R.id.comment_tv);
        forwardTv = (FoldTextView) headerView.findViewById(R.id.forward_tv);
        contentLabelLayout = (FrameLayout) headerView.findViewById(R.id.content_label_layout);
        contentLabelIv = (ImageView) headerView.findViewById(R.id.content_label_iv);
        contentPlayIv = (ImageView) headerView.findViewById(R.id.content_play_iv);
        liveTypeIv = (ImageView) headerView.findViewById(R.id.live_type_iv);
        contentLayout = (LinearLayout) headerView.findViewById(R.id.content_layout);
        contentTv = (TextView) headerView.findViewById(R.id.content_tv);
        labelLayout = (LinearLayout) headerView.findViewById(R.id.label_layout);
        contentLabelTv = (TextView) headerView.findViewById(R.id.content_label_tv);
        contentPublisherLayout = (LinearLayout) headerView.findViewById(R.id.content_publisher_layout);
        contentPublisherTvLayout = (LinearLayout) headerView.findViewById(R.id.content_publisher_tv_layout);
        originalPublisherNameTv = (TextView) headerView.findViewById(R.id.original_publisher_name_tv);
        openDynamicPageView = headerView.findViewById(R.id.open_dynamic_txt_page_view);
        forwardBlankView = headerView.findViewById(R.id.forward_blank_view);
        mDynamicTxtHomeRg = (RadioGroup) headerView.findViewById(R.id.dynamic_txt_home_rg);
        mForwardCountRb = (RadioButton) headerView.findViewById(R.id.forward_count_rb);
        mCommentCountRb = (RadioButton) headerView.findViewById(R.id.comment_count_rb);
        mRewardCountRb = (RadioButton) headerView.findViewById(R.id.reward_count_rb);
        // Picking a tab only asks the presenter for that list. The presenter then calls
        // showForwardData, showCommentData or showRewardData, which swap the visible list.
        mDynamicTxtHomeRg.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.forward_count_rb) {
                mPresenter.showForwardList(mFeedId);
            } else if (i == R.id.comment_count_rb) {
                mPresenter.showCommentList(mFeedId);
            } else if (i == R.id.reward_count_rb) {
                mPresenter.showRewardList(mFeedId);
            }
        });
        // The adapter keeps whatever mPresenter holds at this moment, which is why setPresenter
        // has to come first.
        forwardListAdapter = new ForwardAdapter(mPresenter, mActivity);
        mBinding.forwardRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.forwardRv.setAdapter(forwardListAdapter);
        // From here on the header scrolls with the forward rows; the header views above stay valid
        // for the whole view lifetime.
        mBinding.forwardRv.addHeaderView(headerView);

        // Second copy of the header, used for the comment list. Its ids are the same as in the
        // first copy, but it is looked up inside its own inflated view, so the fields hold
        // separate objects.
        View headerView2 = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dynamic_txt_header2_layout, (ViewGroup) view.findViewById(android.R.id.content), false);
        publisherAvatarIv2 = (ImageView) headerView2.findViewById(R.id.publisher_avatar_iv);
        publisherNameLayout2 = (LinearLayout) headerView2.findViewById(R.id.publisher_name_layout);
        publisherNameTv2 = (TextView) headerView2.findViewById(R.id.publisher_name_tv);
        publishTimeTv2 = (TextView) headerView2.findViewById(R.id.publish_time_tv);
        commentLayout2 = (LinearLayout) headerView2.findViewById(R.id.comment_layout);
        commentTv2 = (TextView) headerView2.findViewById(R.id.comment_tv);
        forwardTv2 = (FoldTextView) headerView2.findViewById(R.id.forward_tv);
        contentLabelLayout2 = (FrameLayout) headerView2.findViewById(R.id.content_label_layout);
        contentLabelIv2 = (ImageView) headerView2.findViewById(R.id.content_label_iv);
        contentPlayIv2 = (ImageView) headerView2.findViewById(R.id.content_play_iv);
        liveTypeIv2 = (ImageView) headerView2.findViewById(R.id.live_type_iv);
        contentLayout2 = (LinearLayout) headerView2.findViewById(R.id.content_layout);
        contentTv2 = (TextView) headerView2.findViewById(R.id.content_tv);
        labelLayout2 = (LinearLayout) headerView2.findViewById(R.id.label_layout);
        contentLabelTv2 = (TextView) headerView2.findViewById(R.id.content_label_tv);
        contentPublisherLayout2 = (LinearLayout) headerView2.findViewById(R.id.content_publisher_layout);
        contentPublisherTvLayout2 = (LinearLayout) headerView2.findViewById(R.id.content_publisher_tv_layout);
        originalPublisherNameTv2 = (TextView) headerView2.findViewById(R.id.original_publisher_name_tv);
        openDynamicPageView2 = headerView2.findViewById(R.id.open_dynamic_txt_page_view);
        forwardBlankView2 = headerView2.findViewById(R.id.forward_blank_view);
        mDynamicTxtHomeRg2 = (RadioGroup) headerView2.findViewById(R.id.dynamic_txt_home_rg);
        mForwardCountRb2 = (RadioButton) headerView2.findViewById(R.id.forward_count_rb);
        mCommentCountRb2 = (RadioButton) headerView2.findViewById(R.id.comment_count_rb);
        mRewardCountRb2 = (RadioButton) headerView2.findViewById(R.id.reward_count_rb);
        // Same tab routing as the forward header. Each header carries its own RadioGroup, so each
        // group tracks its own checked button.
        mDynamicTxtHomeRg2.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.forward_count_rb) {
                mPresenter.showForwardList(mFeedId);
            } else if (i == R.id.comment_count_rb) {
                mPresenter.showCommentList(mFeedId);
            } else if (i == R.id.reward_count_rb) {
                mPresenter.showRewardList(mFeedId);
            }
        });
        // Adapter for the comment list; the presenter reference is taken at construction, as with
        // the other two.
        commentListAdapter = new CommentAdapter(mPresenter, mActivity);
        mBinding.commentRv.setAdapter(commentListAdapter);
        mBinding.commentRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.commentRv.addHeaderView(headerView2);
        ((SimpleItemAnimator) mBinding.commentRv.getItemAnimator()).setSupportsChangeAnimations(false);

        // Third copy of the header, for the like list, inflated from its own layout.
        View headerView1 = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dynamic_txt_header1_layout, (ViewGroup) view.findViewById(android.R.id.content), false);
        publisherAvatarIv1 = (ImageView) headerView1.findViewById(R.id.publisher_avatar_iv);
        publisherNameLayout1 = (LinearLayout) headerView1.findViewById(R.id.publisher_name_layout);
        publisherNameTv1 = (TextView) headerView1.findViewById(R.id.publisher_name_tv);
        publishTimeTv1 = (TextView) headerView1.findViewById(R.id.publish_time_tv);
        commentLayout1 = (LinearLayout) headerView1.findViewById(R.id.comment_layout);
        commentTv1 = (TextView) headerView1.findViewById(R.id.comment_tv);
        forwardTv1 = (FoldTextView) headerView1.findViewById(R.id.forward_tv);
        contentLabelLayout1 = (FrameLayout) headerView1.findViewById(R.id.content_label_layout);
        contentLabelIv1 = (ImageView) headerView1.findViewById(R.id.content_label_iv);
        contentPlayIv1 = (ImageView) headerView1.findViewById(R.id.content_play_iv);
        liveTypeIv1 = (ImageView) headerView1.findViewById(R.id.live_type_iv);
        contentLayout1 = (LinearLayout) headerView1.findViewById(R.id.content_layout);
        contentTv1 = (TextView) headerView1.findViewById(R.id.content_tv);
        labelLayout1 = (LinearLayout) headerView1.findViewById(R.id.label_layout);
        contentLabelTv1 = (TextView) headerView1.findViewById(R.id.content_label_tv);
        contentPublisherLayout1 = (LinearLayout) headerView1.findViewById(R.id.content_publisher_layout);
        contentPublisherTvLayout1 = (LinearLayout) headerView1.findViewById(R.id.content_publisher_tv_layout);
        originalPublisherNameTv1 = (TextView) headerView1.findViewById(R.id.original_publisher_name_tv);
        openDynamicPageView1 = headerView1.findViewById(R.id.open_dynamic_txt_page_view);
        forwardBlankView1 = headerView1.findViewById(R.id.forward_blank_view);
        mDynamicTxtHomeRg1 = (RadioGroup) headerView1.findViewById(R.id.dynamic_txt_home_rg);
        mForwardCountRb1 = (RadioButton) headerView1.findViewById(R.id.forward_count_rb);
        mCommentCountRb1 = (RadioButton) headerView1.findViewById(R.id.comment_count_rb);
        mRewardCountRb1 = (RadioButton) headerView1.findViewById(R.id.reward_count_rb);
        mDynamicTxtHomeRg1.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.forward_count_rb) {
                mPresenter.showForwardList(mFeedId);
            } else if (i == R.id.comment_count_rb) {
                mPresenter.showCommentList(mFeedId);
            } else if (i == R.id.reward_count_rb) {
                mPresenter.showRewardList(mFeedId);
            }
        });
        // Adapter for the like list, wired to rewardRv along with headerView1 below.
        rewardListAdapter = new DynamicTxtRewardAdapter(mPresenter, mActivity);
        mBinding.rewardRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rewardRv.setAdapter(rewardListAdapter);
        mBinding.rewardRv.addHeaderView(headerView1);

        // The load starts only after all three headers and adapters exist, because the presenter's
        // results are written into every header copy and list.
        mPresenter.loadDynamicDetail(mFeedId,mUserTrendsType);
    }

    @Override
    public void setPresenter(DynamicTxtContract.Presenter presenter) {
        // Must be called before onViewCreated; onResume also binds this presenter into the layout.
        mPresenter = presenter;
    }

    /**
     * commentType must not be null, because intValue is called on it. Type 1 uses the plain
     * comment hint; any other type uses a reply hint naming nickName. The draft stored under targetId
     * is then loaded back into the box.
     */
    @Override
    public void showInputLayout(Integer commentType, String targetId, Integer position, String nickName) {
        // The binding variables count, content and position hold the comment type, target id and
        // position while the box is open. showHintLayout reads content as the draft key and then
        // clears all three.
        mBinding.setCount(commentType);
        mBinding.setContent(targetId);
        mBinding.setPosition(position);
        mBinding.inputLayout.setVisibility(View.VISIBLE);
        mBinding.inputHintLayout.setVisibility(View.GONE);
        mBinding.inputEditText.requestFocus();
        KeyboardUtils.showKeyboard(mBinding.inputEditText, mActivity);
        if (commentType.intValue() == 1) {
            mBinding.inputEditText.setHint("写评论..最多150字");
        } else {
            mBinding.inputEditText.setHint("回复" + nickName + "，最多150字");
        }
        mPresenter.restoreDraft(targetId);
    }

    /**
     * The text is read before commentEt is cleared, and the draft is saved under the current target id
     * before that key is reset to "". Reversing either order loses the draft. An empty draft shows
     * the default hint text.
     */
    @Override
    public void showHintLayout() {
        String mCHint = mBinding.inputEditText.getText().toString();
        // The trimmed text is both what gets saved as the draft and what the hint bar shows.
        mCHint = StringHelper.trimAndReplaceNewlines(mCHint);
        LogUtils.d(TAG,"lastContent = " + mCHint);
        mBinding.inputLayout.setVisibility(View.GONE);
        mBinding.inputHintLayout.setVisibility(View.VISIBLE);
        mPresenter.saveDraft(mBinding.getContent(), mCHint);
        mBinding.likeButton.setText(TextUtils.isEmpty(mCHint) ? "写评论..." : mCHint);
        mBinding.setCount((Integer) null);
        mBinding.inputEditText.setText("");
        mBinding.setPosition((Integer) null);
        mBinding.setContent("");
        // The keyboard is hidden last, after the binding state has been reset.
        KeyboardUtils.hideKeyboard(mBinding.inputEditText, mActivity);
    }

    @Override
    public void showForwardData(List<DynamicTxtForwardListResDto> value, AttentionSimilarToWeiboResDto feed) {
        // New data replaces the adapter's list before the list becomes visible. The other two
        // lists become INVISIBLE rather than GONE.
        forwardListAdapter.setData(value);
        mBinding.forwardRv.setVisibility(View.VISIBLE);
        // setChecked fires the group's listener only when the checked button actually changes, so
        // a repeat call doesn't request the forward list again.
        mForwardCountRb.setChecked(true);
        mBinding.commentRv.setVisibility(View.INVISIBLE);
        mBinding.rewardRv.setVisibility(View.INVISIBLE);
        // Relay text is rebuilt from the feed. The expand listener here only stores the state on
        // the feed, unlike the one set in showMainData, which also updates the other two headers.
        if (feed.getRelays() != null && feed.getRelays().size() > 0) {
            forwardTv.setText(addClickablePart(feed.getRelays(), TextView.BufferType.SPANNABLE));
            forwardTv.setExpanded(feed.isExpand()).setOnExpandChangeListener(feed::setExpand);
        }
    }

    @Override
    public void showRewardData(List<DynamicTxtRewardListResDto> value, AttentionSimilarToWeiboResDto feed) {
        rewardListAdapter.setData(value);
        // mRewardCountRb1 is the like tab inside the like list's own header, the header that
        // becomes visible here.
        mRewardCountRb1.setChecked(true);
        mBinding.forwardRv.setVisibility(View.INVISIBLE);
        mBinding.commentRv.setVisibility(View.INVISIBLE);
        mBinding.rewardRv.setVisibility(View.VISIBLE);
        if (feed.getRelays() != null && feed.getRelays().size() > 0) {
            forwardTv1.setText(addClickablePart(feed.getRelays(), TextView.BufferType.SPANNABLE));
            forwardTv1.setExpanded(feed.isExpand()).setOnExpandChangeListener(feed::setExpand);
        }
    }

    @Override
    public void showCommentData(List<DynamicTxtCommentListResDto> value, AttentionSimilarToWeiboResDto feed) {
        commentListAdapter.setData(value);
        // mCommentCountRb2 is the comment tab inside the comment list's own header, so the header
        // the user sees shows the right tab.
        mCommentCountRb2.setChecked(true);
        mBinding.forwardRv.setVisibility(View.INVISIBLE);
        mBinding.commentRv.setVisibility(View.VISIBLE);
        mBinding.rewardRv.setVisibility(View.INVISIBLE);
        if (feed.getRelays() != null && feed.getRelays().size() > 0) {
            forwardTv2.setText(addClickablePart(feed.getRelays(), TextView.BufferType.SPANNABLE));
            forwardTv2.setExpanded(feed.isExpand()).setOnExpandChangeListener(feed::setExpand);
        }
    }

    @Override
    public void showPartialRefresh(Integer position, DynamicTxtCommentListResDto obj) {
        // Updates one row in place. Change animations are off on commentRv, so the row doesn't
        // flicker.
        commentListAdapter.updateComment(position, obj);
    }

    @Override
    public void showMainData(AttentionSimilarToWeiboResDto feed2) {
        // The click lambdas below capture this object, so taps keep using the feed passed to the
        // latest showMainData call.
        AttentionSimilarToWeiboResDto feed = feed2;

        // Forward, comment and like counts are written to all three headers, each passed through
        // StringHelper.formatCount, so every tab shows the same figures.
        mForwardCountRb.setText("转发 " + StringHelper.formatCount(feed.getRelayCount()));
        mForwardCountRb1.setText("转发 " + StringHelper.formatCount(feed.getRelayCount()));
        mForwardCountRb2.setText("转发 " + StringHelper.formatCount(feed.getRelayCount()));
        mCommentCountRb.setText("评论 " + StringHelper.formatCount(feed.getCommentCount()));
        mCommentCountRb1.setText("评论 " + StringHelper.formatCount(feed.getCommentCount()));
        mCommentCountRb2.setText("评论 " + StringHelper.formatCount(feed.getCommentCount()));
        mRewardCountRb.setText("赞 " + StringHelper.formatCount(feed.getLikeCount()));
        mRewardCountRb1.setText("赞 " + StringHelper.formatCount(feed.getLikeCount()));
        mRewardCountRb2.setText("赞 " + StringHelper.formatCount(feed.getLikeCount()));

        // Avatar drawn at 40 dp square through ImageLoader's avatar transformation, with a
        // placeholder while it loads; the same request runs once per header copy.
        Glide.with(mActivity).load(feed.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(mActivity)}).override(DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 40f)).placeholder(R.drawable.discover_home_item_avatar).into(publisherAvatarIv);
        Glide.with(mActivity).load(feed.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(mActivity)}).override(DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 40f)).placeholder(R.drawable.discover_home_item_avatar).into(publisherAvatarIv1);
        Glide.with(mActivity).load(feed.getAvatar()).bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(mActivity)}).override(DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 40f)).placeholder(R.drawable.discover_home_item_avatar).into(publisherAvatarIv2);
        // Both the avatar and the name row open the feed author's home, in every header copy.
        publisherAvatarIv.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getUserId());
        });
        publisherAvatarIv1.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getUserId());
        });
        publisherAvatarIv2.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getUserId());
        });
        publisherNameLayout.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getUserId());
        });
        publisherNameLayout1.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getUserId());
        });
        publisherNameLayout2.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getUserId());
        });
        publisherNameTv.setText(feed.getNickname());
        publisherNameTv1.setText(feed.getNickname());
        publisherNameTv2.setText(feed.getNickname());
        // The time label comes from the presenter, which uses both the create time and the feed
        // type.
        publishTimeTv.setText(mPresenter.formatPublishTime(feed.getCreateTime(), feed.getType()));
        publishTimeTv1.setText(mPresenter.formatPublishTime(feed.getCreateTime(), feed.getType()));
        publishTimeTv2.setText(mPresenter.formatPublishTime(feed.getCreateTime(), feed.getType()));
        // The presenter decides whether the feed's own text row is shown, based on that text.
        commentLayout.setVisibility(mPresenter.getFeelVisibility(feed.getFeel()));
        commentLayout1.setVisibility(mPresenter.getFeelVisibility(feed.getFeel()));
        commentLayout2.setVisibility(mPresenter.getFeelVisibility(feed.getFeel()));
        commentTv.setText(StringHelper.formatText(feed.getFeel()));
        commentTv1.setText(StringHelper.formatText(feed.getFeel()));
        commentTv2.setText(StringHelper.formatText(feed.getFeel()));

        // The relay line's visibility is set first; its text and spans are filled only when there
        // is at least one relay.
        forwardTv.setVisibility(mPresenter.getRelaysVisibility(feed.getRelays()));
        forwardTv1.setVisibility(mPresenter.getRelaysVisibility(feed.getRelays()));
        forwardTv2.setVisibility(mPresenter.getRelaysVisibility(feed.getRelays()));
        if (feed.getRelays() != null && feed.getRelays().size() > 0) {
            // LinkMovementMethod is what lets the ClickableSpans from addClickablePart receive
            // taps; without it the names would be coloured but inert.
            forwardTv.setMovementMethod(LinkMovementMethod.getInstance());
            forwardTv1.setMovementMethod(LinkMovementMethod.getInstance());
            forwardTv2.setMovementMethod(LinkMovementMethod.getInstance());
            forwardTv.setText(addClickablePart(feed.getRelays(), TextView.BufferType.SPANNABLE));
            forwardTv1.setText(addClickablePart(feed.getRelays(), TextView.BufferType.SPANNABLE));
            forwardTv2.setText(addClickablePart(feed.getRelays(), TextView.BufferType.SPANNABLE));
            // keep the expanded state of the three headers in sync
            forwardTv.setExpanded(feed.isExpand()).setOnExpandChangeListener(expand -> {
                // The new state is stored on the feed first, and the other two headers then copy
                // it from the feed, so all three agree whichever header was toggled.
                feed.setExpand(expand);
                forwardTv1.setExpanded(feed.isExpand());
                forwardTv2.setExpanded(feed.isExpand());
            });
            forwardTv1.setExpanded(feed.isExpand()).setOnExpandChangeListener(expand -> {
                feed.setExpand(expand);
                forwardTv.setExpanded(feed.isExpand());
                forwardTv2.setExpanded(feed.isExpand());
            });
            forwardTv2.setExpanded(feed.isExpand()).setOnExpandChangeListener(expand -> {
                feed.setExpand(expand);
                forwardTv.setExpanded(feed.isExpand());
                forwardTv1.setExpanded(feed.isExpand());
            });
        }
        // A tap on the thumbnail area passes every content field, including the playable attrs and
        // thumb, so the presenter can either play the content or open it.
        contentLabelLayout.setOnClickListener(v -> {
            mPresenter.playOrOpenContent(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtAttrs(), feed.getCtTitle(), feed.getCtNickname(), feed.getCtThumb());
        });
        contentLabelLayout1.setOnClickListener(v -> {
            mPresenter.playOrOpenContent(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtAttrs(), feed.getCtTitle(), feed.getCtNickname(), feed.getCtThumb());
        });
        contentLabelLayout2.setOnClickListener(v -> {
            mPresenter.playOrOpenContent(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtAttrs(), feed.getCtTitle(), feed.getCtNickname(), feed.getCtThumb());
        });
        // Thumbnail is center-cropped with a cross-fade, into each header copy.
        Glide.with(mActivity).load(feed.getCtThumb()).crossFade().centerCrop().into(contentLabelIv);
        Glide.with(mActivity).load(feed.getCtThumb()).crossFade().centerCrop().into(contentLabelIv1);
        Glide.with(mActivity).load(feed.getCtThumb()).crossFade().centerCrop().into(contentLabelIv2);
        // Play icon visibility depends on the playable attrs and its image on playStatus;
        // updatePlayIcon later changes only the image.
        contentPlayIv.setVisibility(mPresenter.getPlayIconVisibility(feed.getCtAttrs()));
        contentPlayIv1.setVisibility(mPresenter.getPlayIconVisibility(feed.getCtAttrs()));
        contentPlayIv2.setVisibility(mPresenter.getPlayIconVisibility(feed.getCtAttrs()));
        contentPlayIv.setImageResource(mPresenter.getIconRes(feed.getPlayStatus()));
        contentPlayIv1.setImageResource(mPresenter.getIconRes(feed.getPlayStatus()));
        contentPlayIv2.setImageResource(mPresenter.getIconRes(feed.getPlayStatus()));
        // The course-type icon needs attrs, subtype and type to decide visibility, but only the
        // subtype to choose its image.
        liveTypeIv.setVisibility(mPresenter.getCourseTypeIconVisibility(feed.getCtAttrs(), feed.getCtSubtype(), feed.getCtType()));
        liveTypeIv1.setVisibility(mPresenter.getCourseTypeIconVisibility(feed.getCtAttrs(), feed.getCtSubtype(), feed.getCtType()));
        liveTypeIv2.setVisibility(mPresenter.getCourseTypeIconVisibility(feed.getCtAttrs(), feed.getCtSubtype(), feed.getCtType()));
        liveTypeIv.setImageResource(mPresenter.getCourseTypeIconRes(feed.getCtSubtype()));
        liveTypeIv1.setImageResource(mPresenter.getCourseTypeIconRes(feed.getCtSubtype()));
        liveTypeIv2.setImageResource(mPresenter.getCourseTypeIconRes(feed.getCtSubtype()));
        // Taps on the content text and on the tag row both open the content page, without the play
        // option.
        contentLayout.setOnClickListener(v -> {
            mPresenter.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtTitle(), feed.getCtNickname());
        });
        contentLayout1.setOnClickListener(v -> {
            mPresenter.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtTitle(), feed.getCtNickname());
        });
        contentLayout2.setOnClickListener(v -> {
            mPresenter.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtTitle(), feed.getCtNickname());
        });
        contentTv.setText(StringHelper.formatText(feed.getCtTitle()));
        contentTv1.setText(StringHelper.formatText(feed.getCtTitle()));
        contentTv2.setText(StringHelper.formatText(feed.getCtTitle()));
        labelLayout.setOnClickListener(v -> {
            mPresenter.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtTitle(), feed.getCtNickname());
        });
        labelLayout1.setOnClickListener(v -> {
            mPresenter.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtTitle(), feed.getCtNickname());
        });
        labelLayout2.setOnClickListener(v -> {
            mPresenter.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(), feed.getCtTitle(), feed.getCtNickname());
        });
        contentLabelTv.setText(feed.getCtTagName());
        contentLabelTv1.setText(feed.getCtTagName());
        contentLabelTv2.setText(feed.getCtTagName());
        // The original-publisher box opens the original feed, and the presenter shows or hides the
        // box depending on the feed type.
        contentPublisherLayout.setOnClickListener(v -> {
            mPresenter.openOriginalFeed(feed.getOriFeedId());
        });
        contentPublisherLayout1.setOnClickListener(v -> {
            mPresenter.openOriginalFeed(feed.getOriFeedId());
        });
        contentPublisherLayout2.setOnClickListener(v -> {
            mPresenter.openOriginalFeed(feed.getOriFeedId());
        });
        contentPublisherLayout.setVisibility(mPresenter.getVisibility(feed.getType()));
        contentPublisherLayout1.setVisibility(mPresenter.getVisibility(feed.getType()));
        contentPublisherLayout2.setVisibility(mPresenter.getVisibility(feed.getType()));

        // The name inside that box opens the content author's home (ctUserId), not the home of the
        // feed author.
        contentPublisherTvLayout.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getCtUserId());
        });
        contentPublisherTvLayout1.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getCtUserId());
        });
        contentPublisherTvLayout2.setOnClickListener(v -> {
            mPresenter.loadUserHome(feed.getCtUserId());
        });

        originalPublisherNameTv.setText(feed.getCtNickname());
        originalPublisherNameTv1.setText(feed.getCtNickname());
        originalPublisherNameTv2.setText(feed.getCtNickname());
        // setFeed drives the layout's binding expressions, and the like icon reflects the feed's
        // like status.
        mBinding.setFeed(feed);
        mBinding.rewardIcon.setImageResource(mPresenter.getLikeIcon(feed.getLike()));
        try {
            // When MusicService.playStatus is 255 or 259, the presenter is handed the service's
            // current message object and arg1 so the page can pick up that state. A
            // RemoteException is only printed.
            if ((MusicService.playStatus == 255 || MusicService.playStatus == 259)) {
                if (mPresenter != null && mMusicPlayerService != null)
                    mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj
                            , mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        LogUtils.d("tag","MusicServicePlayEventIn" + mActivity);
        if (event != null) {
            currentMsgId = event.msgId;
            LogUtils.d("tag", "MusicServicePlayEvent In" + mActivity+ "MSGID = " + event.msgId);
            // One runnable is posted per list, so updatePlayStatus runs three times per event,
            // here always with status 1.
            mBinding.rewardRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 1);
            });
            mBinding.forwardRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 1);
            });
            mBinding.commentRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 1);
            });
        }
    }

    @Subscribe
    public void onEvent(ForwardTxtSuccessEvent event) {
        mPresenter.onForwardPublished(event.getFeel(), event.isComment(), event.getCommentId(), event.getCreateTime());
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {
            currentMsgId = event.msgId;
            // Same three posts as the play event, with status 2.
            mBinding.rewardRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 2);
            });
            mBinding.forwardRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 2);
            });
            mBinding.commentRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 2);
            });
            LogUtils.d("tag","MusicServicePauseEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            currentMsgId = event.msgId;
            // Same three posts as the play event, with status 3.
            mBinding.rewardRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 3);
            });
            mBinding.forwardRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 3);
            });
            mBinding.commentRv.post(() -> {
                if (mPresenter != null)
                    mPresenter.updatePlayStatus(currentMsgId, 3);
            });
            LogUtils.d("tag","MusicServiceStopEvent");
        }
    }

    @Override
    public void showUserHomePage(Long userId, Class cls) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showDynamicTxtPage(String feedId) {
        Intent intent = new Intent(mActivity, DynamicTxtActivity.class);
        intent.putExtra("FEED_ID", feedId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPlayBarPage(int act, String data) {
        try {
            if (mMusicPlayerService != null)
                mMusicPlayerService.sendCommand(act, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPlayerInfo(String c_id, Long c_userID, Integer c_type
            , Integer c_subtype, String c_title, String c_nickName, List<PlayableAttrsDto> c_attrs, String c_thumb) {
        try {
            if (mPresenter != null && mMusicPlayerService != null)
                mPresenter.playMusicWithInfo((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj
                        , mMusicPlayerService.getCurrentMessage().arg1,
                        c_id, c_userID, c_type,
                        c_subtype, c_title,
                        c_nickName, c_attrs, c_thumb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPublishItemPage(EDADetailResDto value, Integer officialFlag, Integer collectStatus) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);

        intent.putExtra("OFFICIAL_FLAG", officialFlag);
        intent.putExtra("COLLECT_STATUS", collectStatus);
        intent.putExtra("EDA_DETAIL", value);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String result) {
        ToastUtils.show(mActivity, result);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showCourseDetailPage(Class cls, Long userId, Long liveId) {
        Intent intent = new Intent(mActivity, cls);

        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showInfoDetailPage(Long userId, String ctId) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("INFORMATION_ID", ctId);
        mActivity.startActivity(intent);
    }

    @Override
    public void updatePlayIcon(AttentionSimilarToWeiboResDto data) {
        contentPlayIv.setImageResource(mPresenter.getIconRes(data.getPlayStatus()));
        contentPlayIv1.setImageResource(mPresenter.getIconRes(data.getPlayStatus()));
        contentPlayIv2.setImageResource(mPresenter.getIconRes(data.getPlayStatus()));
    }

    @Override
    public void showInsertCommentData(DynamicTxtCommentListResDto commentData, int commentCount) {
        if (mCommentCountRb2.isChecked()) {
            commentListAdapter.insertComment(commentData);
        } else {
            mPresenter.addComment(commentData);
        }
        mCommentCountRb.setText("评论 " + StringHelper.formatCount(commentCount));
        mCommentCountRb1.setText("评论 " + StringHelper.formatCount(commentCount));
        mCommentCountRb2.setText("评论 " + StringHelper.formatCount(commentCount));
    }

    @Override
    public void updateTxtRewardStatus(Integer type, int rewardCount, DynamicTxtRewardListResDto rewardData, AttentionSimilarToWeiboResDto feed) {
        if (mRewardCountRb1.isChecked()) {
            rewardListAdapter.addItemToTop(rewardData);
        } else {
            mPresenter.addReward(rewardData);
        }
        mBinding.setFeed(feed);
        mBinding.rewardIcon.setImageResource(mPresenter.getLikeIcon(type));
        mRewardCountRb.setText("赞 " + StringHelper.formatCount(rewardCount));
        mRewardCountRb1.setText("赞 " + StringHelper.formatCount(rewardCount));
        mRewardCountRb2.setText("赞 " + StringHelper.formatCount(rewardCount));
    }

    @Override
    public void removeRewardUser(int position, Integer type, int rewardCount, DynamicTxtRewardListResDto rewardData, AttentionSimilarToWeiboResDto feed) {
        if (mRewardCountRb1.isChecked()) {
            rewardListAdapter.removeItem(position);
        } else {
            mPresenter.cancelReward(rewardData);
        }
        mBinding.setFeed(feed);
        mBinding.rewardIcon.setImageResource(mPresenter.getLikeIcon(type));
        mRewardCountRb.setText("赞 " + StringHelper.formatCount(rewardCount));
        mRewardCountRb1.setText("赞 " + StringHelper.formatCount(rewardCount));
        mRewardCountRb2.setText("赞 " + StringHelper.formatCount(rewardCount));
    }

    @Override
    public void refreshCommentData(int pos) {
        commentListAdapter.notifyItemChanged(pos + 2);
    }

    @Override
    public void showRemoveCommentData(int position, AttentionSimilarToWeiboResDto feed) {
        commentListAdapter.removeComment(position);
        mCommentCountRb.setText("评论 " + StringHelper.formatCount(feed.getCommentCount()));
        mCommentCountRb1.setText("评论 " + StringHelper.formatCount(feed.getCommentCount()));
        mCommentCountRb2.setText("评论 " + StringHelper.formatCount(feed.getCommentCount()));
    }

    @Override
    public void showNullDataPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showForwardPage(AttentionSimilarToWeiboResDto feed) {
        Intent intent = new Intent(mActivity, DynamicTxtForwardDetailActivity.class);
        intent.putExtra("FORWARD_CONTENT", feed);
        mActivity.startActivity(intent);
    }

    @Override
    public void updateTxtForward(DynamicTxtForwardListResDto forwardData, int forwardCount) {
        if (mForwardCountRb.isChecked()) {
            forwardListAdapter.insertForward(forwardData);
        } else {
            mPresenter.addForward(forwardData);
        }
        mForwardCountRb.setText("转发 " + StringHelper.formatCount(forwardCount));
        mForwardCountRb1.setText("转发 " + StringHelper.formatCount(forwardCount));
        mForwardCountRb2.setText("转发 " + StringHelper.formatCount(forwardCount));
    }

    @Override
    public void postRefresh(int flag, Integer likeStatus, Integer likeCount, Integer commentCount, String feedId, Integer relayCount) {
        EventBus.getDefault().post(new RefreshAttentionHomePageItemEvent(flag,likeStatus,likeCount,commentCount,feedId,relayCount));
    }

    @Override
    public void showReplyDetailPage(String commentId) {
        Intent intent = new Intent(mActivity, CommentReplyDetailsActivity.class);
        intent.putExtra("COMMENT_ID", commentId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showScrollToTop() {
        if (mBinding.commentRv.getVisibility() == View.VISIBLE) {
            mBinding.commentRv.smoothScrollToPosition(0);
        } else if (mBinding.forwardRv.getVisibility() == View.VISIBLE) {
            mBinding.forwardRv.smoothScrollToPosition(0);
        } else if (mBinding.rewardRv.getVisibility() == View.VISIBLE) {
            mBinding.rewardRv.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showDeleteHint(int pos) {
        deletePos = pos;
        if (popupWindow == null || !popupWindow.isShowing()) {
            // Inflated only to measure the popup height; the builder inflates the layout again
            // from its resource id.
            View contentview = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_delete_comment, null);
            ViewUtils.measureView(contentview);
            popupWindow = new BasePopupWindow.Builder(mActivity).setLayoutRes(R.layout.popup_window_delete_comment).setWidthHeight(ViewGroup.LayoutParams.FILL_PARENT, contentview.getMeasuredHeight()).setDimAmount(0.5f).setBackgroundRes(R.style.AnimUp).setChildViewCallback(this).build();
            // Shown at the bottom of the window that holds commentRv.
            popupWindow.showAtLocation(mBinding.commentRv, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Returns text made of one "//转发自" + nickname [+ "：" + feel] segment per relay, with a blue,
     * tappable span over each nickname. A null or empty list returns an empty builder.
     */
    private SpannableStringBuilder addClickablePart(final List<CommentUserInfo> fleet, TextView.BufferType type) {
        SpannableStringBuilder clickString = new SpannableStringBuilder();
        if (fleet != null && fleet.size() > 0) {
            for (int i = 0; i < fleet.size(); i++) {
                String feel = fleet.get(i).getFeedFeel();
                String feelTmp = !TextUtils.isEmpty(feel) ? ("：" + feel) : "";
                // First pass builds the full text. The second pass recomputes each segment on its
                // own, so both passes must build the segments character for character the same, or
                // the spans land on the wrong characters.
                clickString.append("//转发自" + fleet.get(i).getFeedNickname() + feelTmp);
            }
            LogUtils.d("tag","length = " + clickString.toString().length());
            int[] startPos = new int[fleet.size()];
            int[] endPos = new int[fleet.size()];
            //由于每次截取后剩余字符串随着index递增 总数留存下来
            int forLength = 0;
            for (int i = 0; i < fleet.size(); i++) {
                String feelTmp1 = "";
                String feelTmp2 = "";
                String feel = fleet.get(i).getFeedFeel();

                if (!TextUtils.isEmpty(feel)) {
                    feelTmp1 = ("：" + fleet.get(i).getFeedFeel());
                    feelTmp2 = ("：" + fleet.get(i).getFeedFeel());
                }
                String text = "//转发自" + fleet.get(i).getFeedNickname() + feelTmp1;
                // Example: relays Ann with feel "hi", then Bo with no feel. Segment one has length
                // 5+3+3=11, so end=11-3=8 and start=0+5=5, which covers "Ann". Segment two has
                // length 7, so forLength=18, end=18 and start=11+5=16, which covers "Bo". The 5 is
                // the length of the fixed prefix.
                forLength += text.length();
                //符串截断位置
                endPos[i] = forLength - feelTmp2.length();
                //开始截断位置 从结尾位置-startIndex
                startPos[i] = forLength - text.length() + 5;
                // A final copy of the index lets the span's click handler look up the right relay.
                int position = i;
                clickString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            // A tap clears the highlight and then opens the home
                                            // page of that relay's user.
                                            LogUtils.d("TAG","clickName = " + text + "  pos = " + position);
                                            avoidHighlightColor(widget);
                                            mPresenter.loadUserHome(fleet.get(position).getFeedUserId());
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            // Each name is drawn in a fixed blue, with no
                                            // underline and no shadow.
                                            ds.setColor(Color.parseColor("#0077ff"));//text前景色
                                            ds.setUnderlineText(false);//去除下划线
                                            ds.clearShadowLayer();
                                        }
                                    },
                        startPos[i],
                        endPos[i],
                        0);
            }
        }
        return clickString;
    }

    /**
     * Makes the TextView's highlight transparent, so a tapped span doesn't stay tinted; any other
     * view is left alone.
     */
    private void avoidHighlightColor(View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(mActivity.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is bound into the layout on every resume.
        mBinding.setPresenter(mPresenter);
        // Every exception type returns without doing anything.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int exceptionType) {
                switch (exceptionType) {
                    default:
                        return;
                }
            }
        });
        // Runs on the single worker so that the polling below never blocks the main thread.
        mExecutorService.execute(() -> {
            // wait until the music service is connected
            while (!JalvevelApplication.musicServiceReady) {
                // Checks the ready flag every 300 ms until it turns true.
                SystemClock.sleep(300);
            }
            // Fetched again here because the reference taken in onViewCreated may have been null.
            // The callback is registered on each resume and removed in onPause.
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null)
                    mMusicPlayerService.registerCallback(mPlayerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // Both refresh and load-more end the spinner right after handing the request to the
        // presenter, without waiting for a result.
        mBinding.rewardRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshRewards(mFeedId);
                mBinding.rewardRv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreRewards(mFeedId);
                mBinding.rewardRv.loadMoreComplete();
            }
        });

        mBinding.forwardRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshForwards(mFeedId);
                mBinding.forwardRv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreForwards(mFeedId);
                mBinding.forwardRv.loadMoreComplete();
            }
        });

        mBinding.commentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshComments(mFeedId);
                mBinding.commentRv.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreComments(mFeedId);
                mBinding.commentRv.loadMoreComplete();
            }
        });

        // Any touch on a list while the input box is open collapses it, saving the draft.
        // Returning false lets the list still scroll.
        mBinding.forwardRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
                    showHintLayout();
                }
                return false;
            }
        });
        mBinding.rewardRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
                    showHintLayout();
                }
                return false;
            }
        });
        mBinding.commentRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
                    showHintLayout();
                }
                return false;
            }
        });
        mBinding.rewardRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) shows submitButton; scrolling up, or a zero dy, hides
                // it.
                if (dy > 0) {
                    mBinding.submitButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.submitButton.setVisibility(View.GONE);
                }
            }
        });
        mBinding.commentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mBinding.submitButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.submitButton.setVisibility(View.GONE);
                }
            }
        });
        mBinding.forwardRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mBinding.submitButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.submitButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showAutoInputPage(String value) {
        mBinding.inputEditText.setText(value);
        mBinding.inputEditText.setSelection(value.length());
    }

    @Override
    public void updateOpenInputBtnTxt() {
        mBinding.likeButton.setText("写评论...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open input box is collapsed first, so its draft is saved before the page leaves the
        // foreground.
        if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
            showHintLayout();
        }
        try {
            // Pairs with the registration in onResume, so service messages stop while the page is
            // paused.
            if (mMusicPlayerService != null && mPlayerListener != null)
                mMusicPlayerService.unregisterCallback(mPlayerListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so no event reaches a destroyed view.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow is used because the executor belongs to the fragment and not to the view.
        mExecutorService.shutdownNow();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView mDeleteCommentTv = (TextView) view.findViewById(R.id.delete_comment_tv);
        mDeleteCommentTv.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // The popup is dismissed first, then the comment at deletePos is deleted.
            mPresenter.deleteComment(deletePos);
        });
        TextView mCancelTv = (TextView) view.findViewById(R.id.popup_cancel_tv);
        mCancelTv.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        // A touch anywhere on the popup root dismisses it; returning true consumes the touch.
        view.setOnTouchListener((v, event) -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return true;
        });
    }
}
