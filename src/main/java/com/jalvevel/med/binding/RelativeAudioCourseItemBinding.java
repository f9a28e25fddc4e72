/*
 * Fills one related-course row from an InformationDetailHisRelativeLiveResDto: cover, name,
 * speaker, tag and listener count, plus a price string made by the LivePresenter's formatPrice.
 * Each setter records a dirty bit and requests a rebind, and executeBindings snapshots and clears
 * the bits before rewriting only what they affect. Course fields depend on the course alone, while
 * the price depends on course and callback together, so the two sit under different masks. The
 * click callback is attached on the first pass and reads callback and course when tapped.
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
import com.jalvevel.med.mainmenu.live.LiveContract.LivePresenter;
import com.jalvevel.med.utils.ImageLoader;

/**
 * Binds one related audio course row. Clicking the row hands the current course to the callback's
 * openHisCourse.
 */
public class RelativeAudioCourseItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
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
    @Nullable
    private LivePresenter callback;
    @NonNull
    private final TextView priceText;
    @Nullable
    private InformationDetailHisRelativeLiveResDto relativeLive;
    @NonNull
    public final TextView speakerText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView listenerCountText;

    static {
        // The live-type image and bottom layout are found by resource id into slots 8 and 9; every
        // other view is found by tag.
        sViewsWithIds.put(R.id.live_type_iv, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
    }

    /**
     * Slot 0 is the outer root, 1 the clickable item layout and 2 the cover. Slots 3 to 7 hold the
     * name, speaker, tag, listener-count and price texts. Only tag-found views have their tags
     * cleared. The one click callback, id 1, is created here and attached by the first pass.
     */
    public RelativeAudioCourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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
     * Replaces pending bits with the first-binding bit 4, which lies in both masks 6 and 7. The
     * first pass therefore fills every view and attaches the click callback.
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
     * Bit 1 falls only in mask 7, so a new callback re-formats the price but leaves the course
     * fields untouched.
     */
    public void setCallback(@Nullable LivePresenter Callback) {
        this.callback = Callback;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 falls in both masks 6 and 7, so a new course refreshes every text, the cover and the
     * price.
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
     * Ids other than 72 and 22 return false and store nothing. A wrong-typed value for a known id
     * fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setCallback((LivePresenter) variable);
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
        long dirtyFlags;
        // Reading and clearing under the setters' lock keeps any bit set afterward for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int relativeLiveListenerCount = 0;
        String callbackFormatPriceRelativeLivePrice = null;
        LivePresenter callback = this.callback;
        InformationDetailHisRelativeLiveResDto relativeLive = this.relativeLive;
        String relativeLiveSpeaker = null;
        String relativeLiveThumb = null;
        String relativeLiveTagName = null;
        String relativeLiveName = null;
        String valueOfRelativeLiveListenerCount = null;
        if ((7 & dirtyFlags) != 0) {
            String valueOfRelativeLivePrice;
            // Mask 6 is a new course or the first pass. A null course leaves name, speaker, tag
            // and thumb null and the count at 0, shown as "0"; a count of 120 shows as "120".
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
            // String.valueOf(double) keeps a decimal part, so a price of 10 becomes "10.0" and a
            // null course gives "0.0". With no callback, the price text stays null.
            valueOfRelativeLivePrice = String.valueOf(relativeLivePrice);
            if (callback != null) {
                callbackFormatPriceRelativeLivePrice = callback.formatPrice(valueOfRelativeLivePrice);
            }
        }
        if ((6 & dirtyFlags) != 0) {
            // The cover goes to ImageLoader with the thumb, which is null when no course is set.
            ImageLoader.loadImage(this.coverImage, relativeLiveThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, relativeLiveName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speakerText, relativeLiveSpeaker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, relativeLiveTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountText, valueOfRelativeLiveListenerCount);
        }
        // Only the first pass attaches the click callback.
        if ((4 & dirtyFlags) != 0) {
            this.itemLayout.setOnClickListener(this.clickListener);
        }
        if ((7 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, callbackFormatPriceRelativeLivePrice);
        }
    }

    /**
     * sourceId goes unchecked, because only callback id 1 exists. Without a callback the tap is
     * dropped. The course is passed as stored, which is null if setRelativeLive was never called.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LivePresenter callbackJavaLangObjectNull = this.callback;
        InformationDetailHisRelativeLiveResDto relativeLiveJavaLangObjectNull = this.relativeLive;
        boolean callbackJavaLangObjectNull1 = callbackJavaLangObjectNull != null;
        if (callbackJavaLangObjectNull1) {
            callbackJavaLangObjectNull.openHisCourse(relativeLiveJavaLangObjectNull);
        }
    }

    /**
     * Accepts only a view tagged with this layout's tag string; anything else throws
     * RuntimeException naming the tag.
     */
    @NonNull
    public static RelativeAudioCourseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/relative_audio_course_item_0".equals(view.getTag())) {
            return new RelativeAudioCourseItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
