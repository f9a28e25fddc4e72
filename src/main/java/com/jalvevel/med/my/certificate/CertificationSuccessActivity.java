/*
 * Result screen shown after a certification form is submitted. It reads two extras: AUTH_ORIGIN
 * picks between the approved look and the under-review look, and VERIFY_ORIGIN names the flow that
 * led here. The public getters let the layout derive button visibility, text and title from
 * VERIFY_ORIGIN. The navigate* methods continue that flow: the image picker for eDA, the
 * medicine-info editors, or a bail check before course creation. The bail check's subscription
 * sits in a CompositeSubscription cleared in onStop, and a picker result returns through
 * onActivityResult under request code 1000.
 */
package com.jalvevel.med.my.certificate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.ActivityCertificationSuccessBinding;
import com.jalvevel.med.eda.edit.EdaSubmitActivity;
import com.jalvevel.med.information.CreateMedicineInfoActivity;
import com.jalvevel.med.information.CreateMedicineInfoByTxtActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.BailActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.live.CreateCourseActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class CertificationSuccessActivity extends Activity {
    ActivityCertificationSuccessBinding binding;
    /**
     * -1 when the extra is missing. Only 1 shows the approved look; the enterprise form passes 2,
     * which shows "under review".
     */
    private int authOrigin;
    /**
     * Null when the extra is missing; the getters treat null and empty the same way.
     */
    private String verifyOrigin;
    private CompositeSubscription disposables;
    private MainMenuRepository3 dataRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_certification_success);
        authOrigin = getIntent().getIntExtra("AUTH_ORIGIN", -1);
        verifyOrigin = getIntent().getStringExtra("VERIFY_ORIGIN");
        disposables = new CompositeSubscription();
        dataRepository = MainMenuRepository3.getInstance();

    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.setActivity(this);
        // Hands the raw origin to the layout, which passes it to the getters below.
        binding.setCertificateNo(verifyOrigin);
        // With authOrigin 1 the state hint is hidden and the judge icon shown. Any other value,
        // for example 2 or the default -1, shows the "审核中" (under review) text with the success
        // icon.
        if (authOrigin == 1) {
            binding.stateHintText.setVisibility(View.GONE);
            binding.judgeIcon.setVisibility(View.VISIBLE);
        } else {
            binding.stateHintText.setVisibility(View.VISIBLE);
            binding.stateText.setText("审核中");
            binding.successIcon.setVisibility(View.VISIBLE);

        }
    }

    public void closePage() {
        finish();
    }

    /**
     * The action button is visible only for the eDA, medicine-info and live origins; null, empty
     * or any other origin gives GONE.
     */
    public int getButtonVisibility(String verifyOrigin) {
        if (!TextUtils.isEmpty(verifyOrigin)) {
            if (verifyOrigin.equals("VERIFY_FROM_EDA") || verifyOrigin.equals("VERIFY_FROM_MED_INFO")|| verifyOrigin.equals("VERIFY_FROM_LIVE")) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Medicine-info gets its own label; any other non-empty origin reads "back to home" ("回到首页");
     * null or empty gives an empty string.
     */
    public String getButtonText(String verifyOrigin) {
        if (!TextUtils.isEmpty(verifyOrigin)) {
            if (verifyOrigin.equals("VERIFY_FROM_MED_INFO")) {
                return "编辑图文创建药播";
            }
            return "回到首页";
        }
        return "";
    }

    /**
     * Maps each of the three known origins to its title and returns "" for null, empty or unknown
     * origins.
     */
    public String getTitleText(String verifyOrigin)
    {
        String title="";
        if (!TextUtils.isEmpty(verifyOrigin)) {
            if (verifyOrigin.equals("VERIFY_FROM_LIVE")) {
                title="创建药课";
            }
            else if (verifyOrigin.equals("VERIFY_FROM_MED_INFO"))
            {
                title="插入链接创建药播";
            }
            else if (verifyOrigin.equals("VERIFY_FROM_EDA"))
            {
                title="创建eDA";
            }
        }
        return title;
    }

    /**
     * The extra medicine-info control is visible only for VERIFY_FROM_MED_INFO.
     */
    public int getMedInfoVisibility(String verifyOrigin)
    {
        if (!TextUtils.isEmpty(verifyOrigin)) {
            if ((verifyOrigin.equals("VERIFY_FROM_MED_INFO")))
            {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Unlike the getters, this does not check for empty, so verifyOrigin must be non-null here. An
     * unrecognised origin does nothing.
     */
    public void navigateBySource(String verifyOrigin) {
        if (verifyOrigin.equals("VERIFY_FROM_EDA")) {
            openMatisse();
        } else if (verifyOrigin.equals("VERIFY_FROM_MED_INFO")) {
            openMedInfoCreate();
        }
        else if (verifyOrigin.equals("VERIFY_FROM_LIVE"))
        {
            checkBailAndCreateCourse();
        }
    }




    /**
     * Opens the image picker for up to 9 JPEG or PNG images, with camera capture written through
     * the app's file provider authority. The result comes back to onActivityResult under request
     * code 1000.
     */
    private void openMatisse() {
        Matisse
                .from(CertificationSuccessActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(9)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.jalvevel.med.provider.MyFileProvider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(1000);
    }

    /**
     * Finishing after startActivity removes this screen from the back stack, so Back from the
     * editor does not return here.
     */
    private void openMedInfoCreate() {
        startActivity(new Intent(CertificationSuccessActivity.this, CreateMedicineInfoActivity.class));
        finish();
    }

    /**
     * Asks the repository whether the user may create a course. It also stores the returned bail
     * amount as a string under "BAIL": a null amount becomes "0.0" and 50 becomes "50.0".
     */
    private void checkBailAndCreateCourse()
    {
        disposables.add(dataRepository.verifyLivePassword(this, new MainMenuCallbacks2.VerifyLivePwdCallback() {
            @Override
            public void onSuccess(VerifyLivePwdResDto verifyLivePwdResDtos) {
                if (verifyLivePwdResDtos!=null)
                {
                    SpUtils.put(CertificationSuccessActivity.this, "BAIL", String.valueOf(verifyLivePwdResDtos.getMoney() == null ? 0.0 : verifyLivePwdResDtos.getMoney().doubleValue()));
                    // Flag 1 opens course creation, flag 2 only shows a toast asking for real-name
                    // certification first, and flag 3 opens the bail screen. Any other flag just
                    // stores the bail and stays here.
                    if (verifyLivePwdResDtos.getFlag()==1)
                    {
                        startActivity(new Intent(CertificationSuccessActivity.this,CreateCourseActivity.class));
                        finish();
                    }
                    else if (verifyLivePwdResDtos.getFlag()==2)
                    {
                        ToastUtils.show(CertificationSuccessActivity.this,"请到“我的”中进行实名认证，认证成功后方可创建直播");
                    }
                    else if (verifyLivePwdResDtos.getFlag()==3)
                    {
                        startActivity(new Intent(CertificationSuccessActivity.this,BailActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(CertificationSuccessActivity.this,errorMsg);
            }

            @Override
            public void onTokenExpired() {
                // An expired token leads to the verify-code login, and this screen is closed.
                startActivity(new Intent(CertificationSuccessActivity.this,LoginWithVerifyCodeActivity.class));
                finish();
            }

            @Override
            public void onComplete() {

            }
        }));
    }


    /**
     * Medicine-info goes to the text-based editor and any other non-empty origin returns to the
     * main menu. Null or empty does nothing and the screen stays open.
     */
    public void navigateAfterTxt(String verifyOrigin) {
        if (!TextUtils.isEmpty(verifyOrigin)) {
            if (verifyOrigin.equals("VERIFY_FROM_MED_INFO")) {
                startActivity(new Intent(this, CreateMedicineInfoByTxtActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, MainMenuActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing stops a pending bail check from starting activities after this screen has
        // stopped; the composite stays usable for a later check.
        disposables.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with request code 1000 (from openMatisse) is handled; a cancel
        // leaves the user on this screen.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1000) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                LogUtils.d("Matisse", "mSelected: " + mSelected);
                Intent intent = new Intent(this, EdaSubmitActivity.class);
                // The cast requires the picker's path list to be an ArrayList, since the intent
                // extra needs that type.
                intent.putStringArrayListExtra("EDA_SELECTED_URLS", (ArrayList<String>) mSelected);
                startActivity(intent);
                CertificationSuccessActivity.this.finish();


            }
        }
    }
}
