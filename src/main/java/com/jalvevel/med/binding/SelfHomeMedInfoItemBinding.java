/*
 * Binds one information-article list row to a SelfHomeBean, writing its thumbnail, tag name,
 * title, formatted read count and creation time into the row's views. Setters record dirty bits
 * and ask for a rebind, and executeBindings takes those bits under the instance lock. The
 * presenter plays no part in the display. It is read only when clickLayout is clicked, through
 * _internalCallbackOnClick, which passes the current bean to onInfoItemClick.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract2;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class SelfHomeMedInfoItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout clickLayout;
    @NonNull
    public final TextView titleTv;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mOnClickListener;
    @NonNull
    public final ImageView thumbIv;
    @NonNull
    public final TextView tagNameTv;
    @NonNull
    public final TextView readCountTv;
    @NonNull
    public final TextView createTimeTv;
    /**
     * Bit set of pending changes: 1 is the presenter, 2 the bean, 4 the initial binding. A nonzero
     * value means a pass is still due.
     */
    private long mDirtyFlags;
    @Nullable
    private SelfHomeBean mBean;
    @Nullable
    private SelfHomeContract2.SelfHomePresenter mPresenter;


    public SelfHomeMedInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set while the views are being mapped; invalidateAll at the end of the
        // constructor narrows this to bit 4.
        this.mDirtyFlags = -1L;

        // Collects 7 views into slots 0–6; each index used below must match that view's slot in
        // the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.thumbIv = (ImageView) bindings[2];
        this.thumbIv.setTag(null);
        this.tagNameTv = (TextView) bindings[5];
        this.tagNameTv.setTag(null);
        this.readCountTv = (TextView) bindings[6];
        this.readCountTv.setTag(null);
        this.createTimeTv = (TextView) bindings[4];
        this.createTimeTv.setTag(null);
        this.titleTv = (TextView) bindings[3];
        this.titleTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 sends every click on clickLayout to _internalCallbackOnClick.
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in every mask of executeBindings (6 and 4), so the next pass fills every
            // view and attaches the click listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setPresenter(@Nullable SelfHomeContract2.SelfHomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1 is in no mask of executeBindings (1 & 6 and 1 & 4 are both 0), so a
            // presenter-only change rewrites nothing. The new presenter still takes effect,
            // because clicks read mPresenter directly.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setBean(@Nullable SelfHomeBean bean) {
        this.mBean = bean;
        synchronized (this) {
            // Bit 2 is in mask 6, so every bean-driven view is rewritten on the next pass.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 72 or 22 and leaves the binding unchanged.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SelfHomeContract2.SelfHomePresenter) variable);
        }
        else if (22 == variableId) {
            setBean((SelfHomeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    // Dirty bits: 1 = presenter, 2 = bean, 4 = initial binding.
    @Override
    protected void executeBindings() {
        String beanThumb = null;
        String beanTagName = null;
        String beanTitle = null;
        Integer beanReadCount = null;
        long beanCreateTime = 0;
        String stringReadCount = null;
        String timeCreateTime = null;
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a setter called during this pass
        // schedules a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelfHomeContract2.SelfHomePresenter Presenter = this.mPresenter;
        SelfHomeBean bean = this.mBean;
        // Mask 6 means a bean or initial change. With a null bean the texts stay null, the read
        // count becomes 0 and the time is formatted from 0.
        if ((6L & dirtyFlags) != 0) {
            if (bean != null) {
                beanThumb = bean.getThumb();
                beanTagName = bean.getTagName();
                beanTitle = bean.getTitle();
                beanReadCount = bean.getReadCount();
                beanCreateTime = bean.getCreateTime();
            }
            // getReadCount gives a boxed Integer that may be null; safeUnbox turns null into 0
            // before formatCount runs.
            int readCount = DynamicUtil.safeUnbox(beanReadCount);
            timeCreateTime = DateUtil.formatMinute(Long.valueOf(beanCreateTime));
            stringReadCount = StringHelper.formatCount(readCount);
        }
        if ((6L & dirtyFlags) != 0) {
            ImageLoader.loadImage(this.thumbIv, beanThumb, 100, 75, 3);
            TextViewBindingAdapter.setText(this.tagNameTv, beanTagName);
            TextViewBindingAdapter.setText(this.readCountTv, stringReadCount);
            TextViewBindingAdapter.setText(this.createTimeTv, timeCreateTime);
            TextViewBindingAdapter.setText(this.titleTv, beanTitle);
        }
        if ((4L & dirtyFlags) != 0) {
            // Attached only once, because every click reads mPresenter and mBean at the moment it
            // happens.
            this.clickLayout.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at click time. Without a presenter nothing happens; a null bean is
        // passed on as null.
        SelfHomeContract2.SelfHomePresenter Presenter = this.mPresenter;
        SelfHomeBean localBeanJavaLangObjectNull = this.mBean;
        boolean localPresenterNotNullJavaLangObjectNull = Presenter != null;
        if (localPresenterNotNullJavaLangObjectNull) {
            Presenter.onInfoItemClick(localBeanJavaLangObjectNull);
        }
    }

    @NonNull
    public static SelfHomeMedInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root view's tag names this layout, so a binding is never built over a
        // different view tree.
        if (!"layout/fragment_self_home_med_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfHomeMedInfoItemBinding(bindingComponent, view);
    }
}
