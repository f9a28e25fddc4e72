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

/**
 * Binds the anchor-recommend screen. The refresh text loads selected tags and the confirm button
 * loads labels, both through the presenter.
 */
public class FragmentAnchorRecommendBinding extends android.databinding.n implements android.databinding.b.a.a_2.a_3 {

    @Nullable
    private static final b_2 sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids without expressions take slots 3 to 6 of the seven-slot array. Slots 1 and 2
        // hold the clickable views.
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

    public FragmentAnchorRecommendBinding(@NonNull android.databinding.d dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = a(dataBindingComponent, root, 7, sIncludes, sViewsWithIds);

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
        a(root);
        // The ids 1 and 2 are the values the switch in a(int, View) tests. Per b(), 1 goes with
        // tvRefresh and 2 with btnConfirm.
        mCallback1 = new android.databinding.b.a.a_2(this, 1);
        mCallback2 = new android.databinding.b.a.a_2(this, 2);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable AnchorRecommendContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnchorRecommendContract.Presenter presenter = this.presenter;
        // Both listeners are set only on the initial bind (bit 1). The presenter is looked up at
        // click time, so setPresenter needs no re-attach.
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
    public final void a(int _internalCallbackViewId, View view) {
        AnchorRecommendContract.Presenter presenter;
        final boolean presenterNotNull;
        // An id other than 1 or 2 matches no case and does nothing. A null presenter also makes
        // either click a no-op.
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
    public static FragmentAnchorRecommendBinding bind(@NonNull View view, @Nullable android.databinding.d component) {
        // A null or different tag fails equals and throws.
        if (!"layout/fragment_anchor_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorRecommendBinding(component, view);
    }

}
