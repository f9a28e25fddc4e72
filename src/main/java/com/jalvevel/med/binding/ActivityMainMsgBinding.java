/*
 * Binds the main message layout and exposes its views as fields: a radio group with two radio
 * buttons, a frame container and a BottomMusicPlayer. No variables or expressions are declared. As
 * a result, setVariable and onFieldChange always return false, and executeBindings only clears
 * dirtyFlags. Callers use the binding only to reach these views.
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

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;

public class ActivityMainMsgBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are found by id; slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.main_msg_notify_rb, 2);
        sViewsWithIds.put(R.id.main_msg_letter_rb, 3);
        sViewsWithIds.put(R.id.main_msg_container, 4);
        sViewsWithIds.put(R.id.fl_bottom_container, 5);
    }
    // views
    @NonNull
    public final BottomMusicPlayer bottomMusicPlayer;
    @NonNull
    public final FrameLayout mainMsgContainer;
    @NonNull
    public final RadioButton mainMsgLetterRb;
    @NonNull
    public final RadioButton mainMsgNotifyRb;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioGroup radioGroup;

    private long dirtyFlags = -1;
    public ActivityMainMsgBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, indexes 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 5 is cast to BottomMusicPlayer; a view of another type under id fl_bottom_container
        // would throw ClassCastException here.
        this.bottomMusicPlayer = (BottomMusicPlayer) bindings[5];
        this.mainMsgContainer = (FrameLayout) bindings[4];
        this.mainMsgLetterRb = (RadioButton) bindings[3];
        this.mainMsgNotifyRb = (RadioButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found by its tag, so the tag is cleared once the root is held.
        this.rootLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until the next pass zeroes the flags.
                dirtyFlags = 0x1L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound values, the pass only takes and clears the flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMainMsgBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_main_msg_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMainMsgBinding(bindingComponent, view);
    }
}
