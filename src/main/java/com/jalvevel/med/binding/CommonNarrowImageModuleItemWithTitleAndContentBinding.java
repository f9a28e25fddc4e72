/*
 * Holds typed references to a card holding a module name, an image, a title and content text
 * inside an inner layout. It binds no variables: setVariable refuses all ids and executeBindings
 * only resets the dirty flag, so callers set every view directly. The constructor resolves six
 * slots from the id table and the root tag. bind() guards construction with a tag check.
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

import com.jalvevel.med.R;

public class CommonNarrowImageModuleItemWithTitleAndContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Public inner layout at slot 1. It is a different view from the private root card at slot 0.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView moduleNameTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView introduceIv;
    @NonNull
    private final CardView rootCard;
    private long dirtyFlags = -1;

    static {
        // Slot 0, the root card, is left out here and found by tag. The inner layout's id is
        // spelled with large_image although every other id here is a narrow_image one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_large_image_module_with_title_and_content_root_layout, 1);
        sViewsWithIds.put(R.id.common_narrow_image_module_name_tv, 2);
        sViewsWithIds.put(R.id.common_narrow_image_with_title_and_content_iv, 3);
        sViewsWithIds.put(R.id.common_narrow_image_title_tv, 4);
        sViewsWithIds.put(R.id.common_narrow_image_content_tv, 5);
    }

    public CommonNarrowImageModuleItemWithTitleAndContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 to 5. The count must stay above the highest index in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[1];
        // The field order differs from slot order; each field is tied to its view only by the
        // index read.
        this.contentTv = (TextView) bindings[5];
        this.moduleNameTv = (TextView) bindings[2];
        this.titleTv = (TextView) bindings[4];
        this.introduceIv = (ImageView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        // Clears the tag that located the root card during mapping.
        this.rootCard.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so every id returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single pending bit; no code tests which bit is set.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending from construction until the first pass clears the flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flag under the lock. No views are written because nothing is
            // bound.
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonNarrowImageModuleItemWithTitleAndContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Constructs only for a root tagged with this layout's marker, and otherwise throws with
        // the found tag.
        if ("layout/common_narrow_image_module_item_with_title_and_content_0".equals(view.getTag())) {
            return new CommonNarrowImageModuleItemWithTitleAndContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
