/*
 * Binds one row of a forward list from a presenter and a forward-list item. The item supplies the
 * avatar, feel text and nickname, and the presenter formats the item's create time for timeText.
 * Clicks on the avatar and on the author layout both go through _internalCallbackOnClick, which
 * asks the presenter to open the item's user home. Setters mark dirty bits, and executeBindings
 * writes only the views those bits cover.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.DynamicTxtContract;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtForwardListResDto;
import com.jalvevel.med.utils.ImageLoader;

public class DynamicTxtForwardItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView feelText;
    @NonNull
    public final LinearLayout authorLayout;
    // dirty bits: 0x1 presenter, 0x2 item, 0x4 listener setup
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener authorClickListener;

    @Nullable
    private DynamicTxtContract.Presenter presenter;
    @Nullable
    private DynamicTxtForwardListResDto item;

    public DynamicTxtForwardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects six views, indices 0 to 5; sViewsWithIds is null, so every view is found by tag
        // and each tag is cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.feelText = (TextView) bindings[4];
        this.feelText.setTag(null);
        this.authorLayout = (LinearLayout) bindings[2];
        this.authorLayout.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 passed here select the case in _internalCallbackOnClick().
        this.avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.authorClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The setup bit 0x4 is part of every mask in executeBindings, so the first pass writes
            // all views and attaches both click listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Accepts only the presenter and item ids; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((DynamicTxtContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((DynamicTxtForwardListResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Nothing observable is registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set during this pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DynamicTxtContract.Presenter presenter = this.presenter;
        String avatarAvatar = null;
        String feelText = null;
        int feedFeelAndroidTextEmptyVie = 0;
        java.lang.Long itemCreateTime = null;
        String nicknameText = null;
        DynamicTxtForwardListResDto item = this.item;
        // 0x7 covers every bit because the time text depends on both the presenter and the item.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    avatarAvatar = item.getAvatar();
                    feelText = item.getFeel();
                    nicknameText = item.getNickname();
                }
                // A null item leaves feelText null, which counts as empty.
                boolean feelEmpty = TextUtils.isEmpty(feelText);
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= feelEmpty ? 0x10L : 0x8L;
                }
                // Example: a feel of null or "" gives visibility 0x8; any other text gives 0.
                feedFeelAndroidTextEmptyVie = feelEmpty ? 0x8 : 0;
            }
            if (item != null) {
                // Read on presenter changes too, since formatActionTime needs it.
                itemCreateTime = item.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null presenter clears timeText. A null item passes a null createTime to
            // formatActionTime.
            TextViewBindingAdapter.setText(this.timeText, presenter != null ? presenter.formatActionTime(itemCreateTime, 1) : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only under the setup bit; the callbacks read presenter and item at click
            // time, so later changes need no new listeners.
            this.avatar.setOnClickListener(avatarClickListener);
            this.authorLayout.setOnClickListener(authorClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for item or setup changes; a null item passes a null URL with the fixed
            // argument 30.
            ImageLoader.loadAvatar(this.avatar, avatarAvatar, 30);
            TextViewBindingAdapter.setText(this.feelText, feelText);
            this.feelText.setVisibility(feedFeelAndroidTextEmptyVie);
            TextViewBindingAdapter.setText(this.nicknameText, nicknameText);
        }
    }

    /**
     * With only 0x1 set, the next pass rewrites timeText alone.
     */
    public void setPresenter(@Nullable DynamicTxtContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * With only 0x2 set, timeText, the avatar, feel text and nickname are rewritten, but the click
     * listeners are left in place.
     */
    public void setItem(@Nullable DynamicTxtForwardListResDto item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both ids open the same user home; nothing happens unless both presenter and item are
        // non-null when the click arrives.
        switch(sourceId) {
            case 1: {
                DynamicTxtContract.Presenter presenter = this.presenter;
                DynamicTxtForwardListResDto item = this.item;
                if (presenter != null && item != null) {
                    presenter.loadUserHome(item.getUserId());
                }
                break;
            }
            case 2: {
                DynamicTxtContract.Presenter presenter = this.presenter;
                DynamicTxtForwardListResDto item = this.item;
                if (presenter != null && item != null) {
                    presenter.loadUserHome(item.getUserId());
                }
                break;
            }
        }
    }

    @NonNull
    public static DynamicTxtForwardItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag equals this layout's tag string.
        if (!"layout/fragment_dynamic_txt_foward_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DynamicTxtForwardItemBinding(bindingComponent, view);
    }
}
