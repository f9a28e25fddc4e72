/*
 * Binds a change-password form, driven by a PasswordContract.PasswordPresenter: two
 * EditTextWithDel fields for the new and confirm passwords and a submit button. Typing in either
 * field goes through an InverseBindingListener into setNewPassword or setConfirmPassword. The
 * resulting dirty bits make executeBindings ask the presenter to validate both strings, and
 * submitBtn is enabled only if both pass. A submit click reaches _internalCallbackOnClick, which
 * hands the current values to the presenter's setPassword. The two checkboxes and two labels are
 * exposed as fields, but no binding logic reads or writes them.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.setting.PasswordContract;
import com.jalvevel.med.view.EditTextWithDel;

public class SettingPwdBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4–7 for the labels and checkboxes, which are found by id rather than
     * by layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox changeConfirmPwdStatusCb;
    public final CheckBox changePwdStatusCb;
    public final EditTextWithDel confirmPasswordEt;
    public final EditTextWithDel newPasswordEt;
    public final Button submitBtn;
    @NonNull
    private final InverseBindingListener confirmPasswordWatcher;
    @NonNull
    private final InverseBindingListener newPasswordWatcher;
    @Nullable
    private final View.OnClickListener mOnClickListener;
    /**
     * Bit 1 is the presenter, 2 the new password, 4 the confirm password and 8 the initial
     * binding. Bits 16 and 32 are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private String mNewPassword;
    @Nullable
    private String mConfirmPassword;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView newPwdConfirmTv;
    @NonNull
    public final TextView newPwdTv;

    @Nullable
    private PasswordContract.PasswordPresenter mPresenter;

    static {
        // Filled when the class loads, before any constructor passes it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_pwd_tv, 4);
        sViewsWithIds.put(R.id.change_pwd_status_cb, 5);
        sViewsWithIds.put(R.id.new_pwd_confirm_tv, 6);
        sViewsWithIds.put(R.id.change_confirm_pwd_status_cb, 7);
    }


    public SettingPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.confirmPasswordWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Hands the confirm field's current text to setConfirmPassword, which sets bit 4
                // and requests a rebind, so each edit re-validates.
                String Data = TextViewBindingAdapter.getTextString(SettingPwdBinding.this.confirmPasswordEt);
                String Mgr = SettingPwdBinding.this.mConfirmPassword;
                boolean localThisNotNull = SettingPwdBinding.this != null;
                if (localThisNotNull) {
                    SettingPwdBinding.this.setConfirmPassword(Data);
                }
            }
        };
        this.newPasswordWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Hands the new-password field's text to setNewPassword, which sets bit 2 and
                // requests a rebind.
                String Data = TextViewBindingAdapter.getTextString(SettingPwdBinding.this.newPasswordEt);
                String Mgr = SettingPwdBinding.this.mNewPassword;
                boolean localThisNotNull = SettingPwdBinding.this != null;
                if (localThisNotNull) {
                    SettingPwdBinding.this.setNewPassword(Data);
                }
            }
        };
        // All bits are set while the views are being mapped; invalidateAll at the end of the
        // constructor narrows this to bit 8.
        this.mDirtyFlags = -1L;

        // Collects 8 views into slots 0–7; each index used below must match that view's slot in
        // the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The checkboxes and labels are found by id and keep their tags; the other views have
        // their layout tags cleared.
        this.changeConfirmPwdStatusCb = (CheckBox) bindings[7];
        this.changePwdStatusCb = (CheckBox) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmPasswordEt = (EditTextWithDel) bindings[2];
        this.confirmPasswordEt.setTag(null);
        this.newPwdConfirmTv = (TextView) bindings[6];
        this.newPasswordEt = (EditTextWithDel) bindings[1];
        this.newPasswordEt.setTag(null);
        this.newPwdTv = (TextView) bindings[4];
        this.submitBtn = (Button) bindings[3];
        this.submitBtn.setTag(null);
        setRootTag(root);
        // This is the only click listener, with callback id 1, attached to submitBtn;
        // _internalCallbackOnClick does not branch on the id.
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask of executeBindings (15, 12, 10 and 8), so the next pass
            // writes both fields, validates and attaches the watchers and the click listener.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setPresenter(@Nullable PasswordContract.PasswordPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1 is in mask 15 only, so a new presenter re-runs validation without rewriting
            // either field.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }


    public void setNewPassword(@Nullable String newPassword) {
        this.mNewPassword = newPassword;
        synchronized (this) {
            // Bit 2 hits mask 15 (button) and mask 10 (new-password text); 2 & 12 is 0, so the
            // confirm field is untouched.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }


    public void setConfirmPassword(@Nullable String ConfirmPassword) {
        this.mConfirmPassword = ConfirmPassword;
        synchronized (this) {
            // Bit 4 hits mask 15 (button) and mask 12 (confirm text); 4 & 10 is 0, so the
            // new-password field is untouched.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 72, 55 or 56 and leaves the binding unchanged.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PasswordContract.PasswordPresenter) variable);
        }
        else if (55 == variableId) {
            setNewPassword((String) variable);
        }
        else if (56 == variableId) {
            setConfirmPassword((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    // The submit button is enabled only when both passwords are valid.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock; branch bits added later go only to the
        // local copy.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean settingPwdBeanIsPasswordValidBeaJava = false;
        boolean localPresenterIsPasswordValidBeaJava = false;
        PasswordContract.PasswordPresenter presenter = this.mPresenter;
        String settingPwdBeanNewPassword = this.mNewPassword;
        String settingPwdBeanConfirmPassword = this.mConfirmPassword;
        // Mask 15 covers bits 1, 2, 4 and 8, so any input change recomputes the button state.
        if ((dirtyFlags & 15) != 0) {
            if (presenter != null) {
                // The confirm password is checked first; with a null presenter both results stay
                // false and the button is disabled.
                localPresenterIsPasswordValidBeaJava = presenter.isValidPassword(settingPwdBeanConfirmPassword);
            }
            if ((dirtyFlags & 15) != 0) {
                if (localPresenterIsPasswordValidBeaJava) {
                    // 32 records that the confirm check passed and 16 that it failed; only 32 lets
                    // the new-password check run.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        }
        if ((dirtyFlags & 32) != 0) {
            if (presenter != null) {
                // Reached only after the confirm check passed, so isValidPassword runs at most
                // twice per pass.
                settingPwdBeanIsPasswordValidBeaJava = presenter.isValidPassword(settingPwdBeanNewPassword);
            }
        }
        if ((dirtyFlags & 15) != 0) {
            // True only if both checks passed. Example: confirm passes and new fails, so the
            // button is disabled; if confirm fails, the new password is never checked.
            localPresenterIsPasswordValidBeaJava = localPresenterIsPasswordValidBeaJava ? settingPwdBeanIsPasswordValidBeaJava : false;
        }
        if ((dirtyFlags & 15) != 0) {
            this.submitBtn.setEnabled(localPresenterIsPasswordValidBeaJava);
        }
        if ((dirtyFlags & 12) != 0) {
            // Mask 12 is 8 | 4: the confirm text is written on the initial pass and after each
            // setConfirmPassword.
            TextViewBindingAdapter.setText(this.confirmPasswordEt, settingPwdBeanConfirmPassword);
        }
        if ((dirtyFlags & 8) != 0) {
            // Runs only on the initial pass, so each field gets exactly one watcher and the button
            // one listener.
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEt, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.confirmPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEt, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.newPasswordWatcher);
            this.submitBtn.setOnClickListener(this.mOnClickListener);
        }
        if ((dirtyFlags & 10) != 0) {
            // Mask 10 is 8 | 2: the new-password text is written on the initial pass and after
            // each setNewPassword.
            TextViewBindingAdapter.setText(this.newPasswordEt, settingPwdBeanNewPassword);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads both strings at click time. Without a presenter the click does nothing; null
        // strings are passed on as null.
        String settingPwdBeanNewPassword = this.mNewPassword;
        PasswordContract.PasswordPresenter Presenter = this.mPresenter;
        String settingPwdBeanConfirmPassword = this.mConfirmPassword;
        boolean localPresenterNotNullJavaLangObjectNull = Presenter != null;
        if (localPresenterNotNullJavaLangObjectNull) {
            Presenter.setPassword(callbackArg_0, settingPwdBeanNewPassword, settingPwdBeanConfirmPassword);
        }
    }

    @NonNull
    public static SettingPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root view's tag names this layout, so a binding is never built over a
        // different view tree.
        if (!"layout/fragment_setting_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingPwdBinding(bindingComponent, view);
    }

}
