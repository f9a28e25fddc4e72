/*
 * Holds the views of the create screen's layout, the root plus nine found by id, for other code to
 * drive directly; no variables are declared, so binding passes change nothing on screen. The
 * constructor looks the views up, stores this binding on the root and marks a full rebind, and
 * executeBindings only takes and clears the dirty bits.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;

public class CreateEdaBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    @NonNull
    public final SeekBar adjustSeekBar;
    @NonNull
    public final RadioButton brightnessRadioButton;
    @NonNull
    public final RadioButton colorBalanceRadioButton;
    @NonNull
    public final ImageView gpuImageView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView progressTextView;
    @NonNull
    public final RadioButton saturationRadioButton;
    @NonNull
    public final LinearLayout seekLayout;
    @NonNull
    public final RadioGroup specialEffectsGroup;
    @NonNull
    public final RadioButton whiteBalanceRadioButton;

    /**
     * Only bit 0x1, the full rebind, is ever raised; the all-ones start value lasts until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found without an id entry; these nine ids fill slots 1 to 9,
        // matching the count of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gpu_iv, 1);
        sViewsWithIds.put(R.id.seek_ll, 2);
        sViewsWithIds.put(R.id.adjust_sb, 3);
        sViewsWithIds.put(R.id.progress_tv, 4);
        sViewsWithIds.put(R.id.special_effects_rg, 5);
        sViewsWithIds.put(R.id.color_balance_rb, 6);
        sViewsWithIds.put(R.id.white_balance_rb, 7);
        sViewsWithIds.put(R.id.saturation_rb, 8);
        sViewsWithIds.put(R.id.brightness_rb, 9);
    }

    public CreateEdaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adjustSeekBar = (SeekBar) bindings[3];
        this.brightnessRadioButton = (RadioButton) bindings[9];
        this.colorBalanceRadioButton = (RadioButton) bindings[6];
        this.gpuImageView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view found without an id entry, so it is the only one whose tag is
        // cleared.
        this.rootLayout.setTag(null);
        this.progressTextView = (TextView) bindings[4];
        this.saturationRadioButton = (RadioButton) bindings[8];
        this.seekLayout = (LinearLayout) bindings[2];
        this.specialEffectsGroup = (RadioGroup) bindings[5];
        this.whiteBalanceRadioButton = (RadioButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
     * With no variables declared, every id is rejected and false returned, telling the caller the
     * variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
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
        // Clearing the flags is all a pass does, which still makes hasPendingBindings report false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static CreateEdaBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found unless the root carries this layout's
        // tag.
        if (!"layout/fragment_create_eda_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateEdaBinding(bindingComponent, view);
    }

}
