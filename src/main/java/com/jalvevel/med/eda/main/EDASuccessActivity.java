/*
 * Shows a confirmation screen after publishing. Both the layout's button and the back key go to
 * the main menu with a "FROM_PUBLISH_SUCCESS" extra and then finish this activity.
 */
package com.jalvevel.med.eda.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.EdaSuccessActivityBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;

public class EDASuccessActivity extends Activity {

    EdaSuccessActivityBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eda_success);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the layout this activity so its binding expressions can call goToMainMenu.
        binding.setActivity(this);
    }

    public void goToMainMenu() {
        navigateToMainMenu();
    }

    public void navigateToMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.putExtra("FROM_PUBLISH_SUCCESS","FROM_PUBLISH_SUCCESS");
        this.startActivity(intent);
        finish();

    }


    /**
     * Does not call super, so back never just closes this screen and always goes to the main menu
     * instead.
     */
    @Override
    public void onBackPressed() {
        navigateToMainMenu();
    }
}
