/*
 * Binds the views of the course-creation layout to a set of nullable values and to a presenter,
 * and turns clicks and name edits into presenter calls or value updates. Each bound setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, then refreshes only the views whose bit, or the
 * full-bind bit 0x4000 set by invalidateAll, is present. Clicks arrive through six listener
 * objects, each built with a source id, and _internalCallbackOnClick routes that id to a presenter
 * method read at click time. Text typed into the name field flows back through textAttrChanged
 * into setNameText.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.live.LiveCreateContract;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class CreateCourseBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that are looked up by id rather than by binding tag to their
     * slots (12 to 15) in the constructor's bindings array; the static block fills it.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView liveHintView;
    @NonNull
    public final TextView encryptHintView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout encryptLayout;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView chooseTypeView;
    @NonNull
    public final TextView classifyView;
    @NonNull
    public final CheckBox encryptCheckBox;
    @NonNull
    public final ImageView typeArrowView;
    @NonNull
    public final ImageView coverPreviewView;
    @NonNull
    public final View dividerView;
    @NonNull
    private final CardView rootCardView;
    @NonNull
    private final TextView typeTextView;
    @NonNull
    private final TextView nextView;
    @NonNull
    private final EditText nameEdit;
    @NonNull
    private final RelativeLayout createLayout;
    @Nullable
    private final android.view.View.OnClickListener onCoverClick;
    @Nullable
    private final android.view.View.OnClickListener onBackClick;
    @Nullable
    private final android.view.View.OnClickListener onSubmitClick;
    @Nullable
    private final android.view.View.OnClickListener onClassifyClick;
    @Nullable
    private final android.view.View.OnClickListener onChooseTypeClick;
    @Nullable
    private final android.view.View.OnClickListener onNextClick;
    /**
     * Holds one bit per bound value: 0x1 actions, 0x2 minValue, 0x4 maxValue, 0x20 imageUrl, 0x40
     * titleText, 0x80 nameText, 0x200 encryptText, 0x400 liveHint, 0x1000 typeText and 0x2000
     * coverUrl. The bit 0x4000 means rebind everything. It starts at -1 until the constructor's
     * invalidateAll replaces it, and every read or write holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private LiveCreateContract.LiveCreatePresenter actions;
    @Nullable
    private Integer minValue;
    @Nullable
    private Integer maxValue;
    /**
     * labelItems, coverPath, subtitleText and chosenLabels have plain setters that set no dirty
     * bit, so changing them refreshes no view.
     */
    @Nullable
    private List<CourseLabelResDto> labelItems;
    @Nullable
    private String coverPath;
    @Nullable
    private String imageUrl;
    @Nullable
    private String titleText;
    @Nullable
    private String nameText;
    @Nullable
    private String subtitleText;
    @Nullable
    private String encryptText;
    @Nullable
    private String liveHint;
    @Nullable
    private List<CourseLabelResDto> chosenLabels;
    @Nullable
    private String typeText;
    @Nullable
    private String coverUrl;

    /**
     * mapBindings walks the view tree into 16 slots: tagged views by their tag index, the rest
     * through sViewsWithIds. Each tagged view then has its tag cleared once it has been located.
     * Views in slots 12 to 15 were found by id, so their tags are left as they are.
     */
    public CreateCourseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.liveHintView = (TextView) bindings[3];
        this.liveHintView.setTag(null);
        this.encryptHintView = (TextView) bindings[5];
        this.encryptHintView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.encryptLayout = (RelativeLayout) bindings[13];
        this.coverView = (ImageView) bindings[6];
        this.coverView.setTag(null);
        this.chooseTypeView = (TextView) bindings[11];
        this.chooseTypeView.setTag(null);
        this.classifyView = (TextView) bindings[8];
        this.classifyView.setTag(null);
        this.encryptCheckBox = (CheckBox) bindings[14];
        this.typeArrowView = (ImageView) bindings[15];
        this.coverPreviewView = (ImageView) bindings[1];
        this.coverPreviewView.setTag(null);
        this.dividerView = (View) bindings[12];
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.typeTextView = (TextView) bindings[10];
        this.typeTextView.setTag(null);
        this.nextView = (TextView) bindings[2];
        this.nextView.setTag(null);
        this.nameEdit = (EditText) bindings[7];
        this.nameEdit.setTag(null);
        this.createLayout = (RelativeLayout) bindings[9];
        this.createLayout.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on.
        // executeBindings pairs the ids with views: 1 coverPreviewView to openBackgroundPage, 2
        // nextView to openLabelPage, 3 coverView to openCoverPicker, 4 classifyView to
        // showStartTimePicker, 5 createLayout to openTypePage, 6 chooseTypeView to
        // openDetailSettings.
        this.onCoverClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onBackClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.onSubmitClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.onClassifyClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onChooseTypeClick = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.onNextClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks a full bind so the first executeBindings pass sets every text, visibility, image,
        // listener and watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes
            // 0x4000, so any single bits already pending add nothing.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while a setter or invalidateAll has marked work that executeBindings
            // has not yet taken.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setActions((LiveCreateContract.LiveCreatePresenter) variable);
        }
        else if (73 == variableId) {
            setMinValue((Integer) variable);
        }
        else if (84 == variableId) {
            setMaxValue((Integer) variable);
        }
        else if (43 == variableId) {
            setImageUrl((String) variable);
        }
        else if (40 == variableId) {
            setTitleText((String) variable);
        }
        else if (95 == variableId) {
            setNameText((String) variable);
        }
        else if (41 == variableId) {
            setEncryptText((String) variable);
        }
        else if (39 == variableId) {
            setLiveHint((String) variable);
        }
        else if (51 == variableId) {
            setTypeText((String) variable);
        }
        else if (19 == variableId) {
            setCoverUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No bound value is an observable object, so a field change never calls for a rebind.
        return false;
    }

    /**
     * The presenter is read again on every click rather than during binding. A new presenter
     * therefore takes effect on the next click, even though no view depends on bit 0x1.
     */
    public void setActions(@Nullable LiveCreateContract.LiveCreatePresenter Actions) {
        this.actions = Actions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * minValue and maxValue feed only click id 5, which reads both at the moment of the click.
     */
    public void setMinValue(@Nullable Integer minValue) {
        this.minValue = minValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Nullable
    public Integer getMinValue() {
        return minValue;
    }

    public void setMaxValue(@Nullable Integer maxValue) {
        this.maxValue = maxValue;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Nullable
    public Integer getMaxValue() {
        return maxValue;
    }

    /**
     * Stores the list only: no dirty bit is set and no rebind is requested.
     */
    public void setLabelItems(@Nullable List<CourseLabelResDto> labelItems) {
        this.labelItems = labelItems;
    }

    @Nullable
    public List<CourseLabelResDto> getLabelItems() {
        return labelItems;
    }

    public void setCoverPath(@Nullable String coverPath) {
        this.coverPath = coverPath;
    }

    @Nullable
    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Bit 0x20 makes the next pass reload the image shown in coverView.
     */
    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Bit 0x40 makes the next pass set the text of titleView and also its visibility.
     */
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Also called by textAttrChanged whenever the user edits nameEdit, which keeps nameText in
     * step with the field.
     */
    public void setNameText(@Nullable String nameText) {
        this.nameText = nameText;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Nullable
    public String getNameText() {
        return nameText;
    }

    /**
     * Stores the value only; unlike the bound setters it sets no bit and requests no rebind.
     */
    public void setSubtitleText(@Nullable String subtitleText) {
        this.subtitleText = subtitleText;
    }

    @Nullable
    public String getSubtitleText() {
        return subtitleText;
    }

    /**
     * Bit 0x200 refreshes both the text and the visibility of encryptHintView.
     */
    public void setEncryptText(@Nullable String encryptText) {
        this.encryptText = encryptText;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Bit 0x400 refreshes both the text and the visibility of liveHintView.
     */
    public void setLiveHint(@Nullable String liveHint) {
        this.liveHint = liveHint;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Stores the list only, so no view is refreshed by this call.
     */
    public void setChosenLabels(@Nullable List<CourseLabelResDto> chosenLabels) {
        this.chosenLabels = chosenLabels;
    }

    @Nullable
    public List<CourseLabelResDto> getChosenLabels() {
        return chosenLabels;
    }

    /**
     * Bit 0x1000 sets the text of typeTextView on the next pass.
     */
    public void setTypeText(@Nullable String typeText) {
        this.typeText = typeText;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 reloads the image shown in coverPreviewView.
     */
    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the pending bits in one locked step. A setter that runs during
            // this pass then marks its bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveCreateContract.LiveCreatePresenter actions = this.actions;

        Integer minValue = this.minValue;
        Integer maxValue = this.maxValue;

        String imageUrl = this.imageUrl;
        String titleText = this.titleText;

        String nameText = this.nameText;

        String encryptText = this.encryptText;
        boolean encryptTextJavaLangStringNull = false;
        String liveHint = this.liveHint;
        String typeText = this.typeText;
        int titleViewAndroidViewVISIBLETitleViewGONE = 0;
        int encryptTextJavaLangStringNullEncryptTextViewVISIBLEEncryptTextViewGONE = 0;
        boolean titleTextJavaLangStringNull = false;
        int liveHintViewAndroidViewVISIBLELiveHintViewGONE = 0;
        boolean liveHintJavaLangStringNull = false;
        String coverUrl = this.coverUrl;


        // For example, after setTitleText("") the pending bits are 0x40, and 0x40 & 0x4040 is
        // nonzero. TextUtils.isEmpty("") is true, so titleView gets GONE, while "Intro" would give
        // VISIBLE. A null title also counts as empty.
        if ((dirtyFlags & 0x4040L) != 0) {
            titleTextJavaLangStringNull = android.text.TextUtils.isEmpty(titleText);
            if ((dirtyFlags & 0x4040L) != 0) {
                if (titleTextJavaLangStringNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            titleViewAndroidViewVISIBLETitleViewGONE = titleTextJavaLangStringNull ? View.GONE : View.VISIBLE;
        }

        // Applies the same empty-means-GONE rule to encryptText for encryptHintView.
        if ((dirtyFlags & 0x4200L) != 0) {
            encryptTextJavaLangStringNull = android.text.TextUtils.isEmpty(encryptText);
            if ((dirtyFlags & 0x4200L) != 0) {
                if (encryptTextJavaLangStringNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            encryptTextJavaLangStringNullEncryptTextViewVISIBLEEncryptTextViewGONE = encryptTextJavaLangStringNull ? View.GONE : View.VISIBLE;
        }
        // Applies the same empty-means-GONE rule to liveHint for liveHintView.
        if ((dirtyFlags & 0x4400L) != 0) {
            liveHintJavaLangStringNull = android.text.TextUtils.isEmpty(liveHint);
            if ((dirtyFlags & 0x4400L) != 0) {
                if (liveHintJavaLangStringNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            liveHintViewAndroidViewVISIBLELiveHintViewGONE = liveHintJavaLangStringNull ? View.GONE : View.VISIBLE;
        }

        // Sets text and visibility under the same mask that computed the visibility, so a hint and
        // its shown state always change together.
        if ((dirtyFlags & 0x4400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveHintView, liveHint);
            this.liveHintView.setVisibility(liveHintViewAndroidViewVISIBLELiveHintViewGONE);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.encryptHintView, encryptText);
            this.encryptHintView.setVisibility(encryptTextJavaLangStringNullEncryptTextViewVISIBLEEncryptTextViewGONE);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setVisibility(titleViewAndroidViewVISIBLETitleViewGONE);
        }
        // Listeners and the name watcher never change after construction, so they are attached
        // only on a full bind.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.coverView.setOnClickListener(onCoverClick);
            this.chooseTypeView.setOnClickListener(onChooseTypeClick);
            this.classifyView.setOnClickListener(onClassifyClick);
            this.coverPreviewView.setOnClickListener(onBackClick);
            this.nextView.setOnClickListener(onNextClick);
            // Passing textAttrChanged as the final argument makes every edit in nameEdit write
            // back into nameText.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textAttrChanged);
            this.createLayout.setOnClickListener(onSubmitClick);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            // Reloads coverView from imageUrl on a full bind or after setImageUrl; a null URL is
            // passed on to ImageLoader as is.
            ImageLoader.loadScaledImage(this.coverView, imageUrl, 70, 5);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // The mask 0x6000 is the full-bind bit plus the coverUrl bit.
            ImageLoader.loadImage(this.coverPreviewView, coverUrl);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeTextView, typeText);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            // When the change came from typing, the field already holds this text.
            // TextViewBindingAdapter.setText leaves an unchanged text alone, so the round trip
            // neither loops nor resets the cursor.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, nameText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                LiveCreateContract.LiveCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.openBackgroundPage();
                }
                break;
            }
            case 2: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                LiveCreateContract.LiveCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.openLabelPage();
                }
                break;
            }
            case 3: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                LiveCreateContract.LiveCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    // Hands the clicked view, coverView, to the presenter.
                    actions.openCoverPicker(callbackArg_0);
                }
                break;
            }
            case 4: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                LiveCreateContract.LiveCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    // Hands the clicked view, classifyView, to the presenter.
                    actions.showStartTimePicker(callbackArg_0);
                }
                break;
            }
            // Reads the current minValue and maxValue at click time; either may be null and is
            // passed on unchanged.
            case 5: {
                // maxValue
                Integer maxValue = this.maxValue;
                // actions
                LiveCreateContract.LiveCreatePresenter actions = this.actions;
                // minValue
                Integer minValue = this.minValue;
                // actions != null
                boolean actionsJavaLangObjectNull = false;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.openTypePage(minValue, maxValue);
                }
                break;
            }
            case 6: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                LiveCreateContract.LiveCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.openDetailSettings();
                }
                break;
            }
        }
    }

    /**
     * This field initializer runs right after the superclass constructor returns, so the watcher
     * exists before executeBindings can attach it. Each change reads the current text and passes
     * it to setNameText, which marks 0x80 and schedules a rebind.
     */
    private android.databinding.InverseBindingListener textAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into nameText
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            String nameText = CreateCourseBinding.this.nameText;
            boolean bindingNotNull = (CreateCourseBinding.this) != (null);
            if (bindingNotNull) {
                setNameText(callbackArg_0);
            }
        }
    };

    @NonNull
    public static CreateCourseBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_create_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateCourseBinding(bindingComponent, view);
    }

    static {
        // Registers the four views found by id, in slots 12 to 15; this is why the constructor
        // leaves their tags in place.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_medicine_info_divider_view, 12);
        sViewsWithIds.put(R.id.course_encrypt_layout, 13);
        sViewsWithIds.put(R.id.create_live_encrypt_cb, 14);
        sViewsWithIds.put(R.id.create_live_type_arrow_iv, 15);
    }
}
