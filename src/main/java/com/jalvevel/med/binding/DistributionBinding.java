package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.distribution.DistributionContract;

/**
 * Binds the distribution screen. Content goes into valueView, and a click on actionView asks the
 * presenter to open the rules.
 */
public class DistributionBinding extends android.databinding.n implements android.databinding.b.a.a_2.a_3 {
    @Nullable
    private static final android.databinding.n.b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private DistributionContract.Presenter presenter;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView actionView;
    @NonNull
    public final TextView balanceHintView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final XRecyclerView recyclerView;
    @Nullable
    private String content;
    /**
     * Dirty bits are 1 = presenter, 2 = content and 4 = full refresh. The -1 start is replaced by
     * 4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        // Slots 3, 4 and 5 are read below as balanceHintView, hintView and recyclerView. b() never
        // updates them.
        sViewsWithIds.put(R.id.my_distribution_balance_hint_tv, 3);
        sViewsWithIds.put(R.id.my_distribution_hint_tv, 4);
        sViewsWithIds.put(R.id.my_distribution_rv, 5);
    }


    public DistributionBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (TextView) bindings[2];
        this.actionView.setTag(null);
        this.balanceHintView = (TextView) bindings[3];
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        this.hintView = (TextView) bindings[4];
        this.recyclerView = (XRecyclerView) bindings[5];
        a(root);
        this.clickListener = new android.databinding.b.a.a_2(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone also refreshes the content, because the content check uses mask 6.
            mDirtyFlags = 4;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@Nullable DistributionContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.e();
    }

    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(84);
        super.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        // A presenter change alone (bits = 1) matches neither mask below and updates no view. The
        // presenter is only read when actionView is clicked.
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are copied and cleared under one lock so a concurrent setContent marks a new
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.jalvevel.med.my.distribution.DistributionContract.Presenter presenter = this.presenter;
        final java.lang.String content = this.content;
        if ((dirtyFlags & 4) != 0) {
            this.actionView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // Null content is passed on as is.
            android.databinding.a.e.a(this.valueView, content);
        }
    }

    @Override
    public final void a(int sourceId, android.view.View callbackArg) {
        // presenter
        final com.jalvevel.med.my.distribution.DistributionContract.Presenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A click before setPresenter, or after it was set to null, does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.openRules();
        }
    }

    @NonNull
    public static DistributionBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
        // A root carrying any other tag throws instead of being bound.
        if (!"layout/fragment_user_distribution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DistributionBinding(bindingComponent, view);
    }
}
