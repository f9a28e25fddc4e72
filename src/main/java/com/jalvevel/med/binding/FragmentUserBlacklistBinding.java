/*
 * Binds the blacklist screen. The constructor maps four views, creates one click listener and
 * schedules a full pass that attaches that listener to the clear button. Clicks reach
 * _internalCallbackOnClick, which asks the presenter to scroll to the top when one is set.
 * setPresenter and setVariable with id 72 record a change and schedule a pass, but the pass acts
 * only on a full invalidation.
 */
package com.jalvevel.med.binding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.privacy.BlacklistContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentUserBlacklistBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Divider and list are found by id into slots 2 and 3; slots 0 and 1 hold the root
        // exception layout and the clear button.
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(R.id.my_user_blacklist_rv, 3);
    }

    private long mDirtyFlags = -1L;

    @Nullable
    private BlacklistContract.BlacklistPresenter presenter;
    @Nullable
    private final View.OnClickListener clickListener;


    @NonNull
    public final SynExceptionLayout exceptionLayout;


    @NonNull
    public final View dividerView;


    @NonNull
    public final Button clearButton;


    @NonNull
    public final XRecyclerView blacklistList;


    public FragmentUserBlacklistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots in total; the casts below rely on the layout keeping these positions.
        Object bindings[] = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.clearButton = (Button) bindings[1];
        this.clearButton.setTag(null);
        this.blacklistList = (XRecyclerView) bindings[3];
        setRootTag(root);

        // Source id 1 is ignored by the handler because only one view is clickable.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, the only one executeBindings acts on.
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


    public void setPresenter(@Nullable BlacklistContract.BlacklistPresenter Presenter) {
        this.presenter = Presenter;
        // Bit 0x1 is recorded, but executeBindings changes nothing for it; the click handler reads
        // the new presenter directly.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 72 returns false so the caller can tell the variable was not taken.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((BlacklistContract.BlacklistPresenter) variable);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BlacklistContract.BlacklistPresenter presenter = this.presenter;
        // The listener is attached only on a full rebind, and the same object is reused on every
        // pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clearButton.setOnClickListener(clickListener);
        }
    }

    // Called by the generated click listener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BlacklistContract.BlacklistPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // The click is dropped while no presenter is set.
        if (presenterJavaLangObjectNull) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static FragmentUserBlacklistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws before the constructor's casts if the root tag names another layout.
        if (!"layout/fragment_user_blacklist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBlacklistBinding(bindingComponent, view);
    }

}
