/*
 * About-us screen whose call action dials a fixed service number. callUs checks the CALL_PHONE
 * runtime permission through EasyPermissions and dials at once if it is held, otherwise it
 * requests it. The system's result is forwarded to EasyPermissions, which calls back
 * onPermissionsGranted to dial or onPermissionsDenied to show a toast.
 */
package com.jalvevel.med.my.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:关于我们
 */
public class UserAboutUsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_about_us);
        setBarTitle("关于我们");
        setBackBtn();
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute requires.
     */
    public void callUs(View view) {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            dialPhone();
        } else {
            // Request code 0 is the value onPermissionsGranted checks before dialing; the string
            // is the rationale shown to the user.
            EasyPermissions.requestPermissions(this, "拨打电话需要该权限！",0, perms);
        }
    }

    private void dialPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE is required.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0123"));
        // Checked again right before starting, since ACTION_CALL without the permission raises a
        // SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
      // Only request code 0 leads to dialing; the first granted permission name is logged
      // beforehand.
      if (requestCode == 0) {
          LogUtils.d("TAG", perms.get(0).toString());
          dialPhone();
      }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial only shows a toast; no call is attempted.
        ToastUtils.showToast(this, "请开启获取电话权限，拨打电话");
    }
}
