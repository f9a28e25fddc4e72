/*
 * Holds the six views of the activity_user_focus_and_trends layout: the root, a back layout, a
 * RadioGroup with two RadioButtons, and a FrameLayout container. No variables are bound.
 * setVariable refuses every id, onFieldChange ignores changes, and executeBindings only clears the
 * flag that invalidateAll set. Callers use the public final fields, and bind accepts only a root
 * carrying this layout's tag.
 */
package com.jalvevel.med.binding;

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

import com.jalvevel.med.R;

public class UserFocusAndTrendsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbers are slots in the array from mapBindings. The five ids take slots 1 to 5, and the
        // root takes slot 0 without an entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_focus_and_trends_back_layout, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.user_focus_rb, 3);
        sViewsWithIds.put(R.id.user_trends_rb, 4);
        sViewsWithIds.put(R.id.user_focus_and_trends_container, 5);
    }
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final RadioButton focusRadioButton;
    @NonNull
    public final RadioButton trendsRadioButton;
    @NonNull
    public final RadioGroup radioGroup;
    private long mDirtyFlags = -1L;

    public UserFocusAndTrendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 means no observable fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 6 slots cover indices 0 to 5, so a view added at slot 6 needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast throws ClassCastException if the layout's view at that id is of another type,
        // so the layout and these field types must agree.
        this.radioGroup = (RadioGroup) bindings[2];
        this.backLayout = (LinearLayout) bindings[1];
        this.containerLayout = (FrameLayout) bindings[5];
        this.focusRadioButton = (RadioButton) bindings[3];
        this.trendsRadioButton = (RadioButton) bindings[4];
        // setRootTag records this binding on the root view. invalidateAll then replaces the
        // initial -1 flags with 0x1 and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag, so hasPendingBindings() stays true until the next pass clears it.
                mDirtyFlags = 0x1L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist here, so every call returns false and leaves the binding
        // unchanged.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is ignored and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // This only clears the flags, so hasPendingBindings() reports false afterwards until invalidateAll() runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static UserFocusAndTrendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the root's tag is not this layout's
        // tag string; a null tag also fails.
        if (!"layout/activity_user_focus_and_trends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFocusAndTrendsBinding(bindingComponent, view);
    }
}
