/*
 * Holds typed references to a card with one main image and a small live-type icon over it. Nothing
 * is bound: setVariable refuses every id and executeBindings just resets the pending flag, so
 * callers set both images directly. The constructor resolves three slots; bind() checks the root
 * tag before creating an instance.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jalvevel.med.R;

public class CommonVideoModuleWithImagesItemImageLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView liveTypeIv;
    /**
     * The root card is public here, unlike the sibling video item, so callers can reach the card
     * itself.
     */
    @NonNull
    public final CardView rootCard;
    @NonNull
    public final ImageView imageIv;
    private long dirtyFlags = -1;

    static {
        // Image at slot 1, live-type icon at slot 2. Slot 0, the card, is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_module_with_image_iv, 1);
        sViewsWithIds.put(R.id.common_video_with_images_live_type_iv, 2);
    }

    public CommonVideoModuleWithImagesItemImageLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, for indices 0 to 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.liveTypeIv = (ImageView) bindings[2];
        this.rootCard = (CardView) bindings[0];
        // Clears the locating tag on the card. The image is assigned after this, but order has no
        // effect because all references are already in the array.
        this.rootCard.setTag((Object) null);
        this.imageIv = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout; every id returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // One pending bit; executeBindings never checks which bit is set.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag under the lock; no view is written.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonVideoModuleWithImagesItemImageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's marker tag, and throws otherwise.
        if ("layout/common_video_module_with_images_item_image_layout_0".equals(view.getTag())) {
            return new CommonVideoModuleWithImagesItemImageLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
