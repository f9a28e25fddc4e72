/*
 * Binds one nullable Integer, count, to the text of tvCount inside a LinearLayout root. Setters
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, and it writes the number as text when either bit is set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityCheckinBinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvCount;

    // count
    @Nullable
    private Integer count;

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public ActivityCheckinBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are two slots: 0 is the root and 1 is tvCount. Each view's tag is cleared once the
        // view is captured.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.tvCount = (TextView) bindings[1];
        this.tvCount.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the starting -1 with the full-refresh bit 0x2, so the first pass always writes
        // the text, even while count is null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 16 is accepted. For any other id nothing changes, and false tells the
        // caller the variable was not set.
        if (16 == variableId) {
            setCount((Integer) variable);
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

    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String countTvCountAndroidStringString = null;
        // The flags are copied and zeroed under the same lock the setters use. A setter that runs
        // during this pass therefore leaves a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null count into 0, so tvCount shows "0". A count of 7 shows "7".
            countTvCountAndroidStringString = String.valueOf(android.databinding.DynamicUtil.safeUnbox(count));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, countTvCountAndroidStringString);
        }
    }
    @NonNull
    public static ActivityCheckinBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker string is rejected with an exception.
        if (!"layout/activity_checkin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckinBinding(bindingComponent, view);
    }
}
