/*
 * Hosts the reply list of one comment. It reads the id from the COMMENT_ID extra, reuses a
 * fragment already in the container (as after recreation) or adds a new one. It then builds a
 * CommentReplyDetailsPresenter over that fragment, the shared repository instance, this activity
 * and the comment id.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 描述：回复详情列表的Activity
 */
public class CommentReplyDetailsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment_reply_details);
    setBackBtn();
    setBarTitle("回复详情");
    String commentId = getIntent().getStringExtra("COMMENT_ID");

    // 初始化回复列表的fragment
    CommentReplyDetailsFragment replyListFragment =
        (CommentReplyDetailsFragment) getSupportFragmentManager()
            .findFragmentById(R.id.comment_reply_details_container);
    if (replyListFragment == null) {
      // Create the fragment
      replyListFragment = CommentReplyDetailsFragment.newInstance(commentId);
      FragmentUtil.addFragment(getSupportFragmentManager(), replyListFragment, R.id.comment_reply_details_container);
    }

    // A new presenter is built on every onCreate, also when the fragment was reused.
    new CommentReplyDetailsPresenter(replyListFragment, MainMenuRepository3.getInstance(), this, commentId);
  }

}
