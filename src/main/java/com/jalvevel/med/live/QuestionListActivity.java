/*
 * Hosts the question list screen for one live session. It reads the session ID, conversation ID
 * and role from the intent and reuses or creates the list fragment. It then pairs that fragment
 * with a presenter backed by the shared live repository.
 */
package com.jalvevel.med.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class QuestionListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        setBackBtn();
        setBarTitle("问题库");
        // Missing extras default to live ID 0 and role 1; the conversation ID may be null.
        Long liveId = getIntent().getLongExtra("LIVE_ID", 0l);
        String conversationId = getIntent().getStringExtra("CONVERSATION_ID");
        Integer role = getIntent().getIntExtra("ROLE", 1);
        QuestionListFragment fragment = (QuestionListFragment) getSupportFragmentManager().findFragmentById(R.id.question_list_container);
        // After recreation the FragmentManager has already restored the fragment, so a new one is
        // added only when none is found; this avoids stacking duplicates.
        if (fragment == null) {
            fragment = QuestionListFragment.newInstance(liveId, conversationId, role);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.question_list_container);
        }
        // A presenter is built on every onCreate, including after recreation, and is not kept in a
        // field here.
        new QuestionListPresenterImpl(fragment, LiveRepositoryImpl.getInstance());
    }
}
