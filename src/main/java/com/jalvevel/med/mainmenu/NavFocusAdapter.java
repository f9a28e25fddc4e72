/*
 * Renders the followed-users list in a RecyclerView, with one data-bound row per user and the
 * follow presenter attached. bindItem styles the follow button from the item's focus value and
 * loads the avatar with Glide, using ImageLoader's avatar transformation and a placeholder while
 * the image loads. setItems swaps the list and redraws every row.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentNavFocusListItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class NavFocusAdapter extends RecyclerView.Adapter<NavFocusAdapter.NavFocusViewHolder> {

    private NavFocusContract.NavFocusPresenter listener;
    private Context context;
    private List<MainMenuNavFocusResDto> items;

    public NavFocusAdapter(NavFocusContract.NavFocusPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<MainMenuNavFocusResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public NavFocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row binds before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(NavFocusViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public NavFocusViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        FragmentNavFocusListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_nav_focus_list_item, parent, false);
        return new NavFocusViewHolder(binding);
    }

    public void bindItem(NavFocusViewHolder holder, final int position) {
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setItem(items.get(position));
        holder.getBinding().setPosition(position);
        // Focus 0 gets the normal background and white text; any other value gets the other
        // background and gray text. This matches isFollowed in the presenter, where only 0 means
        // not followed.
        holder.getBinding().focusCheckBox.setBackground(
                items.get(position).getFocus() == 0 ?
                        context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg_normal) :
                        context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg));
        holder.getBinding().focusCheckBox.setTextColor(
                items.get(position).getFocus() == 0 ?
                        context.getResources().getColor(R.color.white) :
                        context.getResources().getColor(R.color.commmon_gray_88));
        // Calling into() on a recycled row's image view cancels that view's earlier load, so a
        // slow avatar from a previous item does not land on this row.
        Glide.with(holder.getBinding().avatarImage.getContext()).
                load(items.get(position).getAvatar()).
                bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(holder.getBinding().avatarImage.getContext())}).placeholder(R.drawable.discover_home_item_avatar).crossFade().into(holder.getBinding().avatarImage);
        holder.getBinding().executePendingBindings();
    }

    public class NavFocusViewHolder extends RecyclerView.ViewHolder {

        FragmentNavFocusListItemBinding binding;

        public NavFocusViewHolder(FragmentNavFocusListItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

        public FragmentNavFocusListItemBinding getBinding() {
            return binding;
        }

    }
}
