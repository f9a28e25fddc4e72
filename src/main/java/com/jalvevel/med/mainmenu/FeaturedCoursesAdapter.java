/*
 * RecyclerView adapter that shows featured courses through data binding. Each row gets its course
 * and the shared presenter, and a round type label icon is picked from the course type before the
 * bindings are applied at once.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentSpecialColumnItemBinding;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;

import java.util.List;

public class FeaturedCoursesAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list by reference, so changes made to it later show up only after the
     * next notify.
     */
    private List<FeaturedCoursesResDto> courses;
    private SpecialColumnContract.SpecialColumnContractPresenter listener;

    class CourseViewHolder extends RecyclerView.ViewHolder {
        FragmentSpecialColumnItemBinding binding;

        public CourseViewHolder(FragmentSpecialColumnItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentSpecialColumnItemBinding getBinding() {
            return binding;
        }
    }

    public FeaturedCoursesAdapter(SpecialColumnContract.SpecialColumnContractPresenter listenerParam){
        listener = listenerParam;
    }

    public void setCourses(List<FeaturedCoursesResDto> values){
        courses = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from inflateHolder, which only builds CourseViewHolder, so the cast
        // holds.
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        bindCourse(holder,i);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public CourseViewHolder inflateHolder(ViewGroup parent,int viewType){
        FragmentSpecialColumnItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_special_column_item, parent, false);
        return new CourseViewHolder(binding);
    }

    public void bindCourse(CourseViewHolder holder, int position){
        if (courses != null){
            holder.getBinding().setCourse(courses.get(position));
            holder.getBinding().setPresenter(listener);
            // Types 1 to 3 pick the live, audio or video icon. Any other type keeps the live icon,
            // so a type of 4 shows the live label.
            int imageId = R.drawable.course_type_live_round_label_icon;
            switch (courses.get(position).getType()){
                case 1:
                    imageId = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    imageId = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    imageId = R.drawable.course_type_video_round_label_icon;
                    break;
            }
            holder.getBinding().courseTypeLabel.setImageResource(imageId);
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // briefly shows the previous course.
            holder.getBinding().executePendingBindings();
        }
    }
}
