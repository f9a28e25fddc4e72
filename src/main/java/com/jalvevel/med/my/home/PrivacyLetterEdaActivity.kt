/*
 * Hosts EDAListFragment in privacy_letter_eda_list_container and connects it to a MyHomePresenter
 * backed by the shared MyRemoteDataSource instance.
 */
package com.jalvevel.med.my.home

import android.os.Bundle
import com.jalvevel.med.R
import com.jalvevel.med.base.BaseActivity
import com.jalvevel.med.my.data.MyRemoteDataSource
import com.jalvevel.med.utils.FragmentUtil

/**
 *  我的eda列表 activity
 */
class PrivacyLetterEdaActivity : BaseActivity() {

    private var fragment: EDAListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_letter_eda)
        setBackBtn()
        setBarTitle("我的eDA")
        // After recreation, the fragment manager has already restored the fragment, so it is
        // reused instead of being added a second time.
        fragment = supportFragmentManager.findFragmentById(R.id.privacy_letter_eda_list_container) as EDAListFragment?
        if (fragment == null) {
            fragment = EDAListFragment.create()
            FragmentUtil.addFragment(supportFragmentManager, fragment!!, R.id.privacy_letter_eda_list_container)
        }

        // Runs on every onCreate, including when the fragment was reused; the new presenter is not
        // stored in any field here.
        MyHomePresenter(fragment as EDAListFragment, MyRemoteDataSource.getInstance())

    }
}
