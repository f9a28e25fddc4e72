/*
 * Hosts the verification-code login screen, wired to LoginPresenter the same way as the password
 * screen. Each resume checks storage, camera and audio permissions, asking at most once per
 * activity instance. It also clears the first_open flag, sends a command to the music player
 * service and posts a MusicServiceEvent on EventBus. Back never finishes the activity: it
 * broadcasts the logout action instead.
 */
package com.jalvevel.med.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.login.data.LoginRepositoryImpl;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginWithVerifyCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

	/**
	 * The system permission dialog pauses and resumes the activity, so without this flag a denial
	 * would trigger a new request on every resume.
	 */
	private boolean mPermissionsRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_with_verify_code);

		LoginWithVerifyCodeFragment loginFragment = (LoginWithVerifyCodeFragment)getSupportFragmentManager().findFragmentById(R.id.login_with_code_container);
		if (loginFragment == null) {
			loginFragment = LoginWithVerifyCodeFragment.newInstance();
			FragmentUtil.addFragment(getSupportFragmentManager(), loginFragment, R.id.login_with_code_container);
		}

		// Create the presenter
		new LoginPresenter(loginFragment, LoginRepositoryImpl.getInstance(), this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
		if (EasyPermissions.hasPermissions(this, perms)) {
			LogUtils.log("TAG", "已获取权限");
		} else if (!mPermissionsRequested) {
			mPermissionsRequested = true;
			EasyPermissions.requestPermissions(this, "如果没有请求的权限，这个应用程序可能无法正常工作。打开手机设置界面修改app权限。", 0, perms);
		}
		// Written on every resume, not only the first.
		SpUtils.putBoolean(this, "first_open", false);
		try {
			// The service may not be bound yet, hence the null check; RemoteException comes from
			// the cross-process call.
			if (null != JalvevelApplication.getInstance().getMusicPlayerService()) {
				JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(260, "");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        EventBus.getDefault().post(new MusicServiceEvent(2,"AUDIO_SOURCE_COURSE_AUDIO"));
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		LogUtils.d("tag","onPermissionsGranted");
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		LogUtils.d("tag","onPermissionsDenied");

		new AppSettingsDialog.Builder(this)
				.setTitle("权限要求")
				.setRationale("如果没有请求的权限，这个应用程序可能无法正常工作。打开手机设置界面修改app权限。")
				.build().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forwarding lets EasyPermissions sort the results into onPermissionsGranted or
		// onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

    @Override
    public void onBackPressed() {
        sendLogoutBroadcast();
    }

    private void sendLogoutBroadcast() {
        Intent intent = new Intent(Config.LOGOUT_FLAG);
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so the framework's default handling never
        // runs; other keys keep the result from super.
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
