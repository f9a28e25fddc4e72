/*
 * Binds the certification-success screen, which has a back row and two buttons whose text and
 * visibility come from a CertificationSuccessActivity queried with the current certificate number.
 * Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings() then takes and clears those bits, asks the activity for the button values and
 * attaches the click listeners on a full refresh. Clicks come back through
 * _internalCallbackOnClick(int, View), which reads the activity and certificate number at click
 * time and forwards the click to the activity.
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
import com.jalvevel.med.my.certificate.CertificationSuccessActivity;

public class ActivityCertificationSuccessBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 4 to 8 of the bindings array and slots 0 to 3 are found
        // through layout tags, which is why mapBindings() is asked for 9 slots.
        viewsWithIds.put(R.id.iv_bar_title_back, 4);
        viewsWithIds.put(R.id.verify_success_iv, 5);
        viewsWithIds.put(R.id.verify_judge_iv, 6);
        viewsWithIds.put(R.id.verify_state_tv, 7);
        viewsWithIds.put(R.id.verify_state_hint_tv, 8);
    }
    // views
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final Button confirmButton;
    @NonNull
    private final Button cancelButton;
    @NonNull
    public final ImageView judgeIcon;
    @NonNull
    public final TextView stateHintText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final ImageView successIcon;
    // variables
    @Nullable
    private String certificateNo;
    @Nullable
    private CertificationSuccessActivity activity;
    // listeners
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;

    public ActivityCertificationSuccessBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.backIcon = (ImageView) bindings[4];
        this.backLayout = (LinearLayout) bindings[1];
        // Only the tag-located views (slots 0 to 3) have their tag cleared; the id-mapped views in
        // slots 4 to 8 are left as found.
        this.backLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[3];
        this.cancelButton.setTag(null);
        this.judgeIcon = (ImageView) bindings[6];
        this.stateHintText = (TextView) bindings[8];
        this.stateText = (TextView) bindings[7];
        this.successIcon = (ImageView) bindings[5];
        setRootTag(root);
        // listeners
        cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Case numbers for _internalCallbackOnClick(int, View): 1 back, 2 confirm, 3 cancel.
        backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        confirmClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts at -1 from its field initializer, which runs once super() returns.
        // invalidateAll() then replaces that with the single full-refresh bit, and it runs last so
        // the listeners that the pass attaches already exist.
        invalidateAll();
    }

    /**
     * Bit 0x4 is contained in both masks tested in executeBindings(), so it both reattaches the listeners and
     * recomputes the buttons.
     */
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are dropped; nothing is lost
                // because 0x4 alone passes every mask executeBindings() tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setActivity(@Nullable CertificationSuccessActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 lies inside mask 0x7, so a new activity recomputes both buttons without
            // reattaching listeners, which read this.activity at click time anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setCertificateNo(@Nullable String CertificateNo) {
        this.certificateNo = CertificateNo;
        synchronized(this) {
            // Bit 0x2 also lies in 0x7. With only this bit set the flags are 0x2: 0x2 & 0x7 is
            // nonzero and 0x2 & 0x4 is zero, so the buttons refresh and the listeners are left
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false without touching state, and a value of the wrong type for a
        // known id fails its cast with ClassCastException.
        if (72 == variableId) {
            setActivity((CertificationSuccessActivity) variable);
        }
        else if (105 == variableId) {
            setCertificateNo((String) variable);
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
        int cancelVisibility = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass leaves fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CertificationSuccessActivity activity = this.activity;
        String certificateNoString = certificateNo;
        String cancelText;
        String confirmText;
        int confirmVisibility;

        // With no activity there is nothing to ask, so the else branch gives both buttons null
        // text and visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0 && activity != null) {
            // The confirm button's text comes from getTitleText and the cancel button's text from
            // getButtonText, while the cancel button's visibility comes from getMedInfoVisibility.
            cancelText = activity.getButtonText(certificateNoString);
            confirmText = activity.getTitleText(certificateNoString);
            confirmVisibility = activity.getButtonVisibility(certificateNoString);
            cancelVisibility = activity.getMedInfoVisibility(certificateNoString);
        } else {
            confirmText = null;
            cancelText = null;
            confirmVisibility = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backLayout.setOnClickListener(backClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.confirmButton.setVisibility(confirmVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, confirmText);
            this.cancelButton.setVisibility(cancelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        switch(flag) {
 
            case 1: {
                // Each case reads the fields now rather than at bind time, so a click uses the
                // latest activity and certificate number; with no activity the click is ignored.
                CertificationSuccessActivity activity = this.activity;

                if ((activity) != null) {
                    ((activity)).closePage();
                }
                break;
            }
 
            case 2: {
                CertificationSuccessActivity activity = this.activity;
                String certificateNoString = certificateNo;

                if ((activity) != null) {
                    ((activity)).navigateBySource(certificateNoString);
                }
                break;
            }
 
            case 3: {
                CertificationSuccessActivity activity = this.activity;
                String certificateNoString = certificateNo;

                if ((activity) != null) {
                    ((activity)).navigateAfterTxt(certificateNoString);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityCertificationSuccessBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string exactly; any other tag, null included,
        // throws before a binding is built.
        if (!"layout/activity_certification_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCertificationSuccessBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

}
