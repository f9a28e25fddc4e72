/*
 * Binds one recommendation detail row: a thumbnail, a title and a click on the whole row.
 * setItem() marks bit 2 and invalidateAll() marks bit 4. Either bit makes executeBindings() reload
 * the image and the title from the item, but only bit 4 attaches the click listener. A presenter
 * change (bit 1) redraws nothing, because the presenter is read when the row is clicked. The click
 * opens the detail page with the item's title and subject id.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.information.data.bean.RecommendDetailBean;
import com.jalvevel.med.mainmenu.RecommendDetailContract.RecommendDetailPresenter;
import com.jalvevel.med.utils.ImageLoader;

public class RecommendDetailItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view in this layout, slots 0 to 2, is found through its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private RecommendDetailPresenter presenter;
    private long mDirtyFlags = -1;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final ImageView thumbIv;
    /**
     * Read by executeBindings() for display and by the click handler for navigation, so a click
     * opens whatever item was last set.
     */
    @Nullable
    private RecommendDetailBean item;
    @NonNull
    public final TextView titleTv;
    @NonNull
    private final LinearLayout itemLayout;

    public RecommendDetailItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbIv = (ImageView) bindings[1];
        this.thumbIv.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit. It is covered by both mask 6 and mask 4 in
            // executeBindings().
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setPresenter(@Nullable RecommendDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setItem(@Nullable RecommendDetailBean item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Ids other than the presenter id and the item id return false and leave the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RecommendDetailPresenter) variable);
        }
        else if (22 == variableId) {
            setItem((RecommendDetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    // Applies the pending changes marked in the dirty flags.
    @Override
    protected void executeBindings() {
        RecommendDetailBean item;
        String title = null;
        long dirtyFlags;
        RecommendDetailPresenter presenter;
        String thumbGetThumb = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        presenter = this.presenter;
        item = this.item;
        // 6 is bits 4 and 2. With a null item both values stay null, so ImageLoader receives a
        // null thumb and the title is cleared.
        if ((dirtyFlags & 6) != 0) {
            if (item != null) {
                thumbGetThumb = item.getThumb();
                title = item.getTitle();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            ImageLoader.loadImage(this.thumbIv, thumbGetThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, title);
        }
        // Only the full refresh attaches the listener, so it is set once however many items are
        // bound.
        if ((dirtyFlags & 4) != 0) {
            this.itemLayout.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Needs both a presenter and an item. If either is null the click does nothing; z only mirrors
     * item != null.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        RecommendDetailPresenter presenter = this.presenter;
        RecommendDetailBean item = this.item;
        if (presenter != null) {
            boolean z;
            if (item != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                // Title and subject id are read at click time, so a later setItem() changes where
                // the click leads even before the rebind runs.
                presenter.openDetailPage(item.getTitle(), item.getSubjectId());
            }
        }
    }

    /**
     * Returns a new binding only for the detail item layout's tag. A mismatched or missing tag
     * throws.
     */
    @NonNull
    public static RecommendDetailItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_recommend_detail_item_0".equals(view.getTag())) {
            return new RecommendDetailItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
