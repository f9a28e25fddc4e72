/*
 * Binds one label row, a single CheckBox, to a CourseLabelResDto: each pass after a new label or a
 * full rebind sets the box's text to the label's tag name and its checked state to the label's
 * chosen flag. The listener and position setters only store their values, without raising bits or
 * requesting a rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import com.jalvevel.med.eda.edit.CreateEdaLabelContract;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

public class EdaAddLabelItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    public final CheckBox labelCheckBox;

    /**
     * Bits: 0x4 new courseLabel, 0x8 full rebind; no other bit is raised.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds = null;

    public EdaAddLabelItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the CheckBox is itself the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.labelCheckBox = (CheckBox) bindings[0];
        this.labelCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending bits with the full-rebind bit 0x8.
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

    /**
     * Id 72 needs a CreateEdaLabelContract.Presenter, 69 an Integer and 22 a CourseLabelResDto, or
     * the cast throws; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((CreateEdaLabelContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setCourseLabel((CourseLabelResDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private CreateEdaLabelContract.Presenter listener;
    /**
     * Stores only: no dirty bit, notification or rebind follows, so no view changes.
     */
    public void setListener(@Nullable CreateEdaLabelContract.Presenter listener) {
        this.listener = listener;
    }
    @Nullable
    private Integer position;

    /**
     * Like setListener, this only stores the value.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }
    @Nullable
    private CourseLabelResDto courseLabel;

    public void setCourseLabel(@Nullable CourseLabelResDto courseLabel) {
        this.courseLabel = courseLabel;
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
        java.lang.String courseLabelTagName = null;
        boolean courseLabelChosen = false;
        com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto courseLabel = this.courseLabel;


        // Mask 0xc is 0x4 | 0x8, so either a new label or a full rebind reaches this branch.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null label leaves the defaults, so the box gets null text and is unchecked.
                if (courseLabel != null) {
                    // read courseLabel.tagName
                    courseLabelTagName = courseLabel.getTagName();
                    // read courseLabel.chosen
                    courseLabelChosen = courseLabel.isChosen();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelCheckBox, courseLabelTagName);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.labelCheckBox, courseLabelChosen);
        }
    }
    @NonNull
    public static EdaAddLabelItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root's tag names this item layout.
        if (!"layout/fragment_create_eda_add_label_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaAddLabelItemBinding(bindingComponent, view);
    }
}
