/*
 * Holds the single recycler view of a secondary-label screen and binds no data. invalidateAll()
 * sets bit 0x1 and requests a rebind, hasPendingBindings() reports true until executeBindings()
 * clears the bits, and setVariable() refuses every id.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;

public class FragmentCreateCourseAddSecondaryLabelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler view is found by id in slot 1 and keeps its tag; only the root in slot 0 is
     * bound by tag and cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_label_rv,1);
    }

    @NonNull
    public final XRecyclerView addLabelRv;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;
    public FragmentCreateCourseAddSecondaryLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Array size 2 holds the root plus the one recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addLabelRv = (XRecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed; with no other bits in use, 0x1 is the
                // whole flag state.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // true while any binding is still waiting to be applied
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
        // No variables exist, so every id returns false and nothing is stored.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock even though nothing is bound, so hasPendingBindings() reports false
        // after a pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCreateCourseAddSecondaryLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag must name this layout; any other view is rejected with a RuntimeException.
        if (!"layout/fragment_create_course_add_secondary_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // create the binding
        return new FragmentCreateCourseAddSecondaryLabelBinding(bindingComponent, view);
    }
}
