package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 报名信息
 */

public class LiveRoomSignUpActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_live_room_sign_up);

        //设置返回按钮
        setBackBtn();

        //设置标题
        setBarTitle("报名人数");

        // A missing "LIVE_ID" extra yields 0, which is passed on as the live room id.
        Long liveId = getIntent().getLongExtra("LIVE_ID", 0L);

        //获取Fragment
        LiveRoomSignUpFragment mFragment = (LiveRoomSignUpFragment) getSupportFragmentManager().
                findFragmentById(R.id.live_room_sign_up_container);
        // After recreation the fragment manager already holds the restored fragment, so only a
        // first launch adds a new one. The presenter below is built in both cases.
        if (mFragment == null){
            mFragment = LiveRoomSignUpFragment.newInstance(liveId);
            FragmentUtil.addFragment(getSupportFragmentManager(), mFragment, R.id.live_room_sign_up_container);
        }

        //创建presenter
        SignUpListPresenterImpl mPresenter = new SignUpListPresenterImpl(mFragment, MainMenuRepository.getInstance());
    }


}
