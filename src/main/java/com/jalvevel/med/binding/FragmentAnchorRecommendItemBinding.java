/*
 * Binds one recommendation card: the avatar, nickname and chosen checkbox come from an
 * AnchorRecommendResBean. Taps on the card or on the checkbox ask the presenter to toggleChosen
 * for that item and position. Each setter stores a value, sets a bit and requests a rebind.
 * executeBindings redraws the three views when the item bit or the initial bit is set, and
 * attaches both click listeners only on the initial pass. The item, position and presenter are all
 * read again on each tap, so the handler acts on the values set most recently.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.register.AnchorRecommendContract;
import com.jalvevel.med.register.data.bean.AnchorRecommendResBean;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentAnchorRecommendItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // All four views have binding expressions and are found through their tags, filling slots
        // 0 to 3.
        sViewsWithIds = null;
    }

    // bit 0: presenter, bit 1: position, bit 2: item, bit 3: initial binding
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final CheckBox chosenCheck;

    @NonNull
    private final CardView cardRoot;

    @NonNull
    public final TextView nicknameText;

    @Nullable
    private Integer position;

    @Nullable
    private AnchorRecommendResBean item;

    @Nullable
    private AnchorRecommendContract.Presenter presenter;

    public FragmentAnchorRecommendItemBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.chosenCheck = (CheckBox) bindings[3];
        this.chosenCheck.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the cases in _internalCallbackOnClick. Per executeBindings, 1 goes
        // with cardRoot and 2 with chosenCheck.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone reaches both branches of executeBindings, because masks 12 and 8 both
            // include it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable AnchorRecommendContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 0 has no branch in executeBindings, so a new presenter redraws nothing. It is used
        // from the next tap on.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * executeBindings() has no branch for bit 1, so a new position redraws nothing. The click handler reads it
     * at click time.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable AnchorRecommendResBean item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // A new item redraws the three views on the next pass and leaves the listeners in place.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for ids 72, 69 and 22. A wrongly typed value throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((AnchorRecommendContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((AnchorRecommendResBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnchorRecommendContract.Presenter presenter = this.presenter;
        // These defaults remain when item is null: no avatar URL, an unchecked box and null
        // nickname text.
        boolean itemChosen = false;
        String itemNickname = null;
        String itemAvatar = null;
        AnchorRecommendResBean item = this.item;
        Integer position = this.position;
        // Mask 12 covers bits 2 and 3. setItem alone (dirtyFlags 4, 4 & 12 = 4) redraws the views,
        // while setPresenter or setPosition alone (1 or 2, each & 12 = 0) does not.
        if ((dirtyFlags & 12) != 0) {
            if (item != null) {
                itemAvatar = item.getAvatar();
                itemChosen = item.isChosen();
                itemNickname = item.getNickname();
            }
        }

        if ((dirtyFlags & 12) != 0) {
            ImageLoader.loadImage(this.avatarImage, itemAvatar);
            // The checked state comes only from item.isChosen(). A tap on the checkbox flips it on
            // screen before toggleChosen runs, and the box is reset from the item only when this
            // branch runs again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chosenCheck, itemChosen);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, itemNickname);
        }
        // Only the initial pass or invalidateAll attaches the listeners. Later rebinds keep them.
        if ((dirtyFlags & 8) != 0) {
            this.chosenCheck.setOnClickListener(mCallback2);
            this.cardRoot.setOnClickListener(mCallback1);
        }
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackViewId, View view) {
        AnchorRecommendContract.Presenter presenter;
        final boolean presenterNotNull;
        Integer position;
        AnchorRecommendResBean item;
        // Per executeBindings(), case 1 is the card and case 2 the checkbox. Both call toggleChosen with the
        // same item and position, so either tap has the same effect.
        switch (_internalCallbackViewId) {
            case 1:
                // A null presenter drops the tap. A null item or position is passed to
                // toggleChosen as it is.
                presenter = this.presenter;
                position = this.position;
                item = this.item;
                presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.toggleChosen(item, position);
                }
                break;
            case 2:
                presenter = this.presenter;
                position = this.position;
                item = this.item;
                presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.toggleChosen(item, position);
                }
                break;
        }
    }

    @NonNull
    public static FragmentAnchorRecommendItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root must carry this layout tag; a mismatch throws RuntimeException instead of
        // building the binding.
        if (!"layout/fragment_anchor_recommend_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorRecommendItemBinding(component, view);
    }

}
