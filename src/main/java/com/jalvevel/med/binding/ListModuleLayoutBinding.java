/*
 * Binds the frame of a list module card. The card holds a name header, a view-all hint and icon, a
 * recycler view, a divider and an exchange row with its icon and name. The constructor maps eight
 * ids into slots 1 to 8 of a nine-slot array, and slot 0 holds the card. The binding carries no
 * variables or observable fields, so the dirty-flag cycle only runs one pass that writes nothing.
 * bind checks the root tag first and throws on any other layout.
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

public class ListModuleLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Declared as plain View, so the cast from the mapped array cannot fail, whatever widget class
     * the divider uses.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout exchangeLayout;
    @NonNull
    public final TextView exchangeNameTv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView viewAllHintTv;
    @NonNull
    public final ImageView viewAllIv;
    @NonNull
    public final ImageView exchangeIv;
    @NonNull
    private final CardView rootCard;

    private long mDirtyFlags = -1L;

    static {
        // The exchange icon's id, unlike the others, has no module prefix. It still takes slot 7
        // in the table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_list_module_type_one_name_tv, 1);
        sViewsWithIds.put(R.id.common_list_module_type_one_view_all_hint_tv, 2);
        sViewsWithIds.put(R.id.common_list_module_type_one_view_all_iv, 3);
        sViewsWithIds.put(R.id.common_list_module_rv, 4);
        sViewsWithIds.put(R.id.common_list_module_divider_view, 5);
        sViewsWithIds.put(R.id.common_list_module_exchange_layout, 6);
        sViewsWithIds.put(R.id.exchange_iv, 7);
        sViewsWithIds.put(R.id.common_list_module_exchange_name_tv, 8);
    }

    public ListModuleLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is nine, one more than the highest slot 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.dividerView = (View) bindings[5];
        this.exchangeLayout = (LinearLayout) bindings[6];
        this.exchangeNameTv = (TextView) bindings[8];
        this.recyclerView = (RecyclerView) bindings[4];
        this.nameTv = (TextView) bindings[1];
        this.viewAllHintTv = (TextView) bindings[2];
        this.viewAllIv = (ImageView) bindings[3];
        this.exchangeIv = (ImageView) bindings[7];
        this.rootCard = (CardView) bindings[0];
        // Clears the layout tag on the card after mapping.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A one-bit mask requests a pass. executeBindings later sets it back to 0.
            mDirtyFlags = 1;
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
        // No fields are observed, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ListModuleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast on a null or foreign tag, with the tag text in the message.
        if (!"layout/common_list_module_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListModuleLayoutBinding(bindingComponent, view);
    }
}
