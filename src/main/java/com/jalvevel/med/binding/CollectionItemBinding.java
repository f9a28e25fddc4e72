/*
 * Binds one swipeable row of a collection list to two variables, a presenter and a collection
 * bean. Each setter stores its value, sets a dirty bit (1 for the presenter, 2 for the bean) and
 * requests a rebind; invalidateAll() sets bit 4 for the one-time setup. executeBindings() then
 * refreshes only the views whose input mask matches the pending bits. Clicks on the content area
 * come back through _internalCallbackOnClick(), which reads the presenter and bean as they are at
 * click time. bind() checks the root's layout tag before building an instance.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.collection.UserCollectionContract;
import com.jalvevel.med.my.data.bean.MyCollectionBean;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.view.SwipeItemLayout;

public class CollectionItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button deleteButton;
    @Nullable
    private UserCollectionContract.UserCollectionPresenter presenter;
    @NonNull
    private final SwipeItemLayout swipeLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView tagView;
    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final FrameLayout detailLayout;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView publisherView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView liveIcon;
    @Nullable
    private MyCollectionBean collectionBean;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 4 before
     * any rebind can run.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        // Slots 8 and 9 are the entries the constructor reads as detailLayout and deleteButton.
        // Neither view is ever filled by executeBindings().
        sViewsWithIds.put(R.id.my_user_collect_detail_layout, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }


    public CollectionItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 10 has to cover the highest slot read below, which is 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.deleteButton = (Button) bindings[9];
        this.swipeLayout = (SwipeItemLayout) bindings[0];
        // Views that the bindings update have their tags cleared after capture; detailLayout and
        // deleteButton, found through sViewsWithIds, are left as they are.
        this.swipeLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tagView = (TextView) bindings[5];
        this.tagView.setTag(null);
        this.thumbView = (ImageView) bindings[2];
        this.thumbView.setTag(null);
        this.detailLayout = (FrameLayout) bindings[8];
        this.timeView = (TextView) bindings[7];
        this.timeView.setTag(null);
        this.publisherView = (TextView) bindings[6];
        this.publisherView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.liveIcon = (ImageView) bindings[3];
        this.liveIcon.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This runs last, so every final field, clickListener included, is assigned before the
        // first rebind uses it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, but masks 6 and 7 in executeBindings() both include it, so every view is
            // refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is still set. executeBindings() clears the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 alone reaches only the liveIcon visibility branch in executeBindings(), so changing
     * the presenter leaves the text and the thumbnail as they are.
     */
    public void setPresenter(@Nullable UserCollectionContract.UserCollectionPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 72 is the same id that setVariable() routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 falls inside both mask 6 and mask 7, so a new bean refreshes the text, the thumbnail,
     * the time and the liveIcon visibility.
     */
    public void setCollectionBean(@Nullable MyCollectionBean collectionBean) {
        this.collectionBean = collectionBean;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((UserCollectionContract.UserCollectionPresenter) variable);
        }
        else if (22 == variableId) {
            setCollectionBean((MyCollectionBean) variable);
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
        final com.jalvevel.med.my.collection.UserCollectionContract.UserCollectionPresenter presenter = this.presenter;
        final com.jalvevel.med.my.data.bean.MyCollectionBean collectionBean = this.collectionBean;
        java.lang.Long collectionBeanCollectTime = null;
        java.lang.String collectionBeanThumb = null;
        java.lang.String collectionBeanTitle = null;
        java.lang.String collectionBeanTagName = null;
        java.lang.String collectionBeanPublisher = null;
        java.lang.String timeAgoCollectTime = null;
        int presenterItemType = 0;
        // Example: after setPresenter() alone, dirtyFlags is 1, so 1 & 7 enters this block, 1 & 6
        // skips the bean reads, and only the liveIcon visibility is recomputed.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                // With a null bean every local stays null, and those nulls are what the views
                // receive below.
                if (collectionBean != null) {
                    collectionBeanCollectTime = collectionBean.getCollectTime();
                    collectionBeanThumb = collectionBean.getThumb();
                    collectionBeanTitle = collectionBean.getTitle();
                    collectionBeanTagName = collectionBean.getTagName();
                    collectionBeanPublisher = collectionBean.getPublisher();
                }
                // timeAgo() is called even when collectTime is null, because a null bean leaves it
                // null.
                timeAgoCollectTime = DateUtil.timeAgo(collectionBeanCollectTime);
            }
            // The live type is read outside the mask-6 block because the visibility depends on
            // both the bean and the presenter, so a presenter-only change still needs it.
            final java.lang.Integer collectionBeanLiveType = collectionBean != null ? collectionBean.getLiveType() : null;
            // With no presenter the value stays 0, which is View.VISIBLE.
            presenterItemType = presenter != null ? presenter.getItemType(collectionBeanLiveType) : 0;
        }
        if ((dirtyFlags & 4) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, collectionBeanTagName);
            com.jalvevel.med.utils.ImageLoader.loadImage(thumbView, collectionBeanThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeAgoCollectTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherView, collectionBeanPublisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, collectionBeanTitle);
        }
        if ((dirtyFlags & 7) != 0) {
            // The presenter's result is passed straight to setVisibility(), so getItemType() must
            // return one of the View visibility constants.
            this.liveIcon.setVisibility(presenterItemType);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // presenter, collectionBean
        final com.jalvevel.med.my.collection.UserCollectionContract.UserCollectionPresenter presenter = this.presenter;
        final com.jalvevel.med.my.data.bean.MyCollectionBean collectionBean = this.collectionBean;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.onItemViewClick(callbackArg, collectionBean);
        }
    }

    @NonNull
    public static CollectionItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_collection_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollectionItemBinding(bindingComponent, view);
    }
}
