package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainSearchContract;
import com.jalvevel.med.view.SynExceptionLayout;
import com.jalvevel.med.view.TagFlowLayout;

/**
 * Binds the global search history layout. Clicks on its two text views reach the presenter through
 * _internalCallbackOnClick(int, View), where the listener id picks the action.
 */
public class FragmentMainSearchGlobalHistoryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @Nullable
    private String keyword;
    @Nullable
    private MainSearchContract.MainSearchPresenter presenter;


    @NonNull
    public final SynExceptionLayout synExceptionLayout;
    @NonNull
    private final TextView clearHistoryView;
    @NonNull
    private final TextView hotSearchView;
    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final RecyclerView historyRecyclerView;
    @NonNull
    public final TagFlowLayout hotSearchTagLayout;


    @Nullable
    private final android.view.View.OnClickListener clearClickListener;
    @Nullable
    private final android.view.View.OnClickListener hotClickListener;

    // 0x1: presenter, 0x4: initial bind
    private long dirtyFlags = -1L;

    static {
        // These views are found by id and land in the given slots: tag layout 3, history layout 4,
        // history list 5. The casts of bindings[3..5] below must stay in step with this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tag_layout, 3);
        viewsWithIds.put(R.id.search_history_layout, 4);
        viewsWithIds.put(R.id.search_history_rv, 5);
    }
    public FragmentMainSearchGlobalHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 6 slots, one for each index 0..5 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.synExceptionLayout = (SynExceptionLayout) bindings[0];
        this.synExceptionLayout.setTag(null);
        this.clearHistoryView = (TextView) bindings[1];
        this.clearHistoryView.setTag(null);
        this.hotSearchView = (TextView) bindings[2];
        this.hotSearchView.setTag(null);
        this.historyLayout = (LinearLayout) bindings[4];
        this.historyRecyclerView = (RecyclerView) bindings[5];
        this.hotSearchTagLayout = (TagFlowLayout) bindings[3];

        setRootTag(root);
        // listeners
        clearClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        hotClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);

        // Overwrites the -1 start value with 4, so the first executeBindings() pass attaches both click
        // listeners.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. executeBindings() resets the flags to zero.
            return dirtyFlags != 0;
        }
    }



    public void setPresenter(@Nullable MainSearchContract.MainSearchPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // executeBindings() never tests bit 0x1. The click handler reads the presenter field when clicked,
            // so a new presenter is used from the next click on.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setKeyword(@Nullable String keyword) {
        // Only stores the value. No dirty bit is set, and executeBindings() does not read it.
        this.keyword = keyword;
    }






    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
         // Flags are copied and cleared under the lock. A setter that runs during this pass sets
         // its bit for the next pass, so the bit is not lost.
         dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
         }
        final MainSearchContract.MainSearchPresenter presenter = this.presenter;
       // Bit 0x4 is set only by markAllDirty, so listeners are attached once per full rebind.
       if ((dirtyFlags & 0x4L) != 0) {
           this.clearHistoryView.setOnClickListener(this.clearClickListener);
            this.hotSearchView.setOnClickListener(this.hotClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {
       switch (flag) {
           case 1:
                {
                   // Case 1 is the listener on clearHistoryView and calls refreshHotSearch(). A null
                   // presenter makes the click do nothing.
                   final boolean presenterJavaLangObjectNull = ((presenter) == (null));

                   if ((presenterJavaLangObjectNull)==false) {
                       presenter.refreshHotSearch();
                   }
                    break;
                }
           case 2:
               {
                    // Case 2 is the listener on hotSearchView and calls showDeleteHint(). A null
                    // presenter makes the click do nothing.
                    final boolean presenterJavaLangObjectNull = ((presenter) == (null));

                    if ((presenterJavaLangObjectNull)==false) {
                       presenter.showDeleteHint();
                   }
                   break;
               }
       }

    }


    @NonNull
    public static FragmentMainSearchGlobalHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not this layout's marker, for example a root inflated from
        // another layout.
        if (!"layout/fragment_main_search_global_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainSearchGlobalHistoryBinding(bindingComponent, view);
    }
}
