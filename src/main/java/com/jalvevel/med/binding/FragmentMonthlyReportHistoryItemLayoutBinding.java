/*
 * Binds one row of the report-history list inside a CardView: month, name, end time, email and
 * money texts, plus a detail view whose tap opens the resend-email page for that report. setReport
 * and setPresenter store their input, set bit 2 or bit 1 and request a rebind; bit 4 is the full
 * refresh set by invalidateAll. executeBindings refreshes the five texts only when the report
 * changed or on a full refresh, and attaches the click callback only on a full refresh. The
 * callback reads the presenter and report at tap time and passes on the report's id and email.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.my.live.MonthlyReportHistoryContract.MonthlyReportHistoryPresenter;
import com.jalvevel.med.utils.DateUtil;

public class FragmentMonthlyReportHistoryItemLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final CardView cardView;
    @NonNull
    public final View divideView;
    @NonNull
    public final TextView emailHintView;
    @NonNull
    public final TextView emailView;
    @NonNull
    public final TextView formantHintView;
    @NonNull
    public final TextView formantView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView monthView;
    @NonNull
    public final TextView priceHintView;
    @NonNull
    public final TextView moneyView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView timeHintView;
    @NonNull
    public final TextView timeView;
    @Nullable
    private MonthlyReportHistoryPresenter presenter;
    private long mDirtyFlags = -1;
    @Nullable
    private MonthlyReportHistoryResDto report;
    @Nullable
    private final View.OnClickListener mCallback;

    static {
        // Slots 7 to 12 are found by resource id, and executeBindings never writes to the views in
        // them.
        sViewsWithIds.put(R.id.report_time_hint_tv, 7);
        sViewsWithIds.put(R.id.report_email_hint_tv, 8);
        sViewsWithIds.put(R.id.report_formant_hint_tv, 9);
        sViewsWithIds.put(R.id.report_formant_tv, 10);
        sViewsWithIds.put(R.id.report_price_hint_tv, 11);
        sViewsWithIds.put(R.id.report_divide_view, 12);
    }

    public FragmentMonthlyReportHistoryItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has thirteen slots: 0 is the card, 1 to 6 are tagged views that receive text
        // or the listener, and 7 to 12 come from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.divideView = (View) bindings[12];
        this.emailHintView = (TextView) bindings[8];
        this.emailView = (TextView) bindings[4];
        this.emailView.setTag(null);
        this.formantHintView = (TextView) bindings[9];
        this.formantView = (TextView) bindings[10];
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.monthView = (TextView) bindings[1];
        this.monthView.setTag(null);
        this.priceHintView = (TextView) bindings[11];
        this.moneyView = (TextView) bindings[5];
        this.moneyView.setTag(null);
        this.detailView = (TextView) bindings[6];
        this.detailView.setTag(null);
        this.timeHintView = (TextView) bindings[7];
        this.timeView = (TextView) bindings[3];
        this.timeView.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With bit 4 alone, mask 6 refreshes the texts and mask 4 attaches the listener.
            this.mDirtyFlags = 4;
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

    public void setPresenter(@Nullable MonthlyReportHistoryPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 1 is not in any mask that executeBindings tests, so a presenter change rebinds
            // nothing; the new presenter is simply used on the next tap.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setReport(@Nullable MonthlyReportHistoryResDto report) {
        this.report = report;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            // Id 72 maps to the presenter and id 22 to the report; any other id returns false.
            setPresenter((MonthlyReportHistoryPresenter) variable);
        }
        else if (22 == variableId) {
            setReport((MonthlyReportHistoryResDto) variable);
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
        String email = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MonthlyReportHistoryPresenter presenter = this.presenter;
        MonthlyReportHistoryResDto report = this.report;
        String nameString = null;
        String money = null;
        String monthString = null;
        String timeString = null;
        // This runs on bit 2 or 4. For example, after setReport dirtyFlags is 2, and 2 & 6 is 2,
        // so the fields are read again; with a null report every local stays null.
        if ((dirtyFlags & 6) != 0) {
            Long timeEnd = null;
            Byte month = null;
            if (report != null) {
                timeEnd = report.getTimeEnd();
                money = report.getMoney();
                nameString = report.getName();
                month = report.getMonth();
                email = report.getEmail();
            }
            // With a null report this is still called, with a null timeEnd.
            timeString = DateUtil.formatDateTime(timeEnd);
            // A null month unboxes to 0, so the month view shows "0" rather than staying empty.
            monthString = String.valueOf(DynamicUtil.safeUnbox(month));
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.emailView, email);
            TextViewBindingAdapter.setText(this.nameView, nameString);
            TextViewBindingAdapter.setText(this.monthView, monthString);
            // money is shown exactly as the DTO returns it, with no formatting.
            TextViewBindingAdapter.setText(this.moneyView, money);
            TextViewBindingAdapter.setText(this.timeView, timeString);
        }
        if ((dirtyFlags & 4) != 0) {
            this.detailView.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MonthlyReportHistoryPresenter presenter = this.presenter;
        MonthlyReportHistoryResDto report = this.report;
        // Both the presenter and the report must be present; the id and email are read from the
        // report at tap time, not from what the texts last displayed.
        if (presenter != null && report != null) {
            presenter.openResendEmailPage(report.getReportId(), report.getEmail());
        }
    }

    @NonNull
    public static FragmentMonthlyReportHistoryItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout tag, including none, throws with the tag that was
        // found.
        if ("layout/fragment_monthly_report_history_item_layout_0".equals(view.getTag())) {
            return new FragmentMonthlyReportHistoryItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
