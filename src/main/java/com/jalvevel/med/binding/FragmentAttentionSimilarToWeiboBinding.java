/*
 * Binds a list screen whose root is a SynExceptionLayout holding an XRecyclerView and a refresh
 * button. A tap on the button calls the presenter's scrollToTop. The single click listener is
 * built in the constructor, attached on the initial pass of executeBindings, and reads the
 * presenter each time it fires. The list view has no binding expression and is only looked up and
 * exposed as a public field.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.DynamicContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentAttentionSimilarToWeiboBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The XRecyclerView is found by id into slot 2. Slot 0 is the tagged root layout and slot
        // 1 is the refresh button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attention_similar_to_weibo_rv, 2);
    }

    // bit 0: presenter, bit 1: initial binding
    private long mDirtyFlags = -1L;

    @NonNull
    public final XRecyclerView attentionRv;

    @NonNull
    public final Button refreshButton;

    @NonNull
    public final SynExceptionLayout exceptionLayout;

    @Nullable
    private DynamicContract.DynamicPresenter presenter;

    public FragmentAttentionSimilarToWeiboBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.attentionRv = (XRecyclerView) bindings[2];
        this.refreshButton = (Button) bindings[1];
        this.refreshButton.setTag(null);
        setRootTag(root);
        // Callback id 1 is not checked by _internalCallbackOnClick, since this is the only
        // listener.
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set, and it is the one bit that executeBindings tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable DynamicContract.DynamicPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 0 is set but drives no branch, so no view changes. The refresh tap uses the new
        // presenter from then on.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for id 72. A value of another type throws ClassCastException at the
        // cast.
        if (72 == variableId) {
            setPresenter((DynamicContract.DynamicPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DynamicContract.DynamicPresenter presenter = this.presenter;
        // Only the initial pass or invalidateAll attaches the listener. A presenter change
        // (dirtyFlags 1, 1 & 2 = 0) skips this.
        if ((dirtyFlags & 2) != 0) {
            this.refreshButton.setOnClickListener(mCallback);
        }
    }

    @Nullable
    private final View.OnClickListener mCallback;

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackViewId, View view) {
        // Read at tap time. If no presenter has been set, or it was set to null, the tap does
        // nothing.
        DynamicContract.DynamicPresenter presenter = this.presenter;
        final boolean presenterNotNull = presenter != null;
        if (presenterNotNull) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static FragmentAttentionSimilarToWeiboBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root must carry this layout tag; any other tag, including null, throws before a
        // binding is built.
        if (!"layout/fragment_attention_similar_to_weibo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAttentionSimilarToWeiboBinding(component, view);
    }

}
