/*
 * Holds typed references to a card showing an avatar image, a nickname, an organization line and a
 * focus-status text. It binds no values: setVariable returns false for all ids and executeBindings
 * only clears the pending flag, so callers fill the views through the public fields. The
 * constructor maps five slots once. bind() checks the root tag first.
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

public class CommonRecommendCelebrityModuleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final TextView focusStatusTv;
    @NonNull
    public final TextView nickNameTv;
    @NonNull
    public final TextView organizationTv;
    /**
     * The card at slot 0 is private; only its four child views are exposed.
     */
    @NonNull
    private final CardView rootCard;
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 4 come from these ids in layout order. Slot 0 is found through the root's
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_recommended_celebrity_module_avatar_iv, 1);
        sViewsWithIds.put(R.id.common_recommended_celebrity_module_nick_name_tv, 2);
        sViewsWithIds.put(R.id.common_recommended_celebrity_module_organization_tv, 3);
        sViewsWithIds.put(R.id.common_recommended_celebrity_module_focus_status_tv, 4);
    }

    public CommonRecommendCelebrityModuleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4. A count lower than the highest index plus one would make the
        // reads below fail.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarIv = (ImageView) bindings[1];
        // The focus-status text is slot 4, the last mapped, although it is assigned second here.
        this.focusStatusTv = (TextView) bindings[4];
        this.nickNameTv = (TextView) bindings[2];
        this.organizationTv = (TextView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        // The tag was only needed to locate the card and is cleared once it is held.
        this.rootCard.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is declared to bind, so every variable id is refused.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one pending bit; requestRebind then schedules a pass that clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has run since the last invalidation.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is taken and reset under the lock; no view changes in this pass.
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonRecommendCelebrityModuleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root not tagged with this layout's marker, throwing with the actual tag.
        if ("layout/common_recommend_celebrity_module_item_0".equals(view.getTag())) {
            return new CommonRecommendCelebrityModuleItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
