/*
 * Lays out course thumbnails in a grid where the first cell is twice as wide as the others.
 * setData swaps the list and redraws all rows. bindItem sizes the thumbnail from the screen width,
 * fills the title and remark, loads the image with Glide, sets the live-type badge and sends row
 * taps to the presenter. Text visibility, line limits and badge icons all come from the presenter.
 */
package com.jalvevel.med.mainmenu;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommonFiveImageWithLargeLeftItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ViewUtils;

import java.util.List;

public class CommonFiveImageAdapter extends RecyclerView.Adapter<CommonFiveImageAdapter.CommonFiveImageViewHolder> {

    /**
     * Last computed thumbnail width and height in pixels, overwritten on every bind.
     */
    int imageWidth;
    int imageHeight;
    private List<CommonModuleResDto> dataList;
    private MainMenuContract2.MainMenuPresenter listener;
    private Context context;

    public CommonFiveImageAdapter(MainMenuContract2.MainMenuPresenter listener,Context context) {
        this.listener=listener;
        this.context=context;
    }

    public void setData(List<CommonModuleResDto> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @Override
    public CommonFiveImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(CommonFiveImageViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public CommonFiveImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CommonFiveImageWithLargeLeftItemBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.common_five_image_with_large_left_item_layout,parent,false);
        return new CommonFiveImageViewHolder(binding);
    }

    class CommonFiveImageViewHolder extends RecyclerView.ViewHolder {
        private CommonFiveImageWithLargeLeftItemBinding binding;

        public CommonFiveImageViewHolder(CommonFiveImageWithLargeLeftItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public CommonFiveImageWithLargeLeftItemBinding getBinding() {
            return binding;
        }
    }

    public void bindItem(CommonFiveImageViewHolder holder, int position) {
        if (dataList != null) {
            // Three columns share the screen width minus four 8dp gaps, and the height is
            // width*27/22 in integer math. On a 1080px screen at 3x density the gap is 24px, so
            // the width is (1080-96)/3=328 and the height is 402. The first cell spans two columns
            // plus the gap between them: 328*2+24=680px.
            if (position==0){
                //因为第一个item占两个空间
                imageWidth=(ViewUtils.getScreenWidth(context)-DensityUtils.dp2px(context,8)*4)/3;
                holder.getBinding().introduceIv.getLayoutParams().width = imageWidth*2 + DensityUtils.dp2px(context, 8);
                imageHeight=imageWidth*27/22;
                holder.getBinding().introduceIv.getLayoutParams().height = imageWidth*27/22;
            }else {
                imageWidth=(ViewUtils.getScreenWidth(context)-DensityUtils.dp2px(context,8)*4)/3;
                holder.getBinding().introduceIv.getLayoutParams().width=imageWidth;
                imageHeight=imageWidth*27/22;
                holder.getBinding().introduceIv.getLayoutParams().height = imageWidth*27/22;
            }

            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(dataList.get(position).getRemark()));
            // The value from remarkVisibility is used as the visibility and remarkMaxLines as the
            // title's line limit, both driven by the remark.
            holder.getBinding().contentTv.setVisibility(listener.remarkVisibility(dataList.get(position).getRemark()));
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(dataList.get(position).getTitle()));
            holder.getBinding().titleTv.setMaxLines(listener.remarkMaxLines(dataList.get(position).getRemark()));
            // CenterCrop runs before the 3-unit rounded-corner transform, so the corners are cut
            // from the already cropped image; crossFade animates the new image in.
            Glide.with(context).load(dataList.get(position).getThumb())
                    .transform(new BitmapTransformation[]{new CenterCrop(context),new ImageLoader.RoundedCornersTransform(context, 3)})
                    .crossFade().into(holder.getBinding().introduceIv);
            holder.getBinding().liveTypeIv.setVisibility(listener.liveTypeVisibility(dataList.get(position).getLiveType()));
            // The icon is set only for a non-null live type; otherwise the badge keeps its
            // previous image, and only its visibility comes from the presenter.
            if (dataList.get(position).getLiveType()!=null)
                holder.getBinding().liveTypeIv.setImageResource(listener.liveTypeIcon(dataList.get(position).getLiveType()));
            holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position; onItemClick receives the item at that index.
                    listener.onItemClick(dataList.get(position));
                }
            });
            // Applies the bindings now instead of on the next frame, so a recycled row never shows
            // the previous item's values.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0: dataList.size();
    }

}
