/*
 * Binds a list row showing a cover image, a title, a formatted publish time and a read count from
 * an item. A click on the inner clickable layout passes the clicked view and the item to the
 * presenter. setItem() sets 0x2, which refreshes the image and texts. invalidateAll() sets 0x4,
 * which also re-attaches the listener. A presenter change sets 0x1, which no view depends on. Two
 * views are only looked up by id and are never written.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentOthersHomeEdaItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
        // Indexes 6 and 7 are the slots for publishTimeIconText and categoryText. executeBindings() never writes
        // to either view.
        sViewsWithIds.put(R.id.eda_update_detail_read_num_hint_tv, 6);
        sViewsWithIds.put(R.id.eda_update_second_classification_name_tv, 7);
    }
    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView publishTimeIconText;
    @NonNull
    public final TextView readCountText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView categoryText;
    // variables
    @Nullable
    private SelfHomeContract.Presenter mPresenter;
    @Nullable
    private SelfHomeBean mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback136;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickableLayout;
    // status
    // 72: presenter
    // 22: item
    private long mDirtyFlags = -1L;
    public FragmentOthersHomeEdaItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are watched, so edits inside an item appear only after setItem() or
        // invalidateAll().
        super(bindingComponent, root, 0);
        // mapBindings fills 8 slots. Slots 0 to 5 come from layout tags and slots 6 and 7 come
        // from ids, which is why those two views get no setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.publishTimeIconText = (TextView) bindings[6];
        this.readCountText = (TextView) bindings[5];
        this.readCountText.setTag(null);
        this.publishTimeText = (TextView) bindings[4];
        this.publishTimeText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.categoryText = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigning 0x4 replaces pending bits and matches both masks, so the next pass rewrites
     * everything.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }



    /**
     * This sets 0x1, but no mask in executeBindings() includes 0x1, so no view changes. The click reads the
     * presenter later.
     */
    public void setPresenter(@Nullable SelfHomeContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches the 0x6 mask only, so the listener is not re-attached.
     */
    public void setItem(@Nullable SelfHomeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SelfHomeContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((SelfHomeBean) variable);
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
        // Flags are taken and cleared in one locked step, so bits set during the pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.my.home.SelfHomeContract.Presenter presenter = mPresenter;
        java.lang.String ItemThumb = null;
        java.lang.String ItemTitle = null;
        // publishTime is a boxed Long. It stays null when the item is null and is passed to
        // formatDateTime as is.
        java.lang.Long ItemPublishTime = null;
        com.jalvevel.med.my.data.bean.SelfHomeBean Item = mItem;
        java.lang.Integer ItemReadCount = null;
        java.lang.String publishTimeJavaLangString = null;
        java.lang.String readCountTextJavaLangStringInteger = null;

        if ((dirtyFlags & 0x6L) != 0) {



            if (Item != null) {
                // read item.thumb
                ItemThumb = Item.getThumb();
                // read item.title
                ItemTitle = Item.getTitle();
                // read item.publishTime
                ItemPublishTime = Item.getPublishTime();
                // read item.readCount
                ItemReadCount = Item.getReadCount();
            }
            // read DateUtil.formatDateTime(item.publishTime)
            publishTimeJavaLangString = DateUtil.formatDateTime(ItemPublishTime);
            // read String.valueOf(androidDatabindingUnboxInteger(item.readCount))
            readCountTextJavaLangStringInteger = String.valueOf(android.databinding.DynamicUtil.safeUnbox(ItemReadCount));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item, the thumb and title are null and are passed on as they are.
            ImageLoader.loadImage(this.coverImage, ItemThumb, 100, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, readCountTextJavaLangStringInteger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeText, publishTimeJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ItemTitle);
        }
        // After setItem() alone, 0x2 & 0x4 = 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickableLayout.setOnClickListener(mCallback136);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.jalvevel.med.my.home.SelfHomeContract.Presenter presenter = mPresenter;
        // item
        com.jalvevel.med.my.data.bean.SelfHomeBean Item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // The clicked view is passed along with the item. Only a null presenter skips the
            // call.
            presenter.onEdaItemClick(callbackArg_0, Item);
        }
    }
    @NonNull
    public static FragmentOthersHomeEdaItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag causes a RuntimeException naming the tag found.
        if (!"layout/fragment_others_home_eda_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOthersHomeEdaItemBinding(bindingComponent, view);
    }
}
