/*
 * Binds the views of one layout to eight nullable variables and sends clicks on sixteen of those
 * views to a presenter. Each setter stores its value, sets its bit in a shared dirty-flag word,
 * notifies the property and requests a rebind. executeBindings later takes and clears that word
 * under the object's lock and refreshes only the view groups whose bit masks intersect it. Most
 * visibilities, labels and enabled states come from presenter methods fed with liveInfo fields,
 * while plain texts and images come straight from liveInfo. The constructor resolves the views,
 * builds the click wrappers and calls invalidateAll, whose full-refresh bit also attaches the
 * listeners and the EditText watcher; typed text flows back through an inverse listener into
 * inputText.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.live.LiveMainMenuContract;
import com.jalvevel.med.view.BannerView;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that each click wrapper built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class LiveRoomListenerPerspectiveBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts are resolved, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to binding slots 43 to 64 for views that carry no binding tag. It is
     * filled once in the static block below and read by the constructor's mapBindings call.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bound variables follow, each with one dirty bit: followed 0x1, status 0x2, tags 0x4,
     * presenter 0x8, roomId 0x10, inputText 0x20, liveInfo 0x40, coursePlaySources 0x80. They are
     * copied into locals at the start of executeBindings and read again when a click is handled.
     */
    @Nullable
    private Boolean followed;
    @Nullable
    private Integer status;
    /**
     * Only the banner and ppt entry decisions read this list; the tag TextViews use liveInfo's tag
     * names instead.
     */
    @Nullable
    private List<String> tags;
    /**
     * Nearly every derived visibility and text, and every click action, goes through this
     * presenter. While it is null, those values fall back to 0 (which equals View.VISIBLE), null
     * or false, and clicks do nothing.
     */
    @Nullable
    private LiveMainMenuContract.LiveMainMenuPresenter presenter;
    /**
     * Like status, its bit 0x10 appears in no view mask; the value is only passed to buyTicket
     * when subscribeButton is clicked.
     */
    @Nullable
    private Long roomId;
    /**
     * Two-way value of inputEditText: the inverse listener below writes it back on each edit, and
     * it is pushed into the EditText whenever bit 0x20 is dirty.
     */
    @Nullable
    private String inputText;
    /**
     * Source of nearly all displayed data. Its bit 0x40 is in every view mask except the listener
     * mask 0x100 and the EditText mask 0x120, so replacing it refreshes most of the screen.
     */
    @Nullable
    private LiveHomePageResDto liveInfo;
    /**
     * Feeds only player and content visibility, through its bit 0x80 in the 0x1c9 mask; no other
     * view reads it.
     */
    @Nullable
    private List<CoursePlaySourceBean> coursePlaySources;
    // pushes text typed into the EditText back into inputText
    private InverseBindingListener inputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text and stores it through setInputText rather than the
            // field, so bit 0x20 is set, property 75 is notified and a rebind is requested, which
            // then writes the text into the EditText again.
            String s = TextViewBindingAdapter.getTextString(inputEditText);
            String currentInputText = inputText;
            if (LiveRoomListenerPerspectiveBinding.this != null) {
                LiveRoomListenerPerspectiveBinding.this.setInputText(s);
            }
        }
    };
    /**
     * Pending-change bits, guarded by synchronized(this). The word starts as all ones, so
     * hasPendingBindings is true until the constructor's invalidateAll replaces it with 0x100.
     * Bits 0x1 to 0x80 belong to the variables and 0x100 means a full refresh; setters OR their
     * bit in, and executeBindings reads and zeroes the word.
     */
    private long dirtyFlags = -1L;
    /**
     * Public view fields hold both views this binding updates and views found only by id for
     * callers to drive themselves; the latter, like this one, are never touched by
     * executeBindings.
     */
    @NonNull
    public final TextView albumHintTv;
    @NonNull
    public final Button focusButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView audioDurationTv;
    @NonNull
    public final ImageView multiSpeedIv;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView playProgressTv;
    @NonNull
    public final ImageView rewardIv;
    @NonNull
    public final ImageView courseMultiSpeedIv;
    @NonNull
    public final SeekBar coursePlaySeekBar;
    @NonNull
    public final ImageView createLiveTypeArrowIv;
    @NonNull
    public final TextView enlistCountHintTv;
    @NonNull
    public final TextView listenerCountTv;
    @NonNull
    public final SynExceptionLayout syncExceptionLayout;
    @NonNull
    public final RecyclerView hisCourseRv;
    @NonNull
    public final TextView hisCourseTitle;
    @NonNull
    public final RecyclerView hotCourseRv;
    @NonNull
    public final TextView hotCourseTitle;
    @NonNull
    public final ImageView thumbIv;
    @NonNull
    public final ImageView backgroundIv;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView remarkTv;
    @NonNull
    public final TextView nicknameTv;
    @NonNull
    public final ImageView liveRoomBackIv;
    @NonNull
    public final RelativeLayout liveRoomBarLayout;
    @NonNull
    public final TextView collectTv;
    @NonNull
    public final ImageView collectIv;
    @NonNull
    public final Button enterButton;
    @NonNull
    public final LinearLayout outlineLayout;
    @NonNull
    public final Button subscribeButton;
    @NonNull
    public final ImageView liveRoomReportIv;
    @NonNull
    public final ImageView liveRoomShareIv;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout reportLayout;
    /**
     * Private views are updated or wired only inside this class, through executeBindings and the
     * click listeners.
     */
    @NonNull
    private final LinearLayout liveRoomBackLayout;
    @NonNull
    private final LinearLayout liveRoomReportLayout;
    @NonNull
    private final TextView priceTv;
    @NonNull
    private final TextView startTimeTv;
    @NonNull
    private final TextView firstTagTv;
    @NonNull
    private final TextView secondTagTv;
    @NonNull
    private final TextView thirdTagTv;
    @NonNull
    private final TextView introduceTv;
    @NonNull
    private final View dividerView;
    @NonNull
    private final RelativeLayout albumLayout;
    @NonNull
    private final TextView albumNameTv;
    @NonNull
    private final View dividerView2;
    @NonNull
    private final TextView outlineTitleTv;
    @NonNull
    private final View dividerView3;
    @NonNull
    private final EditText inputEditText;
    @NonNull
    private final ImageView contentBackgroundIv;
    @NonNull
    private final Button sendButton;
    @NonNull
    private final LinearLayout listLayout;
    @NonNull
    private final LinearLayout pptEntryLayout;
    @NonNull
    private final LinearLayout multiSpeedLayout;
    @NonNull
    public final NestedScrollView nestScrollView;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final FrameLayout playerFrame;
    @NonNull
    public final TextView purchaseHintTv;
    @NonNull
    public final TextView rewardCountHintTv;
    @NonNull
    public final TextView rewardCountTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final BannerView bannerView;
    /**
     * Click wrappers are built once in the constructor. Each carries a source id from 1 to 16 that
     * selects a case in _internalCallbackOnClick, and each is attached to its view only when the
     * full-refresh bit 0x100 is processed.
     */
    @Nullable
    private final View.OnClickListener subscribeButtonClickListener;
    @Nullable
    private final View.OnClickListener liveRoomBackLayoutClickListener;
    @Nullable
    private final View.OnClickListener rewardLayoutClickListener;
    @Nullable
    private final View.OnClickListener collectIvClickListener;
    @Nullable
    private final View.OnClickListener pptEntryLayoutClickListener;
    @Nullable
    private final View.OnClickListener collectTvClickListener;
    @Nullable
    private final View.OnClickListener multiSpeedLayoutClickListener;
    @Nullable
    private final View.OnClickListener liveRoomReportLayoutClickListener;
    @Nullable
    private final View.OnClickListener playerFrameClickListener;
    @Nullable
    private final View.OnClickListener shareLayoutClickListener;
    @Nullable
    private final View.OnClickListener listLayoutClickListener;
    @Nullable
    private final View.OnClickListener albumLayoutClickListener;
    @Nullable
    private final View.OnClickListener enterButtonClickListener;
    @Nullable
    private final View.OnClickListener avatarIvClickListener;
    @Nullable
    private final View.OnClickListener focusButtonClickListener;
    @Nullable
    private final View.OnClickListener sendButtonClickListener;

    static {
        // Slots 43 to 64 follow the tagged slots 0 to 42, giving the 65 entries the constructor
        // asks mapBindings for. A view listed here is matched by its resource id instead of a
        // binding tag.
        sViewsWithIds.put(com.jalvevel.med.R.id.app_bar_layout, 43);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_play_iv, 44);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_play_progress_tv, 45);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_seek_play, 46);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_audio_duration_tv, 47);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_detail_multi_speed_iv, 48);
        sViewsWithIds.put(com.jalvevel.med.R.id.course_multi_speed_iv, 49);
        sViewsWithIds.put(com.jalvevel.med.R.id.toolbar, 50);
        sViewsWithIds.put(com.jalvevel.med.R.id.live_room_bar_layout, 51);
        sViewsWithIds.put(com.jalvevel.med.R.id.live_room_back_iv, 52);
        sViewsWithIds.put(com.jalvevel.med.R.id.live_room_report_iv, 53);
        sViewsWithIds.put(com.jalvevel.med.R.id.live_room_share_iv, 54);
        sViewsWithIds.put(com.jalvevel.med.R.id.nest_scroll_view, 55);
        sViewsWithIds.put(com.jalvevel.med.R.id.enlist_count_hint_tv, 56);
        sViewsWithIds.put(com.jalvevel.med.R.id.reward_count_hint_tv, 57);
        sViewsWithIds.put(com.jalvevel.med.R.id.album_hint_tv, 58);
        sViewsWithIds.put(com.jalvevel.med.R.id.create_live_type_arrow_iv, 59);
        sViewsWithIds.put(com.jalvevel.med.R.id.purchase_hint_tv, 60);
        sViewsWithIds.put(com.jalvevel.med.R.id.his_course_title, 61);
        sViewsWithIds.put(com.jalvevel.med.R.id.his_course_rv, 62);
        sViewsWithIds.put(com.jalvevel.med.R.id.hot_course_title, 63);
        sViewsWithIds.put(com.jalvevel.med.R.id.hot_course_rv, 64);
    }

    /**
     * Resolves every view into a slot, clears the binding tags of tagged views, attaches this
     * binding to the root, builds the click wrappers and finally schedules a full refresh; bind is
     * the checked entry point that calls it.
     */
    public LiveRoomListenerPerspectiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, a SynExceptionLayout; slots 1 to 42 are tagged views and 43 to 64
        // come from sViewsWithIds. Each cast below relies on the layout keeping those view types
        // at those positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds);
        this.albumHintTv = (TextView) bindings[58];
        this.focusButton = (Button) bindings[26];
        // Clearing the tag that mapBindings used to find a view frees the view's tag; only views
        // taken from tagged slots get this call.
        this.focusButton.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[43];
        this.audioDurationTv = (TextView) bindings[47];
        this.multiSpeedIv = (ImageView) bindings[48];
        this.playIv = (ImageView) bindings[44];
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.playProgressTv = (TextView) bindings[45];
        this.rewardIv = (ImageView) bindings[9];
        this.rewardIv.setTag(null);
        this.courseMultiSpeedIv = (ImageView) bindings[49];
        this.coursePlaySeekBar = (SeekBar) bindings[46];
        this.createLiveTypeArrowIv = (ImageView) bindings[59];
        this.enlistCountHintTv = (TextView) bindings[56];
        this.listenerCountTv = (TextView) bindings[17];
        this.listenerCountTv.setTag(null);
        this.syncExceptionLayout = (SynExceptionLayout) bindings[0];
        this.syncExceptionLayout.setTag(null);
        this.hisCourseRv = (RecyclerView) bindings[62];
        this.hisCourseTitle = (TextView) bindings[61];
        this.hotCourseRv = (RecyclerView) bindings[64];
        this.hotCourseTitle = (TextView) bindings[63];
        this.thumbIv = (ImageView) bindings[13];
        this.thumbIv.setTag(null);
        this.backgroundIv = (ImageView) bindings[1];
        this.backgroundIv.setTag(null);
        this.detailLayout = (LinearLayout) bindings[29];
        this.detailLayout.setTag(null);
        this.remarkTv = (TextView) bindings[28];
        this.remarkTv.setTag(null);
        this.nicknameTv = (TextView) bindings[25];
        this.nicknameTv.setTag(null);
        this.liveRoomBackIv = (ImageView) bindings[52];
        this.liveRoomBarLayout = (RelativeLayout) bindings[51];
        this.collectTv = (TextView) bindings[20];
        this.collectTv.setTag(null);
        this.collectIv = (ImageView) bindings[19];
        this.collectIv.setTag(null);
        this.enterButton = (Button) bindings[37];
        this.enterButton.setTag(null);
        this.outlineLayout = (LinearLayout) bindings[35];
        this.outlineLayout.setTag(null);
        this.subscribeButton = (Button) bindings[42];
        this.subscribeButton.setTag(null);
        this.liveRoomReportIv = (ImageView) bindings[53];
        this.liveRoomShareIv = (ImageView) bindings[54];
        this.shareLayout = (LinearLayout) bindings[12];
        this.shareLayout.setTag(null);
        this.reportLayout = (LinearLayout) bindings[38];
        this.reportLayout.setTag(null);
        this.liveRoomBackLayout = (LinearLayout) bindings[10];
        this.liveRoomBackLayout.setTag(null);
        this.liveRoomReportLayout = (LinearLayout) bindings[11];
        this.liveRoomReportLayout.setTag(null);
        this.priceTv = (TextView) bindings[15];
        this.priceTv.setTag(null);
        this.startTimeTv = (TextView) bindings[16];
        this.startTimeTv.setTag(null);
        this.firstTagTv = (TextView) bindings[21];
        this.firstTagTv.setTag(null);
        this.secondTagTv = (TextView) bindings[22];
        this.secondTagTv.setTag(null);
        this.thirdTagTv = (TextView) bindings[23];
        this.thirdTagTv.setTag(null);
        this.introduceTv = (TextView) bindings[27];
        this.introduceTv.setTag(null);
        this.dividerView = (View) bindings[30];
        this.dividerView.setTag(null);
        this.albumLayout = (RelativeLayout) bindings[31];
        this.albumLayout.setTag(null);
        this.albumNameTv = (TextView) bindings[32];
        this.albumNameTv.setTag(null);
        this.dividerView2 = (View) bindings[33];
        this.dividerView2.setTag(null);
        this.outlineTitleTv = (TextView) bindings[34];
        this.outlineTitleTv.setTag(null);
        this.dividerView3 = (View) bindings[36];
        this.dividerView3.setTag(null);
        this.inputEditText = (EditText) bindings[39];
        this.inputEditText.setTag(null);
        this.contentBackgroundIv = (ImageView) bindings[4];
        this.contentBackgroundIv.setTag(null);
        this.sendButton = (Button) bindings[40];
        this.sendButton.setTag(null);
        this.listLayout = (LinearLayout) bindings[6];
        this.listLayout.setTag(null);
        this.pptEntryLayout = (LinearLayout) bindings[7];
        this.pptEntryLayout.setTag(null);
        this.multiSpeedLayout = (LinearLayout) bindings[8];
        this.multiSpeedLayout.setTag(null);
        this.nestScrollView = (NestedScrollView) bindings[55];
        this.rewardLayout = (LinearLayout) bindings[41];
        this.rewardLayout.setTag(null);
        this.playerFrame = (FrameLayout) bindings[3];
        this.playerFrame.setTag(null);
        this.purchaseHintTv = (TextView) bindings[60];
        this.rewardCountHintTv = (TextView) bindings[57];
        this.rewardCountTv = (TextView) bindings[18];
        this.rewardCountTv.setTag(null);
        this.toolbar = (Toolbar) bindings[50];
        this.titleTv = (TextView) bindings[14];
        this.titleTv.setTag(null);
        this.avatarIv = (ImageView) bindings[24];
        this.avatarIv.setTag(null);
        this.bannerView = (BannerView) bindings[2];
        this.bannerView.setTag(null);
        // Links the root view to this binding so later lookups from the root find it.
        setRootTag(root);
        // listeners
        this.subscribeButtonClickListener = new OnClickListener(this, 16);
        this.liveRoomBackLayoutClickListener = new OnClickListener(this, 5);
        this.rewardLayoutClickListener = new OnClickListener(this, 15);
        this.collectIvClickListener = new OnClickListener(this, 8);
        this.pptEntryLayoutClickListener = new OnClickListener(this, 3);
        this.collectTvClickListener = new OnClickListener(this, 9);
        this.multiSpeedLayoutClickListener = new OnClickListener(this, 4);
        this.liveRoomReportLayoutClickListener = new OnClickListener(this, 6);
        // Source ids do not follow field order, for example playerFrame is 1 and subscribeButton
        // is 16; each case in _internalCallbackOnClick must match the id given here.
        this.playerFrameClickListener = new OnClickListener(this, 1);
        this.shareLayoutClickListener = new OnClickListener(this, 7);
        this.listLayoutClickListener = new OnClickListener(this, 2);
        this.albumLayoutClickListener = new OnClickListener(this, 12);
        this.enterButtonClickListener = new OnClickListener(this, 13);
        this.avatarIvClickListener = new OnClickListener(this, 10);
        this.focusButtonClickListener = new OnClickListener(this, 11);
        this.sendButtonClickListener = new OnClickListener(this, 14);
        // invalidate all and runBinding
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 rather than ORing it in. That bit is in every mask tested by
     * executeBindings, so the next pass refreshes every bound view and also attaches all click
     * listeners and the text watcher, which no other bit does.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Every setter follows the same order: store the field, OR its bit under the lock, notify the
     * property id that setVariable also uses, then request a rebind. For followed, bit 0x1 reaches
     * the outer, banner and player masks but not 0x148, so focusButton's label and enabled state
     * do not react to it.
     */
    public void setFollowed(@Nullable Boolean Followed) {
        this.followed = Followed;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in no view mask, so this changes no view. The value is read only when enterButton
     * or multiSpeedLayout is clicked.
     */
    public void setStatus(@Nullable Integer Status) {
        this.status = Status;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Nullable
    public Integer getStatus() {
        return status;
    }

    /**
     * Bit 0x4 lies only in the outer, banner and ppt-entry masks. For example, with only tags
     * dirty the outer block skips its liveInfo parts and reads flag, and only the visibilities of
     * bannerView and pptEntryLayout are rewritten.
     */
    public void setTags(@Nullable List<String> Tags) {
        this.tags = Tags;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in every mask except 0x140, 0x120 and 0x100. A new presenter therefore recomputes
     * all presenter-derived visibilities and texts, while images and plain texts from liveInfo
     * stay as they were.
     */
    public void setPresenter(@Nullable LiveMainMenuContract.LiveMainMenuPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setRoomId(@Nullable Long RoomId) {
        this.roomId = RoomId;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is tested only by the 0x120 mask, which lies outside the outer block. Setting it
     * alone just rewrites inputEditText's text; the inverse listener also calls this on each edit.
     */
    public void setInputText(@Nullable String InputText) {
        this.inputText = InputText;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * For example, with only 0x40 dirty, every view block runs except listener wiring and the
     * EditText, so all texts, images and visibilities derived from liveInfo are refreshed in one
     * pass.
     */
    public void setLiveInfo(@Nullable LiveHomePageResDto LiveInfo) {
        this.liveInfo = LiveInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public LiveHomePageResDto getLiveInfo() {
        return liveInfo;
    }

    /**
     * Bit 0x80 is only in the outer mask 0x1cd and the player mask 0x1c9. A new list therefore
     * recomputes just the visibility of contentLayout, multiSpeedLayout and playerFrame.
     */
    public void setCoursePlaySources(@Nullable List<CoursePlaySourceBean> CoursePlaySources) {
        this.coursePlaySources = CoursePlaySources;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Dispatches by the same ids the setters notify; an unknown id returns false and leaves state
     * alone. A value of the wrong type throws ClassCastException, but the List casts are unchecked
     * and do not inspect their elements.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setFollowed((Boolean) variable);
        }
        else if (91 == variableId) {
            setStatus((Integer) variable);
        }
        else if (71 == variableId) {
            setTags((List<String>) variable);
        }
        else if (72 == variableId) {
            setPresenter((LiveMainMenuContract.LiveMainMenuPresenter) variable);
        }
        else if (83 == variableId) {
            setRoomId((Long) variable);
        }
        else if (75 == variableId) {
            setInputText((String) variable);
        }
        else if (22 == variableId) {
            setLiveInfo((LiveHomePageResDto) variable);
        }
        else if (4 == variableId) {
            setCoursePlaySources((List<CoursePlaySourceBean>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable objects are tracked, so every field change report is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes new values only for groups whose mask intersects the taken flags, then applies them
     * group by group. Every later mask except 0x120 is a subset of 0x1cd, so values computed in
     * the outer block are always filled whenever a later block applies them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Because the word is taken and zeroed under the lock, a setter running during this pass
        // sets its bit afresh and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are copied into locals once so the whole pass works from one set of values even
        // if a setter runs meanwhile.
        String[] liveInfoOutline = null;
        Boolean followed = this.followed;
        String liveInfoThumb = null;
        String liveInfoAlbumName = null;
        Integer status = this.status;
        String liveInfoBackground = null;
        List<String> tags = this.tags;
        String liveInfoNickname = null;
        LiveMainMenuContract.LiveMainMenuPresenter presenter = this.presenter;
        Long roomId = this.roomId;
        String liveInfoAvatar = null;
        String liveInfoName = null;
        String inputText = this.inputText;
        LiveHomePageResDto liveInfo = this.liveInfo;
        List<CoursePlaySourceBean> coursePlaySources = this.coursePlaySources;
        String startTimeText;
        boolean followEnabled;
        String priceText;
        String remark;
        int enterButtonVisibility;
        int filePathsVisibility;
        boolean followedValue;
        int remarkVisibility;
        int flag;
        String rewardCountText;
        int thirdTagVisibility;
        String thirdTagText;
        String secondTagText;
        int subscribeButtonVisibility;
        int reportLayoutVisibility;
        String listenerCountText;
        int syncComplete;
        String followText;
        int albumVisibility;
        int rewardVisibility;
        String firstTagText;
        int dividerVisibility;
        int outlineVisibility;
        int secondTagVisibility;
        int introduceVisibility;
        // 0x1cd covers followed, tags, presenter, liveInfo, coursePlaySources and full refresh;
        // only changes to status, roomId or inputText skip all derivation here.
        if ((0x1cdL & dirtyFlags) != 0L) {
            // A null followed unboxes to false.
            followedValue = DynamicUtil.safeUnbox(followed);
            if (liveInfo != null) {
                // syncComplete falls back to 0 without liveInfo; it feeds the banner, ppt-entry,
                // player and content decisions later.
                syncComplete = liveInfo.getSyncComplete();
            } else {
                syncComplete = 0;
            }
            // 0x148 means presenter, liveInfo or full refresh, the group of values that need both
            // the presenter and liveInfo fields.
            if ((0x148L & dirtyFlags) != 0L) {
                double reward;
                double price;
                Long userId;
                String[] filePaths;
                String[] tagNames;
                int focusStatus;
                if (liveInfo != null) {
                    reward = liveInfo.getReward();
                    liveInfoOutline = liveInfo.getOutline();
                    price = liveInfo.getPrice();
                    userId = liveInfo.getUserId();
                    remark = liveInfo.getRemark();
                    filePaths = liveInfo.getFilePaths();
                    tagNames = liveInfo.getTagNames();
                    focusStatus = liveInfo.getFocusStatus();
                } else {
                    focusStatus = 0;
                    tagNames = null;
                    remark = null;
                    userId = null;
                    filePaths = null;
                    price = 0.0;
                    reward = 0.0;
                }
                // The whole liveInfo, possibly null, is passed here rather than one of its fields.
                if (presenter != null) {
                    introduceVisibility = presenter.getIntroduceVisibility(liveInfo);
                } else {
                    introduceVisibility = 0;
                }
                if (presenter != null) {
                    outlineVisibility = presenter.getNonEmptyVisibility(liveInfoOutline);
                    rewardVisibility = presenter.getRewardVisibility(reward, userId);
                    remarkVisibility = presenter.getTextVisibility(remark);
                    filePathsVisibility = presenter.getNonEmptyVisibility(filePaths);
                    dividerVisibility = presenter.getDividerVisibility(remark, filePaths);
                    // Tags at indices 1 and 2 go through pickOption and getOptionVisibility, while
                    // the tag at index 0 is handled below without the presenter.
                    thirdTagText = presenter.pickOption(tagNames, 2);
                    thirdTagVisibility = presenter.getOptionVisibility(tagNames, 2);
                    secondTagText = presenter.pickOption(tagNames, 1);
                    secondTagVisibility = presenter.getOptionVisibility(tagNames, 1);
                    // focusStatus decides both whether focusButton is enabled and which label it
                    // shows.
                    followEnabled = presenter.isPlaying(focusStatus);
                    followText = presenter.getOptionText(focusStatus);
                } else {
                    thirdTagText = null;
                    thirdTagVisibility = 0;
                    rewardVisibility = 0;
                    secondTagText = null;
                    remarkVisibility = 0;
                    followEnabled = false;
                    filePathsVisibility = 0;
                    followText = null;
                    secondTagVisibility = 0;
                    outlineVisibility = 0;
                    dividerVisibility = 0;
                }
                // String.valueOf on the double gives Java's default form: 10 becomes "10.0" and
                // 9.9 stays "9.9". formatText receives that string, and "0.0" when there is no
                // liveInfo.
                String priceString = String.valueOf(price);
                if (presenter != null) {
                    priceText = presenter.formatText(priceString);
                } else {
                    priceText = null;
                }
                // The first tag is read straight from the array, so it shows even with no
                // presenter. getFromArray yields null for an index past the end, so an empty tag
                // array leaves firstTagTv blank.
                if ((0x140L & dirtyFlags) != 0L && tagNames != null) {
                    firstTagText = getFromArray(tagNames, 0);
                } else {
                    firstTagText = null;
                }
            } else {
                dividerVisibility = 0;
                followText = null;
                priceText = null;
                remark = null;
                remarkVisibility = 0;
                secondTagText = null;
                rewardVisibility = 0;
                introduceVisibility = 0;
                thirdTagVisibility = 0;
                thirdTagText = null;
                filePathsVisibility = 0;
                followEnabled = false;
                secondTagVisibility = 0;
                firstTagText = null;
                outlineVisibility = 0;
            }
            // 0x140 means liveInfo or full refresh: plain values copied from liveInfo that need no
            // presenter.
            if ((0x140L & dirtyFlags) != 0L) {
                long startTime;
                int listenerCount;
                int rewardCount;
                if (liveInfo != null) {
                    liveInfoThumb = liveInfo.getThumb();
                    liveInfoAlbumName = liveInfo.getAlbumName();
                    startTime = liveInfo.getStartTime();
                    liveInfoBackground = liveInfo.getBackground();
                    listenerCount = liveInfo.getListenerCount();
                    liveInfoNickname = liveInfo.getNickname();
                    liveInfoAvatar = liveInfo.getAvatar();
                    rewardCount = liveInfo.getRewardCount();
                    liveInfoName = liveInfo.getName();
                } else {
                    liveInfoName = null;
                    rewardCount = 0;
                    liveInfoAvatar = null;
                    liveInfoNickname = null;
                    listenerCount = 0;
                    liveInfoBackground = null;
                    startTime = 0L;
                    liveInfoAlbumName = null;
                    liveInfoThumb = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so albumLayout and dividerView2 are
                // GONE for either and VISIBLE for any other album name.
                boolean empty = TextUtils.isEmpty(liveInfoAlbumName);
                // Without liveInfo, startTime is 0 and that value is still formatted.
                startTimeText = com.jalvevel.med.utils.DateUtil.formatDateTime(startTime);
                listenerCountText = String.valueOf(listenerCount);
                // rewardCount goes through the helper, while listenerCount is shown as a plain
                // decimal, so a count of 0 becomes "0".
                rewardCountText = com.jalvevel.med.utils.StringHelper.formatCount(rewardCount);
                if ((0x140L & dirtyFlags) != 0L) {
                    if (empty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                albumVisibility = empty ? View.GONE : View.VISIBLE;
            } else {
                listenerCountText = null;
                startTimeText = null;
                albumVisibility = 0;
                rewardCountText = null;
            }
            // flag is read under 0x14d, which is wider than 0x148, because the banner decision
            // below also needs it when only followed or tags changed.
            if ((0x14dL & dirtyFlags) != 0L) {
                if (liveInfo != null) {
                    flag = liveInfo.getFlag();
                } else {
                    flag = 0;
                }
                if ((0x148L & dirtyFlags) != 0L) {
                    boolean enterVisible;
                    boolean subscribeVisible;
                    boolean reportLayoutVisible;
                    if (presenter != null) {
                        // Each presenter predicate turns flag into a VISIBLE or GONE choice for
                        // one view: isSelected for subscribeButton, isMuted for reportLayout and
                        // isPaused for enterButton.
                        subscribeVisible = presenter.isSelected(flag);
                        reportLayoutVisible = presenter.isMuted(flag);
                        enterVisible = presenter.isPaused(flag);
                    } else {
                        enterVisible = false;
                        reportLayoutVisible = false;
                        subscribeVisible = false;
                    }
                    if ((0x148L & dirtyFlags) != 0L) {
                        if (subscribeVisible) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    if ((0x148L & dirtyFlags) != 0L) {
                        if (reportLayoutVisible) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if ((0x148L & dirtyFlags) != 0L) {
                        if (enterVisible) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    subscribeButtonVisibility = subscribeVisible ? View.VISIBLE : View.GONE;
                    reportLayoutVisibility = reportLayoutVisible ? View.VISIBLE : View.GONE;
                    enterButtonVisibility = enterVisible ? View.VISIBLE : View.GONE;
                } else {
                    enterButtonVisibility = 0;
                    subscribeButtonVisibility = 0;
                    reportLayoutVisibility = 0;
                }
            } else {
                flag = 0;
                enterButtonVisibility = 0;
                subscribeButtonVisibility = 0;
                reportLayoutVisibility = 0;
            }
        } else {
            startTimeText = null;
            followEnabled = false;
            priceText = null;
            remark = null;
            secondTagText = null;
            thirdTagVisibility = 0;
            liveInfoThumb = null;
            thirdTagText = null;
            reportLayoutVisibility = 0;
            syncComplete = 0;
            dividerVisibility = 0;
            liveInfoAvatar = null;
            outlineVisibility = 0;
            introduceVisibility = 0;
            enterButtonVisibility = 0;
            subscribeButtonVisibility = 0;
            listenerCountText = null;
            liveInfoNickname = null;
            flag = 0;
            liveInfoBackground = null;
            rewardCountText = null;
            liveInfoName = null;
            followText = null;
            albumVisibility = 0;
            filePathsVisibility = 0;
            liveInfoAlbumName = null;
            remarkVisibility = 0;
            firstTagText = null;
            rewardVisibility = 0;
            followedValue = false;
            secondTagVisibility = 0;
        }
        int pptEntryVisibility;
        int bannerVisibility;
        // Banner visibility uses tags, syncComplete, flag and followed, so it is recomputed when
        // any of those or presenter, liveInfo or full refresh changes. Without a presenter it is
        // 0, which is VISIBLE.
        if ((0x14dL & dirtyFlags) != 0L) {
            if (presenter != null) {
                bannerVisibility = presenter.getPptBannerVisibility(tags, syncComplete, flag, followedValue);
            } else {
                bannerVisibility = 0;
            }
            // The ppt entry ignores followed, so its mask 0x14c leaves out bit 0x1 and a follow
            // change leaves pptEntryLayout alone.
            if ((0x14cL & dirtyFlags) != 0L && presenter != null) {
                pptEntryVisibility = presenter.getPptEntryVisibility(tags, syncComplete, flag);
            } else {
                pptEntryVisibility = 0;
            }
        } else {
            pptEntryVisibility = 0;
            bannerVisibility = 0;
        }
        int contentVisibility;
        int playerVisibility;
        // Player and content visibility depend on syncComplete, the course list and followed but
        // not on tags, hence mask 0x1c9. playerFrame and contentLayout each get a separate answer
        // from the presenter.
        if ((0x1c9L & dirtyFlags) != 0L && presenter != null) {
            playerVisibility = presenter.getPlayerVisibility(syncComplete, coursePlaySources, followedValue);
            contentVisibility = presenter.getContentVisibility(syncComplete, coursePlaySources, followedValue);
        } else {
            contentVisibility = 0;
            playerVisibility = 0;
        }
        // Applies every value that needs both the presenter and liveInfo.
        if ((0x148L & dirtyFlags) != 0L) {
            this.focusButton.setEnabled(followEnabled);
            TextViewBindingAdapter.setText(this.focusButton, followText);
            this.rewardIv.setVisibility(rewardVisibility);
            this.detailLayout.setVisibility(filePathsVisibility);
            this.remarkTv.setVisibility(remarkVisibility);
            this.enterButton.setVisibility(enterButtonVisibility);
            this.outlineLayout.setVisibility(outlineVisibility);
            this.subscribeButton.setVisibility(subscribeButtonVisibility);
            this.reportLayout.setVisibility(reportLayoutVisibility);
            TextViewBindingAdapter.setText(this.priceTv, priceText);
            TextViewBindingAdapter.setText(this.secondTagTv, secondTagText);
            this.secondTagTv.setVisibility(secondTagVisibility);
            TextViewBindingAdapter.setText(this.thirdTagTv, thirdTagText);
            this.thirdTagTv.setVisibility(thirdTagVisibility);
            this.introduceTv.setVisibility(introduceVisibility);
            this.dividerView.setVisibility(dividerVisibility);
            // outlineTitleTv and dividerView3 share outlineLayout's visibility and always show or hide
            // together with it.
            this.outlineTitleTv.setVisibility(outlineVisibility);
            this.dividerView3.setVisibility(outlineVisibility);
        }
        // Listener wiring happens only on a full refresh, which the constructor triggers; running
        // it again later just reattaches the same wrapper objects.
        if ((0x100L & dirtyFlags) != 0L) {
            this.focusButton.setOnClickListener(this.focusButtonClickListener);
            this.collectTv.setOnClickListener(this.collectTvClickListener);
            this.collectIv.setOnClickListener(this.collectIvClickListener);
            this.enterButton.setOnClickListener(this.enterButtonClickListener);
            this.subscribeButton.setOnClickListener(this.subscribeButtonClickListener);
            this.shareLayout.setOnClickListener(this.shareLayoutClickListener);
            this.liveRoomBackLayout.setOnClickListener(this.liveRoomBackLayoutClickListener);
            this.liveRoomReportLayout.setOnClickListener(this.liveRoomReportLayoutClickListener);
            this.albumLayout.setOnClickListener(this.albumLayoutClickListener);
            // Only the inverse listener is installed; the three null callbacks mean no other text
            // hooks run.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, inputTextAttrChanged);
            this.sendButton.setOnClickListener(this.sendButtonClickListener);
            this.listLayout.setOnClickListener(this.listLayoutClickListener);
            this.pptEntryLayout.setOnClickListener(this.pptEntryLayoutClickListener);
            this.multiSpeedLayout.setOnClickListener(this.multiSpeedLayoutClickListener);
            this.rewardLayout.setOnClickListener(this.rewardLayoutClickListener);
            this.playerFrame.setOnClickListener(this.playerFrameClickListener);
            this.avatarIv.setOnClickListener(this.avatarIvClickListener);
        }
        // contentLayout and multiSpeedLayout share one visibility value, and playerFrame has its own.
        if ((0x1c9L & dirtyFlags) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
            this.multiSpeedLayout.setVisibility(contentVisibility);
            this.playerFrame.setVisibility(playerVisibility);
        }
        // backgroundIv and contentBackgroundIv load the same background, with default_user_bg as
        // fallback. remark is written here but computed in the 0x148 block, which always runs with
        // this one because 0x140 lies inside 0x148.
        if ((0x140L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.listenerCountTv, listenerCountText);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, liveInfoThumb);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.backgroundIv, liveInfoBackground,
                    getDrawableFromResource(this.backgroundIv, com.jalvevel.med.R.drawable.default_user_bg));
            TextViewBindingAdapter.setText(this.remarkTv, remark);
            TextViewBindingAdapter.setText(this.nicknameTv, liveInfoNickname);
            TextViewBindingAdapter.setText(this.startTimeTv, startTimeText);
            TextViewBindingAdapter.setText(this.firstTagTv, firstTagText);
            this.albumLayout.setVisibility(albumVisibility);
            TextViewBindingAdapter.setText(this.albumNameTv, liveInfoAlbumName);
            this.dividerView2.setVisibility(albumVisibility);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.contentBackgroundIv, liveInfoBackground,
                    getDrawableFromResource(this.contentBackgroundIv, com.jalvevel.med.R.drawable.default_user_bg));
            TextViewBindingAdapter.setText(this.rewardCountTv, rewardCountText);
            TextViewBindingAdapter.setText(this.titleTv, liveInfoName);
            com.jalvevel.med.utils.ImageLoader.loadAvatar(this.avatarIv, liveInfoAvatar, 30);
        }
        // 0x120 means inputText or full refresh. A call to setInputText from code reaches the
        // EditText this way, and this block also runs after each edit reported by the inverse
        // listener.
        if ((0x120L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.inputEditText, inputText);
        }
        // Applied apart from the banner because its mask leaves out followed.
        if ((0x14cL & dirtyFlags) != 0L) {
            this.pptEntryLayout.setVisibility(pptEntryVisibility);
        }
        if ((0x14dL & dirtyFlags) != 0L) {
            this.bannerView.setVisibility(bannerVisibility);
        }
    }

    /**
     * Runs on each click with the id given to that view's wrapper and reads field values as they
     * are at click time, not as of the last binding pass. Every case does nothing while presenter
     * is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackClick) {
        switch (sourceId) {
            // playerFrame: starts playback with liveInfo's flag; ignored without liveInfo.
            case 1: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.startPlayback(liveInfo.getFlag());
                }
                break;
            }
            // listLayout: same guard as playerFrame, but starts list playback.
            case 2: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.startListPlayback(liveInfo.getFlag());
                }
                break;
            }
            // Raised by pptEntryLayout.
            case 3: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                if (mPresenter != null) {
                    mPresenter.openFullScreenPpt();
                }
                break;
            }
            // Raised by multiSpeedLayout. status may be null here.
            case 4: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                Integer status = this.status;
                if (mPresenter != null) {
                    mPresenter.requestSpeedChange(status);
                }
                break;
            }
            // Raised by liveRoomBackLayout.
            case 5: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                if (mPresenter != null) {
                    mPresenter.openPreviousPage();
                }
                break;
            }
            // Raised by liveRoomReportLayout. Ignored when there is no liveInfo.
            case 6: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.openReport(liveInfo.getName(), liveInfo.getThumb(), liveInfo.getLiveId());
                }
                break;
            }
            // shareLayout: shareLive receives null when there is no liveInfo.
            case 7: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if (mPresenter != null) {
                    mPresenter.shareLive(liveInfo);
                }
                break;
            }
            // Raised by collectIv. It shares its handling with collectTv, and liveInfo may be null.
            case 8: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if (mPresenter != null) {
                    mPresenter.toggleCollect(callbackClick, liveInfo);
                }
                break;
            }
            // Raised by collectTv. liveInfo may be null.
            case 9: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if (mPresenter != null) {
                    mPresenter.toggleCollect(callbackClick, liveInfo);
                }
                break;
            }
            // avatarIv: opens the user home for liveInfo's userId; needs liveInfo.
            case 10: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.openUserHome(liveInfo.getUserId());
                }
                break;
            }
            // focusButton: passes the clicked view and userId to followUser; its enabled state and
            // label come from focusStatus in executeBindings.
            case 11: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.followUser(callbackClick, liveInfo.getUserId());
                }
                break;
            }
            // albumLayout: sends the album name and id. The layout is GONE when the name is empty,
            // but the click itself only checks for liveInfo.
            case 12: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.openAlbumDetail(liveInfo.getAlbumName(), liveInfo.getAlbumId());
                }
                break;
            }
            // enterButton: the only case that passes both status and inputText, together with
            // liveInfo; any of the three may be null.
            case 13: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                Integer status = this.status;
                String inputText = this.inputText;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if (mPresenter != null) {
                    mPresenter.enterLive(callbackClick, inputText, liveInfo, status);
                }
                break;
            }
            // sendButton: submits the typed text held in inputText, which the inverse listener
            // keeps current, with liveInfo's liveId; skipped without liveInfo.
            case 14: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                String inputText = this.inputText;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.verifyPassword(callbackClick, inputText, liveInfo.getLiveId());
                }
                break;
            }
            // rewardLayout: needs only the presenter.
            case 15: {
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                if (mPresenter != null) {
                    mPresenter.onRewardClick();
                }
                break;
            }
            // subscribeButton: roomId may be null and is passed as is, while liveId requires
            // liveInfo.
            case 16: {
                Long roomId = this.roomId;
                LiveMainMenuContract.LiveMainMenuPresenter mPresenter = presenter;
                LiveHomePageResDto liveInfo = this.liveInfo;
                if ((mPresenter != null) && (liveInfo != null)) {
                    mPresenter.buyTicket(callbackClick, liveInfo.getLiveId(), roomId);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks the root's tag against the expected layout tag before building the binding. A view
     * inflated from another layout fails at once with a RuntimeException naming the tag it found.
     */
    @NonNull
    public static LiveRoomListenerPerspectiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_live_room_listener_perspective_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveRoomListenerPerspectiveBinding(bindingComponent, view);
    }
}
