/*
 * Shows one anchor thumbnail in the popup list and forwards taps on the item to a
 * MainMorePopPresenter, together with the item's data. setData and setPresenter store their value,
 * set bit 0x2 or 0x1 and request a rebind, and invalidateAll sets 0x4 for the first bind.
 * executeBindings() loads the thumbnail when the data or first-bind bit is set, and it attaches
 * the click listener only on the first bind. Both views carry binding expressions, so no id table
 * is needed.
 */
package com.jalvevel.med.binding;

import android.view.View;

import com.jalvevel.med.mainmenu.MainMorePopContract.MainMorePopPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentMainMorePopAnchorItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutItem;
    @android.support.annotation.NonNull
    private final android.widget.ImageView ivThumb;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mOnClickListener;
    @android.support.annotation.Nullable
    private com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto mData;
    @android.support.annotation.Nullable
    private com.jalvevel.med.mainmenu.MainMorePopContract.MainMorePopPresenter mPresenter;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Null because both bound views are found by their binding tags, not by id.
        sViewsWithIds = null;
    }

    public FragmentMainMorePopAnchorItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the item layout at 0, which is also the root, and the thumbnail at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutItem = (android.widget.LinearLayout) bindings[0];
        this.layoutItem.setTag(null);
        this.ivThumb = (android.widget.ImageView) bindings[1];
        this.ivThumb.setTag(null);
        setRootTag(root);
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks, 0x6 and 0x4, so a full bind loads the image and attaches
            // the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -0 equals 0 as a long, so any set bit counts as pending.
            return mDirtyFlags != -0;
        }
    }

    /**
     * Bit 0x1 is outside both masks, so a presenter change alone does no view work. The tap
     * handler reads mPresenter directly.
     */
    public void setPresenter(@android.support.annotation.Nullable MainMorePopPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls in mask 0x6, so new data reloads the thumbnail on the next bind.
     */
    public void setData(@android.support.annotation.Nullable MainMorePopAnchorResDto Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set while this bind runs are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringNullableCheck = null;
        com.jalvevel.med.mainmenu.MainMorePopContract.MainMorePopPresenter presenter = mPresenter;
        MainMorePopAnchorResDto data = mData;

        if (Math.abs(dirtyFlags & 0x6L) != 0) {
            // With null data the URL stays null and is still passed to the image loader.
            if (data != null) {
                stringNullableCheck = data.getThumb();
            }
        }

        if (Math.abs(dirtyFlags & 0x4) != 0) {
            this.layoutItem.setOnClickListener(this.mOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setData with a new item sets 0x2, and 0x2 & 0x6 is non-zero, so the image
            // reloads. setPresenter alone gives 0x1 & 0x6 = 0, so it does not.
            ImageLoader.loadImage(this.ivThumb, stringNullableCheck);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        MainMorePopPresenter presenter = mPresenter;
        MainMorePopAnchorResDto data = mData;
        // Only the presenter is null-checked. The data may be null and is passed as it is, along
        // with the tapped view.
        int DataValue = presenter != null ? 1 : 0;
        if (DataValue != 0) {
            presenter.onAnchorClick(view, data);
        }
    }

    @android.support.annotation.NonNull
    public static FragmentMainMorePopAnchorItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's inflation tag.
        if (!"layout/fragment_main_more_pop_anchor_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainMorePopAnchorItemBinding(bindingComponent, view);
    }
}
