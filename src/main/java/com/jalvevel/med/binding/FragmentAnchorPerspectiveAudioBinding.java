/*
 * Keeps the views of an audio course screen in step with a set of bound variables and sends their
 * clicks to a LivePresenter. A setter, or setVariable with a numeric variable id, stores a value,
 * ORs one bit into mDirtyFlags under the object's lock and requests a rebind. executeBindings then
 * takes and clears those bits in one locked step, works out texts, visibility values and
 * clickability, mostly by asking the presenter, and writes only the views whose masks match.
 * Sixteen click wrappers share one dispatch method that reads the fields at click time, and
 * inputEditText feeds its text back through setShareTitle. The constructor's invalidateAll
 * triggers the only pass that attaches the click listeners, because that step runs only on the
 * 0x400 bit.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;

import java.util.List;

/**
 * Binds the anchor audio-course layout to a LiveHomePageResDto, a LivePresenter and a few loose
 * values. Each setter stores its value, raises one bit in mDirtyFlags and schedules a rebind.
 * executeBindings then touches only the views whose inputs changed. Bits: 0x1 checkedFlag, 0x2
 * relativeLives, 0x4 selectedIndex, 0x8 tagNames, 0x10 liveHandler, 0x20 salerId, 0x40
 * shareTitle, 0x80 relativeAlbums, 0x100 liveInfo, 0x200 courseUserId, 0x400 everything.
 */
public class FragmentAnchorPerspectiveAudioBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because no other binding layouts are included in this one; mapBindings receives it
     * unchanged.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 52 to 72 of the bindings array, so mapBindings can place views
     * that carry an id but no binding expression. The other slots are found through the views'
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Filled from slot 68, one of the id-only slots. No expression in executeBindings writes to
     * it, so its content is left to the code that holds this binding.
     */
    @NonNull
    public final android.widget.TextView albumHintTv;
    /**
     * Its enabled state and text come from the presenter's canFollow and getFollowText for
     * liveInfo's focus status, and its click goes through callback 12.
     */
    @NonNull
    public final android.widget.Button followButton;
    /**
     * Each mCallbackN wraps this binding with source id N. A click on the view it is attached to
     * calls _internalCallbackOnClick(N, view), so the number decides which case runs there.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * selectedIndex and salerId appear in no dirty mask in executeBindings. They change no view
     * and are read only when a click is dispatched.
     */
    @Nullable
    private java.lang.Boolean checkedFlag;
    /**
     * Passed with liveInfo's user id to getHisCoursesVisibility; the single result shows or hides
     * hisCourseRv and hisCourseTitleTv together.
     */
    @Nullable
    private java.util.List<com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto> relativeLives;
    /**
     * Handed, as currently stored and possibly null, to requestSpeedChange when multiSpeedLayout
     * is clicked.
     */
    @Nullable
    private java.lang.Integer selectedIndex;
    /**
     * Feeds the image-related visibility calls together with liveInfo's flag and is passed to
     * setImages on a pptLayout click. The three tag text views do not read this list; they read
     * liveInfo's own tag-name array.
     */
    @Nullable
    private java.util.List<java.lang.String> tagNames;
    /**
     * While null, every derived value keeps its default (0 for a visibility, which is
     * View.VISIBLE, null for a text, false for enabled or clickable), and every click case does
     * nothing.
     */
    @Nullable
    private com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter liveHandler;
    @Nullable
    private java.lang.Long salerId;
    /**
     * Written into inputEditText and overwritten from it by the two-way listener; also passed to
     * bindUserItem when sendButton is clicked.
     */
    @Nullable
    private java.lang.String shareTitle;
    /**
     * Feeds getHotCoursesVisibility together with liveInfo's user id; the result applies to
     * hotCourseRv and hotCourseTitleTv.
     */
    @Nullable
    private java.util.List<com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto> relativeAlbums;
    /**
     * Main data source: most texts and images, plus the flag, focus status, user id, album id and
     * live id used by the presenter and the clicks, are read from it. A null value gives null
     * texts and zero numbers.
     */
    @Nullable
    private com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto liveInfo;
    /**
     * Decides the owner-related results: nonOwnerVisibility, the clickability of enlistLayout and
     * rewardCountLayout and, together with liveInfo's flag, the visibility of shareButton and
     * bottomActionLayout.
     */
    @Nullable
    private java.lang.Long courseUserId;
    @NonNull
    public final android.widget.FrameLayout bottomLayout;
    @NonNull
    public final android.widget.ImageView courseBackIv;
    @NonNull
    public final android.widget.TextView audioDurationTv;
    @NonNull
    public final android.widget.ImageView fullScreenIv;
    @NonNull
    public final android.widget.ImageView courseDetailPlayIv;
    @NonNull
    public final android.widget.LinearLayout playProgressLayout;
    @NonNull
    public final android.widget.TextView playProgressTv;
    @NonNull
    public final android.widget.ImageView rewardIv;
    @NonNull
    public final android.widget.ImageView courseMultiSpeedIv;
    @NonNull
    public final android.support.v4.widget.NestedScrollView courseScrollLayout;
    @NonNull
    public final android.widget.SeekBar courseSeekPlay;
    @NonNull
    public final android.widget.ImageView backgroundIv;
    @NonNull
    public final android.widget.LinearLayout courseVideoIntroduceLayout;
    @NonNull
    public final android.widget.RadioButton courseVideoIntroduceRb;
    @NonNull
    public final android.widget.RadioButton courseVideoListRb;
    @NonNull
    public final android.support.v7.widget.RecyclerView courseVideoListRv;
    @NonNull
    public final android.widget.ImageView courseVideoShareIv;
    @NonNull
    public final android.widget.LinearLayout shareLayout;
    @NonNull
    public final android.widget.ImageView createLiveTypeArrowIv;
    @NonNull
    public final android.widget.TextView enlistCountHintTv;
    @NonNull
    public final android.widget.TextView listenerCountTv;
    @NonNull
    public final com.jalvevel.med.view.SynExceptionLayout exceptionLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView hisCourseRv;
    @NonNull
    public final android.widget.TextView hisCourseTitleTv;
    @NonNull
    public final android.support.v7.widget.RecyclerView hotCourseRv;
    @NonNull
    public final android.widget.TextView hotCourseTitleTv;
    @NonNull
    public final android.widget.ImageView thumbIv;
    @NonNull
    public final android.widget.LinearLayout enlistLayout;
    @NonNull
    public final android.widget.LinearLayout filePathsLayout;
    @NonNull
    public final android.widget.TextView remarkTv;
    @NonNull
    public final android.widget.TextView anchorNicknameTv;
    @NonNull
    public final android.widget.TextView collectTv;
    @NonNull
    public final android.widget.ImageView collectIv;
    @NonNull
    public final android.widget.LinearLayout outlineLayout;
    @NonNull
    public final android.widget.Button shareButton;
    @NonNull
    public final android.widget.LinearLayout bottomActionLayout;
    /**
     * Private views such as this one change only through executeBindings and the click wiring;
     * code holding the binding cannot reach them.
     */
    @NonNull
    private final android.widget.LinearLayout multiSpeedLayout;
    @NonNull
    private final android.widget.TextView titleTv;
    @NonNull
    private final android.widget.TextView priceTv;
    @NonNull
    private final android.widget.LinearLayout rewardCountLayout;
    @NonNull
    private final android.widget.TextView firstTagTv;
    @NonNull
    private final android.widget.TextView secondTagTv;
    @NonNull
    private final android.widget.TextView thirdTagTv;
    @NonNull
    private final android.widget.LinearLayout collectLayout;
    @NonNull
    private final android.widget.TextView introduceTv;
    @NonNull
    private final android.view.View introduceDividerView;
    @NonNull
    private final android.widget.RelativeLayout albumLayout;
    @NonNull
    private final android.widget.TextView albumNameTv;
    @NonNull
    private final android.view.View albumDividerView;
    @NonNull
    private final android.widget.TextView outlineTitleTv;
    @NonNull
    private final android.view.View outlineDividerView;
    @NonNull
    private final android.widget.LinearLayout speakerTitleLayout;
    @NonNull
    private final android.widget.ImageView backgroundBlurIv;
    @NonNull
    private final android.widget.TextView speakerTitleTv;
    @NonNull
    private final android.widget.LinearLayout speakerLayout;
    @NonNull
    private final android.view.View speakerDividerView;
    @NonNull
    private final android.widget.EditText inputEditText;
    @NonNull
    private final android.widget.Button sendButton;
    @NonNull
    private final android.widget.LinearLayout playButtonLayout;
    @NonNull
    private final android.widget.LinearLayout pptLayout;
    @NonNull
    private final android.widget.LinearLayout backLayout;
    @NonNull
    public final android.widget.LinearLayout rewardLayout;
    @NonNull
    public final android.widget.FrameLayout playCoverLayout;
    @NonNull
    public final android.widget.TextView purchaseHintTv;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.TextView rewardCountHintTv;
    @NonNull
    public final android.widget.TextView rewardCountTv;
    @NonNull
    public final android.view.View titleDividerView;
    @NonNull
    public final android.widget.ImageView avatarIv;
    @NonNull
    public final android.widget.RelativeLayout videoLayout;
    @NonNull
    public final com.jalvevel.med.view.BannerView bannerView;
    /**
     * Pending change bits, read and written only inside synchronized(this). Starting at -1, with
     * every bit set, hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 0x400.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvevel.med.R.id.video_layout, 52);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_play_iv, 53);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_play_progress_tv, 54);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_seek_play, 55);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_audio_duration_tv, 56);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_back_iv, 57);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_video_share_iv, 58);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_multi_speed_iv, 59);
        sViewsWithIds.put(com.jalvevel.med.R.id.radio_group, 60);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_video_introduce_rb, 61);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_video_list_rb, 62);
        sViewsWithIds.put(com.jalvevel.med.R.id.title_divider_view, 63);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_scroll_layout, 64);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_video_introduce_layout, 65);
        sViewsWithIds.put(com.jalvevel.med.R.id.enlist_count_hint_tv, 66);
        sViewsWithIds.put(com.jalvevel.med.R.id.reward_count_hint_tv, 67);
        sViewsWithIds.put(com.jalvevel.med.R.id.album_hint_tv, 68);
        sViewsWithIds.put(com.jalvevel.med.R.id.create_live_type_arrow_iv, 69);
        sViewsWithIds.put(com.jalvevel.med.R.id.purchase_hint_tv, 70);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_video_list_rv, 71);
        sViewsWithIds.put(com.jalvevel.med.R.id.bottom_layout, 72);
    }

    /**
     * Takes the inflated root, whose tag bind has already checked when it goes through that path,
     * and fills each view field from the 73-slot array built by mapBindings.
     */
    public FragmentAnchorPerspectiveAudioBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slots 52 to 72 come from sViewsWithIds, the rest from the layout's binding tags. Each
        // cast below assumes the view type that the layout puts in that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds);
        this.albumHintTv = (android.widget.TextView) bindings[68];
        this.followButton = (android.widget.Button) bindings[28];
        // Clears the binding marker the layout left in the tag, so the tag is free again. The
        // id-only views, such as albumHintTv just above, get no such call.
        this.followButton.setTag(null);
        this.bottomLayout = (android.widget.FrameLayout) bindings[72];
        this.courseBackIv = (android.widget.ImageView) bindings[57];
        this.audioDurationTv = (android.widget.TextView) bindings[56];
        this.fullScreenIv = (android.widget.ImageView) bindings[8];
        this.fullScreenIv.setTag(null);
        this.courseDetailPlayIv = (android.widget.ImageView) bindings[53];
        this.playProgressLayout = (android.widget.LinearLayout) bindings[5];
        this.playProgressLayout.setTag(null);
        this.playProgressTv = (android.widget.TextView) bindings[54];
        this.rewardIv = (android.widget.ImageView) bindings[11];
        this.rewardIv.setTag(null);
        this.courseMultiSpeedIv = (android.widget.ImageView) bindings[59];
        this.courseScrollLayout = (android.support.v4.widget.NestedScrollView) bindings[64];
        this.courseSeekPlay = (android.widget.SeekBar) bindings[55];
        this.backgroundIv = (android.widget.ImageView) bindings[2];
        this.backgroundIv.setTag(null);
        this.courseVideoIntroduceLayout = (android.widget.LinearLayout) bindings[65];
        this.courseVideoIntroduceRb = (android.widget.RadioButton) bindings[61];
        this.courseVideoListRb = (android.widget.RadioButton) bindings[62];
        this.courseVideoListRv = (android.support.v7.widget.RecyclerView) bindings[71];
        this.courseVideoShareIv = (android.widget.ImageView) bindings[58];
        this.shareLayout = (android.widget.LinearLayout) bindings[10];
        this.shareLayout.setTag(null);
        this.createLiveTypeArrowIv = (android.widget.ImageView) bindings[69];
        this.enlistCountHintTv = (android.widget.TextView) bindings[66];
        this.listenerCountTv = (android.widget.TextView) bindings[17];
        this.listenerCountTv.setTag(null);
        // Slot 0 is the root view itself, the same view whose layout tag bind checks.
        this.exceptionLayout = (com.jalvevel.med.view.SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.hisCourseRv = (android.support.v7.widget.RecyclerView) bindings[44];
        this.hisCourseRv.setTag(null);
        this.hisCourseTitleTv = (android.widget.TextView) bindings[43];
        this.hisCourseTitleTv.setTag(null);
        this.hotCourseRv = (android.support.v7.widget.RecyclerView) bindings[46];
        this.hotCourseRv.setTag(null);
        this.hotCourseTitleTv = (android.widget.TextView) bindings[45];
        this.hotCourseTitleTv.setTag(null);
        this.thumbIv = (android.widget.ImageView) bindings[13];
        this.thumbIv.setTag(null);
        this.enlistLayout = (android.widget.LinearLayout) bindings[16];
        this.enlistLayout.setTag(null);
        this.filePathsLayout = (android.widget.LinearLayout) bindings[31];
        this.filePathsLayout.setTag(null);
        this.remarkTv = (android.widget.TextView) bindings[30];
        this.remarkTv.setTag(null);
        this.anchorNicknameTv = (android.widget.TextView) bindings[27];
        this.anchorNicknameTv.setTag(null);
        this.collectTv = (android.widget.TextView) bindings[21];
        this.collectTv.setTag(null);
        this.collectIv = (android.widget.ImageView) bindings[20];
        this.collectIv.setTag(null);
        this.outlineLayout = (android.widget.LinearLayout) bindings[37];
        this.outlineLayout.setTag(null);
        this.shareButton = (android.widget.Button) bindings[50];
        this.shareButton.setTag(null);
        this.bottomActionLayout = (android.widget.LinearLayout) bindings[47];
        this.bottomActionLayout.setTag(null);
        this.multiSpeedLayout = (android.widget.LinearLayout) bindings[12];
        this.multiSpeedLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[14];
        this.titleTv.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[15];
        this.priceTv.setTag(null);
        this.rewardCountLayout = (android.widget.LinearLayout) bindings[18];
        this.rewardCountLayout.setTag(null);
        this.firstTagTv = (android.widget.TextView) bindings[22];
        this.firstTagTv.setTag(null);
        this.secondTagTv = (android.widget.TextView) bindings[23];
        this.secondTagTv.setTag(null);
        this.thirdTagTv = (android.widget.TextView) bindings[24];
        this.thirdTagTv.setTag(null);
        this.collectLayout = (android.widget.LinearLayout) bindings[25];
        this.collectLayout.setTag(null);
        this.introduceTv = (android.widget.TextView) bindings[29];
        this.introduceTv.setTag(null);
        this.introduceDividerView = (android.view.View) bindings[32];
        this.introduceDividerView.setTag(null);
        this.albumLayout = (android.widget.RelativeLayout) bindings[33];
        this.albumLayout.setTag(null);
        this.albumNameTv = (android.widget.TextView) bindings[34];
        this.albumNameTv.setTag(null);
        this.albumDividerView = (android.view.View) bindings[35];
        this.albumDividerView.setTag(null);
        this.outlineTitleTv = (android.widget.TextView) bindings[36];
        this.outlineTitleTv.setTag(null);
        this.outlineDividerView = (android.view.View) bindings[38];
        this.outlineDividerView.setTag(null);
        this.speakerTitleLayout = (android.widget.LinearLayout) bindings[39];
        this.speakerTitleLayout.setTag(null);
        this.backgroundBlurIv = (android.widget.ImageView) bindings[4];
        this.backgroundBlurIv.setTag(null);
        this.speakerTitleTv = (android.widget.TextView) bindings[40];
        this.speakerTitleTv.setTag(null);
        this.speakerLayout = (android.widget.LinearLayout) bindings[41];
        this.speakerLayout.setTag(null);
        this.speakerDividerView = (android.view.View) bindings[42];
        this.speakerDividerView.setTag(null);
        this.inputEditText = (android.widget.EditText) bindings[48];
        this.inputEditText.setTag(null);
        this.sendButton = (android.widget.Button) bindings[49];
        this.sendButton.setTag(null);
        this.playButtonLayout = (android.widget.LinearLayout) bindings[6];
        this.playButtonLayout.setTag(null);
        this.pptLayout = (android.widget.LinearLayout) bindings[7];
        this.pptLayout.setTag(null);
        this.backLayout = (android.widget.LinearLayout) bindings[9];
        this.backLayout.setTag(null);
        this.rewardLayout = (android.widget.LinearLayout) bindings[51];
        this.rewardLayout.setTag(null);
        this.playCoverLayout = (android.widget.FrameLayout) bindings[3];
        this.playCoverLayout.setTag(null);
        this.purchaseHintTv = (android.widget.TextView) bindings[70];
        this.radioGroup = (android.widget.RadioGroup) bindings[60];
        this.rewardCountHintTv = (android.widget.TextView) bindings[67];
        this.rewardCountTv = (android.widget.TextView) bindings[19];
        this.rewardCountTv.setTag(null);
        this.titleDividerView = (android.view.View) bindings[63];
        this.avatarIv = (android.widget.ImageView) bindings[26];
        this.avatarIv.setTag(null);
        this.videoLayout = (android.widget.RelativeLayout) bindings[52];
        this.bannerView = (com.jalvevel.med.view.BannerView) bindings[1];
        this.bannerView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding finds this
        // object.
        setRootTag(root);
        // The wrappers are built after every view field is assigned. Each number must match a case
        // label in _internalCallbackOnClick, or that click falls into the default branch and does
        // nothing.
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 15);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 16);
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 13);
        this.mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 14);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        // Marks everything dirty and schedules the first pass, which sets every bound view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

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
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * property listeners with the same id that setVariable uses, then request a rebind. Storing
     * first means the pass that reads the field sees the new value. For example, true here sets
     * bit 0x1, and the next pass matches only the 0x411 and 0x519 write masks, so it updates
     * playCoverLayout, playProgressLayout, multiSpeedLayout, backgroundIv and bannerView.
     */
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checkedFlag = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reaches the 0x79b, 0x592 and 0x512 masks, so a new list changes only hisCourseRv and
     * hisCourseTitleTv.
     */
    public void setRelativeLives(@Nullable java.util.List<com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto> RelativeLives) {
        this.relativeLives = RelativeLives;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getSelectedIndex() {
        return selectedIndex;
    }
    /**
     * Bit 0x8 reaches the 0x519 and 0x518 masks, so backgroundIv, bannerView and fullScreenIv are
     * refreshed. The three tag text views are not, since they read liveInfo's array.
     */
    public void setTagNames(@Nullable java.util.List<java.lang.String> TagNames) {
        this.tagNames = TagNames;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in every mask except 0x500, 0x400 and 0x440. A new presenter therefore
     * recomputes almost every derived value, but images and texts read straight from liveInfo are
     * not reloaded. The listeners stay attached because they look up the presenter at click time.
     */
    public void setLiveHandler(@Nullable com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter LiveHandler) {
        this.liveHandler = LiveHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setSalerId(@Nullable java.lang.Long SalerId) {
        this.salerId = SalerId;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is tested only by the 0x440 mask, which writes inputEditText. The two-way listener
     * calls this setter too when the user types.
     */
    public void setShareTitle(@Nullable java.lang.String ShareTitle) {
        this.shareTitle = ShareTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 0x80 reaches the 0x79b, 0x592 and 0x590 masks, refreshing only hotCourseRv and
     * hotCourseTitleTv.
     */
    public void setRelativeAlbums(@Nullable java.util.List<com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto> RelativeAlbums) {
        this.relativeAlbums = RelativeAlbums;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every mask except 0x411, 0x610, 0x400 and 0x440. A new info refreshes texts,
     * images, tags, follow state, course lists and the share and bottom bars, but not the play
     * cover or the owner-dependent views.
     */
    public void setLiveInfo(@Nullable com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto LiveInfo) {
        this.liveInfo = LiveInfo;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto getLiveInfo() {
        return liveInfo;
    }
    /**
     * Bit 0x200 reaches 0x79b, 0x719, 0x710 and 0x610. The flag is read again, and only the two
     * list clickabilities, the seven views that share nonOwnerVisibility, shareButton and
     * bottomActionLayout change.
     */
    public void setCourseUserId(@Nullable java.lang.Long CourseUserId) {
        this.courseUserId = CourseUserId;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setRelativeLives((java.util.List<com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto>) variable);
        }
        else if (91 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (71 == variableId) {
            setTagNames((java.util.List<java.lang.String>) variable);
        }
        else if (72 == variableId) {
            setLiveHandler((com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter) variable);
        }
        else if (83 == variableId) {
            setSalerId((java.lang.Long) variable);
        }
        else if (75 == variableId) {
            setShareTitle((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setRelativeAlbums((java.util.List<com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto>) variable);
        }
        else if (22 == variableId) {
            setLiveInfo((com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto) variable);
        }
        else if (100 == variableId) {
            setCourseUserId((java.lang.Long) variable);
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
        // Reading and clearing the bits in one locked step means that a setter called during this
        // pass raises fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local stays at its default unless the branch for its mask runs; the writes further
        // down test the same masks before using these values.
        String thirdTagText = null;
        Boolean checkedFlag = this.checkedFlag;
        String thumb = null;
        List<InformationDetailHisRelativeLiveResDto> relativeLives = this.relativeLives;
        int thirdTagVisibility = 0;
        String albumName = null;
        Integer selectedIndex = this.selectedIndex;
        String background = null;
        List<String> tagNames = this.tagNames;
        String secondTagText = null;
        String nickname = null;
        com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter liveHandler = this.liveHandler;
        Long salerId = this.salerId;
        String avatar = null;
        int remarkVisibility = 0;
        boolean followEnabled = false;
        int filePathsVisibility = 0;
        String name = null;
        String shareTitle = this.shareTitle;
        List<InformationDetailHisRelativeLiveResDto> relativeAlbums = this.relativeAlbums;
        LiveHomePageResDto liveInfo = this.liveInfo;
        String followText = null;
        int secondTagVisibility = 0;
        Long courseUserId = this.courseUserId;
        int outlineVisibility = 0;
        int introduceDividerVisibility = 0;
        int playProgressVisibility = 0;
        boolean checked;
        if ((dirtyFlags & 0x519L) != 0) {
            // DynamicUtil.safeUnbox turns a null Boolean into false, so an unset checked flag
            // counts as false in every presenter call that takes it.
            checked = android.databinding.DynamicUtil.safeUnbox(checkedFlag);
        } else {
            checked = false;
        }
        String remark;
        int flag;
        int backgroundVisibility;
        int bannerVisibility;
        String priceText;
        int introduceVisibility;
        String rewardCountText;
        int albumVisibility;
        int playCoverVisibility;
        Long userId;
        String firstTagText;
        int relativeLivesVisibility;
        String listenerCountText;
        int fullScreenVisibility;
        int rewardVisibility;
        // 0x79b is the union of the bits read by the derived values in this block. selectedIndex
        // (0x4), salerId (0x20) and shareTitle (0x40) are not in it, so a change to only those
        // skips all of this.
        if ((dirtyFlags & 0x79bL) != 0) {
            // playProgressVisibility is assigned only here. With no handler it keeps its initial 0,
            // which is View.VISIBLE.
            if ((dirtyFlags & 0x411L) != 0 && liveHandler != null) {
                // Both results come from the presenter for the current checked flag:
                // playCoverLayout gets the first, while playProgressLayout and multiSpeedLayout
                // share the second.
                playCoverVisibility = liveHandler.getPlayCoverVisibility(checked);
                playProgressVisibility = liveHandler.getPlayProgressVisibility(checked);
            } else {
                playCoverVisibility = 0;
            }
            // Stays 0.0 when liveInfo is null or when the 0x510 branch does not run;
            // getRewardVisibility further down receives it.
            double reward;
            // 0x510 covers a change of liveInfo, of the presenter or of everything, because the
            // values below need both.
            if ((dirtyFlags & 0x510L) != 0) {
                String[] outline;
                String[] filePaths;
                String[] tagNameArray;
                int focusStatus;
                double price;
                // With no liveInfo, numbers drop to zero and arrays and texts to null, and those
                // values still go through the presenter calls below.
                if (liveInfo != null) {
                    reward = liveInfo.getReward();
                    outline = liveInfo.getOutline();
                    price = liveInfo.getPrice();
                    remark = liveInfo.getRemark();
                    filePaths = liveInfo.getFilePaths();
                    tagNameArray = liveInfo.getTagNames();
                    focusStatus = liveInfo.getFocusStatus();
                } else {
                    focusStatus = 0;
                    filePaths = null;
                    price = 0.0;
                    reward = 0.0;
                    outline = null;
                    remark = null;
                    tagNameArray = null;
                }
                if (liveHandler != null) {
                    // Receives the whole liveInfo, possibly null, rather than a single field.
                    introduceVisibility = liveHandler.getIntroduceVisibility(liveInfo);
                } else {
                    introduceVisibility = 0;
                }
                if (liveHandler != null) {
                    outlineVisibility = liveHandler.getNonEmptyVisibility(outline);
                    remarkVisibility = liveHandler.getTextVisibility(remark);
                    filePathsVisibility = liveHandler.getNonEmptyVisibility(filePaths);
                    // The divider depends on remark and file paths together, while remarkTv and
                    // filePathsLayout each get a value of their own.
                    introduceDividerVisibility = liveHandler.getDividerVisibility(remark, filePaths);
                    // Positions 1 and 2 of the tag-name array feed the second and third tag views;
                    // position 0 goes through getFromArray further down.
                    thirdTagText = liveHandler.pickOption(tagNameArray, 2);
                    thirdTagVisibility = liveHandler.getOptionVisibility(tagNameArray, 2);
                    secondTagText = liveHandler.pickOption(tagNameArray, 1);
                    secondTagVisibility = liveHandler.getOptionVisibility(tagNameArray, 1);
                    followEnabled = liveHandler.canFollow(focusStatus);
                    followText = liveHandler.getFollowText(focusStatus);
                }
                // The price is formatted in two steps. String.valueOf gives, for example, "12.5"
                // for 12.5, or "0.0" when liveInfo is null, and formatPrice turns that string into
                // the text shown. With no presenter priceTv gets null.
                String priceValue = String.valueOf(price);
                if (liveHandler != null) {
                    priceText = liveHandler.formatPrice(priceValue);
                } else {
                    priceText = null;
                }
                // firstTagTv shows element 0 of the tag-name array. getFromArray yields null for an
                // empty array, so that tag then goes blank.
                if ((dirtyFlags & 0x500L) != 0 && tagNameArray != null) {
                    firstTagText = getFromArray(tagNameArray, 0);
                } else {
                    firstTagText = null;
                }
            } else {
                followText = null;
                secondTagText = null;
                introduceVisibility = 0;
                thirdTagVisibility = 0;
                reward = 0.0;
                thirdTagText = null;
                priceText = null;
                remark = null;
                remarkVisibility = 0;
                introduceDividerVisibility = 0;
                outlineVisibility = 0;
                firstTagText = null;
                secondTagVisibility = 0;
                followEnabled = false;
                filePathsVisibility = 0;
            }
            // 0x500 covers only a liveInfo change or everything, since these plain fields need no
            // presenter.
            if ((dirtyFlags & 0x500L) != 0) {
                int listenerCount;
                int rewardCount;
                if (liveInfo != null) {
                    thumb = liveInfo.getThumb();
                    albumName = liveInfo.getAlbumName();
                    background = liveInfo.getBackground();
                    listenerCount = liveInfo.getListenerCount();
                    nickname = liveInfo.getNickname();
                    avatar = liveInfo.getAvatar();
                    rewardCount = liveInfo.getRewardCount();
                    name = liveInfo.getName();
                } else {
                    name = null;
                    rewardCount = 0;
                    avatar = null;
                    nickname = null;
                    listenerCount = 0;
                    background = null;
                    albumName = null;
                    thumb = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a null liveInfo also counts as
                // having no album.
                boolean albumNameEmpty = TextUtils.isEmpty(albumName);
                // The listener count is shown as a plain decimal, so 42 becomes "42"; the reward
                // count goes through StringHelper.formatCount instead.
                listenerCountText = String.valueOf(listenerCount);
                rewardCountText = com.jalvevel.med.utils.StringHelper.formatCount(rewardCount);
                if ((dirtyFlags & 0x500L) != 0) {
                    if (albumNameEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. An album name of null or "" hides
                // albumLayout and albumDividerView, while albumNameTv still receives the text.
                albumVisibility = albumNameEmpty ? 8 : 0;
            } else {
                listenerCountText = null;
                albumVisibility = 0;
                rewardCountText = null;
            }
            // 0x719 includes the courseUserId bit because flag also feeds shareButton and
            // bottomActionLayout at the 0x710 block below.
            if ((dirtyFlags & 0x719L) != 0) {
                if (liveInfo != null) {
                    // flag is 0 when liveInfo is null, and that 0 still reaches the presenter
                    // calls below.
                    flag = liveInfo.getFlag();
                } else {
                    flag = 0;
                }
                // Each sub-step recomputes only when its own inputs changed: the backgroundIv and
                // bannerView values also need the checked bit 0x1, while the fullScreenIv value
                // does not.
                if ((dirtyFlags & 0x519L) != 0 && liveHandler != null) {
                    backgroundVisibility = liveHandler.findFirstImage(tagNames, flag, checked);
                    bannerVisibility = liveHandler.findImageIndex(tagNames, flag, checked);
                } else {
                    bannerVisibility = 0;
                    backgroundVisibility = 0;
                }
                if ((dirtyFlags & 0x518L) != 0 && liveHandler != null) {
                    fullScreenVisibility = liveHandler.indexOfImage(tagNames, flag);
                } else {
                    fullScreenVisibility = 0;
                }
            } else {
                fullScreenVisibility = 0;
                bannerVisibility = 0;
                flag = 0;
                backgroundVisibility = 0;
            }
            // userId is read once here and shared by the reward call and both course-list calls;
            // it is null when liveInfo is null.
            if ((dirtyFlags & 0x592L) != 0) {
                if (liveInfo != null) {
                    userId = liveInfo.getUserId();
                } else {
                    userId = null;
                }
                if ((dirtyFlags & 0x510L) != 0 && liveHandler != null) {
                    // The reward amount is boxed to Double for the call. With no liveInfo it
                    // arrives as 0.0 together with a null user id.
                    rewardVisibility = liveHandler.getRewardVisibility(Double.valueOf(reward), userId);
                } else {
                    rewardVisibility = 0;
                }
                if ((dirtyFlags & 0x512L) != 0 && liveHandler != null) {
                    relativeLivesVisibility = liveHandler.getHisCoursesVisibility(userId, relativeLives);
                } else {
                    relativeLivesVisibility = 0;
                }
            } else {
                relativeLivesVisibility = 0;
                rewardVisibility = 0;
                userId = null;
            }
        } else {
            outlineVisibility = 0;
            secondTagVisibility = 0;
            albumVisibility = 0;
            remark = null;
            thumb = null;
            listenerCountText = null;
            userId = null;
            albumName = null;
            thirdTagVisibility = 0;
            playProgressVisibility = 0;
            avatar = null;
            nickname = null;
            secondTagText = null;
            filePathsVisibility = 0;
            playCoverVisibility = 0;
            priceText = null;
            relativeLivesVisibility = 0;
            fullScreenVisibility = 0;
            flag = 0;
            introduceVisibility = 0;
            background = null;
            rewardCountText = null;
            remarkVisibility = 0;
            thirdTagText = null;
            followText = null;
            followEnabled = false;
            bannerVisibility = 0;
            firstTagText = null;
            rewardVisibility = 0;
            backgroundVisibility = 0;
        }
        int relativeAlbumsVisibility;
        // The 0x590 mask lies inside 0x592, so whenever this matches, userId has already been read
        // above. It also depends on relativeAlbums through bit 0x80.
        if ((dirtyFlags & 0x590L) != 0 && liveHandler != null) {
            relativeAlbumsVisibility = liveHandler.getHotCoursesVisibility(userId, relativeAlbums);
        } else {
            relativeAlbumsVisibility = 0;
        }
        boolean rewardCountLayoutClickable;
        boolean enlistLayoutClickable;
        int nonOwnerVisibility;
        int shareButtonVisibility;
        int bottomActionVisibility;
        // Everything in this block depends on courseUserId. The share button and bottom bar also
        // use flag, which is why their mask 0x710 adds the liveInfo bit.
        if ((dirtyFlags & 0x710L) != 0) {
            // 0x610 leaves out the liveInfo bit: these three values depend on courseUserId and the
            // presenter alone, so a new liveInfo does not recompute them.
            if ((dirtyFlags & 0x610L) != 0 && liveHandler != null) {
                nonOwnerVisibility = liveHandler.getNonOwnerVisibility(courseUserId);
                enlistLayoutClickable = liveHandler.canOpenSignUpList(courseUserId);
                rewardCountLayoutClickable = liveHandler.canOpenRewardList(courseUserId);
            } else {
                rewardCountLayoutClickable = false;
                enlistLayoutClickable = false;
                nonOwnerVisibility = 0;
            }
            // These two run whenever 0x710 matches and combine liveInfo's flag with courseUserId.
            if (liveHandler != null) {
                shareButtonVisibility = liveHandler.getUserStatus(flag, courseUserId);
                bottomActionVisibility = liveHandler.getPlayIndex(flag, courseUserId);
            } else {
                bottomActionVisibility = 0;
                shareButtonVisibility = 0;
            }
        } else {
            rewardCountLayoutClickable = false;
            bottomActionVisibility = 0;
            enlistLayoutClickable = false;
            shareButtonVisibility = 0;
            nonOwnerVisibility = 0;
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.followButton.setEnabled(followEnabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followText);
            this.rewardIv.setVisibility(rewardVisibility);
            this.filePathsLayout.setVisibility(filePathsVisibility);
            this.remarkTv.setVisibility(remarkVisibility);
            // outlineVisibility also goes to outlineTitleTv and outlineDividerView below, so the
            // outline section, its title and its divider appear together.
            this.outlineLayout.setVisibility(outlineVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, priceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondTagTv, secondTagText);
            this.secondTagTv.setVisibility(secondTagVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTagTv, thirdTagText);
            this.thirdTagTv.setVisibility(thirdTagVisibility);
            this.introduceTv.setVisibility(introduceVisibility);
            this.introduceDividerView.setVisibility(introduceDividerVisibility);
            this.outlineTitleTv.setVisibility(outlineVisibility);
            this.outlineDividerView.setVisibility(outlineVisibility);
        }
        // Listeners are attached only on a full rebind. They read the current fields at click
        // time, so later setter calls need no reattachment. enlistLayout and rewardCountLayout are left
        // out here because their clickability depends on courseUserId; they are attached at the
        // 0x610 block.
        if ((dirtyFlags & 0x400L) != 0) {
            this.followButton.setOnClickListener(this.mCallback12);
            this.shareLayout.setOnClickListener(this.mCallback5);
            this.collectTv.setOnClickListener(this.mCallback10);
            this.collectIv.setOnClickListener(this.mCallback9);
            this.shareButton.setOnClickListener(this.mCallback15);
            this.multiSpeedLayout.setOnClickListener(this.mCallback6);
            this.albumLayout.setOnClickListener(this.mCallback13);
            // Attaches inputEditTextAttrChanged as the after-change hook, so every edit flows back
            // into shareTitle; the three null arguments leave the other watcher stages without
            // callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText,
                    (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    inputEditTextAttrChanged);
            this.sendButton.setOnClickListener(this.mCallback14);
            this.playButtonLayout.setOnClickListener(this.mCallback2);
            this.pptLayout.setOnClickListener(this.mCallback3);
            this.backLayout.setOnClickListener(this.mCallback4);
            this.rewardLayout.setOnClickListener(this.mCallback16);
            this.playCoverLayout.setOnClickListener(this.mCallback1);
            this.avatarIv.setOnClickListener(this.mCallback11);
        }
        if ((dirtyFlags & 0x518L) != 0) {
            this.fullScreenIv.setVisibility(fullScreenVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // playProgressLayout and multiSpeedLayout always share one visibility value.
            this.playProgressLayout.setVisibility(playProgressVisibility);
            this.multiSpeedLayout.setVisibility(playProgressVisibility);
            this.playCoverLayout.setVisibility(playCoverVisibility);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // backgroundIv and backgroundBlurIv load the same background value; only the blurred
            // view also gets the default_user_bg drawable as an extra argument.
            com.jalvevel.med.utils.ImageLoader.loadImage(this.backgroundIv, background);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountTv, listenerCountText);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, thumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTv, remark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.anchorNicknameTv, nickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstTagTv, firstTagText);
            this.albumLayout.setVisibility(albumVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumNameTv, albumName);
            this.albumDividerView.setVisibility(albumVisibility);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.backgroundBlurIv, background, getDrawableFromResource(this.backgroundBlurIv, com.jalvevel.med.R.drawable.default_user_bg));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardCountTv, rewardCountText);
            com.jalvevel.med.utils.ImageLoader.loadAvatar(this.avatarIv, avatar, 30);
        }
        if ((dirtyFlags & 0x519L) != 0) {
            this.backgroundIv.setVisibility(backgroundVisibility);
            this.bannerView.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x512L) != 0) {
            // The list and its title share one value, so they always show or hide together; the
            // hot-course pair further down works the same way.
            this.hisCourseRv.setVisibility(relativeLivesVisibility);
            this.hisCourseTitleTv.setVisibility(relativeLivesVisibility);
        }
        if ((dirtyFlags & 0x590L) != 0) {
            this.hotCourseRv.setVisibility(relativeAlbumsVisibility);
            this.hotCourseTitleTv.setVisibility(relativeAlbumsVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // With clickable false, enlistLayout gets no working click; the same applies to
            // rewardCountLayout below.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.enlistLayout, this.mCallback7, enlistLayoutClickable);
            // Seven views share nonOwnerVisibility, so they always show or hide together.
            this.collectTv.setVisibility(nonOwnerVisibility);
            this.collectIv.setVisibility(nonOwnerVisibility);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rewardCountLayout, this.mCallback8, rewardCountLayoutClickable);
            this.collectLayout.setVisibility(nonOwnerVisibility);
            this.speakerTitleLayout.setVisibility(nonOwnerVisibility);
            this.speakerTitleTv.setVisibility(nonOwnerVisibility);
            this.speakerLayout.setVisibility(nonOwnerVisibility);
            this.speakerDividerView.setVisibility(nonOwnerVisibility);
        }
        if ((dirtyFlags & 0x710L) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
            this.bottomActionLayout.setVisibility(bottomActionVisibility);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows, so text that came from the inverse listener is not written back
            // and does not loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, shareTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            // Attached to playCoverLayout: passes liveInfo's flag to setVolume.
            case 1: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.setVolume(info.getFlag());
                }
                break;
            }
            // Attached to playButtonLayout: seekTo receives liveInfo's flag, not a value taken
            // from courseSeekPlay.
            case 2: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.seekTo(info.getFlag());
                }
                break;
            }
            // Attached to pptLayout: passes the bound tagNames list, possibly null, with
            // liveInfo's flag.
            case 3: {
                List<String> names = tagNames;
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.setImages(names, info.getFlag());
                }
                break;
            }
            // Attached to backLayout; needs only the presenter.
            case 4: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                if (handler != null) {
                    handler.openPreviousPage();
                }
                break;
            }
            // Attached to shareLayout: passes liveInfo as stored, including null.
            case 5: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null) {
                    handler.setLiveHomePage(info);
                }
                break;
            }
            // Attached to multiSpeedLayout, which shares its visibility with playProgressLayout.
            case 6: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                Integer index = selectedIndex;
                if (handler != null) {
                    handler.requestSpeedChange(index);
                }
                break;
            }
            // Attached to enlistLayout through setOnClick, together with the clickability from
            // canOpenSignUpList.
            case 7: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                if (handler != null) {
                    handler.openSignUpList();
                }
                break;
            }
            // Attached to rewardCountLayout, with clickability from canOpenRewardList.
            case 8: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                if (handler != null) {
                    handler.openRewardList();
                }
                break;
            }
            // Attached to collectIv; the clicked image view is passed along with liveInfo.
            case 9: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null) {
                    handler.toggleCollect(view, info);
                }
                break;
            }
            // This matches case 9, which is wired to collectIv, while this one is wired to collectTv.
            // The view argument is the only difference the handler sees.
            case 10: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null) {
                    handler.toggleCollect(view, info);
                }
                break;
            }
            // Attached to avatarIv: opens the user page for liveInfo's user id.
            case 11: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.openUserHome(info.getUserId());
                }
                break;
            }
            // Attached to followButton: the button itself is passed with the user id. Its enabled
            // state comes from canFollow, and a disabled button does not dispatch clicks.
            case 12: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.followUser(view, info.getUserId());
                }
                break;
            }
            // Attached to albumLayout: passes both the album name and the album id from liveInfo.
            case 13: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.openAlbum(info.getAlbumName(), info.getAlbumId());
                }
                break;
            }
            // Attached to sendButton. shareTitle holds the latest typed text here, because the
            // inverse listener updates it on each edit.
            case 14: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                String title = shareTitle;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.bindUserItem(view, title, info.getLiveId());
                }
                break;
            }
            case 15: {
                // salerId may be null and is passed on unchanged. Only the handler and liveInfo
                // are required.
                Long saler = salerId;
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                LiveHomePageResDto info = liveInfo;
                if (handler != null && info != null) {
                    handler.bindRewardItem(view, info.getLiveId(), saler);
                }
                break;
            }
            // Attached to rewardLayout; needs only the presenter.
            case 16: {
                com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter handler = liveHandler;
                if (handler != null) {
                    handler.onRewardClick();
                }
                break;
            }
            default:
                break;
        }
    }
    @NonNull
    public static com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_audio_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioBinding(bindingComponent, view);
    }

    // Two-way binding: pushes the edit text content back into shareTitle
    private android.databinding.InverseBindingListener inputEditTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current content of inputEditText as a String.
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            java.lang.String currentShareTitle = shareTitle;
            if (FragmentAnchorPerspectiveAudioBinding.this != null) {
                // Goes through the normal setter, so bit 0x40 is set, property listeners hear of
                // the change and the next pass reaches the 0x440 write, which finds the same text
                // already shown.
                setShareTitle(text);
            }
        }
    };
}
