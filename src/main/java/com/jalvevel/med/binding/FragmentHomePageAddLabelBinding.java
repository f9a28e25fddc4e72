/*
 * Binds a label editing layout: a SynExceptionLayout root holding a clickable LinearLayout and
 * TextView, two RecyclerViews and two more TextViews, with a nullable presenter as the only
 * variable. Two click listeners share one callback method and differ only by id, and
 * _internalCallbackOnClick switches on that id to call onCompleteClick() or onSubmitClick(view).
 * Both listeners are attached in the first executeBindings() pass, after invalidateAll() sets bit
 * 2. setPresenter sets only bit 1 and relies on clicks reading the presenter when they happen.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMenuTagContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentHomePageAddLabelBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final SynExceptionLayout exceptionLayout;

    @NonNull
    public final RecyclerView addedLabelsRv;

    @NonNull
    public final RecyclerView toBeAddedLabelsRv;

    @NonNull
    public final TextView myNavigatorTv;

    @Nullable
    private final View.OnClickListener moreClickListener;

    @Nullable
    private final View.OnClickListener navigatorClickListener;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView myRecommendTv;

    @Nullable
    private MainMenuTagContract.TagPresenter mPresenter;

    @NonNull
    private final LinearLayout moreLayout;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id and go into slots 3 to 6; slots 0 to 2 come from
        // binding tags and are the ones whose tags get cleared in the constructor.
        sViewsWithIds.put(R.id.my_navigator_tv, 3);
        sViewsWithIds.put(R.id.home_page_label_added_rv, 4);
        sViewsWithIds.put(R.id.my_recommend_tv, 5);
        sViewsWithIds.put(R.id.home_page_label_to_be_added_rv, 6);
    }

    public FragmentHomePageAddLabelBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        // A slot count of 7 covers indices 0 through 6, which the casts below use.
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        exceptionLayout = (SynExceptionLayout) bindings[0];
        exceptionLayout.setTag(null);
        addedLabelsRv = (RecyclerView) bindings[4];
        toBeAddedLabelsRv = (RecyclerView) bindings[6];
        myNavigatorTv = (TextView) bindings[2];
        myNavigatorTv.setTag(null);
        moreLayout = (LinearLayout) bindings[1];
        moreLayout.setTag(null);
        // Slot 3 is the view with id my_navigator_tv and is exposed as tvLabel; myNavigatorTv is
        // the tagged view in slot 2, and it is the one that receives a click listener.
        this.tvLabel = (TextView) bindings[3];
        this.myRecommendTv = (TextView) bindings[5];
        setRootTag(view);
        // Ids 1 and 2 pick the branch in _internalCallbackOnClick(int, View): 1 for moreLayout, 2 for myNavigatorTv. They
        // must stay distinct or one click would run the other's action.
        moreClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        navigatorClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only flags bit 1. Since executeBindings() acts on bit 2 alone, the listeners are not
     * reattached, and each click picks up whatever presenter is current.
     */
    public void setPresenter(@Nullable MainMenuTagContract.TagPresenter presenter) {
        mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 is the only accepted variable; anything else returns false and changes no state.
        if (72 == variableId) {
            setPresenter((MainMenuTagContract.TagPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int i, Object var, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Reading and zeroing the flags together keeps any bit set by a concurrent setPresenter()
        // for the next pass.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MainMenuTagContract.TagPresenter presenter = mPresenter;

        // Example: right after construction j is 2, so both views get their listeners; a later
        // pass with j equal to 1 skips this block.
        if ((j & 2) != 0) {
            myNavigatorTv.setOnClickListener(navigatorClickListener);
            moreLayout.setOnClickListener(moreClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // An id other than 1 or 2 falls through the switch and does nothing, and each case does
        // nothing while the presenter is null.
        switch (i) {
            case 1: {
                MainMenuTagContract.TagPresenter presenter = mPresenter;

                boolean flag = presenter != null;

                if (flag) {
                    presenter.onCompleteClick();
                }
                break;
            }
            case 2: {
                MainMenuTagContract.TagPresenter presenter = mPresenter;

                boolean flag = presenter != null;

                if (flag) {
                    // Unlike case 1, this case passes the clicked view on to the presenter.
                    presenter.onSubmitClick(view);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentHomePageAddLabelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // A wrong or null tag throws before any binding is built.
        if (!"layout/fragment_home_page_add_label_0".equals(tag)) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(tag).toString());
        }
        return new FragmentHomePageAddLabelBinding(component, view);
    }
}
