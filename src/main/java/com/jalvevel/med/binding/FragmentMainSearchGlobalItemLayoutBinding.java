/*
 * Binds one hot-search tag item: a constraint root holds a single text view that shows the tag
 * name of a HotSearchResDto. Tapping that view passes the same name to the presenter's
 * showSearchResultPage(). The constructor resolves both views and then calls invalidateAll(), so
 * the first executeBindings() pass attaches the click listener and writes the text. Both the click
 * handler and executeBindings() read the presenter and hotSearch fields when they run.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.MainSearchContract;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;

public class FragmentMainSearchGlobalItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @Nullable
    private MainSearchContract.MainSearchPresenter presenter;
    @Nullable
    private HotSearchResDto hotSearch;



    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tagNameView;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x2: hotSearch, 0x4: initial bind
    private long dirtyFlags = -1L;



    public FragmentMainSearchGlobalItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With viewsWithIds null, both views are found by their binding tags: index 0 is the root
        // and index 1 is the tag name view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagNameView = (TextView) bindings[1];
        this.tagNameView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // Replaces the -1 start value with 4, the initial-bind bit, so the first pass both
        // attaches the listener and sets the text.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here, so any id returns false and leaves both fields as they
        // are.
        return false;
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
                // The copy and the reset happen under one lock, so a bit set after this point is
                // kept for the next pass instead of being lost.
                dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
           }

        final MainSearchContract.MainSearchPresenter presenter = this.presenter;
        String hotSearchTagName = null;

        final HotSearchResDto hotSearch = this.hotSearch;
        // Mask 0x6 covers the hotSearch bit and the initial bit. Example: a first pass with flags
        // 4 reads the tag name, and a null hotSearch leaves hotSearchTagName null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (hotSearch != null) {
                hotSearchTagName = hotSearch.getTagName();
            }



        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on the initial-bind pass, so a later pass with flags 2
            // keeps the listener already set.
            this.tagNameView.setOnClickListener(this.clickListener);

        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the same 0x6 mask as the read above, so the text is written on the first pass
            // even when hotSearch is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameView, hotSearchTagName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {
       // Both fields must be non-null for the call to run; otherwise the tap is ignored. The flag
       // is not checked because only listener id 1 is created.
       final boolean presenterJavaLangObjectNull = ((presenter) == (null));
       final boolean hotSearchJavaLangObjectNull = ((hotSearch) == (null));


       if ((presenterJavaLangObjectNull)==false) {
           if ((hotSearchJavaLangObjectNull)==false) {
               presenter.showSearchResultPage(hotSearch.getTagName());

            }
        }
    }

    @NonNull
    public static FragmentMainSearchGlobalItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root without exactly this layout tag, including one with no tag, throws before a
        // binding is created.
        if (!"layout/fragment_main_search_global_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainSearchGlobalItemLayoutBinding(bindingComponent, view);
    }


}
