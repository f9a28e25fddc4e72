/*
 * Shows reward entries in a RecyclerView through data binding. Each row is inflated from the
 * reward list item layout. On bind, the row's binding receives the row position, the shared
 * presenter and that position's reward entry, which gives the layout access to the presenter.
 * setRewardList replaces the whole list and redraws every row.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveRoomRewardListItemBinding;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {

    private Context context;
    private RewardListContract.RewardListPresenter presenter;
    /**
     * Null until setRewardList is first called, and getItemCount reports zero in that case. The
     * adapter keeps the caller's list reference rather than copying it.
     */
    private List<InformationRewardListResDto> rewardList;

    public RewardListAdapter(RewardListContract.RewardListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public void setRewardList(List<InformationRewardListResDto> rewardList) {
        this.rewardList = rewardList;
        // notifyDataSetChanged redraws every row because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        LiveRoomRewardListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_live_room_reward_list_item, parent, false);
        RewardViewHolder viewHolder = new RewardViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        // setFocus receives the row position, not a follow flag.
        holder.getBinding().setFocus(position);
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().setRewardInfo(rewardList.get(position));
        // executePendingBindings applies the new values at once rather than on the next frame, so
        // a recycled row does not briefly show its previous entry.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return rewardList == null ? 0 : rewardList.size();
    }

    class RewardViewHolder extends RecyclerView.ViewHolder {

        LiveRoomRewardListItemBinding binding;

        public RewardViewHolder(LiveRoomRewardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LiveRoomRewardListItemBinding getBinding() {
            return binding;
        }
    }
}
