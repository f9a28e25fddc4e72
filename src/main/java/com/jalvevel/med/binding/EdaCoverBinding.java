/*
 * Binds a cover view from a single variable, coverUrl: whenever it changes, or on the first pass,
 * the same URL is loaded into both the cover image and the background image. The title, time, read
 * count, label, card and change-cover button are located by id and exposed to callers, but no
 * expression here writes them.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.utils.ImageLoader;

public class EdaCoverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button changeCoverButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView readCountText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView backgroundImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final CardView cardView;
    // dirty bits: 0x1 coverUrl, 0x2 initial bind
    private long dirtyFlags = -1L;

    static {
        // Views that only need a reference are listed with their array index; mapBindings finds
        // them by id, so their tags are not cleared in the constructor.
        sViewsWithIds.put(R.id.yzim_chat_item_right_live_root, 3);
        sViewsWithIds.put(R.id.eda_title_tv, 4);
        sViewsWithIds.put(R.id.eda_time_tv, 5);
        sViewsWithIds.put(R.id.eda_read_count_tv, 6);
        sViewsWithIds.put(R.id.textView5, 7);
        sViewsWithIds.put(R.id.change_cover_btn, 8);
    }

    @Nullable
    private String coverUrl;

    public EdaCoverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 to 2 are found by tag (the root and the two images), and 3 to 8 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.changeCoverButton = (Button) bindings[8];
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.readCountText = (TextView) bindings[6];
        this.timeText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.labelText = (TextView) bindings[7];
        this.cardView = (CardView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the setup bit, and the single mask 0x3 includes it, so invalidateAll reloads
            // both images.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Only id 98, the id setCoverUrl also notifies, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (98 == variableId) {
            setCoverUrl((String) variable);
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
        // Copies and clears the flags under the lock, so a setCoverUrl call during this pass
        // triggers another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String coverUrl = this.coverUrl;
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover load passes an extra argument 5 and the background load does not; a null
            // coverUrl goes to both calls.
            ImageLoader.loadImage(this.coverImage, coverUrl, 5);
            ImageLoader.loadImage(this.backgroundImage, coverUrl);
        }
    }

    /**
     * Stores the URL and sets 0x1 with no equality check, so the next pass reloads both images
     * even if the URL is unchanged.
     */
    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Nullable
    public String getCoverUrl() {
        return coverUrl;
    }

    @NonNull
    public static EdaCoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag matches this layout's tag string,
        // including when the tag is null.
        if (!"layout/fragment_eda_cover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaCoverBinding(bindingComponent, view);
    }
}
