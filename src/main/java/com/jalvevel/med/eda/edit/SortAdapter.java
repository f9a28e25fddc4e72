/*
 * Backs a drag-to-reorder list of EDASortBean rows, each showing its 1-based place, where a tap
 * flips the bean's chosen flag and updates chosenMap. onItemMove, from ItemMoveListener, reorders
 * sortList in place and rebuilds chosenMap against the new order. SortPresenterImpl reads
 * chosenMap to delete items and swaps in a full map to select all.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.EdaSortItemLayoutBinding;
import com.jalvevel.med.eda.data.bean.EDASortBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reorderable list of images. Tapping a row toggles its selection, and chosenMap keys each
 * selected bean by its current position.
 */
public class SortAdapter extends RecyclerView.Adapter implements ItemMoveListener {

    /**
     * This is the caller's list and onItemMove moves items inside it, so whoever passed it in sees
     * the new order.
     */
    private List<EDASortBean> sortList;
    /**
     * Package-visible, and SortPresenterImpl reads it directly as well as through getChosenMap.
     */
    Map<Integer, EDASortBean> chosenMap = new HashMap<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder viewHolder = (SortViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public Map<Integer, EDASortBean> getChosenMap() {
        return chosenMap;
    }

    public void setChosenMap(Map<Integer, EDASortBean> map) {
        // Replaces the map without a redraw. Row bindings take the bean, not this map.
        chosenMap = map;
    }

    public void setSortList(List<EDASortBean> sortList) {
        this.sortList = sortList;
        notifyDataSetChanged();
    }

    public SortViewHolder inflateHolder(ViewGroup parent, int viewType) {
        EdaSortItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.eda_sort_item_layout, parent, false);
        SortViewHolder holder = new SortViewHolder(binding);
        return holder;
    }

    public void bindHolder(final SortViewHolder holder, final int position) {
        holder.getAdapterPosition();
        if (null != sortList) {
            // The label is the 1-based place, so position 0 shows "1".
            holder.getBinding().setLabel(1 + position + "");
            holder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener keeps the position it was bound with. onItemMove's range rebind
                    // renews it for rows whose place changed.
                    boolean isChosen = sortList.get(position).getChosenLabel();
                    // Removes the entry only when the bean is flagged chosen and present in the
                    // map; otherwise it maps this position to the bean.
                    if (isChosen && chosenMap.containsKey(position)) {
                        chosenMap.remove(position);
                    } else {
                        chosenMap.put(position, sortList.get(position));
                    }
                    sortList.get(position).setChosenLabel(!isChosen);
                }
            });
            holder.getBinding().setSort(sortList.get(position));
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return sortList == null ? 0 : sortList.size();
    }

    /**
     * Moves one item and rebinds the rows from one place to the other in their own views, which
     * renumbers their labels without taking the dragged row's view away from the drag.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // For example, moving [A, B, C] from 0 to 2: removing A gives [B, C], and inserting at 2
        // gives [B, C, A].
        EDASortBean bean = sortList.get(fromPosition);
        sortList.remove(fromPosition);
        sortList.add(toPosition, bean);
        // the chosen beans are keyed again by the rows they now sit in
        Map<Integer, EDASortBean> movedMap = new HashMap<>();
        for (int i = 0; i < sortList.size(); i++) {
            // containsValue finds chosen beans by equals, with one scan of the map per row.
            if (chosenMap.containsValue(sortList.get(i))) {
                movedMap.put(i, sortList.get(i));
            }
        }
        chosenMap = movedMap;
        notifyItemMoved(fromPosition, toPosition);
        // For the 0 to 2 move this rebinds positions 0 through 2 (start 0, count 3). The "label"
        // payload asks for a partial rebind of the existing views.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1, "label");
    }

    class SortViewHolder extends RecyclerView.ViewHolder {

        EdaSortItemLayoutBinding binding;

        public SortViewHolder(EdaSortItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EdaSortItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
