/*
 * Binds a phone verification form. Phone and code edit texts are kept two-way with mPhoneNumber
 * and mPassword, and a get-code text and a submit button are routed to a presenter listener. Edits
 * flow from the inverse listeners into setPhoneNumber or setPassword, which set dirty bits (1
 * listener, 2 password, 4 phone) and request a rebind. executeBindings then decides whether submit
 * is enabled and writes text back to the fields. Two click callbacks share one dispatcher and are
 * told apart by source id: 1 asks for a code for the current phone number, 2 submits phone number
 * and code. The icons and error text are exposed to callers but not bound here.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.register.VerifyCodeContract;
import com.jalvevel.med.view.EditTextWithDel;

public class FragmentVerifyPhoneNoBinding extends ViewDataBinding
        implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views found by id rather than by binding tag; the static
     * block below fills it with slots 5 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView errorText;
    private long mDirtyFlags;
    @NonNull
    public final Button submitButton;
    @Nullable
    private VerifyCodeContract.Presenter mListener;
    @Nullable
    private String mPassword;
    @Nullable
    private String mPhoneNumber;
    /**
     * On each edit of the phone field, stores the text through setPhoneNumber, which marks bit 4
     * and schedules a rebind.
     */
    private InverseBindingListener phoneNumberinputAndroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentVerifyPhoneNoBinding.this.phoneNumberInput);
            String phoneNumber = FragmentVerifyPhoneNoBinding.this.mPhoneNumber;

            if (FragmentVerifyPhoneNoBinding.this != null) {
                FragmentVerifyPhoneNoBinding.this.setPhoneNumber(text);
            }
        }
    };
    /**
     * On each edit of the password field, stores the text through setPassword, which marks bit 2.
     */
    private InverseBindingListener passwordinputAndroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentVerifyPhoneNoBinding.this.passwordInput);
            String password = FragmentVerifyPhoneNoBinding.this.mPassword;

            if (FragmentVerifyPhoneNoBinding.this != null) {
                FragmentVerifyPhoneNoBinding.this.setPassword(text);
            }
        }
    };
    @NonNull
    public final EditTextWithDel phoneNumberInput;
    @NonNull
    public final EditTextWithDel passwordInput;
    @NonNull
    public final ImageView passwordIcon;
    @NonNull
    public final TextView getCodeText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView phoneIcon;
    @Nullable
    private final View.OnClickListener submitListener;
    @Nullable
    private final View.OnClickListener getCodeListener;

    static {
        sViewsWithIds.put(R.id.user_name_iv, 5);
        sViewsWithIds.put(R.id.forget_pwd_user_password_iv, 6);
        sViewsWithIds.put(R.id.forget_pwd_err_msg_tv, 7);
    }

    public FragmentVerifyPhoneNoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Eight slots: 0 root, 1 phone input, 2 get-code text, 3 password input, 4 submit button,
        // and 5 to 7 the id-located views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        // Views located by id keep their ids and carry no binding tag, so errorText, passwordIcon
        // and phoneIcon get no setTag(null).
        this.errorText = ((TextView) bindings[7]);

        this.submitButton = ((Button) bindings[4]);
        this.submitButton.setTag(null);

        this.phoneNumberInput = ((EditTextWithDel) bindings[1]);
        this.phoneNumberInput.setTag(null);

        this.passwordInput = ((EditTextWithDel) bindings[3]);
        this.passwordInput.setTag(null);

        this.passwordIcon = ((ImageView) bindings[6]);

        this.getCodeText = ((TextView) bindings[2]);
        this.getCodeText.setTag(null);

        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        this.phoneIcon = ((ImageView) bindings[5]);

        setRootTag(root);
        // The source ids given here are the case labels in _internalCallbackOnClick: 1 for the
        // get-code text, 2 for submit.
        this.getCodeListener = new OnClickListener(this, 1);
        this.submitListener = new OnClickListener(this, 2);

        invalidateAll();
    }

    @NonNull
    public static FragmentVerifyPhoneNoBinding bind(@NonNull View view) {
        // Uses the application's default binding component, then runs the same tag check as the
        // two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVerifyPhoneNoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_verify_phone_no_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentVerifyPhoneNoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with bit 8, which meets every mask in executeBindings
            // (0xF, 0x8, 0xC, 0xA).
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

    public void setListener(@Nullable VerifyCodeContract.Presenter listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setPassword(@Nullable String password) {
        this.mPassword = password;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Maps variable ids 72, 11 and 67 to listener, password and phone number; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((VerifyCodeContract.Presenter) variable);
        }
        else if (11 == variableId) {
            setPassword((String) variable);
        }
        else if (67 == variableId) {
            setPhoneNumber((String) variable);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean commitPhoneNoStatus = false;
        String password = this.mPassword;
        boolean commitPhoneNoStatus1 = false;

        VerifyCodeContract.Presenter listener = this.mListener;

        String phoneNumber = this.mPhoneNumber;

        // Bit 32 in the local copy records that the listener accepted the phone number and gates
        // isCodeValid below. A rejected number sets bit 16 instead, so the code is never checked
        // for it.
        if ((dirtyFlags & 0xF) != 0L)
            if (listener != null) {
                commitPhoneNoStatus = listener.isPhoneValid(phoneNumber);
                if ((dirtyFlags & 0xF) != 0L)
                    if (commitPhoneNoStatus)
                        dirtyFlags |= 32;
                    else
                        dirtyFlags |= 16;
            } else {
                commitPhoneNoStatus = false;
            }
        // Example: phone rejected, so 0x20 is clear and commitPwdStatus is false without calling
        // isCodeValid. Phone accepted, so isCodeValid(password) decides. With no listener, both
        // checks are false.
        boolean commitPwdStatus = ((dirtyFlags & 0x20) != 0L) && (listener != null) && (listener.isCodeValid(password));

        commitPhoneNoStatus1 = ((dirtyFlags & 0xF) != 0L) && (commitPhoneNoStatus) && (commitPwdStatus);

        if ((dirtyFlags & 0xF) != 0L) {
            // Submit is enabled only when both checks pass. 0xF covers every bit, so any change
            // re-evaluates it.
            this.submitButton.setEnabled(commitPhoneNoStatus1);
        }
        if ((dirtyFlags & 0x8) != 0L) {
            this.submitButton.setOnClickListener(this.submitListener);
            // Watchers and click handlers are attached once, on the full refresh.
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, this.phoneNumberinputAndroidTextAttrChanged);

            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordinputAndroidTextAttrChanged);

            this.getCodeText.setOnClickListener(this.getCodeListener);
        }
        // 0xC (4|8) rewrites the phone field and 0xA (2|8) the password field, so a listener-only
        // change (bit 1) leaves both texts alone.
        if ((dirtyFlags & 0xC) != 0L)
            TextViewBindingAdapter.setText(this.phoneNumberInput, phoneNumber);
        if ((dirtyFlags & 0xA) != 0L)
            TextViewBindingAdapter.setText(this.passwordInput, password);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        String phoneNumber;
        String password;
        VerifyCodeContract.Presenter listener;
        switch (sourceId) {
            // Get-code text: sends only the phone number.
            case 1:
                listener = this.mListener;
                phoneNumber = this.mPhoneNumber;

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = listener != null;
                if (listenerJavaLangObjectNull)
                    listener.sendVerifyCode(callbackArg_0, phoneNumber);
                break;
            // Submit button: sends the phone number and the code typed in passwordInput.
            case 2:
                listener = this.mListener;
                phoneNumber = this.mPhoneNumber;
                password = this.mPassword;

                boolean listenerJavaLangObjectNull1 = false;
                listenerJavaLangObjectNull1 = listener != null;
                if (listenerJavaLangObjectNull1)
                    listener.submitVerifyCode(callbackArg_0, phoneNumber, password);
                break;
        }
    }
}
