/*
 * Shows the forward-details layout only; it reads no extras and attaches no fragment or presenter.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;

//转发详情
public class ForwardDetailsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_details);
    }
}
