/*
 * Wraps one real-time reply row whose views are its root LinearLayout and the public replayText
 * field; nothing in this binding writes to replayText.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

/**
 * Binds one real-time reply row. It has no variables or listeners, so executeBindings() only takes and clears
 * the flags.
 */
public class DynamicTxtCommentRealTimeReplayItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // replay_tv is located by its id into slot 1, so unlike the root its tag is not cleared.
        sViewsWithIds.put(R.id.replay_tv, 1);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    public final TextView replayText;

    public DynamicTxtCommentRealTimeReplayItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.replayText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, and it serves only to mark a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until the first executeBindings() clears the flags; nothing sets them again except
        // invalidateAll().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are accepted, so every call returns false and stores nothing.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DynamicTxtCommentRealTimeReplayItemBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // A root whose tag does not match the layout tag makes bind throw a RuntimeException
        // naming that tag.
        if (!"layout/fragment_dynamic_txt_comment_real_time_replay_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DynamicTxtCommentRealTimeReplayItemBinding(bindingComponent, root);
    }
}
