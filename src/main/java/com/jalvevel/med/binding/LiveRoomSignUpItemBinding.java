/*
 * Binds one sign-up list row to a LiveRoomSignUpNumResDto, a SignUpListPresenter and a focus
 * value. The row holds an avatar, a nickname, an enterprise name and a follow check box. Setters
 * OR bits into dirtyFlags (0x1 presenter, 0x2 focus, 0x4 item, 0x8 full invalidation) and request
 * a rebind. executeBindings() takes and clears the flags and tests masks 0xd, 0xc and 0x8. The
 * check box's checked state and text come from the presenter's reading of the item's focus, and
 * the box stays clickable for every focus value. Avatar clicks open the user's home and check box
 * clicks toggle follow.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;
import com.jalvevel.med.mainmenu.live.SignUpListContract.SignUpListPresenter;
import com.jalvevel.med.utils.ImageLoader;

public class LiveRoomSignUpItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private SignUpListPresenter presenter;
    @Nullable
    private LiveRoomSignUpNumResDto signUpInfo;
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
    private final android.view.View.OnClickListener checkListener;
    @Nullable
    private final android.view.View.OnClickListener avatarListener;

    public LiveRoomSignUpItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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
        // Listener ids must match the cases in _internalCallbackOnClick(int, View): 2 is the check box and toggles
        // follow, 1 is the avatar and opens the user home.
        this.checkListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.avatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);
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

    public void setPresenter(@Nullable SignUpListPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies in none of the masks executeBindings() tests, so setFocus alone changes no
     * view; the stored value is only handed to toggleFollow on a check box click.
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
    public void setSignUpInfo(@Nullable LiveRoomSignUpNumResDto signUpInfo) {
        this.signUpInfo = signUpInfo;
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
            setPresenter((SignUpListPresenter) variable);
        }
        else if (69 == variableId) {
            setFocus((Integer) variable);
        }
        else if (22 == variableId) {
            setSignUpInfo((LiveRoomSignUpNumResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Nothing is observed, so edits inside the item reach the views only after setSignUpInfo is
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
        com.jalvevel.med.mainmenu.live.SignUpListContract.SignUpListPresenter presenter = this.presenter;
        java.lang.Integer focus = this.focus;
        com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto signUpInfo = this.signUpInfo;
        boolean presenterIsUnfollowedSignUpInfoFocus = false;
        java.lang.String presenterGetFollowTextSignUpInfoFocus = null;
        java.lang.String signUpInfoEnterpriseName = null;
        java.lang.String signUpInfoAvatar = null;
        java.lang.String signUpInfoNickname = null;
        // listeners
        android.view.View.OnClickListener checkListener = this.checkListener;
        android.view.View.OnClickListener avatarListener = this.avatarListener;
        // Mask 0xd covers the presenter, the item or full invalidation. Example: setPresenter
        // alone gives 0x1, which recomputes the checked state and follow text. Because 0x1 & 0xc
        // is 0, the texts and avatar stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            // a missing item or focus is unboxed to 0
            int signUpInfoFocus = android.databinding.DynamicUtil.safeUnbox(signUpInfo != null ? signUpInfo.getFocus() : null);
                    // Without a presenter the box is unchecked and its text is null.
                    if (presenter != null) {
                        presenterIsUnfollowedSignUpInfoFocus = presenter.isUnfollowed(signUpInfoFocus);
                        presenterGetFollowTextSignUpInfoFocus = presenter.getFollowText(signUpInfoFocus);
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (signUpInfo != null) {
                    // read signUpInfo.enterpriseName
                    signUpInfoEnterpriseName = signUpInfo.getEnterpriseName();
                    // read signUpInfo.avatar
                    signUpInfoAvatar = signUpInfo.getAvatar();
                    // read signUpInfo.nickname
                    signUpInfoNickname = signUpInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, presenterIsUnfollowedSignUpInfoFocus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, presenterGetFollowTextSignUpInfoFocus);
        }
        // Both listener objects never change, so they are attached only on full invalidation. A
        // plain setOnClickListener is used, so the check box is never disabled by focus.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkBox.setOnClickListener(checkListener);
            this.avatar.setOnClickListener(avatarListener);
        }
        // Mask 0xc reacts only to the item or full invalidation; a null item leaves all three
        // strings null.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseView, signUpInfoEnterpriseName);
            ImageLoader.loadImage(this.avatar, signUpInfoAvatar, 55);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, signUpInfoNickname);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // All values are read at click time, so setter changes count here even before the next
        // binding pass.
        com.jalvevel.med.mainmenu.live.SignUpListContract.SignUpListPresenter presenter = this.presenter;
        java.lang.Integer focus = this.focus;
        com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto signUpInfo = this.signUpInfo;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        com.jalvevel.med.mainmenu.live.SignUpListContract.SignUpListPresenter presenter1 = this.presenter;
        // signUpInfo != null
        boolean signUpInfoJavaLangObjectNull = false;
        // signUpInfo != null
        boolean signUpInfoJavaLangObjectNull1 = false;
        com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto signUpInfo1 = this.signUpInfo;
        boolean canToggleFollow = false;
        boolean canOpenUserHome = false;

        // Source 2 is the check box and 1 the avatar, matching the ids given in the constructor;
        // any other id does nothing. Each case acts only when both the presenter and the item are
        // set.
        switch(sourceId) {
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                signUpInfoJavaLangObjectNull = (signUpInfo1) != (null);
                canToggleFollow = presenterJavaLangObjectNull && signUpInfoJavaLangObjectNull;
                if (canToggleFollow) {
                    // Passes the item's own focus as an Integer that may be null, together with
                    // the binding's focus variable.
                    presenter.toggleFollow(view, signUpInfo1.getUserId(), signUpInfo1.getFocus(), focus);
                }
                break;
            }
            case 1: {
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                signUpInfoJavaLangObjectNull1 = (signUpInfo) != (null);
                canOpenUserHome = presenterJavaLangObjectNull1 && signUpInfoJavaLangObjectNull1;
                if (canOpenUserHome) {
                    presenter1.openUserHome(view, signUpInfo.getUserId());
                }
                break;
            }
        }
    }
    @NonNull
    public static LiveRoomSignUpItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout carries a different tag and is rejected with a
        // RuntimeException before any cast.
        if (!"layout/fragment_live_room_sign_up_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveRoomSignUpItemBinding(bindingComponent, view);
    }
}
