/*
 * Binds one item of the EDA image list, which has an image, an add row and a delete icon, each
 * forwarding its click to an EditContract.EditPresenter with the item's image URL or index.
 * Setters store a value, OR a bit into mDirtyFlags and request a rebind. executeBindings()
 * attaches the three listeners on a full refresh and reloads the image when the URL bit or a full
 * refresh is pending. The presenter and index change no view and are read only when a click
 * arrives.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.eda.edit.EditContract;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentEdaSubmitItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // With no id-mapped views, all four views come from layout tags in slots 0 to 3 of a
        // 4-slot array.
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final LinearLayout addLayout;
    // variables
    @Nullable
    private Integer index;
    @Nullable
    private String imageUrl;
    @Nullable
    private EditContract.EditPresenter presenter;
    // listeners
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @Nullable
    private final View.OnClickListener addClickListener;

    public FragmentEdaSubmitItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.deleteIcon = (ImageView) bindings[3];
        this.deleteIcon.setTag(null);
        this.itemImage = (ImageView) bindings[1];
        this.itemImage.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.addLayout = (LinearLayout) bindings[2];
        this.addLayout.setTag(null);
        setRootTag(root);
        // listeners
        deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        addClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it lies in both masks executeBindings() tests, 0x8
                // and 0xc, so it attaches listeners and loads the image.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@Nullable EditContract.EditPresenter Presenter) {
        // Bits 0x1 and 0x2 match neither mask, so setPresenter() and setIndex() change no view and
        // their values matter only at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setIndex(@Nullable Integer Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        // Bit 0x4 lies in mask 0xc, so on the next pass the new URL, null included, is handed to
        // ImageLoader.
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and change nothing, and a wrong-typed value fails its cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((EditContract.EditPresenter) variable);
        }
        else if (69 == variableId) {
            setIndex((Integer) variable);
        }
        else if (22 == variableId) {
            setImageUrl((String) variable);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditContract.EditPresenter presenter = this.presenter;
        Integer index = this.index;
        String imageUrl = this.imageUrl;
        if ((dirtyFlags & 0x8L) != 0) {

            this.deleteIcon.setOnClickListener(deleteClickListener);
            this.itemImage.setOnClickListener(itemClickListener);
            this.addLayout.setOnClickListener(addClickListener);
        }
        // 0xc means the URL bit or a full refresh. For example, flags 0x5 after setPresenter() and
        // setImageUrl() match 0xc through 0x4 but not 0x8, so the image reloads without
        // reattaching listeners.
        if ((dirtyFlags & 0xcL) != 0) {

            ImageLoader.loadImage(this.itemImage, imageUrl, 5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        switch(flag) {
 
            // Cases read the fields at click time and ignore the click when no presenter is set.
            // The image sends its URL to openEmbellish(), and the add row and delete icon pass the
            // stored index to addImageAt() and confirmDelete().
            case 1: {
                EditContract.EditPresenter presenter = this.presenter;
                String imageUrl = this.imageUrl;

                if ((presenter) != null) {
                    ((presenter)).openEmbellish(imageUrl);
                }
                break;
            }
 
            case 2: {
                EditContract.EditPresenter presenter = this.presenter;
                Integer index = this.index;

                if ((presenter) != null) {
                    ((presenter)).addImageAt(index);
                }
                break;
            }
 
            case 3: {
                EditContract.EditPresenter presenter = this.presenter;
                Integer index = this.index;

                if ((presenter) != null) {
                    ((presenter)).confirmDelete(index);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentEdaSubmitItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string exactly; any other tag, null included,
        // throws before a binding is built.
        if (!"layout/fragment_eda_submit_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEdaSubmitItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

}
