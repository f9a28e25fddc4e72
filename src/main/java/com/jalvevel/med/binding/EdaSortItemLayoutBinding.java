/*
 * Binds one sort item: a separate label string fills the name text, while an observable sort bean
 * supplies the image URL and the checked state. setSort() registers a listener on the bean in
 * observable slot 0, so field-change notifications from the bean reach onChangeSort() and mark
 * finer bits: 0x1 for the whole bean, 0x8 for the image only, 0x10 for the checked state only. The
 * label uses 0x4 and 0x20 is a full rebind; executeBindings() clears the bits and redraws only
 * views whose mask matches.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.data.bean.EDASortBean;

public class EdaSortItemLayoutBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // itemLayout has only an id, no binding expression, so it sits in slot 4 and keeps its
        // tag.
        sViewsWithIds.put(R.id.eda_sort_item_layout, 4);
    }
    
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final android.widget.ImageView image;
    @NonNull
    private final android.widget.TextView name;
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.RelativeLayout itemLayout;
    // variables
    private String mLabel;
    private EDASortBean mSort;

    private long mDirtyFlags = -1L;
    
    public EdaSortItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved, which setSort() fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[3];
        this.checkBox.setTag(null);
        this.itemLayout = (android.widget.RelativeLayout) bindings[4];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        // Here root is the constructor's View parameter, not the LinearLayout field of the same
        // name.
        setRootTag(root);
        // base method
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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
        // Id 69 maps to the label and 22 to the sort bean; any other id returns false.
        if (69 == variableId) {
            setLabel((String) variable);
        }
        else if (22 == variableId) {
            setSort((EDASortBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        // Only slot 0, the sort bean, is registered, so a change from any other slot id is
        // ignored.
        switch(fieldId) {
            case 0 :
                return onChangeSort((EDASortBean) object, fieldIndex);
        }
        return false;
    }
    /**
     * Turns a field id from the bean's change notification into a dirty bit; returning true lets
     * the base class schedule a rebind. For example, field id 31 sets 0x8, so the next pass
     * reloads the image (0x29 matches) but leaves the checkbox (0x31) and name (0x24) alone.
     * Unlisted field ids return false and change nothing.
     */
    private boolean onChangeSort(EDASortBean Sort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setSort(@Nullable EDASortBean Sort) {
        // Registers this bean in observable slot 0 so its field changes arrive through
        // onFieldChange().
        updateRegistration(0, Sort);
        this.mSort = Sort;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String label = mLabel;
        final EDASortBean sort = mSort;
        boolean sortChosenLabelJavaLangObjectNullBooleanFalseSortChosenLabel = false;
        java.lang.String sortImgUrl = null;

    
        // 0x39 is the union of every bit that touches the bean; the label bit 0x4 on its own skips
        // both reads.
        if ((dirtyFlags & 0x39L) != 0) {


                if ((dirtyFlags & 0x29L) != 0) {
                    // A null bean leaves the URL null, which is still passed to the loader, and
                    // the checkbox unchecked.
                    if(sort != null) {
                        // read sort.imgUrl
                        sortImgUrl = sort.getImgUrl();
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(sort != null) {
                        // read sort.chosenLabel
                        sortChosenLabelJavaLangObjectNullBooleanFalseSortChosenLabel = sort.getChosenLabel();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, sortChosenLabelJavaLangObjectNullBooleanFalseSortChosenLabel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.image, sortImgUrl, 159, 212);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Only a label change or a full rebind rewrites the name; changes inside the bean
            // never touch it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, label);
        }
    }
    @NonNull
    public static EdaSortItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws with the tag it found when the view's tag is not this layout's root tag.
        if (!"layout/eda_sort_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaSortItemLayoutBinding(bindingComponent, view);
    }
}
