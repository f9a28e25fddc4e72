/*
 * Exposes three image-and-title tiles of a headline item as public fields for callers to fill, and
 * binds no data to them. Each tile is a RelativeLayout with an ImageView and a TextView. The id
 * table maps each tile's three views to consecutive slots, and the constructor casts all ten
 * slots.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class MainMenuNavRecommendHeadlineItemLayoutBinding extends ViewDataBinding
{

    public MainMenuNavRecommendHeadlineItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Ten slots with the root at 0; tile n uses slots 3n-2 to 3n. For example, the second
        // tile's layout, image and title are slots 4, 5 and 6.
        Object bindings[] = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        firstImage = (ImageView) bindings[2];
        secondImage = (ImageView) bindings[5];
        thirdImage = (ImageView) bindings[8];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstLayout = (RelativeLayout) bindings[1];
        secondLayout = (RelativeLayout) bindings[4];
        thirdLayout = (RelativeLayout) bindings[7];
        firstTitle = (TextView) bindings[3];
        secondTitle = (TextView) bindings[6];
        thirdTitle = (TextView) bindings[9];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the one full-rebind bit; the pass that follows writes nothing.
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
     * Reads the flags under the same lock that executeBindings uses.
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            boolean flag;
            flag = dirtyFlags != 0L;
            return flag;
        }
    }
    /**
     * There are no variables here, so every id is refused.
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
     * Just clears the pending bits.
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
     * Throws, naming the tag, unless the view carries this layout's marker.
     */
    @NonNull
    public static MainMenuNavRecommendHeadlineItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/main_menu_nav_recommend_headline_item_layout_0".equals(view.getTag()))
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else
        {
            return new MainMenuNavRecommendHeadlineItemLayoutBinding(bindingComponent, view);
        }
    }

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Created at its declaration, which comes before the static block in the text, so the block's
     * put calls find it non-null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to 1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final RelativeLayout thirdLayout;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final TextView thirdTitle;

    /**
     * Fills the table once per class load, before any instance maps its views.
     */
    static 
    {
        sViewsWithIds.put(R.id.rl1, 1);
        sViewsWithIds.put(R.id.headline_detail_iv_1, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.rl2, 4);
        sViewsWithIds.put(R.id.headline_detail_iv_2, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.rl3, 7);
        sViewsWithIds.put(R.id.headline_detail_iv_3, 8);
        sViewsWithIds.put(R.id.tv3, 9);
    }
}
