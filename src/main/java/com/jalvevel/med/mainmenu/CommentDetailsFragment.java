/*
 * Shows the comments of one feed item in a pull-to-refresh list and lets the user write, reply to
 * and delete comments. It is the view side of CommentListContract: the presenter given through
 * setPresenter loads and posts the data, and the show* methods update the adapter, the bound input
 * state and the delete popup. A presenter must be set before onViewCreated, because initView hands
 * it to the adapter and initData starts the first load. Input switches between an open input
 * layout and a collapsed hint bar. Collapsing saves the typed text as a draft keyed by the target
 * comment id, and opening the input asks the presenter to restore that draft.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CommentDetailsListBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.RefreshAttentionHomePageItemEvent;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.KeyboardUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：评论详情列表的Fragment
 */
public class CommentDetailsFragment extends BaseFragment implements CommentListContract.View2, BasePopupWindow.ChildViewCallback {

  private static final String TAG = CommentDetailsFragment.class.getSimpleName();
  /**
   * Key under which newInstance stores the feed id in the arguments; onCreate reads it back.
   */
  private static final String ARG_FEED_ID = "ARG_FEED_ID";

  private CommentDetailsListBinding mBinding;
  private CommentListAdapter mAdapter;
  private String mFeedId;
  private CommentListContract.Presenter mPresenter;
  /**
   * Created by showDeleteHint only when no popup is showing; getChildView wires its buttons.
   */
  private BasePopupWindow popupWindow;
  /**
   * Position of the comment chosen for deletion; showDeleteHint writes it and the popup's delete
   * button reads it, so it holds the most recent request.
   */
  private int deletePos;

  /**
   * The id goes into the arguments bundle rather than a field, so the framework keeps it when it
   * recreates the fragment.
   */
  public static CommentDetailsFragment newInstance(String feed_id) {
    CommentDetailsFragment fragment = new CommentDetailsFragment();
    Bundle args = new Bundle();
    args.putString(ARG_FEED_ID, feed_id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // mFeedId stays null when no arguments were set; initData later binds it into the layout.
      mFeedId = getArguments().getString(ARG_FEED_ID);
      LogUtils.debug(TAG, "feedId = " + mFeedId);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_comment_details_list, container, false);
    mBinding = DataBindingUtil.bind(view);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView must run first: the list and adapter have to exist before loadComments can deliver
    // data to showData.
    initView();
    initData();
  }

  private void initView() {
    mBinding.commentDetailsRv.setHasFixedSize(true);
    mBinding.commentDetailsRv.setLayoutManager(new LinearLayoutManager(mActivity));
    // The adapter gets the presenter reference held at this moment, so a later setPresenter does
    // not reach the adapter.
    mAdapter = new CommentListAdapter(mPresenter, mActivity);
    mBinding.commentDetailsRv.setAdapter(mAdapter);
    // A touch on the list while the input is open (hint layout GONE) collapses it, saving the
    // draft and hiding the keyboard; returning false lets the list still scroll and take the tap.
    mBinding.commentDetailsRv.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
          showHintLayout();
        }
        return false;
      }
    });
  }

  private void initData() {
    mBinding.setFeedId(mFeedId);
    // initData is also the retry path of the exception layout, so it rebinds the id and reloads
    // from the start.
    mPresenter.loadComments();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fragment绑定Presenter
    mBinding.setPresenter(mPresenter);
    // Pull-down asks the presenter for a full refresh, and reaching the end asks it for the next
    // page.
    mBinding.commentDetailsRv.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        mPresenter.refreshComments();
      }

      @Override
      public void onLoadMore() {
        mPresenter.loadMore();
      }
    });
    mBinding.commentDetailsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The close button shows only while scrolling down: dy = 12 shows it, while dy = -5 or dy
        // = 0 hides it.
        if (dy > 0) {
          mBinding.closeBtn.setVisibility(View.VISIBLE);
        } else {
          mBinding.closeBtn.setVisibility(View.GONE);
        }
      }
    });
    mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
      @Override
      public void onSynExceptionListener(int status) {
        // A tap on the empty or error page clears that page and reruns initData; other statuses
        // are ignored.
        switch (status) {
          case SynExceptionLayout.TYPE_EMPTY:
          case SynExceptionLayout.TYPE_ERROR:
            mBinding.exceptionLayout.reset();
            initData();
            break;
          default:
            break;
        }
      }
    });

  }

  @Override
  public void showData(List<DynamicTxtCommentListResDto> data) {
    mAdapter.setComments(data);
  }

  /**
   * Same as showData but also ends the pull-to-refresh animation; showMoreData ends the load-more
   * animation instead.
   */
  @Override
  public void showRefreshData(List<DynamicTxtCommentListResDto> data) {
    mAdapter.setComments(data);
    mBinding.commentDetailsRv.refreshComplete();  // 停止刷新动画
  }

  @Override
  public void showMoreData(List<DynamicTxtCommentListResDto> data) {
    mAdapter.setComments(data);
    mBinding.commentDetailsRv.loadMoreComplete();  // 停止加载更多动画
  }

  @Override
  public void showErrorMsg(String msg) {
    ToastUtils.show(mActivity, msg);
  }

  @Override
  public void showErrorPage() {
    mBinding.exceptionLayout.showErrorView(true);
  }

  public void showEmptyPage() {
    mBinding.exceptionLayout.showEmptyView(true);
  }

  @Override
  public void showBackToTopPage() {
    mBinding.commentDetailsRv.smoothScrollToPosition(0);
  }

  @Override
  public void showLoginPage() {
    // 跳转到登录页面
    mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
    // The host activity is finished after starting login, so going back from login does not return
    // to this list.
    mActivity.finish();
  }

  @Override
  public void showUserSelfHomePage(Long userId) {
    // Unlike showUserPage, no user id extra is sent for the user's own page.
    Intent intent = new Intent(mActivity, SelfHomeActivity.class);
    mActivity.startActivity(intent);
  }

  @Override
  public void showUserPage(Long userId) {
    Intent intent = new Intent(mActivity, OthersHomeActivity.class);
    intent.putExtra("USER_ID", userId);
    mActivity.startActivity(intent);
  }

  @Override
  public void showInputLayout(Integer replyTo, String commentId, String replyToName, Integer position) {
    // Binds the reply target (type, comment id and list position), where it stays until
    // showHintLayout clears it, then swaps the hint bar for the focused input and opens the
    // keyboard.
    mBinding.setReplyTo(replyTo);
    mBinding.setTargetId(commentId);
    mBinding.setCommentPosition(position);
    mBinding.inputLayout.setVisibility(View.VISIBLE);
    mBinding.inputHintLayout.setVisibility(View.GONE);
    mBinding.inputEt.requestFocus();
    KeyboardUtils.showKeyboard(mBinding.inputEt, mActivity);
    // replyTo 1 gets the plain write-comment hint; any other value gets a reply hint naming the
    // target, e.g. replyToName "A" gives "回复A，最多150字".
    if (replyTo == 1) {
      mBinding.inputEt.setHint("写评论..最多150字");
    } else {
      mBinding.inputEt.setHint("回复" + replyToName + "，最多150字"); // 针对相关指定人
    }
    // Asked after the input is ready, so a draft saved for this comment id can be put back;
    // showAutoInputPage is the method that fills the field.
    mPresenter.restoreReplyDraft(commentId);
  }

  @Override
  public void showHintLayout() {
    // The cleaned text becomes both the saved draft and the send button label; an empty result
    // leaves the placeholder "写评论..." on the button.
    String lastContent = StringHelper.trimAndReplaceNewlines(mBinding.inputEt.getText().toString());
    LogUtils.debug(TAG, "lastContent = " + lastContent);
    mBinding.inputLayout.setVisibility(View.GONE);
    mBinding.inputHintLayout.setVisibility(View.VISIBLE);
    // The bound target id is passed before it is reset to "" below, so this call has to come
    // first.
    mPresenter.saveReplyDraft(mBinding.getTargetId(), lastContent);
    mBinding.sendBtn.setText(TextUtils.isEmpty(lastContent) ? "写评论..." : lastContent);
    // The reply target is cleared only after the draft was saved, so the next showInputLayout
    // starts from a fresh state.
    mBinding.setReplyTo(null);
    mBinding.inputEt.setText("");
    mBinding.setCommentPosition(null);
    mBinding.setTargetId("");
    KeyboardUtils.hideKeyboard(mBinding.inputEt, mActivity);
  }

  @Override
  public void showRemoveCommentData(int position) {
    mAdapter.removeComment(position);
  }

  @Override
  public void showPartialRefresh(Integer position, DynamicTxtCommentListResDto commentListResDto) {
    // The button label, which showHintLayout may have set to draft text, goes back to the
    // placeholder.
    mAdapter.updateComment(position, commentListResDto);
    mBinding.sendBtn.setText("写评论...");
  }

  @Override
  public void showInsertCommentData(DynamicTxtCommentListResDto data, int position) {
    // The inserted comment goes to the adapter, and the draft label on the send button goes back
    // to the placeholder.
    mAdapter.insertComment(data);
    mBinding.sendBtn.setText("写评论...");
  }

  @Override
  public void showCommentReplyDetailPage(String commentId) {
    Intent intent = new Intent(mActivity, CommentReplyDetailsActivity.class);
    intent.putExtra("COMMENT_ID", commentId);
    mActivity.startActivity(intent);
  }

  // 发布刷新事件
  @Override
  public void postRefresh(int flag, Integer likeStatus, Integer likeCount,
                          Integer commentCount, String feedId, Integer relayCount) {
    // Broadcasts the new like, comment and relayCount values on the default EventBus, so
    // subscribers can update their copy of this feed item; flag is passed through unchanged.
    EventBus.getDefault().post(new RefreshAttentionHomePageItemEvent(flag, likeStatus, likeCount, commentCount, feedId, relayCount));
  }

  @Override
  public void showDeleteHint(int position) {
    // Stored even when a popup is already showing, so the open popup deletes the latest chosen
    // position.
    deletePos = position;
    if (popupWindow == null || !popupWindow.isShowing()) {
      // The layout is inflated here only to measure its height, which sizes the popup; the popup
      // itself is built from the same layout resource.
      View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_delete_comment, null);
      ViewUtils.measure(view);
      popupWindow = new BasePopupWindow.Builder(mActivity)
          .setLayoutRes(R.layout.popup_window_delete_comment)
          .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
          .setDimAmount(0.5f)
          .setBackgroundRes(R.style.AnimUp)
          .setChildViewCallback(this)
          .build();
      popupWindow.showAtLocation(mBinding.commentDetailsRv, Gravity.BOTTOM, 0, 0);
    }
  }

  @Override
  public void showAutoInputPage(String inputContent) {
    mBinding.inputEt.setText(inputContent);
    // Puts the cursor after the restored text, e.g. a 12-character draft gets selection 12.
    mBinding.inputEt.setSelection(inputContent.length());
  }

  @Override
  public void setPresenter(CommentListContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen with the input open collapses it, so the draft is saved and the keyboard
    // hidden.
    if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
      showHintLayout();
    }
  }

  @Override
  public void getChildView(View view, int layoutResId) {
    // Delete first closes the popup, then asks the presenter to delete the comment at deletePos.
    TextView deleteCommentTV = (TextView) view.findViewById(R.id.delete_comment_tv);
    deleteCommentTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        mPresenter.deleteComment(deletePos);
      }
    });
    TextView cancelTv = (TextView) view.findViewById(R.id.popup_cancel_tv);
    cancelTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
      }
    });
    // A touch anywhere on the popup root closes it, and returning true consumes the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        return true;
      }
    });
  }

}
