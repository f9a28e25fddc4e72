/*
 * Defines the two sides of the certification screens. View2 is what the presenter drives to show
 * success, errors, the login page, the photo picker and the camera. Presenter is what the views
 * call to submit person, institute or enterprise authentication and to handle photo input, and it
 * reaches its view through setPresenter from BaseView.
 */
package com.jalvevel.med.my.certificate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface CertificationContract {

    interface View2 extends BaseView<Presenter> {

        void showSubmitSuccessPage();

        void showError(String error);

        void showLoginPage();

        /**
         * requestCode is the value that onChoosePhotoClick chooses, 10 or 20, and the view keeps
         * it to tell which image field it is filling.
         */
        void openChosePhotoPage(int requestCode);

        void takePhoto(Intent intent);
    }

    interface Presenter extends BaseCallback {

        void submitPersonAuth(View view, String name, String idNumber);

        void submitInstituteAuth(View view, String name, String legalName,
                String evidencePhotoPath, String licensePhotoPath);

        void submitEnterpriseAuth(View view, String name, String legalName, String licenseNumber,
                String licensePhotoPath, String evidencePhotoPath);

        void onChoosePhotoClick(View view);

        boolean isValidIdCard(String idcard);

        void openCamera(Activity activity, String mImageName, String imagePath);
    }
}
