/*
 * Connects the certificate home screen's views to a CertificateHomeActivity. The constructor looks
 * up eleven views into fields, and the first binding pass gives each of the three buttons a click
 * listener. A click returns through _internalCallbackOnClick with the id its listener was built
 * with, and that id picks which method to call on the activity. All methods share the dirtyFlags
 * bits: setters and invalidateAll raise bits under the object's lock and request a rebind, and
 * executeBindings takes and clears them before touching views. bind throws for a root whose tag
 * names another layout.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.certificate.CertificateHomeActivity;

public class CertificateHomeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    public final Button companyButton;
    @NonNull
    public final ImageView companyAuthIv;
    @NonNull
    public final Button organizeButton;
    @NonNull
    public final ImageView organizeAuthIv;
    @NonNull
    public final Button personButton;
    @NonNull
    public final ImageView personAuthIv;
    @NonNull
    public final CardView companyLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CardView organizeLayout;
    @NonNull
    public final TextView verifyHintTv;
    @NonNull
    public final TextView verifyHintTv2;
    @Nullable
    private final View.OnClickListener organizeClickListener;
    @Nullable
    private final View.OnClickListener personClickListener;
    @Nullable
    private final View.OnClickListener companyClickListener;

    /**
     * Bit 0x1 marks a new activity and 0x2 a full rebind; the all-ones start value is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots of the array mapBindings returns; slots 0 to 3 hold the root
        // and the three buttons, found without id entries, so these start at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verify_hint_tv, 4);
        sViewsWithIds.put(R.id.auth_person_iv, 5);
        sViewsWithIds.put(R.id.verify_hint_tv2, 6);
        sViewsWithIds.put(R.id.company_layout, 7);
        sViewsWithIds.put(R.id.auth_company_iv, 8);
        sViewsWithIds.put(R.id.organize_layout, 9);
        sViewsWithIds.put(R.id.auth_organize_iv, 10);
    }

    public CertificateHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count, 11, must be one more than the highest slot used, 10, or the lookup array
        // is too short.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.companyButton = (Button) bindings[2];
        this.companyButton.setTag(null);
        this.companyAuthIv = (ImageView) bindings[8];
        this.organizeButton = (Button) bindings[3];
        this.organizeButton.setTag(null);
        this.organizeAuthIv = (ImageView) bindings[10];
        this.personButton = (Button) bindings[1];
        this.personButton.setTag(null);
        this.personAuthIv = (ImageView) bindings[5];
        this.companyLayout = (CardView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.organizeLayout = (CardView) bindings[9];
        this.verifyHintTv = (TextView) bindings[4];
        this.verifyHintTv2 = (TextView) bindings[6];
        setRootTag(root);
        // The numbers 1 to 3 given here are the sourceId values _internalCallbackOnClick switches
        // on, so they must stay in step with its cases.
        organizeClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        personClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        companyClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any pending bits are replaced by the full-rebind bit,
            // which covers everything executeBindings does.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only variable id 72, cast to CertificateHomeActivity, so another type throws
     * ClassCastException; any other id returns false so the caller knows the variable does not
     * belong here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setActivity((CertificateHomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private CertificateHomeActivity activity;
    /**
     * Raises bit 0x1, but executeBindings only tests 0x2, so a new activity changes no views; the
     * click handler reads the field when a click arrives.
     */
    public void setActivity(@Nullable CertificateHomeActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock keeps bits raised by a setter during this pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.my.certificate.CertificateHomeActivity activity = this.activity;


        // Runs only on a full rebind: after setActivity alone the flags are 0x1, and 0x1 & 0x2 is
        // 0, so listeners are attached once rather than on every change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.companyButton.setOnClickListener(companyClickListener);
            this.organizeButton.setOnClickListener(organizeClickListener);
            this.personButton.setOnClickListener(personClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Ids from the constructor: 1 from the person button calls openVerify, 2 from the company
        // button openEnterpriseCertification, 3 from the organize button
        // openInstitutionalCertification.
        switch(sourceId) {
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // Read at click time, so the most recently set activity is used without a rebind;
                // with no activity the click does nothing.
                com.jalvevel.med.my.certificate.CertificateHomeActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.openVerify();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.jalvevel.med.my.certificate.CertificateHomeActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.openEnterpriseCertification();
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.jalvevel.med.my.certificate.CertificateHomeActivity activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.openInstitutionalCertification();
                }
                break;
            }
        }
    }
    @NonNull
    public static CertificateHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout key exactly, otherwise a RuntimeException quoting
        // the tag found is thrown.
        if (!"layout/activity_certificate_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CertificateHomeBinding(bindingComponent, view);
    }

}
