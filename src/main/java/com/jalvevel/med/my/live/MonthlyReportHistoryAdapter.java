/*
 * Lists monthly report history entries in a RecyclerView, one data-bound row per report. Each row
 * binds its report together with the history presenter, so the layout can reach the presenter
 * directly. setItems swaps the list reference and refreshes all rows.
 */
package com.jalvevel.med.my.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMonthlyReportHistoryItemLayoutBinding;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;

import java.util.List;

/**
 * 月报历史记录列表adapter
 */
public class MonthlyReportHistoryAdapter extends RecyclerView.Adapter<MonthlyReportHistoryAdapter.MonthlyReportHistoryViewHolder> {

    /**
     * Null before the first setItems; getItemCount then reports 0 and onBindViewHolder skips
     * binding.
     */
    private List<MonthlyReportHistoryResDto> items;
    private MonthlyReportHistoryContract.MonthlyReportHistoryPresenter listener;
    private Context context;

    public MonthlyReportHistoryAdapter(MonthlyReportHistoryContract.MonthlyReportHistoryPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public MonthlyReportHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through data binding without attaching; RecyclerView attaches the returned root
        // view.
        FragmentMonthlyReportHistoryItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_monthly_report_history_item_layout, parent, false);

        return new MonthlyReportHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MonthlyReportHistoryViewHolder holder, final int position) {
        if (items != null) {
            holder.getBinding().setReport(items.get(position));
            holder.getBinding().setPresenter(listener);
            // Forces the pending binding now, so a reused holder shows this position's report
            // before the next layout pass.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<MonthlyReportHistoryResDto> items) {
        this.items = items;
        // The whole list is redrawn. The same list object is kept, so later changes to it appear
        // only after another notify.
        notifyDataSetChanged();
    }

    /**
     * Keeps the binding so onBindViewHolder can set variables without looking up views.
     */
    class MonthlyReportHistoryViewHolder extends RecyclerView.ViewHolder {

        FragmentMonthlyReportHistoryItemLayoutBinding binding;

        public MonthlyReportHistoryViewHolder(FragmentMonthlyReportHistoryItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentMonthlyReportHistoryItemLayoutBinding getBinding() {
            return binding;
        }
    }


}
