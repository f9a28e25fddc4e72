/*
 * Binds one album row: a linear root holds a thumbnail image and a name text taken from a
 * SelfHomeAlbumResDto. Tapping the row hands that album to the presenter's openAlbumDetail().
 * setPresenter() and setAlbum() are reached directly or through setVariable() ids 72 and 22. Each
 * stores its value, sets bit 0x1 or 0x2 and requests a rebind. executeBindings() takes and clears
 * the bits: it attaches the row listener on the initial pass and rereads the name and thumbnail
 * whenever the album bit or the initial bit is set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.live.SelfHomeAlbumContract;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentManageAlbumItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;



    @Nullable
    private SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter;

    @Nullable
    private SelfHomeAlbumResDto album;



    @NonNull
    public final ImageView thumbView;
    @NonNull
    public final TextView nameView;

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x1: presenter, 0x2: album, 0x4: initial bind
    private long dirtyFlags = -1L;


    public FragmentManageAlbumItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With no id map, all three views come from binding tags: the root at 0, the thumbnail at
        // 1 and the name at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.thumbView = (ImageView) bindings[1];
        this.thumbView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 4 so the first pass both attaches the row listener and fills the
        // thumbnail and the name.
        invalidateAll();
    }

    @NonNull
    public static FragmentManageAlbumItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_manage_album_item_layout_0".equals(view.getTag())) {
            // A root without exactly this layout tag, including an untagged one, throws a
            // RuntimeException naming the tag found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageAlbumItemLayoutBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SelfHomeAlbumContract.SelfHomeAlbumPresenter) variable);
        }
        else if (22 == variableId) {
            // Id 22 routes to setAlbum(), and a value that is not a SelfHomeAlbumResDto throws
            // ClassCastException here.
            setAlbum((SelfHomeAlbumResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }



    public void setPresenter(@Nullable SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setAlbum(@Nullable SelfHomeAlbumResDto album) {
        this.album = album;
        synchronized(this) {
            // This bit lies inside mask 0x6, so the next pass reloads both the name and the
            // thumbnail.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
        // Snapshot and reset share one lock, so a setter that runs mid-pass leaves its bit for the
        // next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
        }
        final SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter = this.presenter;
        final SelfHomeAlbumResDto album = this.album;
        String albumName = null;
        String albumThumb = null;

        // Example: after setAlbum(a) the flags are 0x2, and 0x2 & 0x6 is nonzero, so the name and
        // thumb are read from a. A null album leaves both locals null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (album != null) {
                albumName = album.getName();
                albumThumb = album.getThumb();
            }
        }
        // Only the initial bit attaches the row listener. An album-only pass with flags 2 skips
        // this, because 2 & 4 is zero.
        if ((dirtyFlags & 0x4L) != 0) {
           this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
           // Runs under the same 0x6 mask as the read, so a null album passes null to both the
           // image loader and the text adapter; the 3 is forwarded unchanged.
           ImageLoader.loadImage(this.thumbView, albumThumb, 3);
           android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, albumName);

        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {
        // Only the presenter is null-checked, so a null album is passed to openAlbumDetail() as it
        // is.
        final boolean presenterJavaLangObjectNull = ((presenter) == (null));

        if ((presenterJavaLangObjectNull)==false) {
                presenter.openAlbumDetail(album);
        }
    }


}
