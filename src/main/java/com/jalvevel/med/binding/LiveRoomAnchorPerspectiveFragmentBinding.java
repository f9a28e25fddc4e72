/*
 * Holds the views of the anchor's live room page and keeps them in step with six variables set
 * from outside. Each setter stores its value, marks a dirty bit and asks for a rebind.
 * executeBindings() later snapshots and clears the bits, reads the variables, and asks the
 * presenter to turn page data into texts and visibility codes. It then writes only the view groups
 * whose mask overlaps the pending bits. Clicks reach _internalCallbackOnClick(int, View) through
 * twelve listeners, which read the presenter and page at click time and forward to it. The
 * constructor must end with invalidateAll() so the first pass writes every view and attaches the
 * listeners.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.live.LiveRoomContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.view.BannerView;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * Binds the anchor view of the live room page to its six nullable variables. Click handling is
 * routed through _internalCallbackOnClick(int, View) by source id. Every variable may be null; each null falls back to a
 * default value rather than throwing.
 */
public class LiveRoomAnchorPerspectiveFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout maps no included layouts into the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each variable field is written by its setter before the dirty bit is set, and read without
     * the lock both in executeBindings() and in the click handler; a null variable makes the pass
     * use a default value instead.
     */
    @Nullable
    private Boolean mLiveFlag;
    @Nullable
    private Integer mSyncState;
    @Nullable
    private List<String> mTagNames;
    @Nullable
    private LiveRoomContract.LiveRoomPresenter mPresenter;
    @Nullable
    private LiveHomePageResDto mLiveHomePage;
    @Nullable
    private List<CoursePlaySourceBean> mCoursePlaySources;
    /**
     * Pending-change bits: 1 liveFlag, 2 syncState, 4 tagNames, 8 presenter, 32 liveHomePage, 64
     * coursePlaySources, 128 (0x80) full refresh. Every mask tested in executeBindings() includes 0x80, so
     * setting 128 redraws everything.
     */
    private long mDirtyFlags;
    /**
     * Public fields expose views to callers; those filled from slots 34–46 are only looked up by
     * id, the rest are tagged views whose tags the constructor clears.
     */
    @NonNull
    public final TextView albumHintTv;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView courseDetailAudioDurationTv;
    @NonNull
    public final ImageView courseDetailMultiSpeedIv;
    @NonNull
    public final ImageView courseDetailPlayIv;
    @NonNull
    public final LinearLayout enlistLayout;
    @NonNull
    public final TextView courseDetailPlayProgressTv;
    @NonNull
    public final ImageView courseMultiSpeedIv;
    @NonNull
    public final SeekBar courseSeekPlay;
    @NonNull
    public final ImageView createLiveTypeArrowIv;
    @NonNull
    public final TextView enlistCountHintTv;
    @NonNull
    public final TextView listenerCountTv;
    @NonNull
    public final Button liveActionBtn;
    @NonNull
    public final SynExceptionLayout synExceptionLayout;
    @NonNull
    public final ImageView thumbIv;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final ImageView backgroundIv;
    @NonNull
    public final LinearLayout filesLayout;
    @NonNull
    public final TextView remarkTv;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LinearLayout outlineLayout;
    @NonNull
    public final ImageView moreIv;
    @NonNull
    public final ImageView liveHomePageIv;
    /**
     * The mboundView fields are views without an id, reachable only through their slot in the
     * bindings array, and the number in each name is that slot.
     */
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final View mboundView26;
    @NonNull
    private final RelativeLayout mboundView27;
    @NonNull
    private final TextView mboundView28;
    @NonNull
    private final View mboundView29;
    @NonNull
    private final TextView mboundView30;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    public final NestedScrollView nestScrollView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout coursePlayLayout;
    @NonNull
    public final TextView rewardCountHintTv;
    @NonNull
    public final TextView rewardCountTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final BannerView viewPager;
    /**
     * Each listener forwards to _internalCallbackOnClick(int, View) with the source id given in
     * the constructor; they are final and created once, so later rebind passes never replace them.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;

    static {
        // Maps view ids to slots 34–46 of the bindings array. Those views are only looked up, so
        // the constructor casts them without clearing their tag, and executeBindings() never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 34);
        sViewsWithIds.put(R.id.course_detail_play_iv, 35);
        sViewsWithIds.put(R.id.course_detail_play_progress_tv, 36);
        sViewsWithIds.put(R.id.course_seek_play, 37);
        sViewsWithIds.put(R.id.course_detail_audio_duration_tv, 38);
        sViewsWithIds.put(R.id.course_detail_multi_speed_iv, 39);
        sViewsWithIds.put(R.id.course_multi_speed_iv, 40);
        sViewsWithIds.put(R.id.toolbar, 41);
        sViewsWithIds.put(R.id.nest_scroll_view, 42);
        sViewsWithIds.put(R.id.enlist_count_hint_tv, 43);
        sViewsWithIds.put(R.id.reward_count_hint_tv, 44);
        sViewsWithIds.put(R.id.album_hint_tv, 45);
        sViewsWithIds.put(R.id.create_live_type_arrow_iv, 46);
    }

    public LiveRoomAnchorPerspectiveFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, which is why onFieldChange() has nothing
        // to handle.
        super(bindingComponent, root, 0);
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only the full-refresh bit
        // 128.
        this.mDirtyFlags = -1;
        // 47 slots, indices 0–46: tagged views fill 0–33 and the id-only views fill 34–46 through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.albumHintTv = (TextView) bindings[45];
        this.appBarLayout = (AppBarLayout) bindings[34];
        this.courseDetailAudioDurationTv = (TextView) bindings[38];
        this.courseDetailMultiSpeedIv = (ImageView) bindings[39];
        this.courseDetailPlayIv = (ImageView) bindings[35];
        this.enlistLayout = (LinearLayout) bindings[5];
        // A view found by tag has that tag cleared once it is cast; views found by id keep theirs.
        this.enlistLayout.setTag(null);
        this.courseDetailPlayProgressTv = (TextView) bindings[36];
        this.courseMultiSpeedIv = (ImageView) bindings[40];
        this.courseSeekPlay = (SeekBar) bindings[37];
        this.createLiveTypeArrowIv = (ImageView) bindings[46];
        this.enlistCountHintTv = (TextView) bindings[43];
        this.listenerCountTv = (TextView) bindings[17];
        this.listenerCountTv.setTag(null);
        this.liveActionBtn = (Button) bindings[33];
        this.liveActionBtn.setTag(null);
        // Slot 0 is the root; its layout tag, which bind() checked, is cleared here and replaced
        // by setRootTag(root) below.
        this.synExceptionLayout = (SynExceptionLayout) bindings[0];
        this.synExceptionLayout.setTag(null);
        this.thumbIv = (ImageView) bindings[12];
        this.thumbIv.setTag(null);
        this.rewardLayout = (LinearLayout) bindings[16];
        this.rewardLayout.setTag(null);
        this.backgroundIv = (ImageView) bindings[1];
        this.backgroundIv.setTag(null);
        this.filesLayout = (LinearLayout) bindings[25];
        this.filesLayout.setTag(null);
        this.remarkTv = (TextView) bindings[24];
        this.remarkTv.setTag(null);
        this.backIv = (ImageView) bindings[9];
        this.backIv.setTag(null);
        this.outlineLayout = (LinearLayout) bindings[31];
        this.outlineLayout.setTag(null);
        this.moreIv = (ImageView) bindings[11];
        this.moreIv.setTag(null);
        this.liveHomePageIv = (ImageView) bindings[10];
        this.liveHomePageIv.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nestScrollView = (NestedScrollView) bindings[42];
        this.bottomLayout = (LinearLayout) bindings[32];
        this.bottomLayout.setTag(null);
        this.coursePlayLayout = (FrameLayout) bindings[3];
        this.coursePlayLayout.setTag(null);
        this.rewardCountHintTv = (TextView) bindings[44];
        this.rewardCountTv = (TextView) bindings[19];
        this.rewardCountTv.setTag(null);
        this.toolbar = (Toolbar) bindings[41];
        this.viewPager = (BannerView) bindings[2];
        this.viewPager.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick(int, View) switches on. Ids 1–12 must stay
        // one-to-one with its branches. They need not follow the field-name numbers: mCallback9 is
        // id 1.
        this.mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 9);
        // Must come after the listeners are created: the first pass attaches the mCallback fields,
        // which would still be null if invalidateAll() ran earlier.
        invalidateAll();
    }


    /**
     * Replaces any pending bits with 128 alone, so the next pass in executeBindings() recomputes every view and
     * also attaches the click listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        // Asks the base class for a pass; the views change only when executeBindings() later runs.
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings() use, so a bit set
        // just before is seen here.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, then
     * notify. This keeps a pass in executeBindings() that runs afterwards from missing the new value.
     */
    public void setLiveFlag(@Nullable Boolean LiveFlag) {
        this.mLiveFlag = LiveFlag;
        synchronized (this) {
            // Bit 1 is in masks 0xed, 0xad and 0xe9, so a liveFlag change recomputes the banner
            // and player visibilities but not the sync option, which uses 0xac.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 2 appears in no mask tested in executeBindings(), so this setter changes no view. The value is read
     * only when the click with source id 4 fires.
     */
    public void setSyncState(@Nullable Integer SyncState) {
        this.mSyncState = SyncState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Nullable
    public Integer getSyncState() {
        return this.mSyncState;
    }

    /**
     * Bit 4 is in masks 0xed, 0xad and 0xac only, so a new list recomputes just the banner and
     * sync-option visibility; the tags shown as text come from the page's own tag array, not from
     * this list.
     */
    public void setTagNames(@Nullable List<String> TagNames) {
        this.mTagNames = TagNames;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Bit 8 is in every mask except 0xa0 and 0x80, so a new presenter recomputes visibilities,
     * price and second and third tags, but leaves name, counts, images and first tag as they were.
     */
    public void setPresenter(@Nullable LiveRoomContract.LiveRoomPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every mask tested except 0x80, so a new page rewrites every bound view; only
     * the listeners, gated on 128 alone, are left untouched.
     */
    public void setLiveHomePage(@Nullable LiveHomePageResDto LiveHomePage) {
        this.mLiveHomePage = LiveHomePage;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 64 is only in masks 0xed and 0xe9, so a new list changes only the visibility of the
     * player frame, enlistLayout and mboundView8.
     */
    public void setCoursePlaySources(@Nullable List<CoursePlaySourceBean> CoursePlaySources) {
        this.mCoursePlaySources = CoursePlaySources;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id here is the one its setter passes to notifyPropertyChanged().
        if (8 == variableId) {
            setLiveFlag((Boolean) variable);
        }
        else if (91 == variableId) {
            setSyncState((Integer) variable);
        }
        else if (71 == variableId) {
            setTagNames((List<String>) variable);
        }
        else if (72 == variableId) {
            setPresenter((LiveRoomContract.LiveRoomPresenter) variable);
        }
        else if (22 == variableId) {
            setLiveHomePage((LiveHomePageResDto) variable);
        }
        else if (4 == variableId) {
            setCoursePlaySources((List<CoursePlaySourceBean>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields registered, no field change can call for a rebind, so
        // this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshot then clear under the lock: a setter that runs during this pass sets a fresh bit
        // and brings another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Variables are read once, after the lock is released; every view value below comes from
        // these local copies.
        Boolean liveFlag = this.mLiveFlag;
        String thumb = null;
        String albumName = null;
        Integer syncState = this.mSyncState;
        String background = null;
        List<String> tagNames = this.mTagNames;
        LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
        String name = null;
        LiveHomePageResDto liveHomePage = this.mLiveHomePage;
        List<CoursePlaySourceBean> coursePlaySources = this.mCoursePlaySources;
        // These locals are assigned on every path, so each write below sees either a computed
        // value or its default.
        boolean liveFlagValue;
        String startTimeText;
        String priceText;
        int syncComplete;
        int remarkVisibility;
        int albumVisibility;
        String remark;
        int secondTagVisibility;
        String secondTag;
        String thirdTag;
        int remarkFilesVisibility;
        String rewardCountText;
        String listenerCountText;
        String firstTag;
        int flag;
        int homePageHintVisibility;
        int outlineVisibility;
        int filesVisibility;
        int thirdTagVisibility;
        // 0xed covers every bit that feeds a value (1, 4, 8, 32, 64, 128). When none is pending,
        // only bits outside it such as 2 from setSyncState() remain, every later mask misses too,
        // and the pass writes nothing.
        if ((mDirtyFlags & 0xedL) != 0) {
            // safeUnbox turns a null liveFlag into false.
            liveFlagValue = android.databinding.DynamicUtil.safeUnbox(liveFlag);
            if (liveHomePage != null) {
                // A missing page gives syncComplete 0, which is still passed to the presenter's
                // visibility calls below.
                syncComplete = liveHomePage.getSyncComplete();
            } else {
                syncComplete = 0;
            }
            // 0xa8 is bits 8, 32 and 128: presenter, page or full refresh.
            if ((mDirtyFlags & 0xa8L) != 0) {
                String[] outline;
                double price;
                String[] filePaths;
                String[] homePageTagNames;
                if (liveHomePage != null) {
                    outline = liveHomePage.getOutline();
                    price = liveHomePage.getPrice();
                    remark = liveHomePage.getRemark();
                    filePaths = liveHomePage.getFilePaths();
                    homePageTagNames = liveHomePage.getTagNames();
                } else {
                    homePageTagNames = null;
                    filePaths = null;
                    remark = null;
                    outline = null;
                    price = 0.0;
                }
                // The page is passed as it is, possibly null.
                if (presenter != null) {
                    homePageHintVisibility = presenter.getIntroduceVisibility(liveHomePage);
                } else {
                    homePageHintVisibility = 0;
                }
                if (presenter != null) {
                    outlineVisibility = presenter.getNonEmptyVisibility(outline);
                    remarkVisibility = presenter.getTextVisibility(remark);
                    filesVisibility = presenter.getNonEmptyVisibility(filePaths);
                    remarkFilesVisibility = presenter.getDividerVisibility(remark, filePaths);
                    // Indices 2 and 1 select the third and second tag; the first tag is read
                    // separately below.
                    thirdTag = presenter.pickOption(homePageTagNames, 2);
                    thirdTagVisibility = presenter.getOptionVisibility(homePageTagNames, 2);
                    secondTag = presenter.pickOption(homePageTagNames, 1);
                    secondTagVisibility = presenter.getOptionVisibility(homePageTagNames, 1);
                } else {
                    // Without a presenter every visibility falls to 0, View.VISIBLE, so those
                    // sections show rather than hide.
                    thirdTag = null;
                    thirdTagVisibility = 0;
                    secondTag = null;
                    remarkVisibility = 0;
                    filesVisibility = 0;
                    secondTagVisibility = 0;
                    outlineVisibility = 0;
                    remarkFilesVisibility = 0;
                }
                // Example: a price of 12.5 becomes "12.5" before formatPrice(); with no page, 0.0
                // becomes "0.0"; without a presenter the price text is null.
                String priceValue = String.valueOf(price);
                if (presenter != null) {
                    priceText = presenter.formatPrice(priceValue);
                } else {
                    priceText = null;
                }
                // getFromArray returns null when the index is past the end, so an empty tag array
                // gives a null first tag instead of throwing.
                if ((mDirtyFlags & 0xa0L) != 0 && homePageTagNames != null) {
                    firstTag = getFromArray(homePageTagNames, 0);
                } else {
                    firstTag = null;
                }
            } else {
                // Reached when only bits 1, 4 or 64 are pending; none of these defaults is
                // written, because the views that use them are gated on 0xa8 or 0xa0, which then
                // also miss.
                firstTag = null;
                secondTagVisibility = 0;
                remark = null;
                remarkVisibility = 0;
                secondTag = null;
                homePageHintVisibility = 0;
                thirdTagVisibility = 0;
                thirdTag = null;
                filesVisibility = 0;
                priceText = null;
                remarkFilesVisibility = 0;
                outlineVisibility = 0;
            }
            // 0xa0 is bits 32 and 128: page or full refresh, the only cases that reread the page's
            // texts, counts and image URLs.
            if ((mDirtyFlags & 0xa0L) != 0) {
                long startTime;
                int listenerCount;
                int rewardCount;
                if (liveHomePage != null) {
                    thumb = liveHomePage.getThumb();
                    albumName = liveHomePage.getAlbumName();
                    startTime = liveHomePage.getStartTime();
                    background = liveHomePage.getBackground();
                    listenerCount = liveHomePage.getListenerCount();
                    rewardCount = liveHomePage.getRewardCount();
                    name = liveHomePage.getName();
                } else {
                    name = null;
                    rewardCount = 0;
                    listenerCount = 0;
                    background = null;
                    startTime = 0L;
                    albumName = null;
                    thumb = null;
                }
                boolean albumNameEmpty = TextUtils.isEmpty(albumName);
                // With no page the start time is 0L, still formatted rather than skipped.
                startTimeText = DateUtil.formatDateTime(Long.valueOf(startTime));
                // The listener count is shown raw, e.g. 1500 gives "1500", while the reward count
                // goes through StringHelper.formatCount().
                listenerCountText = String.valueOf(listenerCount);
                rewardCountText = StringHelper.formatCount(rewardCount);
                if ((mDirtyFlags & 0xa0L) != 0) {
                    if (albumNameEmpty) {
                        mDirtyFlags |= 0x200L;
                    } else {
                        mDirtyFlags |= 0x100L;
                    }
                }
                // An empty or null album name gives 8, View.GONE, hiding the album row
                // mboundView27 and the view mboundView29; any non-empty name gives 0.
                albumVisibility = albumNameEmpty ? 8 : 0;
            } else {
                // Reached when page and full-refresh bits are both clear; the 0xa0 writes that
                // would use these defaults don't run either.
                listenerCountText = null;
                startTimeText = null;
                albumVisibility = 0;
                rewardCountText = null;
            }
            // 0xad adds the liveFlag and tag-name bits to 0xa8, matching the masks of the banner
            // and sync-option calls that consume flag.
            if ((mDirtyFlags & 0xadL) != 0 && liveHomePage != null) {
                flag = liveHomePage.getFlag();
            } else {
                flag = 0;
            }
        } else {
            startTimeText = null;
            name = null;
            priceText = null;
            syncComplete = 0;
            secondTag = null;
            liveFlagValue = false;
            background = null;
            rewardCountText = null;
            albumName = null;
            secondTagVisibility = 0;
            outlineVisibility = 0;
            filesVisibility = 0;
            albumVisibility = 0;
            thumb = null;
            remark = null;
            thirdTagVisibility = 0;
            firstTag = null;
            homePageHintVisibility = 0;
            thirdTag = null;
            remarkFilesVisibility = 0;
            flag = 0;
            listenerCountText = null;
            remarkVisibility = 0;
        }
        int syncOptionVisibility;
        int bannerVisibility;
        // 0xad is bits 1, 4, 8, 32 and 128: liveFlag, tag names, presenter, page or full refresh
        // feed the banner.
        if ((mDirtyFlags & 0xadL) != 0) {
            if (presenter != null) {
                // Example: with no page, the presenter receives syncComplete 0 and flag 0 along
                // with the current tag list and live flag.
                bannerVisibility = presenter.getPptBannerVisibility(tagNames, Integer.valueOf(syncComplete), flag, liveFlagValue);
            } else {
                bannerVisibility = 0;
            }
            // 0xac drops bit 1, so a liveFlag-only change recomputes the banner while the sync
            // option keeps its visibility.
            if ((mDirtyFlags & 0xacL) != 0 && presenter != null) {
                syncOptionVisibility = presenter.getPptEntryVisibility(tagNames, Integer.valueOf(syncComplete), flag);
            } else {
                syncOptionVisibility = 0;
            }
        } else {
            syncOptionVisibility = 0;
            bannerVisibility = 0;
        }
        int playFrameVisibility;
        int playLayoutVisibility;
        // 0xe9 is bits 1, 8, 32, 64 and 128; tag names don't affect the player. Without a
        // presenter both values fall to 0 and the views show.
        if ((mDirtyFlags & 0xe9L) != 0 && presenter != null) {
            playFrameVisibility = presenter.getPlayerVisibility(Integer.valueOf(syncComplete), coursePlaySources, liveFlagValue);
            playLayoutVisibility = presenter.getContentVisibility(Integer.valueOf(syncComplete), coursePlaySources, liveFlagValue);
        } else {
            playLayoutVisibility = 0;
            playFrameVisibility = 0;
        }
        if ((mDirtyFlags & 0xe9L) != 0) {
            // enlistLayout and mboundView8 share one visibility; the player frame gets its own.
            this.enlistLayout.setVisibility(playLayoutVisibility);
            this.mboundView8.setVisibility(playLayoutVisibility);
            this.coursePlayLayout.setVisibility(playFrameVisibility);
        }
        // remark is computed under 0xa8 but written here; 0xa0 is a subset of 0xa8, so whenever
        // this block runs remark has been computed.
        if ((mDirtyFlags & 0xa0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountTv, listenerCountText);
            ImageLoader.loadImage(this.thumbIv, thumb);
            // The same background URL fills backgroundIv and mboundView4, each also given
            // R.drawable.default_user_bg; thumbIv gets no such drawable.
            ImageLoader.loadImage(this.backgroundIv, background, getDrawableFromResource(this.backgroundIv, R.drawable.default_user_bg));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTv, remark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, startTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, firstTag);
            this.mboundView27.setVisibility(albumVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, albumName);
            this.mboundView29.setVisibility(albumVisibility);
            ImageLoader.loadImage(this.mboundView4, background, getDrawableFromResource(this.mboundView4, R.drawable.default_user_bg));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardCountTv, rewardCountText);
        }
        // Listeners are attached only on a full refresh (bit 128), set by invalidateAll() at construction.
        // Later setter passes leave them in place.
        if ((mDirtyFlags & 0x80L) != 0) {
            this.liveActionBtn.setOnClickListener(this.mCallback20);
            this.rewardLayout.setOnClickListener(this.mCallback16);
            this.backIv.setOnClickListener(this.mCallback13);
            this.moreIv.setOnClickListener(this.mCallback15);
            this.liveHomePageIv.setOnClickListener(this.mCallback14);
            this.mboundView18.setOnClickListener(this.mCallback17);
            this.mboundView27.setOnClickListener(this.mCallback18);
            this.mboundView6.setOnClickListener(this.mCallback10);
            this.mboundView7.setOnClickListener(this.mCallback11);
            this.mboundView8.setOnClickListener(this.mCallback12);
            this.bottomLayout.setOnClickListener(this.mCallback19);
            this.coursePlayLayout.setOnClickListener(this.mCallback9);
        }
        // mboundView30 shares the outline layout's visibility, so both show or hide together.
        if ((mDirtyFlags & 0xa8L) != 0) {
            this.filesLayout.setVisibility(filesVisibility);
            this.remarkTv.setVisibility(remarkVisibility);
            this.outlineLayout.setVisibility(outlineVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, priceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, secondTag);
            this.mboundView21.setVisibility(secondTagVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, thirdTag);
            this.mboundView22.setVisibility(thirdTagVisibility);
            this.mboundView23.setVisibility(homePageHintVisibility);
            this.mboundView26.setVisibility(remarkFilesVisibility);
            this.mboundView30.setVisibility(outlineVisibility);
        }
        if ((mDirtyFlags & 0xacL) != 0) {
            // mboundView7 both carries the click for source id 3 and takes the sync-option
            // visibility.
            this.mboundView7.setVisibility(syncOptionVisibility);
        }
        if ((mDirtyFlags & 0xadL) != 0) {
            this.viewPager.setVisibility(bannerVisibility);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Id 1 is coursePlayLayout: needs both presenter and page, and passes the page's flag.
        if (sourceId == 1) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            LiveHomePageResDto liveHomePage = this.mLiveHomePage;
            if (presenter != null && liveHomePage != null) {
                presenter.startPlayback(liveHomePage.getFlag());
            }
        } else if (sourceId == 2) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            LiveHomePageResDto liveHomePage = this.mLiveHomePage;
            if (presenter != null && liveHomePage != null) {
                presenter.startListPlayback(liveHomePage.getFlag());
            }
        } else if (sourceId == 3) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.openFullScreenPpt();
            }
        } else if (sourceId == 4) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            Integer syncState = this.mSyncState;
            if (presenter != null) {
                presenter.requestSpeedChange(syncState.intValue());
            }
        } else if (sourceId == 5) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.openPreviousPage();
            }
        } else if (sourceId == 6) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            LiveHomePageResDto liveHomePage = this.mLiveHomePage;
            if (presenter != null) {
                presenter.shareLive(liveHomePage);
            }
        } else if (sourceId == 7) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.openSettings(view);
            }
        } else if (sourceId == 8) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.openRewardList();
            }
        } else if (sourceId == 9) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.openSignUpList();
            }
        } else if (sourceId == 10) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            LiveHomePageResDto liveHomePage = this.mLiveHomePage;
            if (presenter != null && liveHomePage != null) {
                presenter.openAlbumDetail(liveHomePage.getAlbumName(), liveHomePage.getAlbumId());
            }
        } else if (sourceId == 11) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.onRewardClick();
            }
        } else if (sourceId == 12) {
            LiveRoomContract.LiveRoomPresenter presenter = this.mPresenter;
            LiveHomePageResDto liveHomePage = this.mLiveHomePage;
            if (presenter != null) {
                presenter.enterLive(view, liveHomePage);
            }
        }
    }


    @NonNull
    public static LiveRoomAnchorPerspectiveFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_live_room_anchor_perspective_0".equals(view.getTag())) {
            return new LiveRoomAnchorPerspectiveFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
