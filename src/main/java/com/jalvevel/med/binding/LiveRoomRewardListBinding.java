/*
 * Binds the reward list screen, whose root exception layout holds an action button and a recycler
 * view, to a RewardListPresenter. Only the action button is bound. invalidateAll sets bit 0x2,
 * executeBindings() attaches the click listener on that bit, and a click calls the presenter's
 * backToTop(). The presenter is read when the click happens, so a later setPresenter affects
 * clicks without a binding pass. bind() checks the root view's layout tag before building the
 * instance.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter;

public class LiveRoomRewardListBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The recycler view is found by its id at slot 2, so the constructor leaves its tag untouched.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.live_room_sign_up_rv, 2);
    }
    // views
    @NonNull
    public final com.jalvevel.med.view.SynExceptionLayout exceptionLayout;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    // variables
    @Nullable
    private RewardListPresenter presenter;

    private long dirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public LiveRoomRewardListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 3 views: slot 0 is the root exception layout, 1 the action button
        // and 2 the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.exceptionLayout = (com.jalvevel.med.view.SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
        setRootTag(root);
        // Source id 1 is the only one created, so _internalCallbackOnClick does not inspect
        // sourceId.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Marks every binding dirty (flag 0x2) and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings() acts on. setPresenter's 0x1 therefore changes no view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * @return True while dirty flags are waiting for the next binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable RewardListPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 72, the presenter, is accepted; any other id returns false and stores nothing.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RewardListPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable fields are watched, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter that runs during this pass schedule
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable uses
        com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter presenter = this.presenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        com.jalvevel.med.mainmenu.live.RewardListContract.RewardListPresenter presenter = this.presenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        // A click before any presenter is set does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.backToTop();
        }
    }
    @NonNull
    public static LiveRoomRewardListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/fragment_live_room_reward_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveRoomRewardListBinding(bindingComponent, view);
    }
}
