/*
 * Hosts the eDA edit screen. It places an EdaSubmitFragment in its container, reusing one the
 * fragment manager already holds, and pairs it with an EditPresenterImpl backed by the
 * MusicRepository singleton. Back and submit clicks both open a confirm dialog: confirming a
 * discard finishes the activity, and confirming a submit posts an EDASubmitEvent on the bus. An
 * EDARestoreSubmitStatusEvent makes the submit area clickable again.
 */
package com.jalvevel.med.eda.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.eda.data.MusicRepository;
import com.jalvevel.med.eda.data.bean.EDARestoreSubmitStatusEvent;
import com.jalvevel.med.eda.data.bean.EDASubmitEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.view.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * EDA列表中的编辑界面/底部点击编辑时候的状态/选取图片后填写相关信息之后的界面
 */

public class EdaSubmitActivity extends BaseActivity {

    public LinearLayout backButton;
    private View  submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eda_submit);
        setRightTxt("完成");
        setBarTitle("编辑eDA");

        backButton= (LinearLayout) findViewById(R.id.lv_bar_title_back);
        backButton.setOnClickListener(this);
        submitButton= findViewById(R.id.lv_bar_title_mission_detail_layout);

        // This is null when the starting intent lacks the extra, and it is only used when a new
        // fragment is created.
        ArrayList<String> selectedList=getIntent().getStringArrayListExtra("EDA_SELECTED_URLS");


        EdaSubmitFragment edaSubmitFragment = (EdaSubmitFragment) getSupportFragmentManager()
                .findFragmentById(R.id.eda_submit_container);
        // After recreation the manager already holds the fragment, and adding another would put a
        // second copy in the container.
        if(edaSubmitFragment==null){
            edaSubmitFragment= EdaSubmitFragment.newInstance(selectedList);
            FragmentUtil.addFragment(getSupportFragmentManager(),edaSubmitFragment,R.id.eda_submit_container);
        }

        // A new presenter is built on every onCreate, including for a fragment that was restored.
        EditPresenterImpl submitPresenter=new EditPresenterImpl(edaSubmitFragment, MusicRepository.getInstance());


        // Registered here and again in onResume, which checks isRegistered first because EventBus
        // throws on a second registration of the same subscriber.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lv_bar_title_mission_detail_layout) {
            showConfirmDialog("是否提交本次创建的eDA","确定","取消",null,false);
        } else if (v.getId() == R.id.lv_bar_title_back) {
            showConfirmDialog("是否放弃此次编辑？","确定","取消",null,true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters on every pause, so restore events are only received while the activity is in
        // the foreground.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 恢复完成按钮为可点击
     */
    @Subscribe
    public void onEvent(EDARestoreSubmitStatusEvent event){
        if(event!=null){
            submitButton.setClickable(true);
        }
    }

    /**
     * isCancel decides what confirming does: true finishes the activity, and false posts
     * EDASubmitEvent for its subscribers to handle. Cancelling or dismissing only closes the
     * dialog.
     */
    private void showConfirmDialog(final String title,String confirm,String cancel,String info,final boolean isCancel){
        final CommonAlertDialog dialog = CommonAlertDialog.newInstance(title,confirm,cancel,info);
        dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                dialog.dismiss();

                if(isCancel){
                    EdaSubmitActivity.this.finish();
                }else {
                    EventBus.getDefault().post(new EDASubmitEvent());
                }


            }

            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }

        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same discard prompt instead of finishing right
        // away.
        showConfirmDialog("是否放弃此次编辑？","确定","取消",null,true);
    }
}
