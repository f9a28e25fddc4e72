/*
 * Connects a change-password form to a PasswordContract.PasswordPresenter. The form has three
 * password fields, a submit button, and labels and checkboxes. Each field's InverseBindingListener
 * pushes typed text through its setter, which stores it, ORs a bit into dirtyFlags under the lock
 * and requests a rebind. executeBindings() takes and clears the bits and then chains up to three
 * isValidPassword calls, each made only when the one before passed, to decide whether submit is
 * enabled. It also writes changed strings back into their fields and attaches the watchers and
 * click listener on a full rebind. A click passes the three strings to revisePassword.
 */
package com.jalvevel.med.binding;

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

/**
 * Binds the revise-password layout to a PasswordContract.PasswordPresenter and to three password
 * strings. Submit is enabled only when the original, new and confirm values all pass
 * isValidPassword in turn.
 */
public class FragmentRevisePasswordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CheckBox confirmPasswordStatus;
    @NonNull
    public final EditTextWithDel originalPasswordEdit;
    @NonNull
    public final TextView confirmPasswordLabel;
    @NonNull
    public final EditTextWithDel newPasswordEdit;
    @NonNull
    public final CheckBox newPasswordStatus;
    @NonNull
    public final TextView newPasswordLabel;
    @NonNull
    public final EditTextWithDel confirmPasswordEdit;
    @NonNull
    public final CheckBox originalPasswordStatus;
    @NonNull
    public final TextView originalPasswordLabel;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView errorMessage;
    @Nullable
    private PasswordContract.PasswordPresenter presenter;
    @Nullable
    private String confirmPassword;
    @Nullable
    private String newPassword;
    @Nullable
    private String originalPassword;
    /**
     * Attached to originalPasswordEdit on a full rebind. Each text change goes through
     * setOriginalPassword and leaves bit 8 pending.
     */
    private android.databinding.InverseBindingListener originalPasswordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String originalPasswordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentRevisePasswordBinding.this.originalPasswordEdit);
            String oldOriginalPassword = FragmentRevisePasswordBinding.this.originalPassword;
            if (FragmentRevisePasswordBinding.this != null) {
                FragmentRevisePasswordBinding.this.setOriginalPassword(originalPasswordString);
            }
        }
    };
    /**
     * The same round trip for newPasswordEdit, through setNewPassword with bit 4.
     */
    private android.databinding.InverseBindingListener newPasswordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newPasswordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentRevisePasswordBinding.this.newPasswordEdit);
            String oldNewPassword = FragmentRevisePasswordBinding.this.newPassword;
            if (FragmentRevisePasswordBinding.this != null) {
                FragmentRevisePasswordBinding.this.setNewPassword(newPasswordString);
            }
        }
    };
    /**
     * The same round trip for confirmPasswordEdit, through setConfirmPassword with bit 2.
     */
    private android.databinding.InverseBindingListener confirmPasswordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentRevisePasswordBinding.this.confirmPasswordEdit);
            String oldConfirmPassword = FragmentRevisePasswordBinding.this.confirmPassword;
            if (FragmentRevisePasswordBinding.this != null) {
                FragmentRevisePasswordBinding.this.setConfirmPassword(confirmPasswordString);
            }
        }
    };
    // Pending-change bits: 1 presenter, 2 confirm password, 4 new password, 8 original password, 16 full rebind
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener submitListener;
    
    static {
        // Slots 5 to 11 are the labels, status checkboxes and error text found by these ids. Their
        // tags are left as they are, and no binding here writes to them.
        sViewsWithIds.put(R.id.original_pwd_tv, 5);
        sViewsWithIds.put(R.id.original_pwd_status_cb, 6);
        sViewsWithIds.put(R.id.new_pwd_tv, 7);
        sViewsWithIds.put(R.id.new_pwd_status_cb, 8);
        sViewsWithIds.put(R.id.new_pwd_confirm_tv, 9);
        sViewsWithIds.put(R.id.new_confirm_pwd_status_cb, 10);
        sViewsWithIds.put(R.id.revise_pwd_err_msg_tv, 11);
    }
    
    public FragmentRevisePasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // 12 slots. Slots 0 to 4 hold the root, the three edits and the button, whose tags are
        // cleared below. The edit slots run opposite to the bit order: confirm is in 1, new in 2
        // and original in 3.
        Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmPasswordStatus = (CheckBox) bindings[10];
        this.originalPasswordEdit = (EditTextWithDel) bindings[3];
        this.originalPasswordEdit.setTag(null);
        this.confirmPasswordLabel = (TextView) bindings[9];
        this.newPasswordEdit = (EditTextWithDel) bindings[2];
        this.newPasswordEdit.setTag(null);
        this.newPasswordStatus = (CheckBox) bindings[8];
        this.newPasswordLabel = (TextView) bindings[7];
        this.confirmPasswordEdit = (EditTextWithDel) bindings[1];
        this.confirmPasswordEdit.setTag(null);
        this.originalPasswordStatus = (CheckBox) bindings[6];
        this.originalPasswordLabel = (TextView) bindings[5];
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.errorMessage = (TextView) bindings[11];
        setRootTag(view);
        // This is the only click source, with id 1. _internalCallbackOnClick(int, View) ignores the id.
        this.submitListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Only bit 16 is pending at first, so the first pass attaches all listeners, writes the
        // three strings and computes the submit state.
        invalidateAll();
    }
    
    public void invalidateAll() {
        // Every mask in executeBindings() (31, 24, 20, 18, 16) includes bit 16.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, because invalidateAll() sets bit
            // 16.
            boolean z = this.dirtyFlags != 0;
            return z;
        }
    }
    
    public void setPresenter(@Nullable PasswordContract.PasswordPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Setting bit 1, even for the same presenter, puts it inside mask 31, so the next pass
        // re-runs the whole chain with this presenter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    
    public void setConfirmPassword(@Nullable String confirmPassword) {
        this.confirmPassword = confirmPassword;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 63 is the id setVariable(int, Object) maps to setConfirmPassword; 55 and 56 go with the
        // new and original setters.
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    
    public void setNewPassword(@Nullable String newPassword) {
        this.newPassword = newPassword;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    
    public void setOriginalPassword(@Nullable String originalPassword) {
        this.originalPassword = originalPassword;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing. A non-null value of the wrong type fails
        // the cast, and null clears the field.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PasswordContract.PasswordPresenter) variable);
        }
        else if (63 == variableId) {
            setConfirmPassword((String) variable);
        }
        else if (55 == variableId) {
            setNewPassword((String) variable);
        }
        else if (56 == variableId) {
            setOriginalPassword((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // The superclass is given 0 observed fields in the constructor, so no field change reaches
        // here.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock keeps any bit a setter adds during this
            // pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean presenterIsPasswordValid1 = false;
        boolean presenterIsPasswordValid = false;
        PasswordContract.PasswordPresenter presenter = this.presenter;
        String confirmPassword = this.confirmPassword;
        String newPassword = this.newPassword;
        String originalPassword = this.originalPassword;
        boolean isPasswordValid = false;
        // Any of bits 1, 2, 4, 8 or 16 re-runs the whole chain from the original password, even
        // when only the confirmation changed. A null presenter leaves every result false.
        if ((31 & dirtyFlags) != 0) {
            if (presenter != null) {
                isPasswordValid = presenter.isValidPassword(originalPassword);
            }
            // 256 / 128 record whether the new password check has to run
            if ((31 & dirtyFlags) != 0) {
                if (isPasswordValid) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        }
        // Bit 256 means the original password passed, and only then is the new password checked.
        // Bit 128 leaves presenterIsPasswordValid1 false.
        if ((dirtyFlags & 256) != 0 && presenter != null) {
            presenterIsPasswordValid1 = presenter.isValidPassword(newPassword);
        }
        if ((31 & dirtyFlags) != 0) {
            // The new-password result counts only if the original check passed, and it decides
            // whether bit 64 or bit 32 is set next.
            presenterIsPasswordValid1 = isPasswordValid ? presenterIsPasswordValid1 : false;
            // 64 / 32 record whether the confirmation check has to run
            if ((31 & dirtyFlags) != 0) {
                if (presenterIsPasswordValid1) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            // With no bit in mask 31 pending the result is cleared. The later masks then skip the
            // button, so its enabled state stays as it was.
            presenterIsPasswordValid1 = false;
        }
        if ((dirtyFlags & 64) != 0 && presenter != null) {
            // Example: three valid strings set bits 256 and 64, make three calls and enable
            // submit. If newPassword fails, bit 32 is set, this call is skipped and submit is
            // disabled.
            presenterIsPasswordValid = presenter.isValidPassword(confirmPassword);
        }
        if ((31 & dirtyFlags) != 0) {
            presenterIsPasswordValid = presenterIsPasswordValid1 ? presenterIsPasswordValid : false;
        }
        if ((24 & dirtyFlags) != 0) {
            // 24 is original (8) or full rebind (16). Masks 20 and 18 below pair the new and
            // confirm fields with bits 4 and 2 the same way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originalPasswordEdit, originalPassword);
        }
        // Watchers and the click listener are attached only on the first pass or after
        // invalidateAll(), not on plain setter calls.
        if ((16 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.originalPasswordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.originalPasswordWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.newPasswordWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.confirmPasswordWatcher);
            this.submitButton.setOnClickListener(this.submitListener);
        }
        if ((20 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordEdit, newPassword);
        }
        if ((18 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, confirmPassword);
        }
        if ((31 & dirtyFlags) != 0) {
            // Applied after the text writes, using the result of the full chain. It is false
            // unless all three checks ran and passed.
            this.submitButton.setEnabled(presenterIsPasswordValid);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Values are read at click time. revisePassword receives the view, then the new password,
        // the confirmation and the original, an order that differs from the check order in
        // executeBindings(). With no presenter nothing happens.
        String newPassword = this.newPassword;
        PasswordContract.PasswordPresenter presenter = this.presenter;
        String confirmPassword = this.confirmPassword;
        String originalPassword = this.originalPassword;
        boolean presenterNotNull = presenter != null ? true : false;
        if (presenterNotNull) {
            presenter.revisePassword(callbackArg_0 , newPassword , confirmPassword , originalPassword);
        }
    }
    
    @NonNull
    public static FragmentRevisePasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged exactly with this layout string is accepted, and the component is
        // passed on to the constructor as given. Any other tag, null included, throws a
        // RuntimeException quoting it.
        if ("layout/fragment_revise_password_0".equals(view.getTag())) {
            return new FragmentRevisePasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
