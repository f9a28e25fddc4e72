/*
 * Report screen for a live room: it takes the room's title, label and id from the intent, shows a
 * running character count of the user's description, and when the title bar's right action is
 * tapped with at least 20 characters entered, posts a ReportReqDto to the backend. Success closes
 * the screen, failure shows the server message, and an expired token sends the user to the
 * verification-code login screen.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.ActivityLiveRoomReportBinding;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.ReportReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

/**
 * 直播间举报界面
 */

public class LiveRoomReportActivity extends BaseActivity{

    private ActivityLiveRoomReportBinding binding;

    /**
     * The whole title bar layout is the click target for the right-hand submit text set in
     * onCreate.
     */
    private LinearLayout titleBarLayout;  //标题栏
    private String liveTitle;
    private String liveLabel;
    private Long liveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_live_room_report);
        setBackBtn();
        setBarTitle("举报");
        setRightTxt("提交");
        setListener();
        // Missing title or label extras stay null; a missing "LIVE_ID" becomes 0.
        liveTitle = getIntent().getStringExtra("LIVE_TITLE");
        liveLabel = getIntent().getStringExtra("LIVE_LABEL");
        liveId = getIntent().getLongExtra("LIVE_ID",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes the room title and label into the layout's binding variables on every resume.
        binding.setTotalInputCount(liveTitle);
        binding.setAvatarUrl(liveLabel);
        binding.reportInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length of the description, counted in Java chars.
                binding.liveReportCurrentInputTv.setText(String.valueOf(editable.toString().length()));
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.lv_bar_title_mission_detail_layout:{
                // Descriptions shorter than 20 characters are rejected with a toast and nothing is
                // sent.
                if (binding.reportInputEt.getText().length()<20){
                    ToastUtils.show(this,"描述不能少于20个字！");
                }else {
                    submitReport();
                }
                break;
            }
        }
    }

    private void setListener() {
        titleBarLayout = (LinearLayout) findViewById(R.id.lv_bar_title_mission_detail_layout);
        titleBarLayout.setOnClickListener(this);
    }

    /**
     * 提交直播间举报
     *
     */
    private void submitReport() {
        ReportReqDto dto = new ReportReqDto();
        dto.setTitle(liveTitle);
        // The remark is read from the binding's input text variable, not directly from
        // reportInputEt.
        dto.setRemark(binding.getInputText());
        // Type 1 is sent with the room id as the foreign key, converted to a string.
        dto.setType(1);
        dto.setFkId(String.valueOf(liveId));
        // The stored "APP_TOKEN" is passed with the request, falling back to an empty string when
        // none is saved; results are delivered on the main thread.
        RetrofitHelper.createApi(BackendApi.class).reportContent((String) SpUtils.get(this,"APP_TOKEN", ""),dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(this,true) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(LiveRoomReportActivity.this,"举报成功");
                        LiveRoomReportActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        ToastUtils.show(LiveRoomReportActivity.this,message);
                    }

                    @Override
                    public void onTokenExpired() {
                        startActivity(new Intent(LiveRoomReportActivity.this,LoginWithVerifyCodeActivity.class));
                        finish();
                    }
                });
    }
}
