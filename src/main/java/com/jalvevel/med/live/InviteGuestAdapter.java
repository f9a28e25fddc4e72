/*
 * Binds each invite entry to a data-bound row layout and sends row actions to the invite list
 * presenter. setInviteList replaces the whole list and redraws every row. The presenter is set on
 * each binding for the layout's own handlers, while the delete button is wired here to call
 * removeGuest.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveRoomInviteGuestItemBinding;
import com.jalvevel.med.live.data.bean.InviteListResDto;

import java.util.List;

public class InviteGuestAdapter extends RecyclerView.Adapter {

    private InviteListContract.InviteListPresenter clickListener;
    private List<InviteListResDto> inviteList;
    private Context context;

    public void setInviteList(List<InviteListResDto> inviteList) {
        // Keeps the given reference rather than a copy, so later changes to that list show up only
        // after another notify call.
        this.inviteList = inviteList;
        notifyDataSetChanged();
    }

    public InviteGuestAdapter(Context context, InviteListContract.InviteListPresenter clickListener) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row comes from the same layout; the inflated view is not
     * attached because RecyclerView adds it itself.
     */
    public InviteGuestViewHolder createHolder(ViewGroup parent, int viewType) {
        LiveRoomInviteGuestItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_live_room_invite_guest_item, parent, false);
        return new InviteGuestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InviteGuestViewHolder) holder, position);
    }

    public void bindHolder(final InviteGuestViewHolder holder, final int position) {
        if (inviteList != null) {
            holder.getBinding().setInviteInfo(inviteList.get(position));
            holder.getBinding().setPresenter(clickListener);
            holder.getBinding().deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // still matches the right entry after earlier rows are added or removed.
                    int myPosition = holder.getAdapterPosition();
                    clickListener.removeGuest(context, myPosition);
                }
            });
            // Applies the bindings now rather than on the next frame, so the row holds its data
            // before it is measured and laid out.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return inviteList == null ? 0 : inviteList.size();
    }

    class InviteGuestViewHolder extends RecyclerView.ViewHolder {

        LiveRoomInviteGuestItemBinding binding;

        public InviteGuestViewHolder(LiveRoomInviteGuestItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LiveRoomInviteGuestItemBinding getBinding() {
            return binding;
        }
    }
}
