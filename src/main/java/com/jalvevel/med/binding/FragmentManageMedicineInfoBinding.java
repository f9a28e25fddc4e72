/*
 * Binds a layout whose root is a SynExceptionLayout holding a clickable LinearLayout and an
 * XRecyclerView, and sends clicks on the LinearLayout to the presenter's onClickView. The
 * constructor maps the views, creates one click callback with source id 1 and calls invalidateAll,
 * so the first executeBindings pass attaches that callback. The presenter is read only when a
 * click arrives, so setting or replacing it never requires attaching a new listener.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.live.UserLiveContract.UserLivePresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentManageMedicineInfoBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SynExceptionLayout statusLayout;
    private long mDirtyFlags = -1;
    @Nullable
    private UserLivePresenter presenter;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final LinearLayout manageLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    static {
        // Only the recycler view is found by its resource id, and it goes into slot 2 of the
        // mapped array; slots 0 and 1 are found through binding tags in the layout.
        sViewsWithIds.put(R.id.my_user_live_manage_rv, 2);
    }

    public FragmentManageMedicineInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a three-slot array from the view tree; the casts below rely on slot 0
        // being the status layout, slot 1 the manage layout and slot 2 the recycler view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.statusLayout = (SynExceptionLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        this.manageLayout = (LinearLayout) bindings[1];
        this.manageLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    public void setPresenter(@Nullable UserLivePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the only variable id this binding accepts; any other id returns false, which tells
        // the caller that the variable was not set here.
        if (72 == variableId) {
            setPresenter((UserLivePresenter) variable);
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
            // The flags are read and zeroed under one lock, so a bit set by a setter during this
            // pass is kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserLivePresenter presenter = this.presenter;
        if ((dirtyFlags & 2) != 0) {
            this.manageLayout.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UserLivePresenter presenter = this.presenter;
        // A click before a presenter is set, or after it is set to null, does nothing.
        if (presenter != null) {
            presenter.onClickView(callbackArg_0);
        }
    }

    @NonNull
    public static FragmentManageMedicineInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_manage_medicine_info_0".equals(view.getTag())) {
            return new FragmentManageMedicineInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
