/*
 * Change-password form with original, new and confirm fields, each paired with a checkbox that
 * toggles plain or masked text. It is the view side of the password presenter: the presenter
 * arrives through setPresenter, onActivityCreated hands it and empty starting values to the data
 * binding, and results come back through showErrMsg or showReviseSuccessPage. Typing in any field
 * hides an error shown earlier. The binding is created in onCreateView, and every later lifecycle
 * callback depends on that having run first.
 */
package com.jalvevel.med.my.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentRevisePasswordBinding;
import com.jalvevel.med.utils.ToastUtils;

/**
 *
 * 修改密码页面
 */
public class RevisePasswordFragment extends BaseFragment implements PasswordContract.PasswordView {

    /**
     * Null until setPresenter runs; it is put into the layout in onActivityCreated, so it must be
     * set before that point to reach the layout.
     */
    private PasswordContract.PasswordPresenter mPresenter;
    /**
     * Created from the inflated view in onCreateView and used by every later callback and by the
     * text watchers.
     */
    private FragmentRevisePasswordBinding mBinding;

    public RevisePasswordFragment() {
    }

    public static RevisePasswordFragment newInstance() {
        RevisePasswordFragment fragment = new RevisePasswordFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_revise_password, container, false);
        // Attaches the binding to the view already inflated here; that same view is returned as
        // the fragment root.
        this.mBinding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on each resume; setOnCheckedChangeListener replaces the
        // checkbox's previous listener instead of adding another.
        mBinding.originalPasswordStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the characters through HideReturnsTransformationMethod; unchecked
                // masks them again with PasswordTransformationMethod.
                if (isChecked) {
                    //如果选中，显示密码
                    mBinding.originalPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //否则隐藏密码
                    mBinding.originalPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        mBinding.newPasswordStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    mBinding.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //否则隐藏密码
                    mBinding.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        mBinding.confirmPasswordStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    mBinding.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //否则隐藏密码
                    mBinding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three empty strings give the layout non-null starting values for the bound fields.
        mBinding.setPresenter(mPresenter);
        mBinding.setNewPassword("");
        mBinding.setOriginalPassword("");
        mBinding.setConfirmPassword("");
        // Each field gets its own watcher instance, but all three act on the same error label.
        mBinding.newPasswordEdit.addTextChangedListener(new PasswordTextWatcher());
        mBinding.originalPasswordEdit.addTextChangedListener(new PasswordTextWatcher());
        mBinding.confirmPasswordEdit.addTextChangedListener(new PasswordTextWatcher());
    }


    @Override
    public void setPresenter(PasswordContract.PasswordPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Shared by the three password fields; only onTextChanged has any effect.
     */
    public class PasswordTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The error is cleared only when the field still holds text, e.g. typing "a" hides it,
            // while deleting back to empty leaves it as it was.
            if (s.length() > 0) {
                mBinding.errorMessage.setText("");
                mBinding.errorMessage.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void showReviseSuccessPage() {
        // Shows a success toast, then finishes the host activity so the user returns to the
        // previous screen.
        ToastUtils.showToast(mActivity, "修改成功！");
        mActivity.finish();
    }

    @Override
    public void showErrMsg(String errMsg) {
        // Errors appear in the inline label rather than a toast and stay visible until the user
        // types into a field.
        mBinding.errorMessage.setText(errMsg);
        mBinding.errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoginPage() {

    }
}
