/*
 * Shows followee rows in a RecyclerView, using one data-bound item layout per MyFolloweeResDto.
 * setItems stores the caller's list and redraws every row. Each bind puts the presenter, the row
 * item and its position into the binding, styles the follow button from the row's status, and
 * loads the avatar with Glide.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserFocusListItemBinding;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class FolloweeListAdapter extends RecyclerView.Adapter {
    private FolloweeContract.FolloweeContractPresenter presenter;
    /**
     * Null until setItems is called. getItemCount then reports zero, so no bind reads it.
     */
    private List<MyFolloweeResDto> items;
    /**
     * Used to fetch the button drawables and text colours during binding.
     */
    private Context context;

    public FolloweeListAdapter(FolloweeContract.FolloweeContractPresenter presenter,Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public void setItems(List<MyFolloweeResDto> items) {
        // Keeps the reference rather than a copy. Later changes made to that list by its owner are
        // only drawn after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders and always
        // returns a FolloweeViewHolder.
        bindItem((FolloweeViewHolder) holder,position);
    }

    public FolloweeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FragmentUserFocusListItemBinding itemBinding = (FragmentUserFocusListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_user_focus_list_item, parent, false);
        return new FolloweeViewHolder(itemBinding);
    }

    public void bindItem(FolloweeViewHolder holder,int position) {
        holder.getBinding().setHandler(presenter);
        holder.getBinding().setFollowee(items.get(position));
        // The row position, not a status, goes into the focusType binding variable.
        holder.getBinding().setFocusType(position);
        // Status 0 gets the normal button background and white text (next line); every other
        // status gets the other background and gray text.
        holder.getBinding().focusCheckBox.setBackground(items.get(position).getStatus()==0?context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg_normal):context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg));
        holder.getBinding().focusCheckBox.setTextColor(items.get(position).getStatus()==0?context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.commmon_gray_88));
        // The avatar goes through the avatar transformation, and a placeholder shows until the
        // image arrives.
        Glide.with(holder.getBinding().avatarImage.getContext()).load(items.get(position).getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(holder.getBinding().avatarImage.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .crossFade()
                .into(holder.getBinding().avatarImage);
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0:items.size();
    }

    class FolloweeViewHolder extends RecyclerView.ViewHolder {
        FragmentUserFocusListItemBinding binding;

        public FolloweeViewHolder(FragmentUserFocusListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserFocusListItemBinding getBinding() {
            return binding;
        }
    }
}
