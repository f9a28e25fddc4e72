/*
 * Binds a recommendation list screen whose only bound behaviour is an action button that, when
 * clicked, asks the presenter to scroll to the top. setPresenter() marks bit 1 and invalidateAll()
 * marks bit 2. executeBindings() acts only on bit 2 and attaches the shared listener once per full
 * refresh. The presenter is read at click time, so replacing it takes effect without a rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.RecommendListContract.RecommendListPresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class RdBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The list view is found by id into slot 2. Slots 0 and 1 come from layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private RecommendListPresenter presenter;
    private long mDirtyFlags = -1;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final SynExceptionLayout synExceptionLayout;
    @NonNull
    public final Button actionBtn;
    @NonNull
    public final XRecyclerView recommendListRv;

    static  {
        sViewsWithIds.put(R.id.recommend_list_rv, 2);
    }

    public RdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.synExceptionLayout = (SynExceptionLayout) bindings[0];
        this.synExceptionLayout.setTag(null);
        this.actionBtn = (Button) bindings[1];
        this.actionBtn.setTag(null);
        this.recommendListRv = (XRecyclerView) bindings[2];
        setRootTag(root);
        // Must exist before invalidateAll() queues the pass that attaches it.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped. Bit 1 drives no view, so
            // nothing is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setPresenter(@Nullable RecommendListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Only the presenter id is accepted. Any other id returns false, so the caller can tell the
     * variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RecommendListPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    // Applies the pending changes marked in the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecommendListPresenter presenter = this.presenter;
        // Bit 1 alone leaves the button as it is, because the listener reads the presenter when
        // clicked.
        if ((dirtyFlags & 2) != 0) {
            this.actionBtn.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        RecommendListPresenter presenter = this.presenter;
        // A click that arrives before a presenter is set is ignored.
        if (presenter != null) {
            presenter.scrollToTop();
        }
    }

    /**
     * Throws unless the view carries this layout's tag, so a view of another layout is never bound
     * here.
     */
    @NonNull
    public static RdBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_rd_0".equals(view.getTag())) {
            return new RdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
