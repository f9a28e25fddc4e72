/*
 * Holds the views of the activity_anchor_perspective_ended_live_room layout and two String
 * variables, liveRoomTitle and pptTitle, which it writes into titleView and pptTitleView. Each
 * setter stores its value and sets its bit in mDirtyFlags under the object lock. It then notifies
 * its property id and requests a rebind; setVariable sends ids 95 and 16 to those setters.
 * executeBindings takes and clears the flags in one locked step, then rewrites only the TextViews
 * whose own bit or the full-rebind bit is set. The constructor ends with invalidateAll, so the
 * first pass writes both titles.
 */
package com.jalvevel.med.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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

public class AnchorPerspectiveEndedLiveRoomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is the view's slot in the array that mapBindings returns. Slots 0, 1 and 2
        // are not listed here; the constructor reads the root and the two title views from them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_layout, 3);
        sViewsWithIds.put(R.id.base_bar_title_divider_view, 4);
        sViewsWithIds.put(R.id.anchor_live_room_radio_group, 5);
        sViewsWithIds.put(R.id.anchor_live_room_rb, 6);
        sViewsWithIds.put(R.id.anchor_live_room_ppt_rb, 7);
        sViewsWithIds.put(R.id.anchor_live_room_qa_rb, 8);
        sViewsWithIds.put(R.id.anchor_live_room_container, 9);
    }
    @NonNull
    public final FrameLayout anchorLiveRoomContainer;
    @NonNull
    public final RadioButton anchorLiveRoomPptRb;
    @NonNull
    public final RadioButton anchorLiveRoomQaRb;
    @NonNull
    public final RadioGroup anchorLiveRoomRadioGroup;
    @NonNull
    public final RadioButton anchorLiveRoomRb;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final View baseBarTitleDividerView;
    @Nullable
    private String liveRoomTitle;
    @Nullable
    private String pptTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView pptTitleView;
    @NonNull
    public final TextView titleView;
    // bit 0x1: liveRoomTitle, bit 0x2: pptTitle, bit 0x4: full rebind
    private long mDirtyFlags = -1L;

    public AnchorPerspectiveEndedLiveRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // The size 10 covers slots 0 to 9. A view given a slot above 9 in sViewsWithIds needs this
        // size raised too, or its slot will not exist.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.anchorLiveRoomContainer = (FrameLayout) bindings[9];
        this.anchorLiveRoomPptRb = (RadioButton) bindings[7];
        this.anchorLiveRoomQaRb = (RadioButton) bindings[8];
        this.anchorLiveRoomRadioGroup = (RadioGroup) bindings[5];
        this.anchorLiveRoomRb = (RadioButton) bindings[6];
        this.backLayout = (LinearLayout) bindings[3];
        this.baseBarTitleDividerView = (View) bindings[4];
        this.pptTitleView = (TextView) bindings[2];
        // Clears the plain tag on each bound view once mapBindings has located it.
        this.pptTitleView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then replaces the
        // initial -1 flags with the full-rebind bit and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * This requests a full rebind by leaving only bit 0x4 set, which both title checks in executeBindings()
     * include.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLiveRoomTitle(@Nullable String LiveRoomTitle) {
        this.liveRoomTitle = LiveRoomTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with 95, the same id that setVariable maps to this setter.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setPptTitle(@Nullable String PptTitle) {
        this.pptTitle = PptTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for ids 95 and 16; any other id changes nothing and returns false. A
        // non-String value throws ClassCastException at the cast.
        if (95 == variableId) {
            setLiveRoomTitle((String) variable);
        }
        else if (16 == variableId) {
            setPptTitle((String) variable);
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
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit again and schedules another pass; its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so each TextView gets a single value for this
        // pass.
        String liveRoomTitle = this.liveRoomTitle;
        String pptTitle = this.pptTitle;
        // 0x6 is the pptTitle bit 0x2 plus the full-rebind bit 0x4. After setPptTitle alone the
        // flags are 0x2, and 0x2 & 0x6 is nonzero, so pptTitleView is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.pptTitleView, pptTitle);
        }
        // 0x5 is 0x1 plus 0x4. With flags of 0x2, 0x2 & 0x5 is zero, so titleView keeps its text;
        // after invalidateAll both masks match 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, liveRoomTitle);
        }
    }
    @NonNull
    public static AnchorPerspectiveEndedLiveRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag string. Any other view throws,
        // and the message shows the tag found there, which may be null.
        if (!"layout/activity_anchor_perspective_ended_live_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveEndedLiveRoomBinding(bindingComponent, view);
    }
}
