/*
 * Wraps the player screen layout: its root LinearLayout and a VideoPlayerView located by resource
 * id. The layout declares no variables, so setVariable rejects every id. A rebind pass only clears
 * the pending flag that invalidateAll sets.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.jalvevel.med.R;

public class PlayerActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is the only flag used; it marks a pass as pending until executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final VideoPlayerView videoPlayer;

    static {
        // The player view is found by its R.id and placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.video_container_view, 1);
    }

    /**
     * Only the root's tag is cleared. The player view is found by id rather than tag, so its tag
     * is left as it was.
     */
    public PlayerActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoPlayer = (VideoPlayerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any value with bit 1, so hasPendingBindings reports true until the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    /**
     * Returns false for every id, because this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so a pass only clears the pending flag. After that, hasPendingBindings() reports
     * nothing to do.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Throws RuntimeException unless the view's tag equals the player layout's tag string.
     */
    @NonNull
    public static PlayerActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/player_activity_0".equals(view.getTag())) {
            return new PlayerActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
