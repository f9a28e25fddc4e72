/*
 * Binds a recommendation screen that has a list, a tag flow layout and two clickable views. A tap
 * on tvRefresh calls the presenter's loadSelectTags, and a tap on btnConfirm calls loadLabels.
 * Both listeners share one dispatcher, _internalCallbackOnClick, which picks the presenter method
 * by the id each listener was created with. The listeners are attached once, on the initial pass.
 * The presenter is read only when a tap arrives, so changing it needs no rebinding.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.register.AnchorRecommendContract;
import com.jalvevel.med.view.TagFlowLayout;

public class FragmentAnchorRecommendBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four views without binding expressions are found by id into slots 3 to 6. Slots 0 to
        // 2 are the tagged root, tvRefresh and btnConfirm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_recommend_title, 3);
        sViewsWithIds.put(R.id.anchor_recommend_rv, 4);
        sViewsWithIds.put(R.id.interested_content_title, 5);
        sViewsWithIds.put(R.id.tag_layout, 6);
    }

    // bit 0: presenter, bit 1: initial binding
    private long mDirtyFlags = -1L;

    @NonNull
    public final RecyclerView recommendRv;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    private final Button btnConfirm;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final TextView recommendTitle;

    @NonNull
    public final TextView interestedTitle;

    @Nullable
    private AnchorRecommendContract.Presenter presenter;

    public FragmentAnchorRecommendBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.recommendRv = (RecyclerView) bindings[4];
        this.recommendTitle = (TextView) bindings[3];
        this.tvRefresh = (TextView) bindings[1];
        this.tvRefresh.setTag(null);
        this.interestedTitle = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnConfirm = (Button) bindings[2];
        this.btnConfirm.setTag(null);
        this.tagLayout = (TagFlowLayout) bindings[6];
        setRootTag(root);
        // The ids 1 and 2 are the values the switch in _internalCallbackOnClick(int, View) tests. Per executeBindings(), 1 goes with
        // tvRefresh and 2 with btnConfirm.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone drives the only branch in executeBindings, which attaches both
            // listeners.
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

    public void setPresenter(@Nullable AnchorRecommendContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 0 is set here, but executeBindings tests only bit 1, so this changes no view. The
        // click handlers pick up the new presenter on the next tap.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for id 72. A value that is not an AnchorRecommendContract.Presenter
        // throws ClassCastException, while null clears the presenter.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((AnchorRecommendContract.Presenter) variable);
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
        AnchorRecommendContract.Presenter presenter = this.presenter;
        // For example, setPresenter alone gives dirtyFlags 1, and 1 & 2 = 0, so the listeners stay
        // as they were attached on the first pass.
        if ((dirtyFlags & 2) != 0) {
            this.tvRefresh.setOnClickListener(mCallback1);
            this.btnConfirm.setOnClickListener(mCallback2);
        }
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackViewId, View view) {
        AnchorRecommendContract.Presenter presenter;
        final boolean presenterNotNull;
        // Each case reads the presenter at tap time and does nothing when it is null. An id other
        // than 1 or 2 matches no case and is ignored.
        switch (_internalCallbackViewId) {
            case 1:
                presenter = this.presenter;
                presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.loadSelectTags();
                }
                break;
            case 2:
                presenter = this.presenter;
                presenterNotNull = presenter != null;
                if (presenterNotNull) {
                    presenter.loadLabels();
                }
                break;
        }
    }

    @NonNull
    public static FragmentAnchorRecommendBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root must carry this layout tag; any other tag, including null, throws before a
        // binding is built.
        if (!"layout/fragment_anchor_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorRecommendBinding(component, view);
    }

}
