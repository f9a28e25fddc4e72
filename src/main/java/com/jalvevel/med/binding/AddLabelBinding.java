/*
 * Holds the views of a label-adding screen: a root SynExceptionLayout and two XRecyclerView lists,
 * located once by mapBindings in the constructor and exposed as final fields. No variables are
 * bound, so the dirty flag only records whether a rebind is pending. The constructor and
 * invalidateAll set it, executeBindings clears it without touching any view, and
 * hasPendingBindings reports it.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.view.SynExceptionLayout;

public class AddLabelBinding extends ViewDataBinding
{
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @android.support.annotation.NonNull
    public final XRecyclerView addLabelList;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    @android.support.annotation.NonNull
    public final SynExceptionLayout exceptionLayout;
    @android.support.annotation.NonNull
    public final XRecyclerView jkAddLabelList;

    /**
     * Maps the two list view ids to slots 1 and 2 of the three-slot bindings array; slot 0, the
     * root, is found through its layout tag instead of an id.
     */
    static
    {
        includes = null;
        Object viewsWithIds = new SparseIntArray();
        sViewsWithIds = (SparseIntArray)viewsWithIds;
        ((SparseIntArray)viewsWithIds).put(R.id.add_label_rv, 1);
        ((SparseIntArray)viewsWithIds).put(R.id.jk_add_label_rv, 2);
    }

    public AddLabelBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Starting at -1 sets every bit, so hasPendingBindings reports true until the first
        // executeBindings runs.
        dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, view, 3, includes, sViewsWithIds);
        addLabelList = (XRecyclerView)bindings[1];
        exceptionLayout = (SynExceptionLayout)bindings[0];
        // Clears the layout tag string that mapBindings used to find the root.
        exceptionLayout.setTag(null);
        jkAddLabelList = (XRecyclerView)bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static AddLabelBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent)
    {
        // A view inflated from any other layout, or one with a null tag, is rejected here with a
        // RuntimeException rather than failing later on a bad cast.
        if (!"layout/fragment_create_medicine_info_add_label_0".equals(view.getTag()))
        {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new AddLabelBinding(bindingComponent, view);
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Reads and resets the flags under the lock; with no variables there is nothing to
            // write to the views.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

}
