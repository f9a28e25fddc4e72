/*
 * Lists tags not yet chosen through data binding. Each row receives its tag, the presenter as menu
 * listener and its adapter position, so any selection in the layout goes through the presenter.
 * setItems replaces the list and rebinds all rows; this adapter has no removal of its own, so the
 * whole list is reset to reflect changes.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LabelToBeAddedItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;

import java.util.List;

public class LabelToBeAddedAdapter extends RecyclerView.Adapter {

    private List<MainMenuTagResDto> items;
    private MainMenuTagContract.TagPresenter presenter;

    public LabelToBeAddedAdapter(MainMenuTagContract.TagPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Keeps the caller's list object and rebinds everything; null empties the list.
     */
    public void setItems(List<MainMenuTagResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelToBeAddedViewHolder viewHolder = (LabelToBeAddedViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public LabelToBeAddedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LabelToBeAddedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_label_to_be_added_item_layout, parent, false);
        return new LabelToBeAddedViewHolder(binding);
    }

    public void bindItem(LabelToBeAddedViewHolder holder, final int position) {
        if (items != null) {
            // The tag and presenter are binding variables, so the row's bound expressions and
            // handlers act on this tag through the presenter.
            holder.getBinding().setTagDto(items.get(position));
            holder.getBinding().setMenuListener(presenter);
            // The holder's adapter position is bound, not the position argument, and it is
            // refreshed on every rebind after setItems.
            holder.getBinding().setPosition(holder.getAdapterPosition());
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while the list is null.
        return items == null ? 0 : items.size();
    }

    class LabelToBeAddedViewHolder extends RecyclerView.ViewHolder {

        LabelToBeAddedItemBinding binding;

        public LabelToBeAddedViewHolder(LabelToBeAddedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LabelToBeAddedItemBinding getBinding() {
            return binding;
        }
    }
}
