/*
 * Binds the label-name edit field two ways to labelName; the field sits inside an exception layout
 * that also holds a label list. setLabelName sets bit 0x1 and requests a rebind, while
 * invalidateAll sets the full-bind bit 0x2. executeBindings writes labelName into the field when
 * either bit is present and attaches labelWatcher only on a full bind. From then on every edit
 * calls setLabelName, which keeps labelName equal to the field's text.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.jalvevel.med.R;
import com.jalvevel.med.view.SynExceptionLayout;

public class CreateEdaAddLabelBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list view's resource id to slot 2, so it is found by id and keeps its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    public final RecyclerView labelRecyclerView;
    @NonNull
    private final EditText labelEdit;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    /**
     * Bit 0x1 marks a new labelName and 0x2 a full bind; it starts at -1 until the constructor's
     * invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String labelName;

    public CreateEdaAddLabelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds three slots: the exception layout is the root in slot 0, the edit field is in
        // slot 1 and the list is in slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.labelRecyclerView = (RecyclerView) bindings[2];
        this.labelEdit = (EditText) bindings[1];
        this.labelEdit.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Routes only the labelName id; any other id returns false and changes nothing.
        if (95 == variableId) {
            setLabelName((String) variable);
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

    public void setLabelName(@Nullable String labelName) {
        this.labelName = labelName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Nullable
    public String getLabelName() {
        return labelName;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so a setLabelName call made during this
            // pass counts toward the next one.
            mDirtyFlags = 0;
        }
        String labelName = this.labelName;

        if ((dirtyFlags & 0x3L) != 0) {
            // After typing, the field already holds labelName. setText then sees no change and
            // leaves the field alone, which keeps the watcher from looping.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelEdit, labelName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached once, on the full bind, because the watcher object never changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, labelWatcher);


        }
    }

    /**
     * Reads the field's text on each change and passes it to setLabelName, which marks 0x1 and
     * schedules a rebind.
     */
    private android.databinding.InverseBindingListener labelWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into labelName
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(labelEdit);
            String labelName = CreateEdaAddLabelBinding.this.labelName;
            boolean bindingNotNull = (CreateEdaAddLabelBinding.this) != (null);
            if (bindingNotNull) {
                setLabelName(callbackArg_0);
            }
        }
    };

    @NonNull
    public static CreateEdaAddLabelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_create_eda_add_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateEdaAddLabelBinding(bindingComponent, view);
    }

    static {
        // Registers the list's resource id for slot 2; it is the only view looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_label_rv, 2);
    }

}
