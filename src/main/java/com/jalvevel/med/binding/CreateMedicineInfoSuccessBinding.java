/*
 * Binds a layout with one button to a CreateMedicineInfoSuccessActivity so that tapping the button
 * calls the activity's toMainMenu. The constructor maps the root and the button, creates one click
 * callback and marks everything dirty. executeBindings later attaches that callback to the button.
 * The activity is read only when a click arrives, so setting or replacing it needs no change to
 * the view. Dirty state lives in mDirtyFlags: bit 0x1 marks an activity change and bit 0x2 a full
 * invalidation.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvevel.med.information.CreateMedicineInfoSuccessActivity;

public class CreateMedicineInfoSuccessBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final Button mButton;
    @Nullable
    private CreateMedicineInfoSuccessActivity mActivity;

    @Nullable
    private final View.OnClickListener mOnClickListener;

    public CreateMedicineInfoSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills one slot per bound view, here 2: index 0 is the root layout and index
        // 1 the button. Because sIncludes and sViewsWithIds are both null, no included layouts or
        // id-matched views are added.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mButton = (Button) bindings[1];
        this.mButton.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after both views are mapped and the listener exists, because executeBindings needs
        // both.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending 0x1 bit is dropped. The 0x2 bit alone
            // is enough, since it is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setActivity(@Nullable CreateMedicineInfoSuccessActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // executeBindings never tests bit 0x1. For example, with flags 0x1, 0x1 & 0x2 = 0, so
            // the button is left alone, and the new activity takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the only variable id this binding accepts; any other id returns false. An object
        // that is not a CreateMedicineInfoSuccessActivity passed with id 72 fails the cast with a
        // ClassCastException.
        if (72 == variableId) {
            setActivity((CreateMedicineInfoSuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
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
            // The flags are read and cleared in one locked step. A setter that runs during the
            // binding pass then sets fresh bits for a later pass instead of losing them.
            mDirtyFlags = 0;
        }
        CreateMedicineInfoSuccessActivity Activity = mActivity;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.mButton.setOnClickListener(mOnClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Activity != null
        boolean ActivityJavaLangObjectNull = false;
        // Activity
        CreateMedicineInfoSuccessActivity Activity = mActivity;



        // A click is dropped while no activity is set. Otherwise it calls toMainMenu.
        ActivityJavaLangObjectNull = (Activity) != (null);
        // batch finished
        if (ActivityJavaLangObjectNull) {

            Activity.toMainMenu();
        }
    }
    @NonNull
    public static CreateMedicineInfoSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails the equals check, so the exception message then ends in "null".
        if (!"layout/activity_create_medicine_info_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateMedicineInfoSuccessBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this value with
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
