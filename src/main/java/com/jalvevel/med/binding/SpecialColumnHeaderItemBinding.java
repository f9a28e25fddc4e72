/*
 * Binds one header item to a presenter and a guest object. The guest's thumb and nickname fill an
 * avatar image and a text view, and a tap on the row is reported to the presenter. Setters mark a
 * dirty bit (0x1 presenter, 0x2 guest, 0x4 full rebind) and request a rebind; executeBindings
 * clears the bits and refreshes the views. Clicks go from the root layout's listener into
 * _internalCallbackOnClick, which reads presenter and guest at tap time, so a new presenter needs
 * no view update. Text typed into nicknameView is written back to the guest's nickname when a
 * guest is set.
 */
package com.jalvevel.med.binding;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;
import com.jalvevel.med.utils.ImageLoader;

/**
 * Implements the listener interface so that the click listener built in the constructor can call
 * _internalCallbackOnClick.
 */
public class SpecialColumnHeaderItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter presenter;
    @Nullable
    private SpecialGuestResDto specialGuest;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nicknameView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Reverse binding for the nickname. It copies the current text of nicknameView into
     * specialGuest. With no guest set it does nothing, so text typed before a guest arrives is not
     * stored anywhere.
     */
    private InverseBindingListener nicknameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nickname = android.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameView);
            SpecialGuestResDto specialGuest = SpecialColumnHeaderItemBinding.this.specialGuest;
            boolean specialGuestJavaLangObjectNull = false;
            specialGuestJavaLangObjectNull = (specialGuest) != (null);
            if (specialGuestJavaLangObjectNull) {
                specialGuest.setNickname(nickname);
            }
        }
    };
    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    public SpecialColumnHeaderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 is the avatar and 2 is the nickname. All are found without
        // an id map, since sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nicknameView = (TextView) bindings[2];
        this.nicknameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind bit, which both masks in
            // executeBindings include.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@Nullable com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 72 is the id that setVariable routes to setPresenter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setSpecialGuest(@Nullable SpecialGuestResDto SpecialGuest) {
        this.specialGuest = SpecialGuest;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 22 is the id that setVariable routes to setSpecialGuest.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter) variable);
        }
        else if (22 == variableId) {
            setSpecialGuest((SpecialGuestResDto) variable);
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
        // The bits are taken and cleared under the lock, so a setter called during the pass marks
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter presenter = this.presenter;
        SpecialGuestResDto specialGuest = this.specialGuest;
        String thumbAndNickname = null;
        String nickname = null;

        // Guest fields are read only when the guest or everything changed. With a null guest both
        // strings stay null and are still pushed below. A presenter-only change (flags 0x1) skips
        // this step and every view update.
        if (((dirtyFlags & 0x6L) != 0) && specialGuest != null) {
            // read specialGuest.thumb
            thumbAndNickname = specialGuest.getThumb();
            // read specialGuest.nickname
            nickname = specialGuest.getNickname();
        }
        // The click listener and the text watcher are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameView, null, null, null, nicknameListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The three numbers are passed to ImageLoader unchanged; the second argument holds the
            // guest's thumb.
            ImageLoader.loadImage(this.avatar, thumbAndNickname, 130, 90, 10);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nickname);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter
        com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // specialGuest
        SpecialGuestResDto specialGuest = this.specialGuest;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onGuestClick(callbackArg_0, specialGuest);
        }
    }
    @NonNull
    public static SpecialColumnHeaderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is missing or differs from the expected layout
        // tag.
        if (!"layout/special_column_header_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpecialColumnHeaderItemBinding(bindingComponent, view);
    }

}
