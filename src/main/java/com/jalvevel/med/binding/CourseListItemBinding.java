/*
 * Binds one course-list row to a MainMoreAnchorResDto record and a presenter, using the Android
 * data binding base class. The constructor maps the inflated views into an array, keeps them in
 * fields, creates one click callback and marks everything dirty. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears those bits and
 * writes only the views that depend on them. The bits are 0x1 for the presenter, 0x2 for the
 * record and 0x4 for a full refresh. A click on the inner layout hands the current record to the
 * presenter.
 */
package com.jalvevel.med.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMoreAnchorContract;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;

public class CourseListItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.course_type_label_iv, 8);
        sViewsWithIds.put(R.id.main_anchor_live_price_tv, 9);
    }
    // views
    @android.support.annotation.NonNull
    private final LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final LinearLayout mboundView1;
    @android.support.annotation.NonNull
    public final ImageView courseTypeLabelIv;
    @android.support.annotation.NonNull
    public final TextView createTimeTv;
    @android.support.annotation.NonNull
    public final ImageView thumbIv;
    @android.support.annotation.NonNull
    public final TextView livePriceTv;
    @android.support.annotation.NonNull
    public final TextView nameTv;
    /**
     * Shows only the presenter's formatPrice output, so it is set to null text whenever no
     * presenter has been set.
     */
    @android.support.annotation.NonNull
    private final TextView priceTv;
    @android.support.annotation.NonNull
    public final TextView speakerTv;
    @android.support.annotation.NonNull
    public final TextView tagNameTv;
    // variables
    @android.support.annotation.Nullable
    private MainMoreAnchorContract.MainMoreAnchorPresenter mPresenter;
    /**
     * Read again on every pass and on every click, never cached, so a new record takes effect only
     * through setAnchorRes.
     */
    @android.support.annotation.Nullable
    private MainMoreAnchorResDto mAnchorRes;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CourseListItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root and fills 10 slots: tagged views go to the slot their tag names, and
        // id-only views go to the slot from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.courseTypeLabelIv = (android.widget.ImageView) bindings[8];
        this.createTimeTv = (android.widget.TextView) bindings[6];
        // Tags served only to find the views, so they are cleared after mapping; courseTypeLabelIv
        // and livePriceTv were found by id and carry no tag to clear.
        this.createTimeTv.setTag(null);
        this.livePriceTv = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[7];
        this.priceTv.setTag(null);
        this.speakerTv = (android.widget.TextView) bindings[4];
        this.speakerTv.setTag(null);
        this.tagNameTv = (android.widget.TextView) bindings[5];
        this.tagNameTv.setTag(null);
        this.thumbIv = (android.widget.ImageView) bindings[2];
        this.thumbIv.setTag(null);
        setRootTag(root);
        // listeners
        mcallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings writes every bound view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 passes every mask tested in
                // executeBindings (0x7, 0x6 and 0x4) and so covers the other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one left by invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@android.support.annotation.Nullable MainMoreAnchorContract.MainMoreAnchorPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners get field id 72 before the rebind is scheduled; the same order
        // is used with id 22 in setAnchorRes.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setAnchorRes(@android.support.annotation.Nullable MainMoreAnchorResDto AnchorRes) {
        this.mAnchorRes = AnchorRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Returns false for every id, so variables can be set only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    /**
     * No observable fields are registered, so changes made inside the record object do not trigger
     * a rebind; setAnchorRes must be called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String mAnchorResGetTagName = null;
        java.lang.String mAnchorResGetName = null;
        com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto anchorRes = mAnchorRes;
        java.lang.String mAnchorResGetThumb = null;
        java.lang.String javaLangStringOfMPresenterFormatPricejavaLangStringValueOfMAnchorResGetPrice = null;
        java.lang.String mAnchorResGetSpeaker = null;
        java.lang.String javaLangStringValueOfMAnchorResGetPrice = null;
        com.jalvevel.med.mainmenu.MainMoreAnchorContract.MainMoreAnchorPresenter presenter = mPresenter;
        java.lang.Long mAnchorResGetCreateTime = null;
        java.lang.String javaLangStringFormatMonthDayMAnchorResGetCreateTime = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 means the record changed or a full refresh is due; a change to the presenter
            // alone skips these reads.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (anchorRes != null) {
                        // read anchorRes.createTime
                        mAnchorResGetCreateTime = anchorRes.getCreateTime();
                    }
                    // read DateUtil.formatMonthDay(anchorRes.getCreateTime())
                    javaLangStringFormatMonthDayMAnchorResGetCreateTime = com.jalvevel.med.utils.DateUtil.formatMonthDay(mAnchorResGetCreateTime);


                    if (anchorRes != null) {
                        // read anchorRes.speaker
                        mAnchorResGetSpeaker = anchorRes.getSpeaker();
                        // read anchorRes.thumb
                        mAnchorResGetThumb = anchorRes.getThumb();
                        // read anchorRes.tagName
                        mAnchorResGetTagName = anchorRes.getTagName();
                        // read anchorRes.name
                        mAnchorResGetName = anchorRes.getName();
                    }
            }

                // read String.valueOf(anchorRes.price)
                javaLangStringValueOfMAnchorResGetPrice = java.lang.String.valueOf(((anchorRes) != (null)) ? (anchorRes.getPrice()) : (null));

            // The price depends on both variables, so it is recomputed on any of the three bits.
            // With a null record, String.valueOf(Object) yields the text "null", and that string
            // is what formatPrice receives.
            if((dirtyFlags & 0x7L) != 0) {

                    // read presenter != null ? presenter.formatPrice(String.valueOf(anchorRes.price)) : null
                    javaLangStringOfMPresenterFormatPricejavaLangStringValueOfMAnchorResGetPrice = ((presenter) != (null))?(presenter.formatPrice(javaLangStringValueOfMAnchorResGetPrice)):(null);
            }
        }
        // Record-derived views are written only under 0x6; with a null record they all receive
        // null values.
        if ((dirtyFlags & 0x6L) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, mAnchorResGetThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeTv, javaLangStringFormatMonthDayMAnchorResGetCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speakerTv, mAnchorResGetSpeaker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, mAnchorResGetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, mAnchorResGetTagName);
        }
        // The callback object never changes, so it is attached once, on the full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mcallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // priceTv is refreshed when either the presenter or the record changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, javaLangStringOfMPresenterFormatPricejavaLangStringValueOfMAnchorResGetPrice);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jalvevel.med.mainmenu.MainMoreAnchorContract.MainMoreAnchorPresenter presenter = mPresenter;
        // anchorRes
        com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto anchorRes = mAnchorRes;

        // Fields are read at click time, so the current record is sent even if a rebind is still
        // pending; a null record is passed through as is, and nothing happens without a presenter.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.openCourseDetail(anchorRes);
        }
    }
    @android.support.annotation.NonNull
    public static CourseListItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout sets on it; a view inflated from any other
        // layout throws instead of being bound.
        if (!"layout/fragment_course_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseListItemBinding(bindingComponent, view);
    }
}
