/*
 * Binds one outline string into the TextView of a swipeable list item whose delete Button is
 * exposed for callers. setOutline stores the text, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings later snapshots and clears the flags under the lock.
 * When either bit is set, it pushes the stored text into the TextView.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.view.SwipeItemLayout;

public class LiveSetOutlineItemBinding extends ViewDataBinding
{
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final Button deleteButton;
    /**
     * Bit 1 means the outline changed and bit 2 means rebind everything; -1 sets both until the
     * first pass.
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.Nullable
    private String outline;
    @android.support.annotation.NonNull
    private final TextView outlineTv;
    @android.support.annotation.NonNull
    private final SwipeItemLayout swipeLayout;

    /**
     * Only the delete button is located by id, in slot 2. The root swipe layout (slot 0) and the
     * text view (slot 1) are found through their layout tags, which the constructor then clears.
     */
    static 
    {
        includes = null;
        Object viewsWithIds = new SparseIntArray();
        sViewsWithIds = (SparseIntArray)viewsWithIds;
        ((SparseIntArray)viewsWithIds).put(R.id.delete, 2);
    }

    public LiveSetOutlineItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view)
    {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, includes, sViewsWithIds);
        this.deleteButton = (Button)bindings[2];
        this.swipeLayout = (SwipeItemLayout)bindings[0];
        this.swipeLayout.setTag(null);
        this.outlineTv = (TextView)bindings[1];
        this.outlineTv.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static LiveSetOutlineItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent)
    {
        if (!"layout/fragment_create_live_set_outline_item_0".equals(view.getTag()))
        {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new LiveSetOutlineItemBinding(bindingComponent, view);
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The field is read after the lock is released. A setOutline that races with this pass
        // still leaves its own dirty bit behind, so the next pass picks up the newer text.
        String outlineText = this.outline;
        // Mask 3 covers bits 1 and 2: flags 1 after setOutline and flags 2 after invalidateAll
        // both reach setText. A null outline is passed on as is.
        if ((flags & 3L) != 0)
        {
            TextViewBindingAdapter.setText(this.outlineTv, outlineText);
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
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    public void setOutline(@android.support.annotation.Nullable String s)
    {
        outline = s;
        synchronized (this)
        {
            // OR-ing keeps any other pending bit, such as the full-rebind bit 2, instead of
            // overwriting it.
            this.dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
}
