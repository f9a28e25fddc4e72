/*
 * Holds typed references to a card containing a VideoPlayerView from the ycj video library and a
 * volume toggle made of a layout and an icon. It binds no values: setVariable refuses every id and
 * executeBindings only clears the dirty flag, so callers drive the player and icon through the
 * public fields. The constructor maps four slots from the id table and the root tag. bind()
 * verifies the root tag first.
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
import android.widget.LinearLayout;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.jalvevel.med.R;

public class CommonVideoModuleWithImagesItemVideoLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final VideoPlayerView videoPlayerView;
    /**
     * The card at slot 0 is private; callers reach only the player and the volume controls.
     */
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final ImageView tuneVolumeIv;
    /**
     * The volume layout at slot 2 wraps the icon at slot 3, matching the order of the id table.
     */
    @NonNull
    public final LinearLayout tuneVolumeLayout;
    private long dirtyFlags = -1;

    static {
        // Player at slot 1, volume layout at 2, volume icon at 3. The root card at slot 0 is
        // located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_video_module_view, 1);
        sViewsWithIds.put(R.id.tune_volume_layout, 2);
        sViewsWithIds.put(R.id.tune_volume_iv, 3);
    }

    public CommonVideoModuleWithImagesItemVideoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, for indices 0 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast to VideoPlayerView fails at construction if the layout holds a different view
        // class under this id.
        this.videoPlayerView = (VideoPlayerView) bindings[1];
        this.rootCard = (CardView) bindings[0];
        // Clears the tag that was used to find the card during mapping.
        this.rootCard.setTag((Object) null);
        this.tuneVolumeIv = (ImageView) bindings[3];
        this.tuneVolumeLayout = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported unhandled.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // One pending bit is enough since executeBindings does not test bits.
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
            // Reads and clears the flag under the lock; no view is touched.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonVideoModuleWithImagesItemVideoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds only for a root tagged with this layout's marker, and otherwise throws naming the
        // tag.
        if ("layout/common_video_module_with_images_item_video_layout_0".equals(view.getTag())) {
            return new CommonVideoModuleWithImagesItemVideoLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
