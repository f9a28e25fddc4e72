/*
 * Shows course play sources in a RecyclerView, one data-bound row per entry. setItems replaces the
 * list and redraws every row, while updateItemAt swaps in a list but redraws only one position.
 * Each row is bound to the presenter given to the constructor, its own play source and its index,
 * so the row layout can hand the index back to the presenter.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CourseVideoListItemLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;

import java.util.List;

public class CourseVideoListAdapter extends RecyclerView.Adapter{

    private List<CoursePlaySourceBean> items;
    private LiveContract2.LivePresenter listener;

    class CourseVideoViewHolder extends RecyclerView.ViewHolder {

        CourseVideoListItemLayoutBinding binding;

        public CourseVideoViewHolder(CourseVideoListItemLayoutBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public CourseVideoListItemLayoutBinding getBinding(){
            return binding;
        }

    }
    public void setItems(List<CoursePlaySourceBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The stored list is replaced, but only the row at position is redrawn. Other rows keep what
     * they bound from the earlier list until they are rebound.
     */
    public void updateItemAt(List<CoursePlaySourceBean> items, int position){
        this.items = items;
        notifyItemChanged(position);
    }


    public CourseVideoListAdapter(LiveContract2.LivePresenter listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    public CourseVideoViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        CourseVideoListItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_course_video_list_item_layout, parent, false);

        return new CourseVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds CourseVideoViewHolder.
        bindViewHolder((CourseVideoViewHolder) holder, position);
    }

    public void bindViewHolder(CourseVideoViewHolder holder, int position) {
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setPlaySource(items.get(position));
        holder.getBinding().setPosition(position);
        // executePendingBindings applies the new values now, not on the next frame, so a recycled
        // row never briefly shows the previous entry's data.
        holder.getBinding().executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // Before setItems is called, or after it is given null, the list has zero rows.
        return (null == items ? 0 : items.size());
    }

}
