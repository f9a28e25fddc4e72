/*
 * Lists found users in a RecyclerView, one data-bound row per user, and loads each avatar with
 * Glide. setData replaces the list and refreshes all rows. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder passes it to bindItem. bindItem fills the binding variables,
 * starts the avatar load and flushes the bindings.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.SearchUserItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter {

    private MainSearchContract.MainSearchPresenter listener;

    private List<MainSearchUserResDto> users;

    /**
     * Fixed at construction and copied into each row as its followed variable.
     */
    private boolean showAddButton = false;

    public UserSearchAdapter(MainSearchContract.MainSearchPresenter listener, boolean showAddButton) {
        this.showAddButton = showAddButton;
        this.listener = listener;
    }

    /**
     * Keeps the list reference and redraws every row, since no per-item change is reported.
     */
    public void setData(List<MainSearchUserResDto> data) {
        this.users = data;
        notifyDataSetChanged();
    }

    public UserViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        SearchUserItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_search_user_item, parent, false);
        
        return new UserViewHolder(binding);
    }

    public void bindItem(final UserViewHolder holder, final int pos) {
        // The row position goes in as userType and the list size as attentionCount, so the first
        // of five users gets userType 0 and attentionCount 5.
        holder.getBinding().setUserType(pos);
        holder.getBinding().setFollowed(showAddButton);
        holder.getBinding().setAttentionCount(users.size());
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setUser(users.get(pos));
        // Glide shows the placeholder until the image arrives, applies the avatar transformation
        // and fades the image in. Loading into the same view replaces any load still running for
        // the row's previous user, so a recycled row does not end up with the wrong avatar.
        Glide.with(holder.getBinding().avatarView.getContext())
                .load(users.get(pos).getAvatar())
                .placeholder(R.drawable.discover_home_item_avatar)
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(holder.getBinding().avatarView.getContext())})
                .crossFade()
                .into(holder.getBinding().avatarView);
        // Applies the bound values at once, before the row is drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((UserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        SearchUserItemBinding binding;

        public UserViewHolder(SearchUserItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public SearchUserItemBinding getBinding() {
            return this.binding;
        }
    }
}
