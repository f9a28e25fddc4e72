/*
 * Binds one album row in an album detail list: the album supplies cover, name, tag and listener
 * count, the presenter formats the album's price, and a tap on the click layout hands the album to
 * the presenter. Setters record the variable, set a dirty bit (0x1 actions, 0x2 album) and request
 * a rebind, while 0x4 marks the full rebind set by invalidateAll(). executeBindings() clears the
 * bits and updates views by mask: 0x6 for the album's own fields, 0x7 for the price, which depends
 * on both variables, and 0x4 alone for attaching the click listener.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;
import com.jalvevel.med.my.live.AlbumContract;

public class FragmentAlbumDetailItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The free-hint text view has only an id, so it lands in slot 7 after the seven tagged
        // views.
        sViewsWithIds.put(R.id.free_live_detail_hint_tv, 7);
    }
    
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LinearLayout clickLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // views
    @NonNull
    public final android.widget.TextView listenerCount;
    @NonNull
    public final android.widget.TextView tagName;
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView albumName;
    @NonNull
    public final android.widget.TextView freeHint;
    // variables
    private AlbumContract.AlbumPresenter mActions;
    private MyAlbumDetailResDto mAlbum;

    private long mDirtyFlags = -1L;
    
    public FragmentAlbumDetailItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so the album is re-read only when setAlbum() or invalidateAll()
        // runs, not when its fields change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.listenerCount = (android.widget.TextView) bindings[4];
        this.listenerCount.setTag(null);
        this.tagName = (android.widget.TextView) bindings[6];
        this.tagName.setTag(null);
        this.cover = (android.widget.ImageView) bindings[2];
        this.cover.setTag(null);
        this.price = (android.widget.TextView) bindings[5];
        this.price.setTag(null);
        this.albumName = (android.widget.TextView) bindings[3];
        this.albumName.setTag(null);
        // freeHint, read from the id-only slot 7, keeps its tag and is never written by executeBindings().
        this.freeHint = (android.widget.TextView) bindings[7];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // base method
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 maps to actions and 22 to the album; other ids return false.
        if (72 == variableId) {
            setActions((AlbumContract.AlbumPresenter) variable);
        }
        else if (22 == variableId) {
            setAlbum((MyAlbumDetailResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }


    /**
     * Marks only 0x1, so a new presenter reformats the price but leaves the album text, cover and
     * click listener as they are.
     */
    public void setActions(@Nullable AlbumContract.AlbumPresenter actions) {
        this.mActions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches both the 0x6 mask for the album's own fields and the 0x7 mask for the price.
     */
    public void setAlbum(@Nullable MyAlbumDetailResDto album) {
        this.mAlbum = album;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a setter running during this pass gets
        // its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AlbumContract.AlbumPresenter actions = mActions;
        final MyAlbumDetailResDto album = mAlbum;
        double albumPriceDouble0 = 0.0;
        java.lang.Integer albumListenerCountIn = null;
        java.lang.String listenerCount = null;
        java.lang.String tagName = null;
        java.lang.String cover = null;
        java.lang.String price = null;
        java.lang.String albumName = null;
    
        if ((dirtyFlags & 0x7L) != 0) {


                // Example with only 0x1 pending: 0x1 & 0x6 is 0, so the four album fields stay
                // null and their views are not written; 0x1 & 0x7 is nonzero, so the price is
                // still read and reformatted.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(album != null) {
                        // read album.tagName
                        tagName = album.getTagName();
                        // read album.thumb
                        cover = album.getThumb();
                        // read album.name
                        albumName = album.getName();
                        // read album.listenerCount
                        albumListenerCountIn = album.getListenerCount();
                    }


                    // safeUnbox turns a null count, including the case of a null album, into 0, so
                    // the view shows 0 rather than nothing; a count of 1250 shows 1250.
                    listenerCount = (java.lang.String.valueOf(android.databinding.DynamicUtil.safeUnbox(albumListenerCountIn)));
                }
                // The price is read outside the 0x6 block so a presenter change alone still has a
                // value to format; with no album it stays 0.0 and formatPrice receives 0.0.
                if(album != null) {
                    // read album.price
                    albumPriceDouble0 = album.getPrice();
                }
            if((dirtyFlags & 0x7L) != 0) {

                    // Without a presenter the price stays null and the price view is set to null.
                    if(actions != null) {
                        // read actions.formatPrice(album.price)
                        price = actions.formatPrice(albumPriceDouble0);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCount, listenerCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName, tagName);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.cover, cover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumName, albumName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, price);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full rebind the constructor triggers; setters never reattach
            // it.
            this.clickLayout.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions
        AlbumContract.AlbumPresenter actions = mActions;
        // album
        MyAlbumDetailResDto album = mAlbum;
        // actions != null
        boolean actionsJavaLangObjectNull = false;



        // Values are read at tap time; only the presenter must be set, and the album, possibly
        // null, is passed on as it is.
        actionsJavaLangObjectNull = (actions) != (null);
        if ((actionsJavaLangObjectNull)) {


            actions.openAlbumDetail(album);
        }
    }
    @NonNull
    public static FragmentAlbumDetailItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws with the tag it found when the view's tag is not this layout's root tag.
        if (!"layout/fragment_album_detail_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumDetailItemLayoutBinding(bindingComponent, view);
    }
}
