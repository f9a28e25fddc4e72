/*
 * Binds one list row for a published item: thumbnail, title, publish time and read count, with a
 * click on the whole row. setHandler and setEdaItem set bits 0x1 and 0x2 and request a rebind.
 * executeBindings derives the display strings only when the item changed or on a full refresh
 * (0x4). The read count is unboxed and turned into text, so a missing count shows "0", and the
 * publish time is formatted by DateUtil. Clicks reach _internalCallbackOnClick, which hands the
 * current item to the handler.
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
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.home.ListContract.HomeEdaHandler;

public class FragmentUserHomeItemBinding extends  android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView readNumHintText;
    @NonNull
    public final TextView readNumText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView classificationText;
    @NonNull
    private final LinearLayout itemLayout;
    /**
     * Bit 0x1 is the handler, 0x2 the item and 0x4 a full refresh; -1 keeps hasPendingBindings
     * true until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private HomeEdaHandler mHandler;
    @Nullable
    private MyEdaListResDto mEdaItem;

    public FragmentUserHomeItemBinding(@NonNull  android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: indexes 0 to 4 are the tagged views, whose tags are cleared. Indexes 5 and
        // 6 are the hint and classification texts found by id in the static block, and this class
        // never writes them.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.thumbImage = (ImageView) bindings[1];
        this.thumbImage.setTag(null);
        this.readNumHintText = (TextView) bindings[5];
        this.readNumText = (TextView) bindings[4];
        this.readNumText.setTag(null);
        this.publishTimeText = (TextView) bindings[3];
        this.publishTimeText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.classificationText = (TextView) bindings[6];
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);

        setRootTag(root);
        mItemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 刷新组件
     */
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x4 passes both masks in executeBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置handler
     *
     * @param Handler
     */
    public void setHandler(@Nullable HomeEdaHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings contains 0x1, so a new handler updates no view; only the
            // click reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * 设置信息
     * @param edaItem
     */
    public void setEdaItem(@Nullable MyEdaListResDto edaItem) {
        this.mEdaItem = edaItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 22 is the id that setVariable routes to setEdaItem.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Sets a variable by id: 72 reaches setHandler, 22 reaches setEdaItem, and any other id
        // returns false with nothing changed.
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((HomeEdaHandler) variable);
        }
        else if (22 == variableId) {
            setEdaItem((MyEdaListResDto) variable);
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
        synchronized(this) {
            // Copies and clears the flags in one locked step; a setter that runs after it sets its
            // bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.jalvevel.med.my.home.ListContract.HomeEdaHandler handler = mHandler;
        java.lang.String edaItemThumb = null;
        int javaLangIntegerEdaItemReadCount = 0;
        java.lang.String edaItemTitle = null;
        java.lang.Integer edaItemReadCount = null;
        com.jalvevel.med.my.data.bean.MyEdaListResDto edaItem = mEdaItem;
        java.lang.String stringIntegerEdaItemRea = null;
        java.lang.Long edaItemPublishTime = null;

        java.lang.String edaItemPublishTimeJavaLangSt = null;
        // Runs on a new item or a full refresh. A null item or a null read count unboxes to 0 and
        // shows "0"; a count of 12 shows "12".
        if ((dirtyFlags & 0x6L) != 0) {
            if (edaItem != null) {
                edaItemThumb = edaItem.getThumb();
                edaItemTitle = edaItem.getTitle();
                edaItemPublishTime = edaItem.getPublishTime();
                edaItemReadCount = edaItem.getReadCount();
            }

            javaLangIntegerEdaItemReadCount = android.databinding.DynamicUtil.safeUnbox(edaItemReadCount);
            stringIntegerEdaItemRea = java.lang.String.valueOf(javaLangIntegerEdaItemReadCount);
            // The publish time is null when the item or its time is missing, and it is handed to
            // formatDateTime as it is.
            edaItemPublishTimeJavaLangSt = com.jalvevel.med.utils.DateUtil.formatDateTime(edaItemPublishTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Thumbnail, read count, time and title are all rewritten together, even when only one
            // field of the item differs.
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, edaItemThumb, 100, 80, 10);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readNumText, stringIntegerEdaItemRea);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeText, edaItemPublishTimeJavaLangSt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, edaItemTitle);
        }
        // The row's click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(mItemClickListener);
        }
    }

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;

    /**
     * 点击回调，打开条目
     *
     * @param sourceViewId
     * @param sourceView
     */
    @Override
    public final void _internalCallbackOnClick(int sourceViewId, android.view.View sourceView) {
        com.jalvevel.med.my.home.ListContract.HomeEdaHandler handler = mHandler;
        com.jalvevel.med.my.data.bean.MyEdaListResDto edaItem = mEdaItem;
        // Only a missing handler stops the call; a null item is still passed to onEdaItemClick.
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onEdaItemClick(sourceView, edaItem);
        }
    }

    @NonNull
    public static FragmentUserHomeItemBinding bind(@NonNull View view,@Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, so the slot indexes the constructor casts
        // from are valid.
        if (!"layout/fragment_user_home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserHomeItemBinding(bindingComponent, view);
    }
    static {
        // Runs at class initialization, before any instance is built, and maps the two id-only
        // views to slots 5 and 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eda_update_detail_read_num_hint_tv, 5);
        sViewsWithIds.put(R.id.eda_update_second_classification_name_tv, 6);
    }

}
