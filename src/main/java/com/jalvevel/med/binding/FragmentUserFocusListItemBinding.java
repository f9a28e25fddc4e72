/*
 * Binds one followee row: a checkbox that shows and toggles the follow state, plus the enterprise
 * name, avatar and nickname. Each setter stores the presenter, a focus type or the followee, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock and refreshes only the views whose inputs changed. The checkbox text and checked
 * state come from the presenter's getStatusText and isFollowed, applied to the followee's status.
 * Avatar and checkbox clicks go through _internalCallbackOnClick, which reads the fields at click
 * time, so the focus type matters only to the follow click.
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

import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.home.FolloweeContract;

/**
 * Implementing the click Listener lets both per-view OnClickListeners built in the constructor
 * route back into _internalCallbackOnClick with their own id.
 */
public class FragmentUserFocusListItemBinding extends  android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CheckBox focusCheckBox;
    @NonNull
    public final TextView enterpriseName;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nickname;
    @NonNull
    private final RelativeLayout itemLayout;
    /**
     * Bit 0x1 is the handler, 0x2 the focus type, 0x4 the followee and 0x8 a full refresh.
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private FolloweeContract.FolloweeContractPresenter mHandler;
    @Nullable
    private Integer mFocusType;
    @Nullable
    private MyFolloweeResDto mFollowee;

    public FragmentUserFocusListItemBinding(@NonNull  android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the five tagged views of the layout into an array; each one is then cast from
        // its fixed index and its tag cleared with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.focusCheckBox = (CheckBox) bindings[4];
        this.focusCheckBox.setTag(null);
        this.enterpriseName = (TextView) bindings[3];
        this.enterpriseName.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceViewId values that _internalCallbackOnClick(int, View) switches on.
        mUserClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mFocusClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings sets the texts, the checked state
        // and both click listeners.
        invalidateAll();
    }

    /**
     * 刷新组件
     */
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because 0x8 passes every mask in executeBindings(), dropping the
                // pending bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings swaps the flags
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置handler
     *
     * @param Handler
     */
    public void setHandler(@Nullable FolloweeContract.FolloweeContractPresenter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 72 is the same id that setVariable routes to setHandler, so observers of that id learn
        // the handler changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * 设置关注类型
     *
     * @param focusType
     */
    public void setFocusType(@Nullable Integer focusType) {
        this.mFocusType = focusType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is in none of executeBindings' masks, so a new focus type redraws nothing; it is
        // read only when the checkbox is clicked.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * 设置关注bean
     *
     * @param Followee
     */
    public void setFollowee(@Nullable MyFolloweeResDto Followee) {
        this.mFollowee = Followee;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((FolloweeContract.FolloweeContractPresenter) variable);
        }
        else if (69 == variableId) {
            setFocusType((Integer) variable);
        }
        else if (22 == variableId) {
            setFollowee((MyFolloweeResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes zero observed fields to super, so there is never a field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs afterwards sets its
        // bit again and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer java_lang_Integer_followee_status = null;
        java.lang.String followeeStatusDescStr = null;
        boolean followeeStatusSelect = false;
        com.jalvevel.med.my.home.FolloweeContract.FolloweeContractPresenter handler = mHandler;
        java.lang.String followeeEnterpriseName = null;
        java.lang.String followeeNickname = null;
        java.lang.Integer focusType = mFocusType;
        com.jalvevel.med.my.data.bean.MyFolloweeResDto followee = mFollowee;
        // 0xd covers handler, followee and full refresh. When only the handler changed (0x1), the
        // names below stay null, but they are not written either, because the 0xc check then
        // fails.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (followee != null) {
                    followeeEnterpriseName = followee.getEnterpriseName();
                    followeeNickname = followee.getNickname();
                }
            }

            // With no followee, or a null status, safeUnbox turns null into 0, so the presenter is
            // asked about status 0.
            java_lang_Integer_followee_status = followee != null ? followee.getStatus() : null;
            int followeeStatus = android.databinding.DynamicUtil.safeUnbox(java_lang_Integer_followee_status);
            // Without a handler the checkbox ends up unchecked with null text.
            if(handler != null) {
                followeeStatusDescStr = handler.getStatusText(followeeStatus);
                followeeStatusSelect = handler.isFollowed(followeeStatus);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.focusCheckBox, followeeStatusSelect);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.focusCheckBox, followeeStatusDescStr);
        }
        // The listeners are attached only on a full refresh; they are final fields and never
        // change afterwards.
        if ((dirtyFlags & 0x8L) != 0) {

            this.focusCheckBox.setOnClickListener(mFocusClickListener);
            this.avatarImage.setOnClickListener(mUserClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseName, followeeEnterpriseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, followeeNickname);
        }
    }

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mUserClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFocusClickListener;

    /**
     * 点击回调，sourceViewId 区分头像(1)与关注按钮(2)
     *
     * @param sourceViewId
     * @param sourceView
     */
    @Override
    public final void _internalCallbackOnClick(int sourceViewId, android.view.View sourceView) {
        switch (sourceViewId) {
            // Avatar click: the user page opens only when both the handler and the followee are
            // set; otherwise the click does nothing.
            case 1: {
                com.jalvevel.med.my.home.FolloweeContract.FolloweeContractPresenter handler = mHandler;
                com.jalvevel.med.my.data.bean.MyFolloweeResDto followee = mFollowee;
                boolean handlerFollowee = (handler != null) ? true : false;
                boolean followeeNull = (followee == null) ? false : true;

                if (handlerFollowee && followeeNull) {
                    handler.openUserPage(sourceView, followee.getUserId());
                }
                break;
            }
            // Follow click: passes the followee's user id and status, plus the current focus type
            // (which may be null), to changeFollow.
            case 2: {
                com.jalvevel.med.my.home.FolloweeContract.FolloweeContractPresenter handler = mHandler;
                java.lang.Integer focusType = mFocusType;
                com.jalvevel.med.my.data.bean.MyFolloweeResDto followee = mFollowee;
                boolean handlerFollowee = (handler != null) ? true : false;
                boolean followeeNull = (followee == null) ? false : true;

                if (handlerFollowee && followeeNull) {
                    handler.changeFollow(sourceView, followee.getUserId(), followee.getStatus(), focusType);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentUserFocusListItemBinding bind(@NonNull View view,@Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, so the fixed indexes used in the
        // constructor match the views that are found.
        if (!"layout/fragment_user_focus_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserFocusListItemBinding(bindingComponent, view);
    }
}
