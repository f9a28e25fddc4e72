/*
 * Connects the bind-phone form's views to three variables (a presenter, a password and a user
 * name) and routes typed text and clicks back through them. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings() later takes and clears the bits under the
 * object lock and updates only the views those bits cover. Text watchers send edits from the two
 * input fields back through the same setters, so typing also re-checks whether the submit button
 * is enabled. Clicks on the submit button and the send-code view reach the presenter through
 * _internalCallbackOnClick, which reads the current field values at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.register.VerifyPhoneContract;

/**
 * Implementing the generated click Listener lets the two listener objects built in the constructor
 * call back into _internalCallbackOnClick with their own ids.
 */
public class BindPhoneNoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three layout ids to slots 5, 6 and 7 of the bindings array, for the views that
     * mapBindings locates by id. The static block fills it once, before any instance exists.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView errMsgTv;
    @NonNull
    public final EditText userNameEt;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final TextView sendCodeTv;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView userNameIv;
    @NonNull
    public final ImageView passwordIv;
    @Nullable
    private final View.OnClickListener submitListener;
    @Nullable
    private final View.OnClickListener sendCodeListener;
    /**
     * Runs when userNameEt's text changes, once executeBindings() has registered it under bit 8.
     * It copies the field's text into mUserName through setUserName, which sets bit 4 and so
     * schedules another pass.
     */
    private android.databinding.InverseBindingListener userNameWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String userNameString = android.databinding.adapters.TextViewBindingAdapter.getTextString(userNameEt);
            String oldUserName = mUserName;
            if (BindPhoneNoBinding.this != null) {
                BindPhoneNoBinding.this.setUserName(userNameString);
            }
        }
    };
    /**
     * Does the same for passwordEt, going through setPassword and bit 2.
     */
    private android.databinding.InverseBindingListener passwordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEt);
            String oldPassword = mPassword;
            if (BindPhoneNoBinding.this != null) {
                BindPhoneNoBinding.this.setPassword(passwordString);
            }
        }
    };
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll() replaces it with 8 before
     * any pass runs. The stored bits are 1 for the presenter, 2 for the password, 4 for the user
     * name and 8 for a full rebind. executeBindings() uses 16 and 32 on its local copy only.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private VerifyPhoneContract.Presenter mPresenter;
    @Nullable
    private String mPassword;
    @Nullable
    private String mUserName;

    static {
        sViewsWithIds.put(R.id.user_name_iv, 5);
        sViewsWithIds.put(R.id.user_password_iv, 6);
        sViewsWithIds.put(R.id.bind_phone_err_msg_tv, 7);
    }

    public BindPhoneNoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 8 views. The views in slots 0 to 4 have their tags cleared below;
        // slots 5 to 7 come through sViewsWithIds and are not touched.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.submitBtn = (Button) bindings[4];
        this.submitBtn.setTag(null);
        this.errMsgTv = (TextView) bindings[7];
        this.userNameEt = (EditText) bindings[1];
        this.userNameEt.setTag(null);
        this.passwordEt = (EditText) bindings[3];
        this.passwordEt.setTag(null);
        this.sendCodeTv = (TextView) bindings[2];
        this.sendCodeTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameIv = (ImageView) bindings[5];
        this.passwordIv = (ImageView) bindings[6];
        setRootTag(root);
        // Each second argument matches a case in _internalCallbackOnClick(int, View): 2 is submit and 1 is send code.
        this.submitListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.sendCodeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues the first pass, so every view is bound and the listeners and watchers are
        // attached.
        invalidateAll();
    }

    /**
     * Schedules a pass that refreshes everything; the constructor calls it for the first binding.
     */
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ors. Bit 8 lies inside every mask executeBindings() tests (15, 12 and
            // 10), so it alone refreshes every part.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set. executeBindings() zeroes the flags, so this is false
        // after each pass until the next setter or invalidateAll() runs.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the presenter, sets bit 1 and notifies id 72, the same id setVariable routes to this
     * setter. Bit 1 appears only in mask 15, so a new presenter re-runs the submit-button check
     * and leaves the field texts alone.
     */
    public void setPresenter(@Nullable VerifyPhoneContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        // The field is written outside the lock and the bit inside it. executeBindings() reads and
        // clears the flags under the same lock, so a bit set during a pass survives into the next
        // one.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 lies in masks 15 and 10, so the submit check runs again and the text is written back
     * into passwordEt.
     */
    public void setPassword(@Nullable String password) {
        this.mPassword = password;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 4 lies in masks 15 and 12, so the submit check runs again and userNameEt is rewritten.
     */
    public void setUserName(@Nullable String userName) {
        this.mUserName = userName;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((VerifyPhoneContract.Presenter) variable);
        }
        else if (11 == variableId) {
            setPassword((String) variable);
        }
        else if (67 == variableId) {
            setUserName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them in one locked step, so a setter that
            // runs after this line queues a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VerifyPhoneContract.Presenter _tmpPresenter = this.mPresenter;
        String password = this.mPassword;
        String userName = this.mUserName;
        boolean isPasswordValid = false;
        boolean _tmpPresenterIsPhoneValid1 = false;
        // Any of the four bits re-evaluates the submit button. The button ends up enabled only
        // when a presenter is set and both isNotEmpty calls return true. With no presenter it
        // stays disabled.
        if ((dirtyFlags & 15) != 0) {
            if (_tmpPresenter != null) {
                _tmpPresenterIsPhoneValid1 = _tmpPresenter.isNotEmpty(userName);
            }
            if ((dirtyFlags & 15) != 0) {
                if (_tmpPresenterIsPhoneValid1) {
                    // Bits 32 and 16 exist only on the local copy and record which branch the
                    // user-name check took; bit 32 gates the password check below. Example: if the
                    // presenter's isNotEmpty returns false for the user name, bit 16 is set, the
                    // password is never passed to the presenter, and the result is false.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 32) != 0 && _tmpPresenter != null) {
                isPasswordValid = _tmpPresenter.isNotEmpty(password);
            }
            if ((dirtyFlags & 15) != 0) {
                if (_tmpPresenterIsPhoneValid1) {
                    _tmpPresenterIsPhoneValid1 = isPasswordValid;
                } else {
                    _tmpPresenterIsPhoneValid1 = false;
                }
            }
        }
        if ((dirtyFlags & 15) != 0) {
            this.submitBtn.setEnabled(_tmpPresenterIsPhoneValid1);
        }
        // bit 8 marks a full rebind: listeners and text watchers are attached once
        if ((dirtyFlags & 8) != 0) {
            this.submitBtn.setOnClickListener(this.submitListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.userNameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.passwordWatcher);
            this.sendCodeTv.setOnClickListener(this.sendCodeListener);
        }
        // Bits 4 or 8 write the user name back into its field. This also happens after the watcher
        // itself has just set the value from that field.
        if ((dirtyFlags & 12) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameEt, userName);
        }
        // Bits 2 or 8 write the password back into passwordEt in the same way.
        if ((dirtyFlags & 10) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEt, password);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean _tmpPresenterIsNotNull = false;
        String toString;
        VerifyPhoneContract.Presenter presenter;
        switch (sourceId) {
            case 1:
                VerifyPhoneContract.Presenter _tmpPresenter1 = this.mPresenter;
                toString = this.mUserName;
                if (_tmpPresenter1 != null) {
                    _tmpPresenterIsNotNull = true;
                }
                if (_tmpPresenterIsNotNull) {
                    _tmpPresenter1.sendVerifyCode(callbackArg_0, toString);
                    return;
                }
                return;
            case 2:
                presenter = this.mPresenter;
                toString = this.mUserName;
                String password = this.mPassword;
                if (presenter != null) {
                    _tmpPresenterIsNotNull = true;
                }
                if (_tmpPresenterIsNotNull) {
                    // The password is passed before the user name in this call.
                    presenter.bindPhone(callbackArg_0, password, toString);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static BindPhoneNoBinding bind(@NonNull View view) {
        // Uses the default binding component that was registered through DataBindingUtil.
        return bindView(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindPhoneNoBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag. Any other view, including one
        // with no tag, throws.
        if ("layout/fragment_bind_phone_no_0".equals(view.getTag())) {
            return new BindPhoneNoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
