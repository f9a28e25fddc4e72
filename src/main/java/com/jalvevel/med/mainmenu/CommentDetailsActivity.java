/*
 * Reads FEED_ID from the intent, reuses the comment details fragment already in the container or
 * adds a new one for that id, and then builds a presenter that links the fragment to the
 * repository singleton and this activity.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 评论详情
 */

public class CommentDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        setBackBtn();
        setBarTitle("评论详情");
        String feedId = getIntent().getStringExtra("FEED_ID");
        // Looking the fragment up first stops a second copy from being added when the fragment
        // manager has restored it after recreation.
        CommentDetailsFragment fragment = (CommentDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.comment_details_container);
        if (fragment == null) {
            fragment = CommentDetailsFragment.newInstance(feedId);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.comment_details_container);
        }
        // A new presenter is built on every onCreate, even when the fragment was restored rather
        // than created.
        new CommentReplyDetailPresenter(fragment, MainMenuRepository3.getInstance(), this, feedId);
    }
}
