/*
 * Shows the blacklist in a RecyclerView, with one data-bound row per entry, and passes
 * remove-button taps to the presenter. The list reaches the adapter through setItems, which the
 * fragment calls with the presenter's own list, so the adapter and the presenter share one list
 * instance. Each bind puts the entry into the row binding and sets a click listener that turns the
 * row's adapter position into a list index before it calls removeFromBlacklist.
 */
package com.jalvevel.med.my.privacy;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserBlacklistItemBinding;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;

import java.util.List;

/**
 * @Description: 我的-隐私-黑名单
 */
public class BlacklistAdapter extends RecyclerView.Adapter{
    /**
     * Stays null until setItems is first called; in that state getItemCount reports 0 and bindItem
     * does nothing.
     */
    private List<MyBlacklistBean> items;
    private Context context;
    private BlacklistContract.BlacklistPresenter presenter;

    /**
     * Swaps the whole list reference and redraws every row, so both a single removal and an
     * appended page are shown by a full rebind.
     */
    public void setItems(List<MyBlacklistBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public BlacklistAdapter(Context context,
                            BlacklistContract.BlacklistPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    public BlacklistViewHolder createItemHolder(ViewGroup parent, int viewType) {
        FragmentUserBlacklistItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_user_blacklist_item, parent, false);
        return new BlacklistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BlacklistAdapter.BlacklistViewHolder) holder,
                position);
    }

    /**
     * The click handler reads holder.getAdapterPosition() when the tap happens, not the bound
     * position, so a recycled or moved row still reports where it is now; for example, the first
     * entry sits at adapter position 1 and becomes index 0.
     */
    public void bindItem(final BlacklistViewHolder holder, final int position) {
        if (items != null) {
            holder.getBinding().setBlacklistBean(items.get(position));
            holder.getBinding().removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the list has a refresh header, so the adapter position is shifted by one
                    int pos = holder.getAdapterPosition()-1;
                    presenter.removeFromBlacklist(context, pos);
                }
            });
            // Runs the pending bindings at once, so a recycled row never shows the previous
            // entry's data for a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the generated binding so that bindItem can reach the row's views and variables without
     * calling findViewById.
     */
    class BlacklistViewHolder extends RecyclerView.ViewHolder {
        FragmentUserBlacklistItemBinding binding;

        public BlacklistViewHolder(FragmentUserBlacklistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserBlacklistItemBinding getBinding() {
            return binding;
        }
    }
}
