/*
 * Holds typed references to a card with a module name, a single VideoPlayerView from the ycj video
 * library, a volume toggle (layout and icon), and video title and remark texts. It binds no
 * values: setVariable refuses every id and executeBindings only resets the dirty flag, so callers
 * set every view through the public fields. The constructor resolves seven slots from the id table
 * and the root tag. bind() checks the tag before constructing.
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
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.jalvevel.med.R;

public class CommonVideoModuleWithSingleVideoLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView moduleNameTv;
    @NonNull
    public final VideoPlayerView videoPlayerView;
    /**
     * The root card at slot 0 is private; only the child views are exposed.
     */
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final ImageView tuneVolumeIv;
    @NonNull
    public final LinearLayout tuneVolumeLayout;
    @NonNull
    public final TextView videoRemarkTv;
    @NonNull
    public final TextView videoTitleTv;
    private long dirtyFlags = -1;

    static {
        // The module name uses a large_image id, and the player and volume ids are the same ones
        // used by the video item card. Each binding searches only its own root, so the shared ids
        // do not clash.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_large_image_module_name_tv, 1);
        sViewsWithIds.put(R.id.common_video_module_view, 2);
        sViewsWithIds.put(R.id.tune_volume_layout, 3);
        sViewsWithIds.put(R.id.tune_volume_iv, 4);
        sViewsWithIds.put(R.id.video_title_tv, 5);
        sViewsWithIds.put(R.id.video_remark_tv, 6);
    }

    public CommonVideoModuleWithSingleVideoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, for indices 0 to 6, the highest being the remark text at 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.moduleNameTv = (TextView) bindings[1];
        // The cast fails while the binding is built if the view under this id is not a
        // VideoPlayerView.
        this.videoPlayerView = (VideoPlayerView) bindings[2];
        this.rootCard = (CardView) bindings[0];
        // Clears the locating tag once the card reference is held.
        this.rootCard.setTag((Object) null);
        this.tuneVolumeIv = (ImageView) bindings[4];
        this.tuneVolumeLayout = (LinearLayout) bindings[3];
        this.videoRemarkTv = (TextView) bindings[6];
        this.videoTitleTv = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables belong to this layout, so every id returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The one pending bit; executeBindings does not distinguish bits.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending stays true until a pass has cleared the flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and reset under the lock; no view is written.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonVideoModuleWithSingleVideoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted, and any other tag throws with
        // that tag in the message.
        if ("layout/common_video_module_with_single_video_layout_0".equals(view.getTag())) {
            return new CommonVideoModuleWithSingleVideoLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
