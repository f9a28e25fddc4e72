/*
 * Binds a row layout whose label TextView shows or hides itself and forwards taps to a Presenter.
 * Each setter stores a value, ORs a bit into dirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears the bits and acts only on those it covers. Bits 4 or 8
 * recompute visibility from the CourseLabelResDto, and a tap calls expandLabels with the current
 * position.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.live.CourseLabelContract.Presenter;

public class ItemCollapseLayoutBinding extends ViewDataBinding
  implements OnClickListener.Listener
{

    public ItemCollapseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Slot 0 is the root and slot 1 the label. sViewsWithIds is null, so neither view is found
        // by id, and both tags are cleared after the cast.
        Object bindings[] = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // The listener is built once and attached only on a full rebind (bit 8). Each click goes
        // through _internalCallbackOnClick(...), which reads callback and position at click time, not at bind time.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 8 rather than OR-ing it in. The dropped bits lose nothing, since bit 8 alone makes
     * executeBindings attach the listener and recompute visibility.
     */
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            boolean flag;
            if(dirtyFlags != 0L)
                flag = true;
            else
                flag = false;
            return flag;
        }
    }

    /**
     * Bit 1 changes no view in executeBindings, so the rebind requested here updates nothing on
     * screen.
     */
    public void setCallback(@Nullable Presenter presenter)
    {
        callback = presenter;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 likewise triggers no view change.
     */
    public void setPosition(@Nullable Integer integer)
    {
        position = integer;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setLabelData(@Nullable CourseLabelResDto labelDto)
    {
        labelData = labelDto;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Routes each variable id to its typed setter. An unknown id returns false and stores nothing,
     * and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setCallback((Presenter) variable);
        }
        else if (97 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setLabelData((CourseLabelResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch(i)
        {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings()
    {
        long l;
        boolean flag;
        Presenter presenter;
        Integer integer;
        CourseLabelResDto labelDto;
        int i;
        synchronized(this)
        {
            // Snapshot and clear under the lock, so a setter that runs during this pass leaves its
            // bit for the next rebind instead of having it wiped.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        presenter = callback;
        integer = position;
        labelDto = labelData;
        // Example: after setLabelData(dto), l is 4 and 12 & 4 is nonzero. If isVisible() is false,
        // i becomes 8 (View.GONE); if true, i becomes 0 (View.VISIBLE). A null DTO also gives
        // GONE.
        if((12L & l) != 0L && labelDto != null)
            flag = labelDto.isVisible();
        else
            flag = false;
        if((12L & l) == 0L)
        {
            flag = false;
            i = 0;
        }
        else
        {
            if(flag)
                l |= 32L;
            else
                l |= 16L;
            if(flag)
                i = 0;
            else
                i = 8;
        }
        // Listener attach and visibility use separate masks, so a DTO change alone never
        // reattaches the listener.
        if((l & 8L) != 0L)
            labelView.setOnClickListener(clickListener);
        if((l & 12L) != 0L)
            labelView.setVisibility(i);
    }

    /**
     * A tap with no callback set is ignored, and a null position is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view)
    {
        Presenter presenter = callback;
        Integer integer = position;
        boolean flag;
        if(presenter != null)
            flag = true;
        else
            flag = false;
        if(flag)
            presenter.expandLabels(integer);
    }

    /**
     * Any tag other than the exact layout marker, null included, throws with the actual tag in the
     * message.
     */
    @NonNull
    public static ItemCollapseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/item_collapse_layout_0".equals(view.getTag()))
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else
        {
            return new ItemCollapseLayoutBinding(bindingComponent, view);
        }
    }

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 8.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private Presenter callback;
    @Nullable
    private CourseLabelResDto labelData;
    @Nullable
    private Integer position;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

}
