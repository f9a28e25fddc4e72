/*
 * Binds one row of a fans list to a followee record, the row's position and a presenter. Setters
 * mark 0x1 handler, 0x2 position and 0x4 item, then request a rebind. executeBindings fills the
 * nickname and enterprise name from the item, and asks the presenter for the follow checkbox's
 * text and checked state based on the item's status. Avatar and checkbox clicks go back to the
 * presenter with the item's user id; the checkbox click also passes the status and position.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.home.MyFolloweeContract;

public class UserFansListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Names and ids are crossed: mCallback2 carries id 1 and goes on the avatar, while mCallback1
     * carries id 2 and goes on the checkbox. The ids, not the field names, select the branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts at -1 so hasPendingBindings is true from construction; invalidateAll then narrows it
     * to 0x8, the full-rebind bit.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MyFolloweeResDto item;
    @Nullable
    private MyFolloweeContract.Presenter handler;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CheckBox cbSelect;
    @Nullable
    private Integer position;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvEnterpriseName;
    @NonNull
    public final TextView tvNickname;

    public UserFansListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Five slots, all found by tag since sViewsWithIds is null: 0 root, 1 avatar, 2 nickname,
        // 3 enterprise name, 4 checkbox.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[4];
        this.cbSelect.setTag(null);
        this.tvEnterpriseName = (TextView) bindings[3];
        this.tvEnterpriseName.setTag(null);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        this.tvNickname.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    public void setHandler(@Nullable MyFolloweeContract.Presenter Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Position has its own bit 0x2, but no mask in executeBindings includes it, so a new position
     * updates no view. It is read only when the checkbox is clicked.
     */
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable MyFolloweeResDto Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Accepts ids 72, 69 and 22, matching the ids the setters notify. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((MyFolloweeContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((MyFolloweeResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.my.home.MyFolloweeContract.Presenter handler = this.handler;
        java.lang.Integer position = this.position;
        com.jalvevel.med.my.data.bean.MyFolloweeResDto item = this.item;
        java.lang.Integer itemStatus = null;
        java.lang.String itemEnterpriseName = null;
        java.lang.String itemNickname = null;
        java.lang.String handlerGetStatusTextUnboxIntegerItemStatus = null;
        boolean handlerIsFollowedUnboxIntegerItemStatus = false;
        int unboxIntegerItemStatus = 0;

        // 0xd covers handler, item or full rebind. The status text and checked state depend on
        // both the presenter and the item, so a change to either recomputes them. The names depend
        // on the item alone, hence the inner 0xc check.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                itemEnterpriseName = item.getEnterpriseName();
                itemNickname = item.getNickname();
            }
            itemStatus = (item != null) ? item.getStatus() : null;
            // A null item or null status unboxes to 0, so the presenter is asked about status 0
            // rather than being given null.
            unboxIntegerItemStatus = DynamicUtil.safeUnbox(itemStatus);
            // Without a presenter the text stays null and the box unchecked, and those defaults
            // are still applied below.
            if (handler != null) {
                handlerGetStatusTextUnboxIntegerItemStatus = handler.getStatusText(unboxIntegerItemStatus);
                handlerIsFollowedUnboxIntegerItemStatus = handler.isFollowed(unboxIntegerItemStatus);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbSelect, handlerIsFollowedUnboxIntegerItemStatus);
            // Example: after setItem alone the flags are 0x4, so both 0xd and 0xc match and the
            // checkbox and both names refresh. After setHandler alone (0x1), only the checkbox
            // refreshes and the names keep their current text.
            TextViewBindingAdapter.setText(this.cbSelect, handlerGetStatusTextUnboxIntegerItemStatus);
        }
        // Listeners are attached only on a full rebind. They read the fields at click time, so
        // later setter calls need no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cbSelect.setOnClickListener(mCallback1);
            this.ivAvatar.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvEnterpriseName, itemEnterpriseName);
            TextViewBindingAdapter.setText(this.tvNickname, itemNickname);
        }
    }

    /**
     * A click is dropped unless both a presenter and an item are set. Id 1 (avatar) opens the
     * followee's home with the item's user id. Id 2 (checkbox) reports the user id, the item's
     * current status and the boxed position, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackIdentity, View callbackView) {
        boolean handlerJavaLangNull = false;
        boolean itemJavaLangNull = false;
        switch (callbackIdentity) {
            case 1: {
                // handler
                com.jalvevel.med.my.home.MyFolloweeContract.Presenter handler = this.handler;
                // item
                com.jalvevel.med.my.data.bean.MyFolloweeResDto item = this.item;
                // handler != null
                handlerJavaLangNull = (handler != null);
                // item != null
                itemJavaLangNull = (item != null);
                // handler.openFolloweeHome(callbackView, item.getUserId()) : null
                if ((handlerJavaLangNull) && (itemJavaLangNull)) {
                    handler.openFolloweeHome(callbackView, item.getUserId());
                }
                break;
            }

            case 2: {
                // handler
                com.jalvevel.med.my.home.MyFolloweeContract.Presenter handler = this.handler;
                // position
                java.lang.Integer position = this.position;
                // item
                com.jalvevel.med.my.data.bean.MyFolloweeResDto item = this.item;
                // handler != null
                handlerJavaLangNull = (handler != null);
                // item != null
                itemJavaLangNull = (item != null);
                // handler.onFollowClick(callbackView, item.getUserId(), item.getStatus(), position) : null
                if ((handlerJavaLangNull) && (itemJavaLangNull)) {
                    handler.onFollowClick(callbackView, item.getUserId(), item.getStatus(), position);
                }
                break;
            }
        }
    }

    @NonNull
    public static UserFansListItemBinding bind(@NonNull View view,
                                               @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this row layout's tag, or binding fails with a RuntimeException
        // naming the tag found.
        if (!"layout/fragment_user_fans_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFansListItemBinding(bindingComponent, view);
    }
}
