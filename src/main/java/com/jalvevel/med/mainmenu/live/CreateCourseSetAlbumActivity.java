/*
 * Opens a "选择专辑" album-selection screen by hosting ManageAlbumFragment in its container with the
 * mode "MANAGE_ALBUM_IN_CREATE_PAGE". An existing fragment is reused after recreation, and a new
 * presenter connects it to MyDataRepository on every onCreate.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.live.ManageAlbumFragment;
import com.jalvevel.med.my.live.SelfHomeAlbumPresenterImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class CreateCourseSetAlbumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course_set_album);
        setBackBtn();
        setBarTitle("选择专辑");

        ManageAlbumFragment fragment = (ManageAlbumFragment) getSupportFragmentManager().findFragmentById(R.id.create_course_set_album_container);
        if (fragment == null) {
            fragment = ManageAlbumFragment.newInstance("MANAGE_ALBUM_IN_CREATE_PAGE");
            FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.create_course_set_album_container);
        }
        
        // The presenter is not stored here; a new one is created on every onCreate, including
        // after recreation when the fragment is reused.
        new SelfHomeAlbumPresenterImpl(fragment, MyDataRepository.getInstance(),this);
    }
}
