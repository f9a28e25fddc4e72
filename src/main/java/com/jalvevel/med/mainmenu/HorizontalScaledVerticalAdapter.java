/*
 * Binds module items to the horizontal-scaled vertical item layout. setItems replaces the list and
 * requests a full rebind. onCreateViewHolder inflates the data-bound item, and bindItem writes the
 * title, loads the thumbnail through Glide and wires the click handler for each position. The
 * list, the listener and the Glide context are the only state the rows share.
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
import com.jalvevel.med.binding.HorizontalScaledVerticalItemLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

/**
 * Adapter for module items, each showing a title and a thumbnail. Clicks go to the listener's
 * onItemClick.
 */
public class HorizontalScaledVerticalAdapter extends RecyclerView.Adapter {

    private List<CommonModuleResDto> items;
    private MainMenuContract2.CommonModuleListener listener;
    private Context context;

    public HorizontalScaledVerticalAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list and redraws all rows; null leaves the adapter empty.
     */
    public void setItems(List<CommonModuleResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is one view type, so every holder handed in here came from onCreateViewHolder and
        // the cast cannot fail.
        HorizontalScaledVerticalViewHolder viewHolder = (HorizontalScaledVerticalViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HorizontalScaledVerticalViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView
        // stays in charge of adding it.
        HorizontalScaledVerticalItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.horizontal_scaled_vertical_item_layout, parent, false);
        return new HorizontalScaledVerticalViewHolder(binding);
    }

    public void bindItem(HorizontalScaledVerticalViewHolder holder, final int position) {
        // Guards against a null list; getItemCount already reports zero in that case.
        if (items != null) {
            // nullToEmpty turns a missing title into empty text.
            holder.getBinding().title.setText(StringHelper.nullToEmpty(items.get(position).getTitle()));
            // Cropping to fill the view happens before corner rounding, so rounding applies to the
            // final visible bitmap; the image cross-fades in.
            Glide.with(context)
                    .load(items.get(position).getThumb())
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new ImageLoader.RoundedCornersTransform(context, 3)})
                    .crossFade()
                    .into(holder.getBinding().image);
            // position is captured at bind time, and that item goes to onItemClick.
            holder.getBinding().container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(items.get(position));
                }
            });
            // Runs pending binding updates now so the row is laid out with the new item's content.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been set; otherwise the list size.
        return items == null ? 0 : items.size();
    }

    class HorizontalScaledVerticalViewHolder extends RecyclerView.ViewHolder {

        private HorizontalScaledVerticalItemLayoutBinding binding;

        public HorizontalScaledVerticalViewHolder(HorizontalScaledVerticalItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public HorizontalScaledVerticalItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
