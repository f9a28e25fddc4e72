/*
 * Holds the views of a purchased-items screen and sends a tap on its one button to the presenter's
 * scrollToTop(). The constructor maps a four-slot view array, creates a single listener and calls
 * invalidateAll(). That sets 0x2, which lets executeBindings() attach the listener to the button.
 * The presenter is set through setPurchasedCallback(...) or setVariable(...) with id 72, and is
 * read only when the button is tapped.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.purchased.PurchasedContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentUserPurchasedBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts bindingSettings = null;
    
    /**
     * Slots 2 and 3 hold the divider and the list. Slots 0 and 1 are the root and the button.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(R.id.my_user_purchased_rv, 3);
    }
    
    /**
     * All bits are set until the first executeBindings(). 0x1 marks a new presenter and 0x2 a full
     * rebind.
     */
    private long dirtyFlags = -1L;
    public final View dividerView;
    public final Button actionButton;
    public final SynExceptionLayout exceptionLayout;
    public final XRecyclerView purchasedRecyclerView;

    public FragmentUserPurchasedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root in 0, the button in 1, and the two listed ids in 2 and 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, bindingSettings, sViewsWithIds);
        this.dividerView = (View)bindings[2];
        this.actionButton = (Button)bindings[1];
        this.actionButton.setTag(null);
        // Slot 0 is the root view, which here is the SynExceptionLayout itself.
        this.exceptionLayout = (SynExceptionLayout)bindings[0];
        this.exceptionLayout.setTag(null);
        // The recycler view is captured as a public field; executeBindings() never touches it.
        this.purchasedRecyclerView = (XRecyclerView)bindings[3];
        setRootTag(root);
        // This is the only listener, so _internalCallbackOnClick(int, View) ignores its id. Adding a second listener
        // would need a switch on sourceId there.
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites a pending 0x1 bit. executeBindings() only tests 0x2, so no
                // update is skipped.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings() clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is accepted; a tap on the button then does nothing.
     */
    public void setPurchasedCallback(@Nullable PurchasedContract.PurchasedPresenter PurchasedCallback) {
        this.mPurchasedCallback = PurchasedCallback;
        synchronized(this) {
            // executeBindings() ignores 0x1. The click handler reads mPurchasedCallback itself, so a new
            // presenter works on the next click.
            dirtyFlags |= 0x1L;
        }
        // binding id of the callback variable
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 72. A wrong value type for 72 throws
        // ClassCastException.
        boolean variableSet = true;
        if (72 == variableId) {
            setPurchasedCallback((PurchasedContract.PurchasedPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 in the super call), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically so concurrent setter bits land in the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchasedContract.PurchasedPresenter purchasedCallback = mPurchasedCallback;
        // The listener is attached only on a full rebind; it looks the presenter up when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.actionButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the field at tap time, so the presenter set most recently is the one used.
        PurchasedContract.PurchasedPresenter purchasedCallback = mPurchasedCallback;
        boolean purchasedCallbackJavaLangObjectNull = (purchasedCallback) != (null);
        if (purchasedCallbackJavaLangObjectNull) {
            purchasedCallback.scrollToTop();
        }
    }

    @Nullable
    private final View.OnClickListener mCallback2;

    @NonNull
    public static FragmentUserPurchasedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Only a view tagged with this layout's marker string is accepted. Otherwise a
        // RuntimeException names the tag found.
        if ("layout/fragment_user_purchased_0".equals(view.getTag())) {
            return new FragmentUserPurchasedBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    @Nullable
    private PurchasedContract.PurchasedPresenter mPurchasedCallback;
}
