/*
 * Binds a profile page layout to a profile object and a presenter. The constructor finds 30 views
 * through mapBindings, creates twelve click listeners that each call back into this object with
 * their own id, and schedules a first full pass. Each setter stores its value, sets a dirty bit
 * under the object's lock and requests a rebind. Later, executeBindings snapshots and clears the
 * bits, reads the profile, passes its values through the presenter and writes text and enabled
 * state, and on a full pass only, the click listeners. Clicks land in _internalCallbackOnClick,
 * which switches on the listener id and calls a presenter method, reading mPresenter and mProfile
 * at that moment.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.main.MyMainContract;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * 我的主页
 */
public class RevisedMyMainBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 16 to 29 of the bindings array to views that have an id but no binding tag;
     * slots 0 to 15 are the tagged views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_main_top_bg_layout, 16);
        sViewsWithIds.put(R.id.my_main_private_letter_iv, 17);
        sViewsWithIds.put(R.id.my_main_settings_iv, 18);
        sViewsWithIds.put(R.id.my_listening_course_layout, 19);
        sViewsWithIds.put(R.id.my_listening_course_detail_layout, 20);
        sViewsWithIds.put(R.id.my_main_listening_course_hint_tv, 21);
        sViewsWithIds.put(R.id.my_listening_days_layout, 22);
        sViewsWithIds.put(R.id.my_listening_days_detail_layout, 23);
        sViewsWithIds.put(R.id.my_main_listening_days_hint_tv, 24);
        sViewsWithIds.put(R.id.my_integral_layout, 25);
        sViewsWithIds.put(R.id.my_main_integral_hint_tv, 26);
        sViewsWithIds.put(R.id.my_main_item_first_layout, 27);
        sViewsWithIds.put(R.id.my_place_holder_tv, 28);
        sViewsWithIds.put(R.id.place_holder_tv, 29);
    }

    @NonNull
    public final SynExceptionLayout synExceptionLayout;
    @NonNull
    private final TextView signCountTv;
    @NonNull
    private final LinearLayout profileLayout;
    @NonNull
    public final TextView followingTv;
    @NonNull
    public final TextView fansTv;
    @NonNull
    public final TextView likesTv;
    @NonNull
    public final RelativeLayout integralLayout;
    @NonNull
    public final TextView listeningDaysTv;
    @NonNull
    public final RelativeLayout listeningCourseLayout;
    @NonNull
    public final RelativeLayout listeningDaysLayout;
    @NonNull
    public final LinearLayout listeningDaysDetailLayout;
    @NonNull
    public final LinearLayout signLayout;
    @NonNull
    public final TextView listenCountTv;
    @NonNull
    public final TextView flagTv;
    @NonNull
    public final TextView integralHintTv;
    @NonNull
    public final CardView itemCardView;
    @NonNull
    public final TextView listeningCourseHintTv;
    @NonNull
    public final TextView listeningDaysHintTv;
    @NonNull
    public final ImageView privateLetterIv;
    @NonNull
    public final TextView signTv;
    @NonNull
    public final ImageView settingsIv;
    @NonNull
    public final FrameLayout topBgLayout;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final TextView nicknameTv;
    @NonNull
    public final TextView editProfileTv;
    @NonNull
    public final TextView placeHolderTv;
    @NonNull
    public final TextView pointTv;
    @NonNull
    public final TextView speakerTv;
    @NonNull
    public final TextView myPlaceHolderTv;
    @NonNull
    public final LinearLayout bottomLayout;

    @Nullable
    private final android.view.View.OnClickListener mSignClickListener;
    @Nullable
    private final android.view.View.OnClickListener mEditClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSettingsClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPrivateLetterClickListener;
    @Nullable
    private final android.view.View.OnClickListener mAvatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBottomClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBackClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCertificateClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFollowClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFansClickListener;
    @Nullable
    private final android.view.View.OnClickListener mLikesClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSpeakerClickListener;
    /**
     * Bit 1 is presenter, bit 2 is profile, and bit 4 asks for a full pass (listeners plus all
     * text). It starts at -1, so every bit reads as pending until the constructor's call to invalidateAll()
     * replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MyProfileResDto mProfile;
    @Nullable
    private MyMainContract.MyMainPresenterContract mPresenter;

    public RevisedMyMainBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 30-slot array, indices 0 to 29, so each cast below must match the view type the
        // layout puts at that slot, or it fails with ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.synExceptionLayout = (SynExceptionLayout) bindings[0];
        // Each of slots 0 to 15 has its tag cleared once found; the id-mapped slots 16 to 29 below
        // keep their tags.
        this.synExceptionLayout.setTag(null);
        this.signCountTv = (TextView) bindings[3];
        this.signCountTv.setTag(null);
        this.profileLayout = (LinearLayout) bindings[4];
        this.profileLayout.setTag(null);
        this.followingTv = (TextView) bindings[14];
        this.followingTv.setTag(null);
        this.fansTv = (TextView) bindings[15];
        this.fansTv.setTag(null);
        this.likesTv = (TextView) bindings[12];
        this.likesTv.setTag(null);
        this.integralLayout = (RelativeLayout) bindings[25];
        this.listeningDaysTv = (TextView) bindings[7];
        this.listeningDaysTv.setTag(null);
        // signLayout takes slot 20, the slot sViewsWithIds assigns to
        // my_listening_course_detail_layout, so it holds that view.
        this.signLayout = (LinearLayout) bindings[20];
        this.listeningCourseLayout = (RelativeLayout) bindings[19];
        this.listeningDaysDetailLayout = (LinearLayout) bindings[23];
        this.listeningDaysLayout = (RelativeLayout) bindings[22];
        this.listenCountTv = (TextView) bindings[6];
        this.listenCountTv.setTag(null);
        this.flagTv = (TextView) bindings[9];
        this.flagTv.setTag(null);
        this.integralHintTv = (TextView) bindings[26];
        this.itemCardView = (CardView) bindings[27];
        this.listeningCourseHintTv = (TextView) bindings[21];
        this.listeningDaysHintTv = (TextView) bindings[24];
        this.privateLetterIv = (ImageView) bindings[17];
        this.signTv = (TextView) bindings[11];
        this.signTv.setTag(null);
        this.settingsIv = (ImageView) bindings[18];
        this.topBgLayout = (FrameLayout) bindings[16];
        this.avatarIv = (ImageView) bindings[1];
        this.avatarIv.setTag(null);
        this.nicknameTv = (TextView) bindings[2];
        this.nicknameTv.setTag(null);
        this.editProfileTv = (TextView) bindings[10];
        this.editProfileTv.setTag(null);
        this.placeHolderTv = (TextView) bindings[29];
        this.pointTv = (TextView) bindings[8];
        this.pointTv.setTag(null);
        this.speakerTv = (TextView) bindings[13];
        this.speakerTv.setTag(null);
        this.myPlaceHolderTv = (TextView) bindings[28];
        this.bottomLayout = (LinearLayout) bindings[5];
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // The second argument comes back as flag in _internalCallbackOnClick(int, View) and must equal a case of the
        // switch there. Ids 1 to 12 are each used once.
        mSignClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        mEditClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        mSettingsClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mPrivateLetterClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        mAvatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mBottomClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        mBackClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCertificateClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        mFollowClickListener = new android.databinding.generated.callback.OnClickListener(this, 11);
        mFansClickListener = new android.databinding.generated.callback.OnClickListener(this, 12);
        mLikesClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        mSpeakerClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        // Runs last, after every field and listener exists, because the pass it schedules reads
        // them; it also takes mDirtyFlags from -1 to 4.
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending presenter and profile bits are dropped. Bit
            // 4 still makes executeBindings() refresh both, since the 0x7 and 0x6 masks include it.
            mDirtyFlags = 4L;
        }
        // Called outside the lock; it schedules executeBindings for later instead of running it
        // now.
        requestRebind();
    }

    // tells whether any binding is still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings() use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1, which reaches only the 0x7 block of executeBindings: sign text, listen count,
     * point and the enabled state of signTv are recomputed, while nickname, listening days and
     * listeners stay as they are. Clicks read mPresenter directly, so they use the new presenter
     * even before the rebind.
     */
    public void setPresenter(@Nullable MyMainContract.MyMainPresenterContract Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 72 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Sets bit 2, which reaches both the 0x7 and 0x6 blocks in executeBindings(), since every bound value reads
     * the profile.
     */
    public void setProfile(@Nullable MyProfileResDto Profile) {
        // The field is written before the bit, so a pass that sees bit 2 also sees this profile.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 22 matches the profile branch in setVariable.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a variable id to its setter: 72 for presenter, 22 for profile; any other id returns
     * false and changes nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MyMainContract.MyMainPresenterContract) variable);
        }
        else if (22 == variableId) {
            setProfile((MyProfileResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // no observable fields are bound
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the dirty bindings to the views
    @Override
    protected void executeBindings() {
        // Takes and clears the bits in one locked step, so a setter running during this pass sets
        // a fresh bit and asks for another pass rather than having its change lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterSignText = null;
        java.lang.String ProfileListenCount = null;
        java.lang.Integer ProfileFlag = null;
        java.lang.Integer presenterSignTextInteger0to = null;
        java.lang.String ProfileNickname = null;
        java.lang.String presenterValueOrZeroProfileListenCount = null;
        java.lang.Integer ProflieListenDay = null;
        boolean presenterIsSignedProfileFlag = false;
        java.lang.String stringValueOfPresenterValueOrZeroProfileListenDay = null;
        // Fields are copied once into locals, so the whole pass uses one presenter and one profile
        // even if a setter replaces them meanwhile.
        com.jalvevel.med.my.data.bean.MyProfileResDto Profile = mProfile;
        java.lang.String presenterValueOrZeroProfilePoint = null;
        java.lang.String ProfilePoint = null;
        com.jalvevel.med.my.main.MyMainContract.MyMainPresenterContract Presenter = mPresenter;

        // 0x7 covers all three bits, so any pending change recomputes the presenter-derived
        // values; a missing profile leaves its fields null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Profile != null) {
                // read Profile.listenCount
                ProfileListenCount = Profile.getListenCount();
                // read Profile.point
                ProfilePoint = Profile.getPoint();
                // read Profile.flag
                ProfileFlag = Profile.getFlag();
                // read Profile.todaySign
                presenterSignTextInteger0to = Profile.getTodaySign();
            }
            // With no presenter both counts stay null, and the views get null text in the block
            // below.
            if (Presenter != null) {
                // read presenter.valueOrZero(Profile.listenCount)
                presenterValueOrZeroProfileListenCount = Presenter.valueOrZero(ProfileListenCount);
                // read presenter.valueOrZero(Profile.point)
                presenterValueOrZeroProfilePoint = Presenter.valueOrZero(ProfilePoint);
            }

            // read android.databinding.DynamicUtil.safeUnbox(Profile.flag)
            ProfileFlag = android.databinding.DynamicUtil.safeUnbox(ProfileFlag);
            // read android.databinding.DynamicUtil.safeUnbox(Profile.todaySign)
            presenterSignTextInteger0to = android.databinding.DynamicUtil.safeUnbox(presenterSignTextInteger0to);

            // By now safeUnbox has turned a missing profile or a null flag or todaySign into 0, so
            // both presenter calls get a non-null number; with no profile, isSigned and
            // getSignText each receive 0.
            if (Presenter != null) {
                // read presenter.isSigned(android.databinding.DynamicUtil.safeUnbox(Profile.flag))
                presenterIsSignedProfileFlag = Presenter.isSigned(ProfileFlag);
                // read presenter.getSignText(android.databinding.DynamicUtil.safeUnbox(Profile.todaySign))
                presenterSignText = Presenter.getSignText(presenterSignTextInteger0to);
            }

            // Nested inside the 0x7 block, which always holds when bit 2 or 4 is set. A
            // presenter-only change (dirtyFlags 1) skips it, so nickname and listening days keep
            // their last text.
            if ((dirtyFlags & 0x6L) != 0) {

                // A null listenDay or a missing profile becomes "0" through safeUnbox and
                // String.valueOf; for example listenDay 12 gives "12". The nickname stays null
                // when there is no profile.
                if (Profile != null) {
                    // read Profile.listenDay
                    ProflieListenDay = Profile.getListenDay();
                    // read Profile.nickname
                    ProfileNickname = Profile.getNickname();
                }

                // read String.valueOf(android.databinding.DynamicUtil.safeUnbox(Profile.listenDay))
                stringValueOfPresenterValueOrZeroProfileListenDay = String.valueOf(android.databinding.DynamicUtil.safeUnbox(ProflieListenDay));
            }

        }
        // Listeners are set only on a full pass (bit 4), which the constructor and invalidateAll
        // produce; each click then reads the current presenter and profile itself.
        if ((dirtyFlags & 0x4L) != 0) {
            signCountTv.setOnClickListener(mSignClickListener);
            // profileLayout carries listener id 4, which runs onPrivateLetterClick, while
            // bottomLayout below carries id 5, which runs onSettingClick.
            profileLayout.setOnClickListener(mSettingsClickListener);
            // followingTv, fansTv and likesTv carry ids 11, 12 and 9, which run onCollectionClick,
            // onFocusClick and onFootprintClick.
            followingTv.setOnClickListener(mFollowClickListener);
            fansTv.setOnClickListener(mFansClickListener);
            likesTv.setOnClickListener(mLikesClickListener);
            // flagTv sends the profile flag to onCertificateClick (id 6), and signTv sends the
            // speaker value to onPublishClick (id 8).
            flagTv.setOnClickListener(mCertificateClickListener);
            signTv.setOnClickListener(mPrivateLetterClickListener);
            avatarIv.setOnClickListener(mAvatarClickListener);
            // avatarIv (id 1) and nicknameTv (id 2) both end in onUserHomeClick; editProfileTv (id
            // 7) runs onWalletClick and speakerTv (id 10) runs onPurchasedClick.
            nicknameTv.setOnClickListener(mBackClickListener);
            editProfileTv.setOnClickListener(mEditClickListener);
            speakerTv.setOnClickListener(mSpeakerClickListener);
            bottomLayout.setOnClickListener(mBottomClickListener);
        }

        // Applies the values computed above. Without a presenter the three texts are set to null
        // and signTv is disabled, since presenterIsSignedProfileFlag keeps its false default.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.signCountTv, presenterSignText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenCountTv, presenterValueOrZeroProfileListenCount);
            this.signTv.setEnabled(presenterIsSignedProfileFlag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointTv, presenterValueOrZeroProfilePoint);
        }
        // Reached for bit 2 or 4 only; listeningDaysTv always gets a number string, "0" when the
        // value is missing.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listeningDaysTv, stringValueOfPresenterValueOrZeroProfileListenDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, ProfileNickname);
        }
    }

    // dispatches a click by the id given to its listener
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View v) {
        // flag is the id given to the listener in the constructor. Most ids need only a presenter
        // and call a no-argument method; ids 3, 6 and 8 also need a non-null profile.
        switch (flag) {
            // Ids 1 (avatarIv) and 2 (nicknameTv) both call onUserHomeClick; with a null presenter
            // the click does nothing.
            case 1:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull) {
                        // read presenter.onUserHomeClick()
                        mPresenter.onUserHomeClick();
                    }
                    break;
                }
            case 2:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull) {
                        // read presenter.onUserHomeClick()
                        mPresenter.onUserHomeClick();
                    }
                    break;
                }
            // This case also needs a profile. The sign count comes from the current mProfile,
            // which can be newer than the text on screen if executeBindings() has not run since the last
            // setProfile.
            case 3:
                {
                    // read presenter
                    com.jalvevel.med.my.main.MyMainContract.MyMainPresenterContract Presenter = mPresenter;
                    // read presenter != null
                    boolean presenterJavaLangObjectNull = (Presenter) != null;
                    // read profile
                    com.jalvevel.med.my.data.bean.MyProfileResDto Profile = mProfile;
                    // read presenter != null
                    // read profile != null
                    boolean presenterJavaLangObjectNullProfileJavaLangObjectNull = (presenterJavaLangObjectNull) && ((Profile) != null);
                    // read presenter != null && profile != null
                    if (presenterJavaLangObjectNullProfileJavaLangObjectNull) {
                        // read profile.signCount
                        Integer ProfileSignCount = Profile.getSignCount();
                        // read presenter.onSignClick(v,profile.signCount)
                        Presenter.onSignClick(v, ProfileSignCount);
                    }
                    break;
                }
            // Comes from profileLayout.
            case 4:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull) {
                        // read presenter.onPrivateLetterClick()
                        mPresenter.onPrivateLetterClick();
                    }
                    break;
                }
            // Comes from bottomLayout.
            case 5:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull) {
                        // read presenter.onSettingClick()
                        mPresenter.onSettingClick();
                    }
                    break;
                }
            // Comes from flagTv. The flag goes to the presenter as the raw Integer, so it can be
            // null here even though executeBindings turns a null flag into 0.
            case 6:
                {
                    // read presenter
                    com.jalvevel.med.my.main.MyMainContract.MyMainPresenterContract Presenter1 = mPresenter;
                    // read presenter != null
                    boolean presenterJavaLangObjectNull1 = (Presenter1) != null;
                    // read profile
                    com.jalvevel.med.my.data.bean.MyProfileResDto Profile1 = mProfile;
                    // read presenter != null
                    // read profile != null
                    boolean presenterJavaLangObjectNullProfileJavaLangObjectNull1 = (presenterJavaLangObjectNull1) && ((Profile1) != null);
                    // read presenter != null && profile != null
                    if (presenterJavaLangObjectNullProfileJavaLangObjectNull1) {
                        // read profile.flag
                        Integer ProfileFlag = Profile1.getFlag();
                        // read presenter.onCertificateClick(profile.flag)
                        Presenter1.onCertificateClick(ProfileFlag);
                    }
                    break;
                }
            // Comes from editProfileTv.
            case 7:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull2 = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull2) {
                        // read presenter.onWalletClick()
                        mPresenter.onWalletClick();
                    }
                    break;
                }
            // Comes from signTv; as in case 6, the speaker Integer is passed without unboxing and
            // can be null.
            case 8:
                {
                    // read presenter
                    com.jalvevel.med.my.main.MyMainContract.MyMainPresenterContract Presenter2 = mPresenter;
                    // read presenter != null
                    boolean presenterJavaLangObjectNull3 = (Presenter2) != null;
                    // read profile
                    com.jalvevel.med.my.data.bean.MyProfileResDto Profile2 = mProfile;
                    // read presenter != null
                    // read profile != null
                    boolean presenterJavaLangObjectNullProfileJavaLangObjectNull2 = (presenterJavaLangObjectNull3) && ((Profile2) != null);
                    // read presenter != null && profile != null
                    if (presenterJavaLangObjectNullProfileJavaLangObjectNull2) {
                        // read profile.speaker
                        Integer ProfileSpeaker = Profile2.getSpeaker();
                        // read presenter.onPublishClick(profile.speaker)
                        Presenter2.onPublishClick(ProfileSpeaker);
                    }
                    break;
                }
            // Comes from likesTv.
            case 9:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull4 = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull4) {
                        // read presenter.onFootprintClick()
                        mPresenter.onFootprintClick();
                    }
                    break;
                }
            // Comes from speakerTv.
            case 10:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull5 = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull5) {
                        // read presenter.onPurchasedClick()
                        mPresenter.onPurchasedClick();
                    }
                    break;
                }
            // Comes from followingTv.
            case 11:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull6 = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull6) {
                        // read presenter.onCollectionClick()
                        mPresenter.onCollectionClick();
                    }
                    break;
                }
            // Comes from fansTv.
            case 12:
                {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull7 = (mPresenter) != null;
                    // read presenter != null
                    if (presenterJavaLangObjectNull7) {
                        // read presenter.onFocusClick()
                        mPresenter.onFocusClick();
                    }
                    break;
                }
            // Any other id does nothing; the constructor hands out only 1 to 12.
            default:
                break;
        }
    }

    /**
     * Wraps a view already inflated from this layout. The root must carry the tag
     * layout/fragment_revised_my_main_0; any other tag, including none, throws RuntimeException
     * before a binding is built.
     */
    @NonNull
    public static RevisedMyMainBinding bind(@NonNull View view,
                                            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_revised_my_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RevisedMyMainBinding(bindingComponent, view);
    }

}
