/*
 * Feeds a RecyclerView with rows inflated from relative_audio_course_item through data binding,
 * one row per InformationDetailHisRelativeLiveResDto. setItems swaps the whole list and redraws
 * every row, and onCreateViewHolder and onBindViewHolder only delegate to createHolder and
 * bindHolder. Each bound row gets its item, the LivePresenter as its click callback, and a type
 * icon chosen by that presenter.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.RelativeAudioCourseItemBinding;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;

import java.util.List;

/**
 * 相关音频
 */

public class AudioCourseAdapter extends RecyclerView.Adapter<AudioCourseAdapter.AudioCourseViewHolder> {

    /**
     * Null until setItems runs; getItemCount reports zero then, so RecyclerView binds no row.
     */
    private List<InformationDetailHisRelativeLiveResDto> items;
    private LiveContract.LivePresenter listener;

    public AudioCourseAdapter(LiveContract.LivePresenter listener) {
        this.listener = listener;
    }
    public void setItems(List<InformationDetailHisRelativeLiveResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row to its parent itself.
     */
    public AudioCourseViewHolder createHolder(ViewGroup parent, int viewType) {
        RelativeAudioCourseItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.relative_audio_course_item,
                parent, false);
        return new AudioCourseViewHolder(binding);
    }

    public void bindHolder(AudioCourseViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setRelativeLive(items.get(position));
            holder.getBinding().setCallback(listener);
            // The type icon's resource id comes from the listener's getLiveTypeIcon for the item's
            // type.
            holder.getBinding().liveTypeImage.setImageResource(listener.getLiveTypeIcon(items.get(position).getType()));
            // Forces the bound values into the views now, so a recycled row doesn't show the
            // previous item's data for a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public AudioCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AudioCourseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the binding so bindHolder reaches the row's views without looking them up again.
     */
    class AudioCourseViewHolder extends RecyclerView.ViewHolder {
        RelativeAudioCourseItemBinding binding;
        public AudioCourseViewHolder(RelativeAudioCourseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RelativeAudioCourseItemBinding getBinding() {
            return binding;
        }
    }
}
