/*
 * Binds one row of a user's live-course list to a course object and a presenter. Setters mark bit
 * 1 (presenter) or bit 2 (course) and request a rebind. executeBindings reads the course's fields,
 * asks the presenter to format price and status text, and writes seven views. Tapping the row
 * layout passes the current course to presenter.onItemClick.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.live.UserLiveContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentUserLiveItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts and no id-only views: all eight slots come from binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView infoImageView;
    @NonNull
    public final TextView infoPriceText;
    @NonNull
    public final TextView infoStatusText;
    @NonNull
    public final TextView infoTimeText;
    @NonNull
    public final TextView infoTitleText;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    private final TextView liveListenerCountText;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private UserLiveContract.UserLivePresenter mPresenter;
    @NonNull
    private final TextView tagNameText;
    @Nullable
    private SelfHomeCourseResDto course;
    /**
     * Bits: 1 presenter, 2 course, 4 full rebind. The value starts at -1 until invalidateAll sets
     * it to 4.
     */
    private long dirtyFlags = -1L;

    public FragmentUserLiveItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 is the row layout, 1 the image, 2 the title, 3 the time, 4 the price, 5 the
        // status, 6 the listener count, 7 the tag name.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.infoImageView = (ImageView) bindings[1];
        this.infoImageView.setTag(null);

        this.infoPriceText = (TextView) bindings[4];
        this.infoPriceText.setTag(null);

        this.infoStatusText = (TextView) bindings[5];
        this.infoStatusText.setTag(null);

        this.infoTimeText = (TextView) bindings[3];
        this.infoTimeText.setTag(null);

        this.infoTitleText = (TextView) bindings[2];
        this.infoTitleText.setTag(null);

        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);

        this.liveListenerCountText = (TextView) bindings[6];
        this.liveListenerCountText.setTag(null);

        this.tagNameText = (TextView) bindings[7];
        this.tagNameText.setTag(null);


        setRootTag(root);
        this.mCallback21 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 4 is part of every mask tested (4, 6, 7), so every view and the click listener are
     * refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 1 matters for display here, because the presenter formats the price and status texts.
     */
    public void setPresenter(@Nullable UserLiveContract.UserLivePresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setCourse(@Nullable SelfHomeCourseResDto course) {
        this.course = course;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((UserLiveContract.UserLivePresenter) variable);
        }
        else if (22 == variableId) {
            setCourse((SelfHomeCourseResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UserLiveContract.UserLivePresenter presenter = this.mPresenter;
        String thumb = null;
        String tagName = null;
        String name = null;
        SelfHomeCourseResDto course = this.course;
        int listenerCount = 0;
        long createTime = 0L;
        String listenerCountText;
        String timeText;
        String priceText;
        String statusText;

        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                // A null course still produces display strings: listener count 0 becomes "0" and
                // time 0 goes through DateUtil.formatDate, while thumb, tag name and title stay
                // null.
                if (course != null) {
                    thumb = course.getThumb();
                    tagName = course.getTagName();
                    name = course.getName();
                    listenerCount = course.getListenerCount();
                    createTime = course.getCreateTime();
                }
                listenerCountText = String.valueOf(listenerCount);
                timeText = DateUtil.formatDate(Long.valueOf(createTime));
            } else {
                listenerCountText = null;
                thumb = null;
                timeText = null;
            }
            double price;
            int status;
            // With no course, price 0.0 and status 0 are still handed to the presenter for
            // formatting.
            if (course != null) {
                price = course.getPrice();
                status = course.getStatus();
            } else {
                status = 0;
                price = 0.0;
            }
            // With no presenter, price and status text stay null even when a course is set.
            if (presenter != null) {
                priceText = presenter.formatMoney(price);
                statusText = presenter.getStatusText(Integer.valueOf(status));
            } else {
                statusText = null;
                priceText = null;
            }
        } else {
            listenerCountText = null;
            statusText = null;
            priceText = null;
            thumb = null;
            timeText = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The thumbnail goes to ImageLoader with the literals 60 and 60.
            ImageLoader.loadImage(this.infoImageView, thumb, 60, 60);
            TextViewBindingAdapter.setText(this.infoTimeText, timeText);
            TextViewBindingAdapter.setText(this.infoTitleText, name);
            TextViewBindingAdapter.setText(this.liveListenerCountText, listenerCountText);
            TextViewBindingAdapter.setText(this.tagNameText, tagName);
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.infoPriceText, priceText);
            TextViewBindingAdapter.setText(this.infoStatusText, statusText);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The single row listener is attached only on full rebinds.
            this.itemLayout.setOnClickListener(this.mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UserLiveContract.UserLivePresenter presenter = this.mPresenter;
        SelfHomeCourseResDto course = this.course;

        if (presenter != null) {
            presenter.onItemClick(course);
        }
    }

    @NonNull
    public static FragmentUserLiveItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_user_live_item_0".equals(view.getTag())) {

            return new FragmentUserLiveItemBinding(bindingComponent, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

}
