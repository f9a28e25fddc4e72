/*
 * Binds one reward list row to an InformationRewardListResDto, a RewardListPresenter and a focus
 * value. The row holds an avatar, a nickname, an enterprise name and a follow check box. Setters
 * OR bits into dirtyFlags (0x1 presenter, 0x2 focus, 0x4 item, 0x8 full invalidation) and request
 * a rebind. executeBindings() takes and clears the flags and tests masks 0xd, 0xc and 0x8. The
 * check box's checked state and text come from the presenter's reading of the item's focus, and
 * the box is enabled only when that focus is 0. Avatar clicks open the user's home and check box
 * clicks toggle follow.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.utils.ImageLoader;

public class LiveRoomRewardListItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView enterpriseView;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView nickname;
    // variables
    @Nullable
    private RewardListPresenter presenter;
    @Nullable
    private InformationRewardListResDto rewardInfo;
    @Nullable
    private Integer focus;

    /**
     * Starts at -1, but the constructor's invalidateAll() replaces it with 0x8 before any binding
     * pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener avatarListener;
    @Nullable
    private final android.view.View.OnClickListener checkListener;

    public LiveRoomRewardListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots hold 5 views: 0 is the root relative layout, 1 the avatar, 2 the nickname, 3 the
        // enterprise name and 4 the check box. None is found by id, so every tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.enterpriseView = (android.widget.TextView) bindings[3];
        this.enterpriseView.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nickname = (android.widget.TextView) bindings[2];
        this.nickname.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Listener ids must match the cases in _internalCallbackOnClick(int, View): 1 is the avatar and opens the user
        // home, 2 is the check box and toggles follow.
        this.avatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.checkListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Marks every binding dirty (flag 0x8) and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask executeBindings() tests, so this one bit rebinds all views.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * @return True while dirty flags are waiting for the next binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable RewardListPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies in none of the masks executeBindings() tests, so setFocus alone changes no
     * view; the stored value is only handed to toggleFollow when the check box is clicked.
     */
    public void setFocus(@Nullable Integer focus) {
        this.focus = focus;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies in both 0xd and 0xc, so a new item refreshes the follow state, texts and avatar
     * together.
     */
    public void setRewardInfo(@Nullable InformationRewardListResDto rewardInfo) {
        this.rewardInfo = rewardInfo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Routes ids 72, 69 and 22 to their setters and returns false for any other id; a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RewardListPresenter) variable);
        }
        else if (69 == variableId) {
            setFocus((Integer) variable);
        }
        else if (22 == variableId) {
            setRewardInfo((InformationRewardListResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Nothing is observed, so edits inside the item reach the views only after setRewardInfo is
     * called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setters that run during this pass schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable uses
        com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter presenter = this.presenter;
        java.lang.Integer focus = this.focus;
        java.lang.String rewardInfoNickname = null;
        java.lang.String rewardInfoEnterpriseName = null;
        java.lang.String presenterGetFollowTextRewardInfoFocus = null;
        boolean enableViewsForOfCheckUsingCheckListenerAndPresenterJavaLangObjectNullRewardInfoFocusFocus = false;
        com.jalvevel.med.my.data.bean.InformationRewardListResDto rewardInfo = this.rewardInfo;
        java.lang.String rewardInfoAvatar = null;
        boolean presenterIsUnfollowedRewardInfoFocus = false;
        // listeners
        android.view.View.OnClickListener checkListener = this.checkListener;
        // Mask 0xd covers the presenter, the item or full invalidation. Example: setPresenter
        // alone gives 0x1, which recomputes the checked state and follow text. Because 0x1 & 0xc
        // is 0, the enabled state, texts and avatar stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            // a missing item or focus is unboxed to 0
            int rewardInfoFocus = android.databinding.DynamicUtil.safeUnbox(rewardInfo != null ? rewardInfo.getFocus() : null);
            // Without a presenter the box is unchecked and its text is null.
            if (presenter != null) {
                presenterIsUnfollowedRewardInfoFocus = presenter.isUnfollowed(rewardInfoFocus);
                presenterGetFollowTextRewardInfoFocus = presenter.getFollowText(rewardInfoFocus);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // Example: an item focus of 0, or no item at all, gives true, while focus 1 gives
                // false. This sits inside the 0xd block, and 0xc is a subset of 0xd, so the value
                // is always computed whenever it is used below.
                enableViewsForOfCheckUsingCheckListenerAndPresenterJavaLangObjectNullRewardInfoFocusFocus = rewardInfoFocus == 0;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (rewardInfo != null) {
                    // read rewardInfo.enterpriseName
                    rewardInfoEnterpriseName = rewardInfo.getEnterpriseName();
                    // read rewardInfo.avatar
                    rewardInfoAvatar = rewardInfo.getAvatar();
                    // read rewardInfo.nickname
                    rewardInfoNickname = rewardInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, presenterIsUnfollowedRewardInfoFocus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, presenterGetFollowTextRewardInfoFocus);
        }
        if ((dirtyFlags & 0xcL) != 0) {
              this.checkBox.setEnabled(enableViewsForOfCheckUsingCheckListenerAndPresenterJavaLangObjectNullRewardInfoFocusFocus);
              // ViewBindingAdapter.setOnClick sets the listener together with the clickable flag,
              // so with focus 1 the box is both disabled and not clickable.
              android.databinding.adapters.ViewBindingAdapter.setOnClick(this.checkBox, checkListener, enableViewsForOfCheckUsingCheckListenerAndPresenterJavaLangObjectNullRewardInfoFocusFocus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseView, rewardInfoEnterpriseName);
            ImageLoader.loadImage(this.avatar, rewardInfoAvatar, 55);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, rewardInfoNickname);
        }
        // The avatar listener object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatar.setOnClickListener(avatarListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // All values are read at click time, so setter changes count here even before the next
        // binding pass.
        com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter presenter = this.presenter;
        java.lang.Integer focus = this.focus;
        boolean canToggleFollow = false;
        com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter presenter1 = this.presenter;
        com.jalvevel.med.my.data.bean.InformationRewardListResDto rewardInfo = this.rewardInfo;
        // rewardInfo != null
        boolean rewardInfoJavaLangObjectNull = false;
        // rewardInfo != null
        boolean rewardInfoJavaLangObjectNull1 = false;
        boolean canOpenUserHome = false;
        com.jalvevel.med.my.data.bean.InformationRewardListResDto rewardInfo1 = this.rewardInfo;

        // Source 2 is the check box and 1 the avatar, matching the ids given in the constructor;
        // any other id does nothing. Each case acts only when both the presenter and the item are
        // set.
        switch(sourceId) {
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                rewardInfoJavaLangObjectNull = (rewardInfo1) != (null);
                canToggleFollow = presenterJavaLangObjectNull && rewardInfoJavaLangObjectNull;
                if (canToggleFollow) {
                    // Passes the item's own focus as an Integer that may be null, together with
                    // the binding's focus variable.
                    presenter.toggleFollow(view, rewardInfo1.getUserId(), rewardInfo1.getFocus(), focus);
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                rewardInfoJavaLangObjectNull1 = (rewardInfo) != (null);
                canOpenUserHome = presenterJavaLangObjectNull1 && rewardInfoJavaLangObjectNull1;
                if (canOpenUserHome) {
                    presenter1.openUserHome(view, rewardInfo.getUserId());
                }
                break;
            }
        }
    }
    @NonNull
    public static LiveRoomRewardListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout carries a different tag and is rejected with a
        // RuntimeException before any cast.
        if (!"layout/fragment_live_room_reward_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveRoomRewardListItemBinding(bindingComponent, view);
    }
}
