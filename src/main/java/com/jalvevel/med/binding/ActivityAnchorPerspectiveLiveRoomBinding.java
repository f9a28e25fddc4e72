/*
 * Binds the anchor live-room screen: it keeps typed references to eleven views of that layout and
 * pushes two nullable strings into the title and subtitle TextViews. setTitle and setSubtitle
 * store a value, set a dirty bit under the object lock, notify listeners and schedule a rebind.
 * The library's later executeBindings call takes and clears the bits under the same lock, then
 * rewrites only the views whose bits were set. setVariable lets callers reach the two setters by
 * numeric id. bind() checks the root view's tag before building an instance.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvevel.med.R;

public class ActivityAnchorPerspectiveLiveRoomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout liveRoomContainer;
    @NonNull
    public final RadioButton pptRadio;
    @NonNull
    public final RadioButton qaRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton liveRoomRadio;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout setLayout;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    private final LinearLayout rootLayout;
    // bit 0: title, bit 1: subtitle, bit 2: everything
    private long dirtyFlags = -1;
    @Nullable
    private String titleText;
    @Nullable
    private String subtitleText;

    static {
        // Maps each view resource id to its slot in the array returned by mapBindings. Slots 0 to
        // 2 are not listed; the constructor reads them from the same array and clears their tags,
        // so they are found by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_layout, 3);
        sViewsWithIds.put(R.id.live_room_set_layout, 4);
        sViewsWithIds.put(R.id.base_bar_title_divider_view, 5);
        sViewsWithIds.put(R.id.anchor_live_room_radio_group, 6);
        sViewsWithIds.put(R.id.anchor_live_room_rb, 7);
        sViewsWithIds.put(R.id.anchor_live_room_ppt_rb, 8);
        sViewsWithIds.put(R.id.anchor_live_room_qa_rb, 9);
        sViewsWithIds.put(R.id.anchor_live_room_container, 10);
    }

    public ActivityAnchorPerspectiveLiveRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills an array of 11 slots. The size must be
        // above the highest slot used, 10, or the index reads below would go out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.liveRoomContainer = (FrameLayout) bindings[10];
        this.pptRadio = (RadioButton) bindings[8];
        this.qaRadio = (RadioButton) bindings[9];
        this.radioGroup = (RadioGroup) bindings[6];
        this.liveRoomRadio = (RadioButton) bindings[7];
        this.backLayout = (LinearLayout) bindings[3];
        this.dividerView = (View) bindings[5];
        this.setLayout = (LinearLayout) bindings[4];
        this.subtitleTv = (TextView) bindings[2];
        // The tag only served to locate this view during mapping; it is cleared once the reference
        // is held.
        this.subtitleTv.setTag((Object) null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Stores this binding on the root so a later lookup of the binding from that view returns
        // this instance.
        setRootTag(root);
        // Replaces the initial -1 with the all bit, so the first pass writes both texts even if
        // neither setter is ever called, which clears any text left from the layout.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 95 goes to setTitle and 16 to setSubtitle, the same ids those setters pass to
        // notifyPropertyChanged. Any other id returns false so the caller knows this binding does
        // not own it. A non-String value throws ClassCastException at the cast.
        if (95 == variableId) {
            setTitle((String) variable);
        }
        else if (16 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        // The super constructor was given 0 observed fields, so no field change can reach here and
        // none ever triggers a rebind.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 4 is shared by both masks in executeBindings, 5 and 6, so one invalidation
            // refreshes both TextViews.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits set by a setter after the last pass
            // started.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setTitle(@Nullable String title) {
        this.titleText = title;
        synchronized (this) {
            // OR keeps bits already pending. For example, setTitle then setSubtitle before a pass
            // leaves flags at 3, and one pass writes both views.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a setter that runs afterwards
            // sets a fresh bit and schedules another pass, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies to locals so both writes below use the values as they stood when the pass began.
        String titleText = this.titleText;
        String subtitleText = this.subtitleText;
        // Mask 6 is subtitle bit 2 plus all-bit 4. Example: after only setSubtitle, flags is 2; 6
        // & 2 is nonzero so the subtitle is written, and 5 & 2 is 0 so the title is left alone.
        if ((6 & flags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTv, subtitleText);
        }
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, titleText);
        }
    }

    @NonNull
    public static ActivityAnchorPerspectiveLiveRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout marker is accepted. Any other tag, including
        // null, throws a RuntimeException that names the tag.
        if ("layout/activity_anchor_perspective_live_room_0".equals(view.getTag())) {
            return new ActivityAnchorPerspectiveLiveRoomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
