/*
 * Binds one label choice, a checkbox that shows a label's name and whether it is chosen. Only the
 * label resource drives the views. Its setter ORs in bit 0x4 and requests a rebind,
 * invalidateAll() sets 0x8, and executeBindings() refreshes the checkbox when either bit is
 * pending. The presenter and position setters only store values, no click listener is attached,
 * and setVariable() accepts only the label resource id.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.live.CourseLabelContract;

public class CreateCourseAddLabelItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CheckBox labelCb;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The initial all-ones value is replaced by 0x8 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;
    public CreateCourseAddLabelItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Two tagged views: the root layout in slot 0 and the checkbox in slot 1, both cleared of
        // their tags after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.labelCb = (CheckBox) bindings[1];
        this.labelCb.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // true while any binding is still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the presenter without setting a dirty bit or notifying, and executeBindings() never reads it, so
     * this call alone updates no view.
     */
    public void setPresenter(@Nullable CourseLabelContract.Presenter presenter) {
        this.presenter = presenter;
    }
    /**
     * Like setPresenter(), this only stores the value; no dirty bit is set and no view reads it.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }
    /**
     * The value is stored before 0x4 is ORed in, and 0x4 & 0xc is nonzero, so the next pass reads
     * this resource into the checkbox.
     */
    public void setLabelRes(@Nullable CourseLabelResDto labelRes) {
        this.labelRes = labelRes;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is handled; any other id, including those used for a presenter or a
        // position, returns false and stores nothing.
        if (22 == variableId) {
            setLabelRes((CourseLabelResDto) variable);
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

    // applies the values whose dirty flags are set to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String labelResGetTagName = null;
        boolean labelResIsChosen = false;
        com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto labelRes = this.labelRes;

        // 0xc is 0x4 | 0x8, meaning a new label resource or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

        // With no resource bound, the checkbox ends up unchecked and its text is set from a null
        // string.
        if(labelRes!=null){
            // read labelRes.getTagName()
            java.lang.String labelResGetTagName1 = labelRes.getTagName();
            labelResGetTagName = labelResGetTagName1;

            // read labelRes.isChosen()
            boolean labelResIsChosen1 = labelRes.isChosen();
            labelResIsChosen = labelResIsChosen1;
        }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The checked state and the text go to the same view, since a CheckBox is a TextView.
            CompoundButtonBindingAdapter.setChecked(this.labelCb, labelResIsChosen);
            TextViewBindingAdapter.setText(this.labelCb, labelResGetTagName);
        }
    }
    private com.jalvevel.med.mainmenu.live.CourseLabelContract.Presenter presenter;
    private java.lang.Integer position;
    private com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto labelRes;
    @NonNull
    public static CreateCourseAddLabelItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag must name this layout; any other view is rejected with a RuntimeException.
        if (!"layout/fragment_create_course_add_label_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // create the binding
        return new CreateCourseAddLabelItemLayoutBinding(bindingComponent, view);
    }
}
