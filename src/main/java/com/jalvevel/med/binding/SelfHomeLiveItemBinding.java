/*
 * Binds one live-course list row to a SelfHomeBean and a SelfHomeContract2.SelfHomePresenter.
 * setBean and setPresenter store their value, set a dirty bit and ask for a rebind.
 * executeBindings later copies the bean's thumbnail, name, tag name, listener count and creation
 * time into the views, and asks the presenter to format the price. A click on clickLayout comes
 * back through _internalCallbackOnClick, which passes the clicked view and the current bean to the
 * presenter. Dirty bits are read and written under the instance lock, so bits set by several
 * setters before the pending pass add up.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract2;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class SelfHomeLiveItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout clickLayout;
    @NonNull
    public final ImageView courseTypeLabelIv;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    public final TextView listenerCountTv;
    @NonNull
    private final TextView tagNameTv;
    @NonNull
    public final TextView createTimeTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final ImageView thumbIv;
    /**
     * Bit set of pending changes: 1 is the presenter, 2 the bean, 4 the initial binding.
     * executeBindings clears it, and any nonzero value means a pass is still due.
     */
    private long mDirtyFlags;
    @Nullable
    private SelfHomeBean mBean;
    @Nullable
    private SelfHomeContract2.SelfHomePresenter mPresenter;
    /**
     * Single click listener with callback id 1; each click it receives is forwarded to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mOnClickListener;

    public SelfHomeLiveItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set while the views are being mapped; invalidateAll at the end of the
        // constructor replaces this with the single initial bit.
        this.mDirtyFlags = -1L;
        // Collects 9 views into slots 0–8; each index used below must match that view's slot in
        // the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.courseTypeLabelIv = (ImageView) bindings[8];
        this.thumbIv = (ImageView) bindings[2];
        // Clears the layout lookup tag on each tagged view; courseTypeLabelIv is found by id and
        // is left as it is.
        this.thumbIv.setTag(null);
        this.listenerCountTv = (TextView) bindings[7];
        this.listenerCountTv.setTag(null);
        this.createTimeTv = (TextView) bindings[4];
        this.createTimeTv.setTag(null);
        this.nameTv = (TextView) bindings[3];
        this.nameTv.setTag(null);
        this.priceTv = (TextView) bindings[6];
        this.priceTv.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.tagNameTv = (TextView) bindings[5];
        this.tagNameTv.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which every mask in executeBindings contains (7, 6 and 4), so the
            // next pass rewrites every view and attaches the click listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll has left a bit that executeBindings has not yet
            // taken.
            return this.mDirtyFlags != 0L;
        }
    }

    public void setPresenter(@Nullable SelfHomeContract2.SelfHomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 1 affects only the price text. Example: after a presenter-only change, 1 & 7 is
            // nonzero, so the price is recomputed, while 1 & 6 and 1 & 4 are 0, so the bean views
            // and the listener are skipped.
            this.mDirtyFlags |= 1L;
        }
        // Property id 72 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setBean(@Nullable SelfHomeBean bean) {
        this.mBean = bean;
        synchronized (this) {
            // Bit 2 is in masks 7 and 6, so it refreshes every bean-driven view and the price.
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
        // Takes the bits and clears them under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String priceBeanFormatPrice = null;
        String beanThumb = null;
        String beanTagName = null;
        String beanName = null;
        String beanCreateTimeString = null;
        String beanListenerCountString = null;
        // Reads the presenter and the bean once, so the whole pass works on a single snapshot of
        // both.
        SelfHomeContract2.SelfHomePresenter presenter = this.mPresenter;
        SelfHomeBean bean = this.mBean;
        int beanListenerCount = 0;
        long beanCreateTime = 0;
        double priceBeanPrice = 0;
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                // With a null bean the defaults stay: the listener count shows "0", the time is
                // formatted from 0 and the texts are null.
                if (bean != null) {
                    beanThumb = bean.getThumb();
                    beanTagName = bean.getTagName();
                    beanName = bean.getName();
                    beanListenerCount = bean.getListenerCount();
                    beanCreateTime = bean.getCreateTime();
                }
                beanListenerCountString = String.valueOf(beanListenerCount);
                beanCreateTimeString = DateUtil.formatMinute(Long.valueOf(beanCreateTime));
            }
            if (bean != null) {
                // The price is fetched under mask 7, so a presenter change reformats the current
                // bean's price.
                priceBeanPrice = bean.getPrice();
            }
            // Without a presenter the price text stays null, even when a bean is set. Example:
            // calling setBean before setPresenter writes null to priceTv, and the later
            // setPresenter fills it in.
            if (presenter != null) {
                priceBeanFormatPrice = presenter.formatPrice(priceBeanPrice);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // Runs only for bean or initial changes; a null bean passes a null thumb to
            // ImageLoader.
            ImageLoader.loadImage(this.thumbIv, beanThumb, 75, 75, 3);
            TextViewBindingAdapter.setText(this.listenerCountTv, beanListenerCountString);
            TextViewBindingAdapter.setText(this.createTimeTv, beanCreateTimeString);
            TextViewBindingAdapter.setText(this.nameTv, beanName);
            TextViewBindingAdapter.setText(this.tagNameTv, beanTagName);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.priceTv, priceBeanFormatPrice);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only once, because every click reads mPresenter and mBean at the moment it
            // happens.
            this.clickLayout.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at click time, so the latest bean is passed even before a rebind.
        // Without a presenter nothing happens; a null bean is passed on as null.
        SelfHomeContract2.SelfHomePresenter Presenter = this.mPresenter;
        SelfHomeBean localBeanJavaLangObjectNull = this.mBean;
        boolean localPresenterNotNullJavaLangObjectNull = Presenter != null;
        if (localPresenterNotNullJavaLangObjectNull) {
            Presenter.onCourseItemClick(callbackArg_0, localBeanJavaLangObjectNull);
        }
    }

    @NonNull
    public static SelfHomeLiveItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root view's tag names this layout, so a binding is never built over a
        // different view tree.
        if (!"layout/fragment_self_home_live_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelfHomeLiveItemBinding(bindingComponent, view);
    }

    static {
        // Filled once when the class loads, before any constructor passes it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_type_label_iv, 8);
    }

}
