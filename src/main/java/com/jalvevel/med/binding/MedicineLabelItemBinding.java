/*
 * Binds one medicine label to a checkbox row, where the checkbox shows the label's tag name and is
 * checked when the label reports it is chosen. setLabel stores the bean, sets dirty bit 4 and
 * requests a rebind, and invalidateAll sets bit 8. executeBindings copies the label fields into
 * the checkbox when either bit is pending. setListener and setPosition only store their values.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalvevel.med.information.LabelSelectContract;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

public class MedicineLabelItemBinding extends ViewDataBinding
{
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @android.support.annotation.Nullable
    private MedicineInfoLabelBean label;
    @android.support.annotation.Nullable
    private LabelSelectContract.LabelSelectPresenter listener;
    @android.support.annotation.NonNull
    private final LinearLayout labelLayout;
    @android.support.annotation.Nullable
    private Integer position;
    @android.support.annotation.NonNull
    public final CheckBox labelCheckBox;
    /**
     * Bit 4 marks a new label and bit 8 a full rebind; -1 sets all bits until the first pass.
     */
    private long dirtyFlags;

    /**
     * With no id map, mapBindings finds both views through their layout tags: the root in slot 0
     * and the checkbox in slot 1. The constructor then clears those tags.
     */
    static
    {
        includes = null;
        sViewsWithIds = null;
    }


    public MedicineLabelItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view)
    {
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, view, 2, includes, sViewsWithIds);
        labelCheckBox = (CheckBox)bindings[1];
        labelCheckBox.setTag(null);
        labelLayout = (LinearLayout)bindings[0];
        labelLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @android.support.annotation.NonNull
    public static MedicineLabelItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent)
    {
        // Rejects a view whose tag does not name this item layout, including a null tag, by
        // throwing.
        if (!"layout/fragment_create_medicine_info_add_label_item_layout_0".equals(view.getTag()))
        {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new MedicineLabelItemBinding(bindingComponent, view);
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String s;
        // These defaults apply when the label is null: the checkbox is unchecked and gets null
        // text.
        boolean flag = false;
        s = null;
        MedicineInfoLabelBean medicineInfoLabelBean = this.label;
        // Mask 0xc is bit 4 or bit 8: flags 4 after setLabel and flags 8 after invalidateAll both
        // read the bean.
        if ((flags & 0xcL) != 0L)
        {
            if (medicineInfoLabelBean != null)
            {
                s = medicineInfoLabelBean.getTagName();
                flag = medicineInfoLabelBean.isChosen();
            }
        }
        if ((flags & 0xcL) != 0L)
        {
            // State and text come from the bean values read in this pass. A bean changed in place
            // only shows after setLabel or invalidateAll marks the binding dirty again.
            CompoundButtonBindingAdapter.setChecked(labelCheckBox, flag);
            TextViewBindingAdapter.setText(labelCheckBox, s);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    public void setLabel(@android.support.annotation.Nullable MedicineInfoLabelBean medicineInfoLabelBean)
    {
        label = medicineInfoLabelBean;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setListener(@android.support.annotation.Nullable LabelSelectContract.LabelSelectPresenter labelSelectPresenter)
    {
        // Unlike setLabel, this sets no dirty bit and requests no rebind.
        listener = labelSelectPresenter;
    }

    public void setPosition(@android.support.annotation.Nullable Integer integer)
    {
        // Like setListener, this only stores the value; no view is refreshed.
        position = integer;
    }
}
