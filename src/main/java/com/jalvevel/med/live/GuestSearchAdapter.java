/*
 * Shows guest search results in a RecyclerView, one data-bound row per user with an avatar loaded
 * by Glide. The presenter and live id given at construction are handed to every row's binding.
 * setGuests swaps in a new result list and redraws all rows. The list reference itself is kept, so
 * later edits to it appear only after another notify.
 */
package com.jalvevel.med.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.SearchGuestItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class GuestSearchAdapter extends RecyclerView.Adapter {

    private GuestSearchContract.GuestSearchPresenter presenter;
    private List<MainSearchUserResDto> guests;
    private Long liveId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GuestViewHolder instances.
        bindViewHolder((GuestViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GuestSearchAdapter(GuestSearchContract.GuestSearchPresenter presenter,Long liveId) {
        this.presenter = presenter;
        this.liveId = liveId;
    }

    public void setGuests(List<MainSearchUserResDto> guests) {
        this.guests = guests;
        this.notifyDataSetChanged();
    }

    public GuestViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        SearchGuestItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_search_guest_item, parent, false);
        return new GuestViewHolder(binding);
    }

    public void bindViewHolder(final GuestViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so guests is already set here. The row's
        // userId variable is given the adapter's live id, not the user's own id.
        holder.getBinding().setUser(guests.get(position));
        holder.getBinding().setUserId(liveId);
        holder.getBinding().setPresenter(this.presenter);
        // The avatar is loaded from the item's URL through AvatarTransformation, with the
        // placeholder drawable shown until it arrives.
        Glide.with(holder.getBinding().searchUserIv.getContext()).load(guests.get(position).getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(holder.getBinding().searchUserIv.getContext())}).crossFade()
                .placeholder(R.drawable.discover_home_item_avatar).into(holder.getBinding().searchUserIv);
        // Applies the bindings now instead of on the next frame, so a recycled row never shows the
        // previous user's data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Zero until the first setGuests call.
        return (guests == null) ? 0 : guests.size();
    }

    class GuestViewHolder extends RecyclerView.ViewHolder {

        SearchGuestItemBinding binding;

        public GuestViewHolder(SearchGuestItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchGuestItemBinding getBinding(){
            return binding;
        }
    }
}
