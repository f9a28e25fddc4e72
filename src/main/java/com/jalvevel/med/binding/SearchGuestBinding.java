/*
 * Binds a guest-search screen to a presenter through one click listener. The constructor finds
 * five views, clears the tags on the two tagged layouts and schedules a full pass that attaches
 * the listener to cancelLayout. A click there calls openGuestList on whatever presenter is set at
 * that moment, or does nothing if none is set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.live.GuestSearchContract;

/**
 * 搜索嘉宾页面
 */
public class SearchGuestBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Slots 2 to 4 are found by id; slots 0 and 1 are the tagged layouts whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.search_cancel_tv, 2);
        sViewsWithIds.put(R.id.search_page_search_et, 3);
        sViewsWithIds.put(R.id.search_guest_rv, 4);
    }

    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout cancelLayout;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final XRecyclerView guestListRv;
    @NonNull
    public final EditText searchEt;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    @Nullable
    private GuestSearchContract.GuestSearchPresenter mPresenter;
    /**
     * Bit 1 is presenter and bit 2 a full pass. It stays -1 until the constructor's call to invalidateAll()
     * sets 2.
     */
    private long mDirtyFlags = -1L;

    public SearchGuestBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4; each cast assumes that view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.cancelLayout = (LinearLayout) bindings[1];
        this.cancelLayout.setTag(null);
        this.cancelTv = (TextView) bindings[2];
        this.guestListRv = (XRecyclerView) bindings[4];
        this.searchEt = (EditText) bindings[3];
        setRootTag(root);
        // Id 1 is the only listener id, and the callback ignores it.
        mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so it alone causes the listener to be
            // set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // tells whether any binding is still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No view reads the presenter, so bit 1 alone changes nothing in executeBindings(). The click picks up the
     * new presenter by reading the field when it fires.
     */
    public void setPresenter(@Nullable GuestSearchContract.GuestSearchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Only id 72 is known; any other returns false. A value that is not a presenter throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((GuestSearchContract.GuestSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // no observable fields are bound
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the dirty bindings to the views
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter during the pass schedules another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuestSearchContract.GuestSearchPresenter Presenter = this.mPresenter;
        // The listener goes on only during a full pass; a presenter change (bit 1) leaves the
        // views as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelLayout.setOnClickListener(mClickListener);
        }
    }

    // forwards the cancel click to the presenter
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View v) {
        // Read once, so the null check and the call use the same presenter.
        GuestSearchContract.GuestSearchPresenter Presenter = this.mPresenter;
        // read presenter != null
        boolean presenterJavaLangObjectNull = (Presenter) != null;
        // read presenter != null
        if (presenterJavaLangObjectNull) {
            // read presenter.openGuestList()
            Presenter.openGuestList();
        }
    }

    @NonNull
    public static SearchGuestBinding bind(@NonNull View view,
                                          @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_search_guest_0; any other tag, or none,
        // throws RuntimeException.
        if (!"layout/fragment_search_guest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchGuestBinding(bindingComponent, view);
    }
}
