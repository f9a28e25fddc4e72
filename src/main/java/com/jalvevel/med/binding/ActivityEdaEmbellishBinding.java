/*
 * Binds a layout of eleven views so that seven of them forward clicks to a presenter. The
 * constructor maps the views and builds seven click listeners, each carrying a numeric id. It then
 * calls invalidateAll(), which marks bit 2 dirty and asks for a rebind. The next executeBindings()
 * pass sees bit 2 and attaches each listener to its view, and it never changes any view's content.
 * On a click, _internalCallbackOnClick() switches on that id, reads whichever presenter is stored
 * at that moment and calls the matching method.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.edit.EdaEditContract.EdaEditPresenter;

/**
 * The binding is its own click sink: each listener built in the constructor holds this object and
 * its id, and calls _internalCallbackOnClick() when its view is clicked.
 */
public class ActivityEdaEmbellishBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout exitLayout;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final RadioGroup controlGroup;
    @NonNull
    public final RadioButton originalButton;
    /**
     * Bit set of pending changes: 1 is the presenter and 2 is a full rebind. Outside the
     * constructor it is only read or changed inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout edaReviseContainerFrame;
    @NonNull
    public final RadioButton cropButton;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Written only through setPresenter(), directly or from setVariable(72, ...). The assignment
     * itself is outside the lock; only the flag update is synchronized.
     */
    @Nullable
    private EdaEditPresenter mPresenter;
    @NonNull
    public final RadioButton rotateButton;
    @NonNull
    public final LinearLayout resetLayout;
    @NonNull
    public final RadioButton embellishButton;
    @NonNull
    public final RelativeLayout titleLayout;
    /**
     * Each field number matches the id its listener carries, so mCallback4 is built with 4 and
     * reaches case 4 of the click switch.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        // These three indices are looked up by id, so the views at 8, 9 and 10 keep their tags.
        // titleLayout is the view at index 8 and never gets a listener.
        sViewsWithIds.put(R.id.title_rl, 8);
        sViewsWithIds.put(R.id.eda_revise_container, 9);
        sViewsWithIds.put(R.id.control_rg, 10);
    }

    /**
     * The root's subtree must supply each slot read below with the cast type; a view of another
     * type makes its cast throw ClassCastException.
     */
    public ActivityEdaEmbellishBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For a moment every bit is set. invalidateAll() at the end of the constructor overwrites
        // it with 2.
        this.mDirtyFlags = -1;
        // 11 is the slot count, so the array is indexed 0 to 10, and every slot is read below.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.exitLayout = (LinearLayout) bindings[1];
        this.exitLayout.setTag(null);
        this.saveLayout = (LinearLayout) bindings[3];
        this.saveLayout.setTag(null);
        this.controlGroup = (RadioGroup) bindings[10];
        this.edaReviseContainerFrame = (FrameLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.embellishButton = (RadioButton) bindings[6];
        this.embellishButton.setTag(null);
        this.resetLayout = (LinearLayout) bindings[2];
        this.resetLayout.setTag(null);
        this.originalButton = (RadioButton) bindings[5];
        this.originalButton.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[8];
        this.rotateButton = (RadioButton) bindings[4];
        this.rotateButton.setTag(null);
        this.cropButton = (RadioButton) bindings[7];
        this.cropButton.setTag(null);
        // Attaches this binding to the root view so that later lookups on that view find this
        // object.
        setRootTag(root);
        // The listeners are built once and kept in final fields. executeBindings() only attaches
        // them, so each view always gets the same instance.
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // This comes after every final field is assigned, because the pass it requests reads the
        // seven views and the seven listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 2 is the only bit executeBindings() tests.
            this.mDirtyFlags = 2;
        }
        // Asks for a later executeBindings() pass; nothing is applied to the views here.
        requestRebind();
    }

    // Whether any bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts, so after setPresenter() alone this returns true until the next
        // pass clears the flags, even though that pass changes nothing.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 is never tested in executeBindings(). A new presenter takes effect on the next click, because each
     * callback reads mPresenter then.
     */
    public void setPresenter(@Nullable EdaEditPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 72 is the same id that setVariable() routes to this setter, so observers of this binding
        // are told which variable changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is accepted. For example, setVariable(72, p) stores p and returns true, while
        // setVariable(5, p) changes nothing and returns false. A value that is not an
        // EdaEditPresenter fails the cast with ClassCastException.
        if (72 == variableId) {
            setPresenter((EdaEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // No observable fields are bound, so field changes never trigger a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies the dirty bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setter that runs while this pass
        // is working raises its bit for the next pass, and that bit is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EdaEditPresenter presenter = this.mPresenter;
        if ((dirtyFlags & 2) != 0) {
            // Listeners are set only on full invalidation. The id in each callback, not the view's
            // name, picks the presenter method: exitLayout 1, resetLayout 2,
            // saveLayout 3, rotateButton 4, originalButton 5, embellishButton 6, cropButton
            // 7.
            this.exitLayout.setOnClickListener(this.mCallback1);
            this.saveLayout.setOnClickListener(this.mCallback3);
            this.embellishButton.setOnClickListener(this.mCallback6);
            this.resetLayout.setOnClickListener(this.mCallback2);
            this.originalButton.setOnClickListener(this.mCallback5);
            this.cropButton.setOnClickListener(this.mCallback7);
            this.rotateButton.setOnClickListener(this.mCallback4);
        }
    }

    // Click callback dispatched by the generated click listeners; sourceId tells which one fired.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean presenterJavaLangObjectNull = true;
        EdaEditPresenter presenter;
        // Ids 1 to 7 call exit, reset, save, rotate, original, embellish and crop; for example, id 5
        // (originalButton) calls onOriginalClick. A null presenter turns the click into a no-op, and
        // unknown ids fall to default and do nothing.
        switch (sourceId) {
            case 1:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onExitClick();
                    return;
                }
                return;
            case 2:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onResetClick();
                    return;
                }
                return;
            case 3:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveClick();
                    return;
                }
                return;
            case 4:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onRotateClick();
                    return;
                }
                return;
            case 5:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onOriginalClick();
                    return;
                }
                return;
            case 6:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onEmbellishClick();
                    return;
                }
                return;
            case 7:
                presenter = this.mPresenter;
                if (presenter == null) {
                    presenterJavaLangObjectNull = false;
                }
                if (presenterJavaLangObjectNull) {
                    presenter.onCropClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static ActivityEdaEmbellishBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws
        // RuntimeException; a missing tag gives the message ending in "null".
        if ("layout/activity_eda_embellish_0".equals(view.getTag())) {
            return new ActivityEdaEmbellishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
