/*
 * Links the EDA success screen's back and action buttons to an EDASuccessActivity. The constructor
 * has mapBindings() gather four views, stores them, creates two coded click listeners and calls
 * invalidateAll(). The binding pass that follows attaches the listeners when flag 0x2 is set.
 * setActivity() only stores the activity and sets flag 0x1, because each click reads the field as
 * it arrives. bind() is the checked way in from an inflated root view.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.main.EDASuccessActivity;

/**
 * Binds the EDA success layout. The back button gets a listener with code 1 and the action button
 * one with code 2; _internalCallbackOnClick(int, View) maps those codes to goToMainMenu and navigateToMainMenu.
 */
public class EdaSuccessActivityBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final Button actionButton;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout contentLayout;
    // variables
    @Nullable
    private EDASuccessActivity activity;
    /**
     * Bit 0x1 records a new activity and bit 0x2 a full invalidation, and only 0x2 is acted on.
     * The -1L start value lasts until the constructor's invalidateAll() replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 3 is the bindings[] slot the constructor reads as contentLayout. The slots
        // used run 0 to 3, one below the 4 passed to mapBindings().
        sViewsWithIds.put(R.id.lv_bar_title_back, 3);
    }

    public EdaSuccessActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // super() can come first here because no view is passed to the base constructor, so
        // mapBindings() runs in the body afterwards.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slots 0, 1 and 2 hold bottomLayout, backButton and actionButton, and their tags are
        // cleared. contentLayout, found through the id map, keeps its tag.
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.bottomLayout = (LinearLayout) bindings[0];
        this.bottomLayout.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        this.actionClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than ORing, which drops bit 0x1 harmlessly because
     * executeBindings() never tests it. requestRebind() is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is accepted, after which both buttons ignore clicks. The bit and rebind only mark work
     * as pending, since a pass with 0x1 alone changes no view.
     */
    public void setActivity(@Nullable EDASuccessActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // id of the activity variable
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setActivity((EDASuccessActivity) variable);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final EDASuccessActivity activity = this.activity;

        if ((dirtyFlags & 0x2L) != 0) {
            // events
            this.backButton.setOnClickListener(this.backClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int localRequestCode, View view) {
        final EDASuccessActivity activity;
        switch (localRequestCode) {
            case 1: {
                activity = this.activity;
                if (activity != null) {
                    activity.goToMainMenu();
                }
                break;
            }
            case 2: {
                activity = this.activity;
                if (activity != null) {
                    activity.navigateToMainMenu();
                }
                break;
            }
        }
    }

    @NonNull
    public static EdaSuccessActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_eda_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EdaSuccessActivityBinding(bindingComponent, view);
    }
}
