/*
 * Binds one reward-list row: the item supplies the avatar and nickname, the presenter formats the
 * item's create time, and clicks on the avatar or author layout ask the presenter to open the
 * item's user home. Setters record dirty bits, and executeBindings writes only the views covered
 * by the bits set since the last pass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.DynamicTxtContract;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardListResDto;
import com.jalvevel.med.utils.ImageLoader;

/**
 * Binds one reward-list row. It works like the forward row but has no feel text and uses 2 as the
 * formatActionTime argument.
 */
public class DynamicTxtRewardItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout authorLayout;
    @NonNull
    public final TextView nicknameText;
    // dirty bits: 0x1 presenter, 0x2 item, 0x4 listener setup
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener authorClickListener;

    @Nullable
    private DynamicTxtContract.Presenter presenter;
    @Nullable
    private DynamicTxtRewardListResDto item;

    public DynamicTxtRewardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views, indices 0 to 4, are found by tag, and each has its tag cleared, since each
        // is either the root or written by an expression.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.authorLayout = (LinearLayout) bindings[2];
        this.authorLayout.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 select the case in _internalCallbackOnClick(). Both cases do the same thing.
        this.avatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.authorClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set; every mask in executeBindings contains it, so the first pass writes
            // the time, avatar and nickname and attaches both listeners.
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
     * Accepts the presenter and item ids; any other id returns false and leaves state unchanged,
     * while a wrong type for a known id makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((DynamicTxtContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((DynamicTxtRewardListResDto) variable);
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
        // Flags are copied and cleared in one locked step, so bits set by a setter during this
        // pass wait for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DynamicTxtContract.Presenter presenter = this.presenter;
        String avatarAvatar = null;
        String nicknameText = null;
        DynamicTxtRewardListResDto item = this.item;
        java.lang.Long itemCreateTime = null;
        // A presenter-only change enters this block but reads only createTime; the avatar and
        // nickname views are not written then, because the 0x6 block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    avatarAvatar = item.getAvatar();
                    nicknameText = item.getNickname();
                }
            }
            if (item != null) {
                itemCreateTime = item.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with a presenter set and a null item, formatActionTime receives null and 2;
            // with no presenter the time text is cleared.
            TextViewBindingAdapter.setText(this.timeText, presenter != null ? presenter.formatActionTime(itemCreateTime, 2) : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the setup pass; the callbacks read presenter and item when clicked,
            // so later changes need no new listeners.
            this.avatar.setOnClickListener(this.avatarClickListener);
            this.authorLayout.setOnClickListener(authorClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for item or setup changes; a null item sends a null URL to loadAvatar and
            // clears the nickname.
            ImageLoader.loadAvatar(this.avatar, avatarAvatar, 30);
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
     * Setting 0x2 refreshes the time, avatar and nickname but does not touch the listeners.
     */
    public void setItem(@Nullable DynamicTxtRewardListResDto item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Id 1 comes from the avatar listener and id 2 from the author layout listener; a click is
        // ignored unless presenter and item are both non-null.
        switch(sourceId) {
            case 1: {
                DynamicTxtContract.Presenter presenter = this.presenter;
                DynamicTxtRewardListResDto item = this.item;
                if (presenter != null && item != null) {
                    presenter.loadUserHome(item.getUserId());
                }
                break;
            }
            case 2: {
                DynamicTxtContract.Presenter presenter = this.presenter;
                DynamicTxtRewardListResDto item = this.item;
                if (presenter != null && item != null) {
                    presenter.loadUserHome(item.getUserId());
                }
                break;
            }
        }
    }

    @NonNull
    public static DynamicTxtRewardItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's tag string with a
        // RuntimeException.
        if (!"layout/fragment_dynamic_txt_reward_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DynamicTxtRewardItemBinding(bindingComponent, view);
    }
}
