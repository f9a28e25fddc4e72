/*
 * Ties the collection screen's tabs and scroll button to a presenter in both directions. Clicks go
 * out: the four listeners created in the constructor are attached during a full rebind, and each
 * one routes by source id to a presenter method. Checked states come back in: every pass reads
 * isLiveTabChecked, isInformationTabChecked and isCourseTabChecked and writes them to the radios.
 * setPresenter sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings attaches listeners
 * only for 0x2 but rewrites the checked states for either bit.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.collection.UserCollectionContract;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds fragment_user_collection: three tab radios and a back-to-top button, each with its own listener
 * id. Each tab's checked state is taken from the presenter.
 */
public class FragmentUserCollectionBinding extends ViewDataBinding implements OnClickListener.Listener {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four views found by id fill slots 5 to 8; slots 0 to 4 (root, three radios, back-to-top)
        // are the ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.radio_group, 5);
        sViewsWithIds.put(R.id.divider_view, 6);
        sViewsWithIds.put(R.id.collect_error_layout, 7);
        sViewsWithIds.put(R.id.my_user_collection_rv, 8);
    }


    /**
     * Bits: 0x1 presenter change, 0x2 full rebind; -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private UserCollectionContract.UserCollectionPresenter presenter;
    /**
     * All four listeners are built once with distinct source ids and reused on every full pass.
     */
    @Nullable
    private final View.OnClickListener firstTabListener;
    @Nullable
    private final View.OnClickListener secondTabListener;
    @Nullable
    private final View.OnClickListener thirdTabListener;
    @Nullable
    private final View.OnClickListener backToTopListener;


    @NonNull
    public final SynExceptionLayout exceptionLayout;


    @NonNull
    public final View dividerView;


    @NonNull
    public final Button backToTopButton;


    @NonNull
    private final RelativeLayout rootLayout;


    @NonNull
    public final RadioButton secondTabRadio;


    @NonNull
    public final RadioButton thirdTabRadio;


    @NonNull
    public final RadioButton firstTabRadio;



    @NonNull
    public final XRecyclerView collectionList;


    @NonNull
    public final RadioGroup tabGroup;


    public FragmentUserCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots; the radios sit in slots 1 to 3 in first, second, third order, and back-to-top
        // sits in slot 4.
        Object bindings[] = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[7];
        this.dividerView = (View) bindings[6];
        this.backToTopButton = (Button) bindings[4];
        this.backToTopButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondTabRadio = (RadioButton) bindings[2];
        this.secondTabRadio.setTag(null);
        this.thirdTabRadio = (RadioButton) bindings[3];
        this.thirdTabRadio.setTag(null);
        this.firstTabRadio = (RadioButton) bindings[1];
        this.firstTabRadio.setTag(null);
        this.collectionList = (XRecyclerView) bindings[8];
        this.tabGroup = (RadioGroup) bindings[5];
        setRootTag(root);

        // Ids 1 to 4 must match the cases in _internalCallbackOnClick(int, View): 1 is the first tab, 2 the second, 3 the
        // third and 4 the back-to-top button.
        this.firstTabListener = new OnClickListener(this, 1);
        this.secondTabListener = new OnClickListener(this, 2);
        this.thirdTabListener = new OnClickListener(this, 3);
        this.backToTopListener = new OnClickListener(this, 4);
        // Called last so all four listener fields are assigned before any pass can attach them.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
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


    public void setPresenter(@Nullable UserCollectionContract.UserCollectionPresenter Presenter) {
        this.presenter = Presenter;
        // Example: setPresenter(p) sets 0x1, so the next pass reads p's three checked states but
        // leaves the listeners as they are.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 is the only variable accepted; any other id returns false.
        if (72 == variableId) {
            setPresenter((UserCollectionContract.UserCollectionPresenter) variable);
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

        boolean presenterCourseTabChecked = false;
        boolean presenterLiveTabChecked = false;
        com.jalvevel.med.my.collection.UserCollectionContract.UserCollectionPresenter presenter = this.presenter;
        boolean presenterInformationTabChecked = false;

        // Mask 0x3 matches either bit. With no presenter the three booleans stay false, so that
        // pass unchecks every tab.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {

            presenterCourseTabChecked = presenter.isCourseTabChecked();
            presenterLiveTabChecked = presenter.isLiveTabChecked();
            presenterInformationTabChecked = presenter.isInformationTabChecked();
        }
        // Only a full rebind attaches listeners; a presenter change needs none because each click
        // case reads this.presenter when it runs.
        if ((dirtyFlags & 0x2L) != 0) {

                    this.backToTopButton.setOnClickListener(backToTopListener);
                    this.secondTabRadio.setOnClickListener(secondTabListener);
                    this.thirdTabRadio.setOnClickListener(thirdTabListener);
                    this.firstTabRadio.setOnClickListener(firstTabListener);
        }
        // Checked states are rewritten on any bit. They are read from the presenter only during a
        // pass, and passes start only from setPresenter or invalidateAll(). A change inside the presenter
        // therefore shows only after one of those calls.
        if ((dirtyFlags & 0x3L) != 0) {

                // Pairing of radio to presenter state: second radio shows the information tab,
                // third the course tab, first the live tab; the click cases below use the same
                // pairing.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondTabRadio, presenterInformationTabChecked);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdTabRadio, presenterCourseTabChecked);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstTabRadio, presenterLiveTabChecked);
        }
    }

    // Called by the generated click listeners; sourceId tells which one fired
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case re-reads the presenter and drops the click if it is null. The tabs pass the
        // clicked view; back-to-top passes nothing.
        switch(sourceId) {
            // First radio: reports a live tab click.
            case 1:
                {

                    UserCollectionContract.UserCollectionPresenter presenter = this.presenter;
                    boolean presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {


                        presenter.onLiveTabClick(callbackArg_0);
                    }
                    break;
                }
            // Second radio: reports an information tab click.
            case 2:
                {

                    UserCollectionContract.UserCollectionPresenter presenter1 = this.presenter;
                    boolean presenterJavaLangObjectNull1 = (presenter1) != (null);
                    if (presenterJavaLangObjectNull1) {


                        presenter1.onInformationTabClick(callbackArg_0);
                    }
                    break;
                }
            // Third radio: reports a course tab click.
            case 3:
                {

                    UserCollectionContract.UserCollectionPresenter presenter2 = this.presenter;
                    boolean presenterJavaLangObjectNull2 = (presenter2) != (null);
                    if (presenterJavaLangObjectNull2) {

                        presenter2.onCourseTabClick(callbackArg_0);
                    }
                    break;
                }
            case 4:
                {

                    UserCollectionContract.UserCollectionPresenter presenter3 = this.presenter;
                    boolean presenterJavaLangObjectNull3 = (presenter3) != (null);
                    if (presenterJavaLangObjectNull3) {

                        presenter3.scrollToTop();
                    }
                    break;
                }
        }
    }


    @NonNull
    public static FragmentUserCollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws before any cast if the view's tag names another layout.
        if (!"layout/fragment_user_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserCollectionBinding(bindingComponent, view);
    }

}
