/*
 * Holds typed references to a card with a header (module name plus a view-all row of hint text and
 * icon), a RecyclerView, and video title and remark texts. Nothing is bound by expression:
 * setVariable refuses all ids and executeBindings only resets the pending flag, so callers set
 * texts and the RecyclerView's adapter themselves. The constructor maps eight slots once. bind()
 * checks the root tag before building.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class CommonVideoModuleWithImagesLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView viewAllHintTv;
    @NonNull
    public final ImageView viewAllIv;
    @NonNull
    public final TextView moduleNameTv;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The card at slot 0 stays private; the other seven views are public.
     */
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final TextView videoRemarkTv;
    @NonNull
    public final TextView videoTitleTv;
    /**
     * The view-all row, slot 1, holds the hint text at slot 3 and the icon at slot 4.
     */
    @NonNull
    public final LinearLayout viewAllLayout;
    private long dirtyFlags = -1;

    static {
        // The view-all hint and icon use the same resource ids as in the six-image module. Each
        // binding maps ids only within its own root, so the shared names do not clash.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_all_layout, 1);
        sViewsWithIds.put(R.id.common_video_with_images_module_name_tv, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_hint_tv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_iv, 4);
        sViewsWithIds.put(R.id.common_video_with_images_rv, 5);
        sViewsWithIds.put(R.id.video_title_tv, 6);
        sViewsWithIds.put(R.id.video_remark_tv, 7);
    }

    public CommonVideoModuleWithImagesLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, indices 0 to 7. Adding a view to the table means raising this count.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.viewAllHintTv = (TextView) bindings[3];
        this.viewAllIv = (ImageView) bindings[4];
        this.moduleNameTv = (TextView) bindings[2];
        // Only the RecyclerView reference is taken here; no adapter or layout manager is set.
        this.recyclerView = (RecyclerView) bindings[5];
        this.rootCard = (CardView) bindings[0];
        // Clears the tag that located the root card during mapping.
        this.rootCard.setTag((Object) null);
        this.videoRemarkTv = (TextView) bindings[7];
        this.videoTitleTv = (TextView) bindings[6];
        this.viewAllLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single pending bit, cleared by the next pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only zeroes the flag under the lock; nothing is written to the views.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonVideoModuleWithImagesLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this layout's marker by throwing with the found tag.
        if ("layout/common_video_module_with_images_layout_0".equals(view.getTag())) {
            return new CommonVideoModuleWithImagesLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
