/*
 * Binds a recommendation detail list screen with a root layout, a list view and an action button;
 * a click on the button asks the presenter to scroll to the top. executeBindings() reacts only to
 * bit 2, the full-refresh bit set by invalidateAll(), and attaches the shared listener.
 * setPresenter() marks bit 1, which no view depends on, because the presenter is read when the
 * button is clicked. Flag reads and writes share one lock on the binding.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.RecommendDetailContract.RecommendDetailPresenter;

public class RecommendDetailListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the list view is found by id, into slot 2. The root and the button come from layout
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private RecommendDetailPresenter presenter;
    private long mDirtyFlags = -1;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final Button actionBtn;
    @NonNull
    public final XRecyclerView detailListRv;
    @NonNull
    private final RelativeLayout rootLayout;

    static  {
        sViewsWithIds.put(R.id.recommend_list_recycler_view, 2);
    }

    public RecommendDetailListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionBtn = (Button) bindings[1];
        this.actionBtn.setTag(null);
        this.detailListRv = (XRecyclerView) bindings[2];
        setRootTag(root);
        // Created before invalidateAll() so the first pass has a listener to attach.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        // Assigning 2 drops any pending presenter bit, which no branch in executeBindings() tests.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, so a presenter change alone reports pending work even though the pass
     * changes nothing.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setPresenter(@Nullable RecommendDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Accepts only the presenter id and returns false for every other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RecommendDetailPresenter) variable);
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
        RecommendDetailPresenter presenter;
        synchronized (this) {
            // Read and cleared together under the lock, so a setter called during the pass marks
            // its bit again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        presenter = this.presenter;
        if ((dirtyFlags & 2) != 0) {
            this.actionBtn.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        RecommendDetailPresenter presenter = this.presenter;
        // A click before any presenter is set is dropped.
        if (presenter != null) {
            presenter.scrollToTop();
        }
    }

    /**
     * Guards against binding a view from another layout by checking its tag before construction.
     */
    @NonNull
    public static RecommendDetailListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_recommend_detail_list_0".equals(view.getTag())) {
            return new RecommendDetailListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
