/*
 * Turns a list of RecommendListBean into data-bound rows of fragment_recommend_item. Each row gets
 * the presenter as click listener and its item. The course-type icon is chosen in code from the
 * item type rather than through the binding. setItems keeps the caller's list, and a null list
 * shows no rows.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.RecommendItemBinding;
import com.jalvevel.med.information.data.bean.RecommendListBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter{

    private RecommendListContract.RecommendListPresenter listener;
    private List<RecommendListBean> items;

    //初始化
    public RecommendAdapter(RecommendListContract.RecommendListPresenter listener) {
        this.listener = listener;
    }

    //更新数据源
    public void setItems(List<RecommendListBean> items){
        // Stores the reference without copying, then redraws every row.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public RecommendViewHolder createItemHolder(ViewGroup parent, int viewType){
        RecommendItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_recommend_item,parent,false);
        return new RecommendViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder is the only holder factory.
            bindItem((RecommendViewHolder) holder,position);
    }

    public void bindItem(RecommendViewHolder recommendViewHolder, int position){
        if (items != null){
            recommendViewHolder.getBinding().setPresenter(listener);
            recommendViewHolder.getBinding().setItem(items.get(position));
            int resId;
            // Types 1, 2 and 3 map to the live, audio and video labels. Any other value falls back
            // to the live label, so type 7 shows the live icon.
            switch (items.get(position).getType()){
                case 1:
                    resId = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    resId = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    resId = R.drawable.course_type_video_round_label_icon;
                    break;
                default:
                    resId = R.drawable.course_type_live_round_label_icon;
                    break;
            }
            // Set directly on the view after the binding variables, then executePendingBindings
            // applies the rest immediately.
            recommendViewHolder.getBinding().courseTypeIv.setImageResource(resId);
            recommendViewHolder.getBinding().executePendingBindings();

        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setItems is called with a non-null list.
        return items == null ? 0 : items.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        RecommendItemBinding binding;

        public RecommendViewHolder(RecommendItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public RecommendItemBinding getBinding(){
            return binding;
        }
    }
}
