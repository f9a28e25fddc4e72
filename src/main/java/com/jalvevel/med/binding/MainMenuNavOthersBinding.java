/*
 * Binds the others-tab layout. The constructor collects the root exception layout, a retry button
 * and an XRecyclerView, and setPresenter stores an OthersContractPresenter. executeBindings
 * attaches one click listener to the retry button. A press reaches _internalCallbackOnClick, which
 * calls the presenter's scrollToTop when a presenter has been set.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.OthersContract.OthersContractPresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class MainMenuNavOthersBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final XRecyclerView recyclerView;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bit 1 stands for a new presenter and bit 2 for a full rebind; only bit 2 leads to work in
     * executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private OthersContractPresenter mPresenter;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is filled by id lookup of the recycler view; the tagged root and button take
        // slots 0 and 1.
        sViewsWithIds.put(R.id.main_menu_nav_others_rv, 2);
    }

    public MainMenuNavOthersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots, matching the three views read below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.retryButton = (Button) bindings[1];
        this.retryButton.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        this.mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Leaves only bit 2 set, the one executeBindings checks before wiring the retry
            // listener.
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

    /**
     * Setting bit 1 redraws nothing (1 & 2 == 0). The stored presenter is used at the next button
     * press.
     */
    public void setPresenter(@Nullable OthersContractPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((OthersContractPresenter) variable);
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
        long dirtyFlags;
        // Taking the bits and zeroing them under the lock means a setter that races this pass
        // keeps its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OthersContractPresenter presenter = this.mPresenter;
        if ((dirtyFlags & 2) != 0) {
            this.retryButton.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        // Looked up at press time; with no presenter the press does nothing.
        OthersContractPresenter presenter = this.mPresenter;
        if (presenter != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static MainMenuNavOthersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_main_menu_nav_others_0".equals(view.getTag())) {
            return new MainMenuNavOthersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
