/*
 * Binds one image item, a FrameLayout root around an ImageView showing the image at imageUrl.
 * setImageUrl raises a dirty bit and requests a rebind, and executeBindings loads the URL into the
 * image view whenever that bit or the full-rebind bit is set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class EdaRecordAudioItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bits: 0x1 new imageUrl, 0x2 full rebind.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds = null;

    public EdaRecordAudioItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, root and image view, both found without id entries, which is why
        // sViewsWithIds is null and both tags are cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted and must carry a String, else the cast throws; other ids return
        // false.
        if (22 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private String imageUrl;
    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps bits raised by a concurrent setImageUrl for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;


        // Mask 0x3 joins both bits, so the first pass loads the image as well as every URL change,
        // a null URL included.
        if ((dirtyFlags & 0x3L) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.imageView, imageUrl);
        }
    }
    @NonNull
    public static EdaRecordAudioItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag names this item layout.
        if (!"layout/fragment_create_eda_record_audio_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaRecordAudioItemBinding(bindingComponent, view);
    }

}
