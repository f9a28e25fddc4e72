/*
 * Wires the recommend screen's button to a MainMenuPresenter whose scrollToTop() runs on each tap.
 * The constructor looks up the button and the list, clears the binding tags and queues a first
 * bind. That bind attaches the click listener once. Because the click handler reads mPresenter at
 * tap time, setting or replacing the presenter takes effect without another bind.
 */
package com.jalvevel.med.binding;

import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMenuContract2.MainMenuPresenter;

/**
 * Binds the recommend screen to a MainMenuPresenter. The dirty bits are 0x1 for the presenter and
 * 0x2 for the first bind. No view shows presenter data, so a presenter change causes no view work
 * in executeBindings().
 */
public class FragmentMainMenuNavRecommendBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.Button btnMore;
    @android.support.annotation.NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvRecommend;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mOnClickListener;
    @android.support.annotation.Nullable
    private com.jalvevel.med.mainmenu.MainMenuContract2.MainMenuPresenter mPresenter;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no binding expression, so it is found by id into slot 2 and keeps its tag.
        sViewsWithIds.put(R.id.main_menu_nav_recommend_rv, 2);
    }

    public FragmentMainMenuNavRecommendBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the button at 1 and the list at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnMore = (android.widget.Button) bindings[1];
        this.btnMore.setTag(null);
        this.rvRecommend = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x2 is the only bit that executeBindings() tests, so this is what makes the next bind attach
     * the listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -0 equals 0 as a long, so this is true while any bit is pending.
            return mDirtyFlags != -0;
        }
    }

    /**
     * Sets bit 0x1, so hasPendingBindings() reports true and a rebind is requested, although that
     * bind changes no view.
     */
    public void setPresenter(@android.support.annotation.Nullable MainMenuPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be supplied through setPresenter.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a concurrent setter's bit survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.jalvevel.med.mainmenu.MainMenuContract2.MainMenuPresenter presenter = mPresenter;
        // Only the first-bind bit attaches the listener. Later binds for a new presenter skip it,
        // since the listener reads mPresenter on each tap.
        if (Math.abs(dirtyFlags & 0x2L) != 0) {
            this.btnMore.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        MainMenuPresenter presenter = mPresenter;
        // A tap before setPresenter, or after it was set to null, does nothing.
        int presenterValue = presenter != null ? 1 : 0;
        if (presenterValue != 0) {
            presenter.scrollToTop();
        }
    }

    @android.support.annotation.NonNull
    public static FragmentMainMenuNavRecommendBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries the expected tag; anything else throws.
        if (!"layout/fragment_main_menu_nav_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainMenuNavRecommendBinding(bindingComponent, view);
    }
}
