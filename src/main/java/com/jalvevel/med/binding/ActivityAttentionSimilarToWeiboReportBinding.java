/*
 * Binds a report screen's views to two variables: an AttentionSimilarToWeiboResDto whose thumb,
 * feel, title and tag name fill one image and three text views, and an input string shown in
 * contentEdit. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and refreshes only the views
 * those bits cover. On the initial pass it also hooks textAttrChanged to contentEdit, so typing
 * runs back through setInputText and keeps inputText in step with the field. The views are located
 * once in the constructor through mapBindings.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.utils.ImageLoader;

public class ActivityAttentionSimilarToWeiboReportBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression are found by id and placed in slots 6 to 11 of the
        // 12-slot array from mapBindings. Slots 0 to 5 hold the root and the five views that
        // executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attention_report_title, 6);
        sViewsWithIds.put(R.id.feel_ll, 7);
        sViewsWithIds.put(R.id.content_label_layout, 8);
        sViewsWithIds.put(R.id.live_type_iv, 9);
        sViewsWithIds.put(R.id.live_report_current_input_txt_num_tv, 10);
        sViewsWithIds.put(R.id.user_info_total_input_txt_num_tv, 11);
    }

    // bit 0: inputText, bit 1: attentionItem, bit 2: initial binding
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    private final TextView feelText;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout feelLayout;

    @Nullable
    public final View reportTitleView;

    @NonNull
    public final TextView currentCountText;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView tagNameText;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final ImageView liveTypeIcon;

    @NonNull
    public final TextView totalCountText;

    @Nullable
    private String inputText;

    @Nullable
    private AttentionSimilarToWeiboResDto attentionItem;

    public ActivityAttentionSimilarToWeiboReportBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 12, sIncludes, sViewsWithIds);

        // Only the views in slots 0 to 5 have their tag cleared here. The id-mapped views in slots
        // 6 to 11 are left as they are.
        this.reportTitleView = (View) bindings[6];
        this.thumbImage = (ImageView) bindings[2];
        this.thumbImage.setTag(null);
        this.flContainer = (FrameLayout) bindings[8];
        this.feelLayout = (LinearLayout) bindings[7];
        this.currentCountText = (TextView) bindings[10];
        this.contentEdit = (EditText) bindings[5];
        this.contentEdit.setTag(null);
        this.liveTypeIcon = (ImageView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feelText = (TextView) bindings[1];
        this.feelText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.tagNameText = (TextView) bindings[4];
        this.tagNameText.setTag(null);
        this.totalCountText = (TextView) bindings[11];
        setRootTag(root);
        // invalidateAll sets only bit 2, which all three masks in executeBindings include, so the
        // first pass fills every bound view and installs the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits. Nothing is lost, because bit 2
            // alone makes every branch of executeBindings run.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter until the next pass.
            return this.mDirtyFlags != 0;
        }
    }

    public void setInputText(@Nullable String inputText) {
        // The field is written outside the lock and only the dirty bit inside it. executeBindings
        // reads the field after taking the bits, so it sees this value.
        this.inputText = inputText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 82 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Nullable
    public String getInputText() {
        return inputText;
    }

    public void setAttentionItem(@Nullable AttentionSimilarToWeiboResDto attentionItem) {
        this.attentionItem = attentionItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for ids 82 and 22. A value of the wrong type throws ClassCastException
        // at the cast instead of returning false, while null passes through to the setter.
        boolean variableSet = true;
        if (82 == variableId) {
            setInputText((String) variable);
        }
        else if (22 == variableId) {
            setAttentionItem((AttentionSimilarToWeiboResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change reported here is rejected.
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and reset under the lock. A setter that runs during this pass sets
        // fresh bits and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String inputText = this.inputText;
        String attentionItemCtThumb = null;
        String attentionItemCtTagName = null;
        String attentionItemCtTitle = null;
        String attentionItemFeel = null;
        AttentionSimilarToWeiboResDto attentionItem = this.attentionItem;
        // Mask 6 is bits 1 and 2. For example, setAttentionItem alone gives dirtyFlags 2: 2 & 6 =
        // 2 refreshes the item views, while 2 & 5 = 0 and 2 & 4 = 0 leave contentEdit and its
        // watcher alone.
        if ((dirtyFlags & 6) != 0) {
            // A null item leaves all four strings null, and those nulls are passed on to the image
            // loader and the text views.
            if (attentionItem != null) {
                attentionItemCtThumb = attentionItem.getCtThumb();
                attentionItemCtTagName = attentionItem.getCtTagName();
                attentionItemCtTitle = attentionItem.getCtTitle();
                attentionItemFeel = attentionItem.getFeel();
            }
        }

        if ((dirtyFlags & 6) != 0) {
            ImageLoader.loadImage(this.thumbImage, attentionItemCtThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feelText, attentionItemFeel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, attentionItemCtTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameText, attentionItemCtTagName);
        }
        // Mask 5 is bits 0 and 2, so any change to inputText, including one that comes from
        // typing, is written into contentEdit.
        if ((dirtyFlags & 5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, inputText);
        }
        // Only the initial pass or invalidateAll installs the watcher. Later rebinds keep the one
        // already set.
        if ((dirtyFlags & 4) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textAttrChanged);
        }
    }

    @NonNull
    public static ActivityAttentionSimilarToWeiboReportBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root view must carry exactly this layout tag. Any other tag, including null, throws
        // before a binding is built.
        if (!"layout/activity_attention_similar_to_weibo_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAttentionSimilarToWeiboReportBinding(component, view);
    }

    // writes the edited text back into inputText
    private android.databinding.InverseBindingListener textAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs as the change hook installed in executeBindings(). It pushes contentEdit's current text through
        // setInputText, so inputText follows typing.
        @Override
        public void onChange() {
            String contentEdiTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            String inputTextGetInputText = inputText;
            final boolean bindingNotNull = (ActivityAttentionSimilarToWeiboReportBinding.this) != (null);
            if (bindingNotNull) {
                // This sets bit 0, so the rebind that follows runs the mask-5 branch and writes
                // the same text back into contentEdit.
                setInputText(contentEdiTextString);
            }
        }
    };

}
