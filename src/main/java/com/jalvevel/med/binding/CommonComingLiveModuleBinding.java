/*
 * Gives typed access to the nine views of a card that shows a thumbnail, a hint, a title, a time,
 * a price and user text. It binds no variables, so callers fill the views directly through the
 * public fields. The constructor maps the views once, and each rebind only clears mDirtyFlags
 * without touching any view.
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
import android.widget.TextView;

import com.jalvevel.med.R;

public class CommonComingLiveModuleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView thumbIv;
    @NonNull
    public final TextView timeHintTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView userHintTv;
    @NonNull
    public final TextView userTv;
    /**
     * Starts fully dirty; the constructor's invalidateAll narrows it to 1, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CommonComingLiveModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 9 covers slot 0 for the root card plus the eight ids registered in the static
        // block at slots 1 to 8.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.hintTv = (TextView) bindings[2];
        this.priceTv = (TextView) bindings[6];
        this.cardView = (CardView) bindings[0];
        // Only the root is located by tag, and that tag is cleared once the card is captured.
        this.cardView.setTag(null);
        this.thumbIv = (ImageView) bindings[1];
        this.timeHintTv = (TextView) bindings[4];
        this.timeTv = (TextView) bindings[5];
        this.titleTv = (TextView) bindings[3];
        this.userHintTv = (TextView) bindings[7];
        this.userTv = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit 1 and schedules a rebind. Since executeBindings only clears the flags,
     * the effect is that hasPendingBindings reports true until that rebind runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0
                    ;
        }
    }
    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here: the flags are taken and cleared under the lock so that
     * hasPendingBindings turns false, and no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slot numbers here must match the casts in the constructor. For example, the price id
        // goes to slot 6, which becomes priceTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_coming_live_thumb_iv, 1);
        sViewsWithIds.put(R.id.common_coming_live_hint_tv, 2);
        sViewsWithIds.put(R.id.common_coming_live_title_tv, 3);
        sViewsWithIds.put(R.id.common_coming_live_time_hint_tv, 4);
        sViewsWithIds.put(R.id.common_coming_live_time_tv, 5);
        sViewsWithIds.put(R.id.common_coming_live_price_tv, 6);
        sViewsWithIds.put(R.id.common_coming_live_user_hint_tv, 7);
        sViewsWithIds.put(R.id.common_coming_live_user_tv, 8);
    }

    /**
     * Rejects any view whose tag is not this layout's tag with a RuntimeException naming the tag
     * it found; otherwise it builds the binding on that view.
     */
    @NonNull
    public static CommonComingLiveModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_coming_live_module_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonComingLiveModuleBinding(bindingComponent, view);
    }
}
