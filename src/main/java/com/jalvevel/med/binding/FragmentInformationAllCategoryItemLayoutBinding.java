/*
 * Binds one grid cell: a FrameLayout root with an ImageView and a TextView, all three found by
 * binding tag, plus fields for a label bean and a presenter. When flag bit 2 or 4 is set,
 * executeBindings() loads the bean's thumbnail into the image through ImageLoader and puts its tag
 * name into the text. When bit 4 is set, it also attaches the click listener to the root. A click
 * on the root hands the current bean to the presenter's onLabelClick().
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.information.LabelListContract;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentInformationAllCategoryItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener clickListener;

    @NonNull
    public final ImageView thumbIv;

    @NonNull
    public final TextView tagNameTv;

    @Nullable
    private MedicineInfoLabelBean mItem;

    @Nullable
    private LabelListContract.Presenter mPresenter;

    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags;

    public FragmentInformationAllCategoryItemLayoutBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        thumbIv = (ImageView) bindings[1];
        thumbIv.setTag(null);
        tagNameTv = (TextView) bindings[2];
        tagNameTv.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 drives both checks in executeBindings(): 4 & 6 is nonzero, so text and image
            // are set, and 4 & 4 is nonzero, so the listener is attached.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object var, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Both start as null, so a null item passes null to ImageLoader and to the text adapter.
        String tagName = null;
        String thumb = null;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LabelListContract.Presenter presenter = mPresenter;

        MedicineInfoLabelBean item = mItem;

        // Mask 6 covers bits 2 and 4, so either one refreshes the text and the image.
        if ((j & 6) != 0 ) {
            if (item != null) {
                thumb = item.getThumb();
                tagName = item.getTagName();
            }
        }

        if ((j & 6) != 0) {
            ImageLoader.loadImage(thumbIv, thumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(tagNameTv, tagName);
        }

        // The listener is attached only on bit 4, so a pass with bit 2 alone updates the content
        // without touching it.
        if ((j & 4) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        LabelListContract.Presenter presenter = mPresenter;

        MedicineInfoLabelBean item = mItem;
        // The item is read at click time and may be null; only a missing presenter stops the call.
        boolean flag = presenter != null;

        if (flag) {
            presenter.onLabelClick(item);
        }
    }

    @NonNull
    public static FragmentInformationAllCategoryItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // A mismatch, a null tag included, throws with the actual tag in the message.
        if (!"layout/fragment_information_all_category_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new FragmentInformationAllCategoryItemLayoutBinding(component, view);
    }
}
