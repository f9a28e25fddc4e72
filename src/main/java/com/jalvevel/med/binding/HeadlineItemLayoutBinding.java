/*
 * Binds one headline row: a title inside a clickable container, whose text comes from an item and
 * whose color the listener picks from the item's play status. Setters store listener, position or
 * item, OR bits 1, 2 or 4 and request a rebind. executeBindings applies only what those bits
 * touch, and bit 8 from invalidateAll attaches the click handler. A click asks the listener to
 * play the headline at the current position. The image view is found by id and not filled here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.MainMenuContract2;

public class HeadlineItemLayoutBinding extends ViewDataBinding
        implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;
    @Nullable
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    @Nullable
    private MainMenuContract2.MainMenuPresenter mListener;
    @Nullable
    private Integer mPosition;
    @Nullable
    private InformationSingleClassificationResDto mItem;

    static {
        // The image has an id rather than a binding tag and is put in slot 2.
        sViewsWithIds.put(R.id.headline_detail_iv_1, 2);
    }

    public HeadlineItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Three slots: 0 container, 1 title, 2 image.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.image = ((ImageView) bindings[2]);

        this.container = ((RelativeLayout) bindings[0]);
        this.container.setTag(null);

        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);

        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    @NonNull
    public static HeadlineItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/headline_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new HeadlineItemLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 meets every mask in executeBindings (0xD, 0x8, 0xC), so the next pass sets
            // title, color and click handler.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setListener(@Nullable MainMenuContract2.MainMenuPresenter listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 is in none of executeBindings' masks, so this rebind updates no view; the position is
     * only read when the row is clicked.
     */
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable InformationSingleClassificationResDto item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Maps variable ids 72, 69 and 22 to listener, position and item; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((MainMenuContract2.MainMenuPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((InformationSingleClassificationResDto) variable);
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
        int itemTitleColor = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String itemGetTitle = null;

        MainMenuContract2.MainMenuPresenter listener = this.mListener;

        Integer position = this.mPosition;

        InformationSingleClassificationResDto item = this.mItem;

        // 0xD is 8|4|1: the color depends on listener and item, and the title is read only under
        // 0xC. A null item gives play status 0; with no listener the color stays 0, which
        // setTextColor applies as fully transparent.
        if ((dirtyFlags & 0xD) != 0L) {
            if (((dirtyFlags & 0xC) != 0L) &&
                    (item != null)) {
                itemGetTitle = item.getTitle();
            }
            int itemPlayStatus = 0;
            itemPlayStatus = item != null ? item.getPlayStatus() : 0;

            if (listener != null) {
                itemTitleColor = listener.getTextColor(itemPlayStatus);
            }
        }
        // Attached once, on the full refresh.
        if ((dirtyFlags & 0x8) != 0L) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xC) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, itemGetTitle);
        }
        if ((dirtyFlags & 0xD) != 0L)
            this.titleText.setTextColor(itemTitleColor);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MainMenuContract2.MainMenuPresenter listener = this.mListener;

        boolean listenerJavaLangObjectNull = false;

        Integer position = this.mPosition;

        listenerJavaLangObjectNull = listener != null;
        if (listenerJavaLangObjectNull)
            listener.playHeadlineAt(position);
    }
}
