/*
 * Binds one list-row checkbox to a CourseLabelResDto, showing the label's tag name as its text and
 * the label's chosen state as its check mark. setLabel marks bit 0x4 and requests a rebind, and
 * executeBindings then reads both values from the label and applies them together. labelActions
 * and position are stored without setting any bit, so they never change the view.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.live.LabelContract;

public class CreateCourseSecondaryLabelItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CheckBox chooseCheckBox;
    /**
     * Bit 0x4 marks a new label and 0x8 a full bind from invalidateAll; executeBindings tests
     * their union, 0xc.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private LabelContract.LabelPresenter labelActions;
    @Nullable
    private Integer position;
    @Nullable
    private CourseLabelResDto label;

    public CreateCourseSecondaryLabelItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.chooseCheckBox = (CheckBox) bindings[0];
        this.chooseCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the label's id is routed; any other id returns false and changes nothing.
        if (22 == variableId) {
            setLabel((CourseLabelResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Stores the presenter and the position without setting a dirty bit, so neither triggers a
     * rebind.
     */
    public void setLabelActions(@Nullable LabelContract.LabelPresenter LabelActions) {
        this.labelActions = LabelActions;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setLabel(@Nullable CourseLabelResDto label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the pending bits together, so a setLabel call made during this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        String labelTagName = null;
        boolean labelChosen = false;
        CourseLabelResDto label = this.label;

        // With a null label the text stays null and the check stays false. A reused row is
        // therefore cleared rather than left showing the previous label.
        if (((dirtyFlags & 0xcL) != 0) && (label != null)) {
            labelTagName = label.getTagName();
            labelChosen = label.isChosen();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chooseCheckBox, labelTagName);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chooseCheckBox, labelChosen);
        }
    }

    @NonNull
    public static CreateCourseSecondaryLabelItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any root tag other than this row layout's key, a null tag
        // included.
        if (!"layout/fragment_create_course_add_secondary_label_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateCourseSecondaryLabelItemBinding(bindingComponent, view);
    }

}
