/*
 * Binds one label tile in the main screen's header. The item's thumb is loaded into thumbIv, its
 * tagName goes into tagNameTv, and a tap on itemLayout calls listener.onLabelClick with the
 * current MedicineInfoLabelBean. Dirty bits are 0x1 for the listener, 0x2 for the item and 0x4 for
 * a full invalidate. executeBindings refreshes the image and text when 0x2 or 0x4 is set, and
 * attaches the click listener only for 0x4.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class InformationMainHeaderItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view in this layout is located by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout itemLayout;
    // variables
    @Nullable
    private com.jalvevel.med.information.InformationContract.Presenter listener;
    @Nullable
    private com.jalvevel.med.information.data.bean.MedicineInfoLabelBean item;
    // views
    @NonNull
    public final android.widget.ImageView thumbIv;
    @NonNull
    public final android.widget.TextView tagNameTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * All three views come from slots 0 to 2 and have their tags cleared. invalidateAll replaces
     * the starting flags of -1 with 0x4, so the first pass binds everything.
     */
    public InformationMainHeaderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbIv = (android.widget.ImageView) bindings[1];
        this.thumbIv.setTag(null);
        this.tagNameTv = (android.widget.TextView) bindings[2];
        this.tagNameTv.setTag(null);
        this.itemLayout = (android.widget.FrameLayout) bindings[0];
        this.itemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x4 falls inside both the 0x6 and 0x4 masks, so assigning it alone forces a full rebind and
     * drops any pending bits.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is outside both masks, so a listener change updates no view; taps read the field
     * when they happen.
     */
    public void setListener(@Nullable com.jalvevel.med.information.InformationContract.Presenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0x6 only, which reloads the thumb and label text without attaching the
     * click listener again.
     */
    public void setItem(@Nullable com.jalvevel.med.information.data.bean.MedicineInfoLabelBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Id 72 goes to the listener and id 22 to the item; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((com.jalvevel.med.information.InformationContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((com.jalvevel.med.information.data.bean.MedicineInfoLabelBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share the lock, so a bit set during binding is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
        java.lang.String itemThumb = null;
        com.jalvevel.med.information.data.bean.MedicineInfoLabelBean item = this.item;
        java.lang.String itemTagName = null;

        // A null item leaves both values null, so loadImage gets a null thumb and tagNameTv gets
        // null text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.thumb
                    itemThumb = item.getThumb();
                    // read item.tagName
                    itemTagName = item.getTagName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, itemThumb, 65, 65, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, itemTagName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
        // item
        com.jalvevel.med.information.data.bean.MedicineInfoLabelBean item = this.item;
        // listener != null
        boolean listenerNotNull = (listener) != (null);


        // listener != null
        if (listenerNotNull) {
            // The item is passed even when it is null; only a null listener stops the call.
            listener.onLabelClick(item);
        }
    }

    /**
     * Throws RuntimeException when the view's tag is not this layout's tag.
     */
    @NonNull
    public static InformationMainHeaderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent)            {
        if (!"layout/fragment_information_main_header_item_layout_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationMainHeaderItemBinding(bindingComponent,  view);
    }
}
