/*
 * Hosts the label-selection screen. It reads the already chosen labels and the edited title from
 * the launching intent, reuses the fragment already in the container or adds a new one with those
 * values, and wires a presenter to it with the shared repository. The title-bar "complete" action
 * does no work here; it posts a YZSelectEdaLabelEvent that the fragment subscribes to, and the
 * fragment then submits the labels.
 */
package com.jalvevel.med.eda.edit;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.eda.data.EdaRepository;
import com.jalvevel.med.eda.data.bean.YZSelectEdaLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 添加标签
 */
public class CreateEdaAddLabelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_eda_add_label);
        setBackBtn();
        setBarTitle(getString(R.string.yz_add_eda_label_and_title));
        setRightTxt(getString(R.string.yz_title_bar_right_txt_complete));

        ArrayList<CourseLabelResDto> chosenTags=getIntent().getParcelableArrayListExtra("EDA_CHOSEN_TAGS");
        String title=getIntent().getStringExtra("EDA_EDITED_TITLE");
        CreateEdaAddLabelFragment fragment= (CreateEdaAddLabelFragment) getSupportFragmentManager().findFragmentById(R.id.create_eda_add_label_container);
        if(null!=chosenTags){
            LogUtils.d(TAG,"chosenTags in activity = "+chosenTags.toString());
        }

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found; the presenter, however, is built again on every onCreate.
        if(null==fragment){
            fragment=CreateEdaAddLabelFragment.newInstance(chosenTags,title);
            FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.create_eda_add_label_container);
        }

        new AddLabelPresenterImpl(fragment, EdaRepository.getInstance(),this);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        // The fragment is registered for this event only while its view exists, so a tap while no
        // view is present reaches no subscriber.
        EventBus.getDefault().post(new YZSelectEdaLabelEvent());
    }
}
