/*
 * Turns a list of PastGuestResDto into data-bound rows of fragment_past_guest_item. Each row gets
 * its guest and the shared presenter, so the layout can call presenter methods directly. setGuests
 * keeps the caller's list and redraws every row, and with no list set the adapter reports zero
 * rows.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentPastGuestItemBinding;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;

import java.util.List;

public class PastGuestAdapter extends RecyclerView.Adapter {

    private PastGuestContract.PastGuestPresenter presenter;
    private List<PastGuestResDto> guests;

    //初始化
    public PastGuestAdapter(PastGuestContract.PastGuestPresenter presenter) {
        this.presenter = presenter;
    }

    //更新数据源
    public void setGuests(List<PastGuestResDto> guests){
        // Stores the reference without copying. Edits the caller makes later to the same list show
        // up on the next notify call.
        this.guests = guests;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public PastGuestViewHolder createItemHolder(ViewGroup parent, int viewType){
        FragmentPastGuestItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_past_guest_item,parent,false);
        return new PastGuestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder is the only holder factory, whatever the
            // viewType.
            bindItem((PastGuestViewHolder) holder,position);
    }

    public void bindItem(PastGuestViewHolder pastGuestViewHolder, int position){
        // A null list yields zero items, so this guard is only reached through a direct bindItem
        // call.
        if (guests != null){
            pastGuestViewHolder.getBinding().setGuest(guests.get(position));
            pastGuestViewHolder.getBinding().setPresenter(presenter);
            // Forces the bindings to apply now, so a recycled row does not show the previous guest
            // for a frame.
            pastGuestViewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return guests == null ? 0 : guests.size();
    }

    class PastGuestViewHolder extends RecyclerView.ViewHolder {

        FragmentPastGuestItemBinding binding;

        public PastGuestViewHolder(FragmentPastGuestItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public FragmentPastGuestItemBinding getBinding(){
            return binding;
        }
    }
}
