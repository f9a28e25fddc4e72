/*
 * Follows the data-binding dirty-flag cycle: each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind, and executeBindings later takes and clears the flags and
 * pushes only the affected values into views. The constructor maps the twelve views and calls
 * invalidateAll, so the first pass also installs the e-mail watcher and the submit listener.
 * Typing flows back through setEmail; a click goes through OnClickListener with source id 1 into
 * _internalCallbackOnClick, which reads presenter, liveId and email at that moment.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.live.ReportDateContract;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds the fetch-report page: the live title is shown, the e-mail box writes back into email, and
 * the submit button hands the live id and that e-mail to the presenter.
 */
public class FragmentFetchReportBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView liveTitleTv;
    @NonNull
    public final EditText emailEt;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final CheckBox monthCheckBox1;
    @NonNull
    public final CheckBox monthCheckBox2;
    @NonNull
    public final CheckBox monthCheckBox3;
    @NonNull
    public final CheckBox monthCheckBox4;
    @NonNull
    public final CheckBox monthCheckBox5;
    @NonNull
    public final CheckBox monthCheckBox6;
    @NonNull
    public final TextView payAmountTv;
    @Nullable
    private ReportDateContract.ReportDatePresenter presenter;
    /**
     * Kept in step with the e-mail box by the inverse listener, so it holds the last typed text
     * when submit is clicked.
     */
    @Nullable
    private String email;
    /**
     * Never shown in a view; it is read only when submit is clicked.
     */
    @Nullable
    private Long liveId;
    @Nullable
    private String liveTitle;
    @Nullable
    private final View.OnClickListener submitCallback;
    // bit 0x1: presenter, 0x2: email, 0x4: liveId, 0x8: liveTitle, 0x10: full rebind
    private long mDirtyFlags = -1L;

    // writes the typed e-mail back into email
    private InverseBindingListener emailEtAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each keystroke calls setEmail, and the rebind it requests writes the same text back;
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so this
            // does not loop.
            setEmail(TextViewBindingAdapter.getTextString(emailEt));
        }
    };

    public FragmentFetchReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve is the number of bound views; indices 0 to 11 fill the fields below in order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.liveTitleTv = (TextView) bindings[1];
        this.liveTitleTv.setTag(null);
        this.emailEt = (EditText) bindings[2];
        this.emailEt.setTag(null);
        this.submitBtn = (Button) bindings[3];
        this.submitBtn.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[4];
        this.exceptionLayout.setTag(null);
        this.monthCheckBox1 = (CheckBox) bindings[5];
        this.monthCheckBox1.setTag(null);
        this.monthCheckBox2 = (CheckBox) bindings[6];
        this.monthCheckBox2.setTag(null);
        this.monthCheckBox3 = (CheckBox) bindings[7];
        this.monthCheckBox3.setTag(null);
        this.monthCheckBox4 = (CheckBox) bindings[8];
        this.monthCheckBox4.setTag(null);
        this.monthCheckBox5 = (CheckBox) bindings[9];
        this.monthCheckBox5.setTag(null);
        this.monthCheckBox6 = (CheckBox) bindings[10];
        this.monthCheckBox6.setTag(null);
        this.payAmountTv = (TextView) bindings[11];
        this.payAmountTv.setTag(null);
        // Ties the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Source id 1 is the only one this binding creates, so the callback never needs to check
        // it.
        this.submitCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x10 alone makes every branch of executeBindings run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter can be set through setVariable; any other id returns false and
        // changes nothing.
        if (72 == variableId) {
            setPresenter((ReportDateContract.ReportDatePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ReportDateContract.ReportDatePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No branch of executeBindings tests 0x1, so this rebind changes no view; the
            // presenter is read at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setLiveId(@Nullable Long liveId) {
        this.liveId = liveId;
        synchronized (this) {
            // 0x4 is not tested in executeBindings either; the id is only passed on at click time.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setLiveTitle(@Nullable String liveTitle) {
        this.liveTitle = liveTitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under one lock, so a setter that runs during this pass
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String email = this.email;
        String liveTitle = this.liveTitle;
        // 0x12 is the e-mail bit or a full rebind. Example: after setEmail alone the flags are
        // 0x2, so 0x2 & 0x12 is non-zero and the box is updated, while 0x2 & 0x18 and 0x2 & 0x10
        // are zero, leaving the title and listeners alone.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.emailEt, email);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.liveTitleTv, liveTitle);
        }
        // The watcher and click listener are installed only on a full rebind, not on each value
        // change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEt, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    emailEtAndroidTextAttrChanged);
            this.submitBtn.setOnClickListener(submitCallback);
        }
    }

    // A click before the presenter is set does nothing.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ReportDateContract.ReportDatePresenter presenter = this.presenter;
        if (presenter != null) {
            // liveId may still be null here if setLiveId was never called.
            presenter.submitReport(callbackArg_0, this.liveId, this.email);
        }
    }

    @NonNull
    public static FragmentFetchReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view fails with the tag it had.
        if (!"layout/fragment_fetch_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFetchReportBinding(bindingComponent, view);
    }
}
