/*
 * Binds the create-medicine-info form layout to a set of nullable values and an
 * AudioPublishContract.Presenter, and turns taps on its cover, label, audio row, delete and record
 * views into presenter calls. Each setter stores its value, sets one bit in dirtyFlags and asks
 * for a rebind; executeBindings later takes and clears those bits and updates only the views whose
 * bits are set. The title field, link field and seek bar feed back through InverseBindingListener
 * objects that call the same setters, so typed text and dragged progress flow back into the stored
 * values. Listeners are attached only on a full pass (bit 0x800), which the constructor starts
 * through invalidateAll.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.AudioPublishContract;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that each of the five click listeners built in the
 * constructor calls back into _internalCallbackOnClick with its own source number.
 */
public class FragmentCreateMedicineInfoBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // These four ids are matched to slots 17 to 20 of the array that mapBindings fills; the
        // constructor reads those slots but, unlike the other views, does not clear their tags.
        viewIndexes.put(R.id.create_medicine_info_divider_view, 17);
        viewIndexes.put(R.id.yz_create_medicine_info_play_iv, 18);
        viewIndexes.put(R.id.create_medicine_info_audio_duration_tv, 19);
        viewIndexes.put(R.id.record_hint_tv, 20);
    }

    @NonNull
    public final TextView firstLabelText;
    @Nullable
    private AudioPublishContract.Presenter presenter;
    /**
     * Two-way sync for the seek bar: a drag reads the bar's progress and calls setProgress, which
     * sets bit 0x200. The rebind that follows writes the same value back into progressBar and
     * recomputes elapsedTimeText.
     */
    private InverseBindingListener seekBarListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //progress
            int progressVal = FragmentCreateMedicineInfoBinding.this.progressBar.getProgress();
            FragmentCreateMedicineInfoBinding.this.setProgress(progressVal);

        }
    };
    @NonNull
    public final TextView thirdLabelText;
    @NonNull
    public final TextView secondLabelText;
    @NonNull
    public final TextView audioDurationText;
    @Nullable
    private List<MedicineInfoLabelBean> medicineInfoLabels;
    @Nullable
    private String link;
    @NonNull
    public final SeekBar progressBar;
    /**
     * Keeps link in step with what is typed, so onRecordClick gets the current text. The
     * rebind sends the text back into linkEdit, and TextViewBindingAdapter.setText skips unchanged
     * text, so this does not loop.
     */
    private InverseBindingListener linkWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            //link
            String linkVal = TextViewBindingAdapter.getTextString(FragmentCreateMedicineInfoBinding.this.linkEdit);
            FragmentCreateMedicineInfoBinding.this.setLink(linkVal);

        }
    };
    @NonNull
    public final EditText linkEdit;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout coverLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView elapsedTimeText;
    @Nullable
    private String secondLabel;
    @Nullable
    private String title;
    /**
     * Same two-way sync for title with titleEdit. It sets the 0x20 bit.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            //title
            String titleVal = TextViewBindingAdapter.getTextString(FragmentCreateMedicineInfoBinding.this.titleEdit);
            FragmentCreateMedicineInfoBinding.this.setTitle(titleVal);

        }
    };
    @Nullable
    private String thirdLabel;
    @NonNull
    public final EditText titleEdit;
    @Nullable
    private String firstLabel;
    @NonNull
    public final LinearLayout audioLayout;
    @NonNull
    private final CardView rootCard;
    @Nullable
    private List<CourseLabelResDto> courseLabels;
    @NonNull
    private final LinearLayout audioSection;
    @Nullable
    private String audioPath;
    @Nullable
    private Integer progress;
    @NonNull
    public final TextView addCoverText;
    @Nullable
    private String imageUrl;
    @NonNull
    public final TextView addLabelText;
    @NonNull
    public final TextView recordHintText;
    @NonNull
    public final CardView deleteAudioCard;
    @NonNull
    public final CardView audioCard;
    @Nullable
    private final View.OnClickListener labelClickListener;
    @NonNull
    public final ImageView playIcon;
    @Nullable
    private final android.view.View.OnClickListener coverClickListener;
    @Nullable
    private final android.view.View.OnClickListener recordClickListener;
    @NonNull
    public final Button recordButton;
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    @Nullable
    private final android.view.View.OnClickListener audioClickListener;
    /**
     * Bit map: 0x1 audioPath, 0x2 presenter, 0x8 link, 0x10 secondLabel, 0x20 title, 0x40
     * thirdLabel, 0x80 firstLabel, 0x200 progress, 0x400 imageUrl, 0x800 full pass. It starts as
     * -1 (all bits set) until the constructor's invalidateAll narrows it to 0x800.
     */
    private long dirtyFlags = -1;

    /**
     * Pulls the 21 views out of root by slot index, clears their tags and builds the click
     * listeners. The constructor ends with invalidateAll, so the first binding pass is a full one.
     */
    public FragmentCreateMedicineInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root CardView; the other slots are fixed positions that the casts below
        // depend on, so reordering the layout means changing these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, viewIndexes);
        this.firstLabelText = (TextView) bindings[5];
        this.firstLabelText.setTag(null);
        this.thirdLabelText = (TextView) bindings[7];
        this.thirdLabelText.setTag(null);
        this.secondLabelText = (TextView) bindings[6];
        this.secondLabelText.setTag(null);
        this.audioDurationText = (TextView) bindings[19];
        this.progressBar = (SeekBar) bindings[14];
        this.progressBar.setTag(null);
        this.linkEdit = (EditText) bindings[9];
        this.linkEdit.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.coverLayout = (FrameLayout) bindings[1];
        this.coverLayout.setTag(null);
        this.dividerView = (View) bindings[17];
        this.elapsedTimeText = (TextView) bindings[13];
        this.elapsedTimeText.setTag(null);
        this.titleEdit = (EditText) bindings[8];
        this.titleEdit.setTag(null);
        this.audioLayout = (LinearLayout) bindings[12];
        this.audioLayout.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.audioSection = (LinearLayout) bindings[10];
        this.audioSection.setTag(null);
        this.addCoverText = (TextView) bindings[3];
        this.addCoverText.setTag(null);
        this.addLabelText = (TextView) bindings[4];
        this.addLabelText.setTag(null);
        this.recordHintText = (TextView) bindings[20];
        this.deleteAudioCard = (CardView) bindings[15];
        this.deleteAudioCard.setTag(null);
        this.audioCard = (CardView) bindings[11];
        this.audioCard.setTag(null);
        this.playIcon = (ImageView) bindings[18];
        this.recordButton = (Button) bindings[16];
        this.recordButton.setTag(null);
        setRootTag(root);
        // listeners
        this.labelClickListener = new OnClickListener(this, 2);
        this.coverClickListener = new OnClickListener(this, 1);
        this.recordClickListener = new OnClickListener(this, 5);
        this.deleteClickListener = new OnClickListener(this, 4);
        this.audioClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit rather than OR-ing them in, because bit 0x800 appears in
            // every mask that executeBindings tests, so the next pass refreshes all views and
            // re-attaches all listeners.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 value held before the constructor
            // finishes.
            return dirtyFlags != 0;
        }
    }

    /**
     * Every tracked setter follows this order: store the field, set its bit under the lock, notify
     * observers of the variable id (5 here, the same id setVariable maps), then request a rebind.
     * The view changes wait for that later executeBindings pass.
     */
    public void setAudioPath(@Nullable String AudioPath) {
        this.audioPath = AudioPath;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public String getAudioPath() {
        return audioPath;
    }
    public void setPresenter(@Nullable AudioPublishContract.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Only stores the list: no dirty bit, no notification and no rebind follow, and setVariable
     * has no id that reaches it. courseLabels below behaves the same way.
     */
    public void setMedicineInfoLabels(@Nullable List<MedicineInfoLabelBean> MedicineInfoLabels) {
        this.medicineInfoLabels = MedicineInfoLabels;
    }
    @Nullable
    public List<MedicineInfoLabelBean> getMedicineInfoLabels() {
        return medicineInfoLabels;
    }
    public void setLink(@Nullable String Link) {
        this.link = Link;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public String getLink() {
        return link;
    }
    public void setSecondLabel(@Nullable String SecondLabel) {
        this.secondLabel = SecondLabel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return title;
    }
    public void setThirdLabel(@Nullable String ThirdLabel) {
        this.thirdLabel = ThirdLabel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setFirstLabel(@Nullable String FirstLabel) {
        this.firstLabel = FirstLabel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setCourseLabels(@Nullable List<CourseLabelResDto> CourseLabels) {
        this.courseLabels = CourseLabels;
    }
    @Nullable
    public List<CourseLabelResDto> getCourseLabels() {
        return courseLabels;
    }
    /**
     * Example: setProgress(30) sets 0x200. The next pass unboxes 30, asks the presenter to format
     * it for elapsedTimeText and moves progressBar to 30. A null value unboxes to 0.
     */
    public void setProgress(@Nullable Integer Progress) {
        this.progress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives both the cover visibility pair and the image load in executeBindings.
     */
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id to the matching setter and returns false for any id not listed
        // here. A value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setAudioPath((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((AudioPublishContract.Presenter) variable);
        }
        else if (14 == variableId) {
            setLink((String) variable);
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
        else if (39 == variableId) {
            setFirstLabel((String) variable);
        }
        else if (74 == variableId) {
            setProgress((Integer) variable);
        }
        else if (19 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The constructor passes 0 observable fields to super, so there is nothing to react to
        // here.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String audioPath = this.audioPath;
        AudioPublishContract.Presenter presenter = this.presenter;
        String link = this.link;
        int audioPathVisibility = 0;
        String secondLabel = this.secondLabel;
        String title = this.title;
        String thirdLabel = this.thirdLabel;
        int secondLabelVisibility = 0;
        int thirdLabelVisibility = 0;
        int firstLabelVisibility = 0;
        String firstLabel = this.firstLabel;
        java.lang.Integer progress = this.progress;
        String durationText = null;
        int progressUnbox = 0;
        int emptyHintVisibility = 0;
        int coverVisibility = 0;
        String imageUrl = this.imageUrl;


        // Fires on an audioPath change or on a full pass. A null or empty path gives GONE, and any
        // other path gives VISIBLE.
        if ((dirtyFlags & 0x801L) != 0) {
            if ((dirtyFlags & 0x801L) != 0) {
                dirtyFlags |= TextUtils.isEmpty(audioPath) ? (0x2000L) : (0x1000L);
            }
            audioPathVisibility = TextUtils.isEmpty(audioPath) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // secondLabel drives both the text and the visibility of secondLabelText.
        if ((dirtyFlags & 0x810L) != 0) {
            if ((dirtyFlags & 0x810L) != 0) {
                dirtyFlags |= TextUtils.isEmpty(secondLabel) ? (0x80000L) : (0x40000L);
            }
            secondLabelVisibility = TextUtils.isEmpty(secondLabel) ? View.GONE : View.VISIBLE;
        }
        // thirdLabel (0x40) and firstLabel (0x80) follow the same rule as secondLabel: empty or
        // null hides the view with GONE.
        if ((dirtyFlags & 0x840L) != 0) {
            if ((dirtyFlags & 0x840L) != 0) {
                dirtyFlags |= TextUtils.isEmpty(thirdLabel) ? (0x8000L) : (0x4000L);
            }
            thirdLabelVisibility = TextUtils.isEmpty(thirdLabel) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x880L) != 0) {
            if ((dirtyFlags & 0x880L) != 0) {
                dirtyFlags |= TextUtils.isEmpty(firstLabel) ? (0x20000L) : (0x10000L);
            }
            firstLabelVisibility = TextUtils.isEmpty(firstLabel) ? View.GONE : View.VISIBLE;
        }
        // 0xa02 means a progress, presenter or full-pass change. If presenter is null,
        // durationText stays null and elapsedTimeText is cleared.
        if ((dirtyFlags & 0xa02L) != 0) {
            progressUnbox = DynamicUtil.safeUnbox(progress);
            if (presenter != null) {
                durationText = presenter.formatDuration(progressUnbox);
            }
        }
        // With a null presenter both values stay 0, which is View.VISIBLE, so the cover image and
        // the add-cover hint are both shown.
        if ((dirtyFlags & 0xc02L) != 0) {
            if (presenter != null) {
                coverVisibility = presenter.getCoverVisibility(imageUrl);
                emptyHintVisibility = presenter.getAddCoverHintVisibility(imageUrl);
            }
        }
        if ((dirtyFlags & 0x880L) != 0) {

            TextViewBindingAdapter.setText(this.firstLabelText, firstLabel);
            this.firstLabelText.setVisibility(firstLabelVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            TextViewBindingAdapter.setText(this.thirdLabelText, thirdLabel);
            this.thirdLabelText.setVisibility(thirdLabelVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            TextViewBindingAdapter.setText(this.secondLabelText, secondLabel);
            this.secondLabelText.setVisibility(secondLabelVisibility);
        }
        // Unlike elapsedTimeText, the bar position ignores the presenter bit; only a progress
        // change or a full pass moves it.
        if ((dirtyFlags & 0xa00L) != 0) {

            SeekBarBindingAdapter.setProgress(this.progressBar, progressUnbox);
        }
        // Listeners and text watchers are attached only on a full pass, so setters alone never
        // attach them again.
        if ((dirtyFlags & 0x800L) != 0) {

            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressBar, (SeekBarBindingAdapter.OnStartTrackingTouch) null, (SeekBarBindingAdapter.OnStopTrackingTouch) null, (SeekBarBindingAdapter.OnProgressChanged) null, seekBarListener);
            TextViewBindingAdapter.setTextWatcher(this.linkEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, linkWatcher);
            this.coverLayout.setOnClickListener(coverClickListener);
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, titleWatcher);
            this.audioLayout.setOnClickListener(audioClickListener);
            this.addLabelText.setOnClickListener(labelClickListener);
            this.deleteAudioCard.setOnClickListener(deleteClickListener);
            this.recordButton.setOnClickListener(recordClickListener);
        }
        // Writes link back into linkEdit; on a typing change this is the echo of linkWatcher's own
        // setLink call.
        if ((dirtyFlags & 0x808L) != 0) {

            TextViewBindingAdapter.setText(this.linkEdit, link);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.coverImage.setVisibility(coverVisibility);
            this.addCoverText.setVisibility(emptyHintVisibility);
        }
        // The image reloads only when imageUrl changes or on a full pass, not when the presenter
        // alone changes.
        if ((dirtyFlags & 0xc00L) != 0) {

            ImageLoader.loadImage(this.coverImage, imageUrl);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            TextViewBindingAdapter.setText(this.elapsedTimeText, durationText);
        }
        // Echo of titleWatcher's setTitle call, or an outside setTitle pushed into the field.
        if ((dirtyFlags & 0x820L) != 0) {

            TextViewBindingAdapter.setText(this.titleEdit, title);
        }
        // An empty or null audioPath hides the audio section and both cards with GONE. A
        // non-empty path shows them.
        if ((dirtyFlags & 0x801L) != 0) {

            this.audioSection.setVisibility(audioPathVisibility);
            this.deleteAudioCard.setVisibility(audioPathVisibility);
            this.audioCard.setVisibility(audioPathVisibility);
        }
    }

    /**
     * sourceId is the number given to each OnClickListener in the constructor: 1 cover, 2 label,
     * 3 audio row (play or pause), 4 delete audio, 5 record.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter
        AudioPublishContract.Presenter presenter = this.presenter;
        // audioPath
        String audioPath = this.audioPath;
        boolean hasPresenter = false;
        // link
        String link = this.link;



        // Each case does nothing when presenter is null at click time. Cases 3 to 5 pass audioPath
        // as last set, which may be null or empty.
        switch (sourceId) {
            case 1: {
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {



                    presenter.onCoverClick();
                }
                break;
            }
            case 2: {


                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {



                    presenter.onLabelClick();
                }
                break;
            }
            case 3: {

                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {



                    // The audio row is visible only while audioPath is non-empty, but the value is
                    // still read from the field at click time.
                    presenter.togglePlayback(audioPath);
                }
                break;
            }
            case 4: {

                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {



                    presenter.confirmDelete(audioPath);
                }
                break;
            }
            case 5: {


                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {





                    // Sends the current link field, which linkWatcher keeps in step with
                    // linkEdit.
                    presenter.onRecordClick(link, audioPath);
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentCreateMedicineInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other tag, including null, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_create_medicine_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreateMedicineInfoBinding(bindingComponent, view);
    }
}
