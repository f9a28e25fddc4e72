/*
 * Binds the album management screen: a relative root holds a button, an exception layout and a
 * recycler view. Tapping the button asks the presenter to open album creation. The presenter is
 * set through setPresenter() or setVariable() id 72 and stays in a field that the click handler
 * reads at tap time. executeBindings() attaches the button listener only on the initial-bind pass,
 * and later presenter changes need no view work.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.live.SelfHomeAlbumContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentManageAlbumBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;



    @Nullable
    private SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter;

    @NonNull
    public final Button manageAlbumButton;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull

    public final XRecyclerView albumRecyclerView;


    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x1: presenter, 0x2: initial bind
    private long dirtyFlags = -1L;


    static {
        // Views that have no binding expressions are located by id: the exception layout goes to
        // index 2 and the recycler view to index 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.error_layout, 2);
        viewsWithIds.put(R.id.manage_album_rv, 3);
    }





    public FragmentManageAlbumBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // The root at index 0 and the button at index 1 come from binding tags and are cleared of
        // them; the two id-matched views keep theirs.
        this.manageAlbumButton = (Button) bindings[1];
        this.manageAlbumButton.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[2];
        this.albumRecyclerView = (XRecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // Sets the flags to 2, the initial-bind bit here, so the first pass hooks up the button.
        invalidateAll();
    }

    @NonNull
    public static FragmentManageAlbumBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this exact layout tag throws before construction.
        if (!"layout/fragment_manage_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageAlbumBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            // A value of the wrong type throws ClassCastException instead of making the method
            // return false.
            setPresenter((SelfHomeAlbumContract.SelfHomeAlbumPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }




    public void setPresenter(@Nullable SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // The presenter bit is outside the one mask executeBindings() tests, so the change
            // shows only on the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
            synchronized(this) {
        // The flags are copied and zeroed atomically, so a setter running concurrently keeps its
        // bit for a later pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
        }
        final SelfHomeAlbumContract.SelfHomeAlbumPresenter presenter = this.presenter;
        // Example: flags of 1 after setPresenter() give 1 & 2 = 0, so the branch is skipped and
        // the listener set on the first pass stays.
        if ((dirtyFlags & 0x2L) != 0) {
           this.manageAlbumButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg) {

        // The field is read when the button is tapped, and a null presenter means
        // openCreateAlbum() is not called.
        final boolean presenterJavaLangObjectNull = ((presenter) == (null));

        if ((presenterJavaLangObjectNull)==false) {
            presenter.openCreateAlbum();

        }


    }
}
