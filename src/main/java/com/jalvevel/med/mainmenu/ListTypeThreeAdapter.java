/*
 * Shows CommonModuleResDto items as audio rows, each with a thumbnail, a title, up to three track
 * titles, a live-type badge and a play button. setDataList replaces the list and redraws.
 * createHolder only inflates the layout, and bindItem fills a recycled holder from the item at its
 * position. The first entry of the item's audio list drives the play controls. If that entry has a
 * non-empty play URL, the play icon shows, the live badge is hidden, and tapping the play area
 * logs an analytics event and calls onAudioPlayClick. Otherwise the live badge is left to the
 * listener and the play area is made unclickable.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.ListModuleTypeThreeItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

public class ListTypeThreeAdapter extends RecyclerView.Adapter<ListTypeThreeAdapter.ListTypeThreeViewHolder> {
    private Context context;
    private MainMenuContract2.CommonModuleListener listener;
    /**
     * Held by reference and null until setDataList is called. getItemCount reports 0 while it is
     * null.
     */
    private List<CommonModuleResDto> dataList;

    class ListTypeThreeViewHolder extends RecyclerView.ViewHolder {

        private ListModuleTypeThreeItemBinding binding;
        public ListTypeThreeViewHolder(ListModuleTypeThreeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ListModuleTypeThreeItemBinding getBinding() {
            return binding;
        }

    }

    @Override
    public ListTypeThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Replaces the list and redraws every visible row via notifyDataSetChanged. A null list clears
     * the view.
     */
    public void setDataList(List<CommonModuleResDto> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public ListTypeThreeAdapter(MainMenuContract2.CommonModuleListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The row layout comes entirely from XML. Nothing is sized in code.
     */
    public ListTypeThreeViewHolder createHolder(ViewGroup parent, int viewType) {
        ListModuleTypeThreeItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.common_list_module_item_type_three, parent, false);

        return new ListTypeThreeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ListTypeThreeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ListTypeThreeViewHolder holder, final int position) {
        if (dataList != null) {
            // The play icon's drawable is chosen by the listener from the video play status, even
            // though visibility below depends on the audio list.
            holder.getBinding().playIv.setImageResource(listener.playStatusIcon(dataList.get(position).getVideoPlayStatus()));
            holder.getBinding().titleTv.setText(StringHelper.nullToEmpty(dataList.get(position).getTitle()));

            // Only the first audio entry counts. For example, an item with two tracks whose first
            // play URL is empty keeps playIv GONE, even if the second track has a URL.
            if (dataList.get(position).getAudioList() != null && dataList.get(position).getAudioList().size() > 0) {
                // TextUtils.isEmpty treats both null and "" as empty, so either one hides the play
                // icon.
                holder.getBinding().playIv.setVisibility(TextUtils.isEmpty(dataList.get(position).getAudioList().get(0).getPlayUrl()) ? View.GONE : View.VISIBLE);
            } else {
                holder.getBinding().playIv.setVisibility(View.GONE);
            }

            // This test is the reverse of the one above: a playable first track hides the live
            // badge. With no playable first track, the listener decides from the live type.
            if (dataList.get(position).getAudioList() != null && dataList.get(position).getAudioList().size() > 0 && !TextUtils.isEmpty(dataList.get(position).getAudioList().get(0).getPlayUrl())) {
                holder.getBinding().liveTypeIv.setVisibility(View.GONE);
            } else {
                holder.getBinding().liveTypeIv.setVisibility(listener.liveTypeVisibility(dataList.get(position).getLiveType()));
            }
            // The badge icon is set on every bind, whatever its visibility, so a recycled row
            // shows the current item's icon.
            holder.getBinding().liveTypeIv.setImageResource(listener.liveTypeIcon(dataList.get(position).getLiveType()));

            // Track titles fill the three text views in order, and any slot without a track is
            // cleared. For example, two tracks give contentOneTv and contentTwoTv their titles and
            // an empty contentThreeTv.
            if (dataList.get(position).getAudioList() != null && dataList.get(position).getAudioList().size() > 0) {
                if (dataList.get(position).getAudioList().size() == 1) {
                    holder.getBinding().contentOneTv.setText(dataList.get(position).getAudioList().get(0).getTitle());
                    holder.getBinding().contentTwoTv.setText("");
                    holder.getBinding().contentThreeTv.setText("");
                } else if (dataList.get(position).getAudioList().size() == 2) {
                    holder.getBinding().contentOneTv.setText(dataList.get(position).getAudioList().get(0).getTitle());
                    holder.getBinding().contentTwoTv.setText(dataList.get(position).getAudioList().get(1).getTitle());
                    holder.getBinding().contentThreeTv.setText("");
                } else if (dataList.get(position).getAudioList().size() == 3) {
                    holder.getBinding().contentOneTv.setText(dataList.get(position).getAudioList().get(0).getTitle());
                    holder.getBinding().contentTwoTv.setText(dataList.get(position).getAudioList().get(1).getTitle());
                    holder.getBinding().contentThreeTv.setText(dataList.get(position).getAudioList().get(2).getTitle());
                }
            } else {
                // With no audio list, or an empty one, all three slots are cleared so a recycled
                // row shows no stale titles.
                holder.getBinding().contentOneTv.setText("");
                holder.getBinding().contentTwoTv.setText("");
                holder.getBinding().contentThreeTv.setText("");
            }

            // The same playable-first-track test decides whether the play area responds to taps.
            if (dataList.get(position).getAudioList() != null && dataList.get(position).getAudioList().size() > 0 && !TextUtils.isEmpty(dataList.get(position).getAudioList().get(0).getPlayUrl())) {
                holder.getBinding().playLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the component_play event with Umeng analytics before passing the
                        // item to onAudioPlayClick.
                        MobclickAgent.onEvent(context, "component_play");
                        listener.onAudioPlayClick(dataList.get(position));
                    }
                });
            } else {
                // Clears the handler left by an earlier item and also sets the view unclickable,
                // because a null handler alone does not make it unclickable.
                holder.getBinding().playLayout.setOnClickListener(null);
                holder.getBinding().playLayout.setClickable(false);
            }
            // The row handler captures this bind's position and reports onItemClick. The next bind
            // replaces it.
            holder.getBinding().root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(dataList.get(position));
                }
            });

            // The thumbnail is centre-cropped, given rounded corners, and crossfaded into
            // introduceIv.
            Glide.with(context).load(dataList.get(position).getThumb()).transform(
                    new CenterCrop(context),
                    new ImageLoader.RoundedCornersTransform(context, 3)
            ).crossFade().into(holder.getBinding().introduceIv);

        }
        // Runs whether or not the list is set, flushing pending binding work before layout.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

}
