/*
 * Binds one list row: the avatar, nickname, enterprise name and a follow checkbox. The checkbox's
 * checked state and text both come from the RewardListContract.Presenter, which is given the
 * item's focus value. Setters set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, then uses mask 0xd for the checkbox, 0xc for the name texts and
 * 0x8 for the click listeners. Clicks on the avatar and the checkbox reach
 * _internalCallbackOnClick, which reads the current item, listener and position at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.information.RewardListContract;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;

public class InformationRewardListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through a binding tag; none is looked up by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.CheckBox focusCheckBox;
    @NonNull
    public final android.widget.TextView enterpriseNameText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private RewardListContract.Presenter mListener;
    @Nullable
    private InformationRewardListResDto mItem;
    @Nullable
    private Integer mPosition;
    // pending rebind bits: 0x1 listener, 0x2 position, 0x4 item, 0x8 click listeners
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public InformationRewardListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills five slots, with slot 0 as the root RelativeLayout. Each of the five views then
        // has its binding tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.focusCheckBox = (android.widget.CheckBox) bindings[4];
        this.focusCheckBox.setTag(null);
        this.enterpriseNameText = (android.widget.TextView) bindings[3];
        this.enterpriseNameText.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwriting loses nothing, because 0x8 lies inside both the 0xd and 0xc masks, so
            // every view is rebound.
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

    public void setListener(@Nullable RewardListContract.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: setListener alone leaves dirtyFlags at 0x1. Then 0x1 & 0xd = 0x1 rebinds the
        // checkbox, while 0x1 & 0xc = 0 leaves both name texts untouched.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setItem(@Nullable InformationRewardListResDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in none of the masks executeBindings checks; the position is read only when the
     * checkbox is clicked.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by the same ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((RewardListContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((InformationRewardListResDto) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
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
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so setters that run during this
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        java.lang.Integer itemFocus = null;
        RewardListContract.Presenter listener = mListener;
        InformationRewardListResDto item = mItem;
        boolean listenerIsFollowedItemFocusInt = false;
        int itemFocusInt = 0;
        java.lang.String listenerGetTabTitleItemFocusInt = null;
        java.lang.Integer position = mPosition;
        java.lang.String itemEnterpriseName = null;
        java.lang.String itemNickname = null;

        // 0xd is listener 0x1 | item 0x4 | click 0x8. The checkbox depends on the listener as
        // well, because isFollowed and getFollowStatusText come from it.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.getFocus()
                itemFocus = item.getFocus();
            }

            // read safeUnbox(item.getFocus())
            itemFocusInt = android.databinding.DynamicUtil.safeUnbox(itemFocus);
            if (listener != null) {
                // read listener.isFollowed(safeUnbox(item.getFocus()))
                listenerIsFollowedItemFocusInt = listener.isFollowed(itemFocusInt);
                // read listener.getFollowStatusText(safeUnbox(item.getFocus()))
                listenerGetTabTitleItemFocusInt = listener.getFollowStatusText(itemFocusInt);
            }
        }
        // Example: setItem alone gives 0x4 & 0xc = 0x4, so both names are read again. A null item
        // sets both texts to null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                // read item.enterpriseName
                itemEnterpriseName = item.getEnterpriseName();
                // read item.nickname
                itemNickname = item.getNickname();
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.focusCheckBox, listenerIsFollowedItemFocusInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.focusCheckBox, listenerGetTabTitleItemFocusInt);
        }
        // Only invalidateAll's bit attaches the click listeners; both listener objects are final
        // and are reused.
        if ((dirtyFlags & 0x8L) != 0) {
            this.focusCheckBox.setOnClickListener(mCallback1);
            this.avatarImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseNameText, itemEnterpriseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, itemNickname);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Case 1, from the avatar, passes the clicked view and the item's user id. Case 2, from
        // the checkbox, also passes the focus and position unboxed with intValue. Both cases
        // ignore the click unless a listener and an item are present.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                InformationRewardListResDto item = mItem;
                com.jalvevel.med.information.RewardListContract.Presenter listener = mListener;
                boolean itemNotNull = (item) != (null);
                boolean listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    if (itemNotNull) {
                        listener.onUserClick(view, item.getUserId());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvevel.med.information.RewardListContract.Presenter listener = mListener;
                Integer position = mPosition;
                InformationRewardListResDto item = mItem;
                boolean itemNotNull = (item) != (null);
                boolean listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    if (itemNotNull) {
                        listener.showHintPopup(view, item.getUserId(), item.getFocus().intValue(), position.intValue());
                    }
                }
                break;
            }
        }
    }

    @NonNull
    public static InformationRewardListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag equals this layout's binding tag string.
        if (!"layout/fragment_information_reward_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationRewardListItemBinding(bindingComponent, view);
    }
}
