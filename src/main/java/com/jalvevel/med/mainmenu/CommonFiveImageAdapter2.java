/*
 * Shows module items in a three-column grid in which the item at position 1 is drawn twice as wide
 * as the others. setItems stores the list and triggers a full rebind. onCreateViewHolder inflates
 * a data-bound row, and onBindViewHolder passes each position to bindItem. bindItem sizes the
 * image from the screen width, fills the title, remark and live-type icon through the listener,
 * loads the thumbnail with Glide and sends clicks to the listener's onItemClick.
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

public class CommonFiveImageAdapter2 extends RecyclerView.Adapter {

    private List<CommonModuleResDto> items;
    private MainMenuContract2.CommonModuleListener listener;
    /**
     * Both are overwritten on every bindItem call, so they only hold the size computed for the
     * most recently bound row.
     */
    int itemWidth;
    int itemHeight;
    private Context context;

    public CommonFiveImageAdapter2(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show only
     * after another notify call. A null list gives zero rows.
     */
    public void setItems(List<CommonModuleResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type; the
        // adapter has a single view type.
        CommonFiveImageViewHolder viewHolder = (CommonFiveImageViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CommonFiveImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        CommonFiveImageWithLargeLeftItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.common_five_image_with_large_left_item_layout, parent, false);
        return new CommonFiveImageViewHolder(binding);
    }

    /**
     * Column width is the screen width minus four 8dp gaps, divided by three. For example, on a
     * 1080 px screen where 8dp is 24 px, this gives (1080 - 96) / 3 = 328 px. Layout params are
     * changed in place on the image view, and holders are recycled between the wide slot and
     * normal slots, so each branch must set both width and height.
     */
    public void bindItem(CommonFiveImageViewHolder holder, final int position) {
        if (items != null) {
            if (position == 1) {
                // 第二项占两列宽
                itemWidth = (ViewUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 8f) * 4) / 3;
                // The wide item spans two columns plus the gap between them: 2 * 328 + 24 = 680 px
                // in the example above.
                holder.getBinding().introduceIv.getLayoutParams().width = 2 * itemWidth + DensityUtils.dpToPx(context, 8f);
                itemHeight = (itemWidth * 27) / 22;
                // Height is 27/22 of the single column width in integer arithmetic and is the same
                // in both branches, so the wide item keeps its neighbours' height: 328 * 27 / 22 =
                // 402 px.
                holder.getBinding().introduceIv.getLayoutParams().height = itemWidth * 27 / 22;
            } else {
                itemWidth = (ViewUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 8f) * 4) / 3;
                holder.getBinding().introduceIv.getLayoutParams().width = itemWidth;
                itemHeight = (itemWidth * 27) / 22;
                holder.getBinding().introduceIv.getLayoutParams().height = itemWidth * 27 / 22;
            }

            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(items.get(position).getRemark()));
            // Remark visibility and, two lines below, the title's maximum line count are both
            // decided by the listener from the same remark value.
            holder.getBinding().contentTv.setVisibility(listener.remarkVisibility(items.get(position).getRemark()));
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(items.get(position).getTitle()));
            holder.getBinding().titleTv.setMaxLines(listener.remarkMaxLines(items.get(position).getRemark()));
            // Center-crop runs before the rounded-corners transform, so the corners are rounded on
            // the bitmap that was already cropped to fill the view.
            Glide.with(context)
                    .load(items.get(position).getThumb())
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)})
                    .crossFade()
                    .into(holder.getBinding().introduceIv);
            holder.getBinding().liveTypeIv.setVisibility(listener.liveTypeVisibility(items.get(position).getLiveType()));
            // Visibility is always set from the listener, but the icon is looked up only for a
            // non-null live type, so liveTypeIcon never receives null.
            if (items.get(position).getLiveType() != null) {
                holder.getBinding().liveTypeIv.setImageResource(listener.liveTypeIcon(items.get(position).getLiveType()));
            }
            // position is captured at bind time, and that item goes to onItemClick.
            holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(items.get(position));
                }
            });
            // Applies pending data-binding changes now instead of on the next frame, so the row is
            // complete before RecyclerView measures it.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView makes no bind calls until setItems
        // supplies data.
        return items == null ? 0 : items.size();
    }

    class CommonFiveImageViewHolder extends RecyclerView.ViewHolder {

        private CommonFiveImageWithLargeLeftItemBinding binding;

        public CommonFiveImageViewHolder(CommonFiveImageWithLargeLeftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonFiveImageWithLargeLeftItemBinding getBinding() {
            return binding;
        }
    }
}
