/*
 * Shows CommonModuleResDto items as a three-column grid of square video thumbnails, each with a
 * title, an optional remark and a play-status icon. setDataList replaces the list and redraws.
 * createHolder fixes the square image size from the screen width, and bindItem fills a recycled
 * holder from the item at its position. The CommonModuleListener chooses the play icon, the remark
 * visibility and the title line limit. The card has two click targets: tapping the play icon calls
 * onPlayClick, and tapping anywhere else on the card calls onItemClick.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommonImageMatrixModuleItemTypeOneBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ViewUtils;

import java.util.List;

public class ImageMatrixOneAdapter extends RecyclerView.Adapter<ImageMatrixOneAdapter.ImageMatrixOneViewHolder> {

    private Context context;
    private MainMenuContract2.CommonModuleListener listener;
    /**
     * Shared by reference with whoever calls setDataList. It is null until that call, and
     * getItemCount then reports 0.
     */
    private List<CommonModuleResDto> dataList;

    class ImageMatrixOneViewHolder extends RecyclerView.ViewHolder {

        private CommonImageMatrixModuleItemTypeOneBinding binding;

        public ImageMatrixOneViewHolder(CommonImageMatrixModuleItemTypeOneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonImageMatrixModuleItemTypeOneBinding getBinding() {
            return binding;
        }
    }

    public ImageMatrixOneAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Sets the list, logs its size, then redraws every visible card through notifyDataSetChanged.
     */
    public void setDataList(List<CommonModuleResDto> dataList){
        this.dataList = dataList;
        LogUtils.d("tag", "setDataList ==>>  data size :" + dataList.size());
        notifyDataSetChanged();
    }

    @Override
    public ImageMatrixOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageMatrixOneViewHolder createHolder(ViewGroup parent, int viewType) {
        CommonImageMatrixModuleItemTypeOneBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.common_image_matrix_module_item_type_one, parent, false);

        // Three columns with four 8dp gaps: on a 1080px screen where 8dp is 24px, (1080 - 96) / 3
        // = 328px.
        int width = (ViewUtils.getScreenWidth(context) - DensityUtils.dpToPx(context,8.0F) * 4)/3;
        binding.introduceIv.getLayoutParams().width = width;
        // The height equals the width, so every thumbnail cell is square, for example 328 by
        // 328px.
        binding.introduceIv.getLayoutParams().height = width;

        return new ImageMatrixOneViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ImageMatrixOneViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ImageMatrixOneViewHolder holder, final int position) {
        LogUtils.d("tag", "bindHolder");
        if (dataList != null) {
            // The listener maps the item's video play status to the drawable shown on playIv.
            holder.getBinding().playIv.setImageResource(listener.playStatusIcon(dataList.get(position).getVideoPlayStatus()));

            // The listener decides visibility from the raw remark. The text itself goes through
            // nullToEmpty, so a null remark never reaches setText.
            holder.getBinding().contentTv.setVisibility(listener.remarkVisibility(dataList.get(position).getRemark()));
            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(dataList.get(position).getRemark()));

            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(dataList.get(position).getTitle()));
            // The title's maximum line count is derived from the remark, not from the title.
            holder.getBinding().titleTv.setMaxLines(listener.remarkMaxLines(dataList.get(position).getRemark()));

            LogUtils.d("tag", "thumb = "+dataList.get(position).getThumb());
            // Centre-crops the thumbnail into the square view, rounds its corners, and crossfades
            // it in.
            Glide.with(context).load(dataList.get(position).getThumb()).transform(
                    new CenterCrop(context),
                    new ImageLoader.RoundedCornersTransform(context, 3)
            ).crossFade().into(holder.getBinding().introduceIv);

            // playIv gets its own handler, so tapping the play icon reports onPlayClick instead of
            // the card's onItemClick.
            holder.getBinding().playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onPlayClick(dataList.get(position));
                }
            });

            // Both handlers capture the position from this bind, and the next bind replaces them.
            holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(dataList.get(position));
                }
            });

            // Flushes pending binding work so the card is complete before layout.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
