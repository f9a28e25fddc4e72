/*
 * Binds the listener's live room layout. The constructor pulls the layout's views into fields
 * through mapBindings. Two nullable strings, room name and room title, are kept, and each setter
 * marks a bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and writes only the changed strings into their TextViews. Bit 0x1 stands for
 * the name, 0x2 for the title and 0x4 for a full invalidation; the constructor sets 0x4 so the
 * first pass writes both texts.
 */
package com.jalvevel.med.binding;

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

public class ActivityListenerPerspectiveLiveRoomBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the array mapBindings
     * returns; slots 0 to 2 are the tagged root, name and title views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_layout, 3);
        sViewsWithIds.put(R.id.report_layout, 4);
        sViewsWithIds.put(R.id.base_bar_title_divider_view, 5);
        sViewsWithIds.put(R.id.listener_live_room_radio_group, 6);
        sViewsWithIds.put(R.id.listener_live_room_rb, 7);
        sViewsWithIds.put(R.id.listener_live_room_ppt_rb, 8);
        sViewsWithIds.put(R.id.listener_live_room_qa_rb, 9);
        sViewsWithIds.put(R.id.listener_live_room_container, 10);
    }
    // views
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final View baseBarTitleDividerView;
    @NonNull
    public final FrameLayout listenerLiveRoomContainer;
    @NonNull
    public final RadioButton listenerLiveRoomPptRb;
    @NonNull
    public final RadioButton listenerLiveRoomQaRb;
    @NonNull
    public final RadioGroup listenerLiveRoomRadioGroup;
    @NonNull
    public final RadioButton listenerLiveRoomRb;
    @NonNull
    public final TextView roomTitleTv;
    @NonNull
    public final TextView roomNameTv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout reportLayout;
    // variables
    @Nullable
    private String roomName;
    @Nullable
    private String roomTitle;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass can read it.
     */
    private long dirtyFlags = -1;
    public ActivityListenerPerspectiveLiveRoomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count, one more than the highest slot index 10 in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backLayout = (LinearLayout) bindings[3];
        this.baseBarTitleDividerView = (View) bindings[5];
        this.listenerLiveRoomContainer = (FrameLayout) bindings[10];
        this.listenerLiveRoomPptRb = (RadioButton) bindings[8];
        this.listenerLiveRoomQaRb = (RadioButton) bindings[9];
        this.listenerLiveRoomRadioGroup = (RadioGroup) bindings[6];
        this.listenerLiveRoomRb = (RadioButton) bindings[7];
        this.roomTitleTv = (TextView) bindings[2];
        // These views were found through their tags, so the tag is cleared once the view is held
        // in a field.
        this.roomTitleTv.setTag(null);
        this.roomNameTv = (TextView) bindings[1];
        this.roomNameTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportLayout = (LinearLayout) bindings[4];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes both text checks in
                // executeBindings (0x4 & 0x6 and 0x4 & 0x5 are both non-zero).
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The TextView is not updated here; the bit 0x1 and requestRebind defer the write to the next
     * executeBindings pass.
     */
    public void setRoomName(@Nullable String RoomName) {
        this.roomName = RoomName;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setRoomTitle(@Nullable String RoomTitle) {
        this.roomTitle = RoomTitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setRoomName((String) variable);
        }
        else if (16 == variableId) {
            setRoomTitle((String) variable);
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
        // Flags are copied and zeroed inside the lock, so a setter that runs during this pass sets
        // a bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String roomName = this.roomName;
        java.lang.String roomTitle = this.roomTitle;
        // 0x6 is the title bit 0x2 plus the full bit 0x4. After only setRoomName the flags are
        // 0x1, so this check fails and only the name check below passes (0x1 & 0x5 = 0x1).
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomTitleTv, roomTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameTv, roomName);
        }
    }
    @NonNull
    public static ActivityListenerPerspectiveLiveRoomBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_listener_perspective_live_room_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityListenerPerspectiveLiveRoomBinding(bindingComponent, view);
    }
}
