/*
 * Shows reward users as a horizontal-style list of data-bound header items, one per user. setUsers
 * replaces the list and redraws everything, and until it is called the count is zero. Each bind
 * passes the user and the dynamic presenter into the layout, and the layout's bindings handle any
 * taps.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.AttentionSimilarToWeiboHeaderItemBinding;
import com.jalvevel.med.information.data.bean.RewardUser;

import java.util.List;

public class RewardUserAdapter extends RecyclerView.Adapter {

    /**
     * Null until setUsers runs. It is kept by reference, not copied.
     */
    private List<RewardUser> users;
    private DynamicContract.DynamicPresenter listener;

    public RewardUserAdapter(DynamicContract.DynamicPresenter listener) {
        this.listener = listener;
    }

    public void setUsers(List<RewardUser> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHeaderViewHolder, so the cast always succeeds.
        bindHeader((HeaderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        AttentionSimilarToWeiboHeaderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.fragment_attention_similar_to_weibo_header_item, parent, false);
        return new HeaderViewHolder(binding);
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        if (users == null) {
            return;
        }

        holder.getBinding().setUser(users.get(position));
        // The same presenter instance is bound into every item, so the layout can route taps to
        // it.
        holder.getBinding().setListener(listener);
        // Flushes the bindings immediately so the item shows the new user before it is drawn.
        holder.getBinding().executePendingBindings();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        AttentionSimilarToWeiboHeaderItemBinding binding;

        public HeaderViewHolder(AttentionSimilarToWeiboHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AttentionSimilarToWeiboHeaderItemBinding getBinding() {
            return binding;
        }
    }
}
