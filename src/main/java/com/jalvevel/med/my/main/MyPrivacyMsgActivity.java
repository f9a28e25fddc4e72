/*
 * Shows a LeanCloud ChatKit conversation list in a screen with a back button and a fixed title.
 */
package com.jalvevel.med.my.main;

import android.os.Bundle;

import cn.leancloud.chatkit.activity.LCIMConversationListFragment;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.FragmentUtil;

public class MyPrivacyMsgActivity extends BaseActivity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_privacy_msg);
		setBackBtn();
		setBarTitle("\u6211\u7684\u79c1\u4fe1");
		LCIMConversationListFragment fragment = (LCIMConversationListFragment)
				getSupportFragmentManager().findFragmentById(R.id.my_privacy_letter_container);
		// Looking up the container first lets a fragment restored after recreation be reused
		// instead of adding a second one.
		if (fragment == null) {
			fragment = new LCIMConversationListFragment();
			FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.my_privacy_letter_container);
		}
	}
}
