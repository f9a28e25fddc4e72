/*
 * Binds a row for a followed user with an avatar, a nickname, an enterprise name and a follow
 * check box. The check box's checked state and text come from the presenter, applied to the item's
 * focus value. The names come from the item alone. A click on the check box asks the presenter to
 * toggle the follow with the user id, focus and stored position. A click on the avatar opens that
 * user's home. Setters OR a bit into mDirtyFlags, and executeBindings() rewrites only the views
 * whose mask overlaps the bits it takes.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.NavFocusContract;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;

public class FragmentNavFocusListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    /**
     * With no id map, all 5 views are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CheckBox focusCheckBox;
    @NonNull
    public final TextView enterpriseNameText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nicknameText;
    // variables
    @Nullable
    private NavFocusContract.NavFocusPresenter mPresenter;
    @Nullable
    private MainMenuNavFocusResDto mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback75;
    /**
     * Both listeners call back into this class. Their ids, 2 for the check box and 1 for the
     * avatar, are the sourceId the click switch dispatches on.
     */
    private final android.view.View.OnClickListener mCallback76;

    @NonNull
    private final RelativeLayout rootLayout;
    // runtime
    @Nullable
    private Integer position;
    // status
    // 72: presenter
    // 69: position
    // 22: item
    private long mDirtyFlags = -1L;
    public FragmentNavFocusListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.focusCheckBox = (CheckBox) bindings[4];
        this.focusCheckBox.setTag(null);
        this.enterpriseNameText = (TextView) bindings[3];
        this.enterpriseNameText.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback75 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback76 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigning 0x8 drops any pending bits and forces every view and both listeners to be set
     * again.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }



    /**
     * Bit 0x1 is only in 0xd, so this refreshes the check box and not the names.
     */
    public void setPresenter(@Nullable NavFocusContract.NavFocusPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * This sets 0x2, but no mask in executeBindings() contains 0x2, so no view changes. position is read only
     * when the check box is clicked.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in 0xd and 0xc, so both the check box and the names are refreshed.
     */
    public void setItem(@Nullable MainMenuNavFocusResDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 69 maps to position here. The ids 72 and 22 match the other setters, and unknown ids
        // return false.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((NavFocusContract.NavFocusPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((MainMenuNavFocusResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are watched, so changes inside an item show only after setItem() is
     * called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so bits set during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemFocus = null;
        com.jalvevel.med.mainmenu.NavFocusContract.NavFocusPresenter presenter = mPresenter;
        java.lang.Integer position = this.position;
        com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto Item = mItem;
        int ItemFocusAndroidDatabindingUnboxInteger = 0;
        boolean presenterIsFollowedItemFocusAndroidDatabindingUnboxInteger = false;
        java.lang.String presenterGetFocusTextItemFocusAndroidDatabindingUnboxInteger = null;
        java.lang.String ItemEnterpriseName = null;
        java.lang.String ItemNickname = null;

        if ((dirtyFlags & 0xdL) != 0) {


            if (Item != null) {
                // read item.focus
                itemFocus = Item.getFocus();
            }
            // read androidDatabindingUnboxInteger(item.focus)
            ItemFocusAndroidDatabindingUnboxInteger = android.databinding.DynamicUtil.safeUnbox(itemFocus);


            // When the presenter is null, the text stays null and checked stays false, so the
            // check box is cleared and unchecked.
            if (presenter != null) {
                // read presenter.getFocusText(androidDatabindingUnboxInteger(item.focus))
                presenterGetFocusTextItemFocusAndroidDatabindingUnboxInteger = presenter.getFocusText(ItemFocusAndroidDatabindingUnboxInteger);
                // read presenter.isFollowed(androidDatabindingUnboxInteger(item.focus))
                presenterIsFollowedItemFocusAndroidDatabindingUnboxInteger = presenter.isFollowed(ItemFocusAndroidDatabindingUnboxInteger);
            }
        }
        // A presenter-only change (0x1 & 0xc = 0) leaves the names untouched.
        if ((dirtyFlags & 0xcL) != 0) {



            if (Item != null) {
                // read item.enterpriseName
                ItemEnterpriseName = Item.getEnterpriseName();
                // read item.nickname
                ItemNickname = Item.getNickname();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The checked state and the label are written on the same check box in one pass, so
            // they always reflect the same focus value.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.focusCheckBox, presenterIsFollowedItemFocusAndroidDatabindingUnboxInteger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.focusCheckBox, presenterGetFocusTextItemFocusAndroidDatabindingUnboxInteger);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a full rebind (0x8), which includes the first pass after
            // construction.
            this.focusCheckBox.setOnClickListener(mCallback75);
            this.avatarImage.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When the item is null, both texts are set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseNameText, ItemEnterpriseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, ItemNickname);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) { default:
        break;
        // This case handles the check box, id 2. Any other id reaches the empty default and does
        // nothing.
        case (2): {
            // presenter
            com.jalvevel.med.mainmenu.NavFocusContract.NavFocusPresenter presenter = mPresenter;
            // position
            java.lang.Integer position = this.position;
            // item
            com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto Item = mItem;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // item != null
            boolean ItemJavaLangObjectNull = false;



            // The item test runs only inside the presenter branch, so ItemJavaLangObjectNull stays
            // false when the presenter is null. The single later test therefore requires both to
            // be present.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                ItemJavaLangObjectNull = (Item) != (null);
            }
            if (ItemJavaLangObjectNull) {


                // Unlike executeBindings(), this calls intValue() on focus and position directly. Both must be
                // non-null when the check box is clicked, or this throws NullPointerException.
                presenter.toggleFollow(Item.getUserId(), Item.getFocus().intValue(), position.intValue());
            }
            break;
        }
        // This case handles the avatar, id 1. It needs the same non-null presenter and item as the
        // check box but reads no focus or position.
        case (1): {
            // presenter
            com.jalvevel.med.mainmenu.NavFocusContract.NavFocusPresenter presenter = mPresenter;
            // item
            com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto Item = mItem;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // item != null
            boolean ItemJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                ItemJavaLangObjectNull = (Item) != (null);
            }
            if (ItemJavaLangObjectNull) {


                // Only the user id is passed, read at click time.
                presenter.openUserHome(Item.getUserId());
            }
            break;
        }
        }
    }
    @NonNull
    public static FragmentNavFocusListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag causes a RuntimeException naming the tag found.
        if (!"layout/fragment_nav_focus_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNavFocusListItemBinding(bindingComponent, view);
    }
}
