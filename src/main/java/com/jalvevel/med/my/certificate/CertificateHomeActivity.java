/*
 * Shows the three certification entry buttons (person, company, organization) and styles each one
 * from a numeric certification state stored in shared preferences. The state is read again in
 * every onResume, so returning from a certification screen restyles the buttons. The public open*
 * methods start the matching certification activity.
 */
package com.jalvevel.med.my.certificate;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.CertificateHomeBinding;
import com.jalvevel.med.utils.SpUtils;

public class CertificateHomeActivity extends BaseActivity {
    private CertificateHomeBinding binding;
    /**
     * Certification state read from preferences; only 0 to 5 change the buttons, and any other
     * value leaves the layout as inflated.
     */
    private int userFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_certificate_home);
        setBackBtn();
        setBarTitle("我要认证");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is "UER_FLAG" exactly as written, and the stored value must be an Integer for
        // the cast to work. A missing value gives 0, the uncertified layout.
        userFlag = (int) SpUtils.get(this, "UER_FLAG", 0);
        // Passes this activity into the layout's activity variable, which exposes the open*
        // methods below to it.
        binding.setActivity(this);
        // State 0 leaves only the person button usable and greys out company and organization with
        // the disabled background.
        if (userFlag == 0) {
            binding.companyButton.setEnabled(false);
            binding.companyButton.setTextColor(getResources().getColor(R.color.hint_txt_color_gray));
            binding.companyButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_unenabled));
            binding.organizeButton.setEnabled(false);
            binding.organizeButton.setTextColor(getResources().getColor(R.color.hint_txt_color_gray));
            binding.organizeButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_unenabled));
        } else if (userFlag == 1) {
            binding.personButton.setEnabled(false);
            binding.personButton.setText("已认证");
            binding.personButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
        } else if (userFlag == 2) {
            binding.personButton.setEnabled(false);
            binding.personButton.setText("已认证");
            binding.personButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.companyButton.setEnabled(false);
            binding.companyButton.setText("已认证");
            binding.companyButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.organizeButton.setEnabled(false);
            binding.organizeButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
        } else if (userFlag == 3) {
            binding.personButton.setEnabled(false);
            binding.personButton.setText("已认证");
            binding.personButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.organizeButton.setEnabled(false);
            binding.organizeButton.setText("已认证");
            binding.organizeButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.organizeButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.companyButton.setEnabled(false);
        } else if (userFlag == 4) {
            binding.personButton.setEnabled(false);
            binding.personButton.setText("已认证");
            binding.personButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.companyButton.setEnabled(false);
            binding.companyButton.setText("审核中");
            binding.organizeButton.setEnabled(false);
            binding.organizeButton.setText("我要认证");
            binding.organizeButton.setTextColor(getResources().getColor(R.color.hint_txt_color_gray));
            binding.organizeButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_unenabled));


        } else if (userFlag == 5) {
            binding.personButton.setEnabled(false);
            binding.personButton.setText("已认证");
            binding.organizeButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_complete));
            binding.organizeButton.setEnabled(false);
            binding.organizeButton.setText("审核中");
            binding.companyButton.setEnabled(false);
            binding.companyButton.setText("我要认证");
            binding.companyButton.setTextColor(getResources().getColor(R.color.hint_txt_color_gray));
            binding.companyButton.setBackground(getResources().getDrawable(R.drawable.certificate_shape_unenabled));


        }
    }

    public void openVerify() {
        startActivity(new Intent(this, UserVerifyActivity.class));
    }

    public void openEnterpriseCertification() {
        startActivity(new Intent(this, UserEnterpriseCertificationActivity.class));
    }

    public void openInstitutionalCertification() {
        startActivity(new Intent(this, UserInstitutionalCertificationActivity.class));
    }
}
