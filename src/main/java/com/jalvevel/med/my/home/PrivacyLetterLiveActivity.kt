/*
 * Hosts LiveListFragment in privacy_letter_live_list_container and connects it to a
 * MyHomePresenter backed by the shared MyRemoteDataSource instance.
 */
package com.jalvevel.med.my.home

import android.os.Bundle
import com.jalvevel.med.R
import com.jalvevel.med.base.BaseActivity
import com.jalvevel.med.my.data.MyRemoteDataSource
import com.jalvevel.med.utils.FragmentUtil

/**
 *  直播列表页面
 */
class PrivacyLetterLiveActivity : BaseActivity() {

    private var fragment: LiveListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_letter_live)
        setBackBtn()
        setBarTitle("我的直播")
        // A fragment restored after recreation is found here and reused, which keeps a second copy
        // from being added to the container.
        fragment = supportFragmentManager.findFragmentById(R.id.privacy_letter_live_list_container) as LiveListFragment?
        if (fragment == null) {
            fragment = LiveListFragment.newInstance()
            FragmentUtil.addFragment(supportFragmentManager, fragment!!, R.id.privacy_letter_live_list_container)
        }

        // A fresh presenter is created on every onCreate, even for a reused fragment, and is not
        // kept in any field of this activity.
        MyHomePresenter(fragment as LiveListFragment, MyRemoteDataSource.getInstance())

    }
}
