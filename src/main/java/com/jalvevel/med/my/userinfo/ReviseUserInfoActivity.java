/*
 * Edits one user-info field named by the "FROM_USER_INFO_PAGE" extra and returns the new value
 * under "FROM_EDIT_USER_INFO_PAGE" with RESULT_OK. onCreate reads the extra once. onResume then
 * chooses between the sex choices and a single text field, and sets that field's hint and length
 * limit. finishWithResult and onSexSelected both end the screen with a result, while the back
 * button finishes with none.
 */
package com.jalvevel.med.my.userinfo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityReviseUserInfoBinding;

public class ReviseUserInfoActivity extends BaseActivity {

    private ActivityReviseUserInfoBinding binding;

     /**
      * Field label sent by the caller, which also serves as the page title and picks the layout.
      * When it is null or empty, the layout stays as inflated.
      */
     private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_revise_user_info);
        fromPage = getIntent().getStringExtra("FROM_USER_INFO_PAGE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(fromPage)){
            // 页面标题
            binding.setSex(fromPage);
            // Only the sex label shows the sex choices; every other label, unknown ones included,
            // shows the text field.
            if (fromPage.equals("性别")){
                binding.sexLayout.setVisibility(View.VISIBLE);
                binding.nicknameEt.setVisibility(View.GONE);
                binding.nicknameLayout.setVisibility(View.GONE);
            } else {
                binding.sexLayout.setVisibility(View.GONE);
                binding.nicknameEt.setVisibility(View.VISIBLE);
                binding.nicknameLayout.setVisibility(View.VISIBLE);
            }
            // Each limit replaces any earlier filters. For example, "职位" caps input at 10
            // characters, so an 11th typed character is dropped. A label with no branch keeps the
            // field's existing hint and filters.
            if (fromPage.equals("公司与机构")){
                binding.nicknameEt.setHint("请输入公司与机构名称，字数不能超过20个");
                binding.nicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            } else if (fromPage.equals("职位")){
                binding.nicknameEt.setHint("请输入职位名称，字数不能超过10个");
                binding.nicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            } else if (fromPage.equals("昵称")){
                binding.nicknameEt.setHint("请输入昵称，字数不能超过15个");
                binding.nicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }

        }
        binding.setActivity(this);
        // Runs on every resume, so the bound nickname is reset to empty each time the screen comes
        // back to the foreground.
        binding.setNickname("");
        binding.reviseUserInfoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交修改的结果
     *
     * @param text 修改的数据
     */
    public void finishWithResult(String text){
        Intent intent = new Intent();
        intent.putExtra("FROM_EDIT_USER_INFO_PAGE",text);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * view must be a TextView because its text, the chosen sex label, is returned as the result;
     * any other view type throws ClassCastException.
     */
    public void onSexSelected(View view){
        TextView textView = (TextView)view;
        Intent intent = new Intent();
        intent.putExtra("FROM_EDIT_USER_INFO_PAGE",textView.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }
}
