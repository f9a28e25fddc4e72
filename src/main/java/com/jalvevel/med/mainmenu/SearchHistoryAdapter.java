/*
 * Shows the stored search history keywords in a RecyclerView, one bound row per keyword, with the
 * presenter bound into each row alongside its keyword. Callers pass the list through
 * setHistoryItems, which redraws every row, and at most the first 8 keywords are shown.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMainSearchHistoryItemLayoutBinding;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {

    /**
     * Held by reference. It is null until setHistoryItems is called, and no rows are shown until
     * then.
     */
    private List<String> historyItems;
    private MainSearchContract.MainSearchPresenter presenter;

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        FragmentMainSearchHistoryItemLayoutBinding binding;
        public HistoryViewHolder(FragmentMainSearchHistoryItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentMainSearchHistoryItemLayoutBinding getBinding() {
            return binding;
        }
    }

    public SearchHistoryAdapter(MainSearchContract.MainSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public void setHistoryItems(List<String> historyItems) {
        this.historyItems = historyItems;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentMainSearchHistoryItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_main_search_history_item_layout, parent, false);
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // This null guard matches getItemCount, which reports 0 rows while no list is set.
        if (historyItems != null) {
            holder.getBinding().setKeyword(historyItems.get(position));
            holder.getBinding().setPresenter(presenter);
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // 最多显示8条
        return historyItems == null ? 0 : (historyItems.size() <= 8 ? historyItems.size() : 8);
    }
}
