/*
 * Holds references to two recycler views of a label-adding screen and binds no data. With no
 * variables, setVariable() returns false for every id and executeBindings() updates no view.
 * invalidateAll() sets bit 0x1 and requests a rebind, which only leads to that bit being cleared
 * again.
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

public class FragmentCreateCourseAddLabelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both recycler views are found by id in slots 1 and 2, so neither has its tag cleared; only
     * the root in slot 0 is found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_label_rv,1);
        sViewsWithIds.put(R.id.jk_add_label_rv,2);
    }

    @NonNull
    public final XRecyclerView addLabelRv;
    @NonNull
    public final XRecyclerView jkAddLabelRv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The initial all-ones value is replaced by 0x1 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;
    public FragmentCreateCourseAddLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addLabelRv = (XRecyclerView) bindings[1];
        this.jkAddLabelRv = (XRecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets, since it has no setters.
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
        // No variables are declared, so every id is refused and nothing is stored.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are still read and cleared under the lock, so hasPendingBindings() reports false after a
            // pass.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCreateCourseAddLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag must name this layout; any other view is rejected with a RuntimeException.
        if (!"layout/fragment_create_course_add_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // create the binding
        return new FragmentCreateCourseAddLabelBinding(bindingComponent, view);
    }
}
