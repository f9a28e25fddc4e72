/*
 * Shows the popular-anchor list in a RecyclerView with one data-bound row type. setAnchors swaps
 * in the list and redraws every row. Each bind puts the anchor at that position and the presenter
 * into the row's binding, so taps wired in the row layout reach the presenter. Until setAnchors
 * runs, the list is null and the count is 0.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMainMorePopAnchorItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;

import java.util.List;

public class MainMorePopAnchorAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<MainMorePopAnchorResDto> anchors;
    private MainMorePopContract.MainMorePopPresenter listener;
    public MainMorePopAnchorAdapter(Context context, MainMorePopContract.MainMorePopPresenter listener) {
        this.context = context;
        this.listener = listener;
    }
    /**
     * Keeps the caller's list object rather than a copy, so that list must not change without
     * another notify call.
     */
    public void setAnchors(List<MainMorePopAnchorResDto> anchors) {
        this.anchors = anchors;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnchorHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAnchorHolder only ever builds an AnchorViewHolder.
        bindAnchorHolder((AnchorViewHolder) holder, position);
    }

    public AnchorViewHolder createAnchorHolder(ViewGroup parent, int viewType){
        // Passing parent with attachToRoot set to false gives the row the parent's layout
        // parameters and leaves attaching it to the RecyclerView.
        FragmentMainMorePopAnchorItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_main_more_pop_anchor_item,
                parent,
                false);
        return new AnchorViewHolder(binding);
    }
    public void bindAnchorHolder(AnchorViewHolder holder, int position){
        if(anchors != null){
            holder.getBinding().setData(anchors.get(position));
            holder.getBinding().setPresenter(listener);
            // Applies the new data at once instead of on the next frame, so a recycled row does
            // not show its old anchor when it is measured.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return (anchors == null ? 0 : anchors.size());
    }
    class AnchorViewHolder extends RecyclerView.ViewHolder{
        private FragmentMainMorePopAnchorItemBinding binding;

        public AnchorViewHolder(FragmentMainMorePopAnchorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public FragmentMainMorePopAnchorItemBinding getBinding() {
            return binding;
        }
    }
}
