/*
 * Binds a list screen made of a SynExceptionLayout root, retryButton and an XRecyclerView, and
 * sends one click action to a RewardListContract.Presenter. No data is bound into any view.
 * executeBindings only attaches the click listener when bit 0x2 is set, and the constructor sets
 * that bit through invalidateAll.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.information.RewardListContract;

/**
 * Binds the reward list screen. The only wired action is the back-to-top button, which calls the
 * presenter's onBackToTopClick.
 */
public class InformationRewardListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the recycler view, at index 2, is found by id, and it keeps its tag. The root and
        // retryButton have their binding tags cleared.
        sViewsWithIds.put(R.id.user_focus_rv, 2);
    }
    // views
    @NonNull
    public final com.jalvevel.med.view.SynExceptionLayout exceptionLayout;
    @NonNull
    public final android.widget.Button retryButton;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView listRecyclerView;
    // variables
    @Nullable
    private RewardListContract.Presenter mListener;
    // pending rebind bits: 0x1 listener, 0x2 click listeners
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public InformationRewardListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.exceptionLayout = (com.jalvevel.med.view.SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.retryButton = (android.widget.Button) bindings[1];
        this.retryButton.setTag(null);
        this.listRecyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests, so overwriting instead of OR-ing
            // loses nothing that bit 0x1 was holding.
            mDirtyFlags = 0x2L;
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

    public void setListener(@Nullable RewardListContract.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 misses the 0x2 check in executeBindings, so a new listener changes no view. The
        // click handler reads mListener when the button is pressed, so a later setListener still
        // takes effect.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((RewardListContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a setter that runs during
            // the pass marks them again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        RewardListContract.Presenter listener = mListener;

        // Example: the constructor leaves 0x2, so the first pass attaches mCallback3. A later
        // setListener leaves 0x1, and 0x1 & 0x2 = 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(mCallback3);
        }
    }

    // callback impls; there is only one callback, so the source id is not checked
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        RewardListContract.Presenter listener = mListener;
        // A click that arrives before any listener is set does nothing.
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onBackToTopClick();
        }
    }

    @NonNull
    public static InformationRewardListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's binding tag string, or a root with no tag,
        // throws RuntimeException.
        if (!"layout/fragment_information_reward_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationRewardListBinding(bindingComponent, view);
    }
}
