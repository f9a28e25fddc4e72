/*
 * Binds the special-column fragment layout to its presenter. The constructor locates the button,
 * exception layout and list, then schedules a full pass in which executeBindings attaches one
 * click listener to the button. A click reaches _internalCallbackOnClick, which reads the
 * presenter field at that moment and asks it to scroll to the top. The list has no bound value; it
 * is found only so callers can reach it through its public field.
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
import com.jalvevel.med.mainmenu.SpecialColumnContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentSpecialColumnBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the list's view id to slot 2 of the array mapBindings returns; the exception layout
        // and button fill slots 0 and 1 and are not listed here.
        sViewsWithIds.put(R.id.special_column_rv, 2);
    }

    private long mDirtyFlags = -1L;

    @Nullable
    private SpecialColumnContract.SpecialColumnContractPresenter presenter;
    @Nullable
    private final View.OnClickListener clickListener;


    @NonNull
    public final Button actionButton;


    @NonNull
    public final SynExceptionLayout exceptionLayout;



    @NonNull
    public final XRecyclerView specialColumnList;


    public FragmentSpecialColumnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: exception layout in 0, button in 1, list in 2. The casts below fail
        // if the layout stops matching these positions.
        Object bindings[] = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.specialColumnList = (XRecyclerView) bindings[2];
        setRootTag(root);

        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because only one
        // view is clickable.
        this.clickListener = new OnClickListener(this, 1);
        // Runs after the listener field is assigned, so the full pass it schedules never attaches
        // a null listener.
        invalidateAll();
    }


    public void invalidateAll() {
        // 0x2 requests a full rebind, 0x1 marks a presenter change
        synchronized (this) {
            mDirtyFlags = 0x2L;
        } 
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. The constructor's invalidateAll() replaces the initial -1 with 0x2,
            // so this holds until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Records bit 0x1 and schedules a pass, but executeBindings acts only on 0x2, so a new
     * presenter changes no view; clicks still reach it because the handler reads the field when it
     * fires.
     */
    public void setPresenter(@Nullable SpecialColumnContract.SpecialColumnContractPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SpecialColumnContract.SpecialColumnContractPresenter) variable);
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
        // Copying and clearing under the lock means a bit set by another thread during this pass
        // is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SpecialColumnContract.SpecialColumnContractPresenter presenter = this.presenter;
        // Only a full invalidation reattaches the listener; the same listener object from the
        // constructor is reused every time.
        if ((dirtyFlags & 0x2L) != 0) {
                        this.actionButton.setOnClickListener(clickListener);
        }
    }

    // Called by the generated click listener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SpecialColumnContract.SpecialColumnContractPresenter presenter = this.presenter;
        // A click that arrives before setPresenter, or after it was given null, is dropped.
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.scrollToTop();
        }
    }


    @NonNull
    public static FragmentSpecialColumnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout before the constructor casts any of its
        // children.
        if (!"layout/fragment_special_column_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpecialColumnBinding(bindingComponent, view);
    }

}
