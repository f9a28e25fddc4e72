/*
 * Binds the main menu layout, which contains a frame container and an included bottom menu layout
 * that has its own LayoutMainMenuBottomBinding. No variables are declared here. This binding's
 * work is to forward to the included one: invalidateAll and hasPendingBindings both call into it,
 * and executeBindings runs its pending pass. The included binding is the only object observed, at
 * local field id 0, and a whole-object change to it sets bit 0x1.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;

public class ActivityMainMenuBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three entries match the three slots; the entry for slot 0 says the bottom menu is
        // included at slot 1 and inflated from R.layout.layout_main_menu_bottom.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_main_menu_bottom"}, new int[] {1}, new int[] {R.layout.layout_main_menu_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_menu_container, 2);
    }
    // views
    @NonNull
    public final FrameLayout homeMenuContainer;
    @Nullable
    public final LayoutMainMenuBottomBinding mainMenuBottom;
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;
    public ActivityMainMenuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 1 is the number of locally observed fields; the single one is the
        // included binding at local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.homeMenuContainer = (FrameLayout) bindings[2];
        // The included layout's slot holds its binding, not a view. setContainedBinding registers
        // it as contained in this binding.
        this.mainMenuBottom = (LayoutMainMenuBottomBinding) bindings[1];
        setContainedBinding(this.mainMenuBottom);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is reserved for changes reported by the
                // included binding.
                dirtyFlags = 0x2L;
        }
        // Invalidating the included binding too makes a full refresh cover both layouts.
        mainMenuBottom.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding counts as pending for this one.
        if (mainMenuBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the included binding, is observed; other ids report no change.
        switch (localFieldId) {
        case 0 :
            return onMenuChanged((LayoutMainMenuBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMenuChanged(LayoutMainMenuBottomBinding Menu, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock; the included binding's pass below runs whatever bits
        // were set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the included binding's own pending bindings as part of this pass.
        executeBindingsOn(mainMenuBottom);
    }
    @NonNull
    public static ActivityMainMenuBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_main_menu_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMainMenuBinding(bindingComponent, view);
    }
}
