/*
 * Binds one guest search row: it shows a user's nickname and username and wires a checkbox to the
 * presenter's deleteGuest(). setUser() raises bit 2, and only that bit or the full-rebind bit 8
 * from invalidateAll() changes any view. The presenter and userId are stored with their own bits
 * but are read only when the checkbox is clicked. That click passes the checkbox view, the stored
 * user's id and the separately stored userId to the presenter.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.live.GuestSearchContract.GuestSearchPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;

public class SearchGuestItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox followCheckBox;
    /**
     * Bits: 1 is the presenter, 2 the user, 4 the userId and 8 a full rebind. Outside the
     * constructor it is only accessed under synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private GuestSearchPresenter mPresenter;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView searchUserIv;
    @Nullable
    private MainSearchUserResDto mUser;
    @Nullable
    private Long mUserId;
    @NonNull
    public final TextView nicknametext;
    @NonNull
    public final TextView usernametext;
    /**
     * Built with id 1 and attached only to the checkbox, so the click handler ignores sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        // Slot 4 is found by id. It keeps its tag, and no binding writes to it.
        sViewsWithIds.put(R.id.search_user_iv, 4);
    }

    public SearchGuestItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For a moment every bit is set; invalidateAll() then replaces this with 8.
        this.mDirtyFlags = -1;
        // Five slots, indexed 0 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.followCheckBox = (CheckBox) bindings[3];
        this.followCheckBox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknametext = (TextView) bindings[1];
        this.nicknametext.setTag(null);
        this.searchUserIv = (ImageView) bindings[4];
        this.usernametext = (TextView) bindings[2];
        this.usernametext.setTag(null);
        setRootTag(root);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it drops any pending setter bits. Bit 8 alone is
            // enough, because every mask tested in executeBindings() includes it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    // Whether any bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No mask in executeBindings() tests bit 1, so a new presenter changes no view. It takes effect on the next
     * click, because the callback reads mPresenter at that moment.
     */
    public void setPresenter(@Nullable GuestSearchPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 is in mask 10, so the next pass rewrites both name views.
     */
    public void setUser(@Nullable MainSearchUserResDto user) {
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 4 is never tested in executeBindings(); userId is only read when the checkbox is clicked.
     */
    public void setUserId(@Nullable Long userId) {
        this.mUserId = userId;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((GuestSearchPresenter) variable);
        }
        else if (22 == variableId) {
            setUser((MainSearchUserResDto) variable);
        }
        else if (47 == variableId) {
            setUserId((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // No observable fields are bound, so field changes never trigger a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies the dirty bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step keeps any bit raised during this pass for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GuestSearchPresenter presenter = this.mPresenter;
        Long userId = this.mUserId;
        MainSearchUserResDto user = this.mUser;
        String usernameUserUsername = null;
        String nicknameUserNickname = null;
        // 10 is 2|8. A null user leaves both names null, and null is sent to both text views.
        if ((dirtyFlags & 10) != 0 && user != null) {
            usernameUserUsername = user.getUsername();
            nicknameUserNickname = user.getNickname();
        }
        // The checkbox listener is attached only on a full rebind, once after each
        // invalidateAll().
        if ((dirtyFlags & 8) != 0) {
            this.followCheckBox.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 10) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknametext, nicknameUserNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernametext, usernameUserUsername);
        }
    }

    // Click callback dispatched by the generated click listener.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean presenterJavaLangObjectNull = false;
        GuestSearchPresenter presenter = this.mPresenter;
        Long userId = this.mUserId;
        MainSearchUserResDto user = this.mUser;
        // Both checks are needed: deleteGuest() runs only when the presenter and the user are both
        // non-null, because user.getUserId() would throw on a null user.
        boolean presenterJavaLangObjectNull2 = presenter != null;
        if (user != null) {
            presenterJavaLangObjectNull = true;
        }
        if (presenterJavaLangObjectNull2 && presenterJavaLangObjectNull) {
            // callbackArg_0 is the clicked checkbox. userId may be null and is passed unchanged,
            // apart from the user's own id.
            presenter.deleteGuest(callbackArg_0, user.getUserId(), userId);
        }
    }

    @NonNull
    public static SearchGuestItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Anything else, including no tag, throws
        // RuntimeException naming the tag it found.
        if ("layout/fragment_search_guest_item_0".equals(view.getTag())) {
            return new SearchGuestItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
