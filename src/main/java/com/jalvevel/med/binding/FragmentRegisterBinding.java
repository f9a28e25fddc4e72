/*
 * Connects a form with two text fields, a login button and a register text to a
 * ResetPasswordContract.Presenter and to userName and password strings. Text typed into either
 * field reaches the matching setter through an InverseBindingListener. Each setter stores the
 * value, ORs a bit into dirtyFlags under the object lock and asks for a rebind. executeBindings()
 * then takes and clears those bits in one step and re-runs the presenter's phone and code checks
 * to enable or disable the button. It also writes the strings back into the fields and, on a full
 * rebind only, installs the listeners. Clicks are routed by source id to sendVerifyCode or
 * submitVerifyCode with the values held at that moment.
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
import com.jalvevel.med.register.ResetPasswordContract;
import com.jalvevel.med.view.EditTextWithDel;

public class FragmentRegisterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditTextWithDel userNameEdit;
    @NonNull
    public final EditTextWithDel passwordEdit;
    @NonNull
    public final TextView registerTv;
    @NonNull
    public final ImageView userNameIcon;
    @NonNull
    public final ImageView passwordIcon;
    @Nullable
    private ResetPasswordContract.Presenter presenter;
    @Nullable
    private String password;
    @Nullable
    private String userName;
    /**
     * Installed on userNameEdit only during a full rebind. On each text change it copies the
     * field's current text into userName through setUserName, so bit 4 is pending for the next
     * pass.
     */
    private android.databinding.InverseBindingListener userNameWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String userNameString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentRegisterBinding.this.userNameEdit);
            String oldUserName = FragmentRegisterBinding.this.userName;
            if (FragmentRegisterBinding.this != null) {
                FragmentRegisterBinding.this.setUserName(userNameString);
            }
        }
    };
    /**
     * Does the same for passwordEdit: the text goes through setPassword and leaves bit 2 pending.
     */
    private android.databinding.InverseBindingListener passwordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordString = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentRegisterBinding.this.passwordEdit);
            String oldPassword = FragmentRegisterBinding.this.password;
            if (FragmentRegisterBinding.this != null) {
                FragmentRegisterBinding.this.setPassword(passwordString);
            }
        }
    };
    // Pending-change bits: 1 presenter, 2 password, 4 user name, 8 full rebind
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener loginListener;
    @Nullable
    private final View.OnClickListener registerListener;
    
    static {
        // Slots 5 to 7 are found through these ids, not through binding expressions. The
        // constructor never clears their tags, and executeBindings() writes nothing to them.
        sViewsWithIds.put(R.id.user_name_iv, 5);
        sViewsWithIds.put(R.id.user_password_iv, 6);
        sViewsWithIds.put(R.id.login_err_msg_tv, 7);
    }
    
    public FragmentRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // 8 is the slot count, covering slots 0 to 7. The casts below depend on the layout putting
        // each view in the slot used here; a mismatch fails with ClassCastException at
        // construction.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[4];
        this.loginButton.setTag(null);
        this.errorMessage = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameEdit = (EditTextWithDel) bindings[1];
        this.userNameEdit.setTag(null);
        this.passwordEdit = (EditTextWithDel) bindings[3];
        this.passwordEdit.setTag(null);
        this.registerTv = (TextView) bindings[2];
        this.registerTv.setTag(null);
        this.userNameIcon = (ImageView) bindings[5];
        this.passwordIcon = (ImageView) bindings[6];
        setRootTag(view);
        // The second argument is the source id handed back to _internalCallbackOnClick(int, View): 2 for login and 1 for
        // register.
        this.loginListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.registerListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with only bit 8 pending. The first executeBindings() pass therefore installs the
        // listeners, pushes both strings and sets the button state before any setter has run.
        invalidateAll();
    }
    
    /**
     * This overwrites any pending bits rather than ORing into them. Bit 8 alone is enough, because
     * every mask in executeBindings() (15, 12, 10, 8) includes it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because invalidateAll() leaves bit 8
            // set. It is true again after any setter until the next pass clears the bits.
            boolean z = this.dirtyFlags != 0;
            return z;
        }
    }
    
    public void setPresenter(@Nullable ResetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The bit is set even when the same presenter is passed again, and bit 1 lies inside
            // mask 15, so every call leads to a full button re-check.
            this.dirtyFlags |= 1;
        }
        // 72 is the id that setVariable(int, Object) routes back to this setter; 11 and 67 pair
        // with the password and user name setters the same way.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    
    public void setPassword(@Nullable String password) {
        this.password = password;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    public void setUserName(@Nullable String userName) {
        this.userName = userName;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change nothing. A non-null value of the wrong type for a
        // known id fails the cast, while null passes and clears the field.
        if (72 == variableId) {
            setPresenter((ResetPasswordContract.Presenter) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // The constructor gives the superclass 0 observed fields, so no field change can arrive
        // here and none is reported as handled.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits under one lock means a setter that runs during this
            // pass keeps its bit in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResetPasswordContract.Presenter presenter = this.presenter;
        String password = this.password;
        boolean presenterIsPhoneValid = false;
        boolean phoneNumberValid = false;
        boolean pwdValid = false;
        String userName = this.userName;
        // Any of bits 1, 2, 4 or 8 re-runs the whole button check. With a null presenter the phone
        // result stays false and the button ends up disabled.
        if ((15 & dirtyFlags) != 0) {
            if (presenter != null) {
                presenterIsPhoneValid = presenter.isPhoneValid(userName);
            }
            // 32 / 16 record whether the password check has to run
            if ((15 & dirtyFlags) != 0) {
                if (presenterIsPhoneValid) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            phoneNumberValid = presenterIsPhoneValid;
        }
        // Example: after setPassword alone the bits are 2, which still passes mask 15, so
        // isPhoneValid(userName) runs. If it returns false, bit 16 is set instead of 32,
        // isCodeValid is skipped and the button is disabled.
        if ((dirtyFlags & 32) != 0 && presenter != null) {
            pwdValid = presenter.isCodeValid(password);
        }
        if ((15 & dirtyFlags) != 0) {
            // The code result counts only when the phone check passed, so the button needs both.
            pwdValid = phoneNumberValid ? pwdValid : false;
        }
        if ((15 & dirtyFlags) != 0) {
            this.loginButton.setEnabled(pwdValid);
        }
        // Listeners and watchers are attached only on the first pass or after invalidateAll();
        // later setter calls leave them in place.
        if ((8 & dirtyFlags) != 0) {
            this.loginButton.setOnClickListener(this.loginListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.userNameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.passwordWatcher);
            this.registerTv.setOnClickListener(this.registerListener);
        }
        // Mask 12 is bit 4 or bit 8, so a password change alone does not rewrite the user name
        // field. Mask 10 below applies the same rule to bit 2 and the password field.
        if ((12 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameEdit, userName);
        }
        if ((10 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, password);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Fields are read at click time, so the presenter gets whatever the setters or watchers
        // last stored, null strings included. With no presenter the click does nothing.
        switch(sourceId) {
						    case 2:
						        {
						            // submitVerifyCode takes the code (the password field) before the phone.
						            ResetPasswordContract.Presenter presenter = this.presenter;
						            String phone = this.userName;
						            String password = this.password;
						            boolean presenterNotNull = presenter != null ? true : false;
						            if (presenterNotNull) {
						                presenter.submitVerifyCode(callbackArg_0 , password , phone);
						                break;
						            }
						            break;
						        }
						    // The register text sends only the phone, taken from userName, to
						    // sendVerifyCode.
						    case 1:
						        {
						            ResetPasswordContract.Presenter presenter = this.presenter;
						            String phone = this.userName;
						            boolean presenterNotNull = presenter != null ? true : false;
						            if (presenterNotNull) {
						                presenter.sendVerifyCode(callbackArg_0 , phone);
						                break;
						            }
						            break;
						        }
						    default:
						        break;
						}
    }
    
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout string is accepted. Any other tag,
        // including null, throws a RuntimeException that quotes the tag.
        if ("layout/fragment_register_0".equals(view.getTag())) {
            return new FragmentRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
