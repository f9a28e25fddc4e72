/*
 * Opens the music library screen. The "EDA_MUSIC_URL" extra, read as a music id, goes to an
 * EdaMusicFragment in R.id.eda_music_container, and a click on lv_bar_title_mission_detail_layout
 * posts EDAMusicChosenEvent.
 */
package com.jalvevel.med.eda.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.eda.data.MusicRepository;
import com.jalvevel.med.eda.data.bean.EDAMusicChosenEvent;
import com.jalvevel.med.utils.FragmentUtil;

public class EdaMusicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda_music);
        setBackBtn();
        setBarTitle("音乐库");
        setRightTxt("完成");
        Intent intent = getIntent();
        String musicId = intent.getStringExtra("EDA_MUSIC_URL");
        EdaMusicFragment edaMusicFragment = (EdaMusicFragment) getSupportFragmentManager()
                .findFragmentById(R.id.eda_music_container);
        // The fragment is created only when the container is empty; after recreation the restored
        // fragment is reused.
        if(edaMusicFragment==null){
            edaMusicFragment = EdaMusicFragment.newInstance(musicId);
            FragmentUtil.addFragment(getSupportFragmentManager(),edaMusicFragment,R.id.eda_music_container);
        }
        // A presenter is built on every onCreate, whether the fragment is new or restored, and
        // this activity keeps no reference to it.
        new MusicPresenterImpl(edaMusicFragment, MusicRepository.getInstance());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lv_bar_title_mission_detail_layout:
                EventBus.getDefault().post(new EDAMusicChosenEvent());
                break;
            default:
                break;
        }
    }
}
