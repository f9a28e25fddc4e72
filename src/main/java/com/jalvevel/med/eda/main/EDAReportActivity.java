/*
 * Files a report against a post whose title and id arrive as intent extras. The user must enter a
 * description of at least 20 characters, shown with a live character count. Tapping the title
 * bar's right-hand "submit" area sends the report with the stored app token. On success it shows a
 * toast and closes; on token expiry it moves to login.
 */
package com.jalvevel.med.eda.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityEdaReportBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.ReportReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

public class EDAReportActivity extends BaseActivity {

    private ActivityEdaReportBinding binding;
    /**
     * Read from the "EDA_TITLE" extra; shown in the layout and sent as the report title.
     */
    private String edaTitle;
    /**
     * Read from the "EDA_ID" extra; sent as the reported item's id.
     */
    private String edaId;
    private LinearLayout submitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_eda_report);
        setBackBtn();
        setBarTitle("举报");
        setRightTxt("提交");
        // The title bar's right-hand layout acts as the submit button, and this activity's onClick
        // handles it.
        submitLayout = (LinearLayout) findViewById(R.id.lv_bar_title_mission_detail_layout);
        submitLayout.setOnClickListener(this);
        edaTitle =  getIntent().getStringExtra("EDA_TITLE");
        edaId = getIntent().getStringExtra("EDA_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();

        binding.setTitle(edaTitle);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length in chars; for example, typing "abc" shows 3.
                binding.currentCountText.setText(String.valueOf(s.toString().length()));
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.lv_bar_title_mission_detail_layout:
                // Fewer than 20 chars only shows a toast; exactly 20 is enough to submit.
                if(binding.inputEdit.getText().length() < 20){
                    ToastUtils.showToast(this,"描述不能少于20个字！");
                }else {
                    submitReport();
                }
            break;
        }
    }



    /**
     * Builds the request from the stored title and id plus the description taken from the binding,
     * and sends it with the token saved under "APP_TOKEN" (empty string if absent).
     */
    private void submitReport() {
        ReportReqDto dto = new ReportReqDto();
        dto.setTitle(edaTitle);
        dto.setRemark(binding.getContent());
        dto.setType(3);
        dto.setFkId(edaId);
        String token = (String) SpUtils.get(this, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // Results are observed on the main thread, so the toasts and finish in the callbacks run
        // on the UI thread.
        api.reportContent(token,dto).compose(RxJavaHelper.observeOnMainThread()).subscribe(new RxSubscriber<ResponseResult>(this, true) {
            @Override
            public void onSuccess(Object t) {
                ToastUtils.showToast(EDAReportActivity.this,"举报成功");
                finish();
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showToast(EDAReportActivity.this, msg);
            }

            @Override
            public void onTokenExpired() {
                EDAReportActivity.this.startActivity(new Intent(EDAReportActivity.this, LoginWithVerifyCodeActivity.class));
                // The report screen closes after opening login.
                finish();
            }
        });
    }

}
