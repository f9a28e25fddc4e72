/*
 * RecyclerView adapter for the row of special guests shown in the header, built with data binding.
 * Each row is bound to its guest and to the shared presenter, and the bindings are applied right
 * away.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.SpecialColumnHeaderItemBinding;
import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;

import java.util.List;

public class SpecialGuestHeaderAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setGuests; null until then, which gives a count of zero.
     */
    private List<SpecialGuestResDto> guests;
    private SpecialColumnContract.SpecialColumnContractPresenter listener;

    class GuestHeaderViewHolder extends RecyclerView.ViewHolder{

        SpecialColumnHeaderItemBinding binding;

        public GuestHeaderViewHolder(SpecialColumnHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SpecialColumnHeaderItemBinding getBinding() {
            return binding;
        }
    }

    public SpecialGuestHeaderAdapter(SpecialColumnContract.SpecialColumnContractPresenter listenerParam){
        listener = listenerParam;
    }

    public void setGuests(List<SpecialGuestResDto> values){
        guests = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // inflateHolder only builds GuestHeaderViewHolder, so the cast holds.
        GuestHeaderViewHolder headerHolder = (GuestHeaderViewHolder) holder;
        bindGuest(headerHolder,position);
    }

    @Override
    public int getItemCount() {
        return guests == null ? 0 : guests.size();
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public GuestHeaderViewHolder inflateHolder(ViewGroup parent,int viewType){
        SpecialColumnHeaderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.special_column_header_item, parent, false);
        return new GuestHeaderViewHolder(binding);
    }

    public void bindGuest(GuestHeaderViewHolder holder,int position){
        if (guests != null){
            // Both variables are set before executePendingBindings applies them at once, so a
            // recycled row does not keep the previous guest.
            holder.getBinding().setPresenter(listener);
            holder.getBinding().setSpecialGuest(guests.get(position));
            holder.getBinding().executePendingBindings();
        }
    }
}
