/*
 * Binds a search-results page made of an exception layout as root, a button and a recycler view.
 * Tapping the button asks the presenter to scroll to the top. The presenter arrives through
 * setPresenter() or setVariable() id 72 and is kept in a field that is read only at click time.
 * executeBindings() does view work only on the initial-bind pass, where it attaches the button
 * listener.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainSearchContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentMainSearchLiveBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @Nullable
    private MainSearchContract.MainSearchPresenter presenter;



    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final Button liveButton;

    @NonNull
    public final XRecyclerView liveRecyclerView;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x1: presenter, 0x2: initial bind
    private long dirtyFlags = -1L;


    static {
        // Only the recycler view is found by resource id, at index 2. The root at index 0 and the
        // button at index 1 are found by binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.search_live_rv, 2);
    }




    public FragmentMainSearchLiveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.liveButton = (Button) bindings[1];
        this.liveButton.setTag(null);

        this.liveRecyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // Sets the flags to 2, this class's initial-bind bit, so the first pass attaches the
        // button listener.
        invalidateAll();
    }

    @NonNull
    public static FragmentMainSearchLiveBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root without exactly this layout tag, even an untagged one, throws before a binding
        // is built.
        if (!"layout/fragment_main_search_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainSearchLiveBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            // Any value that is not this presenter type throws ClassCastException instead of
            // returning false.
            setPresenter((MainSearchContract.MainSearchPresenter) variable);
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

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable MainSearchContract.MainSearchPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings(), so the rebind that follows changes no
            // view, and the new presenter is used from the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
        // Taking and zeroing the flags under the lock keeps a bit set concurrently for the next
        // pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
        }
        final MainSearchContract.MainSearchPresenter presenter = this.presenter;

        // Example: after setPresenter() alone the flags are 1, and 1 & 2 is zero, so the listener
        // is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
           this.liveButton.setOnClickListener(this.clickListener);

        }
    }
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {
        // The field is read at tap time, and a null presenter makes the tap do nothing. The flag
        // is ignored because id 1 is the only listener.
        final boolean presenterJavaLangObjectNull = ((presenter) == (null));


        if ((presenterJavaLangObjectNull)==false) {
            presenter.scrollToTop();

        }

    }


}
