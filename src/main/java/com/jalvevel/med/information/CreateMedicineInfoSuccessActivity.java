/*
 * Confirmation screen shown after a medicine info entry is published. The toolbar back button and
 * the system back key both lead to toMainMenu, which opens the main menu with a marker extra and
 * closes this screen.
 */
package com.jalvevel.med.information;

import android.content.Intent;
import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.CreateMedicineInfoSuccessBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;

public class CreateMedicineInfoSuccessActivity extends BaseActivity{

    private CreateMedicineInfoSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_create_medicine_info_success);
        setBackBtn(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the binding this activity so layout expressions can call its public methods, such
        // as toMainMenu.
        binding.setActivity(this);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        toMainMenu();
    }

    public void toMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        // Marks the launch as coming from a successful medicine info publish.
        intent.putExtra("FROM_PUBLISH_SUCCESS_OF_MEDICINE_INFO", "FROM_PUBLISH_SUCCESS");
        startActivity(intent);
        // Closing here keeps the success screen off the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Skipping super bypasses the default back handling, so back always goes to the main menu.
        toMainMenu();
    }
}
