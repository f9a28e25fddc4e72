/*
 * Holds the four text and divider views of a live-room header, found by slot through an id table,
 * with no data bound. The constructor maps the views and requests a rebind. Each pass only clears
 * the single pending bit, so callers set any text through the public fields.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class AnchorPerspectiveLiveRoomHeaderOneLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from resource ids. Slot 0 is the root, located by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_room_title_tv, 1);
        sViewsWithIds.put(R.id.live_room_start_time_tv, 2);
        sViewsWithIds.put(R.id.divider_v, 3);
        sViewsWithIds.put(R.id.check_live_detail_tv, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView checkDetailTv;
    @NonNull
    public final View dividerV;
    @NonNull
    public final TextView startTimeTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    private final LinearLayout rootLayout;

    public AnchorPerspectiveLiveRoomHeaderOneLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds a 5-slot array. Each cast must match the layout's view type or construction
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkDetailTv = (TextView) bindings[4];
        this.dividerV = (View) bindings[3];
        this.startTimeTv = (TextView) bindings[2];
        this.titleTv = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to find the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 and schedules a pass that binds nothing.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts no variables and returns false for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    /**
     * No fields are observed, so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clears the pending bit so hasPendingBindings() turns false. No view is changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Throws RuntimeException naming the tag unless the view carries this layout's exact root tag
     * string. A null component is accepted.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomHeaderOneLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_header_one_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomHeaderOneLayoutBinding(bindingComponent, view);
    }
}
