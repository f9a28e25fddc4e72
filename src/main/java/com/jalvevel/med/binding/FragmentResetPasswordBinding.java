/*
 * Ties a reset-password form to a ResetPwdContract.Presenter. The form has two password fields and
 * one button, and a phone string with no field of its own is also held. Watchers on the two fields
 * feed typed text back through setPassword and setConfirmPassword. Every setter stores its value,
 * ORs its bit into dirtyFlags under the lock and requests a rebind. executeBindings() takes and
 * clears the bits, re-checks the passwords through the presenter to set the button state, writes
 * changed strings back into their fields and attaches listeners on a full rebind. A click hands
 * all three strings to submitResetPwd.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.register.ResetPwdContract;
import com.jalvevel.med.view.EditTextWithDel;

/**
 * Binds the reset-password layout to a ResetPwdContract.Presenter. The button is enabled only when
 * both the confirmPassword and the password values pass isPasswordValid.
 */
public class FragmentResetPasswordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditTextWithDel confirmPasswordEdit;
    @NonNull
    public final EditTextWithDel passwordEdit;
    @NonNull
    public final ImageView userNameIcon;
    @NonNull
    public final ImageView passwordIcon;
    @Nullable
    private ResetPwdContract.Presenter presenter;
    @Nullable
    private String password;
    @Nullable
    private String confirmPassword;
    @Nullable
    private String phone;
    /**
     * Passes what is read from confirmPasswordEdit to setConfirmPassword, so bit 4 is pending for the next pass.
     */
    private android.databinding.InverseBindingListener confirmPasswordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentResetPasswordBinding.this.confirmPasswordEdit);
            String oldConfirmPassword = FragmentResetPasswordBinding.this.confirmPassword;
            if (FragmentResetPasswordBinding.this != null) {
                FragmentResetPasswordBinding.this.setConfirmPassword(confirmPasswordString);
            }
        }
    };
    /**
     * Does the same for passwordEdit: the text goes through setPassword and leaves bit 2 pending.
     */
    private android.databinding.InverseBindingListener passwordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentResetPasswordBinding.this.passwordEdit);
            String oldPassword = FragmentResetPasswordBinding.this.password;
            if (FragmentResetPasswordBinding.this != null) {
                FragmentResetPasswordBinding.this.setPassword(passwordString);
            }
        }
    };
    // Pending-change bits: 1 presenter, 2 password, 4 confirm password, 8 phone, 16 full rebind
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener loginListener;
    
    static {
        // Slots 4 to 6 hold the two icons and the error text, found by these ids. Their tags are
        // not cleared, and executeBindings() never writes to them.
        sViewsWithIds.put(R.id.user_name_iv, 4);
        sViewsWithIds.put(R.id.user_password_iv, 5);
        sViewsWithIds.put(R.id.login_err_msg_tv, 6);
    }
    
    public FragmentResetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // confirmPasswordEdit sits in slot 2 and passwordEdit in slot 1. The casts below must match the
        // layout's slot order.
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.errorMessage = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.confirmPasswordEdit = (EditTextWithDel) bindings[2];
        this.confirmPasswordEdit.setTag(null);
        this.passwordEdit = (EditTextWithDel) bindings[1];
        this.passwordEdit.setTag(null);
        this.userNameIcon = (ImageView) bindings[4];
        this.passwordIcon = (ImageView) bindings[5];
        setRootTag(view);
        // This is the only click source, with id 1. _internalCallbackOnClick(int, View) never looks at the id.
        this.loginListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 16 pending. The first pass therefore attaches the button listener and
        // both watchers, pushes both strings and sets the button state.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings() (23, 20, 18, 16) includes bit 16.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, since invalidateAll() sets bit
            // 16, and again after any setter until the next pass.
            boolean z = this.dirtyFlags != 0;
            return z;
        }
    }
    
    public void setPresenter(@Nullable ResetPwdContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // A new presenter, or the same one again, sets bit 1. That bit is inside mask 23, so the
        // next pass re-runs the checks with it.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    
    public void setPassword(@Nullable String password) {
        this.password = password;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 55 is the id setVariable(int, Object) maps to setPassword; 56 and 67 pair with the
        // confirm and phone setters the same way.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    
    public void setConfirmPassword(@Nullable String confirmPassword) {
        this.confirmPassword = confirmPassword;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    
    /**
     * phone has no edit view or watcher here. It changes only through this setter and is
     * read only on click.
     */
    public void setPhone(@Nullable String phone) {
        this.phone = phone;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing. A non-null value of the wrong type fails
        // the cast, while null clears the field.
        if (72 == variableId) {
            setPresenter((ResetPwdContract.Presenter) variable);
        }
        else if (55 == variableId) {
            setPassword((String) variable);
        }
        else if (56 == variableId) {
            setConfirmPassword((String) variable);
        }
        else if (67 == variableId) {
            setPhone((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // The constructor gives the superclass 0 observed fields, so no field change reaches here
        // and none is reported as handled.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means bits set by a setter during this pass stay
            // in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResetPwdContract.Presenter presenter = this.presenter;
        boolean presenterIsPasswordValid = false;
        String password = this.password;
        String confirmPassword = this.confirmPassword;
        boolean pwdValid = false;
        String phone = this.phone;
        // 23 = presenter (1) + password (2) + confirm password (4) + full rebind (16). Bit 8
        // (phone) is left out, so setting it alone leaves the button as it was.
        if ((23 & dirtyFlags) != 0) {
            // With a null presenter both results stay false, and the button is disabled whenever
            // bit 1, 2, 4 or 16 is pending.
            if (presenter != null) {
                // The confirmPassword value is checked first. The password is checked only if it passes,
                // which sets bit 64.
                pwdValid = presenter.isPasswordValid(confirmPassword);
            }
            // 64 / 32 record whether the second check has to run
            if ((23 & dirtyFlags) != 0) {
                if (pwdValid) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            presenterIsPasswordValid = pwdValid;
        }
        // Example: a valid confirmPassword sets bit 64, so isPasswordValid(password) decides the
        // result. An invalid one sets bit 32, the second call is skipped and the button is
        // disabled.
        if ((dirtyFlags & 64) != 0 && presenter != null) {
            pwdValid = presenter.isPasswordValid(password);
        }
        if ((23 & dirtyFlags) != 0) {
            // The second result counts only after the first check succeeded, so both must pass.
            pwdValid = presenterIsPasswordValid ? pwdValid : false;
        }
        if ((23 & dirtyFlags) != 0) {
            this.loginButton.setEnabled(pwdValid);
        }
        // Attached only on the first pass or after invalidateAll(); plain setter calls never
        // reattach them.
        if ((16 & dirtyFlags) != 0) {
            this.loginButton.setOnClickListener(this.loginListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.confirmPasswordWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.passwordWatcher);
        }
        // 20 = confirm password (4) or full rebind (16).
        if ((20 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, confirmPassword);
        }
        // 18 is password (2) or full rebind (16), so a confirmPassword change alone leaves
        // passwordEdit untouched.
        if ((18 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, password);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Values are read when the click happens. The presenter gets the view, then password,
        // confirmPassword and phone in that order. With no presenter the click is ignored, and a
        // phone never set arrives as null.
        String password = this.password;
        ResetPwdContract.Presenter presenter = this.presenter;
        String confirmPassword = this.confirmPassword;
        String phone = this.phone;
        boolean presenterNotNull = presenter != null ? true : false;
        if (presenterNotNull) {
            presenter.submitResetPwd(callbackArg_0 , password , confirmPassword , phone);
        }
    }
    
    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged exactly with this layout string is accepted. Any other tag, null
        // included, throws a RuntimeException quoting it.
        if ("layout/fragment_reset_password_0".equals(view.getTag())) {
            return new FragmentResetPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
