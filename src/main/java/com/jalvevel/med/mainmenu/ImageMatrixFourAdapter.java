/*
 * Shows CommonModuleResDto items as a two-column grid of wide image cards with a thumbnail, a
 * title, an optional remark and a live-type badge. setDataList replaces the list and redraws
 * everything. createHolder fixes the image size once per holder from the screen width, and
 * bindItem copies the item at the given position into the recycled views. Every show/hide
 * decision, line limit and badge icon comes from the CommonModuleListener, and item clicks are
 * passed back to that same listener.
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
import com.jalvevel.med.binding.CommonImageMatrixModuleItemTypeFourBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ViewUtils;

import java.util.List;

public class ImageMatrixFourAdapter extends RecyclerView.Adapter<ImageMatrixFourAdapter.ImageMatrixFourViewHolder> {

    private Context context;
    private MainMenuContract2.CommonModuleListener listener;
    /**
     * Kept by reference. It is null until setDataList is first called, and getItemCount treats
     * that as zero items.
     */
    private List<CommonModuleResDto> dataList;

    class ImageMatrixFourViewHolder extends RecyclerView.ViewHolder {

        private CommonImageMatrixModuleItemTypeFourBinding binding;

        public ImageMatrixFourViewHolder(CommonImageMatrixModuleItemTypeFourBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonImageMatrixModuleItemTypeFourBinding getBinding() {
            return binding;
        }
    }

    public ImageMatrixFourAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Any change, even to a single item, goes through a full notifyDataSetChanged, so all visible
     * cards rebind. A null list empties the grid.
     */
    public void setDataList(List<CommonModuleResDto> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ImageMatrixFourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageMatrixFourViewHolder createHolder(ViewGroup parent, int viewType) {
        CommonImageMatrixModuleItemTypeFourBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.common_image_matrix_module_item_type_four, parent, false);

        // Two columns with room for three 8dp gaps. With a 1080px screen and 8dp = 24px, the width
        // is (1080 - 72) / 2 = 504px.
        int width = (ViewUtils.getScreenWidth(context) - DensityUtils.dpToPx(context,8.0F) * 3)/2;
        binding.introduceIv.getLayoutParams().width = width;
        // Landscape 168:105 ratio in integer pixels: 504 * 105 / 168 = 315.
        binding.introduceIv.getLayoutParams().height = width * 105 / 168;

        return new ImageMatrixFourViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ImageMatrixFourViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ImageMatrixFourViewHolder holder, final int position) {
        if (dataList != null) {

            // nullToEmpty keeps a null remark out of setText. The listener is still handed the raw
            // remark to decide whether contentTv is shown.
            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(dataList.get(position).getRemark()));

            holder.getBinding().contentTv.setVisibility(listener.remarkVisibility(dataList.get(position).getRemark()));

            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(dataList.get(position).getTitle()));
            // The title's line limit depends on the remark, not on the title itself.
            holder.getBinding().titleTv.setMaxLines(listener.remarkMaxLines(dataList.get(position).getRemark()));

            // The thumbnail is centre-cropped to the fixed image size, then given rounded corners,
            // and crossfaded into introduceIv.
            Glide.with(context).load(dataList.get(position).getThumb()).transform(
                    new CenterCrop(context),
                    new ImageLoader.RoundedCornersTransform(context, 3)
            ).crossFade().into(holder.getBinding().introduceIv);

            holder.getBinding().liveTypeIv.setVisibility(listener.liveTypeVisibility(dataList.get(position).getLiveType()));
            // Without a live type, no icon is assigned and a recycled view keeps its old drawable.
            // Only the visibility from the line above applies.
            if (dataList.get(position).getLiveType() != null) {
                holder.getBinding().liveTypeIv.setImageResource(listener.liveTypeIcon(dataList.get(position).getLiveType()));
            }

            // The click handler keeps the position from this bind. Rebinding the holder installs a
            // new handler with the new position.
            holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(dataList.get(position));
                }
            });

            // Applies pending binding changes immediately, so the card is complete before layout.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
