/*
 * Shows one label as a tappable text row. The label bean's isVisible() decides whether the text is
 * shown or gone, and a tap passes the row position to the presenter's onFirstLabelSelected. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the bits and updates only the views those bits affect. The click callback
 * is attached once, on the first pass, and reads listener and position at the moment of the tap.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.information.LabelSelectContract.LabelSelectPresenter;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

public class MedLabelItemCollapseBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // Bits: 1 listener, 2 position, 4 label bean, 8 first binding.
    private long dirtyFlags = -1;
    @NonNull
    private final TextView labelText;
    @Nullable
    private LabelSelectPresenter listener;
    @Nullable
    private Integer position;
    @Nullable
    private MedicineInfoLabelBean labelBean;

    /**
     * Slot 0 is the root LinearLayout and slot 1 is the label text; both are found by tag, which
     * is then cleared. The single click callback with id 1 routes taps to
     * _internalCallbackOnClick, and the first pass scheduled by invalidateAll attaches it.
     */
    public MedLabelItemCollapseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with the first-binding bit 8. That bit attaches the click
     * callback and, because it lies inside mask 12, also recomputes visibility.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Listener and position are read only by the click handler, so bits 1 and 2 cause no view work
     * in executeBindings. Ids 72 and 97 match the setVariable branches.
     */
    public void setListener(@Nullable LabelSelectPresenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 4 is the only setter bit inside mask 12, so a new bean re-evaluates visibility on the
     * next pass.
     */
    public void setLabelBean(@Nullable MedicineInfoLabelBean LabelBean) {
        this.labelBean = LabelBean;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Any id other than 72, 97 or 22 returns false and stores nothing. A value of the wrong type
     * for a known id fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((LabelSelectPresenter) variable);
        }
        else if (97 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setLabelBean((MedicineInfoLabelBean) variable);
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
        long dirtyFlags;
        // Reading and clearing under the setters' lock keeps any bit set after this point for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ___localRoot = 0;
        LabelSelectPresenter ___localListener = this.listener;
        Integer ___localPosition = this.position;
        MedicineInfoLabelBean ___localLabelBean = this.labelBean;
        boolean visibleirrelevantlabelBea = false;
        // Mask 12 means a new bean or the first pass. A null bean counts as not visible: a null
        // bean or isVisible() false sets ___localRoot to 8 (View.GONE), while true keeps 0
        // (View.VISIBLE).
        if ((dirtyFlags & 12) != 0) {
            if (___localLabelBean != null) {
                visibleirrelevantlabelBea = ___localLabelBean.isVisible();
            }
            if ((dirtyFlags & 12) != 0) {
                if (visibleirrelevantlabelBea) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (!visibleirrelevantlabelBea) {
                ___localRoot = 8;
            }
        }
        if ((8 & dirtyFlags) != 0) {
            this.labelText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 12) != 0) {
            this.labelText.setVisibility(___localRoot);
        }
    }

    /**
     * sourceId is not checked, because only callback id 1 exists. A tap with no listener is
     * dropped. The position is passed as stored, which is null if setPosition was never called.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LabelSelectPresenter listenerJavaLangObjectNull = this.listener;
        Integer positionJavaLangIntegerNull = this.position;
        boolean listenerJavaLangObjectNull1 = listenerJavaLangObjectNull != null;
        if (listenerJavaLangObjectNull1) {
            listenerJavaLangObjectNull.onFirstLabelSelected(positionJavaLangIntegerNull);
        }
    }

    /**
     * Accepts only a view whose tag equals this layout's tag string; any other tag, null included,
     * throws RuntimeException naming it.
     */
    @NonNull
    public static MedLabelItemCollapseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/med_label_item_collapse_layout_0".equals(view.getTag())) {
            return new MedLabelItemCollapseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
