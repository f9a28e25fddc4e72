/*
 * Binds an album row showing a cover image, a name and a formatted creation date taken from an
 * item. A click on the inner clickable layout hands the item to the presenter. setItem() sets 0x2,
 * which triggers the image and texts. invalidateAll() sets 0x4, which also re-attaches the
 * listener. A presenter change sets 0x1, which no view depends on.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentOthersHomeAlbumItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    /**
     * With no id map, all 5 views are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    // variables
    @Nullable
    private SelfHomeContract.Presenter mPresenter;
    @Nullable
    private SelfHomeBean mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback113;

    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final LinearLayout clickableLayout;
    // status
    // 72: presenter
    // 22: item
    private long mDirtyFlags = -1L;
    /**
     * No observable fields are watched, so the row changes only through setItem() or
     * invalidateAll().
     */
    public FragmentOthersHomeAlbumItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback113 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigning 0x4 replaces any pending bits, and 0x4 lies in both masks, so the next pass
     * rewrites the views and the listener.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }



    /**
     * This sets 0x1, but no mask in executeBindings() includes 0x1, so a presenter change updates no view. The
     * click reads it later.
     */
    public void setPresenter(@Nullable SelfHomeContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches the 0x6 mask only, so a new item refreshes the image and texts without
     * re-attaching the listener.
     */
    public void setItem(@Nullable SelfHomeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 72 and 22 are accepted and any other id returns false.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SelfHomeContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((SelfHomeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called mid-pass marks the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.my.home.SelfHomeContract.Presenter presenter = mPresenter;
        java.lang.String ItemThumb = null;
        java.lang.String ItemName = null;
        java.lang.String DateUtilFormatDateTimeItemCreateTime = null;
        com.jalvevel.med.my.data.bean.SelfHomeBean Item = mItem;
        long ItemCreateTime = 0;

        // For example, after setItem() alone the flags are 0x2, 0x2 & 0x6 = 0x2 so this block
        // runs, and 0x2 & 0x4 = 0 so the listener block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



            if (Item != null) {
                // read item.thumb
                ItemThumb = Item.getThumb();
                // read item.name
                ItemName = Item.getName();
                // read item.createTime
                ItemCreateTime = Item.getCreateTime();
            }
            // read DateUtil.formatDateTime(item.createTime)
            DateUtilFormatDateTimeItemCreateTime = DateUtil.formatDateTime(ItemCreateTime);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item, the thumb is null and the texts are cleared.
            ImageLoader.loadImage(this.coverImage, ItemThumb, 100, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, DateUtilFormatDateTimeItemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, ItemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached to the inner layout, not to the root.
            this.clickableLayout.setOnClickListener(mCallback113);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.jalvevel.med.my.home.SelfHomeContract.Presenter presenter = mPresenter;
        // item
        com.jalvevel.med.my.data.bean.SelfHomeBean Item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Both fields are read at click time. Only a null presenter skips the call, and a null
        // item is passed through.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onAlbumItemClick(Item);
        }
    }
    @NonNull
    public static FragmentOthersHomeAlbumItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag causes a RuntimeException naming the tag found.
        if (!"layout/fragment_others_home_album_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOthersHomeAlbumItemBinding(bindingComponent, view);
    }
}
