/*
 * Binds an identity form: name and id-number edit texts kept two-way with mName and mIdNumber, and
 * a submit button whose enabled state and click depend on a presenter listener. Typing fires the
 * inverse listeners, which call setName or setIdNumber. Each setter ORs a dirty bit (1 name, 2
 * listener, 4 id number) and requests a rebind, and executeBindings recomputes the button state
 * and writes text back into the fields. Bit 8, set by invalidateAll, is the only trigger for
 * attaching the click handler and text watchers. A click sends the current name and id number to
 * submitPersonAuth.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvevel.med.my.certificate.CertificationContract;

public class FragmentUserVerifyBinding extends ViewDataBinding
        implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @Nullable
    private CertificationContract.Presenter mListener;
    @Nullable
    private String mIdNumber;
    /**
     * Fires on every edit of the id-number field and stores the text through setIdNumber, which
     * marks bit 4 and schedules a rebind, so mIdNumber tracks what the user typed.
     */
    private InverseBindingListener idNumberinputAndroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentUserVerifyBinding.this.idNumberInput);
            String idNumber = FragmentUserVerifyBinding.this.mIdNumber;

            if (FragmentUserVerifyBinding.this != null) {
                FragmentUserVerifyBinding.this.setIdNumber(text);
            }
        }
    };
    @Nullable
    private String mName;
    /**
     * Same path for the name field: the edited text goes through setName, marking bit 1.
     */
    private InverseBindingListener nameinputAndroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentUserVerifyBinding.this.nameInput);
            String name = FragmentUserVerifyBinding.this.mName;

            if (FragmentUserVerifyBinding.this != null) {
                FragmentUserVerifyBinding.this.setName(text);
            }
        }
    };
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText idNumberInput;
    @NonNull
    public final EditText nameInput;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentUserVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Four tagged slots: 0 root layout, 1 name input, 2 id-number input, 3 submit button.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);

        this.idNumberInput = (EditText) bindings[2];
        this.idNumberInput.setTag(null);

        this.nameInput = (EditText) bindings[1];
        this.nameInput.setTag(null);

        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone meets every mask in executeBindings (0xF, 0x8, 0xC, 0x9), so the next
            // pass refreshes all views and attaches the watchers.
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

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public void setListener(@Nullable CertificationContract.Presenter listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setIdNumber(@Nullable String idNumber) {
        this.mIdNumber = idNumber;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Maps variable ids 102, 72 and 101 to name, listener and id number; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (102 == variableId) {
            setName((String) variable);
        }
        else if (72 == variableId) {
            setListener((CertificationContract.Presenter) variable);
        }
        else if (101 == variableId) {
            setIdNumber((String) variable);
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

        boolean commitNameStatus = false;
        boolean commitNameStatus1 = false;
        String name = this.mName;

        CertificationContract.Presenter listener = this.mListener;

        String idNumber = this.mIdNumber;

        // Bit 32 goes only into the local copy, and only when the name is non-empty. It gates the
        // isValidIdCard call below, so an empty or null name disables submit without asking the
        // listener.
        if ((dirtyFlags & 0xF) != 0L)
            if (!TextUtils.isEmpty(name)) {
                commitNameStatus = true;
                if ((dirtyFlags & 0xF) != 0L)
                    if (commitNameStatus)
                        dirtyFlags |= 32;
                    else
                        dirtyFlags |= 16;
            } else {
                commitNameStatus = false;
            }
        // Example: name "abc" with a listener sets bit 32, so isValidIdCard(idNumber) decides.
        // Name "" leaves bit 32 clear and commitIdCardStatus false.
        boolean commitIdCardStatus = ((dirtyFlags & 0x20) != 0L) && (listener != null) && (listener.isValidIdCard(idNumber));

        commitNameStatus1 = ((dirtyFlags & 0xF) != 0L) && (commitNameStatus) && (commitIdCardStatus);

        if ((dirtyFlags & 0xF) != 0L) {
            // The button is enabled only when the name is non-empty and the listener accepts the
            // id number. Since 0xF covers all four bits, any change re-evaluates it.
            this.submitButton.setEnabled(commitNameStatus1);
        }
        if ((dirtyFlags & 0x8) != 0L) {
            this.submitButton.setOnClickListener(this.mCallback1);
            // Watchers are attached once, on the full refresh. After that, each field's text is
            // written back only for its own bit: id number under 0xC (4|8), name under 0x9 (1|8).
            TextViewBindingAdapter.setTextWatcher(this.idNumberInput, null, null, null, this.idNumberinputAndroidTextAttrChanged);

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameinputAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xC) != 0L) {
            // Text that just came from this field returns here. TextViewBindingAdapter.setText
            // leaves the view untouched when the text is unchanged, which avoids resetting the
            // cursor or looping through the watcher.
            TextViewBindingAdapter.setText(this.idNumberInput, idNumber);
        }
        if ((dirtyFlags & 0x9) != 0L)
            TextViewBindingAdapter.setText(this.nameInput, name);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CertificationContract.Presenter listener = this.mListener;

        boolean listenerJavaLangObjectNull = false;

        String idNumber = this.mIdNumber;

        String name = this.mName;

        listenerJavaLangObjectNull = listener != null;
        if (listenerJavaLangObjectNull)
            listener.submitPersonAuth(callbackArg_0, name, idNumber);
    }

    @NonNull
    public static FragmentUserVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker string, null included.
        if (!"layout/fragment_user_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentUserVerifyBinding(bindingComponent, view);
    }
}
