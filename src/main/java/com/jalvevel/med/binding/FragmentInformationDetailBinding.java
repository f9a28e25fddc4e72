/*
 * Binds the information-detail screen to five variables (user id, presenter, follow status, speed
 * index, detail) and sends clicks on ten of its views to the presenter. Each setter stores its
 * value, ORs one dirty bit under the object lock, notifies a property id and requests a rebind.
 * executeBindings then takes and clears the flags and refreshes only the views whose bit mask
 * meets them. Clicks reach _internalCallbackOnClick with a fixed source id, and the handler reads
 * the current presenter and detail at click time. Instances come from bind(), which checks the
 * root's layout tag; the constructor ends with a full invalidation so the first pass attaches
 * listeners and fills every view.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.InfoDetailContract.Presenter;
import com.jalvevel.med.information.data.bean.InformationDetailResDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class FragmentInformationDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    @NonNull
    public final SeekBar courseSeek;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final View hisMedInfoDivider;
    @NonNull
    public final TextView hisMedInfoTitle;
    @NonNull
    public final TextView hotCourseTitle;
    @NonNull
    public final TextView listenerCountHint;
    // Dirty bits: 1 userId, 2 presenter, 4 followStatus, 8 speedIndex, 16 detail, 32 full rebind
    private long mDirtyFlags;
    @Nullable
    private Presenter mPresenter;
    @Nullable
    private final View.OnClickListener mFirstRewardAvatarClickListener;
    @Nullable
    private final View.OnClickListener mAvatarClickListener;
    @Nullable
    private final View.OnClickListener mSecondRewardAvatarClickListener;
    @Nullable
    private InformationDetailResDto mDetail;
    @Nullable
    private final View.OnClickListener mThirdRewardAvatarClickListener;
    @Nullable
    private Long mUserId;
    @Nullable
    private final View.OnClickListener mRewardUsersClickListener;
    @Nullable
    private final View.OnClickListener mBackToTopClickListener;
    @Nullable
    private final View.OnClickListener mPlayButtonClickListener;
    @Nullable
    private final View.OnClickListener mFollowButtonClickListener;
    @Nullable
    private final View.OnClickListener mSpeedLayoutClickListener;
    @Nullable
    private Integer mSpeedIndex;
    @Nullable
    private final View.OnClickListener mRewardButtonClickListener;
    @Nullable
    private Integer mFollowStatus;
    @NonNull
    public final TextView rewardButtonText;
    @NonNull
    public final TextView audioDuration;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button followButton;
    @NonNull
    public final RecyclerView hisRelativeInfoList;
    @NonNull
    public final ImageView multiSpeedIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final TextView playProgress;
    @NonNull
    public final CardView publisherLayout;
    @NonNull
    public final RecyclerView relativeLiveList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView readCount;
    @NonNull
    private final LinearLayout playButtonLayout;
    @NonNull
    private final LinearLayout speedLayout;
    @NonNull
    private final ImageView backToTopIcon;
    @NonNull
    public final LinearLayout rewardUsersLayout;
    @NonNull
    public final TextView rewardCountHint;
    @NonNull
    public final TextView rewardCount;
    @NonNull
    public final ImageView firstRewardAvatar;
    @NonNull
    public final ImageView secondRewardAvatar;
    @NonNull
    public final ImageView thirdRewardAvatar;

    static {
        // The slots continue after the 14 expression views, so the array size of 30 passed to
        // mapBindings must stay above the largest slot here, 29.
        VIEW_ID_MAP.put(R.id.information_detail_publisher_layout, 14);
        VIEW_ID_MAP.put(R.id.information_detail_scroll_view, 15);
        VIEW_ID_MAP.put(R.id.information_detail_content_layout, 16);
        VIEW_ID_MAP.put(R.id.listener_count_hint_tv, 17);
        VIEW_ID_MAP.put(R.id.reward_count_hint_tv, 18);
        VIEW_ID_MAP.put(R.id.his_med_info_divider_view, 19);
        VIEW_ID_MAP.put(R.id.his_med_info_title_tv, 20);
        VIEW_ID_MAP.put(R.id.information_detail_his_relative_info_rv, 21);
        VIEW_ID_MAP.put(R.id.hot_course_title_tv, 22);
        VIEW_ID_MAP.put(R.id.information_detail_relative_live_rv, 23);
        VIEW_ID_MAP.put(R.id.information_detail_play_layout, 24);
        VIEW_ID_MAP.put(R.id.information_detail_play_iv, 25);
        VIEW_ID_MAP.put(R.id.information_detail_play_progress_tv, 26);
        VIEW_ID_MAP.put(R.id.course_seek_play, 27);
        VIEW_ID_MAP.put(R.id.information_detail_audio_duration_tv, 28);
        VIEW_ID_MAP.put(R.id.information_detail_multi_speed_iv, 29);
    }

    public FragmentInformationDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll at the end of the constructor narrows them to the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        // Each slot below is cast to a fixed view type, so a layout whose view at that slot has
        // another type fails here with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 30, INCLUDES, VIEW_ID_MAP);
        this.courseSeek = (SeekBar) bindings[27];
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        // Views found through their binding tag have the tag cleared once they are bound. Views
        // found by id through VIEW_ID_MAP keep their tags.
        this.exceptionLayout.setTag(null);
        this.hisMedInfoDivider = (View) bindings[19];
        this.hisMedInfoTitle = (TextView) bindings[20];
        this.hotCourseTitle = (TextView) bindings[22];
        this.rewardButtonText = (TextView) bindings[12];
        this.rewardButtonText.setTag(null);
        this.audioDuration = (TextView) bindings[28];
        this.contentLayout = (LinearLayout) bindings[16];
        this.followButton = (Button) bindings[3];
        this.followButton.setTag(null);
        this.hisRelativeInfoList = (RecyclerView) bindings[21];
        this.listenerCountHint = (TextView) bindings[17];
        this.multiSpeedIcon = (ImageView) bindings[29];
        this.playIcon = (ImageView) bindings[25];
        this.playLayout = (LinearLayout) bindings[24];
        this.playProgress = (TextView) bindings[26];
        this.publisherLayout = (CardView) bindings[14];
        this.readCount = (TextView) bindings[4];
        this.readCount.setTag(null);
        this.relativeLiveList = (RecyclerView) bindings[23];
        this.rewardCountHint = (TextView) bindings[18];
        this.scrollView = (NestedScrollView) bindings[15];
        this.playButtonLayout = (LinearLayout) bindings[10];
        this.playButtonLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.backToTopIcon = (ImageView) bindings[13];
        this.backToTopIcon.setTag(null);
        this.speedLayout = (LinearLayout) bindings[11];
        this.speedLayout.setTag(null);
        this.secondRewardAvatar = (ImageView) bindings[8];
        this.secondRewardAvatar.setTag(null);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag(null);
        this.rewardCount = (TextView) bindings[5];
        this.rewardCount.setTag(null);
        this.thirdRewardAvatar = (ImageView) bindings[7];
        this.thirdRewardAvatar.setTag(null);
        this.rewardUsersLayout = (LinearLayout) bindings[6];
        this.rewardUsersLayout.setTag(null);
        this.firstRewardAvatar = (ImageView) bindings[9];
        this.firstRewardAvatar.setTag(null);
        // Records this binding on the root view so that later lookups of the binding from that
        // view return this instance.
        setRootTag(root);
        // Each listener carries the source id that the click dispatch switches on: 1 avatar, 2
        // follow button, 3 reward users row, 4 to 6 third to first reward avatar, 7 play button, 8
        // speed button, 9 reward button, 10 back-to-top icon.
        this.mSecondRewardAvatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mFirstRewardAvatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mRewardUsersClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mAvatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mThirdRewardAvatarClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mBackToTopClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.mRewardButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mSpeedLayoutClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mPlayButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mFollowButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Without this call no first pass would attach the click listeners, because only bit 32
        // does that.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. Bit 32 alone is enough because every mask tested in executeBindings()
     * includes 32 (51, 48, 50, 55 and 38).
     */
    public void invalidateAll() {
        // executeBindings reads and clears the flags under the same lock, so a bit set on another
        // thread is either included in the current pass or kept for the next one.
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // Schedules executeBindings to run later instead of running it here, so several setter
        // calls in a row are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 8, even though bit 8 refreshes no view.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setUserId(@Nullable Long UserId) {
        // Only the flags are guarded by the lock; the value is written before it, so a pass
        // already running may see the new value without its bit.
        this.mUserId = UserId;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 87 is the id that setVariable maps to this setter; the other setters use their own ids
        // in the same way.
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setFollowStatus(@Nullable Integer FollowStatus) {
        this.mFollowStatus = FollowStatus;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Bit 8 appears in no mask of executeBindings(). The speed index is read only when the speed button is
     * clicked, so changing it refreshes no view.
     */
    public void setSpeedIndex(@Nullable Integer SpeedIndex) {
        this.mSpeedIndex = SpeedIndex;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public void setDetail(@Nullable InformationDetailResDto Detail) {
        this.mDetail = Detail;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public InformationDetailResDto getDetail() {
        return this.mDetail;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (87 == variableId) {
            setUserId((Long) variable);
        }
        else if (72 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (28 == variableId) {
            setFollowStatus((Integer) variable);
        }
        else if (91 == variableId) {
            setSpeedIndex((Integer) variable);
        }
        else if (22 == variableId) {
            setDetail((InformationDetailResDto) variable);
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
        synchronized (this) {
            // Taking the flags and clearing them in one locked step means any setter called from
            // here on triggers a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Long userId = this.mUserId;
        Presenter presenter = this.mPresenter;
        Integer followStatus = this.mFollowStatus;
        long detailUserId = 0;
        String avatarUrl = null;
        int rewardCountValue = 0;
        Integer speedIndex = this.mSpeedIndex;
        InformationDetailResDto detail = this.mDetail;
        int readCountValue = 0;
        String nicknameText = null;
        String readCountText;
        String rewardCountText;
        List<RewardUser> rewardUsers;
        // 51 = 32|16|2|1, the inputs of the follow-button visibility: detail, presenter and user
        // id.
        if ((dirtyFlags & 51) != 0) {
            // A null detail leaves detailUserId at 0, which is still passed to getFollowButtonVisibility as
            // Long 0.
            if (detail != null) {
                detailUserId = detail.getUserId();
            }
            // 48 = 32|16, the values that depend only on detail.
            if ((dirtyFlags & 48) != 0) {
                if (detail != null) {
                    avatarUrl = detail.getAvatar();
                    rewardCountValue = detail.getRewardCount();
                    readCountValue = detail.getReadCount();
                    nicknameText = detail.getNickname();
                }
                // With a null detail the counts stay 0, so the reward count shows "0" and the read
                // count shows whatever formatCount gives for 0.
                rewardCountText = String.valueOf(rewardCountValue);
                readCountText = StringHelper.formatCount(readCountValue);
            } else {
                readCountText = null;
                rewardCountText = null;
                avatarUrl = null;
            }
            // 50 = 32|16|2, because reward-user visibility and clickability need both the list
            // from detail and the presenter.
            if ((dirtyFlags & 50) != 0 && detail != null) {
                rewardUsers = detail.getRewardUsers();
            } else {
                rewardUsers = null;
            }
        } else {
            rewardUsers = null;
            rewardCountText = null;
            readCountText = null;
            nicknameText = null;
            detailUserId = 0;
            avatarUrl = null;
        }
        int rewardUsersVisibility;
        int followButtonVisibility;
        boolean hasRewarded;
        // 55 is the union of 51 and 50 plus bit 4. When only bit 4 is set, both inner tests fail
        // and their fallback values go unused, because the blocks that apply them are also
        // skipped.
        if ((dirtyFlags & 55) != 0) {
            if ((dirtyFlags & 51) != 0 && presenter != null) {
                followButtonVisibility = presenter.getFollowButtonVisibility(Long.valueOf(detailUserId), userId);
            } else {
                // This 0 is applied only under mask 51, and 0 is View.VISIBLE, so with no
                // presenter the follow button is shown.
                followButtonVisibility = 0;
            }
            if ((dirtyFlags & 50) != 0 && presenter != null) {
                rewardUsersVisibility = presenter.getRewardUsersVisibility(rewardUsers);
                hasRewarded = presenter.hasRewardUsers(rewardUsers);
            } else {
                // As with the follow button, with no presenter the reward-users row gets
                // visibility 0 (visible) and is made not clickable.
                rewardUsersVisibility = 0;
                hasRewarded = false;
            }
        } else {
            hasRewarded = false;
            rewardUsersVisibility = 0;
            followButtonVisibility = 0;
        }
        boolean followButtonEnabled;
        String followButtonText;
        // 38 = 32|4|2, because the follow-button enabled state and text depend on followStatus and
        // the presenter, not on detail.
        if ((dirtyFlags & 38) != 0) {
            // A null follow status becomes 0 before it reaches the presenter.
            int followStatusValue = android.databinding.DynamicUtil.safeUnbox(followStatus);
            if (presenter != null) {
                followButtonEnabled = presenter.canFollow(followStatusValue);
                followButtonText = presenter.getFollowStatusText(followStatusValue);
            } else {
                followButtonText = null;
                // With no presenter the follow button is disabled and its text is set to null.
                followButtonEnabled = false;
            }
        } else {
            followButtonText = null;
            followButtonEnabled = false;
        }
        // Listeners are attached only on a full rebind. Swapping the presenter later needs no
        // re-attach, since the dispatch reads mPresenter at click time.
        if ((dirtyFlags & 32) != 0) {
            this.rewardButtonText.setOnClickListener(this.mRewardButtonClickListener);
            this.followButton.setOnClickListener(this.mFollowButtonClickListener);
            this.avatar.setOnClickListener(this.mAvatarClickListener);
            this.playButtonLayout.setOnClickListener(this.mPlayButtonClickListener);
            this.speedLayout.setOnClickListener(this.mSpeedLayoutClickListener);
            this.backToTopIcon.setOnClickListener(this.mBackToTopClickListener);
            this.firstRewardAvatar.setOnClickListener(this.mFirstRewardAvatarClickListener);
            this.secondRewardAvatar.setOnClickListener(this.mSecondRewardAvatarClickListener);
            this.thirdRewardAvatar.setOnClickListener(this.mThirdRewardAvatarClickListener);
        }
        // Enabled state and text are applied only under mask 38, so a change to detail or user id
        // leaves them as they are.
        if ((dirtyFlags & 38) != 0) {
            this.followButton.setEnabled(followButtonEnabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followButtonText);
        }
        if ((dirtyFlags & 51) != 0) {
            this.followButton.setVisibility(followButtonVisibility);
        }
        if ((dirtyFlags & 48) != 0) {
            // When detail is null the avatar loader receives a null URL, and the three text views
            // are set to null, "0" and the formatted zero.
            ImageLoader.loadAvatar(this.avatar, avatarUrl, 30);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, nicknameText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount, readCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardCount, rewardCountText);
        }
        if ((dirtyFlags & 50) != 0) {
            this.rewardUsersLayout.setVisibility(rewardUsersVisibility);
            // Sets the listener and makes the row clickable only when the presenter reports reward
            // users; otherwise it is made not clickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rewardUsersLayout, this.mRewardUsersClickListener, hasRewarded);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasClickListener = false;
        Integer speedIndex;
        Presenter presenter;
        InformationDetailResDto detail;
        switch (sourceId) {
            case 1:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener && detail != null) {
                    // The publisher's user id is boxed into a Long for the presenter.
                    presenter.openUserHome(Long.valueOf(detail.getUserId()));
                    return;
                }
                return;
            case 2:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener && detail != null) {
                    // The clicked view is passed on with the publisher id, so the presenter
                    // receives the follow button itself.
                    presenter.followUser(callbackArg_0, Long.valueOf(detail.getUserId()));
                    return;
                }
                return;
            case 3:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener && detail != null) {
                    // Opens the reward list by the detail's own id, not by a user id.
                    presenter.openRewardList(detail.getMedinfoId());
                    return;
                }
                return;
            // The third, second and first reward avatars make the same call and differ only in the
            // second argument: 2, 1 and 0.
            case 4:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener && detail != null) {
                    // The whole reward-user list goes to the presenter together with the index of
                    // the avatar that was clicked.
                    presenter.onRewardUserClick(detail.getRewardUsers(), 2);
                    return;
                }
                return;
            case 5:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener && detail != null) {
                    presenter.onRewardUserClick(detail.getRewardUsers(), 1);
                    return;
                }
                return;
            case 6:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener && detail != null) {
                    presenter.onRewardUserClick(detail.getRewardUsers(), 0);
                    return;
                }
                return;
            // Only the presenter is checked here, so onPlayClick may receive a null detail.
            case 7:
                presenter = this.mPresenter;
                detail = this.mDetail;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener) {
                    presenter.onPlayClick(detail);
                    return;
                }
                return;
            case 8:
                presenter = this.mPresenter;
                speedIndex = this.mSpeedIndex;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener) {
                    // The speed index is passed as stored and may be null; the presenter decides
                    // the next speed.
                    presenter.requestSpeedChange(speedIndex);
                    return;
                }
                return;
            case 9:
                presenter = this.mPresenter;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener) {
                    presenter.onRewardClick();
                    return;
                }
                return;
            case 10:
                presenter = this.mPresenter;
                if (presenter != null) {
                    hasClickListener = true;
                }
                if (hasClickListener) {
                    presenter.onBackToTopClick();
                    return;
                }
                return;
            default:
                // Ids outside 1 to 10 are ignored.
                return;
        }
    }

    @NonNull
    public static FragmentInformationDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_information_detail_0".equals(view.getTag())) {
            return new FragmentInformationDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
