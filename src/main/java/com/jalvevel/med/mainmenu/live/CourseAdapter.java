/*
 * Lists related courses in a RecyclerView, each row inflated from relative_course_item and bound
 * to an InformationDetailHisRelativeLiveResDto. Unlike the audio and video adapters it takes a
 * LiveMainMenuPresenter, which serves as the row callback and also supplies, through getPageCount,
 * the resource id for each row's type image. setItems replaces the list and redraws all rows.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.RelativeCourseItemBinding;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;

import java.util.List;

/**
 * 相关课程
 */

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    /**
     * Null until setItems; getItemCount then returns zero and bindHolder skips binding.
     */
    private List<InformationDetailHisRelativeLiveResDto> items;
    private LiveMainMenuContract.LiveMainMenuPresenter listener;
    public CourseAdapter(LiveMainMenuContract.LiveMainMenuPresenter listener) {
        this.listener = listener;
    }
    public void setItems(List<InformationDetailHisRelativeLiveResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public CourseViewHolder createHolder(ViewGroup parent, int viewType) {
        RelativeCourseItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.relative_course_item,
                parent, false);
        return new CourseViewHolder(binding);
    }

    public void bindHolder(CourseViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setRelativeLive(items.get(position));
            holder.getBinding().setCallback(listener);
            // The value getPageCount returns for the item's type is used as a drawable resource
            // id.
            holder.getBinding().liveTypeImage.setImageResource(listener.getPageCount(items.get(position).getType()));
            // Applies the bindings immediately so a recycled row shows this item before it is
            // drawn.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the row's binding for bindHolder to reuse.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        RelativeCourseItemBinding binding;
        public CourseViewHolder(RelativeCourseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RelativeCourseItemBinding getBinding() {
            return binding;
        }
    }
}
