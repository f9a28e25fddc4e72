/*
 * Hosts the label picker for a drug info post. It reuses or adds the picker fragment, builds a
 * LabelSelectPresenter for it, and turns the title confirm button into a YZSelectLabelEvent that
 * the fragment handles by submitting the selection.
 */
package com.jalvevel.med.information;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.YZSelectLabelEvent;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;

public class CreateMedicineInfoAddLabelActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_medicine_info_add_label);
        setBackBtn();
        setBarTitle(getString(R.string.yz_add_label_title));
        setRightTxt(getString(R.string.yz_title_bar_right_txt_confirm));

        // Looking the fragment up first keeps a restored instance instead of adding another after
        // recreation.
        CreateMedicineInfoAddLabelFragment fragment = (CreateMedicineInfoAddLabelFragment) getSupportFragmentManager().
                findFragmentById(R.id.add_label_container);
        if(fragment == null) {
            fragment = CreateMedicineInfoAddLabelFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.add_label_container);
        }
        // Built after the fragment exists, since the fragment is passed in; the reference is not
        // kept in a field.
        LabelSelectPresenter labelSelectPresenter = new LabelSelectPresenter(fragment,
                InformationRepository.getInstance(),this);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        YZSelectLabelEvent event = new YZSelectLabelEvent();
        EventBus.getDefault().post(event);
    }
}
