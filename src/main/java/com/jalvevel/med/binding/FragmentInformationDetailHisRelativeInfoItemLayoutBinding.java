/*
 * Binds one row of the related-info list: the thumbnail, title, tag name, read count and relative
 * creation time come from an info object, and a click on the item layout is passed to the
 * presenter's onRelativeInfoClick together with the current info. setInfo sets dirty bit 4 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, attaches the
 * single listener only on a full rebind (bit 8) and refreshes the five views when bit 4 or 8 is
 * set. The position set through setPosition is only stored.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.InfoDetailContract.Presenter;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class FragmentInformationDetailHisRelativeInfoItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 7 and 8 hold the two views that have no expressions; slots 0 to 6 have their binding
     * tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    @NonNull
    public final TextView additionalCount;
    // Dirty bits: 1 clickListener, 4 info, 8 full rebind
    private long mDirtyFlags;

    @Nullable
    private Presenter mClickListener;
    @Nullable
    private final View.OnClickListener mItemClickListener;

    @Nullable
    private Integer mPosition;

    @Nullable
    private InformationDetailHisRelativeInfoResDto mInfo;
    @NonNull
    public final TextView readCount;
    @NonNull
    public final TextView tagName;
    @NonNull
    public final FrameLayout playLayoutOne;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final TextView createTime;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout itemLayout;

    static {
        VIEW_ID_MAP.put(R.id.information_detail_his_info_play_layout_one, 7);
        VIEW_ID_MAP.put(R.id.information_detail_his_info_count_additional_one_tv, 8);
    }

    public FragmentInformationDetailHisRelativeInfoItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The array size of 9 must stay above the largest slot used, 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP);
        this.additionalCount = (TextView) bindings[8];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag((Object) null);
        this.createTime = (TextView) bindings[5];
        this.createTime.setTag((Object) null);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag((Object) null);
        this.playLayoutOne = (FrameLayout) bindings[7];
        this.readCount = (TextView) bindings[6];
        this.readCount.setTag((Object) null);
        this.tagName = (TextView) bindings[4];
        this.tagName.setTag((Object) null);
        this.thumb = (ImageView) bindings[3];
        this.thumb.setTag((Object) null);
        this.title = (TextView) bindings[2];
        this.title.setTag((Object) null);
        setRootTag(root);
        // The source id 1 is never read, because the click callback handles only this one
        // listener.
        this.mItemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 8 alone suffices because the only masks tested in executeBindings() are 12 and 8.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is in no mask of executeBindings(). The presenter is read only at click time, so changing it
     * refreshes no view.
     */
    public void setClickListener(@Nullable Presenter ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Sets no dirty bit, sends no notification and requests no rebind. setVariable does not handle
     * it either, so the position can be set only through this method.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }

    /**
     * Bit 4 is part of mask 12, so a new info refreshes all five views on the next pass.
     */
    public void setInfo(@Nullable InformationDetailHisRelativeInfoResDto Info) {
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setClickListener((Presenter) variable);
        }
        else if (22 == variableId) {
            setInfo((InformationDetailHisRelativeInfoResDto) variable);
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
        String readCountText = null;
        String infoGetTagName = null;
        String createTimeText = null;
        String infoGetThumb = null;
        String infoGetTitle = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Presenter clickListener = this.mClickListener;
        InformationDetailHisRelativeInfoResDto info = this.mInfo;
        // 12 = 8|4, so the row content is computed on a full rebind or after setInfo.
        if ((dirtyFlags & 12) != 0) {
            long infoGetCreateTime = 0;
            int infoGetReadCount = 0;
            if (info != null) {
                infoGetThumb = info.getThumb();
                infoGetTitle = info.getTitle();
                infoGetTagName = info.getTagName();
                infoGetReadCount = info.getReadCount();
                infoGetCreateTime = info.getCreateTime();
            }
            // With a null info, formatCount(0) and formatRelativeTime(0) still run, so the row
            // shows formatted zero values while title, tag and thumbnail are null.
            readCountText = StringHelper.formatCount(infoGetReadCount);
            createTimeText = DateUtil.formatRelativeTime(infoGetCreateTime);
        }
        if ((dirtyFlags & 8) != 0) {
            // The listener is attached once and then reads the presenter and info at click time,
            // so later setters need no re-attach.
            this.itemLayout.setOnClickListener(this.mItemClickListener);
        }
        if ((dirtyFlags & 12) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount, readCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName, infoGetTagName);
            ImageLoader.loadImage(this.thumb, infoGetThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, createTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoGetTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean androidDatabindingAdapterFAsyncToBooleanMClickListenerFInfoNonNull = false;
        Presenter clickListener = this.mClickListener;
        InformationDetailHisRelativeInfoResDto info = this.mInfo;
        if (clickListener != null) {
            androidDatabindingAdapterFAsyncToBooleanMClickListenerFInfoNonNull = true;
        }
        if (androidDatabindingAdapterFAsyncToBooleanMClickListenerFInfoNonNull) {
            clickListener.onRelativeInfoClick(info);
        }
    }

    @NonNull
    public static FragmentInformationDetailHisRelativeInfoItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException instead of being bound.
        if ("layout/fragment_information_detail_his_relative_info_item_layout_0".equals(view.getTag())) {
            return new FragmentInformationDetailHisRelativeInfoItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
