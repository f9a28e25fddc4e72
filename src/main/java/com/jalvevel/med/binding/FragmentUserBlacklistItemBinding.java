/*
 * Binds one blacklisted-user row. setBlacklistBean stores the row's bean, sets bit 0x1 and
 * schedules a pass, and executeBindings then loads the avatar and nickname from it. invalidateAll
 * sets 0x2, so the first pass writes both views even before any bean is supplied. The remove
 * button is only located; no listener is attached to it here.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentUserBlacklistItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The remove button is found by id into slot 3; root, avatar and nickname take slots 0 to
        // 2.
        sViewsWithIds.put(R.id.user_blacklist_remove_btn, 3);
    }

    private long mDirtyFlags = -1L;

    @Nullable
    private MyBlacklistBean blacklistBean;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nicknameText;


    @NonNull
    public final Button removeButton;


    public FragmentUserBlacklistItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: root 0, avatar 1, nickname 2, remove button 3.
        Object bindings[] = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.removeButton = (Button) bindings[3];
        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and 0x1 a bean change; executeBindings does the same work
            // for either bit.
            mDirtyFlags = 0x2L;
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


    /**
     * The bean is read only during a pass, so a change made inside the same bean object shows only
     * after this setter or invalidateAll runs again.
     */
    public void setBlacklistBean(@Nullable MyBlacklistBean BlacklistBean) {
        this.blacklistBean = BlacklistBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted; any other id returns false and leaves the bean unchanged.
        if (22 == variableId) {
            setBlacklistBean((MyBlacklistBean) variable);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String nicknameString = null;
        java.lang.String avatarString = null;
        com.jalvevel.med.my.data.bean.MyBlacklistBean blacklistBean = this.blacklistBean;

        // With no bean both strings stay null, and the next block still hands null to both setters
        // rather than skipping them.
        if (((dirtyFlags & 0x3L) != 0) && (blacklistBean != null)) {

            nicknameString = blacklistBean.getNickname();
            avatarString = blacklistBean.getAvatar();
        }
        // Runs on either bit, so the first pass writes the views even while the bean is still
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadAvatar(this.avatarImage, avatarString, 50);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nicknameString);
        }
    }


    @NonNull
    public static FragmentUserBlacklistItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag from any other layout throws before the constructor casts anything.
        if (!"layout/fragment_user_blacklist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBlacklistItemBinding(bindingComponent, view);
    }
}
