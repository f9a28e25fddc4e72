/*
 * Shows medicine search results in a RecyclerView, one data-bound row per list entry. setData
 * swaps in the list and refreshes every row. onCreateViewHolder and onBindViewHolder hand off to
 * inflateViewHolder and bindItem, which fill the generated binding with the presenter, the item
 * and a few row values.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentSearchMedicineItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;

import java.util.List;

public class MedicineSearchAdapter extends RecyclerView.Adapter {

    private MainSearchContract.MainSearchPresenter listener;

    private List<MainSearchMedicineResDto> medicines;

    /**
     * Fixed at construction and copied into every row's binding as its free variable.
     */
    private boolean showAddButton = false;

    public MedicineSearchAdapter(MainSearchContract.MainSearchPresenter listener, boolean showAddButton) {
        this.listener = listener;
        this.showAddButton = showAddButton;
    }

    /**
     * Keeps the caller's list itself, not a copy. notifyDataSetChanged redraws all rows because no
     * per-item change is reported.
     */
    public void setData(List<MainSearchMedicineResDto> data) {
        this.medicines = data;
        notifyDataSetChanged();
    }

    public MedicineViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        FragmentSearchMedicineItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_search_medicine_item, parent, false);

        return new MedicineViewHolder(binding);
    }

    /**
     * Passes the row position as state and the list size as rank, so the second of three results
     * gets state 1 and rank 3. executePendingBindings applies the values at once, so a recycled
     * row does not briefly show its previous item.
     */
    public void bindItem(final MedicineViewHolder holder, final int pos) {
        holder.getBinding().setState(pos);
        holder.getBinding().setFree(showAddButton);
        holder.getBinding().setRank(medicines.size());
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setItem(medicines.get(pos));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list before the first setData counts as empty, so bindItem is not reached with
        // it.
        return medicines == null ? 0 : medicines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MedicineViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class MedicineViewHolder extends RecyclerView.ViewHolder {
        FragmentSearchMedicineItemBinding binding;

        public MedicineViewHolder(FragmentSearchMedicineItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public FragmentSearchMedicineItemBinding getBinding() {
            return this.binding;
        }
    }
}
