/*
 * Lists chosen tags through data binding, handing each row its tag, the presenter and its adapter
 * position as binding variables. Any reaction to the row happens in the layout's bound expressions
 * through that presenter. removeItem deletes a row in place and renumbers the rows after it,
 * because each row keeps its own position in the binding.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LabelAddedItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;

import java.util.List;

public class LabelAddedAdapter extends RecyclerView.Adapter {

    private List<MainMenuTagResDto> items;
    private MainMenuTagContract.TagPresenter presenter;

    public LabelAddedAdapter(MainMenuTagContract.TagPresenter presenter) {
        this.presenter = presenter;
    }

    public void setItems(List<MainMenuTagResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so changes made through it affect what the adapter shows.
     */
    public List<MainMenuTagResDto> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelAddedViewHolder viewHolder = (LabelAddedViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public LabelAddedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LabelAddedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_label_added_item_layout, parent, false);
        return new LabelAddedViewHolder(binding);
    }

    public void bindItem(LabelAddedViewHolder holder, final int position) {
        if (items != null) {
            // The presenter is bound as the row's menu listener, so the layout's bound expressions
            // can reach it with this tag and position.
            holder.getBinding().setTagDto(items.get(position));
            holder.getBinding().setMenuListener(presenter);
            // Uses the holder's adapter position rather than the position argument.
            holder.getBinding().setPosition(holder.getAdapterPosition());
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void removeItem(int position) {
        // Only the upper bound is checked. For example, with [A, B, C, D], removeItem(1) drops B
        // and animates its removal, then notifyItemRangeChanged(1, 3) rebinds C and D so their
        // bound positions become 1 and 2.
        if (position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size());
        }
    }

    class LabelAddedViewHolder extends RecyclerView.ViewHolder {

        LabelAddedItemBinding binding;

        public LabelAddedViewHolder(LabelAddedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LabelAddedItemBinding getBinding() {
            return binding;
        }
    }
}
