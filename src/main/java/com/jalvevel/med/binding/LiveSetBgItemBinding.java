/*
 * Binds one background item of the live background list, a clickable LinearLayout root holding an
 * ImageView. A pass after a new URL or a full rebind loads bgUrl into the image, and the full
 * rebind attaches the root's click listener. A click passes the URL and position held at that
 * moment to the LiveBgPresenter's onBgItemClick. Setters raise dirtyFlags bits under the object's
 * lock, and executeBindings takes and clears them.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.mainmenu.live.LiveBgContract;

public class LiveSetBgItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    public final ImageView bgImageView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener itemClickListener;

    /**
     * Bits: 0x1 listener, 0x2 position, 0x4 bgUrl, 0x8 full rebind.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds = null;

    public LiveSetBgItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bgImageView = (ImageView) bindings[1];
        this.bgImageView.setTag(null);
        setRootTag(root);
        // Id 1 is the only sourceId, so the click handler does not switch on it.
        itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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
        // Id 72 needs a LiveBgPresenter, 69 an Integer and 22 a String, or the cast throws; other
        // ids return false.
        if (72 == variableId) {
            setListener((LiveBgContract.LiveBgPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setBgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private LiveBgContract.LiveBgPresenter listener;
    public void setListener(@Nullable LiveBgContract.LiveBgPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    private Integer position;

    /**
     * Raises bit 0x2, which no view update tests; the position matters only when a click reads it.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Nullable
    private String bgUrl;

    public void setBgUrl(@Nullable String bgUrl) {
        this.bgUrl = bgUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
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
        java.lang.Integer position = this.position;
        java.lang.String bgUrl = this.bgUrl;


        // The root listener is set only on the full rebind, since that listener object never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(itemClickListener);
        }
        // Mask 0xc is 0x4 | 0x8: a new URL or a full rebind reloads the image, while a new
        // listener or position (0x1, 0x2) does not.
        if ((dirtyFlags & 0xcL) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.bgImageView, bgUrl);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // Values are read at click time, so the latest URL and position are passed, a null
        // position as is; without a listener the click is dropped.
        java.lang.Integer position = this.position;
        java.lang.String bgUrl = this.bgUrl;
        com.jalvevel.med.mainmenu.live.LiveBgContract.LiveBgPresenter listener = this.listener;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onBgItemClick(bgUrl, position);
        }
    }
    @NonNull
    public static LiveSetBgItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag names this item layout.
        if (!"layout/fragment_create_live_set_bg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveSetBgItemBinding(bindingComponent, view);
    }

}
