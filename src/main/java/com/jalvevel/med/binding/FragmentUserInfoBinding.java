/*
 * Binds the user-info fragment layout to a presenter and six nullable strings: nickname, company,
 * position, avatar, and an "old" nickname and "old" company. Each setter stores its value, sets
 * one bit in mDirtyFlags, announces a property id and requests a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, and pushes only the affected values into their
 * views. Seven click listeners carry numeric source ids, and _internalCallbackOnClick turns each
 * id into a presenter call using field values read at click time. The nickname EditText is
 * two-way, so typed text flows back in through setOldUserinfoNick, and instances are created
 * through bind, which checks the root view's tag first.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.userinfo.UserInfoContract;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentUserInfoBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to binding slots 14 to 23 for views that are found by id and carry no bound
     * value. Together with the tagged views in slots 0 to 13, this fills the 24-slot array that
     * the constructor asks mapBindings for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View baseBarTitleDividerView;
    @NonNull
    private final LinearLayout mainParentLayout;
    /**
     * The nickname text that backs the EditText in both directions. The setter writes it into the
     * field, and the inverse listener sets it from typing. It is also passed to saveUserInfo.
     */
    @Nullable
    private String mOldUserinfoNick;
    /**
     * Shown in mboundView10 and passed to saveUserInfo alongside the current company.
     */
    @Nullable
    private String mOldUserinfoCompany;
    @Nullable
    private UserInfoContract.UserInfoPresenter mPresenter;
    @Nullable
    private String mUserinfoNick;
    @Nullable
    private String mUserinfoPosition;
    @Nullable
    private String mUserinfoAvatar;
    @Nullable
    private String mUserinfoCompany;
    /**
     * Each of the seven listeners carries a source id from 1 to 7, and _internalCallbackOnClick
     * switches on that id. The numbers in the field names are not the ids: for example,
     * mCallback22 carries id 4 and leads to editNickname.
     */
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback25;
    @NonNull
    public final TextView baseBarRightTv;
    @NonNull
    public final ImageView changeAvatarImageView;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final ImageView userInfoAvatarIv;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;
    @NonNull
    public final RelativeLayout myEditUserInfoLayout;
    @NonNull
    public final ImageView userInfoCompanyIv;
    @NonNull
    public final TextView userInfoCurrentInputTxtNumTv;
    @NonNull
    public final ImageView userInfoNickNameArrowIv;
    @NonNull
    public final ImageView userInfoPhotoArrowIv;
    @NonNull
    public final ImageView userInfoPositionIv;
    @NonNull
    public final ImageView userInfoSexArrowIv;
    @NonNull
    public final TextView userInfoTotalInputTxtNumTv;
    @NonNull
    public final EditText userNicknameEdit;
    /**
     * Hooked to the EditText by setTextWatcher on full rebinds. On each text change it reads the
     * field's text and stores it with setOldUserinfoNick. That sets bit 8, so the next pass writes
     * the same value back into userNicknameEdit.
     */
    private InverseBindingListener userNicknameEditandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            String userinfoNick = TextViewBindingAdapter.getTextString(userNicknameEdit);
            String old = mOldUserinfoNick;
            if (FragmentUserInfoBinding.this != null) {
                FragmentUserInfoBinding.this.setOldUserinfoNick(userinfoNick);
            }
        }
    };
    /**
     * Pending-work bits: 1 nickname, 2 presenter, 4 company, 8 old nickname, 16 position, 32
     * avatar, 64 old company, 128 full rebind including listener setup. The value starts at -1
     * (every bit set) until the constructor's invalidateAll replaces it with 128. Every read and
     * write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.my_edit_user_info_layout, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.base_bar_title_divider_view, 16);
        sViewsWithIds.put(R.id.user_info_photo_arrow_iv, 17);
        sViewsWithIds.put(R.id.user_info_nick_name_arrow_iv, 18);
        sViewsWithIds.put(R.id.user_info_sex_arrow_iv, 19);
        sViewsWithIds.put(R.id.user_info_company_iv, 20);
        sViewsWithIds.put(R.id.user_info_position_iv, 21);
        sViewsWithIds.put(R.id.user_info_current_input_txt_num_tv, 22);
        sViewsWithIds.put(R.id.user_info_total_input_txt_num_tv, 23);
    }

    /**
     * Pulls the views out of the inflated root and keeps typed references. Tagged views get their
     * tags cleared to null; the id-only views from sViewsWithIds keep theirs. The click listeners
     * are created before invalidateAll, so they already exist when the first bind pass attaches
     * them.
     */
    public FragmentUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot layout: 0 is the root LinearLayout, 1 to 13 are tagged views, and 14 to 23 come
        // from sViewsWithIds. For example, userNicknameEdit sits in slot 13, and
        // changeAvatarImageView sits in slot 15 through R.id.imageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, includedLayouts, sViewsWithIds);
        this.baseBarTitleDividerView = (View) bindings[16];

        this.baseBarRightTv = (TextView) bindings[2];
        this.baseBarRightTv.setTag(null);
        this.changeAvatarImageView = (ImageView) bindings[15];

        this.mainParentLayout = (LinearLayout) bindings[0];
        this.mainParentLayout.setTag(null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);

        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);

        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);

        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);

        this.userInfoAvatarIv = (ImageView) bindings[4];
        this.userInfoAvatarIv.setTag(null);

        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);

        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);

        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);

        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);

        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);

        this.myEditUserInfoLayout = (RelativeLayout) bindings[14];

        this.userInfoCompanyIv = (ImageView) bindings[20];

        this.userInfoCurrentInputTxtNumTv = (TextView) bindings[22];

        this.userInfoNickNameArrowIv = (ImageView) bindings[18];

        this.userInfoPhotoArrowIv = (ImageView) bindings[17];

        this.userInfoPositionIv = (ImageView) bindings[21];

        this.userInfoSexArrowIv = (ImageView) bindings[19];

        this.userInfoTotalInputTxtNumTv = (TextView) bindings[23];

        this.userNicknameEdit = (EditText) bindings[13];
        this.userNicknameEdit.setTag(null);


        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        this.mCallback26 = new OnClickListener(this, 3);
        this.mCallback24 = new OnClickListener(this, 1);
        this.mCallback28 = new OnClickListener(this, 5);
        this.mCallback22 = new OnClickListener(this, 4);
        this.mCallback27 = new OnClickListener(this, 6);
        this.mCallback23 = new OnClickListener(this, 2);
        this.mCallback25 = new OnClickListener(this, 7);
        invalidateAll();
    }

    /**
     * Sets only bit 128. Every mask tested in executeBindings (128, 129, 132, 136, 144, 160, 192)
     * contains it, so the next pass rewrites every bound view and reattaches all listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Feeds mboundView8. It uses bit 1 and property id 88, and setVariable maps id 88 back to this
     * method, so the two numbers have to change together. The field write sits outside the lock;
     * only the flag update is synchronized.
     */
    public void setUserinfoNick(@Nullable String userinfoNick) {
        this.mUserinfoNick = userinfoNick;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(88);
        super.requestRebind();
    }

    /**
     * Sets bit 2, but no mask in executeBindings contains bit 2. The presenter is read only when a
     * click arrives, so replacing it changes no view.
     */
    public void setPresenter(@Nullable UserInfoContract.UserInfoPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Feeds mboundView6 through bit 4. It is sent to saveUserInfo as the current company.
     */
    public void setUserinfoCompany(@Nullable String userinfoCompany) {
        this.mUserinfoCompany = userinfoCompany;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Feeds the text of userNicknameEdit through bit 8. The inverse listener also calls it on
     * every edit of that field.
     */
    public void setOldUserinfoNick(@Nullable String oldUserinfoNick) {
        this.mOldUserinfoNick = oldUserinfoNick;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Feeds mboundView12 through bit 16.
     */
    public void setUserinfoPosition(@Nullable String userinfoPosition) {
        this.mUserinfoPosition = userinfoPosition;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Feeds userInfoAvatarIv through ImageLoader.loadAvatar when bit 32 is pending.
     */
    public void setUserinfoAvatar(@Nullable String userinfoAvatar) {
        this.mUserinfoAvatar = userinfoAvatar;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Feeds mboundView10 through bit 64.
     */
    public void setOldUserinfoCompany(@Nullable String oldUserinfoCompany) {
        this.mOldUserinfoCompany = oldUserinfoCompany;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (88 == variableId) {
            setUserinfoNick((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((UserInfoContract.UserInfoPresenter) variable);
        }
        else if (58 == variableId) {
            setUserinfoCompany((String) variable);
        }
        else if (36 == variableId) {
            setOldUserinfoNick((String) variable);
        }
        else if (69 == variableId) {
            setUserinfoPosition((String) variable);
        }
        else if (68 == variableId) {
            setUserinfoAvatar((String) variable);
        }
        else if (13 == variableId) {
            setOldUserinfoCompany((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // All fields are read into locals once, so one pass writes a consistent set of values.
        String userinfoNick = this.mUserinfoNick;
        UserInfoContract.UserInfoPresenter presenter = this.mPresenter;
        String userinfoCompany = this.mUserinfoCompany;
        String oldUserinfoNick = this.mOldUserinfoNick;
        String userinfoPosition = this.mUserinfoPosition;
        String userinfoAvatar = this.mUserinfoAvatar;
        String oldUserinfoCompany = this.mOldUserinfoCompany;
        if ((dirtyFlags & 128L) != 0L) {
            this.baseBarRightTv.setOnClickListener(this.mCallback23);
            this.mboundView1.setOnClickListener(this.mCallback24);
            this.mboundView11.setOnClickListener(this.mCallback25);
            this.mboundView3.setOnClickListener(this.mCallback26);
            this.mboundView5.setOnClickListener(this.mCallback22);
            this.mboundView7.setOnClickListener(this.mCallback28);
            this.mboundView9.setOnClickListener(this.mCallback27);
            // The three hook arguments are null, so only the InverseBindingListener in the last
            // position runs when the nickname text changes.
            TextViewBindingAdapter.setTextWatcher(this.userNicknameEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.userNicknameEditandroidTextAttr);
        }
        if ((dirtyFlags & 192L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, oldUserinfoCompany);
        }
        if ((dirtyFlags & 144L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView12, userinfoPosition);
        }
        if ((dirtyFlags & 160L) != 0L) {
            // The avatar string goes to ImageLoader together with the literal 50; a null avatar is
            // passed through as is.
            ImageLoader.loadAvatar(this.userInfoAvatarIv, userinfoAvatar, 50);
        }
        if ((dirtyFlags & 132L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, userinfoCompany);
        }
        if ((dirtyFlags & 129L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, userinfoNick);
        }
        if ((dirtyFlags & 136L) != 0L) {
            // Writes oldUserinfoNick, not userinfoNick, into the edit field. This is the value the
            // inverse listener keeps in sync with typing.
            TextViewBindingAdapter.setText(this.userNicknameEdit, oldUserinfoNick);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UserInfoContract.UserInfoPresenter presenter;
        switch (sourceId) {
            case 1:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.openPreviousPage();
                }
                break;
            case 2:
                // Sends all six strings as they stand at the moment of the click, including the
                // latest typed nickname held in mOldUserinfoNick. The argument order follows the
                // presenter's signature: view, avatar, company, nickname, old company, position,
                // old nickname.
                String oldUserinfoNick = this.mOldUserinfoNick;
                String userinfoCompany = this.mUserinfoCompany;
                String userinfoAvatar = this.mUserinfoAvatar;
                presenter = this.mPresenter;
                String userinfoPosition = this.mUserinfoPosition;
                String userinfoNick = this.mUserinfoNick;
                String oldUserinfoCompany = this.mOldUserinfoCompany;
                if (presenter != null) {
                    presenter.saveUserInfo(callbackArg_0, userinfoAvatar, userinfoCompany, userinfoNick, oldUserinfoCompany, userinfoPosition, oldUserinfoNick);
                }
                break;
            case 3:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.selectPhoto();
                }

                break;
            case 4:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.editNickname();
                }

                break;
            case 5:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.editPosition();
                }

                break;
            case 6:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.editCompany();
                }

                break;
            case 7:
                presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.editSex();
                }

                break;
            // Ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_user_info_0".equals(view.getTag())) {
            return new FragmentUserInfoBinding(bindingComponent, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
