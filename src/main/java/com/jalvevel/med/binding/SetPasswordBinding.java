/*
 * Binds a set-password form to a RegisterContract.Presenter and to phone, verify-code and
 * confirm-password strings supplied by the caller. The form has two EditTextWithDel fields for
 * user name and password, an agreement CheckBox, and submit and cancel controls. Text typed into
 * either field flows back through an InverseBindingListener into setUserName or setPassword. Their
 * dirty bits make executeBindings recompute whether submitBtn is enabled, and ticking the checkbox
 * does the same through bit 64. Clicks reach _internalCallbackOnClick by callback id, read the
 * current fields and call the presenter. Without a presenter the validity checks stay false and
 * clicks do nothing.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.register.RegisterContract;
import com.jalvevel.med.view.EditTextWithDel;

public class SetPasswordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5–9 for views that are found by id rather than by layout tag.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CheckBox agreeCb;
    /**
     * Fires when the checkbox state changes. It stores nothing and only sets bit 64, so the next
     * pass reads isChecked again.
     */
    @NonNull
    private final InverseBindingListener agreeCheckedListener;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    private final TextView cancelTv;
    @NonNull
    public final Button submitBtn;
    @Nullable
    private final View.OnClickListener submitClickListener;
    @NonNull
    public final TextView errMsgTv;
    @NonNull
    public final EditTextWithDel userNameEt;
    /**
     * Copies typed user-name text back into mUserName.
     */
    @NonNull
    private final InverseBindingListener userNameWatcher;
    @NonNull
    public final ImageView userNameIv;
    @NonNull
    public final EditTextWithDel passwordEt;
    /**
     * Copies typed password text back into mPassword.
     */
    @NonNull
    private final InverseBindingListener passwordWatcher;
    @NonNull
    public final ImageView passwordIv;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the six variables, 64 the checkbox and 128 the initial
     * binding. Bits 256–2048 are set only on the local copy inside executeBindings, where they
     * record branch results.
     */
    private long mDirtyFlags;
    @Nullable
    private RegisterContract.Presenter mPresenter;
    @Nullable
    private String mPassword;
    @Nullable
    private String mPhone;
    @Nullable
    private String mUserName;
    @Nullable
    private String mVerifyCode;
    @Nullable
    private String mConfirmPassword;


    public SetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.agreeCheckedListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                synchronized (SetPasswordBinding.this) {
                    // Bit 64 is in mask 203, so only the enabled state of submitBtn is recomputed;
                    // neither field's text is rewritten.
                    SetPasswordBinding.this.mDirtyFlags |= 64L;
                }
                SetPasswordBinding.this.requestRebind();
            }
        };
        this.userNameWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Reads the field's current text and hands it to setUserName. That sets bit 8 and
                // requests a rebind, so each edit re-evaluates the submit button.
                String Data = TextViewBindingAdapter.getTextString(SetPasswordBinding.this.userNameEt);
                String Mgr = SetPasswordBinding.this.mUserName;
                boolean localThisNotNull = SetPasswordBinding.this != null;
                if (localThisNotNull) {
                    SetPasswordBinding.this.setUserName(Data);
                }
            }
        };
        this.passwordWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Same path as the user-name watcher, but it goes through setPassword and bit 2.
                String Data = TextViewBindingAdapter.getTextString(SetPasswordBinding.this.passwordEt);
                String Mgr = SetPasswordBinding.this.mPassword;
                boolean localThisNotNull = SetPasswordBinding.this != null;
                if (localThisNotNull) {
                    SetPasswordBinding.this.setPassword(Data);
                }
            }
        };
        // All bits are set while the views are being mapped; invalidateAll at the end of the
        // constructor narrows this to bit 128.
        this.mDirtyFlags = -1L;
        // Collects 10 views into slots 0–9; each index used below must match that view's slot in
        // the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // agreeCb, checkLayout, errMsgTv and both icons are found by id and keep their tags; the
        // other views have their layout tags cleared.
        this.agreeCb = (CheckBox) bindings[9];
        this.checkLayout = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelTv = (TextView) bindings[3];
        this.cancelTv.setTag(null);
        this.submitBtn = (Button) bindings[4];
        this.submitBtn.setTag(null);
        this.errMsgTv = (TextView) bindings[7];
        this.userNameEt = (EditTextWithDel) bindings[1];
        this.userNameEt.setTag(null);
        this.userNameIv = (ImageView) bindings[5];
        this.passwordEt = (EditTextWithDel) bindings[2];
        this.passwordEt.setTag(null);
        this.passwordIv = (ImageView) bindings[6];
        setRootTag(root);
        // Callback id 2 routes submit clicks and id 1 routes cancelTv clicks inside
        // _internalCallbackOnClick.
        this.submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }


    @NonNull
    public static SetPasswordBinding bindDefault(@NonNull View view) {
        // Uses the default DataBindingComponent held by DataBindingUtil; bind still checks the
        // root tag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_set_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetPasswordBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask below (203, 136, 130 and 128), so the next pass rewrites
            // both fields, recomputes the button state and attaches all listeners.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setPresenter(@Nullable RegisterContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1 is in mask 203 only, so a new presenter re-runs validation but leaves both
            // fields' text alone.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setPassword(@Nullable String Password) {
        this.mPassword = Password;
        synchronized (this) {
            // Bit 2 hits mask 203 (button state) and mask 130 (password text), but not mask 136,
            // so the user-name field is untouched.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            // Bit 4 is in none of the masks (4 & 203, 4 & 136 and 4 & 130 are all 0), so a phone
            // change redraws nothing and matters only when submit is clicked.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setUserName(@Nullable String userName) {
        this.mUserName = userName;
        synchronized (this) {
            // Bit 8 hits mask 203 and mask 136. A watcher-driven call therefore writes the
            // just-typed text back into userNameEt on the next pass.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public void setVerifyCode(@Nullable String VerifyCode) {
        this.mVerifyCode = VerifyCode;
        synchronized (this) {
            // Bit 16 is in no mask, so the verify code is only read at submit time.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setConfirmPassword(@Nullable String ConfirmPassword) {
        this.mConfirmPassword = ConfirmPassword;
        synchronized (this) {
            // Bit 32 is in no mask, so the confirm password neither redraws anything nor affects
            // the button; it is only read at submit time.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the six handled here and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RegisterContract.Presenter) variable);
        }
        else if (76 == variableId) {
            setPassword((String) variable);
        }
        else if (58 == variableId) {
            setPhone((String) variable);
        }
        else if (75 == variableId) {
            setUserName((String) variable);
        }
        else if (62 == variableId) {
            setVerifyCode((String) variable);
        }
        else if (67 == variableId) {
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

    // The submit button is enabled only when user name and password are valid and the agreement is checked.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock; the local copy may then gain branch bits
        // without touching the shared field.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean localPasswordValid = false;
        boolean localInputValid = false;
        RegisterContract.Presenter presenter = this.mPresenter;
        String password = mPassword;
        String phone = mPhone;
        String setPasswordBeanUserName = mUserName;
        String verifyCode = mVerifyCode;
        String confirmPassword = mConfirmPassword;
        // Mask 203 is 128 | 64 | 8 | 2 | 1: the initial, checkbox, user-name, password and
        // presenter bits. Any one of these recomputes the button state.
        if ((203L & dirtyFlags) != 0) {
            if (presenter != null) {
                // The first check passes the user-name string to isPasswordValid; with a null
                // presenter the result stays false.
                localInputValid = presenter.isPasswordValid(setPasswordBeanUserName);
            }
            if ((203L & dirtyFlags) != 0) {
                if (localInputValid) {
                    // 512 records that the first check passed and 256 that it failed; only 512
                    // lets the password check run.
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        }
        if ((512L & dirtyFlags) != 0) {
            if (presenter != null) {
                // Reached only when the first check passed, so isPasswordValid is called at most
                // twice per pass.
                localPasswordValid = presenter.isPasswordValid(password);
            }
        }
        if ((203L & dirtyFlags) != 0) {
            // True only if both checks passed. Example: user name passes and password fails, so
            // the result is false, 1024 is set and the checkbox is never read.
            localInputValid = localInputValid ? localPasswordValid : false;
            if ((203L & dirtyFlags) != 0) {
                if (localInputValid) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
        }
        // The checkbox is read only when bit 2048 shows both checks passed; otherwise agreeChecked
        // is false and the view is not queried.
        boolean agreeChecked = (2048L & dirtyFlags) != 0 ? this.agreeCb.isChecked() : false;
        if ((203L & dirtyFlags) != 0) {
            localInputValid = localInputValid ? agreeChecked : false;
        }
        if ((203L & dirtyFlags) != 0) {
            // Enabled only when both checks and the checkbox agree; phone, verify code and confirm
            // password play no part here.
            this.submitBtn.setEnabled(localInputValid);
        }
        if ((128L & dirtyFlags) != 0) {
            // Runs only on the initial pass. The checkbox gets the inverse listener and a null
            // change listener, and both fields get their watchers.
            CompoundButtonBindingAdapter.setListeners(this.agreeCb, (CompoundButton.OnCheckedChangeListener) null, this.agreeCheckedListener);
            this.cancelTv.setOnClickListener(this.cancelClickListener);
            this.submitBtn.setOnClickListener(this.submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.userNameEt, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.userNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEt, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.passwordWatcher);
        }
        if ((136L & dirtyFlags) != 0) {
            // Mask 136 is 128 | 8: the user-name text is written on the initial pass and after
            // each setUserName.
            TextViewBindingAdapter.setText(this.userNameEt, setPasswordBeanUserName);
        }
        if ((130L & dirtyFlags) != 0) {
            // Mask 130 is 128 | 2: the password text is written on the initial pass and after each
            // setPassword.
            TextViewBindingAdapter.setText(this.passwordEt, password);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        RegisterContract.Presenter presenter;
        switch (callbackId) {
            // Callback id 1 belongs to cancelTv and calls openAgreement on the presenter.
            case 1:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.openAgreement();
                }
                return;
            case 2:
                // Id 2 belongs to submitBtn. All five strings are read at click time, so typed
                // values and caller-set phone, verify code and confirm password reach
                // submitRegister even if no pass has run since.
                String phone = this.mPhone;
                presenter = this.mPresenter;
                String confirmPassword = this.mConfirmPassword;
                String str = this.mUserName;
                String password = this.mPassword;
                String verifyCode = this.mVerifyCode;
                if (presenter != null) {
                    presenter.submitRegister(view, str, password, confirmPassword, phone, verifyCode);
                }
                return;
            default:
                return;
        }
    }

    static {
        // Filled once when the class loads, before any constructor passes it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_name_iv, 5);
        sViewsWithIds.put(R.id.user_password_iv, 6);
        sViewsWithIds.put(R.id.set_password_err_msg_tv, 7);
        sViewsWithIds.put(R.id.check_layout, 8);
        sViewsWithIds.put(R.id.agreeCb, 9);
    }

}
