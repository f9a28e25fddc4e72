/*
 * Binds one invite list row to an InviteListResDto and an InviteListPresenter. The avatar,
 * nickname and username come from the DTO. The check box's checked state, text and visibility come
 * from the presenter's reading of the DTO's status and type. Each setter stores its variable, ORs
 * one bit into dirtyFlags under the object lock and requests a rebind. executeBindings() later
 * takes and clears the flags and updates only the views whose masks those bits hit. Check box
 * clicks return through _internalCallbackOnClick, which asks the presenter to remove the guest,
 * and bind() checks the root view's layout tag before building an instance.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.live.InviteListContract.InviteListPresenter;
import com.jalvevel.med.live.data.bean.InviteListResDto;
import com.jalvevel.med.utils.ImageLoader;

public class LiveRoomInviteGuestItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the delete button's id to slot 5 of the array mapBindings returns, so that view is
     * found by id rather than by tag; this is why the constructor never clears its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.delete, 5);
    }
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.TextView username;
    @NonNull
    public final android.widget.Button deleteButton;
    // variables
    @Nullable
    private InviteListPresenter presenter;
    @Nullable
    private Integer index;
    @Nullable
    private InviteListResDto inviteInfo;

    /**
     * The constructor's call to invalidateAll() replaces this with 0x8, so the all-ones start value never
     * reaches a binding pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final com.jalvevel.med.view.SwipeItemLayout swipeLayout;
    @Nullable
    private final android.view.View.OnClickListener checkListener;

    /**
     * Slot numbers below must match the 6 views mapBindings collects: 0 is the root swipe layout,
     * 1 the avatar, 2 the nickname, 3 the username, 4 the check box and 5 the delete button. Each
     * tag is cleared once its view is taken.
     */
    public LiveRoomInviteGuestItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nickname = (android.widget.TextView) bindings[2];
        this.nickname.setTag(null);
        this.username = (android.widget.TextView) bindings[3];
        this.username.setTag(null);
        this.deleteButton = (android.widget.Button) bindings[5];
        this.swipeLayout = (com.jalvevel.med.view.SwipeItemLayout) bindings[0];
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Source id 1 sends check box clicks to _internalCallbackOnClick(int, View), which calls removeGuestById.
        this.checkListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first binding pass sees every view and the check box listener already
        // assigned.
        invalidateAll();
    }

    /**
     * Marks every binding dirty (flag 0x8) and requests a rebind.
     */
    public void invalidateAll() {
        // This assigns rather than ORs, so pending bits are dropped. That loses nothing, because
        // 0x8 is inside every mask executeBindings() tests (0xd, 0xc, 0x8).
        synchronized (this) {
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

    /**
     * Bit 0x1 marks the presenter; property id 72 is the same id setVariable routes to this
     * setter.
     */
    public void setPresenter(@Nullable InviteListPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 0x4 marks the invite data under property id 22, which setVariable routes here.
     */
    public void setInviteInfo(@Nullable InviteListResDto inviteInfo) {
        this.inviteInfo = inviteInfo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Returns false for any id other than 72 or 22, telling the caller this layout has no such
     * variable; a value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((InviteListPresenter) variable);
        }
        else if (22 == variableId) {
            setInviteInfo((InviteListResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable fields are watched, so edits inside an InviteListResDto reach the views only
     * after setInviteInfo is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable uses
        com.jalvevel.med.live.InviteListContract.InviteListPresenter presenter = this.presenter;
        java.lang.Integer index = this.index;
        int inviteInfoVisible = 0;
        java.lang.String statusText = null;
        boolean booleanStatusCheckStatusPresenterIsPendingIndex = false;
        com.jalvevel.med.live.data.bean.InviteListResDto inviteInfo = this.inviteInfo;
        java.lang.String inviteInfoNickname = null;
        java.lang.String inviteInfoAvatar = null;
        java.lang.String inviteInfoUsername = null;
        java.lang.Integer inviteInfoStatus = null;
        boolean booleanStatusCheckTypePresenterIsAcceptedIndex = false;
        java.lang.Integer inviteInfoType = null;
        // Mask 0xd covers the presenter (0x1), the invite data (0x4) and full invalidation (0x8).
        // Example: setPresenter alone gives flags 0x1, and 0x1 & 0xd recomputes the status.
        // Because 0x1 & 0xc is 0, the avatar and names are left as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            if (inviteInfo != null) {
                inviteInfoStatus = inviteInfo.getStatus();
                inviteInfoType = inviteInfo.getType();
            }
            // Without a presenter the status text stays null and the box is unchecked. The
            // accepted flag also stays false, so the box is hidden.
            if (presenter != null) {
                statusText = presenter.getStatusText(inviteInfoStatus);
                booleanStatusCheckStatusPresenterIsPendingIndex = presenter.isPending(inviteInfoStatus);
                booleanStatusCheckTypePresenterIsAcceptedIndex = presenter.isAccepted(inviteInfoType);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= booleanStatusCheckTypePresenterIsAcceptedIndex ? 0x20L : 0x10L;
            }
            // The check box is shown only when the presenter reports the type as accepted;
            // otherwise it is GONE and takes no space in the layout.
            inviteInfoVisible = booleanStatusCheckTypePresenterIsAcceptedIndex ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0xc reacts only to the invite data or full invalidation; a null DTO leaves all
        // three strings null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (inviteInfo != null) {
                    // read inviteInfo.avatar
                    inviteInfoAvatar = inviteInfo.getAvatar();
                    // read inviteInfo.username
                    inviteInfoUsername = inviteInfo.getUsername();
                    // read inviteInfo.nickname
                    inviteInfoNickname = inviteInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, booleanStatusCheckStatusPresenterIsPendingIndex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, statusText);
            this.checkBox.setVisibility(inviteInfoVisible);
        }
        // The listener object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkBox.setOnClickListener(checkListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageLoader.loadImage(this.avatar, inviteInfoAvatar, 55);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, inviteInfoNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.username, inviteInfoUsername);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Fields are read at click time, not bind time, so a setter's new value counts here even
        // before the next binding pass. With a single listener, sourceId needs no check.
        com.jalvevel.med.live.data.bean.InviteListResDto inviteInfo = this.inviteInfo;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.jalvevel.med.live.InviteListContract.InviteListPresenter presenter = this.presenter;
        // inviteInfo != null
        boolean inviteInfoJavaLangObjectNull = false;
        java.lang.Integer index = this.index;

        presenterJavaLangObjectNull = (presenter) != (null);
        inviteInfoJavaLangObjectNull = (inviteInfo) != (null);
        // Removal runs only when both the presenter and the invite data are set; index is passed
        // as it stands and may be null.
        if (presenterJavaLangObjectNull && inviteInfoJavaLangObjectNull) {
            presenter.removeGuestById(view, inviteInfo.getUserId(), index);
        }
    }
    @NonNull
    public static LiveRoomInviteGuestItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and throws here before any
        // view is cast.
        if (!"layout/fragment_live_room_invite_guest_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveRoomInviteGuestItemBinding(bindingComponent, view);
    }
}
