package com.jalvevel.med.binding;

import android.databinding.d;
import android.databinding.n;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.R;

/**
 * No expressions are bound. This binding only exposes the image and holds the root.
 */
public class UserAboutUsBinding extends n {
    @Nullable
    private static final b_2 sIncludes = null;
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

    public UserAboutUsBinding(@NonNull d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2 holds the root at slot 0 and the image at slot 1.
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aboutUsImage = (ImageView) bindings[1];
        a(root);
        i();
    }
    public void i() {
        synchronized (this) {
                // Bit 0x1 is the only flag, so c() stays true until the next pass clears it.
                mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // There is nothing to apply; the pass only clears the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static UserAboutUsBinding bind(@NonNull View view, @Nullable d bindingComponent) {
        // Any other root tag throws instead of returning a binding over the wrong layout.
        if (!"layout/activity_user_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAboutUsBinding(bindingComponent, view);
    }
}
