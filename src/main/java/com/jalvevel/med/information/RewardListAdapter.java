/*
 * Shows reward entries as RecyclerView rows, one data-bound item layout per
 * InformationRewardListResDto. setData swaps in a whole list and redraws. Each bind passes the
 * presenter as listener, the item and its position to the binding, styles the follow button by the
 * item's focus value, and loads the avatar with Glide. Until setData is called, the adapter
 * reports zero rows.
 */
package com.jalvevel.med.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.InformationRewardListItemBinding;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter{

    private RewardListContract.Presenter presenter;
    private List<InformationRewardListResDto> rewardList;
    private Context context;

    public RewardListAdapter(RewardListContract.Presenter presenter,Context context){
        this.presenter = presenter;
        this.context = context;
    }

    class ItemHolder extends RecyclerView.ViewHolder{

        InformationRewardListItemBinding binding;

        public ItemHolder(InformationRewardListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationRewardListItemBinding getBinding(){
            return binding;
        }

    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list appear only after
     * another notify.
     */
    public void setData(List<InformationRewardListResDto> data){
        this.rewardList = data;
        notifyDataSetChanged();
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType){
        // Inflates without attaching to the parent, because RecyclerView attaches rows itself.
        InformationRewardListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.fragment_information_reward_list_item,parent,false);
        return new ItemHolder(binding);
    }

    public void bindHolder(ItemHolder holder,int position){
        holder.getBinding().setListener(presenter);
        holder.getBinding().setItem(rewardList.get(position));
        holder.getBinding().setPosition(position);
        // Focus 0 gets the normal background with white text; any other value gets the other
        // background with gray text.
        holder.getBinding().focusCheckBox.setBackground((rewardList.get(position).getFocus() == 0)?context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg_normal):context.getResources().getDrawable(R.drawable.user_focus_list_btn_bg));
        holder.getBinding().focusCheckBox.setTextColor((rewardList.get(position).getFocus() == 0)?context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.commmon_gray_88));
        Glide.with(holder.getBinding().avatarImage.getContext())
                .load(rewardList.get(position).getAvatar())
                .bitmapTransform(new Transformation[]{new ImageLoader.AvatarTransformation(holder.getBinding().avatarImage.getContext())})
                .placeholder(R.drawable.discover_home_item_avatar)
                .crossFade()
                .into(holder.getBinding().avatarImage);
        // Applies pending bindings now, so the row holds the new item before it is measured and
        // drawn.
        holder.getBinding().executePendingBindings();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (rewardList == null)?0:rewardList.size();
    }
}
