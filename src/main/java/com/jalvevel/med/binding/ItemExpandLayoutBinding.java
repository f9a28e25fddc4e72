/*
 * Binds the counterpart row, whose label calls collapseLabels on a Presenter with the row position
 * when tapped. State flows through dirtyFlags: the setters OR in bits 1, 2 and 4, invalidateAll
 * sets bit 8, and executeBindings consumes the bits under the lock. Bit 8 attaches the single
 * click listener. Bits 4 or 8 set the label to VISIBLE or GONE from the DTO's isVisible().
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

public class ItemExpandLayoutBinding extends ViewDataBinding
  implements OnClickListener.Listener
{

    public ItemExpandLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Two slots, root at 0 and label at 1. With no id table, mapBindings finds both by tag,
        // which is then cleared.
        Object bindings[] = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);
        // Ties this binding to the root view so it can be retrieved from it.
        setRootTag(view);
        // The listener is attached only when bit 8 is set. Callback and position are read at click
        // time in _internalCallbackOnClick(...).
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 8, which both triggers the listener attach and falls inside
     * visibility mask 12.
     */
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains unconsumed by executeBindings.
     */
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
     * Bit 1 triggers no view update in executeBindings.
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
     * Bit 2, like bit 1, leaves every view unchanged in executeBindings.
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

    /**
     * Bit 4 puts the label's visibility into the next rebind.
     */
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
     * An unmatched id returns false, telling the caller this layout has no such variable. A value
     * of the wrong type throws ClassCastException.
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
            // Bits are copied and zeroed together under the lock, so no bit set concurrently is
            // lost.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        presenter = callback;
        integer = position;
        labelDto = labelData;
        // Example: invalidateAll followed by setLabelData(null) leaves l = 12. The mask matches,
        // labelDto is null, flag is false and i is 8, so the label is hidden.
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
        // clickListener is final, so a repeated attach sets the same object again.
        if((l & 8L) != 0L)
            labelView.setOnClickListener(clickListener);
        if((l & 12L) != 0L)
            labelView.setVisibility(i);
    }

    /**
     * With no callback the tap does nothing. Otherwise the stored position, possibly null, goes to
     * collapseLabels.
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
            presenter.collapseLabels(integer);
    }

    /**
     * Rejects any view whose tag is not exactly this layout's marker, throwing with the tag it
     * found.
     */
    @NonNull
    public static ItemExpandLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/item_expand_layout_0".equals(view.getTag()))
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else
        {
            return new ItemExpandLayoutBinding(bindingComponent, view);
        }
    }

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 8.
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
