/*
 * Holds the views of a live-manage screen and routes taps on three action text views to a
 * presenter. The constructor maps the view tree into an eight-slot array and casts each slot into
 * a field. It then creates three click listeners keyed 1 to 3 and calls invalidateAll(), which
 * leads executeBindings() to attach those listeners. setLiveManageCallback(...) and
 * setPosition(...) store the presenter and an Integer position, and setVariable(...) routes ids 72
 * and 90 to them. A tap reaches _internalCallbackOnClick(int, View), which reads both fields at
 * that moment. dirtyFlags, guarded by synchronized(this), records which changes are still pending.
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
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.live.UserLiveContract;

/**
 * Binding for the live-manage fragment layout. Clicks on the three action text views arrive in
 * _internalCallbackOnClick(int, View) under the source ids 1 to 3, and are forwarded to the presenter.
 */
public class FragmentUserLiveManageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * No included layouts are declared, so mapBindings(...) receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts bindingSettings = null;
    
    /**
     * Maps a layout view id to its slot in the bindings array so mapBindings(...) can place that
     * view; it is filled once in the static block and then only read.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array and must stay below the 8 passed to mapBindings(...) in
        // the constructor. Slots 0 to 3 hold the views cast and typed by hand below.
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.manage_medicine_info_rb, 5);
        sViewsWithIds.put(R.id.manage_album_rb, 6);
        sViewsWithIds.put(R.id.manage_container, 7);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings() reports true until the first
     * executeBindings() clears it. Bit 0x1 marks a new callback, 0x2 a new position and 0x4 a full
     * rebind.
     */
    private long dirtyFlags = -1L;
    public final RadioButton manageAlbumRb;
    public final FrameLayout manageContainer;
    public final RadioButton manageMedicineInfoRb;
    
    private final LinearLayout rootLayout;
    private final TextView firstActionText;
    private final TextView secondActionText;
    private final TextView thirdActionText;
    public final RadioGroup radioGroup;

    /**
     * Each cast below throws ClassCastException if a slot holds a different view type than
     * expected, and the closing invalidateAll() queues the first listener attachment.
     */
    public FragmentUserLiveManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the array size: slots 0 to 3 for the views cast by hand, plus slots 4 to 7 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, bindingSettings, sViewsWithIds);
        this.manageAlbumRb = (RadioButton)bindings[6];
        this.manageContainer = (FrameLayout)bindings[7];
        this.manageMedicineInfoRb = (RadioButton)bindings[5];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the marker tag that was used to locate this view, once the view has been
        // captured; the same is done for each hand-mapped view below.
        this.rootLayout.setTag(null);
        this.firstActionText = (TextView)bindings[1];
        this.firstActionText.setTag(null);
        this.secondActionText = (TextView)bindings[2];
        this.secondActionText.setTag(null);
        this.thirdActionText = (TextView)bindings[3];
        this.thirdActionText.setTag(null);
        this.radioGroup = (RadioGroup)bindings[4];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // These ids must match the case labels in _internalCallbackOnClick(int, View). An id with no case gives a click
        // that does nothing.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending 0x1 and 0x2 bits are dropped. executeBindings() only
                // acts on 0x4, so nothing is lost.
                dirtyFlags = 0x4L;
        }
        // requestRebind() defers executeBindings() to a later pass, so several changes made before
        // it runs are handled together.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x1 and 0x2. executeBindings() clears all
        // bits, so the answer turns false after one pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is accepted. While the presenter is null, taps do nothing, because each case in
     * _internalCallbackOnClick(int, View) checks for null before calling it.
     */
    public void setLiveManageCallback(@Nullable UserLiveContract.UserLivePresenter LiveManageCallback) {
        this.mLiveManageCallback = LiveManageCallback;
        synchronized(this) {
            // executeBindings() never tests 0x1. A new callback takes effect because the click handler reads
            // mLiveManageCallback at click time.
            dirtyFlags |= 0x1L;
        }
        // binding id of the callback variable
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * The position is passed unchanged to onBailClick(...) and onDistributionClick(...), and it
     * may be null.
     */
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // binding id of the position variable
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 72 or 90, so the caller can tell this layout has no
        // such variable. A value of the wrong type for 72 or 90 throws ClassCastException in the
        // cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setLiveManageCallback((UserLiveContract.UserLivePresenter) variable);
        }
        else if (90 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so there is never a field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during the rest of this
        // method then sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserLiveContract.UserLivePresenter liveManageCallback = mLiveManageCallback;
        Integer position = mPosition;
        // The listeners are attached only on a full rebind. They never need replacing, because
        // each one calls back into this binding, which looks up the presenter at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
                this.firstActionText.setOnClickListener(mCallback1);
                this.secondActionText.setOnClickListener(mCallback2);
                this.thirdActionText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 calls onBailClick, 2
        // calls onDistributionClick and 3 calls onReportManageClick. callbackArg_0 is the tapped
        // view and is not passed on.
        switch(sourceId) {
            case 1: {
                UserLiveContract.UserLivePresenter liveManageCallback = mLiveManageCallback;
                Integer position = mPosition;
                boolean liveManageCallbackJavaLangObjectNull = (liveManageCallback) != (null);
                if (liveManageCallbackJavaLangObjectNull) {
                    liveManageCallback.onBailClick((position));
                }
                break;
            }
            case 2: {
                UserLiveContract.UserLivePresenter liveManageCallback = mLiveManageCallback;
                Integer position = mPosition;
                boolean liveManageCallbackJavaLangObjectNull = (liveManageCallback) != (null);
                if (liveManageCallbackJavaLangObjectNull) {
                    liveManageCallback.onDistributionClick((position));
                }
                break;
            }
            // Unlike the first two actions, this one passes no position.
            case 3: {
                UserLiveContract.UserLivePresenter liveManageCallback = mLiveManageCallback;
                boolean liveManageCallbackJavaLangObjectNull = (liveManageCallback) != (null);
                if (liveManageCallbackJavaLangObjectNull) {
                    liveManageCallback.onReportManageClick();
                }
                break;
            }
        }
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Accepts only a view whose tag equals the layout marker string. Any other tag, including
     * null, throws RuntimeException. component may be null.
     */
    @NonNull
    public static FragmentUserLiveManageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if ("layout/fragment_user_live_manage_0".equals(view.getTag())) {
            return new FragmentUserLiveManageBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Read only at tap time by _internalCallbackOnClick(int, View), never by executeBindings().
     */
    @Nullable
    private UserLiveContract.UserLivePresenter mLiveManageCallback;
    @Nullable
    private Integer mPosition;
}
