/*
 * Adapts a list of live-manage items into RecyclerView rows, each inflated through data binding
 * with its item and the shared presenter bound in. setReports swaps the whole list and redraws
 * every row.
 */
package com.jalvevel.med.my.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MonthlyReportManageItemBinding;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;

import java.util.List;

public class MonthlyReportManageAdapter extends RecyclerView.Adapter<MonthlyReportManageAdapter.ReportViewHolder> {

    /**
     * Null until setReports is called; the adapter then shows zero rows.
     */
    private List<MyLiveManageItemResDto> reports;
    private MyLiveManageContract.MyLiveManagePresenter presenter;

    /**
     * Stores the caller's list reference as given and refreshes all rows; passing null empties the
     * display.
     */
    public void setReports(List<MyLiveManageItemResDto> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    public MonthlyReportManageAdapter(MyLiveManageContract.MyLiveManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public MonthlyReportManageAdapter.ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(MonthlyReportManageAdapter.ReportViewHolder bailViewHolder, int i) {
        bindItem(bailViewHolder, i);
    }

    public ReportViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, since RecyclerView attaches the row view itself.
        MonthlyReportManageItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_monthly_report_manage_item_layout, parent, false);
        return new ReportViewHolder(binding);
    }

    /**
     * Does nothing while reports is null, matching the zero count getItemCount reports then.
     */
    public void bindItem(ReportViewHolder holder, int position) {
        if (reports != null) {
            holder.getBinding().setItem(reports.get(position));
            holder.getBinding().setPresenter(presenter);
            // Applies the new item and presenter at once, so a recycled row does not draw its
            // previous item for a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        MonthlyReportManageItemBinding binding;

        public ReportViewHolder(MonthlyReportManageItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public MonthlyReportManageItemBinding getBinding() {
            return binding;
        }
    }
}
