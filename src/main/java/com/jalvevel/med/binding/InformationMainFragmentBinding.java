/*
 * Connects the main information screen's three clickable views — the back-to-top button, the
 * message layout and the publish layout — to the InformationContract presenter held in listener.
 * Three callbacks with source ids 1, 2 and 3 all lead into _internalCallbackOnClick, which picks
 * onMsgClick, onPublish or onBackToTopClick by id. executeBindings copies no data into views; it
 * only attaches these listeners, and only when invalidateAll's bit 0x2 is set. Because taps read
 * listener directly, a new listener takes effect without a rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class InformationMainFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views in slots 4 to 9 are found by id, and executeBindings writes none of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvevel.med.R.id.main_msg_iv, 4);
        sViewsWithIds.put(com.jalvevel.med.R.id.msg_hint_iv, 5);
        sViewsWithIds.put(com.jalvevel.med.R.id.information_main_title_tv, 6);
        sViewsWithIds.put(com.jalvevel.med.R.id.information_main_create_iv, 7);
        sViewsWithIds.put(com.jalvevel.med.R.id.divider_view, 8);
        sViewsWithIds.put(com.jalvevel.med.R.id.information_main_rv, 9);
    }
    // views
    @NonNull
    public final com.jalvevel.med.view.SynExceptionLayout exceptionLayout;
    @NonNull
    public final android.widget.Button backToTopBtn;
    @NonNull
    public final android.widget.FrameLayout msgLayout;
    @NonNull
    private final android.widget.LinearLayout publishLayout;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView mainRecyclerView;
    @NonNull
    public final android.widget.ImageView msgIv;
    @NonNull
    public final android.widget.ImageView msgHintIv;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView publishTv;
    // variables
    @Nullable
    private com.jalvevel.med.information.InformationContract.Presenter listener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backToTopClickListener;
    @Nullable
    private final android.view.View.OnClickListener publishClickListener;
    @Nullable
    private final android.view.View.OnClickListener msgClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds a 10-slot array and clears the tags of slots 0 to 3. Each callback is created once
     * here and reused on every rebind.
     */
    public InformationMainFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dividerView = (android.view.View) bindings[8];
        this.exceptionLayout = (com.jalvevel.med.view.SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.backToTopBtn = (android.widget.Button) bindings[3];
        this.backToTopBtn.setTag(null);
        this.publishTv = (android.widget.TextView) bindings[7];
        this.mainRecyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[9];
        this.titleTv = (android.widget.TextView) bindings[6];
        this.msgIv = (android.widget.ImageView) bindings[4];
        this.msgLayout = (android.widget.FrameLayout) bindings[1];
        this.msgLayout.setTag(null);
        this.publishLayout = (android.widget.LinearLayout) bindings[2];
        this.publishLayout.setTag(null);
        this.msgHintIv = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        // listeners
        backToTopClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        publishClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        msgClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x2 is the only bit executeBindings tests, so only this call, including the one in the
     * constructor, leads to the click listeners being set.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, which executeBindings never tests, so the rebind it requests changes no view;
     * the new listener is used because taps read the field directly.
     */
    public void setListener(@Nullable com.jalvevel.med.information.InformationContract.Presenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Only id 72 is accepted, and every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((com.jalvevel.med.information.InformationContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Nothing is observed, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is cleared under the lock, so bits set at the same time by setListener or
        // invalidateAll are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
        if ((dirtyFlags & 0x2L) != 0) {

            this.backToTopBtn.setOnClickListener(backToTopClickListener);
            this.msgLayout.setOnClickListener(msgClickListener);
            this.publishLayout.setOnClickListener(publishClickListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;


        // An id outside 1 to 3 matches no case and does nothing; in each case a null listener
        // makes the tap a no-op.
        switch(sourceId) {
            case 1: {
                // listener != null
                boolean listenerNotNull = (listener) != (null);
                // listener != null
                if (listenerNotNull) {
                    listener.onMsgClick();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerNotNull = (listener) != (null);
                // listener != null
                if (listenerNotNull) {
                    listener.onPublish();
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerNotNull = (listener) != (null);
                // listener != null
                if (listenerNotNull) {
                    listener.onBackToTopClick();
                }
                break;
            }
        }
    }

    /**
     * Throws RuntimeException unless the view's tag equals this layout's tag.
     */
    @NonNull
    public static InformationMainFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent)            {
        if (!"layout/fragment_information_main_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationMainFragmentBinding(bindingComponent,  view);
    }
}
