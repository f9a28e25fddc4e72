/*
 * Binds the live background picker, with its preview image, default background list and confirm
 * button, to a LiveBgPresenter and a background URL. A pass that follows a URL change or a full
 * rebind loads the URL into the preview with a default drawable, and enables confirm only for a
 * non-empty URL; the full rebind also attaches confirm's click listener. A confirm click passes
 * the URL held at that moment to submitBg. Setters raise dirtyFlags bits under the object's lock,
 * and executeBindings takes and clears them.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.LiveBgContract;

public class CreateLiveSetBgBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    public final RecyclerView defaultBgRecycler;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout selectBgHintLayout;
    @NonNull
    public final ImageView bgImageView;
    @NonNull
    public final Button confirmButton;
    @Nullable
    private final View.OnClickListener confirmClickListener;

    /**
     * Bits: 0x1 new listener, 0x2 new bgUrl, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_bg_hint_layout, 3);
        sViewsWithIds.put(R.id.default_bg_rv, 4);
    }

    public CreateLiveSetBgBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 to 2 for the root, preview image and confirm button, 3 and 4 for the
        // id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.defaultBgRecycler = (RecyclerView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectBgHintLayout = (LinearLayout) bindings[3];
        this.bgImageView = (ImageView) bindings[1];
        this.bgImageView.setTag(null);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        setRootTag(root);
        confirmClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 must carry a LiveBgPresenter and 31 a String, else the cast throws; other ids
        // return false.
        if (72 == variableId) {
            setListener((LiveBgContract.LiveBgPresenter) variable);
        }
        else if (31 == variableId) {
            setBgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private LiveBgContract.LiveBgPresenter listener;
    /**
     * Raises only bit 0x1, which the view updates do not test, so the listener is read at click
     * time rather than bound.
     */
    public void setListener(@Nullable LiveBgContract.LiveBgPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    private String bgUrl;
    public void setBgUrl(@Nullable String bgUrl) {
        this.bgUrl = bgUrl;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.mainmenu.live.LiveBgContract.LiveBgPresenter listener = this.listener;
        java.lang.String bgUrl = this.bgUrl;
        boolean bgUrlListenerBgEnabled = false;
        boolean hasBgUrl = false;

        // TextUtils.isEmpty treats null and the empty string alike, so either leaves confirm
        // disabled.
        hasBgUrl = !android.text.TextUtils.isEmpty(bgUrl);

        // Mask 0x6 covers a new URL (0x2) and a full rebind (0x4); after setListener alone, 0x1 &
        // 0x6 is 0 and the views are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                if (hasBgUrl) {
                    bgUrlListenerBgEnabled = true;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The default_user_bg drawable is passed to loadImage along with the URL.
            com.jalvevel.med.utils.ImageLoader.loadImage(this.bgImageView, bgUrl, getDrawableFromResource(this.bgImageView, R.drawable.default_user_bg));
            this.confirmButton.setEnabled(bgUrlListenerBgEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full rebind, since the listener object never changes.
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
    }
    /**
     * Only one click listener exists, so sourceId is not checked; with no presenter set the click
     * is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        com.jalvevel.med.mainmenu.live.LiveBgContract.LiveBgPresenter listener = this.listener;
        java.lang.String bgUrl = this.bgUrl;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.submitBg(bgUrl);
        }
    }
    @NonNull
    public static CreateLiveSetBgBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/fragment_create_live_set_bg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateLiveSetBgBinding(bindingComponent, view);
    }

}
