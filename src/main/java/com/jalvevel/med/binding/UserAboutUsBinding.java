/*
 * Holds the two views of the activity_user_about_us layout, the root LinearLayout and
 * aboutUsImage, and binds no variables. mapBindings finds the image through its id in
 * sViewsWithIds and the root at slot 0. setVariable refuses every id and executeBindings only
 * clears the dirty flags, so after construction the binding serves as a typed holder for the image
 * view.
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

import com.jalvevel.med.R;

public class UserAboutUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_about_us_iv, 1);
    }
    @NonNull
    public final ImageView aboutUsImage;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public UserAboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 slots: 0 for the root and 1 for user_about_us_iv. A view added at a higher slot needs
        // this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Throws ClassCastException if the view with id user_about_us_iv in the layout is not an
        // ImageView.
        this.aboutUsImage = (ImageView) bindings[1];
        // setRootTag records this binding on the root. invalidateAll then overwrites the initial
        // -1 flags with 0x1 and schedules the first pass.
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
        // There are no variables here, so every id returns false and the value is dropped.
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
    public static UserAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout's tag string and throws with the tag
        // found, which may be null.
        if (!"layout/activity_user_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAboutUsBinding(bindingComponent, view);
    }
}
