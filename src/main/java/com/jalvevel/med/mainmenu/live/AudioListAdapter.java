/*
 * Shows a course's audio sources as RecyclerView rows inflated from
 * fragment_anchor_perspective_audio_list_item_layout with data binding. Each row is bound to its
 * CoursePlaySourceBean, its position and the LivePresenter, so the layout has both the entry and
 * its index when it calls the listener. setItems refreshes all rows, while updateItem swaps the
 * list and redraws only one position.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioListItemLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;

import java.util.List;

/**
 * 音频目录
 */

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioListViewHolder> {
    private List<CoursePlaySourceBean> items;
    private LiveContract.LivePresenter listener;

    public AudioListAdapter(LiveContract.LivePresenter listener) {
        this.listener = listener;
    }

    public void setItems(List<CoursePlaySourceBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Takes the whole list but notifies a single row, so the caller must change only the item at
     * position; other rows keep showing their old values until they are rebound.
     */
    public void updateItem(List<CoursePlaySourceBean> items , int position) {
        this.items = items;
        notifyItemChanged(position);
    }

    public AudioListViewHolder createHolder(ViewGroup parent,
                                                                    int viewType) {
        FragmentAnchorPerspectiveAudioListItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.fragment_anchor_perspective_audio_list_item_layout, parent , false);
        return new AudioListViewHolder(binding);
    }

    /**
     * Through onBindViewHolder, RecyclerView passes only positions below getItemCount, which is
     * zero while items is null, so items is never null on that path.
     */
    public void bindHolder(AudioListViewHolder holder, int position) {
        holder.getBinding().setListener(listener);
        holder.getBinding().setSource(items.get(position));
        holder.getBinding().setPosition(position);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public AudioListAdapter.AudioListViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AudioListAdapter.AudioListViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class AudioListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the binding so the row's views are reached without lookups.
         */
        FragmentAnchorPerspectiveAudioListItemLayoutBinding binding;

        public AudioListViewHolder(
            FragmentAnchorPerspectiveAudioListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentAnchorPerspectiveAudioListItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
