/*
 * Adapts a list of EDA search results to a RecyclerView using data binding. Each row inflates
 * fragment_search_eda_item and is bound to its item together with its position, the list size, the
 * delete flag and the presenter. setItems swaps the list and redraws every row, and until a list
 * is set the adapter reports no rows.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.SearchEdaItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;

import java.util.List;

/**
 * Description: 发科研搜索结果界面EDA 列表
 */
public class MainSearchEdaAdapter extends RecyclerView.Adapter{
    private List<MainSearchEdaResDto> items;
    /**
     * Fixed at construction and bound to every row as its selected flag.
     */
    private boolean canDelete = false;
    private MainSearchContract.MainSearchPresenter presenter;

    public MainSearchEdaAdapter(MainSearchContract.MainSearchPresenter presenter ,boolean canDelete){
        this.canDelete = canDelete;
        this.presenter=presenter;
    }

    /**
     * Keeps the caller's list reference without copying it, then redraws all rows.
     */
    public void setItems(List<MainSearchEdaResDto> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    class EdaViewHolder extends RecyclerView.ViewHolder{
        SearchEdaItemBinding binding;

        public EdaViewHolder(SearchEdaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchEdaItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public EdaViewHolder createItemHolder(ViewGroup parent, int viewType) {
        SearchEdaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_search_eda_item, parent, false);
        return new EdaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place holders are made.
        bindItem((EdaViewHolder) holder, position);
    }

    public void bindItem(EdaViewHolder holder, int position) {
        holder.getBinding().setIndex(position);
        holder.getBinding().setSelected(canDelete);
        // Together, index and flag let a row see its position within the total; for example, index
        // 4 with flag 5 is the last row.
        holder.getBinding().setFlag(items.size());
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().setItem(items.get(position));
        // Applies the bindings now instead of at the next frame, so a recycled row does not
        // briefly show its previous item.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // With no list set there are zero rows, so bindItem never reaches a null list.
        return items == null ? 0 :items.size();
    }


}
