/*
 * Holds the five views of the activity_user_feedback layout: the root, a title layout, two
 * TextViews and an EditText. No variables are bound. setVariable refuses every id, onFieldChange
 * ignores changes, and executeBindings only clears the flag set by invalidateAll. The views are
 * reached through the public final fields, and bind checks the root's tag before constructing.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class UserFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is the view's slot in the array that mapBindings returns. The root sits at
        // slot 0 without an entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_feedback_title_layout, 1);
        sViewsWithIds.put(R.id.user_feedback_current_input_txt_num_tv, 2);
        sViewsWithIds.put(R.id.user_feedback_input_txt_num_tv, 3);
        sViewsWithIds.put(R.id.user_feecback_et, 4);
    }
    @NonNull
    public final EditText feedbackEditText;
    @NonNull
    public final TextView currentInputCountText;
    @NonNull
    public final TextView inputCountText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final View titleLayout;
    private long mDirtyFlags = -1L;

    public UserFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are tracked, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        // 5 slots cover indices 0 to 4, the highest being user_feecback_et at 4. A view at a
        // higher slot needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These casts throw ClassCastException if the layout's view at that id has a different
        // type.
        this.feedbackEditText = (EditText) bindings[4];
        this.currentInputCountText = (TextView) bindings[2];
        this.inputCountText = (TextView) bindings[3];
        // Cast to plain View, so any view type at user_feedback_title_layout is accepted.
        this.titleLayout = (View) bindings[1];
        // setRootTag records this binding on the root. invalidateAll then replaces the initial -1
        // flags with 0x1.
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
        // Without variables, every id is refused and the passed value is ignored.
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
    @NonNull
    public static UserFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag equals this layout's tag string. The message shows the tag
        // found, which may be null.
        if (!"layout/activity_user_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFeedbackBinding(bindingComponent, view);
    }
}
