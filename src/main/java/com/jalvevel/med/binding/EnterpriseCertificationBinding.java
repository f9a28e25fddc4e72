/*
 * Backs the enterprise certification form: three two-way EditText fields, two image pickers and a
 * submit button, bound to string properties and a presenter. Each setter stores its value, ORs in
 * a dirty bit and requests a rebind. executeBindings then snapshots and clears the bits and
 * refreshes only the views whose bits are set. Edits typed into the text fields flow back through
 * the inverse listeners into the same setters, keeping the fields and the views in step. Clicks
 * arrive through three numbered callbacks and go to the presenter, and the submit click carries
 * every current field value.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.certificate.CertificationContract;
import com.jalvevel.med.utils.ImageLoader;

public class EnterpriseCertificationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private String idNumber;
    /**
     * Bits are 0x1 idNumber, 0x2 realName, 0x4 listener, 0x8 idCardUrl, 0x10 companyName, 0x20
     * contactPhone and 0x40 full rebind. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String realName;
    @NonNull
    public final ImageView ivLicense;
    /**
     * Callbacks are told apart by identity: mCallback64 is id 1 (license image), mCallback63 is id
     * 2 (id card image) and mCallback65 is id 3 (submit). _internalCallbackOnClick switches on
     * these ids, not on the field names.
     */
    @Nullable
    private final View.OnClickListener mCallback65;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback63;
    /**
     * Inverse listener attached to etCompanyName. On each text change it reads the field's text
     * and passes it to setCompanyName, which marks bit 0x10 and requests a rebind.
     */
    private InverseBindingListener companyNameDataTextAndThenAcceptedAndThenCompanyNameAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String companyName = TextViewBindingAdapter.getTextString(etCompanyName);
            String javaLangStringCompanyName = EnterpriseCertificationBinding.this.companyName;
            if (EnterpriseCertificationBinding.this != null) {
                EnterpriseCertificationBinding.this.setCompanyName(companyName);
            }
        }
    };
    /**
     * Same pattern for etRealName: typed text goes to setRealName, which marks bit 0x2.
     */
    private InverseBindingListener realNameDataTextAndThenAcceptedAndThenRealNameAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String realName = TextViewBindingAdapter.getTextString(etRealName);
            String javaLangStringRealName = EnterpriseCertificationBinding.this.realName;
            if (EnterpriseCertificationBinding.this != null) {
                EnterpriseCertificationBinding.this.setRealName(realName);
            }
        }
    };
    @NonNull
    public final ImageView ivIdCard;
    @Nullable
    private CertificationContract.Presenter listener;
    /**
     * Same pattern for etIdNumber: typed text goes to setIdNumber, which marks bit 0x1.
     */
    private InverseBindingListener idNumberDataTextAndThenAcceptedAndThenIdNumberAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String idNumber = TextViewBindingAdapter.getTextString(etIdNumber);
            String javaLangStringIdNumber = EnterpriseCertificationBinding.this.idNumber;
            if (EnterpriseCertificationBinding.this != null) {
                EnterpriseCertificationBinding.this.setIdNumber(idNumber);
            }
        }
    };
    @Nullable
    private String contactPhone;
    @Nullable
    private String idCardUrl;
    @NonNull
    public final Button btnSubmit;
    @Nullable
    private String companyName;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    public final EditText etCompanyName;
    @NonNull
    public final EditText etRealName;
    @NonNull
    public final EditText etIdNumber;

    public EnterpriseCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, all found by tag because sViewsWithIds is null: 0 root ScrollView, 1 id
        // number, 2 real name, 3 company name, 4 license image, 5 id card image, 6 submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivLicense = (ImageView) bindings[4];
        this.ivLicense.setTag(null);
        this.ivIdCard = (ImageView) bindings[5];
        this.ivIdCard.setTag(null);
        this.btnSubmit = (Button) bindings[6];
        this.btnSubmit.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.etCompanyName = (EditText) bindings[3];
        this.etCompanyName.setTag(null);
        this.etRealName = (EditText) bindings[2];
        this.etRealName.setTag(null);
        this.etIdNumber = (EditText) bindings[1];
        this.etIdNumber.setTag(null);
        setRootTag(root);
        this.mCallback65 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback64 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback63 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The first executeBindings therefore runs with only 0x40 set, which wires every listener
        // and pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone passes every mask in executeBindings (0x7b, 0x60, 0x48, 0x50, 0x42,
            // 0x41), so a full rebind refreshes all views and reattaches the listeners.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setIdNumber(@Nullable String IdNumber) {
        this.idNumber = IdNumber;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setRealName(@Nullable String RealName) {
        this.realName = RealName;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * The listener bit 0x4 is outside every mask in executeBindings, so a new presenter updates no
     * view; the click callbacks read this field when a click happens.
     */
    public void setListener(@Nullable CertificationContract.Presenter Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setIdCardUrl(@Nullable String IdCardUrl) {
        this.idCardUrl = IdCardUrl;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setCompanyName(@Nullable String CompanyName) {
        this.companyName = CompanyName;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setContactPhone(@Nullable String ContactPhone) {
        this.contactPhone = ContactPhone;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Dispatches on the same ids the setters notify: 25, 45, 72, 61, 11 and 46. Any other id
     * returns false, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setIdNumber((String) variable);
        }
        else if (45 == variableId) {
            setRealName((String) variable);
        }
        else if (72 == variableId) {
            setListener((CertificationContract.Presenter) variable);
        }
        else if (61 == variableId) {
            setIdCardUrl((String) variable);
        }
        else if (11 == variableId) {
            setCompanyName((String) variable);
        }
        else if (46 == variableId) {
            setContactPhone((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are snapshot and cleared. A setter that runs after the
        // snapshot sets its bit again and requests another rebind, so its value is applied on a
        // later pass.
        java.lang.String idNumber = this.idNumber;
        java.lang.String realName = this.realName;
        com.jalvevel.med.my.certificate.CertificationContract.Presenter listener = this.listener;
        java.lang.String idCardUrl = this.idCardUrl;
        java.lang.String companyName = this.companyName;
        boolean realNameFilled = false;
        java.lang.String contactPhone = this.contactPhone;
        boolean idNumberFilled = false;
        // the submit button is enabled only when every field is filled in
        if ((dirtyFlags & 0x7bL) != 0) {
            // Each stage is checked only when the one before it passed. The local bits 0x400,
            // 0x1000, 0x4000 and 0x100 record a passed stage, and 0x200, 0x800, 0x2000 and 0x80 a
            // failed one. These bits exist only in the local copy and are never stored back into
            // mDirtyFlags.
            idNumberFilled = !TextUtils.isEmpty(idNumber);
            if ((dirtyFlags & 0x7bL) != 0) {
                if (idNumberFilled) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            realNameFilled = !TextUtils.isEmpty(realName);
        }
        if ((dirtyFlags & 0x7bL) != 0) {
            if (!idNumberFilled) {
                realNameFilled = false;
            }
            if ((dirtyFlags & 0x7bL) != 0) {
                if (realNameFilled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            realNameFilled = false;
        }
        boolean companyNameFilled = (dirtyFlags & 0x1000L) != 0 ? !TextUtils.isEmpty(companyName) : false;
        if ((dirtyFlags & 0x7bL) != 0) {
            if (!realNameFilled) {
                companyNameFilled = false;
            }
            if ((dirtyFlags & 0x7bL) != 0) {
                if (companyNameFilled) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            companyNameFilled = false;
        }
        boolean contactPhoneFilled = (dirtyFlags & 0x4000L) != 0 ? !TextUtils.isEmpty(contactPhone) : false;
        if ((dirtyFlags & 0x7bL) != 0) {
            if (!companyNameFilled) {
                contactPhoneFilled = false;
            }
            if ((dirtyFlags & 0x7bL) != 0) {
                if (contactPhoneFilled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            contactPhoneFilled = false;
        }
        boolean idCardUrlFilled = (dirtyFlags & 0x100L) != 0 ? !TextUtils.isEmpty(idCardUrl) : false;
        // Example: with id number and real name filled but company name empty, 0x400 and 0x1000
        // are set, companyNameFilled is false so 0x2000 is set, and contactPhone is never checked.
        // 0x100 then stays clear, idCardUrlFilled is false and submitEnabled is false. If the only
        // change is a new listener (0x4), mask 0x7b fails, so the button state is neither computed
        // nor applied.
        boolean submitEnabled = (dirtyFlags & 0x7bL) != 0 ? (contactPhoneFilled ? idCardUrlFilled : false) : false;
        // Only a full rebind attaches the click listeners and text watchers. They are installed
        // once and reused, and they read the current fields each time they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivLicense.setOnClickListener(mCallback64);
            this.ivIdCard.setOnClickListener(mCallback63);
            this.btnSubmit.setOnClickListener(mCallback65);
            TextViewBindingAdapter.setTextWatcher(this.etCompanyName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, companyNameDataTextAndThenAcceptedAndThenCompanyNameAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etRealName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, realNameDataTextAndThenAcceptedAndThenRealNameAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etIdNumber, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, idNumberDataTextAndThenAcceptedAndThenIdNumberAndroidTextAttrChanged);
        }
        // Runs when contactPhone (0x20) changes or on a full rebind, with the add-picture drawable
        // passed in alongside the value.
        if ((dirtyFlags & 0x60L) != 0) {
            ImageLoader.loadImage(this.ivLicense, contactPhone, getDrawableFromResource(this.ivLicense, R.drawable.add_pic_icon));
        }
        // Runs when idCardUrl (0x8) changes or on a full rebind.
        if ((dirtyFlags & 0x48L) != 0) {
            ImageLoader.loadImage(this.ivIdCard, idCardUrl, getDrawableFromResource(this.ivIdCard, R.drawable.add_pic_icon));
        }
        if ((dirtyFlags & 0x7bL) != 0) {
            this.btnSubmit.setEnabled(submitEnabled);
        }
        // A text-change callback calls setCompanyName, and that leads back here to setText on the
        // same field. TextViewBindingAdapter.setText skips the update when the text is unchanged,
        // which keeps this round trip from looping.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.etCompanyName, companyName);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.etRealName, realName);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.etIdNumber, idNumber);
        }
    }

    /**
     * Ids 1 and 2 (license and id card images) both call onChoosePhotoClick; only the passed view
     * differs between them. Id 3 sends all five field values, read at click time, to
     * submitEnterpriseAuth. With no listener set, any of these clicks does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackIdentity, View callbackView) {
        boolean listenerJavaLangNull = false;
        switch (callbackIdentity) {
            case 1: {
                // listener
                com.jalvevel.med.my.certificate.CertificationContract.Presenter listener = this.listener;
                // listener != null
                listenerJavaLangNull = (listener != null);
                // listener.onChoosePhotoClick(callbackView) : null
                if (listenerJavaLangNull) {
                    listener.onChoosePhotoClick(callbackView);
                }
                break;
            }
            case 2: {
                // listener
                com.jalvevel.med.my.certificate.CertificationContract.Presenter listener = this.listener;
                // listener != null
                listenerJavaLangNull = (listener != null);
                // listener.onChoosePhotoClick(callbackView) : null
                if (listenerJavaLangNull) {
                    listener.onChoosePhotoClick(callbackView);
                }
                break;
            }
            case 3: {
                // idNumber
                java.lang.String idNumber = this.idNumber;
                // realName
                java.lang.String realName = this.realName;
                // listener
                com.jalvevel.med.my.certificate.CertificationContract.Presenter listener = this.listener;
                // idCardUrl
                java.lang.String idCardUrl = this.idCardUrl;
                // companyName
                java.lang.String companyName = this.companyName;
                // contactPhone
                java.lang.String contactPhone = this.contactPhone;
                // listener != null
                listenerJavaLangNull = (listener != null);
                // listener.submitEnterpriseAuth(callbackView, idNumber, realName, companyName, contactPhone, idCardUrl) : null
                if (listenerJavaLangNull) {
                    listener.submitEnterpriseAuth(callbackView, idNumber, realName, companyName, contactPhone, idCardUrl);
                }
                break;
            }
        }
    }

    @NonNull
    public static EnterpriseCertificationBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise binding fails at once with a
        // RuntimeException showing the tag that was found.
        if (!"layout/fragment_user_enterprise_certification_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new EnterpriseCertificationBinding(bindingComponent, root);
    }
}
