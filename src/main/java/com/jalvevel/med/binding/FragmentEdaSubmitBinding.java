/*
 * Keeps the EDA submit form in step with nine fields and routes its clicks to an
 * EditContract.EditPresenter. Each setter stores a value, ORs its bit into mDirtyFlags and
 * requests a rebind, so several setter calls before a pass collapse into one pass.
 * executeBindings() snapshots and clears the bits, derives visibility, colors and drawables only
 * for the groups whose mask matches, then writes just those views. _internalCallbackOnClick(int,
 * View) reads the presenter and the current field values only when a click arrives. bind(View,
 * DataBindingComponent) accepts only a root view tagged for this layout.
 */
package com.jalvevel.med.binding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.edit.EditContract;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Binds the fragment_eda_submit layout. It copies the recorded audio path, the three chosen labels, the music URL,
 * the title and the cover URL into views, and sends seven click listeners to the presenter.
 * Pending work is kept as bits in mDirtyFlags: 0x1 record path, 0x2 presenter, 0x8 cover URL, 0x10
 * second label, 0x20 title, 0x40 third label, 0x80 first label, 0x100 music URL, and 0x200 for a full
 * refresh.
 */
public class FragmentEdaSubmitBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views fill slots 17 to 25 of the 26-slot bindings array, and slots 0 to 16 are
        // found through layout tags.
        sViewsWithIds.put(R.id.title_layout, 17);
        sViewsWithIds.put(R.id.eda_visible_cb, 18);
        sViewsWithIds.put(R.id.music_layout, 19);
        sViewsWithIds.put(R.id.eda_rv, 20);
        sViewsWithIds.put(R.id.information_detail_play_iv, 21);
        sViewsWithIds.put(R.id.information_detail_play_progress_tv, 22);
        sViewsWithIds.put(R.id.course_seek_play, 23);
        sViewsWithIds.put(R.id.information_detail_audio_duration_tv, 24);
        sViewsWithIds.put(R.id.information_detail_multi_speed_iv, 25);
    }
    // views
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final TextView musicUrlText;
    @NonNull
    public final TextView thirdLabelText;
    @NonNull
    public final TextView secondLabelText;
    @NonNull
    public final SeekBar playSeekBar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CheckBox visibleCheckBox;
    @NonNull
    public final TextView audioDurationText;
    @NonNull
    public final ImageView speedIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final LinearLayout playerLayout;
    @NonNull
    public final TextView playProgressText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout recordLayout;
    @NonNull
    private final ImageView recordIcon;
    @NonNull
    private final TextView recordText;
    @NonNull
    private final LinearLayout playLayout;
    @NonNull
    private final LinearLayout deleteLayout;
    @NonNull
    private final TextView changeCoverText;
    @NonNull
    private final LinearLayout musicLayout;
    @NonNull
    private final ImageView musicIcon;
    @NonNull
    private final TextView musicText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    // variables
    @Nullable
    private EditContract.EditPresenter presenter;
    @Nullable
    private String musicUrl;
    @Nullable
    private String title;
    @Nullable
    private String firstLabel;
    @Nullable
    private ArrayList<CourseLabelResDto> labels;
    @Nullable
    private String thirdLabel;
    @Nullable
    private String recordPath;
    @Nullable
    private String coverUrl;
    @Nullable
    private String secondLabel;
    // listeners
    @Nullable
    private final View.OnClickListener togglePlayClickListener;
    @Nullable
    private final View.OnClickListener inputTitleClickListener;
    @Nullable
    private final View.OnClickListener deleteAudioClickListener;
    @Nullable
    private final View.OnClickListener chooseMusicClickListener;
    @Nullable
    private final View.OnClickListener startRecordClickListener;
    @Nullable
    private final View.OnClickListener addImageClickListener;
    @Nullable
    private final View.OnClickListener changeCoverClickListener;

    public FragmentEdaSubmitBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.addIcon = (ImageView) bindings[13];
        // Tag-located views have their lookup tag cleared, while the id-mapped ones such as
        // playSeekBar and imageList are left as found.
        this.addIcon.setTag(null);
        this.musicUrlText = (TextView) bindings[4];
        this.musicUrlText.setTag(null);
        this.thirdLabelText = (TextView) bindings[6];
        this.thirdLabelText.setTag(null);
        this.secondLabelText = (TextView) bindings[5];
        this.secondLabelText.setTag(null);
        this.playSeekBar = (SeekBar) bindings[23];
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.imageList = (RecyclerView) bindings[20];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.visibleCheckBox = (CheckBox) bindings[18];
        this.audioDurationText = (TextView) bindings[24];
        this.speedIcon = (ImageView) bindings[25];
        this.playIcon = (ImageView) bindings[21];
        this.playerLayout = (LinearLayout) bindings[14];
        this.playerLayout.setTag(null);
        this.playProgressText = (TextView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordLayout = (LinearLayout) bindings[10];
        this.recordLayout.setTag(null);
        this.recordIcon = (ImageView) bindings[11];
        this.recordIcon.setTag(null);
        this.recordText = (TextView) bindings[12];
        this.recordText.setTag(null);
        this.playLayout = (LinearLayout) bindings[15];
        this.playLayout.setTag(null);
        this.deleteLayout = (LinearLayout) bindings[16];
        this.deleteLayout.setTag(null);
        this.changeCoverText = (TextView) bindings[2];
        this.changeCoverText.setTag(null);
        this.musicLayout = (LinearLayout) bindings[7];
        this.musicLayout.setTag(null);
        this.musicIcon = (ImageView) bindings[8];
        this.musicIcon.setTag(null);
        this.musicText = (TextView) bindings[9];
        this.musicText.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[19];
        this.titleLayout = (RelativeLayout) bindings[17];
        setRootTag(root);
        // listeners
        togglePlayClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        // The second argument of each listener is the case number handled by _internalCallbackOnClick(int, View): 1
        // change cover, 2 input title, 3 choose music, 4 start record, 5 add image at head, 6
        // toggle play, 7 delete audio. Keep these in step with that switch.
        inputTitleClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        deleteAudioClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        chooseMusicClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        startRecordClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        addImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        changeCoverClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This is called last so that the first pass, which attaches listeners on bit 0x200, finds
        // all seven listener objects already created; until then mDirtyFlags holds its initial -1.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x200 alone. Every mask tested in executeBindings() includes 0x200, so this
     * one bit refreshes every view and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true after setPresenter() alone, because bit 0x2 remains set until the
            // next executeBindings() clears the flags, even though no view changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is picked up by mask 0x201. That mask drives the player bar's visibility, the record
     * icon and the record text color.
     */
    public void setRecordPath(@Nullable String RecordPath) {
        this.recordPath = RecordPath;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public String getRecordPath() {
        return recordPath;
    }
    /**
     * No mask in executeBindings() tests bit 0x2. The presenter is only read when a click arrives, so setting it
     * alone changes no view.
     */
    public void setPresenter(@Nullable EditContract.EditPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setLabels(@Nullable ArrayList<CourseLabelResDto> Labels) {
        this.labels = Labels;
    }
    @Nullable
    public ArrayList<CourseLabelResDto> getLabels() {
        return labels;
    }
    /**
     * Bit 0x8 is picked up by mask 0x208, which reloads coverImage from this URL.
     */
    public void setCoverUrl(@Nullable String CoverUrl) {
        this.coverUrl = CoverUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public String getCoverUrl() {
        return coverUrl;
    }
    /**
     * Bit 0x10 is picked up by mask 0x210, which writes secondLabelText and makes it GONE when the
     * label is null or empty.
     */
    public void setSecondLabel(@Nullable String SecondLabel) {
        this.secondLabel = SecondLabel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is picked up by mask 0x220, which writes the text into titleText.
     */
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return title;
    }
    /**
     * Bit 0x40 is picked up by mask 0x240, which writes thirdLabelText and makes it GONE when the
     * label is null or empty.
     */
    public void setThirdLabel(@Nullable String ThirdLabel) {
        this.thirdLabel = ThirdLabel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is picked up by mask 0x280, which switches musicIcon and the musicText color. Cases
     * 4 and 6 of _internalCallbackOnClick(int, View) also read this value at click time.
     */
    public void setFirstLabel(@Nullable String FirstLabel) {
        this.firstLabel = FirstLabel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public String getFirstLabel() {
        return firstLabel;
    }
    /**
     * Bit 0x100 is picked up by mask 0x300, which writes musicUrlText and its visibility.
     */
    public void setMusicUrl(@Nullable String MusicUrl) {
        this.musicUrl = MusicUrl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public String getMusicUrl() {
        return musicUrl;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and change nothing, and a wrong-typed value fails its cast. No
        // id here leads to setLabels(), so labels is set only by a direct call.
        boolean variableSet = true;
        if (5 == variableId) {
            setRecordPath((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((EditContract.EditPresenter) variable);
        }
        else if (18 == variableId) {
            setCoverUrl((String) variable);
        }
        else if (40 == variableId) {
            setSecondLabel((String) variable);
        }
        else if (95 == variableId) {
            setTitle((String) variable);
        }
        else if (41 == variableId) {
            setThirdLabel((String) variable);
        }
        else if (53 == variableId) {
            setFirstLabel((String) variable);
        }
        else if (39 == variableId) {
            setMusicUrl((String) variable);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during this pass leaves its
            // bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        String recordPathString = null;
        EditContract.EditPresenter presenterString = null;
        Drawable musicIconDrawable = null;
        String coverUrlString = null;
        Drawable recordIconDrawable = null;
        int recordPathVisibility = 0;
        String secondLabelString = null;
        String titleString = null;
        int thirdLabelVisibility = 0;
        int recordTextColor = 0;
        String thirdLabelString = null;
        String firstLabelString = null;
        int secondLabelVisibility = 0;
        String musicUrlString = null;
        int musicUrlVisibility = 0;
        int musicTextColor = 0;

        // Every field is copied into a local whatever the flags hold; only the mask tests below
        // decide which values are derived and which views are written.
        recordPathString = recordPath;
        presenterString = presenter;
        coverUrlString = coverUrl;
        secondLabelString = secondLabel;
        titleString = title;
        thirdLabelString = thirdLabel;
        firstLabelString = firstLabel;
        musicUrlString = musicUrl;


        // Each flag is computed only inside its group's block. When that block is skipped, the
        // matching write block is skipped by the same mask, so the false default is never used.
        boolean recordPathIsEmpty = false;
        boolean secondLabelIsEmpty = false;
        boolean thirdLabelIsEmpty = false;
        boolean firstLabelIsEmpty = false;
        boolean musicUrlIsEmpty = false;
        // Mask 0x201 means the record-path bit or a full refresh. An empty or null record path hides the player
        // bar, shows eda_audio_record_unable_icon and uses commmon_gray_88 for the record
        // text. Otherwise it shows eda_audio_record_enable_icon and uses theme_color_blue.
        if ((dirtyFlags & 0x201L) != 0) {


                // read TextUtils.isEmpty(recordPath)
                recordPathIsEmpty = TextUtils.isEmpty(recordPathString);
            if((dirtyFlags & 0x201L) != 0) {
                if(recordPathIsEmpty) {
                        // These extra bits go only into the local copy and sit at 0x400 and above.
                        // None of the masks tested later in this method (0x201, 0x210, 0x240,
                        // 0x280, 0x300, 0x200, 0x208, 0x220) matches them, and mDirtyFlags never
                        // sees them.
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // read TextUtils.isEmpty(recordPath) ? View.GONE : View.VISIBLE
                recordPathVisibility = ((recordPathIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(recordPath) ? @color/commmon_gray_88 : @color/theme_color_blue
                recordTextColor = recordPathIsEmpty ? getColorFromResource(recordText, R.color.commmon_gray_88) : getColorFromResource(recordText, R.color.theme_color_blue);
                // read TextUtils.isEmpty(recordPath) ? @drawable/eda_audio_record_unable_icon : @drawable/eda_audio_record_enable_icon
                recordIconDrawable = recordPathIsEmpty ? getDrawableFromResource(recordIcon, R.drawable.eda_audio_record_unable_icon) : getDrawableFromResource(recordIcon, R.drawable.eda_audio_record_enable_icon);
        }
        // Mask 0x210 means the second-label bit or a full refresh. An empty or null second label is GONE.
        if ((dirtyFlags & 0x210L) != 0) {


                // read TextUtils.isEmpty(secondLabel)
                secondLabelIsEmpty = TextUtils.isEmpty(secondLabelString);
            if((dirtyFlags & 0x210L) != 0) {
                if(secondLabelIsEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // read TextUtils.isEmpty(secondLabel) ? View.GONE : View.VISIBLE
                secondLabelVisibility = ((secondLabelIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x240 means the third-label bit or a full refresh. An empty or null third label is GONE.
        if ((dirtyFlags & 0x240L) != 0) {


                // read TextUtils.isEmpty(thirdLabel)
                thirdLabelIsEmpty = TextUtils.isEmpty(thirdLabelString);
            if((dirtyFlags & 0x240L) != 0) {
                if(thirdLabelIsEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read TextUtils.isEmpty(thirdLabel) ? View.GONE : View.VISIBLE
                thirdLabelVisibility = ((thirdLabelIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // TextUtils.isEmpty is true for "" as well as null, so firstLabelIsEmpty also covers an
        // empty label. In either case the icon is eda_music_unchosen_icon and the text uses
        // commmon_gray_88.
        if ((dirtyFlags & 0x280L) != 0) {


                // read TextUtils.isEmpty(firstLabel)
                firstLabelIsEmpty = TextUtils.isEmpty(firstLabelString);
            if((dirtyFlags & 0x280L) != 0) {
                if(firstLabelIsEmpty) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read TextUtils.isEmpty(firstLabel) ? @color/commmon_gray_88 : @color/theme_color_blue
                musicTextColor = firstLabelIsEmpty ? getColorFromResource(musicText, R.color.commmon_gray_88) : getColorFromResource(musicText, R.color.theme_color_blue);
                // read TextUtils.isEmpty(firstLabel) ? @drawable/eda_music_unchosen_icon : @drawable/eda_music_chosen_icon
                musicIconDrawable = firstLabelIsEmpty ? getDrawableFromResource(musicIcon, R.drawable.eda_music_unchosen_icon) : getDrawableFromResource(musicIcon, R.drawable.eda_music_chosen_icon);
        }
        // Mask 0x300 means the music-URL bit or a full refresh. An empty or null music URL is
        // GONE.
        if ((dirtyFlags & 0x300L) != 0) {


                // read TextUtils.isEmpty(musicUrl)
                musicUrlIsEmpty = TextUtils.isEmpty(musicUrlString);
            if((dirtyFlags & 0x300L) != 0) {
                if(musicUrlIsEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read TextUtils.isEmpty(musicUrl) ? View.GONE : View.VISIBLE
                musicUrlVisibility = ((musicUrlIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full refresh (0x200); an ordinary setter leaves them as
        // they are. _internalCallbackOnClick(int, View) decides what each click does.
        if ((dirtyFlags & 0x200L) != 0) {

            this.addIcon.setOnClickListener(addImageClickListener);
            this.titleText.setOnClickListener(inputTitleClickListener);
            this.recordLayout.setOnClickListener(startRecordClickListener);
            this.playLayout.setOnClickListener(togglePlayClickListener);
            this.deleteLayout.setOnClickListener(deleteAudioClickListener);
            this.changeCoverText.setOnClickListener(changeCoverClickListener);
            this.musicLayout.setOnClickListener(chooseMusicClickListener);
        }
        // Each write block below repeats the mask of its compute block above, so a view is written
        // only in a pass where its value was freshly derived.
        if ((dirtyFlags & 0x300L) != 0) {

            // Text and visibility are set in the same block, so a music URL cleared to "" or null
            // also hides musicUrlText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.musicUrlText, musicUrlString);
            this.musicUrlText.setVisibility(musicUrlVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabelText, thirdLabelString);
            this.thirdLabelText.setVisibility(thirdLabelVisibility);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabelText, secondLabelString);
            this.secondLabelText.setVisibility(secondLabelVisibility);
        }
        // This reruns only for the cover-URL bit or a full refresh. It passes the URL as given,
        // including null.
        if ((dirtyFlags & 0x208L) != 0) {

            ImageLoader.loadImage(this.coverImage, coverUrlString);
        }
        // For example, setTitle("A") then setMusicUrl("") before a pass leaves flags 0x120. Here
        // 0x220 and 0x300 match, so titleText becomes "A" and musicUrlText is emptied and GONE.
        // 0x200, 0x201, 0x208, 0x210, 0x240 and 0x280 give zero, so listeners, cover, record views
        // and labels stay as they were.
        if ((dirtyFlags & 0x220L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // The player bar shows only while the record path is non-empty, and the record icon
            // and text color switch with it in the same pass.
            this.playerLayout.setVisibility(recordPathVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.recordIcon, recordIconDrawable);
            this.recordText.setTextColor(recordTextColor);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.musicIcon, musicIconDrawable);
            this.musicText.setTextColor(musicTextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        switch(flag) {
 
            case 1: {
                // Each case reads the presenter and fields at click time, so a click sends the
                // latest values, and with no presenter the click does nothing. Here the current
                // cover URL, null included, goes to changeCover().
                EditContract.EditPresenter presenter = this.presenter;
                String coverUrlString = coverUrl;

                if ((presenter) != null) {
                    ((presenter)).changeCover(coverUrlString);
                }
                break;
            }
 
            case 2: {
                EditContract.EditPresenter presenter = this.presenter;

                if ((presenter) != null) {
                    ((presenter)).inputTitle();
                }
                break;
            }
 
            case 3: {
                // chooseMusic() is passed the current record path.
                String recordPathString = recordPath;
                EditContract.EditPresenter presenter = this.presenter;

                if ((presenter) != null) {
                    ((presenter)).chooseMusic(recordPathString);
                }
                break;
            }
 
            case 4: {
                String recordPathString = recordPath;
                EditContract.EditPresenter presenter = this.presenter;
                // startRecord() gets the first label first and the record path second.
                String firstLabelString = firstLabel;

                if ((presenter) != null) {
                    ((presenter)).startRecord(firstLabelString, recordPathString);
                }
                break;
            }
 
            case 5: {
                EditContract.EditPresenter presenter = this.presenter;

                if ((presenter) != null) {
                    ((presenter)).addImageAtHead();
                }
                break;
            }
 
            case 6: {
                EditContract.EditPresenter presenter = this.presenter;
                // togglePlay() is passed the current first label.
                String firstLabelString = firstLabel;

                if ((presenter) != null) {
                    ((presenter)).togglePlay(firstLabelString);
                }
                break;
            }
 
            case 7: {
                // confirmDeleteAudio() is passed the current record path.
                String recordPathString = recordPath;
                EditContract.EditPresenter presenter = this.presenter;

                if ((presenter) != null) {
                    ((presenter)).confirmDeleteAudio(recordPathString);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentEdaSubmitBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string exactly; any other tag, null included,
        // throws before a binding is built.
        if (!"layout/fragment_eda_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEdaSubmitBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
