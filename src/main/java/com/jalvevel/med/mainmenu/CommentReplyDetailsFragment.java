/*
 * Shows one comment with its replies. The comment sits in a header view added to the list, the
 * replies fill the adapter below it, and an input bar lets the user reply or delete. The presenter
 * given through setPresenter loads the data and drives the show* methods. showData and
 * showRefreshData keep the latest CommentReplyDetailsResDto, so later like changes can be applied
 * to it and rebound. The binding's replyText carries the id of the comment being replied to and
 * also serves as the draft key. Load-more is turned off, so only pull-to-refresh reloads.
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
import com.jalvevel.med.binding.CommentRepliesBinding;
import com.jalvevel.med.binding.CommentReplyDetailHeaderBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsListItem;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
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

/**
 * 描述：回复详情的Fragment
 */
public class CommentReplyDetailsFragment extends BaseFragment
    implements CommentReplyDetailContract.CommentReplyDetailView, BasePopupWindow.ChildViewCallback {

  private static final String TAG = CommentReplyDetailsFragment.class.getSimpleName();
  /**
   * Key under which newInstance stores the comment id; onCreate reads it back.
   */
  private static final String ARG_COMMENT_ID = "ARG_COMMENT_ID";

  private CommentRepliesBinding mBinding;
  /**
   * Binding of the header view that shows the comment itself; it gets the same data and listener
   * as the main binding.
   */
  private CommentReplyDetailHeaderBinding headerBinding;
  private View headerView;
  private CommentReplyDetailAdapter mAdapter;
  private String commentId;
  private CommentReplyDetailContract.CommentReplyDetailListener mPresenter;
  /**
   * Last loaded detail; showCommentRewardAction edits it in place, so showData or showRefreshData
   * must have run first.
   */
  private CommentReplyDetailsResDto commentReplyDetailsResDto;
  private BasePopupWindow popupWindow;
  /**
   * Id and position of the reply chosen for deletion, held from showDeleteHint until the popup's
   * delete button is tapped.
   */
  private String deleteCommentId;
  private int deletePos;

  public static CommentReplyDetailsFragment newInstance(String commentId) {
    CommentReplyDetailsFragment fragment = new CommentReplyDetailsFragment();
    Bundle args = new Bundle();
    args.putString(ARG_COMMENT_ID, commentId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      commentId = getArguments().getString(ARG_COMMENT_ID);
      LogUtils.debug(TAG, "feedId = " + commentId);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_comment_reply_details, container, false);
    mBinding = DataBindingUtil.bind(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The header is inflated and bound before initView, which adds it to the list; attachToRoot
    // false leaves it free for the list to own.
    headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_comment_reply_detail_header, (ViewGroup) view.findViewById(android.R.id.content), false);
    headerBinding = DataBindingUtil.bind(headerView);
    initView();
    initData();
  }

  private void initView() {
    mBinding.commentRecyclerView.setHasFixedSize(true);
    // Load-more is off, matching the empty onLoadMore below; replies arrive only through
    // loadComments and refresh.
    mBinding.commentRecyclerView.setLoadingMoreEnabled(false);
    mBinding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mBinding.commentRecyclerView.addHeaderView(headerView);
    // The adapter gets the presenter reference held now, so setPresenter must come before the view
    // is created.
    mAdapter = new CommentReplyDetailAdapter(mPresenter, mActivity);
    mBinding.commentRecyclerView.setAdapter(mAdapter);
    // A touch on the list while the input is open collapses it and saves the draft; returning
    // false keeps scrolling working.
    mBinding.commentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
          showHintLayout();
        }
        return false;
      }
    });
  }

  private void initData() {
    // Binds the page's comment id as replyText, the reply target and draft key, before the first
    // load; the exception layout's retry also reruns this.
    mBinding.setReplyText(commentId);
    mPresenter.loadComments();
  }

  /**
   * 显示数据
   */
  @Override
  public void showData(CommentReplyDetailsResDto data) {
    commentReplyDetailsResDto = data;

    mBinding.setComment(data);
    headerBinding.setComment(data);
    // The presenter maps the like state to the reward icon drawable.
    headerBinding.rewardIcon.setImageResource(mPresenter.getRewardIconRes(data.getLike()));
    List<CommentReplyDetailsListItem> items = data.getReplyComments();
    mAdapter.setItems(items);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fragment绑定Presenter
    mBinding.setListener(mPresenter);
    headerBinding.setListener(mPresenter);

    // 设置监听器
    mBinding.commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        mPresenter.refreshComments();
      }

      @Override
      public void onLoadMore() {

      }
    });
    mBinding.commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The back button shows only while scrolling down: dy = 8 shows it, while dy = 0 or a
        // negative dy hides it.
        if (dy > 0) {
          mBinding.backButton.setVisibility(View.VISIBLE);
        } else {
          mBinding.backButton.setVisibility(View.GONE);
        }
      }
    });
    mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
      @Override
      public void onSynExceptionListener(int status) {
        // A tap on the empty or error page clears it and reruns initData; other statuses are
        // ignored.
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
  public void showRefreshData(CommentReplyDetailsResDto data) {
    // Stores the new detail so later like updates apply to it, rebinds both layouts and ends the
    // refresh animation.
    commentReplyDetailsResDto = data;
    headerBinding.setComment(data);
    mBinding.setComment(data);
    List<CommentReplyDetailsListItem> items = data.getReplyComments();
    mAdapter.setItems(items);
    mBinding.commentRecyclerView.refreshComplete();
  }

  @Override
  public void showErrorMsg(String errorMsg) {
    ToastUtils.show(mActivity, errorMsg);
  }

  @Override
  public void showErrorPage() {
    mBinding.exceptionLayout.showErrorView(true);
  }

  @Override
  public void showEmptyPage() {
    mBinding.exceptionLayout.showEmptyView(true);
  }

  @Override
  public void showBackToTopPage() {
    mBinding.commentRecyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void showLoginPage() {
    // 跳转到登录页面
    mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
    // Finishing the host activity keeps back navigation from login away from this page.
    mActivity.finish();
  }

  @Override
  public void showUserSelfHomePage(Long userId) {
    Intent intent = new Intent(mActivity, SelfHomeActivity.class);
    mActivity.startActivity(intent);
  }

  @Override
  public void showUserPage(Long userId) {
    Intent intent = new Intent(mActivity, OthersHomeActivity.class);
    // The other user's id travels in the USER_ID extra; the self page above sends none.
    intent.putExtra("USER_ID", userId);
    mActivity.startActivity(intent);
  }

  @Override
  public void showInputLayout(Integer type, String commentId, Integer position) {
    // The binding names do not match their content: replyPosition holds the type, replyText the
    // comment id and targetId the list position; showHintLayout reads replyText as the draft key.
    mBinding.setReplyPosition(type);
    mBinding.setReplyText(commentId);
    mBinding.setTargetId(position);
    mBinding.inputLayout.setVisibility(View.VISIBLE);
    mBinding.inputHintLayout.setVisibility(View.GONE);
    mBinding.inputEdit.requestFocus();
    KeyboardUtils.showKeyboard(mBinding.inputEdit, mActivity);
    // Asked after the input is ready, so a draft saved for this comment id can be put back through
    // showAutoInputPage.
    mPresenter.restoreReplyDraft(commentId);
  }

  @Override
  public void showHintLayout() {
    // The cleaned text is both the saved draft and the new send button label.
    String lastContent = StringHelper.trimAndReplaceNewlines(mBinding.inputEdit.getText().toString());
    LogUtils.debug(TAG, "lastContent = " + lastContent);

    mBinding.inputLayout.setVisibility(View.GONE);
    mBinding.inputHintLayout.setVisibility(View.VISIBLE);
    // Saved before the field is cleared below; replyText is not reset here, so it keeps the last
    // target id.
    mPresenter.saveReplyDraft(mBinding.getReplyText(), lastContent);
    // With no draft the button shows the reply placeholder from the bound comment's nickname, e.g.
    // nickname "A" gives "回复A,最多150字"; this needs the binding's comment to be set.
    mBinding.sendButton.setText(TextUtils.isEmpty(lastContent) ? "回复" + mBinding.getComment().getNickname() + ",最多150字" : lastContent);
    mBinding.inputEdit.setText("");
    mBinding.setReplyPosition(null);
    mBinding.setTargetId(null);
    KeyboardUtils.hideKeyboard(mBinding.inputEdit, mActivity);
  }

  @Override
  public void showRemoveCommentData(int pos) {
    mAdapter.removeComment(pos);
  }

  @Override
  public void showPartialRefresh(Integer position, CommentReplyDetailsListItem item) {
    mAdapter.updateItem(position, item);
  }

  @Override
  public void showInsertCommentData(CommentReplyDetailsListItem item, int index) {
    // Any draft text on the send button goes back to the reply placeholder before the new reply is
    // inserted.
    mBinding.sendButton.setText("回复" + mBinding.getComment().getNickname() + ",最多150字");
    mAdapter.insertComment(item);
  }

  @Override
  public void showCommentRewardAction(Integer like, Integer likeCount) {
    // Updates the stored detail, then rebinds both layouts so header and main views show the new
    // like state.
    commentReplyDetailsResDto.setLike(like);
    commentReplyDetailsResDto.setLikeCount(likeCount);
    headerBinding.setComment(commentReplyDetailsResDto);
    mBinding.setComment(commentReplyDetailsResDto);
    headerBinding.rewardIcon.setImageResource(mPresenter.getRewardIconRes(like));
    // The count is shown as plain digits, e.g. likeCount 12 becomes "12".
    headerBinding.rewardText.setText(likeCount.toString());
  }

  @Override
  public void refreshCommentList(int position) {
    // The adapter item index is the reply position plus two, e.g. reply 0 is notified as item 2.
    mAdapter.notifyItemChanged(position + 2);
  }

  @Override
  public void showDeleteHint(String commentId, int position) {
    // Stored even when the popup is already open, so its delete button acts on the latest request.
    deletePos = position;
    deleteCommentId = commentId;
    if (popupWindow == null || !popupWindow.isShowing()) {
      // Inflated only to measure the popup height; a new popup is built only when none is showing.
      View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_delete_comment, null);
      ViewUtils.measure(view);
      popupWindow = new BasePopupWindow.Builder(mActivity)
          .setLayoutRes(R.layout.popup_window_delete_comment)
          .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
          .setDimAmount(0.5f)
          .setBackgroundRes(R.style.AnimUp)
          .setChildViewCallback(this)
          .build();
      popupWindow.showAtLocation(mBinding.commentRecyclerView, Gravity.BOTTOM, 0, 0);
    }
  }

  @Override
  public void showAutoInputPage(String inputContent) {
    mBinding.inputEdit.setText(inputContent);
    // Moves the cursor to the end of the restored text, e.g. a 5-character draft gets selection 5.
    mBinding.inputEdit.setSelection(inputContent.length());
  }

  @Override
  public void setPresenter(CommentReplyDetailContract.CommentReplyDetailListener presenter) {
    mPresenter = presenter;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving with the input open collapses it, which saves the draft and hides the keyboard.
    if (mBinding.inputHintLayout.getVisibility() == View.GONE) {
      showHintLayout();
    }
  }

  @Override
  public void getChildView(View view, int layoutResId) {
    // Delete closes the popup first, then passes the stored id and position to the presenter.
    TextView deleteCommentTV = (TextView) view.findViewById(R.id.delete_comment_tv);
    deleteCommentTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        mPresenter.deleteComment(deleteCommentId, deletePos);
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
    // A touch anywhere on the popup root closes it and consumes the event.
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
