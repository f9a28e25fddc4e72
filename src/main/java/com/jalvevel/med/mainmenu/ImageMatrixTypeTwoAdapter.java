/*
 * Binds image-matrix module items to the type-two layout. The list arrives through setItems, which
 * triggers a full rebind. onCreateViewHolder inflates the data-bound row, and bindItem fills the
 * remark, title, rounded thumbnail and live-type badge. The listener supplies remark visibility,
 * the title's line limit, the badge's visibility and its icon, and it receives clicks. Row sizes
 * come from the layout, because no measurements are made here.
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
import com.jalvevel.med.binding.ImageMatrixTypeTwoItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

/**
 * Adapter for image matrix items showing a title, a remark, a thumbnail and a live-type icon.
 * Clicks go to the listener's onItemClick.
 */
public class ImageMatrixTypeTwoAdapter extends RecyclerView.Adapter {

    private List<CommonModuleResDto> items;
    private MainMenuContract2.CommonModuleListener listener;
    private Context context;

    /**
     * Holds on to the given list itself and rebinds every row; null leaves the adapter empty.
     */
    public void setItems(List<CommonModuleResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ImageMatrixTypeTwoAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter has a single view type, so the cast always succeeds.
        ImageMatrixTypeTwoViewHolder viewHolder = (ImageMatrixTypeTwoViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ImageMatrixTypeTwoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachment is left to RecyclerView.
        ImageMatrixTypeTwoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.common_image_matrix_module_item_type_two, parent, false);
        return new ImageMatrixTypeTwoViewHolder(binding);
    }

    public void bindItem(ImageMatrixTypeTwoViewHolder holder, final int position) {
        // No work is done for a null list; getItemCount reports zero then.
        if (items != null) {

            // A null remark becomes empty text, and the listener then chooses, from the same
            // remark, whether to show it.
            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(items.get(position).getRemark()));
            holder.getBinding().contentTv.setVisibility(listener.remarkVisibility(items.get(position).getRemark()));
            // The title's line limit is derived from the remark, not the title. Setting it before
            // the text has the same effect as setting it after.
            holder.getBinding().titleTv.setMaxLines(listener.remarkMaxLines(items.get(position).getRemark()));
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(items.get(position).getTitle()));
            // Crop to fill first, then round the corners of the cropped result, cross-fading the
            // image in.
            Glide.with(context)
                    .load(items.get(position).getThumb())
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)})
                    .crossFade()
                    .into(holder.getBinding().introduceIv);
            // Visibility comes from the listener for every item, while the icon is looked up only
            // when a live type is present, so liveTypeIcon never sees null.
            holder.getBinding().liveTypeIv.setVisibility(listener.liveTypeVisibility(items.get(position).getLiveType()));
            if(items.get(position).getLiveType()!= null){
                holder.getBinding().liveTypeIv.setImageResource(listener.liveTypeIcon(items.get(position).getLiveType()));
            }
            // position is captured at bind time, and that item goes to onItemClick.
            holder.getBinding().root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(items.get(position));
                }
            });
            // Pushes binding changes immediately so the row does not keep the previous item's
            // content.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a non-null list is set.
        return items == null ? 0 : items.size();
    }

    class ImageMatrixTypeTwoViewHolder extends RecyclerView.ViewHolder {

        private ImageMatrixTypeTwoItemBinding binding;

        public ImageMatrixTypeTwoViewHolder(ImageMatrixTypeTwoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ImageMatrixTypeTwoItemBinding getBinding() {
            return binding;
        }
    }
}
