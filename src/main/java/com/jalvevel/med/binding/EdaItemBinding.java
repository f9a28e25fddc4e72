/*
 * Binds one swipeable row of a list to a presenter and a list item. The item's thumbnail, title,
 * publish time and read count are shown. Two click listeners share one callback and are told apart
 * by source id: 1 opens the detail, 2 toggles the item's hidden state. Setters mark bits 1
 * (presenter) and 2 (item), and invalidateAll() sets bit 4. executeBindings() refreshes the data
 * views on mask 6 and attaches both listeners on mask 4, so a new presenter alone changes nothing
 * on screen and is only read when a click happens.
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
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.eda.UserEdaContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.view.SwipeItemLayout;

public class EdaItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button deleteButton;
    @Nullable
    private UserEdaContract.UserEdaPresenterContract presenter;
    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView readNumHintView;
    @NonNull
    public final TextView readNumView;
    @NonNull
    public final TextView publishTimeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final SwipeItemLayout swipeLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final FrameLayout learningLayout;
    @Nullable
    private MyEdaListResDto edaItem;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private final android.view.View.OnClickListener hideClickListener;

    static {
        // Slots 7 to 9 are read below as statusIcon, readNumHintView and deleteButton. executeBindings() never
        // touches them.
        sViewsWithIds.put(R.id.eda_status_iv, 7);
        sViewsWithIds.put(R.id.eda_update_detail_read_num_hint_tv, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }


    public EdaItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 10 covers slots 0 to 9, with deleteButton in slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.deleteButton = (Button) bindings[9];
        this.thumbView = (ImageView) bindings[3];
        // Tags are cleared only on views the bindings touch; statusIcon, readNumHintView and
        // deleteButton keep theirs.
        this.thumbView.setTag(null);
        this.statusIcon = (ImageView) bindings[7];
        this.readNumHintView = (TextView) bindings[8];
        this.readNumView = (TextView) bindings[6];
        this.readNumView.setTag(null);
        this.publishTimeView = (TextView) bindings[5];
        this.publishTimeView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.swipeLayout = (SwipeItemLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.learningLayout = (FrameLayout) bindings[2];
        this.learningLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.hideClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners are assigned, so the first rebind attaches non-null listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 is outside masks 4 and 6, so the new presenter is used only at the next click.
     */
    public void setPresenter(@Nullable UserEdaContract.UserEdaPresenterContract presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 falls in mask 6, so the next pass reloads the thumbnail and rewrites the title, time
     * and read count.
     */
    public void setEdaItem(@Nullable MyEdaListResDto edaItem) {
        this.edaItem = edaItem;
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
            setPresenter((UserEdaContract.UserEdaPresenterContract) variable);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.jalvevel.med.my.eda.UserEdaContract.UserEdaPresenterContract presenter = this.presenter;
        final com.jalvevel.med.my.data.bean.MyEdaListResDto edaItem = this.edaItem;
        java.lang.String edaItemThumb = null;
        java.lang.String edaItemTitle = null;
        java.lang.Long edaItemPublishTime = null;
        java.lang.Integer edaItemReadCount = null;
        java.lang.String timeFormat = null;
        java.lang.String readCountString = null;
        if ((dirtyFlags & 6) != 0) {
            // A null item leaves every local null, so the views receive null values.
            if (edaItem != null) {
                edaItemThumb = edaItem.getThumb();
                edaItemTitle = edaItem.getTitle();
                edaItemPublishTime = edaItem.getPublishTime();
                edaItemReadCount = edaItem.getReadCount();
            }
            timeFormat = DateUtil.formatDate(edaItemPublishTime);
            // safeUnbox() turns a null count into 0, so a missing count is shown as "0" rather
            // than failing on unboxing.
            readCountString = String.valueOf(android.databinding.DynamicUtil.safeUnbox(edaItemReadCount));
        }
        // This repeats the test above because the value computation and the view updates are
        // separate steps under the same mask.
        if ((dirtyFlags & 6) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadImage(thumbView, edaItemThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readNumView, readCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeView, timeFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, edaItemTitle);
        }
        if ((dirtyFlags & 4) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
            this.learningLayout.setOnClickListener(hideClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        switch (sourceId) {
            default: {
                break;
            }
            case 1: {
                // presenter, edaItem
                final com.jalvevel.med.my.eda.UserEdaContract.UserEdaPresenterContract presenter = this.presenter;
                final com.jalvevel.med.my.data.bean.MyEdaListResDto edaItem = this.edaItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);

                if (presenterJavaLangObjectNull) {
                    // The item may be null here; only the presenter is checked.
                    presenter.openDetail(callbackArg, edaItem);
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNullreturnPresenterToggleHiddencallback001 = false;
                // presenter, edaItem
                final com.jalvevel.med.my.eda.UserEdaContract.UserEdaPresenterContract presenter = this.presenter;
                final com.jalvevel.med.my.data.bean.MyEdaListResDto edaItem = this.edaItem;
                presenterJavaLangObjectNullreturnPresenterToggleHiddencallback001 = (presenter) != (null);
                // presenter != null && edaItem != null
                boolean presenterJavaLangObjectNullAnddaItemJavaLangObjectNull = false;

                // Both must be non-null, because the item's getters are called in the next step.
                presenterJavaLangObjectNullAnddaItemJavaLangObjectNull = (presenterJavaLangObjectNullreturnPresenterToggleHiddencallback001) && ((edaItem) != (null));

                if (presenterJavaLangObjectNullAnddaItemJavaLangObjectNull) {
                    presenter.toggleHidden(callbackArg, edaItem.getLearningId(), edaItem.getHidden());
                }
                break;
            }
        }
    }

    @NonNull
    public static EdaItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_eda_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaItemBinding(bindingComponent, view);
    }
}
