/*
 * Opens the cover-image editor. It reads the current cover URL from the "EDA_COVER_URL" extra,
 * hosts an EdaCoverFragment in R.id.eda_cover_container, and turns a click on
 * lv_bar_title_mission_detail_layout into an EDACoverFetchEvent, which the fragment answers.
 */
package com.jalvevel.med.eda.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.eda.data.bean.EDACoverFetchEvent;
import com.jalvevel.med.utils.FragmentUtil;

public class EdaCoverActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda_cover);
        setBackBtn();
        setBarTitle("编辑首页展示图");
        setRightTxt("完成");
        Intent intent = getIntent();
        String coverUrl = intent.getStringExtra("EDA_COVER_URL");
        EdaCoverFragment edaCoverFragment  = (EdaCoverFragment) getSupportFragmentManager()
                .findFragmentById(R.id.eda_cover_container);
        // The fragment is created only when the container is empty; after recreation the fragment
        // manager has already restored it, with the URL kept in its arguments.
        if (edaCoverFragment==null){
            edaCoverFragment = EdaCoverFragment.newInstance(coverUrl);
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    edaCoverFragment,R.id.eda_cover_container);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lv_bar_title_mission_detail_layout:
                // This activity does not finish itself here; EdaCoverFragment posts the chosen URL
                // and then finishes it.
                EventBus.getDefault().post(new EDACoverFetchEvent());
                break;
            default:
                break;
        }
    }

}
