/*
 * Shows a feed item passed in through the intent and lets the user report it with a written
 * description. onCreate binds the parcelable item to the layout and turns the title bar's right
 * text area into the submit button. onResume sets which parts of the item are visible and keeps a
 * live character count of the description. A tap on submit checks the length, then submitReport
 * builds a request from the item and the input text and posts it with the stored token. On success
 * the screen closes; an expired token sends the user to the login screen.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.ActivityAttentionSimilarToWeiboReportBinding;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.ReportReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

/**
 * 类似微博举报
 */

public class AttentionSimilarToWeiboReportActivity extends BaseActivity {

    /**
     * Generated binding for the layout; it also holds the item set in onCreate and exposes the
     * input text that submitReport reads through getInputText.
     */
    private ActivityAttentionSimilarToWeiboReportBinding binding;
    private LinearLayout submitLayout;
    /**
     * Read from the intent in onCreate and used by onResume and submitReport without a null check,
     * so the launching screen has to supply the extra.
     */
    private AttentionSimilarToWeiboResDto feedDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attention_similar_to_weibo_report);
        setBackBtn();
        setBarTitle("举报");
        setRightTxt("提交");
        // The item arrives as a Parcelable under this key and is handed to the binding right
        // after, so layout expressions can use its fields.
        feedDto = getIntent().getParcelableExtra("ATTENTION_SIMILAR_TO_WEIBO_DTO");
        binding.setAttentionItem(feedDto);
        // The title bar's right-side layout, which shows the 提交 text, acts as the submit button;
        // this activity is its listener, so taps reach onClick below.
        submitLayout = (LinearLayout) findViewById(R.id.lv_bar_title_mission_detail_layout);
        submitLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The feel section shows only for a non-null, non-empty feel text, and the badge only when
        // ctType is 1.
        binding.feelLayout.setVisibility(feedDto.getFeel() != null && !feedDto.getFeel().equals("") ? View.VISIBLE : View.GONE);
        binding.liveTypeIcon.setVisibility(feedDto.getCtType() != null && feedDto.getCtType() == 1 ? View.VISIBLE : View.GONE);
        // Subtypes 1, 2 and 3 pick the live, audio and video round label drawables; null or any
        // other value leaves the image the layout already has.
        if (feedDto.getCtSubtype() != null) {
            switch (feedDto.getCtSubtype()) {
                case 1:
                    binding.liveTypeIcon.setImageResource(R.drawable.course_type_live_round_label_icon);
                    break;
                case 2:
                    binding.liveTypeIcon.setImageResource(R.drawable.course_type_audio_round_label_icon);
                    break;
                case 3:
                    binding.liveTypeIcon.setImageResource(R.drawable.course_type_video_round_label_icon);
                    break;
                default:
                    break;
            }
        }
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the description's length after every edit; typing "abc" shows 3. The count
                // is the String length in UTF-16 chars.
                binding.currentCountText.setText(String.valueOf(editable.toString().length()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lv_bar_title_mission_detail_layout:
                // Fewer than 20 characters shows a toast and sends nothing; 19 is refused, 20 goes
                // on to submitReport.
                if (binding.contentEdit.getText().length() < 20) {
                    ToastUtils.show(this, "描述不能少于20个字！");
                } else {
                    submitReport();
                }
                break;
            default:
                break;
        }
    }

    private void submitReport() {
        ReportReqDto dto = new ReportReqDto();
        dto.setTitle(feedDto.getCtTitle());
        dto.setRemark(binding.getInputText());
        // The report carries the fixed type value 6, the item's course title, and the feed id as
        // fkId, which ties the report to this item.
        dto.setType(6);
        dto.setFkId(feedDto.getFeedId());
        // Sends the report with the token saved under APP_TOKEN, or an empty string if none is
        // saved, and delivers the result on the main thread.
        RetrofitHelper.createApi(BackendApi.class)
                .reportContent((String) SpUtils.get(this, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(this, true) {
                    @Override
                    public void onSuccess(Object model) {
                        ToastUtils.show(AttentionSimilarToWeiboReportActivity.this, "举报成功");
                        // The screen closes only on success; on failure the server message is
                        // shown and the typed description stays for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.show(AttentionSimilarToWeiboReportActivity.this, msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        // An expired token opens the verification-code login and closes this
                        // screen, which discards the draft.
                        startActivity(new Intent(AttentionSimilarToWeiboReportActivity.this,
                                LoginWithVerifyCodeActivity.class));
                        finish();
                    }
                });
    }
}
