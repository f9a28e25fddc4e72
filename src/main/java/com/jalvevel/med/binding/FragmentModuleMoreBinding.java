/*
 * Attaches one click callback with source id 1 to the more button and looks up the presenter only
 * when a click arrives. The constructor maps the three views, clears the tags on the two that were
 * found by tag, and calls invalidateAll, so the first binding pass attaches the listener.
 * setPresenter and setVariable only store a presenter and request a rebind; they install nothing
 * new.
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
import com.jalvevel.med.mainmenu.ModuleContract.ModulePresenter;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds the module-more layout: a root status layout, a more button that asks the presenter to
 * scroll back to the top, and a recycler view.
 */
public class FragmentModuleMoreBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button moreButton;
    @NonNull
    public final SynExceptionLayout statusView;
    private long mDirtyFlags = -1;
    @Nullable
    private ModulePresenter presenter;
    @NonNull
    public final XRecyclerView recyclerView;
    @Nullable
    private final View.OnClickListener mCallback;

    static {
        // The recycler view is the only view located by its resource id; it lands in slot 2 and
        // keeps its own tag.
        sViewsWithIds.put(R.id.module_more_rv, 2);
    }

    public FragmentModuleMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root status view, slot 1 the button and slot 2 the recycler view; the
        // casts below depend on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.moreButton = (Button) bindings[1];
        this.moreButton.setTag(null);
        this.statusView = (SynExceptionLayout) bindings[0];
        this.statusView.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets bit 2 alone and overwrites any pending presenter bit;
            // executeBindings acts only on bit 2.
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

    public void setPresenter(@Nullable ModulePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are notified with property id 72, the same id that setVariable accepts for the
        // presenter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((ModulePresenter) variable);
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
        synchronized (this) {
            // Taking a snapshot of the flags and resetting them under the lock keeps a concurrent
            // setter's bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ModulePresenter presenter = this.presenter;
        if ((dirtyFlags & 2) != 0) {
            this.moreButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ModulePresenter presenter = this.presenter;
        // When no presenter is stored, a tap on the button is ignored.
        if (presenter != null) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static FragmentModuleMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including none, throws with
        // the tag that was found.
        if ("layout/fragment_module_more_0".equals(view.getTag())) {
            return new FragmentModuleMoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
