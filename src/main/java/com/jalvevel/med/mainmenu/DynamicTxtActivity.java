/*
 * Opens the text page of one feed item. It takes the feed id from the FEED_ID extra and the
 * message type from USER_TRENDS_TYPE, which falls back to 2 when the extra is missing. It then
 * reuses or adds a DynamicTxtFragment and creates a DynamicTxtPresenter over that fragment, the
 * shared repository instance and this activity.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 描述：动态正文页的Activity
 */
public class DynamicTxtActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dynamic_txt);
    setBackBtn();
    setBarTitle("动态正文");
    String feedId = getIntent().getStringExtra("FEED_ID");
    // 取出动态正文的消息类型
    int userTrendsType = getIntent().getIntExtra("USER_TRENDS_TYPE", 2);

    // 初始化动态正文的fragment
    DynamicTxtFragment dynamicTxtFragment =
        (DynamicTxtFragment) getSupportFragmentManager()
            .findFragmentById(R.id.dynamic_txt_container);
    // A fragment found after recreation keeps its saved arguments, so the extras are used only for
    // a new one.
    if (dynamicTxtFragment == null) {
      // Create the fragment
      dynamicTxtFragment = DynamicTxtFragment.newInstance(feedId, userTrendsType);
      FragmentUtil.addFragment(getSupportFragmentManager(), dynamicTxtFragment, R.id.dynamic_txt_container);
    }

    new DynamicTxtPresenter(dynamicTxtFragment, MainMenuRepository3.getInstance(), this);
  }

}
