/*
 * Exposes the fourteen views of a bottom menu bar as public fields and binds no data to them. The
 * static block maps each view id to a slot index, mapBindings fills the slots, and the constructor
 * casts each slot to its field. setVariable rejects every id and executeBindings only clears
 * dirtyFlags, so callers set icons, labels and clicks on the fields themselves.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class LayoutMainMenuBottomBinding extends ViewDataBinding
{

    public LayoutMainMenuBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Fifteen slots: 0 is the root, and 1 to 14 come from the id table. Example: discoverIcon
        // reads slot 5, which the table fills from R.id.home_menu_discover_iv.
        Object bindings[] = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        discoverIcon = (ImageView) bindings[5];
        discoverLayout = (LinearLayout) bindings[4];
        discoverLabel = (TextView) bindings[6];
        edaIcon = (ImageView) bindings[10];
        edaLayout = (LinearLayout) bindings[9];
        edaLabel = (TextView) bindings[11];
        liveIcon = (ImageView) bindings[2];
        liveListButton = (ImageView) bindings[8];
        liveListImage = (LinearLayout) bindings[7];
        liveLayout = (LinearLayout) bindings[1];
        liveLabel = (TextView) bindings[3];
        mineIcon = (ImageView) bindings[13];
        mineLayout = (LinearLayout) bindings[12];
        mineLabel = (TextView) bindings[14];
        rootLayout = (LinearLayout) bindings[0];
        // The root is the only slot without an id entry, and its tag is cleared after the cast.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 1 is the only flag. It marks a full rebind, which here writes to no view.
     */
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean a rebind is still pending.
     */
    @Override
    public boolean hasPendingBindings()
    {
        boolean flag;
        synchronized(this)
        {
            flag = dirtyFlags != 0L;
        }
        return flag;
    }
    /**
     * This layout has no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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

    /**
     * Clearing the flags under the lock is the whole pass; no view is written.
     */
    @Override
    protected void executeBindings()
    {
        long l;
        synchronized(this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    /**
     * A view whose tag is not this layout's marker, including an untagged one, makes this throw.
     */
    @NonNull
    public static LayoutMainMenuBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/layout_main_menu_bottom_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new LayoutMainMenuBottomBinding(bindingComponent, view);
    }

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets this to 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView discoverIcon;
    @NonNull
    public final LinearLayout discoverLayout;
    @NonNull
    public final TextView discoverLabel;
    @NonNull
    public final ImageView edaIcon;
    @NonNull
    public final LinearLayout edaLayout;
    @NonNull
    public final TextView edaLabel;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final ImageView liveListButton;
    @NonNull
    public final LinearLayout liveListImage;
    @NonNull
    public final LinearLayout liveLayout;
    @NonNull
    public final TextView liveLabel;
    @NonNull
    public final ImageView mineIcon;
    @NonNull
    public final LinearLayout mineLayout;
    @NonNull
    public final TextView mineLabel;

    /**
     * Runs once at class load, before any constructor, so mapBindings sees the full table. Every
     * slot index here must stay below the 15 passed to mapBindings.
     */
    static 
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_menu_live_ll, 1);
        sViewsWithIds.put(R.id.home_menu_live_iv, 2);
        sViewsWithIds.put(R.id.home_menu_live_tv, 3);
        sViewsWithIds.put(R.id.home_menu_discover_ll, 4);
        sViewsWithIds.put(R.id.home_menu_discover_iv, 5);
        sViewsWithIds.put(R.id.home_menu_discover_tv, 6);
        sViewsWithIds.put(R.id.home_menu_live_list_state_layout, 7);
        sViewsWithIds.put(R.id.home_menu_live_list_iv, 8);
        sViewsWithIds.put(R.id.home_menu_eda_ll, 9);
        sViewsWithIds.put(R.id.home_menu_eda_iv, 10);
        sViewsWithIds.put(R.id.home_menu_eda_tv, 11);
        sViewsWithIds.put(R.id.home_menu_mine_ll, 12);
        sViewsWithIds.put(R.id.home_menu_mine_iv, 13);
        sViewsWithIds.put(R.id.home_menu_mine_tv, 14);
    }
}
