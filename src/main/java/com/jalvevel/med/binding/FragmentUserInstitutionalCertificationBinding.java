/*
 * Binds the institutional certification form to a presenter and four strings: issuing
 * organization, regiment number, certification number and certificate image source. Setters record
 * a bit in dirtyFlags and request a rebind. executeBindings then decides whether the submit button
 * is enabled, loads two images and writes both EditTexts. Both EditTexts are two-way, so typed
 * text comes back through their setters via InverseBindingListeners. Three click listeners route
 * by source id to the presenter, and submit receives the current values of all four fields.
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
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.certificate.CertificationContract;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentUserInstitutionalCertificationBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts and no id-only views, so mapBindings fills its six slots from
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewBindingsNone = null;
    @Nullable
    private static final SparseIntArray viewHolderNone = null;
    @Nullable
    private String inputIssuingOrganization;
    @NonNull
    public final Button futureBtnOk;
    @NonNull
    public final ImageView ivCertificationImage;
    @NonNull
    private final ImageView ivCertImage;
    @NonNull
    private final ScrollView mCertificationInstitutionalRl;
    @NonNull
    public final EditText mIssuingOrganizationEdt;
    @NonNull
    public final EditText mRegimentNumberEdt;
    /**
     * Used as the image source for ivCertificationImage. It must also be non-empty for submit, and
     * it is passed to submitInstituteAuth.
     */
    @Nullable
    private String certificationNum;
    @Nullable
    private String regimentNumber;
    @Nullable
    private final View.OnClickListener mCallback53;
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback52;
    /**
     * Image source for ivCertImage, and the last of the four values that must be non-empty for
     * submit to be enabled.
     */
    @Nullable
    private String certImgSrc;
    @Nullable
    private CertificationContract.Presenter mPresenter;
    /**
     * Reads the organization EditText on each change and stores it through
     * setInputIssuingOrganization. That sets bit 4, so the next pass re-runs the submit check and
     * the button follows typing.
     */
    private InverseBindingListener mIssuingOrganizationEdtandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputIssuingOrganization = TextViewBindingAdapter.getTextString(mIssuingOrganizationEdt);
            String old = FragmentUserInstitutionalCertificationBinding.this.inputIssuingOrganization;
            if (FragmentUserInstitutionalCertificationBinding.this != null) {
                FragmentUserInstitutionalCertificationBinding.this.setInputIssuingOrganization(inputIssuingOrganization);
            }
        }
    };
    /**
     * Same pattern for the regiment EditText; bit 16 also re-runs the submit check.
     */
    private InverseBindingListener mRegimentNumberEdtandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            String regimentNumber = TextViewBindingAdapter.getTextString(mRegimentNumberEdt);
            String old = FragmentUserInstitutionalCertificationBinding.this.regimentNumber;
            if (FragmentUserInstitutionalCertificationBinding.this != null) {
                FragmentUserInstitutionalCertificationBinding.this.setRegimentNumber(regimentNumber);
            }
        }
    };
    /**
     * Bits: 1 presenter, 2 certificate image, 4 organization, 8 certification number, 16 regiment
     * number, 32 full rebind. The value starts at -1 until invalidateAll sets it to 32.
     */
    private long dirtyFlags = -1L;

    public FragmentUserInstitutionalCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 is the root ScrollView, 1 the organization edit, 2 the regiment edit, 3 and 4
        // the two images, 5 the submit button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, viewBindingsNone, viewHolderNone);
        this.ivCertificationImage = (ImageView) bindings[3];
        this.ivCertificationImage.setTag(null);
        this.futureBtnOk = (Button) bindings[5];
        this.futureBtnOk.setTag(null);
        this.mCertificationInstitutionalRl = (ScrollView) bindings[0];
        this.mCertificationInstitutionalRl.setTag(null);
        this.ivCertImage = (ImageView) bindings[4];
        this.ivCertImage.setTag(null);

        this.mRegimentNumberEdt = (EditText) bindings[2];
        this.mRegimentNumberEdt.setTag(null);

        this.mIssuingOrganizationEdt = (EditText) bindings[1];
        this.mIssuingOrganizationEdt.setTag(null);


        setRootTag(root);
        // Source ids: 1 goes to ivCertificationImage, 2 to ivCertImage, 3 to futureBtnOk.
        this.mCallback53 = new OnClickListener(this, 2);
        this.mCallback54 = new OnClickListener(this, 3);
        this.mCallback52 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 32 is contained in every mask executeBindings tests (32, 34, 36, 40, 48, 62), so every
     * view and listener is refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 1 is in no mask, so a presenter change updates no view; the presenter is read only at
     * click time.
     */
    public void setPresenter(@Nullable CertificationContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 reloads ivCertImage (mask 34) and re-runs the submit check (mask 62).
     */
    public void setCertImgSrc(@Nullable String certImgSrc) {
        this.certImgSrc = certImgSrc;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Bit 4 rewrites the organization edit (mask 36) and re-runs the submit check.
     */
    public void setInputIssuingOrganization(@Nullable String inputIssuingOrganization) {
        this.inputIssuingOrganization = inputIssuingOrganization;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 8 reloads ivCertificationImage (mask 40) and re-runs the submit check.
     */
    public void setCertificationNum(@Nullable String certificationNum) {
        this.certificationNum = certificationNum;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Bit 16 rewrites the regiment edit (mask 48) and re-runs the submit check.
     */
    public void setRegimentNumber(@Nullable String regimentNumber) {
        this.regimentNumber = regimentNumber;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((CertificationContract.Presenter) variable);
        }
        else if (61 == variableId) {
            setCertImgSrc((String) variable);
        }
        else if (35 == variableId) {
            setInputIssuingOrganization((String) variable);
        }
        else if (46 == variableId) {
            setCertificationNum((String) variable);
        }
        else if (44 == variableId) {
            setRegimentNumber((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CertificationContract.Presenter presenter = this.mPresenter;
        String certImg = this.certImgSrc;
        boolean hasIssuingOrganization = false;
        String inputIssuingOrganization = this.inputIssuingOrganization;
        String certNum = this.certificationNum;
        String regimentNumber = this.regimentNumber;
        boolean hasRegimentNumber = false;
        // the submit button is enabled only when all four values are filled in
        if ((dirtyFlags & 62L) != 0L) {
            // Worked case: organization "A", regiment empty, certification number and image both
            // set. 512 is added; the regiment is empty so 64 is added; bit 128 is unset, so
            // hasCertificationNum stays false and 1024 is added; bit 2048 is unset, so hasCertImg
            // is false and submitEnabled ends false.
            hasIssuingOrganization = !TextUtils.isEmpty(inputIssuingOrganization);

            if ((dirtyFlags & 62L) != 0L) {
                if (hasIssuingOrganization) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        }

        if ((dirtyFlags & 512L) != 0L) {
            hasRegimentNumber = !TextUtils.isEmpty(regimentNumber);
        }

        if ((dirtyFlags & 62L) != 0L) {
            // A blank organization forces the regiment result to false, whatever the regiment
            // holds.
            if (!hasIssuingOrganization) {
                hasRegimentNumber = false;
            }

            if ((dirtyFlags & 62L) != 0L) {
                if (hasRegimentNumber) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
        } else {
            // When no value bit is pending, the derived flags are left false; they are read only
            // under mask 62 anyway.
            hasRegimentNumber = false;
        }

        boolean hasCertificationNum;
        if ((dirtyFlags & 128L) != 0L) {
            hasCertificationNum = !TextUtils.isEmpty(certNum);
        } else {
            hasCertificationNum = false;
        }

        if ((dirtyFlags & 62L) != 0L) {
            if (!hasRegimentNumber) {
                hasCertificationNum = false;
            }

            if ((dirtyFlags & 62L) != 0L) {
                if (hasCertificationNum) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
        } else {
            hasCertificationNum = false;
        }

        // The image is tested only when bit 2048 says the three earlier values were all non-empty.
        boolean hasCertImg = (dirtyFlags & 2048L) != 0L ? !TextUtils.isEmpty(certImg) : false;
        // The chain has already folded the organization and regiment checks into
        // hasCertificationNum, so the final result reduces to that value and the image test.
        boolean submitEnabled = (dirtyFlags & 62L) != 0L ? (hasCertificationNum ? hasCertImg : false) : false;

        // Full rebinds attach the three click listeners and both two-way text watchers.
        if ((dirtyFlags & 32L) != 0L) {
            this.ivCertificationImage.setOnClickListener(this.mCallback52);
            this.futureBtnOk.setOnClickListener(this.mCallback54);
            this.ivCertImage.setOnClickListener(this.mCallback53);
            TextViewBindingAdapter.setTextWatcher(this.mRegimentNumberEdt, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mRegimentNumberEdtandroidTextAttr);
            TextViewBindingAdapter.setTextWatcher(this.mIssuingOrganizationEdt, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mIssuingOrganizationEdtandroidTextAttr);
        }

        if ((dirtyFlags & 40L) != 0L) {
            // Uses certNum, not certImg, as the image source here, with the add_pic_icon drawable
            // as the third argument.
            ImageLoader.loadImage(this.ivCertificationImage, certNum, getDrawableFromResource(this.ivCertificationImage, R.drawable.add_pic_icon));
        }

        if ((dirtyFlags & 62L) != 0L) {
            // Runs on any value change or full rebind, so the button state is recomputed each time
            // a field changes.
            this.futureBtnOk.setEnabled(submitEnabled);
        }

        if ((dirtyFlags & 34L) != 0L) {
            ImageLoader.loadImage(this.ivCertImage, certImg, getDrawableFromResource(this.ivCertImage, R.drawable.add_pic_icon));
        }

        if ((dirtyFlags & 48L) != 0L) {
            // When reached through the inverse listener, this writes back the same text that was
            // just typed.
            TextViewBindingAdapter.setText(this.mRegimentNumberEdt, regimentNumber);
        }

        if ((dirtyFlags & 36L) != 0L) {
            TextViewBindingAdapter.setText(this.mIssuingOrganizationEdt, inputIssuingOrganization);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CertificationContract.Presenter presenter;
        switch (sourceId) {
            case 1:
                presenter = this.mPresenter;

                if (presenter != null) {
                    presenter.onChoosePhotoClick(callbackArg_0);
                }

                break;
            case 2:
                presenter = this.mPresenter;

                if (presenter != null) {
                    presenter.onChoosePhotoClick(callbackArg_0);
                }

                break;
            case 3:
                presenter = this.mPresenter;

                String regimentNumber = this.regimentNumber;
                String certImg = this.certImgSrc;
                String certNum = this.certificationNum;
                String inputIssuingOrganization = this.inputIssuingOrganization;

                if (presenter != null) {
                    presenter.submitInstituteAuth(callbackArg_0, inputIssuingOrganization, regimentNumber, certNum, certImg);
                }

                break;
            default:
                break;
        }
    }

    @NonNull
    public static FragmentUserInstitutionalCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_user_institutional_certification_0".equals(view.getTag())) {
            return new FragmentUserInstitutionalCertificationBinding(bindingComponent, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

}
