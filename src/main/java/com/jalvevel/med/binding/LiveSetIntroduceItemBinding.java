/*
 * Exposes the two ImageViews of an introduce list item, an item image and a delete icon, inside a
 * RelativeLayout root. The constructor collects all three views with mapBindings and then calls
 * invalidateAll, but the layout declares no variables. setVariable rejects every id, onFieldChange
 * ignores changes, and executeBindings only clears the dirty flag that hasPendingBindings reads.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;

public class LiveSetIntroduceItemBinding extends ViewDataBinding
{
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final ImageView liveIntroduceDeleteIv;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final ImageView setIntroduceItemIv;
    /**
     * Initialised to -1 so every bit is set, and a binding is reported pending from construction
     * until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * The id map gives the item image slot 1 and the delete icon slot 2 in a three-slot bindings
     * array; slot 0 is the root, located through its layout tag.
     */
    static 
    {
        includes = null;
        Object viewsWithIds = new SparseIntArray();
        sViewsWithIds = (SparseIntArray)viewsWithIds;
        ((SparseIntArray)viewsWithIds).put(R.id.set_introduce_item_iv, 1);
        ((SparseIntArray)viewsWithIds).put(R.id.set_live_introduce_delete_iv, 2);
    }

    public LiveSetIntroduceItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view)
    {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, includes, sViewsWithIds);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Removes the root's layout tag once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        this.setIntroduceItemIv = (ImageView)bindings[1];
        this.liveIntroduceDeleteIv = (ImageView)bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static LiveSetIntroduceItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent)
    {
        // Guards against binding a view from another layout: a mismatched or null tag throws a
        // RuntimeException.
        if (!"layout/fragment_create_live_set_introduce_item_0".equals(view.getTag()))
        {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new LiveSetIntroduceItemBinding(bindingComponent, view);
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 1 is the only flag this class uses; it marks a full rebind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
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
            if(dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables to accept.
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }
}
