/*
 * Binds the publish management layout and exposes its views: a back layout, a radio group with
 * three radio buttons and a frame container. It declares no variables or expressions. setVariable
 * and onFieldChange always return false, and executeBindings only clears the full-invalidation bit
 * that the constructor sets.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvevel.med.R;

public class ActivityPublishManagementBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the back layout, slot 2 the radio group, slots 3 to 5 the three buttons and
        // slot 6 the container; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_publish_manage_back_layout, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.my_live_rb, 3);
        sViewsWithIds.put(R.id.my_information_rb, 4);
        sViewsWithIds.put(R.id.my_eda_rb, 5);
        sViewsWithIds.put(R.id.my_publish_management_container, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioButton myEdaRb;
    @NonNull
    public final RadioButton myInformationRb;
    @NonNull
    public final RadioButton myLiveRb;
    /**
     * Holds the view with id my_publish_manage_back_layout, slot 1.
     */
    @NonNull
    public final LinearLayout backLayout;
    /**
     * Holds the view with id my_publish_management_container, slot 6.
     */
    @NonNull
    public final FrameLayout managementContainer;
    @NonNull
    public final RadioGroup radioGroup;

    private long dirtyFlags = -1;
    public ActivityPublishManagementBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indexes 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myEdaRb = (RadioButton) bindings[5];
        this.myInformationRb = (RadioButton) bindings[4];
        this.myLiveRb = (RadioButton) bindings[3];
        this.backLayout = (LinearLayout) bindings[1];
        this.managementContainer = (FrameLayout) bindings[6];
        this.radioGroup = (RadioGroup) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the next pass zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only takes and clears the flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPublishManagementBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_publish_management_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityPublishManagementBinding(bindingComponent, view);
    }
}
