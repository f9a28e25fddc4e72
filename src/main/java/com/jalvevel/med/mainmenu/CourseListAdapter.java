/*
 * Shows courses in data-bound rows. Each row gets its item and the presenter for the layout's own
 * bindings, plus a round label icon that marks the course type. setData replaces the list and
 * redraws all rows.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CourseListItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseListViewHolder> {


    /**
     * Held by reference; getItemCount reports 0 while it is null.
     */
    private List<MainMoreAnchorResDto> dataList;
    private MainMoreAnchorContract.MainMoreAnchorPresenter listener;

    public CourseListAdapter(MainMoreAnchorContract.MainMoreAnchorPresenter listener) {
        this.listener=listener;
    }

    public void setData(List<MainMoreAnchorResDto> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @Override
    public CourseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(CourseListViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public CourseListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CourseListItemBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_course_list_item,parent,false);
        return new CourseListViewHolder(binding);
    }

    public class CourseListViewHolder extends RecyclerView.ViewHolder {
        CourseListItemBinding binding;

        public CourseListViewHolder(CourseListItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public CourseListItemBinding getBinding() {
            return binding;
        }
    }

    public void bindItem(CourseListViewHolder holder, int position) {
        if (dataList != null) {
            // The layout reads the item and the presenter through these variables, so both must be
            // set before executePendingBindings runs.
            holder.getBinding().setAnchorRes(dataList.get(position));
            holder.getBinding().setPresenter(listener);
            int resId;
            // Types 1, 2 and 3 map to the live, audio and video labels; any other value falls back
            // to the live label, so the icon is always reset on a recycled row.
            switch (dataList.get(position).getType()){
                case 1:
                    //直播
                    resId = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    //音频
                    resId = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    //视频
                    resId = R.drawable.course_type_video_round_label_icon;
                    break;
                default:
                    resId=R.drawable.course_type_live_round_label_icon;
                    break;
            }
            holder.getBinding().courseTypeLabelIv.setImageResource(resId);
            // Forces the bindings to apply immediately, so the row is measured with this item's
            // data rather than the previous item's.
            holder.getBinding().executePendingBindings();
        }
    }
    @Override
    public int getItemCount() {
        return dataList == null ? 0: dataList.size();
    }

}
