/*
 * Holds typed references to the views of the type-two image-matrix item: an intro image, a play
 * frame, a live-type icon, and title and content text. A static id-to-slot table drives
 * mapBindings in the constructor. Each slot of the resulting array is cast to a final field. The
 * dirty-flag methods only schedule and then clear one empty binding pass, because no variables or
 * observable fields exist. bind checks the root's layout tag before it constructs anything.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class ImageMatrixTypeTwoItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView introduceIv;
    @NonNull
    public final ImageView liveTypeIv;
    @NonNull
    public final FrameLayout playLayout;
    @NonNull
    public final LinearLayout root;

    /**
     * 0xffffffffffffffffL is the same value as -1L, with all bits set. invalidateAll in the
     * constructor replaces it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The type-two ids take slots 1 to 3. The title and content ids in slots 4 and 5 are the
        // same resource ids the type-three binding uses.
        sViewsWithIds.put(R.id.common_image_matrix_module_type_two_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_two_play_layout, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_two_live_type_iv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_title_tv, 4);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_content_tv, 5);
    }

    public ImageMatrixTypeTwoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has six slots: 0 for the root and 1 to 5 for the ids above. Each cast below
        // assumes the view has the matching widget class and throws ClassCastException if it does
        // not.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[5];
        this.titleTv = (TextView) bindings[4];
        this.introduceIv = (ImageView) bindings[1];
        this.liveTypeIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so a rebind is requested on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero local fields, so no field change can ever mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        return;
    }

    @NonNull
    public static ImageMatrixTypeTwoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact layout tag, including null, throws before a binding is
        // built.
        if (!"layout/common_image_matrix_module_item_type_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageMatrixTypeTwoItemBinding(bindingComponent, view);
    }
}
