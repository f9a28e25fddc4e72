/*
 * Shows browsing-history entries in a RecyclerView, one data-bound row per entry. The list arrives
 * through setFootprints, and deletes are passed on to the presenter. Each row gets its bean and
 * the presenter as its data-binding handler, plus a type icon that is chosen in code from type and
 * liveType. The delete button reports the row's current adapter position, which the presenter uses
 * as an index into its own list. The fragment passes that same list here, so both sides read
 * entries in the same order.
 */
package com.jalvevel.med.my.footprint;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserFootprintItemBinding;
import com.jalvevel.med.my.data.bean.MyFootprintBean;

import java.util.List;

/**
 *
 * 浏览历史 - 列表适配器
 */
public class FootprintAdapter  extends RecyclerView.Adapter {

    private Context context;
    private List<MyFootprintBean> footprints;
    private FootprintContract.FootprintPresenter presenter;

    /**
     * Keeps the given reference rather than a copy and redraws every row; passing null makes the
     * count zero.
     */
    public void setFootprints(List<MyFootprintBean> footprints) {
        this.footprints = footprints;
        notifyDataSetChanged();
    }

    public FootprintAdapter (FootprintContract.FootprintPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((FootprintAdapter.FootprintViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind is requested before setFootprints supplies data.
        return footprints ==null?0: footprints.size();
    }

    public FootprintAdapter.FootprintViewHolder createItemHolder(ViewGroup parent, int viewType) {
        FragmentUserFootprintItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.fragment_user_footprint_item,
                parent,
                false);
        return new FootprintAdapter.FootprintViewHolder(binding);
    }

    /**
     * Rows are only filled when a list is present; with a null list the holder is left as it was.
     */
    public void bindItemHolder(final FootprintAdapter.FootprintViewHolder holder, int position) {
        if(footprints!=null){
            holder.getBinding().setFootprint(footprints.get(position));

            holder.getBinding().deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position when the click happens, not the one captured at bind
                    // time, so rows added or removed since binding do not send the delete to the
                    // wrong entry.
                    int position = holder.getAdapterPosition();
                    presenter.deleteFootprint(context, position);
                }
            });

            // Type 1 rows pick their icon from liveType 1, 2 or 3, and any other liveType gets the
            // same icon as 1. Type 2 gets one fixed icon, and every other type gets another.
            if (footprints.get(position).getType() == 1) {
                switch (footprints.get(position).getLiveType()) {
                    case 1:
                        holder.getBinding().typeIcon.setImageResource(R.drawable.course_type_live_round_label_icon);
                        break;
                    case 2:
                        holder.getBinding().typeIcon.setImageResource(R.drawable.course_type_audio_round_label_icon);
                        break;
                    case 3:
                        holder.getBinding().typeIcon.setImageResource(R.drawable.course_type_video_round_label_icon);
                        break;
                    default:
                        holder.getBinding().typeIcon.setImageResource(R.drawable.course_type_live_round_label_icon);
                        break;
                }
            } else if (footprints.get(position).getType() == 2) {
                holder.getBinding().typeIcon.setImageResource(R.drawable.course_type_medicine_icon);
            } else {
                holder.getBinding().typeIcon.setImageResource(R.drawable.course_type_eda_label_icon);
            }


            // executePendingBindings applies the bean and handler right away, so a recycled row
            // does not show its previous entry until the next frame.
            holder.getBinding().setHandler(presenter);
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Holds the row binding so bindItemHolder can reach the row's views and variables directly.
     */
    class FootprintViewHolder extends RecyclerView.ViewHolder {
        FragmentUserFootprintItemBinding binding;

        public FootprintViewHolder(FragmentUserFootprintItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserFootprintItemBinding getBinding() {
            return binding;
        }
    }

}
