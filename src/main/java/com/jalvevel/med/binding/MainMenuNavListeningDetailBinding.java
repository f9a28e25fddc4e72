/*
 * Binds the listening detail page: a status layout at the root, a header text, two title texts and
 * a recycler view. setPresenter stores a MusicPlayPresenter and requests a rebind, and
 * executeBindings puts one click listener on the header. A tap on the header comes back through
 * _internalCallbackOnClick to the presenter's refreshList. The title and duration setters only
 * store their values in fields.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MusicPlayContract.MusicPlayPresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class MainMenuNavListeningDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView headerTv;
    @NonNull
    public final SynExceptionLayout statusLayout;
    @Nullable
    private Long mDuration;
    @Nullable
    private final View.OnClickListener mClickListener;
    /**
     * Bit 1 marks a new presenter and bit 32 a full rebind; executeBindings tests only 32.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleOneTv;
    @NonNull
    public final TextView titleTwoTv;
    @Nullable
    private String mTitleOneText;
    @Nullable
    private String mTitleTwoText;
    @Nullable
    private String mTitleThreeText;
    @Nullable
    private MusicPlayPresenter mPresenter;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two titles and the recycler view are found by id into slots 2 to 4. The status
        // layout and the header use tag slots 0 and 1.
        sViewsWithIds.put(R.id.title_one_tv, 2);
        sViewsWithIds.put(R.id.title_two_tv, 3);
        sViewsWithIds.put(R.id.listening_detail_rv, 4);
    }

    public MainMenuNavListeningDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headerTv = (TextView) bindings[1];
        this.headerTv.setTag(null);
        this.statusLayout = (SynExceptionLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.titleOneTv = (TextView) bindings[2];
        this.titleTwoTv = (TextView) bindings[3];
        setRootTag(root);
        // Listener id 1. The callback does not look at the id, because the header is the only view
        // given this listener.
        this.mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is the bit executeBindings checks before attaching the header listener.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 does not meet mask 32 (1 & 32 == 0), so no view changes. The presenter is picked up at
     * the next header tap.
     */
    public void setPresenter(@Nullable MusicPlayPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setTitleOne(@Nullable String titleOne) {
        this.mTitleOneText = titleOne;
    }

    public void setTitleTwo(@Nullable String titleTwo) {
        this.mTitleTwoText = titleTwo;
    }

    public void setTitleThree(@Nullable String titleThree) {
        this.mTitleThreeText = titleThree;
    }

    public void setDuration(@Nullable Long duration) {
        this.mDuration = duration;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 72 is handled; all other ids return false.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MusicPlayPresenter) variable);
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
        // Taking and zeroing the bits inside the lock keeps a bit set by a concurrent setter for
        // the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MusicPlayPresenter presenter = this.mPresenter;
        if ((dirtyFlags & 32) != 0) {
            this.headerTv.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        // Read at tap time; with no presenter set, the tap does nothing.
        MusicPlayPresenter presenter = this.mPresenter;
        if (presenter != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            presenter.refreshList();
        }
    }

    @NonNull
    public static MainMenuNavListeningDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_main_menu_nav_listening_detail_0".equals(view.getTag())) {
            return new MainMenuNavListeningDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
