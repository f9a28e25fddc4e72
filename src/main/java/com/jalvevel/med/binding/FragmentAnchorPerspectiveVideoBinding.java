/*
 * Binds one screen's views to a live record (LiveHomePageResDto), a LivePresenter, two
 * related-live lists, a remark string and three ids. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies property observers and requests a rebind. executeBindings later snapshots
 * those bits and recomputes only the groups of views whose inputs changed, asking the presenter
 * for most visibilities, texts and enabled states. Fifteen numbered click listeners route into
 * _internalCallbackOnClick, which reads the current fields and forwards each click to the
 * presenter. remarkEdit is two-way, so typing updates remark, which submitButton later sends;
 * mDirtyFlags is the shared state and is always accessed under synchronized(this).
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.live.LiveContract2.LivePresenter;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class FragmentAnchorPerspectiveVideoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here and fills every slot from this
     * layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views reached by id only to their fixed slots 46 to 67 in the
     * bindings array; slots 0 to 45 are found by mapBindings from the binding tags the layout puts
     * on views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_layout, 46);
        sViewsWithIds.put(R.id.video_layout, 47);
        sViewsWithIds.put(R.id.video_container_view, 48);
        sViewsWithIds.put(R.id.course_detail_play_layout, 49);
        sViewsWithIds.put(R.id.course_detail_play_iv, 50);
        sViewsWithIds.put(R.id.course_detail_play_progress_tv, 51);
        sViewsWithIds.put(R.id.course_seek_play, 52);
        sViewsWithIds.put(R.id.course_detail_audio_duration_tv, 53);
        sViewsWithIds.put(R.id.course_multi_speed_iv, 54);
        sViewsWithIds.put(R.id.radio_group, 55);
        sViewsWithIds.put(R.id.course_video_introduce_rb, 56);
        sViewsWithIds.put(R.id.course_video_list_rb, 57);
        sViewsWithIds.put(R.id.title_divider_view, 58);
        sViewsWithIds.put(R.id.course_scroll_layout, 59);
        sViewsWithIds.put(R.id.course_video_introduce_layout, 60);
        sViewsWithIds.put(R.id.enlist_count_hint_tv, 61);
        sViewsWithIds.put(R.id.reward_count_hint_tv, 62);
        sViewsWithIds.put(R.id.album_hint_tv, 63);
        sViewsWithIds.put(R.id.create_live_type_arrow_iv, 64);
        sViewsWithIds.put(R.id.purchase_hint_tv, 65);
        sViewsWithIds.put(R.id.course_video_list_rv, 66);
        sViewsWithIds.put(R.id.bottom_layout, 67);
    }
    // views
    @NonNull
    public final TextView albumHintText;
    @NonNull
    public final Button focusButton;
    @NonNull
    public final FrameLayout videoFrame;
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final LinearLayout playProgressLayout;
    @NonNull
    public final TextView playProgressText;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final ImageView speedIcon;
    @NonNull
    public final LinearLayout multiSpeedLayout;
    @NonNull
    public final NestedScrollView scrollLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final LinearLayout introduceLayout;
    @NonNull
    public final RadioButton introduceRadio;
    @NonNull
    public final RadioButton listRadio;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView enlistCountHintText;
    @NonNull
    public final TextView enlistCountText;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final RecyclerView relativeRecycler;
    @NonNull
    public final TextView relativeHintText;
    @NonNull
    public final RecyclerView relativeListRecycler;
    @NonNull
    public final TextView relativeCountText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final LinearLayout enlistLayout;
    @NonNull
    public final LinearLayout filePathsLayout;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView collectText;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final LinearLayout outlineLayout;
    @NonNull
    public final Button purchaseButton;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * The private views are written only by executeBindings in this class, while the public ones
     * can also be reached by code holding this binding.
     */
    @NonNull
    private final LinearLayout rewardCountLayout;
    @NonNull
    private final TextView firstTagText;
    @NonNull
    private final TextView secondTagText;
    @NonNull
    private final TextView thirdTagText;
    @NonNull
    private final LinearLayout collectLayout;
    @NonNull
    private final TextView introduceText;
    @NonNull
    private final View divider1;
    @NonNull
    private final RelativeLayout albumLayout;
    @NonNull
    private final TextView albumNameText;
    @NonNull
    private final View divider2;
    @NonNull
    private final TextView outlineTitleText;
    @NonNull
    private final View divider3;
    @NonNull
    private final LinearLayout speakerTitleLayout;
    @NonNull
    private final TextView speakerTitleText;
    @NonNull
    private final LinearLayout speakerLayout;
    @NonNull
    private final View divider4;
    @NonNull
    private final EditText remarkEdit;
    @NonNull
    private final Button submitButton;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView priceText;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final TextView purchaseHintText;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView rewardHintText;
    @NonNull
    public final TextView rewardCountText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CheckBox audioModeCheckBox;
    @NonNull
    public final View titleDivider;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final VideoPlayerView videoPlayer;
    @NonNull
    public final RelativeLayout videoLayout;
    // variables
    @Nullable
    private List<InformationDetailHisRelativeLiveResDto> relativeLives;
    @Nullable
    private Integer liveStatus;
    /**
     * presenter supplies nearly every derived visibility, text and enabled state and handles every
     * click. While it is null, executeBindings falls back to 0 (View.VISIBLE), null text and
     * false, so such views show, focusButton is disabled, and clicks do nothing.
     */
    @Nullable
    private LivePresenter presenter;
    @Nullable
    private Long salerId;
    @Nullable
    private String remark;
    @Nullable
    private List<InformationDetailHisRelativeLiveResDto> relativeLiveList;
    /**
     * live is the main data source: most view values come from its getters, and its bit 0x40 sits
     * in every executeBindings mask except 0x184 and 0x110.
     */
    @Nullable
    private LiveHomePageResDto live;
    /**
     * courseUserId is read with presenter to set the owner-dependent views under mask 0x184 and,
     * together with live's flag, the visibility of purchaseButton and bottomLayout under 0x1c4.
     */
    @Nullable
    private Long courseUserId;
    // one bit per variable (0x1..0x80), 0x100 for a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each mCallbackN wraps this binding with the id N, and a click on its view calls
     * _internalCallbackOnClick(N, view), so N picks the switch case. They are created once in the
     * constructor and attached only in full rebinds.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Looks up the 68 views once, keeps them in final fields, creates the click listeners, then
     * calls invalidateAll so the first pass binds everything. Passing 0 to super means no
     * observable fields are tracked.
     */
    public FragmentAnchorPerspectiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 68 slots, one per view: tagged views and the ids in sViewsWithIds both
        // land at fixed indexes, and the casts below rely on those indexes matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds);
        this.albumHintText = (TextView) bindings[63];
        this.focusButton = (Button) bindings[22];
        // Clears the binding tag that mapBindings used to find this view. Views reached only
        // through sViewsWithIds (slots 46 to 67) carry no such tag and are left as they are.
        this.focusButton.setTag(null);
        this.videoFrame = (FrameLayout) bindings[67];
        this.playLayout = (LinearLayout) bindings[2];
        this.playLayout.setTag(null);
        this.durationText = (TextView) bindings[53];
        this.playIcon = (ImageView) bindings[50];
        this.playProgressLayout = (LinearLayout) bindings[49];
        this.playProgressText = (TextView) bindings[51];
        this.rewardIcon = (ImageView) bindings[4];
        this.rewardIcon.setTag(null);
        this.speedIcon = (ImageView) bindings[54];
        this.multiSpeedLayout = (LinearLayout) bindings[6];
        this.multiSpeedLayout.setTag(null);
        this.scrollLayout = (NestedScrollView) bindings[59];
        this.seekBar = (SeekBar) bindings[52];
        this.shareLayout = (LinearLayout) bindings[3];
        this.shareLayout.setTag(null);
        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.introduceLayout = (LinearLayout) bindings[60];
        this.introduceRadio = (RadioButton) bindings[56];
        this.listRadio = (RadioButton) bindings[57];
        this.listRecycler = (RecyclerView) bindings[66];
        this.arrowIcon = (ImageView) bindings[64];
        this.enlistCountHintText = (TextView) bindings[61];
        this.enlistCountText = (TextView) bindings[11];
        this.enlistCountText.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.relativeRecycler = (RecyclerView) bindings[38];
        this.relativeRecycler.setTag(null);
        this.relativeHintText = (TextView) bindings[37];
        this.relativeHintText.setTag(null);
        this.relativeListRecycler = (RecyclerView) bindings[40];
        this.relativeListRecycler.setTag(null);
        this.relativeCountText = (TextView) bindings[39];
        this.relativeCountText.setTag(null);
        this.thumbImage = (ImageView) bindings[7];
        this.thumbImage.setTag(null);
        this.enlistLayout = (LinearLayout) bindings[10];
        this.enlistLayout.setTag(null);
        this.filePathsLayout = (LinearLayout) bindings[25];
        this.filePathsLayout.setTag(null);
        this.remarkText = (TextView) bindings[24];
        this.remarkText.setTag(null);
        this.nicknameText = (TextView) bindings[21];
        this.nicknameText.setTag(null);
        this.collectText = (TextView) bindings[15];
        this.collectText.setTag(null);
        this.collectIcon = (ImageView) bindings[14];
        this.collectIcon.setTag(null);
        this.outlineLayout = (LinearLayout) bindings[31];
        this.outlineLayout.setTag(null);
        this.purchaseButton = (Button) bindings[44];
        this.purchaseButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[41];
        this.bottomLayout.setTag(null);
        this.rewardCountLayout = (LinearLayout) bindings[12];
        this.rewardCountLayout.setTag(null);
        this.firstTagText = (TextView) bindings[16];
        this.firstTagText.setTag(null);
        this.secondTagText = (TextView) bindings[17];
        this.secondTagText.setTag(null);
        this.thirdTagText = (TextView) bindings[18];
        this.thirdTagText.setTag(null);
        this.collectLayout = (LinearLayout) bindings[19];
        this.collectLayout.setTag(null);
        this.introduceText = (TextView) bindings[23];
        this.introduceText.setTag(null);
        this.divider1 = (View) bindings[26];
        this.divider1.setTag(null);
        this.albumLayout = (RelativeLayout) bindings[27];
        this.albumLayout.setTag(null);
        this.albumNameText = (TextView) bindings[28];
        this.albumNameText.setTag(null);
        this.divider2 = (View) bindings[29];
        this.divider2.setTag(null);
        this.outlineTitleText = (TextView) bindings[30];
        this.outlineTitleText.setTag(null);
        this.divider3 = (View) bindings[32];
        this.divider3.setTag(null);
        this.speakerTitleLayout = (LinearLayout) bindings[33];
        this.speakerTitleLayout.setTag(null);
        this.speakerTitleText = (TextView) bindings[34];
        this.speakerTitleText.setTag(null);
        this.speakerLayout = (LinearLayout) bindings[35];
        this.speakerLayout.setTag(null);
        this.divider4 = (View) bindings[36];
        this.divider4.setTag(null);
        this.remarkEdit = (EditText) bindings[42];
        this.remarkEdit.setTag(null);
        this.submitButton = (Button) bindings[43];
        this.submitButton.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[9];
        this.priceText.setTag(null);
        this.rewardLayout = (LinearLayout) bindings[45];
        this.rewardLayout.setTag(null);
        this.purchaseHintText = (TextView) bindings[65];
        this.radioGroup = (RadioGroup) bindings[55];
        this.rewardHintText = (TextView) bindings[62];
        this.rewardCountText = (TextView) bindings[13];
        this.rewardCountText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[46];
        this.audioModeCheckBox = (CheckBox) bindings[5];
        this.audioModeCheckBox.setTag(null);
        this.titleDivider = (View) bindings[58];
        this.avatarImage = (ImageView) bindings[20];
        this.avatarImage.setTag(null);
        this.videoPlayer = (VideoPlayerView) bindings[48];
        this.videoLayout = (RelativeLayout) bindings[47];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 15);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // mDirtyFlags started at -1L, which means every bit set; invalidateAll narrows it to
        // 0x100. Every mask in executeBindings includes 0x100, so the first pass writes every view
        // and attaches all click listeners.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the pending bits. Nothing is lost, because 0x100 alone enters
     * every group that any other bit would.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including 0x2 and 0x8, which change no view.
     * executeBindings clears all bits, so the answer becomes false after the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * observers with the same id that setVariable matches, then schedule a rebind. The list is
     * kept by reference, so changing its contents sets no bit, and the setter must be called again
     * to refresh views.
     */
    public void setRelativeLives(@Nullable List<InformationDetailHisRelativeLiveResDto> RelativeLives) {
        this.relativeLives = RelativeLives;
        synchronized(this) {
            // Bit 0x1 is in masks 0x145 and 0x165. A new list alone recomputes liveUserId and then
            // only the visibility of relativeRecycler and relativeHintText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setLiveStatus(@Nullable Integer LiveStatus) {
        // Bit 0x2 appears in no executeBindings mask. liveStatus changes no view and is only read
        // when multiSpeedLayout is clicked (case 5).
        this.liveStatus = LiveStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Nullable
    public Integer getLiveStatus() {
        return liveStatus;
    }
    public void setPresenter(@Nullable LivePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in every mask except 0x140 and 0x110. A new presenter therefore
            // recomputes every presenter-derived value, but the texts and images read straight
            // from live stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setSalerId(@Nullable Long SalerId) {
        // Bit 0x8 appears in no executeBindings mask. salerId is only read when purchaseButton is
        // clicked (case 14).
        this.salerId = SalerId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setRemark(@Nullable String Remark) {
        this.remark = Remark;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x110, so a new remark rewrites remarkEdit's text and
            // nothing else. This setter is also called by the remarkEdit watcher, so the flow runs
            // from typed text to remark and back to the same text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setRelativeLiveList(@Nullable List<InformationDetailHisRelativeLiveResDto> RelativeLiveList) {
        this.relativeLiveList = RelativeLiveList;
        synchronized(this) {
            // Bit 0x20 is in masks 0x165 and 0x164. A new list recomputes liveUserId and then only
            // the visibility of relativeListRecycler and relativeCountText.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setLive(@Nullable LiveHomePageResDto Live) {
        this.live = Live;
        synchronized(this) {
            // Example: after setLive alone, dirtyFlags is 0x40. This enters 0x1e5, 0x144, 0x140,
            // 0x1c4, 0x165, 0x145 and 0x164, but not 0x184 or 0x110. So the owner-dependent views
            // and remarkEdit keep their values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public LiveHomePageResDto getLive() {
        return live;
    }
    public void setCourseUserId(@Nullable Long CourseUserId) {
        this.courseUserId = CourseUserId;
        synchronized(this) {
            // Example: after setCourseUserId alone, dirtyFlags is 0x80. This enters 0x1e5 and
            // 0x1c4, where liveFlag is reread, and 0x184, but not 0x165, so liveUserId stays null.
            // Only the owner-dependent views, purchaseButton and bottomLayout are rewritten.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    /**
     * Dispatches a variable id to its setter and returns false for an id this layout does not
     * declare, so callers can tell the value was not taken. A value of the wrong type fails its
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setRelativeLives((List<InformationDetailHisRelativeLiveResDto>) variable);
        }
        else if (91 == variableId) {
            setLiveStatus((Integer) variable);
        }
        else if (72 == variableId) {
            setPresenter((LivePresenter) variable);
        }
        else if (83 == variableId) {
            setSalerId((Long) variable);
        }
        else if (75 == variableId) {
            setRemark((String) variable);
        }
        else if (30 == variableId) {
            setRelativeLiveList((List<InformationDetailHisRelativeLiveResDto>) variable);
        }
        else if (22 == variableId) {
            setLive((LiveHomePageResDto) variable);
        }
        else if (100 == variableId) {
            setCourseUserId((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * The constructor registers no observed fields, so there is nothing to react to here. Changes
     * made inside the live object or the lists stay invisible until their setter is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases: it first computes values group by group according to the dirty bits,
     * then writes views in blocks guarded by the same masks. A value left at a default because its
     * group was skipped is never written, since each write block tests the same bits as, or a
     * subset of, the code that produced its inputs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the bits and zeroing them under the lock means a setter that runs during this
            // pass adds its bit for a later pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String liveThumb = null;
        // Each variable field is read once into a local, so one pass works from a single set of
        // values even if a setter runs meanwhile.
        List<InformationDetailHisRelativeLiveResDto> relativeLivesValue = relativeLives;
        String liveAlbumName = null;
        Integer liveStatusValue = liveStatus;
        String liveBackground = null;
        String liveNickname = null;
        LivePresenter presenterValue = presenter;
        Long salerIdValue = salerId;
        String liveAvatar = null;
        String liveName = null;
        String remarkValue = remark;
        List<InformationDetailHisRelativeLiveResDto> relativeLiveListValue = relativeLiveList;
        LiveHomePageResDto liveValue = live;
        int secondTagVisibility = 0;
        Long courseUserIdValue = courseUserId;
        int outlineVisibility = 0;
        int dividerVisibility = 0;
        int filePathsVisibility;
        String liveRemark;
        Long liveUserId;
        int rewardVisibility;
        String rewardCountString;
        int relativeLivesVisibility;
        String listenerCountString;
        int liveFlag;
        String focusButtonText;
        String firstTagName;
        String secondTagString;
        boolean focusButtonEnabled;
        int albumVisibility;
        String formattedPrice;
        int thirdTagVisibility;
        String thirdTagString;
        int introduceVisibility;
        int remarkVisibility;
        // Each mask is an OR of variable bits: 0x1 relativeLives, 0x4 presenter, 0x20
        // relativeLiveList, 0x40 live, 0x80 courseUserId, 0x100 full rebind. Here 0x1e5 is every bit
        // except liveStatus (0x2), salerId (0x8) and remark (0x10). Those three are never used for
        // view values in this block.
        if ((dirtyFlags & 0x1e5L) != 0L) {
            double liveReward;
            // Mask 0x144 covers presenter, live and full rebinds, which are the values that need
            // both. When live is null the numeric getters fall back to 0.0 and 0 and the arrays to
            // null, and the presenter is still asked with those values.
            if ((dirtyFlags & 0x144L) != 0L) {
                String[] liveOutline;
                String[] liveFilePaths;
                String[] liveTagNames;
                int liveFocusStatus;
                double livePrice;
                if (liveValue != null) {
                    liveReward = liveValue.getReward();
                    liveOutline = liveValue.getOutline();
                    livePrice = liveValue.getPrice();
                    liveRemark = liveValue.getRemark();
                    liveFilePaths = liveValue.getFilePaths();
                    liveTagNames = liveValue.getTagNames();
                    liveFocusStatus = liveValue.getFocusStatus();
                } else {
                    livePrice = 0.0;
                    liveReward = 0.0;
                    liveFilePaths = null;
                    liveRemark = null;
                    liveFocusStatus = 0;
                    liveTagNames = null;
                    liveOutline = null;
                }
                if (presenterValue != null) {
                    // The result is used as introduceText visibility, and liveValue may be null here.
                    introduceVisibility = presenterValue.getIntroduceVisibility(liveValue);
                } else {
                    introduceVisibility = 0;
                }
                if (presenterValue != null) {
                    outlineVisibility = presenterValue.getNonEmptyVisibility(liveOutline);
                    remarkVisibility = presenterValue.getTextVisibility(liveRemark);
                    filePathsVisibility = presenterValue.getNonEmptyVisibility(liveFilePaths);
                    // divider1 depends on the remark and the file paths together, unlike
                    // remarkText and filePathsLayout, which each use a single input.
                    dividerVisibility = presenterValue.getDividerVisibility(liveRemark, liveFilePaths);
                    // Tag index 2 feeds thirdTagText and index 1 feeds secondTagText. Index 0 is
                    // read by getFromArray below.
                    thirdTagString = presenterValue.pickOption(liveTagNames, 2);
                    thirdTagVisibility = presenterValue.getOptionVisibility(liveTagNames, 2);
                    secondTagString = presenterValue.pickOption(liveTagNames, 1);
                    secondTagVisibility = presenterValue.getOptionVisibility(liveTagNames, 1);
                    focusButtonEnabled = presenterValue.canFollow(liveFocusStatus);
                    focusButtonText = presenterValue.getFollowText(liveFocusStatus);
                } else {
                    thirdTagString = null;
                    thirdTagVisibility = 0;
                    secondTagString = null;
                    remarkVisibility = 0;
                    focusButtonEnabled = false;
                    filePathsVisibility = 0;
                    focusButtonText = null;
                    secondTagVisibility = 0;
                    outlineVisibility = 0;
                    dividerVisibility = 0;
                }
                // String.valueOf(double) always keeps a decimal part: a price of 12.5 gives
                // "12.5", a price of 30 gives "30.0", and a null live gives "0.0". formatPrice
                // receives that string, not the number.
                String priceString = String.valueOf(livePrice);
                if (presenterValue != null) {
                    formattedPrice = presenterValue.formatPrice(priceString);
                } else {
                    formattedPrice = null;
                }
                // getFromArray returns null for an index past the end, so an empty tag array
                // leaves firstTagText empty. firstTagName is only used under 0x140, so a
                // presenter-only pass can leave it null.
                if ((dirtyFlags & 0x140L) != 0L && liveTagNames != null) {
                    firstTagName = getFromArray(liveTagNames, 0);
                } else {
                    firstTagName = null;
                }
            } else {
                focusButtonEnabled = false;
                remarkVisibility = 0;
                secondTagString = null;
                introduceVisibility = 0;
                thirdTagVisibility = 0;
                liveReward = 0.0;
                thirdTagString = null;
                formattedPrice = null;
                liveRemark = null;
                dividerVisibility = 0;
                filePathsVisibility = 0;
                firstTagName = null;
                focusButtonText = null;
                outlineVisibility = 0;
                secondTagVisibility = 0;
            }
            // Mask 0x140 covers live and full rebinds: values copied from live with no presenter
            // involved. With live null, texts and image sources are null and the counts are 0.
            if ((dirtyFlags & 0x140L) != 0L) {
                int liveListenerCount;
                int liveRewardCount;
                if (liveValue != null) {
                    liveThumb = liveValue.getThumb();
                    liveAlbumName = liveValue.getAlbumName();
                    liveBackground = liveValue.getBackground();
                    liveListenerCount = liveValue.getListenerCount();
                    liveNickname = liveValue.getNickname();
                    liveAvatar = liveValue.getAvatar();
                    liveRewardCount = liveValue.getRewardCount();
                    liveName = liveValue.getName();
                } else {
                    liveName = null;
                    liveRewardCount = 0;
                    liveAvatar = null;
                    liveNickname = null;
                    liveListenerCount = 0;
                    liveBackground = null;
                    liveAlbumName = null;
                    liveThumb = null;
                }
                boolean albumNameEmpty = TextUtils.isEmpty(liveAlbumName);
                // The listener count is shown as a raw integer, so 1234 appears as "1234" and a
                // null live shows "0". The reward count instead goes through
                // StringHelper.formatCount.
                listenerCountString = String.valueOf(liveListenerCount);
                rewardCountString = StringHelper.formatCount(liveRewardCount);
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (albumNameEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // A null or empty album name hides albumLayout and divider2 with GONE, so they
                // take no space.
                albumVisibility = albumNameEmpty ? View.GONE : View.VISIBLE;
            } else {
                listenerCountString = null;
                albumVisibility = 0;
                rewardCountString = null;
            }
            // Masks 0x1c4 and 0x80 are included even though liveFlag comes from live. This is
            // because recordIndex and albumIndex below also need liveFlag when only courseUserId
            // changes.
            if ((dirtyFlags & 0x1c4L) != 0L && liveValue != null) {
                // The flag is read for any 0x1c4 bit, not only for live's bit, because
                // getRecordIndex and getAlbumIndex need it even when only presenter or
                // courseUserId changed.
                liveFlag = liveValue.getFlag();
            } else {
                liveFlag = 0;
            }
            // liveUserId is loaded whenever relativeLives, presenter, relativeLiveList or live
            // changes, because rewardVisibility, relativeLivesVisibility and relativeIndex all
            // take it.
            if ((dirtyFlags & 0x165L) != 0L) {
                if (liveValue != null) {
                    liveUserId = liveValue.getUserId();
                } else {
                    liveUserId = null;
                }
                if ((dirtyFlags & 0x144L) != 0L && presenterValue != null) {
                    // The reward is boxed before the call. On a pass started only by
                    // relativeLives, the 0x144 test fails and this stays 0; it is harmless,
                    // because rewardIcon is written only under 0x144.
                    rewardVisibility = presenterValue.getRewardVisibility(Double.valueOf(liveReward), liveUserId);
                } else {
                    rewardVisibility = 0;
                }
                if ((dirtyFlags & 0x145L) != 0L && presenterValue != null) {
                    relativeLivesVisibility = presenterValue.getHisCoursesVisibility(liveUserId, relativeLivesValue);
                } else {
                    relativeLivesVisibility = 0;
                }
            } else {
                liveUserId = null;
                rewardVisibility = 0;
                relativeLivesVisibility = 0;
            }
        } else {
            // This branch is reached only when the set bits are some mix of 0x2, 0x8 and 0x10, for
            // example after typing in remarkEdit. No value is derived, and only the 0x110 block
            // below writes anything.
            liveRemark = null;
            liveUserId = null;
            thirdTagVisibility = 0;
            thirdTagString = null;
            focusButtonEnabled = false;
            albumVisibility = 0;
            formattedPrice = null;
            liveBackground = null;
            focusButtonText = null;
            liveThumb = null;
            liveNickname = null;
            liveFlag = 0;
            listenerCountString = null;
            rewardVisibility = 0;
            liveAvatar = null;
            remarkVisibility = 0;
            relativeLivesVisibility = 0;
            rewardCountString = null;
            secondTagString = null;
            filePathsVisibility = 0;
            firstTagName = null;
            introduceVisibility = 0;
            liveAlbumName = null;
        }
        int relativeIndex;
        // liveUserId is filled only inside the 0x165 group. Mask 0x164 is a subset of 0x165, so
        // whenever this runs the user id has been loaded for this pass. The result is applied as a
        // visibility to two views.
        if ((dirtyFlags & 0x164L) != 0L && presenterValue != null) {
            relativeIndex = presenterValue.getHotCoursesVisibility(liveUserId, relativeLiveListValue);
        } else {
            relativeIndex = 0;
        }
        boolean rewardListClickable;
        boolean signUpListClickable;
        int nonOwnerVisibility;
        int recordIndex;
        int albumIndex;
        // rewardListClickable, signUpListClickable and nonOwnerVisibility depend only on courseUserId and
        // presenter (0x184). The two indexes below also need liveFlag, hence the outer 0x1c4.
        if ((dirtyFlags & 0x1c4L) != 0L) {
            // Example: after setLive alone, 0x40 enters the outer 0x1c4 test but not 0x184, so
            // these three stay at their defaults and the 0x184 write block is skipped too.
            if ((dirtyFlags & 0x184L) != 0L && presenterValue != null) {
                nonOwnerVisibility = presenterValue.getNonOwnerVisibility(courseUserIdValue);
                signUpListClickable = presenterValue.canOpenSignUpList(courseUserIdValue);
                rewardListClickable = presenterValue.canOpenRewardList(courseUserIdValue);
            } else {
                rewardListClickable = false;
                signUpListClickable = false;
                nonOwnerVisibility = 0;
            }
            // Both values are recomputed for any 0x1c4 bit and then applied as the visibility
            // codes of purchaseButton and bottomLayout.
            if (presenterValue != null) {
                recordIndex = presenterValue.getRecordIndex(liveFlag, courseUserIdValue);
                albumIndex = presenterValue.getAlbumIndex(liveFlag, courseUserIdValue);
            } else {
                albumIndex = 0;
                recordIndex = 0;
            }
        } else {
            rewardListClickable = false;
            albumIndex = 0;
            signUpListClickable = false;
            recordIndex = 0;
            nonOwnerVisibility = 0;
        }
        // With presenter null, these blocks still run on live changes and write the presenter
        // fallbacks: every visibility 0 (VISIBLE), focusButton disabled with null text, and
        // priceText cleared.
        if ((dirtyFlags & 0x144L) != 0L) {
            this.focusButton.setEnabled(focusButtonEnabled);
            TextViewBindingAdapter.setText(this.focusButton, focusButtonText);
            this.rewardIcon.setVisibility(rewardVisibility);
            this.filePathsLayout.setVisibility(filePathsVisibility);
            this.remarkText.setVisibility(remarkVisibility);
            this.outlineLayout.setVisibility(outlineVisibility);
            TextViewBindingAdapter.setText(this.secondTagText, secondTagString);
            this.secondTagText.setVisibility(secondTagVisibility);
            TextViewBindingAdapter.setText(this.thirdTagText, thirdTagString);
            this.thirdTagText.setVisibility(thirdTagVisibility);
            this.introduceText.setVisibility(introduceVisibility);
            this.divider1.setVisibility(dividerVisibility);
            this.outlineTitleText.setVisibility(outlineVisibility);
            this.divider3.setVisibility(outlineVisibility);
            TextViewBindingAdapter.setText(this.priceText, formattedPrice);
        }
        // Listeners are attached only on full rebinds. Because each click reads presenter and live
        // at click time, a new presenter or live needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.focusButton.setOnClickListener(mCallback11);
            this.playLayout.setOnClickListener(mCallback2);
            this.multiSpeedLayout.setOnClickListener(mCallback5);
            this.shareLayout.setOnClickListener(mCallback3);
            this.backgroundImage.setOnClickListener(mCallback1);
            this.collectText.setOnClickListener(mCallback9);
            this.collectIcon.setOnClickListener(mCallback8);
            this.purchaseButton.setOnClickListener(mCallback14);
            this.albumLayout.setOnClickListener(mCallback12);
            // Only the inverse listener is passed, so each edit of remarkEdit reaches
            // remarkEditremarkEditTextAttrChanged and, from there, setRemark.
            TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    remarkEditremarkEditTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback13);
            this.rewardLayout.setOnClickListener(mCallback15);
            this.audioModeCheckBox.setOnClickListener(mCallback4);
            this.avatarImage.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            ImageLoader.loadImage(this.backgroundImage, liveBackground);
            TextViewBindingAdapter.setText(this.enlistCountText, listenerCountString);
            ImageLoader.loadImage(this.thumbImage, liveThumb);
            TextViewBindingAdapter.setText(this.remarkText, liveRemark);
            TextViewBindingAdapter.setText(this.nicknameText, liveNickname);
            TextViewBindingAdapter.setText(this.firstTagText, firstTagName);
            // albumLayout and divider2 share one visibility, so a missing album name removes both
            // with GONE.
            this.albumLayout.setVisibility(albumVisibility);
            TextViewBindingAdapter.setText(this.albumNameText, liveAlbumName);
            this.divider2.setVisibility(albumVisibility);
            TextViewBindingAdapter.setText(this.titleText, liveName);
            TextViewBindingAdapter.setText(this.rewardCountText, rewardCountString);
            ImageLoader.loadAvatar(this.avatarImage, liveAvatar, 30);
        }
        if ((dirtyFlags & 0x145L) != 0L) {
            this.relativeRecycler.setVisibility(relativeLivesVisibility);
            this.relativeHintText.setVisibility(relativeLivesVisibility);
        }
        if ((dirtyFlags & 0x164L) != 0L) {
            this.relativeListRecycler.setVisibility(relativeIndex);
            this.relativeCountText.setVisibility(relativeIndex);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // The adapter sets the listener and then sets clickable from the flag. When
            // canOpenSignUpList returns false, enlistLayout keeps its listener but does not react
            // to taps.
            ViewBindingAdapter.setOnClick(this.enlistLayout, mCallback6, signUpListClickable);
            this.collectText.setVisibility(nonOwnerVisibility);
            this.collectIcon.setVisibility(nonOwnerVisibility);
            ViewBindingAdapter.setOnClick(this.rewardCountLayout, mCallback7, rewardListClickable);
            this.collectLayout.setVisibility(nonOwnerVisibility);
            this.speakerTitleLayout.setVisibility(nonOwnerVisibility);
            this.speakerTitleText.setVisibility(nonOwnerVisibility);
            this.speakerLayout.setVisibility(nonOwnerVisibility);
            this.divider4.setVisibility(nonOwnerVisibility);
        }
        // Whether purchaseButton and bottomLayout show depends on live's flag combined with
        // courseUserId, as decided by the presenter.
        if ((dirtyFlags & 0x1c4L) != 0L) {
            this.purchaseButton.setVisibility(recordIndex);
            this.bottomLayout.setVisibility(albumIndex);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            // This also runs after edits that came from remarkEdit itself. The text adapter leaves
            // the view alone when the text already matches, which stops the loop of text, remark
            // and text from repeating.
            TextViewBindingAdapter.setText(this.remarkEdit, remarkValue);
        }
    }
// Inverse Binding Event Handlers
    private InverseBindingListener remarkEditremarkEditTextAttrChanged = new InverseBindingListener() {
        // Runs after each change to remarkEdit's text. It stores the text as remark through
        // setRemark, which sets 0x10 and schedules a rebind. That stored value is what
        // submitButton sends in case 13.
        @Override
        public void onChange() {
            String remarkGetValue = TextViewBindingAdapter.getTextString(remarkEdit);
            String remarkValue = FragmentAnchorPerspectiveVideoBinding.this.remark;
            if (FragmentAnchorPerspectiveVideoBinding.this != null) {
                FragmentAnchorPerspectiveVideoBinding.this.setRemark(remarkGetValue);
            }
        }
    };

    /**
     * sourceId is the N given to mCallbackN. Each case reads presenter, live and the other fields
     * at click time rather than keeping earlier values. A null presenter makes every case a no-op,
     * cases that call getters on live also skip when live is null, and an unknown id falls to
     * default.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // backgroundImage. It passes live's flag and is skipped when live is null.
            case 1: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null && liveValue != null) {
                    presenterValue.onPageChanged(liveValue.getFlag());
                }
                break;
            }
            // playLayout. No bound data is passed.
            case 2: {
                LivePresenter presenterValue = this.presenter;
                if (presenterValue != null) {
                    presenterValue.openPreviousPage();
                }
                break;
            }
            // shareLayout. live is passed as it is, even when null.
            case 3: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null) {
                    presenterValue.loadHomePage(liveValue);
                }
                break;
            }
            // audioModeCheckBox. The clicked view is passed along.
            case 4: {
                LivePresenter presenterValue = this.presenter;
                if (presenterValue != null) {
                    presenterValue.onAudioModeClick(callbackArg_0);
                }
                break;
            }
            // multiSpeedLayout. liveStatus may be null.
            case 5: {
                LivePresenter presenterValue = this.presenter;
                Integer liveStatusValue = this.liveStatus;
                if (presenterValue != null) {
                    presenterValue.requestSpeedChange(liveStatusValue);
                }
                break;
            }
            // enlistLayout. This is clickable only when canOpenSignUpList allows it.
            case 6: {
                LivePresenter presenterValue = this.presenter;
                if (presenterValue != null) {
                    presenterValue.openSignUpList();
                }
                break;
            }
            // rewardCountLayout. This is clickable only when canOpenRewardList allows it.
            case 7: {
                LivePresenter presenterValue = this.presenter;
                if (presenterValue != null) {
                    presenterValue.openRewardList();
                }
                break;
            }
            // collectIcon. This matches case 9 for collectText, and both pass live even when it is
            // null.
            case 8: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null) {
                    presenterValue.toggleCollect(callbackArg_0, liveValue);
                }
                break;
            }
            case 9: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null) {
                    presenterValue.toggleCollect(callbackArg_0, liveValue);
                }
                break;
            }
            // avatarImage. This requests with the live's user id.
            case 10: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null && liveValue != null) {
                    presenterValue.openUserHome(liveValue.getUserId());
                }
                break;
            }
            // focusButton. It follows the live's user. focusButton is enabled only when canFollow
            // allowed it, and a disabled button produces no click.
            case 11: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null && liveValue != null) {
                    presenterValue.followUser(callbackArg_0, liveValue.getUserId());
                }
                break;
            }
            // albumLayout. This is only visible when the album name is non-empty.
            case 12: {
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null && liveValue != null) {
                    presenterValue.openAlbum(liveValue.getAlbumName(), liveValue.getAlbumId());
                }
                break;
            }
            // submitButton. It sends the remark as last copied from remarkEdit together with the
            // live id, and is skipped when live is null.
            case 13: {
                LivePresenter presenterValue = this.presenter;
                String remarkValue = this.remark;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null && liveValue != null) {
                    presenterValue.onAlbumClick(callbackArg_0, remarkValue, liveValue.getLiveId());
                }
                break;
            }
            // purchaseButton. It uses the bound salerId field, not the live's user id.
            case 14: {
                Long salerIdValue = this.salerId;
                LivePresenter presenterValue = this.presenter;
                LiveHomePageResDto liveValue = this.live;
                if (presenterValue != null && liveValue != null) {
                    presenterValue.onCommentClick(callbackArg_0, liveValue.getLiveId(), salerIdValue);
                }
                break;
            }
            // rewardLayout.
            case 15: {
                LivePresenter presenterValue = this.presenter;
                if (presenterValue != null) {
                    presenterValue.onRewardClick();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Binds an already inflated root view. The view's tag must equal this layout's tag string,
     * otherwise a RuntimeException reports the tag that was found. bindingComponent may be null
     * and is passed through to the constructor.
     */
    @NonNull
    public static FragmentAnchorPerspectiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorPerspectiveVideoBinding(bindingComponent, view);
    }
}
