/*
 * Binds a form screen's views to a presenter and to string, list and integer values. The nine
 * setters other than the two list setters store a value, OR a bit into dirtyFlags under the object
 * lock, notify the property id and request a rebind. executeBindings then takes and clears the
 * flags, and pushes only the affected values into the views. It derives visibilities from whether
 * strings are empty, and asks the presenter for cover visibility and for the elapsed-time text.
 * Clicks on six views arrive with source ids 1 to 6 and reach the presenter, if one is set,
 * through _internalCallbackOnClick. The seek bar and the title edit text feed user changes back
 * through setProgress and setTitle.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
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
import com.jalvevel.med.information.AudioRecordContract;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class FragmentCreateMedicineInfoByTxtBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the three views that only need a reference to their slots 17, 18 and 19 in
     * the bindings array; filled in the static block below.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView editContentCard;
    @NonNull
    public final TextView audioDurationTv;
    @NonNull
    public final LinearLayout audioLayout;
    @NonNull
    public final CardView audioCard;
    @NonNull
    public final FrameLayout coverLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView elapsedTimeTextView;
    @NonNull
    public final TextView thirdLabelTextView;
    @NonNull
    public final TextView secondLabelTextView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final EditText titleEditText;
    @NonNull
    public final TextView firstLabelTextView;
    @NonNull
    public final CardView deleteAudioCard;
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final Button recordButton;
    /**
     * Drives both the ImageLoader call and, through the presenter, the cover and add-cover-hint
     * visibilities.
     */
    @Nullable
    private String imageUrl;
    /**
     * While null, every click is ignored and elapsedTimeTextView gets null text on the next pass
     * that touches it.
     */
    @Nullable
    private AudioRecordContract.Presenter presenter;
    @Nullable
    private String thirdLabel;
    @Nullable
    private String title;
    @NonNull
    private final TextView addLabelTextView;
    @NonNull
    private final CardView topCard;
    @NonNull
    private final ImageView editImage;
    @NonNull
    private final TextView addCoverTextView;
    /**
     * Stored only: setting it marks no dirty bit, notifies nothing and never reaches a view in
     * this class.
     */
    @Nullable
    private List<MedicineInfoLabelBean> medicineInfoLabels;
    @Nullable
    private String audioPath;
    @Nullable
    private String firstLabel;
    @Nullable
    private Integer progress;
    /**
     * Stored only, like medicineInfoLabels: no dirty bit and no rebind.
     */
    @Nullable
    private List<CourseLabelResDto> courseLabels;
    /**
     * Two-way binding for the seek bar: a user drag writes the new position back through
     * setProgress, which marks bit 512 and rebinds, so the seek bar and elapsedTimeTextView
     * get the value again on the next pass.
     */
    private InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progressNumber = FragmentCreateMedicineInfoByTxtBinding.this.progressSeekBar.getProgress();
            Integer progressValue = FragmentCreateMedicineInfoByTxtBinding.this.progress;
            if (FragmentCreateMedicineInfoByTxtBinding.this != null) {
                FragmentCreateMedicineInfoByTxtBinding.this.setProgress(progressNumber);
            }
        }
    };
    /**
     * Two-way binding for the edit text: each text change is written back through setTitle,
     * which marks bit 32 and pushes the same text into titleEditText on the next pass.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleEditValue = TextViewBindingAdapter.getTextString(FragmentCreateMedicineInfoByTxtBinding.this.titleEditText);
            String titleValue = FragmentCreateMedicineInfoByTxtBinding.this.title;
            if (FragmentCreateMedicineInfoByTxtBinding.this != null) {
                FragmentCreateMedicineInfoByTxtBinding.this.setTitle(titleEditValue);
            }
        }
    };
    private final View.OnClickListener coverClickListener;
    private final View.OnClickListener recordClickListener;
    private final View.OnClickListener audioClickListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener labelClickListener;
    @Nullable
    private String secondLabel;
    @Nullable
    private String content;
    /**
     * Bitmask of pending changes. It is read and cleared together under the object lock, so a
     * setter that runs during executeBindings sets its bit again for the following pass instead of
     * being lost.
     */
    private long dirtyFlags;
    private final View.OnClickListener editClickListener;

    public FragmentCreateMedicineInfoByTxtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll at the end of the constructor replaces the mask with
        // 2048.
        this.dirtyFlags = -1L;
        // Walks the root and fills a 20-slot array: tagged views land at their tag index, the
        // views named in sViewsWithIds at 17 to 19.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.editContentCard = (CardView) bindings[9];
        // Views found through their tag have that tag cleared; the three found by id (dividerView,
        // playImage, audioDurationTv) keep theirs.
        this.editContentCard.setTag(null);
        this.audioDurationTv = (TextView) bindings[19];
        this.audioLayout = (LinearLayout) bindings[12];
        this.audioLayout.setTag(null);
        this.audioCard = (CardView) bindings[11];
        this.audioCard.setTag(null);
        this.coverLayout = (FrameLayout) bindings[1];
        this.coverLayout.setTag(null);
        this.dividerView = (View) bindings[17];
        this.elapsedTimeTextView = (TextView) bindings[13];
        this.elapsedTimeTextView.setTag(null);
        this.thirdLabelTextView = (TextView) bindings[7];
        this.thirdLabelTextView.setTag(null);
        this.secondLabelTextView = (TextView) bindings[6];
        this.secondLabelTextView.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.titleEditText = (EditText) bindings[8];
        this.titleEditText.setTag(null);
        this.firstLabelTextView = (TextView) bindings[5];
        this.firstLabelTextView.setTag(null);
        this.deleteAudioCard = (CardView) bindings[15];
        this.deleteAudioCard.setTag(null);
        this.progressSeekBar = (SeekBar) bindings[14];
        this.progressSeekBar.setTag(null);
        this.playImage = (ImageView) bindings[18];
        this.recordButton = (Button) bindings[16];
        this.recordButton.setTag(null);
        this.addLabelTextView = (TextView) bindings[4];
        this.addLabelTextView.setTag(null);
        this.topCard = (CardView) bindings[0];
        this.topCard.setTag(null);
        this.editImage = (ImageView) bindings[10];
        this.editImage.setTag(null);
        this.addCoverTextView = (TextView) bindings[3];
        this.addCoverTextView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on; the ids
        // here must match the cases there (1 cover, 2 label, 3 edit, 4 audio, 5 delete, 6 record).
        this.coverClickListener = new OnClickListener(this, 1);
        this.recordClickListener = new OnClickListener(this, 6);
        this.audioClickListener = new OnClickListener(this, 4);
        this.deleteClickListener = new OnClickListener(this, 5);
        this.labelClickListener = new OnClickListener(this, 2);
        this.editClickListener = new OnClickListener(this, 3);
        // Sets the full-rebind bit so the first pass binds every view and attaches all listeners.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        FragmentCreateMedicineInfoByTxtBinding.sViewsWithIds.put(R.id.create_medicine_info_divider_view, 17);
        FragmentCreateMedicineInfoByTxtBinding.sViewsWithIds.put(R.id.yz_create_medicine_info_play_iv, 18);
        FragmentCreateMedicineInfoByTxtBinding.sViewsWithIds.put(R.id.create_medicine_info_audio_duration_tv, 19);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 2048, so this one bit forces every
            // view to be bound again.
            this.dirtyFlags = 2048;
        }
        // Schedules executeBindings rather than running it here, so several setters in a row are
        // folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any setter runs until the scheduled pass has cleared the flags.
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Bit 1 recomputes both audio card visibilities. Clicks with ids 4, 5 and 6 read the field
     * directly, so they see a new path even before the rebind runs.
     */
    public void setAudioPath(@Nullable String audioPath) {
        this.audioPath = audioPath;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 5 is also the id that setVariable maps to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public String getAudioPath() {
        return this.audioPath;
    }

    /**
     * Bit 2 recomputes the elapsed-time text and the cover and hint visibilities; clicks read the
     * field directly.
     */
    public void setPresenter(@Nullable AudioRecordContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * No dirty bit and no notification: views are not updated by this setter.
     */
    public void setMedicineInfoLabels(@Nullable List<MedicineInfoLabelBean> medicineInfoLabels) {
        this.medicineInfoLabels = medicineInfoLabels;
    }

    @Nullable
    public List<MedicineInfoLabelBean> getMedicineInfoLabels() {
        return this.medicineInfoLabels;
    }

    /**
     * Bit 8 swaps the editImage drawable. Clicks with ids 3 and 6 pass the field as it stands at
     * click time.
     */
    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public String getContent() {
        return this.content;
    }

    public void setSecondLabel(@Nullable String secondLabel) {
        this.secondLabel = secondLabel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Called by outside code and by titleWatcher on every user edit. In the second case, the next
     * pass writes the same text back into titleEditText.
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public void setThirdLabel(@Nullable String thirdLabel) {
        this.thirdLabel = thirdLabel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setFirstLabel(@Nullable String firstLabel) {
        this.firstLabel = firstLabel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setCourseLabels(@Nullable List<CourseLabelResDto> courseLabels) {
        this.courseLabels = courseLabels;
    }

    @Nullable
    public List<CourseLabelResDto> getCourseLabels() {
        return this.courseLabels;
    }

    /**
     * A null value is allowed. It is unboxed to 0 in executeBindings, so the seek bar moves to 0
     * and, with a presenter, 0 is formatted.
     */
    public void setProgress(@Nullable Integer progress) {
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * Bit 1024 reloads the cover image and, when a presenter is set, recomputes the cover and hint
     * visibilities.
     */
    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public String getImageUrl() {
        return this.imageUrl;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setAudioPath((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((AudioRecordContract.Presenter) variable);
        }
        else if (14 == variableId) {
            setContent((String) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Dirty bits: 1 audioPath, 2 presenter, 8 content, 16 secondLabel, 32 title,
    // 64 thirdLabel, 128 firstLabel, 512 progress, 1024 imageUrl, 2048 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied once so that a single pass uses one consistent set of values, even if
        // a setter runs meanwhile.
        String audioPathLocal = this.audioPath;
        AudioRecordContract.Presenter presenterLocal = this.presenter;
        int progressValue = 0;
        String contentLocal = this.content;
        int thirdLabelVisibility = 0;
        String secondLabelLocal = this.secondLabel;
        String titleLocal = this.title;
        String thirdLabelLocal = this.thirdLabel;
        int firstLabelVisibility = 0;
        String firstLabelLocal = this.firstLabel;
        Integer progressLocal = this.progress;
        String strProgress = null;
        String imageUrlLocal = this.imageUrl;
        int audioCardVisibility;
        // 2049 is 2048 plus 1 (audioPath). An empty or null path hides both audio cards.
        if ((dirtyFlagsLocal & 2049) != 0) {
            boolean audioPathEmpty = TextUtils.isEmpty(audioPathLocal);
            if ((dirtyFlagsLocal & 2049) != 0) {
                if (audioPathEmpty) {
                    dirtyFlagsLocal |= 8192;
                } else {
                    dirtyFlagsLocal |= 4096;
                }
            }
            // For example, audioPath "" or null gives View.GONE; "a.3gp" gives View.VISIBLE. Both
            // cards receive this value at the end of the pass.
            audioCardVisibility = audioPathEmpty ? View.GONE : View.VISIBLE;
        } else {
            audioCardVisibility = 0;
        }
        Drawable editIconDrawable;
        // 2056 is 2048 plus 8 (content). Empty content shows the add icon, any other content
        // shows the completed-edit icon.
        if ((dirtyFlagsLocal & 2056) != 0) {
            boolean contentEmpty = TextUtils.isEmpty(contentLocal);
            if ((dirtyFlagsLocal & 2056) != 0) {
                if (contentEmpty) {
                    dirtyFlagsLocal |= 131072;
                } else {
                    dirtyFlagsLocal |= 65536;
                }
            }
            // The drawable is resolved through editImage's context.
            editIconDrawable = contentEmpty ? getDrawableFromResource(this.editImage, R.drawable.add_txt)
                    : getDrawableFromResource(this.editImage, R.drawable.edit_txt_complete);
        } else {
            editIconDrawable = null;
        }
        int secondLabelVisibility;
        // 2064 is 2048 plus 16 (secondLabel). An empty second label hides secondLabelTextView.
        if ((dirtyFlagsLocal & 2064) != 0) {
            boolean secondLabelEmpty = TextUtils.isEmpty(secondLabelLocal);
            if ((dirtyFlagsLocal & 2064) != 0) {
                if (secondLabelEmpty) {
                    dirtyFlagsLocal |= 2097152;
                } else {
                    dirtyFlagsLocal |= 1048576;
                }
            }
            secondLabelVisibility = secondLabelEmpty ? View.GONE : View.VISIBLE;
        } else {
            secondLabelVisibility = 0;
        }
        // 2112 is 2048 plus 64 (thirdLabel). An empty third label hides thirdLabelTextView.
        if ((dirtyFlagsLocal & 2112) != 0) {
            boolean thirdLabelEmpty = TextUtils.isEmpty(thirdLabelLocal);
            if ((dirtyFlagsLocal & 2112) != 0) {
                if (thirdLabelEmpty) {
                    dirtyFlagsLocal |= 32768;
                } else {
                    dirtyFlagsLocal |= 16384;
                }
            }
            thirdLabelVisibility = thirdLabelEmpty ? View.GONE : View.VISIBLE;
        }
        // 2176 is 2048 plus 128 (firstLabel). An empty first label hides firstLabelTextView.
        if ((dirtyFlagsLocal & 2176) != 0) {
            boolean firstLabelEmpty = TextUtils.isEmpty(firstLabelLocal);
            if ((dirtyFlagsLocal & 2176) != 0) {
                if (firstLabelEmpty) {
                    dirtyFlagsLocal |= 524288;
                } else {
                    dirtyFlagsLocal |= 262144;
                }
            }
            firstLabelVisibility = firstLabelEmpty ? View.GONE : View.VISIBLE;
        }
        // 2562 is 2048 plus 512 (progress) plus 2 (presenter). A null progress unboxes to 0. With
        // no presenter, strProgress stays null and elapsedTimeTextView is set to null text.
        if ((dirtyFlagsLocal & 2562) != 0) {
            // For example, progress 90 puts the seek bar at 90 and, with a presenter, sets
            // elapsedTimeTextView to formatDuration(90).
            progressValue = DynamicUtil.safeUnbox(progressLocal);
            if (presenterLocal != null) {
                strProgress = presenterLocal.formatDuration(progressValue);
            }
        }
        int emptyHintVisibility;
        int coverVisibility;
        // 3074 is 2048 plus 1024 (imageUrl) plus 2 (presenter). Without a presenter both values
        // fall back to 0, which is View.VISIBLE, so the cover image and the add-cover hint both
        // show.
        if ((dirtyFlagsLocal & 3074) != 0 && presenterLocal != null) {
            coverVisibility = presenterLocal.getCoverVisibility(imageUrlLocal);
            emptyHintVisibility = presenterLocal.getAddCoverHintVisibility(imageUrlLocal);
        } else {
            emptyHintVisibility = 0;
            coverVisibility = 0;
        }
        if ((dirtyFlagsLocal & 2176) != 0) {
            TextViewBindingAdapter.setText(this.firstLabelTextView, firstLabelLocal);
            this.firstLabelTextView.setVisibility(firstLabelVisibility);
        }
        if ((dirtyFlagsLocal & 2112) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabelTextView, thirdLabelLocal);
            this.thirdLabelTextView.setVisibility(thirdLabelVisibility);
        }
        if ((dirtyFlagsLocal & 2064) != 0) {
            TextViewBindingAdapter.setText(this.secondLabelTextView, secondLabelLocal);
            this.secondLabelTextView.setVisibility(secondLabelVisibility);
        }
        // Listener objects are final fields, so attaching them once on a full rebind is enough;
        // later passes leave them in place.
        if ((dirtyFlagsLocal & 2048) != 0) {
            this.editContentCard.setOnClickListener(this.editClickListener);
            // Only the inverse listener is installed, which keeps the progress field in step with
            // user drags.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressSeekBar,
                    (SeekBarBindingAdapter.OnStartTrackingTouch) null, (SeekBarBindingAdapter.OnStopTrackingTouch) null,
                    (SeekBarBindingAdapter.OnProgressChanged) null, this.progressListener);
            this.coverLayout.setOnClickListener(this.coverClickListener);
            TextViewBindingAdapter.setTextWatcher(this.titleEditText,
                    (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, this.titleWatcher);
            this.audioLayout.setOnClickListener(this.audioClickListener);
            this.addLabelTextView.setOnClickListener(this.labelClickListener);
            this.deleteAudioCard.setOnClickListener(this.deleteClickListener);
            this.recordButton.setOnClickListener(this.recordClickListener);
        }
        // 2560 drops the presenter bit: the seek bar position depends only on progress, while the
        // text at elapsedTimeTextView also needs the presenter to format it.
        if ((dirtyFlagsLocal & 2560) != 0) {
            SeekBarBindingAdapter.setProgress(this.progressSeekBar, progressValue);
        }
        if ((dirtyFlagsLocal & 3074) != 0) {
            this.coverImage.setVisibility(coverVisibility);
            this.addCoverTextView.setVisibility(emptyHintVisibility);
        }
        // 3072 is 2048 plus 1024: the image is reloaded only for a new URL or a full rebind, not
        // when the presenter alone changes.
        if ((dirtyFlagsLocal & 3072) != 0) {
            ImageLoader.loadImage(this.coverImage, imageUrlLocal);
        }
        if ((dirtyFlagsLocal & 2562) != 0) {
            TextViewBindingAdapter.setText(this.elapsedTimeTextView, strProgress);
        }
        // 2080 is 2048 plus 32 (title).
        if ((dirtyFlagsLocal & 2080) != 0) {
            TextViewBindingAdapter.setText(this.titleEditText, titleLocal);
        }
        if ((dirtyFlagsLocal & 2056) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.editImage, editIconDrawable);
        }
        if ((dirtyFlagsLocal & 2049) != 0) {
            // The delete-audio card and the audio card always share one visibility, derived from
            // audioPath.
            this.deleteAudioCard.setVisibility(audioCardVisibility);
            this.audioCard.setVisibility(audioCardVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View handlerId) {
        switch (sourceId) {
            // Source id 1 comes from coverLayout.
            case 1: {
                AudioRecordContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.onCoverClick();
                }
                break;
            }
            // Source id 2 comes from addLabelTextView.
            case 2: {
                AudioRecordContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.onLabelClick();
                }
                break;
            }
            // Source id 3 comes from editContentCard.
            case 3: {
                String contentLocal = this.content;
                AudioRecordContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.onEditClick(contentLocal);
                }
                break;
            }
            // Source id 4 comes from audioLayout.
            case 4: {
                String audioPathLocal = this.audioPath;
                AudioRecordContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.togglePlayback(audioPathLocal);
                }
                break;
            }
            // Source id 5 comes from deleteAudioCard.
            case 5: {
                String audioPathLocal = this.audioPath;
                AudioRecordContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.confirmDelete(audioPathLocal);
                }
                break;
            }
            // Source id 6 comes from recordButton.
            case 6: {
                // Both content and audioPath go to the presenter, either of which may be null.
                String contentLocal = this.content;
                String audioPathLocal = this.audioPath;
                AudioRecordContract.Presenter presenterLocal = this.presenter;
                boolean hasPresenter = presenterLocal != null;
                if (hasPresenter) {
                    presenterLocal.onRecordClick(contentLocal, audioPathLocal);
                }
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    public static FragmentCreateMedicineInfoByTxtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_create_medicine_info_by_txt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreateMedicineInfoByTxtBinding(bindingComponent, view);
    }
}
