/*
 * Shows CommonModuleResDto items as rows, each with a thumbnail, a title, a remark, a tag label, a
 * publisher name, a date, a price, a live-type badge and a play button. setDataList replaces the
 * list and redraws. createHolder inflates the row, and bindItem fills every field of the item at
 * the given position. The CommonModuleListener decides visibilities, icons, the title line limit
 * and the price text. Whether the item has any play URLs decides whether the live badge is forced
 * hidden and whether the play area reports onPlayClick.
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
import com.jalvevel.med.binding.ListModuleTypeTwoItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

public class ListTypeTwoAdapter extends RecyclerView.Adapter<ListTypeTwoAdapter.ListTypeTwoViewHolder> {
    private Context context;
    private MainMenuContract2.CommonModuleListener listener;
    /**
     * Kept by reference, null until setDataList runs. getItemCount returns 0 in that case.
     */
    private List<CommonModuleResDto> dataList;


    class ListTypeTwoViewHolder extends RecyclerView.ViewHolder {

        private ListModuleTypeTwoItemBinding binding;
        public ListTypeTwoViewHolder(ListModuleTypeTwoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListModuleTypeTwoItemBinding getBinding() {
            return binding;
        }

    }

    @Override
    public ListTypeTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Any replacement redraws all visible rows through notifyDataSetChanged. A null list clears
     * the view.
     */
    public void setDataList(List<CommonModuleResDto> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public ListTypeTwoAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The row's size and arrangement come from the layout XML alone.
     */
    public ListTypeTwoViewHolder createHolder(ViewGroup parent, int viewType) {
        ListModuleTypeTwoItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.common_list_module_item_type_two, parent, false);

        return new ListTypeTwoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ListTypeTwoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ListTypeTwoViewHolder holder, final int position) {
        if (dataList != null) {

            // The title's line limit is taken from the remark, not from the title.
            holder.getBinding().titleTv.setMaxLines(listener.remarkMaxLines(dataList.get(position).getRemark()));
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(dataList.get(position).getTitle()));

            holder.getBinding().contentTv.setVisibility(listener.remarkVisibility(dataList.get(position).getRemark()));
            holder.getBinding().contentTv.setText(StringHelper.nullToEmpty(dataList.get(position).getRemark()));

            // The tag label text is made null-safe, and its visibility is decided by the listener
            // from the raw tag name.
            holder.getBinding().labelTv.setText(StringHelper.nullToEmpty(dataList.get(position).getTagName()));
            holder.getBinding().labelTv.setVisibility(listener.tagNameVisibility(dataList.get(position).getTagName()));

            // The thumbnail is centre-cropped, given rounded corners, and crossfaded into
            // introduceIv.
            Glide.with(context).load(dataList.get(position).getThumb()).transform(
                    new CenterCrop(context),
                    new ImageLoader.RoundedCornersTransform(context, 3)
            ).crossFade().into(holder.getBinding().introduceIv);

            // The listener decides whether the date shows, using createTime.
            // DateUtil.formatMonthDay supplies the month-day text.
            holder.getBinding().dateTv.setVisibility(listener.createTimeVisibility(dataList.get(position).getCreateTime()));
            holder.getBinding().dateTv.setText(DateUtil.formatMonthDay(dataList.get(position).getCreateTime()));

            // At least one play URL forces the live badge off. A null or empty URL list hands its
            // visibility to the listener.
            if (dataList.get(position).getPlayUrls() != null && dataList.get(position).getPlayUrls().size() > 0) {
                holder.getBinding().liveTypeIv.setVisibility(View.GONE);
            } else{
                holder.getBinding().liveTypeIv.setVisibility(listener.liveTypeVisibility(dataList.get(position).getLiveType()));
            }
            // The badge icon is assigned on every bind, so recycled rows do not keep an old item's
            // icon.
            holder.getBinding().liveTypeIv.setImageResource(listener.liveTypeIcon(dataList.get(position).getLiveType()));

            // Only the price text is set here. priceTv's visibility is never changed in this
            // method.
            holder.getBinding().priceTv.setText(listener.formatPrice(dataList.get(position).getPrice()));

            // The play icon's visibility follows the play URL list, and its drawable follows the
            // video play status.
            holder.getBinding().playIv.setVisibility(listener.playUrlsVisibility(dataList.get(position).getPlayUrls()));
            holder.getBinding().playIv.setImageResource(listener.playStatusIcon(dataList.get(position).getVideoPlayStatus()));

            // The publisher name is made null-safe before it is shown.
            holder.getBinding().nickNameTv.setText(StringHelper.nullToEmpty(dataList.get(position).getPublisher()));

            // The same non-empty play-URL test as the badge check decides whether the play area
            // reports onPlayClick.
            if (dataList.get(position).getPlayUrls() != null && dataList.get(position).getPlayUrls().size() > 0) {
                holder.getBinding().playLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPlayClick(dataList.get(position));
                    }
                });
            } else {
                // Clears a handler left from an earlier item. setClickable(false) is needed too,
                // since a null handler alone leaves the view clickable.
                holder.getBinding().playLayout.setOnClickListener(null);
                holder.getBinding().playLayout.setClickable(false);
            }

            // Captures this bind's position and reports onItemClick. The next bind replaces it.
            holder.getBinding().root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataList.get(position));
                }
            });

            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
