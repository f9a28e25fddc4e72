/*
 * Keeps the views of a one-avatar header row in step with two bound variables, a RewardUser and a
 * DynamicPresenter. Each setter records which variable changed as a bit in dirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the lock, reloads the avatar
 * when the user bit or the full-refresh bit is set, and attaches the row's click handler on a full
 * refresh only. The click handler reads the presenter when the click happens, not when binding
 * runs.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.mainmenu.DynamicContract;

/**
 * Binds one RewardUser's avatar into a clickable row. A click on the row calls openInterestedUsers on the
 * current presenter.
 */
public class AttentionSimilarToWeiboHeaderItemBinding extends android.databinding.ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings finds both views through their
     * binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    private final LinearLayout rootLayout;
    private DynamicContract.DynamicPresenter listener;
    private RewardUser user;

    private final View.OnClickListener callback;
    /**
     * Bits are 0x1 listener, 0x2 user and 0x4 full refresh. It starts at -1 (every bit set), but
     * the constructor's invalidateAll replaces that with 0x4.
     */
    private long dirtyFlags = -1;
    public AttentionSimilarToWeiboHeaderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root layout and index 1 is the avatar. Their tags are cleared
        // once they have been looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because this
        // binding has only one click source.
        this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets its
            // bit on the fresh zero and causes another pass, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DynamicContract.DynamicPresenter listener = this.listener;
        String userAvatar = null;
        final RewardUser user = this.user;
        // 0x6: user or all changed
        if ((dirtyFlags & 6) != 0) {
            // A null user leaves userAvatar null, and that null is still passed to loadAvatar, so
            // clearing the user also reaches the image view.
            if (user != null) {
                // read user.avatar
                userAvatar = user.getAvatar();
            }
        }
        // Example: after construction and setUser the flags are 0x4 | 0x2 = 0x6, so the avatar
        // loads and the click listener is set. A later setUser alone gives 0x2, which reloads only
        // the avatar and leaves the earlier listener in place.
        if ((dirtyFlags & 6) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadAvatar(this.avatarView, userAvatar, 24);
        }
        // 0x4: first binding after invalidateAll
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(callback);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so pending listener or user bits are dropped. 0x4
            // alone passes both masks in executeBindings, so no work is skipped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 and 22 are the generated variable ids. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (72 == variableId) {
            setListener((DynamicContract.DynamicPresenter) variable);
        }
        else if (22 == variableId) {
            setUser((RewardUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The constructor passes 0 observable fields to super, so every field change is reported
        // as not handled.
        switch (localFieldId) {
        default:
            return false;
        }
    }
    public void setListener(@Nullable DynamicContract.DynamicPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1. A new presenter still takes effect because
            // the click handler reads this.listener at click time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setUser(@Nullable RewardUser user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        DynamicContract.DynamicPresenter listener = this.listener;
        // listener != null
        boolean listenerNotNull = false;

        // A click that arrives before a presenter is set does nothing.
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.openInterestedUsers();
        }
    }
    @NonNull
    public static AttentionSimilarToWeiboHeaderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other tag, including null, ends in a
        // RuntimeException instead of a binding to the wrong views.
        if ("layout/fragment_attention_similar_to_weibo_header_item_0".equals(view.getTag())) {
            return new AttentionSimilarToWeiboHeaderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
