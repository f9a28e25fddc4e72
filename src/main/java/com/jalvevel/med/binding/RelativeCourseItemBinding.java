/*
 * Fills one related-course row from an InformationDetailHisRelativeLiveResDto, using a
 * LiveMainMenuPresenter both to turn the price into text through formatText and to open the course
 * on tap. Setters mark bit 1 (callback), bit 2 (course) or, via invalidateAll, bit 4 (first pass),
 * then request a rebind. executeBindings reads and clears those bits, derives the strings and
 * writes only the views whose inputs changed. The price text needs both course and callback, while
 * the other texts and the cover need only the course.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.mainmenu.live.LiveMainMenuContract.LiveMainMenuPresenter;
import com.jalvevel.med.utils.ImageLoader;

public class RelativeCourseItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    private final LinearLayout itemLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final ImageView liveTypeImage;
    @NonNull
    private final LinearLayout mboundView0;
    // Bits: 1 callback, 2 relative live, 4 first binding.
    private long dirtyFlags = -1;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final TextView priceText;
    @Nullable
    private LiveMainMenuPresenter callback;
    @Nullable
    private InformationDetailHisRelativeLiveResDto relativeLive;
    @NonNull
    public final TextView speakerText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView listenerCountText;

    static {
        // Slots 8 and 9, the live-type image and bottom layout, are located by resource id instead
        // of by tag.
        sViewsWithIds.put(R.id.live_type_iv, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
    }

    public RelativeCourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views in slots 0 to 7 are found by tag, which is then cleared. The clickable item layout
        // is slot 1 and the price text slot 7. The single click callback with id 1 is attached by
        // the first pass that invalidateAll schedules.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[9];
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.liveTypeImage = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.speakerText = (TextView) bindings[4];
        this.speakerText.setTag(null);
        this.tagText = (TextView) bindings[5];
        this.tagText.setTag(null);
        this.listenerCountText = (TextView) bindings[6];
        this.listenerCountText.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 4 alone, dropping other pending bits. Bit 4 is in masks 6 and 7, so every view is
     * written and the click callback attached.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * A new callback sets bit 1, which is only in mask 7, so only the price text is re-derived.
     */
    public void setCallback(@Nullable LiveMainMenuPresenter Callback) {
        this.callback = Callback;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * A new course sets bit 2, inside masks 6 and 7, so all texts, the cover and the price are
     * refreshed.
     */
    public void setRelativeLive(@Nullable InformationDetailHisRelativeLiveResDto RelativeLive) {
        this.relativeLive = RelativeLive;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Unrecognised ids return false with nothing stored. A value of the wrong type for 72 or 22
     * fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setCallback((LiveMainMenuPresenter) variable);
        }
        else if (22 == variableId) {
            setRelativeLive((InformationDetailHisRelativeLiveResDto) variable);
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
        String relativeLiveSpeaker = null;
        long dirtyFlags;
        // The snapshot and reset happen under the same lock the setters take, so a bit set
        // meanwhile is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int relativeLiveListenerCount = 0;
        String callbackFormatTextRelativeLivePrice = null;
        LiveMainMenuPresenter callback = this.callback;
        InformationDetailHisRelativeLiveResDto relativeLive = this.relativeLive;
        String relativeLiveThumb = null;
        String relativeLiveTagName = null;
        String relativeLiveName = null;
        String valueOfRelativeLiveListenerCount = null;
        if ((7 & dirtyFlags) != 0) {
            String valueOfRelativeLivePrice;
            // With no course, name, speaker, tag and thumb stay null and the listener count
            // defaults to 0, displayed as "0".
            if ((6 & dirtyFlags) != 0) {
                if (relativeLive != null) {
                    relativeLiveSpeaker = relativeLive.getSpeaker();
                    relativeLiveThumb = relativeLive.getThumb();
                    relativeLiveTagName = relativeLive.getTagName();
                    relativeLiveName = relativeLive.getName();
                    relativeLiveListenerCount = relativeLive.getListenerCount();
                }
                valueOfRelativeLiveListenerCount = String.valueOf(relativeLiveListenerCount);
            }
            double relativeLivePrice = 0.0d;
            if (relativeLive != null) {
                relativeLivePrice = relativeLive.getPrice();
            }
            // A price of 12 is passed to formatText as "12.0", and a null course as "0.0". If no
            // callback is set, the price text is set to null.
            valueOfRelativeLivePrice = String.valueOf(relativeLivePrice);
            if (callback != null) {
                callbackFormatTextRelativeLivePrice = callback.formatText(valueOfRelativeLivePrice);
            }
        }
        if ((6 & dirtyFlags) != 0) {
            // ImageLoader receives a null thumb when no course is set.
            ImageLoader.loadImage(this.coverImage, relativeLiveThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, relativeLiveName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speakerText, relativeLiveSpeaker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, relativeLiveTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountText, valueOfRelativeLiveListenerCount);
        }
        // The click callback is installed on the first pass only.
        if ((4 & dirtyFlags) != 0) {
            this.itemLayout.setOnClickListener(this.clickListener);
        }
        if ((7 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, callbackFormatTextRelativeLivePrice);
        }
    }

    /**
     * sourceId is ignored, as callback id 1 is the only one. A tap with no callback does nothing;
     * the course passed may be null if never set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LiveMainMenuPresenter callbackJavaLangObjectNull = this.callback;
        InformationDetailHisRelativeLiveResDto relativeLiveJavaLangObjectNull = this.relativeLive;
        boolean callbackJavaLangObjectNull1 = callbackJavaLangObjectNull != null;
        if (callbackJavaLangObjectNull1) {
            callbackJavaLangObjectNull.openHisCourse(relativeLiveJavaLangObjectNull);
        }
    }

    /**
     * Throws RuntimeException, naming the found tag, unless the view carries this layout's tag
     * string.
     */
    @NonNull
    public static RelativeCourseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/relative_course_item_0".equals(view.getTag())) {
            return new RelativeCourseItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
