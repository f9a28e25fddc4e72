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

/**
 * Binds one recommended anchor card. Avatar, nickname and chosen state come from item, and both
 * the card and the checkbox toggle the choice.
 */
public class FragmentAnchorRecommendItemBinding extends android.databinding.n implements android.databinding.b.a.a_2.a_3 {

    @Nullable
    private static final b_2 sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views need ids without expressions. bindings holds the card (0), avatar (1), nickname
        // (2) and checkbox (3).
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

    public FragmentAnchorRecommendItemBinding(@NonNull android.databinding.d dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = a(dataBindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.chosenCheck = (CheckBox) bindings[3];
        this.chosenCheck.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        a(root);
        mCallback1 = new android.databinding.b.a.a_2(this, 1);
        mCallback2 = new android.databinding.b.a.a_2(this, 2);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable AnchorRecommendContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.e();
    }

    /**
     * b() has no branch for bit 1, so a new position redraws nothing. The click handler reads it
     * at click time.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.e();
    }

    public void setItem(@Nullable AnchorRecommendResBean item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnchorRecommendContract.Presenter presenter = this.presenter;
        // These defaults, false and null, are what gets pushed to the views when item is null.
        boolean itemChosen = false;
        String itemNickname = null;
        String itemAvatar = null;
        AnchorRecommendResBean item = this.item;
        Integer position = this.position;
        // 12 covers bits 2 and 3. For example, setItem alone leaves the flags at 4, and 4 & 12 =
        // 4, so avatar, check state and nickname refresh together.
        if ((dirtyFlags & 12) != 0) {
            if (item != null) {
                itemAvatar = item.getAvatar();
                itemChosen = item.isChosen();
                itemNickname = item.getNickname();
            }
        }

        if ((dirtyFlags & 12) != 0) {
            ImageLoader.loadImage(this.avatarImage, itemAvatar);
            android.databinding.a.a_2.a(this.chosenCheck, itemChosen);
            android.databinding.a.e.a(this.nicknameText, itemNickname);
        }
        // The listeners are attached only on the initial bind. Presenter, position and item are
        // read at click time instead.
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
    public final void a(int _internalCallbackViewId, View view) {
        AnchorRecommendContract.Presenter presenter;
        final boolean presenterNotNull;
        Integer position;
        AnchorRecommendResBean item;
        // Per b(), case 1 is the card and case 2 the checkbox. Both call toggleChosen with the
        // same item and position, so either tap has the same effect.
        switch (_internalCallbackViewId) {
            case 1:
                presenter = this.presenter;
                position = this.position;
                item = this.item;
                presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    // item and position may be null if their setters were never called.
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
    public static FragmentAnchorRecommendItemBinding bind(@NonNull View view, @Nullable android.databinding.d component) {
        if (!"layout/fragment_anchor_recommend_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorRecommendItemBinding(component, view);
    }

}
