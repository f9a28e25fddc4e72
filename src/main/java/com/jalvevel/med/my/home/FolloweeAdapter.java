/*
 * Supplies followee rows to a RecyclerView from a data-bound item layout. setData swaps in the
 * list and redraws, onCreateViewHolder inflates one binding per row, and bindViewHolder fills it
 * with the presenter as click handler, the item and its position, a select button styled by the
 * item's status, and an avatar loaded through Glide. The presenter and context passed to the
 * constructor are shared by every row.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.UserFansListItemBinding;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class FolloweeAdapter extends RecyclerView.Adapter  {

    private MyFolloweeContract.Presenter presenter;

    private Context context;

    /**
     * Null until setData is first called; getItemCount treats null as zero rows.
     */
    private List<MyFolloweeResDto> followees;

    public FolloweeAdapter(MyFolloweeContract.Presenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row with no per-item change
     * events.
     */
    public void setData(List<MyFolloweeResDto> data){
        this.followees = data;
        notifyDataSetChanged();
    }

    @Override
    public FolloweeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        UserFansListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_user_fans_list_item, parent, false);
        return new FolloweeViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FolloweeViewHolder.
        bindViewHolder((FolloweeViewHolder) holder, position);
    }

    public void bindViewHolder(FolloweeViewHolder viewHolder, int position) {
        viewHolder.getBinding().setHandler(presenter);
        viewHolder.getBinding().setItem(followees.get(position));
        viewHolder.getBinding().setPosition(position);
        // Status 0 selects the normal background with white text; any other status selects the
        // other background with the gray text color.
        viewHolder.getBinding().cbSelect.setBackground(followees.get(position).getStatus() == 0 ?
                context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg_normal) :
                context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg));
        viewHolder.getBinding().cbSelect.setTextColor(followees.get(position).getStatus() == 0 ? context.getResources().getColor(R.color.white): context.getResources().getColor(R.color.commmon_gray_88));
        //添加图片
        Glide.with(viewHolder.getBinding().ivAvatar.getContext())
                .load(followees.get(position).getAvatar())
                .bitmapTransform(new ImageLoader.AvatarTransformation(viewHolder.getBinding().ivAvatar.getContext()))
                .crossFade()
                .placeholder(R.drawable.discover_home_item_avatar)
                .into(viewHolder.getBinding().ivAvatar);
        // Applies the variables set above at once, so a recycled row does not keep showing the
        // previous item's values until the next frame.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return followees == null ? 0 : followees.size();
    }

    /**
     * Keeps the row's binding so bindViewHolder reaches its views without lookups.
     */
    class FolloweeViewHolder extends RecyclerView.ViewHolder{


        private UserFansListItemBinding binding;

        public FolloweeViewHolder(UserFansListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public UserFansListItemBinding getBinding() {
            return binding;
        }
    }
}
