/*
 * Binds one swipeable footprint row: the entry's title, publisher and thumbnail, plus a click on
 * the detail layout. setHandler and setFootprint store their values, set bits 0x1 and 0x2, and
 * request a rebind. executeBindings refreshes the texts and image when the footprint changed or on
 * a full refresh (0x4). The click listener is attached once and reads mHandler and mFootprint when
 * tapped. The delete button, type icon and content frame are found by id in the static block at
 * the end and are not written by this class.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyFootprintBean;
import com.jalvevel.med.my.footprint.FootprintContract;
import com.jalvevel.med.view.SwipeItemLayout;

public class FragmentUserFootprintItemBinding extends  android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is the handler, 0x2 the footprint and 0x4 a full refresh; -1 keeps
     * hasPendingBindings true until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final Button deleteButton;
    @NonNull
    private final SwipeItemLayout swipeLayout;
    @NonNull
    private final RelativeLayout userDetailLayout;
    @NonNull
    public final TextView publisherName;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView thumbImage;


    @Nullable
    private FootprintContract.FootprintPresenter mHandler;
    @Nullable
    private MyFootprintBean mFootprint;


    public FragmentUserFootprintItemBinding(@NonNull  android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: tagged views fill indexes 0 to 4, and the three id-only views fill 5 to 7
        // through sViewsWithIds. Only the tagged ones get setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.deleteButton = (Button) bindings[7];
        this.swipeLayout = (SwipeItemLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.userDetailLayout = (RelativeLayout) bindings[1];
        this.userDetailLayout.setTag(null);
        this.publisherName = (TextView) bindings[4];
        this.publisherName.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.typeIcon = (ImageView) bindings[6];
        this.contentFrame = (FrameLayout) bindings[5];
        this.thumbImage = (ImageView) bindings[2];
        this.thumbImage.setTag(null);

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
     * 设置 handlers
     *
     * @param Handler
     */
    public void setHandler(@Nullable FootprintContract.FootprintPresenter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings tests only 0x4 and 0x6, and neither contains 0x1, so a new handler
            // redraws nothing; only the click reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * 设置足记bean
     *
     * @param Footprint
     */
    public void setFootprint(@Nullable MyFootprintBean Footprint) {
        this.mFootprint = Footprint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 22 is the id that setVariable routes to setFootprint.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Sets a variable by id: 72 reaches setHandler, 22 reaches setFootprint, and any other id
        // returns false untouched.
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((FootprintContract.FootprintPresenter) variable);
        }
        else if (22 == variableId) {
            setFootprint((MyFootprintBean) variable);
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
        // Takes and clears the flags together under the lock, so a setter racing with this pass
        // either lands before the copy or sets its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.jalvevel.med.my.footprint.FootprintContract.FootprintPresenter handler = mHandler;
        java.lang.String footprintThumb = null;
        com.jalvevel.med.my.data.bean.MyFootprintBean footprint = mFootprint;
        java.lang.String footprintTitle = null;
        java.lang.String footprintPublisher = null;
        // 0x6 is hit by a new footprint (0x2) or a full refresh (0x4). With a null footprint all
        // three strings stay null and are still passed to the views below, instead of leaving the
        // old row's values.
        if ((dirtyFlags & 0x6L) != 0) {
            if (footprint != null) {
                footprintThumb = footprint.getThumb();
                footprintTitle = footprint.getTitle();
                footprintPublisher = footprint.getPublisher();
            }
        }
        // The detail layout's listener is attached only on a full refresh, since the listener
        // object never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.userDetailLayout.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherName, footprintPublisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, footprintTitle);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, footprintThumb, 75, 75, 3);
        }
    }

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;

    /**
     * 点击回调，打开足迹条目
     *
     * @param sourceViewId
     * @param sourceView
     */
    @Override
    public final void _internalCallbackOnClick(int sourceViewId, android.view.View sourceView) {
        com.jalvevel.med.my.footprint.FootprintContract.FootprintPresenter handler = mHandler;
        com.jalvevel.med.my.data.bean.MyFootprintBean footprint = mFootprint;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        // Only a missing handler blocks the call; a null footprint is still passed to
        // openFootprint.
        if (handlerJavaLangObjectNull) {
            handler.openFootprint(sourceView, footprint);
        }
    }

    @NonNull
    public static FragmentUserFootprintItemBinding bind(@NonNull View view,@Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, so the fixed slot indexes match.
        if (!"layout/fragment_user_footprint_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserFootprintItemBinding(bindingComponent, view);
    }
    static {
        // Runs at class initialization, before any constructor reads sViewsWithIds, and maps each
        // view id to its slot (5, 6, 7) in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_detail_layout, 5);
        sViewsWithIds.put(R.id.my_user_footprint_type_iv, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

}
