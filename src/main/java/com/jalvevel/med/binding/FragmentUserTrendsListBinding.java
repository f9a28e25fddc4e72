/*
 * Binds a trends list screen whose root is a SynExceptionLayout holding a retry button and an
 * XRecyclerView. The only behaviour is routing the retry button's click to the presenter's
 * backToTop. setHandler marks bit 0x1 and invalidateAll bit 0x2; only bit 0x2 does any view work.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentUserTrendsListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps user_trends_rv to slot 2, the one view found by id rather than by a binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @Nullable
    private com.jalvevel.med.my.home.TrendsContract.Presenter handler;
    /**
     * Bits: 0x1 handler, 0x2 full refresh; starts at -1 and the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final SynExceptionLayout exceptionLayout;

    @NonNull
    public final Button retryBtn;

    @NonNull
    public final XRecyclerView trendsRv;

    @Nullable
    private final View.OnClickListener retryListener;

    static {
        viewsWithIds.put(R.id.user_trends_rv, 2);
    }

    public FragmentUserTrendsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root, 1 the retry button, both tagged, and 2 the recycler view by id,
        // whose tag is therefore left alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.retryBtn = (Button) bindings[1];
        this.retryBtn.setTag(null);
        this.trendsRv = (XRecyclerView) bindings[2];
        setRootTag(root);
        // Source id 1; the callback ignores the id because there is only one listener.
        retryListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setHandler(@Nullable com.jalvevel.med.my.home.TrendsContract.Presenter Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((com.jalvevel.med.my.home.TrendsContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.my.home.TrendsContract.Presenter handler = this.handler;

        // The listener is attached once on full refresh; the handler bit alone changes nothing
        // here because the click reads the handler field when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryBtn.setOnClickListener(retryListener);
        }
    }

    /**
     * A click before setHandler does nothing, since backToTop is called only on a non-null
     * handler.
     */
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // handler
        com.jalvevel.med.my.home.TrendsContract.Presenter handler = this.handler;
        boolean handlerJava_langObjectNull = false;


        handlerJava_langObjectNull = (handler) != (null);
        if (handlerJava_langObjectNull) {
            handler.backToTop();
        }
    }

    @NonNull
    public static FragmentUserTrendsListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag was set when this layout was inflated; any other tag
        // throws RuntimeException.
        if (!"layout/fragment_user_trends_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserTrendsListBinding(bindingComponent, view);
    }
}
