/*
 * Binds one search-history row: a linear root holds a text view that shows a keyword string.
 * Tapping the row passes that keyword to the presenter's showSearchResultPage(). setPresenter()
 * and setKeyword() are reached directly or through setVariable() ids 72 and 22. Each stores its
 * value, sets its dirty bit and requests a rebind. executeBindings() then takes and clears the
 * bits and updates only the parts those bits cover, while the click handler reads both fields at
 * tap time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.MainSearchContract;

public class FragmentMainSearchHistoryItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @Nullable
    private MainSearchContract.MainSearchPresenter presenter;

    @Nullable
    private String keyword;


    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView keywordView;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x1: presenter, 0x2: keyword, 0x4: initial bind
    private long dirtyFlags = -1L;



    static {
        includes = null;
        viewsWithIds = null;
    }


    public FragmentMainSearchHistoryItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 2 with no id map means index 0 is the row root and index 1 is the keyword
        // view, and both are found by binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keywordView = (TextView) bindings[1];
        this.keywordView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // Sets the flags to 4 so that the first pass attaches the row listener and writes the
        // keyword.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            // A value of another type throws ClassCastException here instead of making the method
            // return false.
            setPresenter((MainSearchContract.MainSearchPresenter) variable);
        }
        else if (22 == variableId) {
            setKeyword((String) variable);
        }
        else {
            // Any other id is reported as not handled rather than failing.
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
            return dirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
           synchronized(this) {
               // The snapshot and the reset are atomic, so a setter that runs during a pass marks
               // its bit for the following pass.
               dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
        }

          final MainSearchContract.MainSearchPresenter presenter = this.presenter;
            final String keyword = this.keyword;
         // The presenter bit 0x1 falls in neither mask, so a presenter change does no view work;
         // the click handler picks up the new presenter on the next tap.
         if ((dirtyFlags & 0x4L) != 0) {
               this.rootLayout.setOnClickListener(this.clickListener);

        }
         // Example: setKeyword("flu") leaves flags at 0x2. Since 0x2 & 0x6 is nonzero, the text
         // updates, and since 0x2 & 0x4 is zero, the listener is not set again.
         if ((dirtyFlags & 0x6L) != 0) {
             android.databinding.adapters.TextViewBindingAdapter.setText(this.keywordView, keyword);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {
    // Only the presenter is checked, so a null keyword is passed on to showSearchResultPage() as
    // it is.
    final boolean presenterJavaLangObjectNull = ((presenter) == (null));


         if ((presenterJavaLangObjectNull)==false) {
            presenter.showSearchResultPage(keyword);

        }

    }


    @NonNull
    public static FragmentMainSearchHistoryItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, or a RuntimeException is thrown with the tag
        // it did carry.
        if (!"layout/fragment_main_search_history_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainSearchHistoryItemLayoutBinding(bindingComponent, view);
    }



    public void setPresenter(@Nullable MainSearchContract.MainSearchPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property 22 is announced to observers before the rebind is scheduled, matching the id
        // that setVariable() routes here.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
