/*
 * Shows one label as a tappable text row in its expanded form. The bean's isVisible() toggles the
 * text between shown and gone, and a tap reports the row position to the presenter's
 * onSecondLabelSelected. Setters flag what changed and request a rebind, and executeBindings
 * consumes those flags to touch only the affected views. The click callback is attached on the
 * first pass only and looks up listener and position when tapped, so changing them needs no
 * further pass.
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

public class MedLabelItemExpandBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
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
    @Nullable
    private LabelSelectPresenter listener;
    @Nullable
    private Integer position;
    @NonNull
    private final TextView labelText;
    @Nullable
    private MedicineInfoLabelBean labelBean;

    /**
     * The root LinearLayout sits in slot 0 and the label text in slot 1, each located by tag and
     * then untagged. One click callback, id 1, is created here; invalidateAll schedules the pass
     * that attaches it.
     */
    public MedLabelItemExpandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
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
     * Discards pending bits in favour of bit 8 alone. That bit both attaches the click callback
     * and falls inside mask 12, so visibility is computed too.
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
     * Bits 1 and 2 lead to no view change, because the listener and position are used only when a
     * tap arrives. Notify ids 72 and 97 are the ones setVariable routes to these setters.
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
     * Bit 4 is inside mask 12, so replacing the bean re-checks visibility.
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
     * Unknown ids return false without storing anything. A mistyped value for a known id throws on
     * the cast.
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
        // The flags are snapshotted and zeroed under the lock the setters take, so a later
        // setter's bit waits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ___localRoot = 0;
        LabelSelectPresenter ___localListener = this.listener;
        Integer ___localPosition = this.position;
        MedicineInfoLabelBean ___localLabelBean = this.labelBean;
        boolean visibleirrelevantlabelBea = false;
        // A new bean or the first pass enters here. With no bean, visibility is treated as false,
        // giving 8 (View.GONE); isVisible() true leaves 0 (View.VISIBLE).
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
        // The click callback is installed only on the first pass and stays in place afterward.
        if ((8 & dirtyFlags) != 0) {
            this.labelText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 12) != 0) {
            this.labelText.setVisibility(___localRoot);
        }
    }

    /**
     * Only callback id 1 exists, so sourceId is ignored. Nothing happens without a listener, and a
     * never-set position arrives as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LabelSelectPresenter listenerJavaLangObjectNull = this.listener;
        Integer positionJavaLangIntegerNull = this.position;
        boolean listenerJavaLangObjectNull1 = listenerJavaLangObjectNull != null;
        if (listenerJavaLangObjectNull1) {
            listenerJavaLangObjectNull.onSecondLabelSelected(positionJavaLangIntegerNull);
        }
    }

    /**
     * Throws RuntimeException with the found tag unless the view carries this layout's tag string.
     */
    @NonNull
    public static MedLabelItemExpandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/med_label_item_expand_layout_0".equals(view.getTag())) {
            return new MedLabelItemExpandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
