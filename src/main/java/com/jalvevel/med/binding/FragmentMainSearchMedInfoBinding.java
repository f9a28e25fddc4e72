/*
 * Binds a search tab for medical info made of an exception layout as root, a button and a recycler
 * view. Tapping the button calls the presenter's scrollToTop(). The presenter comes in through
 * setPresenter() or setVariable() id 72 and is stored in a field that the click handler reads when
 * the button is tapped. executeBindings() has one job: on the initial-bind pass it puts the shared
 * click listener on the button.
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

public class FragmentMainSearchMedInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @Nullable
    private MainSearchContract.MainSearchPresenter presenter;


    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final Button medInfoButton;

    @NonNull
    public final XRecyclerView medInfoRecyclerView;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x1: presenter, 0x2: initial bind
    private long dirtyFlags = -1L;



    static {
        // The recycler view is located by its resource id at index 2, while indices 0 and 1, the
        // root and the button, come from binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.search_med_info_rv, 2);
    }

    public FragmentMainSearchMedInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =  mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.medInfoButton = (Button) bindings[1];
        this.medInfoButton.setTag(null);

        this.medInfoRecyclerView = (XRecyclerView) bindings[2];

        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // Leaves the flags at 2, the initial bit, so the first executeBindings() run attaches the
        // button listener.
        invalidateAll();
    }

    @NonNull
    public static FragmentMainSearchMedInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout name throws, and the message includes the tag
        // found.
        if (!"layout/fragment_main_search_med_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainSearchMedInfoBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            // A non-null value of the wrong type fails with ClassCastException at this cast.
            setPresenter((MainSearchContract.MainSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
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
            // The presenter bit is not read by executeBindings(), so this rebind does no view
            // work; the stored field is what the next tap uses.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
        // Reading and clearing under one lock means no concurrent setter's bit is lost between the
        // two steps.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
        }
        final MainSearchContract.MainSearchPresenter presenter = this.presenter;



        // Only the initial bit 0x2 reaches this branch. A presenter-only pass with flags 1 skips
        // it, because 1 & 2 is zero.
        if ((dirtyFlags & 0x2L) != 0) {
           this.medInfoButton.setOnClickListener(this.clickListener);

        }
    }
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {
        // A missing presenter turns the tap into a no-op. The listener id is not checked because
        // only id 1 is ever created.
        final boolean presenterJavaLangObjectNull = ((presenter) == (null));


        if ((presenterJavaLangObjectNull)==false) {
            presenter.scrollToTop();

        }

    }


}
