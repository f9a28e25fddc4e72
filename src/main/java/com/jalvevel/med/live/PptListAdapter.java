/*
 * Displays a list of PPTResDto pages in a single data-bound row layout, giving each row its page,
 * its index and the presenter, so the layout's own bindings can react to taps. setPpts replaces
 * the list and refreshes every row; until it is called the list is null and no rows appear. In
 * modes 1 and 2, a long press on a row asks the presenter for a hint dialog for that index.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentAnchorPerspectivePptItemBinding;
import com.jalvevel.med.live.data.bean.PPTResDto;

import java.util.List;

public class PptListAdapter extends RecyclerView.Adapter {
    private List<PPTResDto> ppts;
    private PptContract.PptPresenter listener;
    private Context context;
    /**
     * Compared with 1 and 2 through unboxing, so it must not be null when rows are bound.
     */
    private Integer mode;

    public void setPpts(List<PPTResDto> ppts) {
        this.ppts = ppts;
        this.notifyDataSetChanged();
    }

    public PptListAdapter(PptContract.PptPresenter listener, Context context, Integer mode) {
        this.listener = listener;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflatePptViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPptItem((PptViewHolder) holder, position);
    }

    /**
     * viewType is ignored, and every row uses the same layout.
     */
    public PptViewHolder inflatePptViewHolder(ViewGroup parent, int viewType) {
        FragmentAnchorPerspectivePptItemBinding audioLayoutBinding =
                (FragmentAnchorPerspectivePptItemBinding) DataBindingUtil
                        .inflate(LayoutInflater.from(parent
                                        .getContext()),
                                R.layout.fragment_anchor_perspective_ppt_item,
                                parent,
                                false);
        return new PptViewHolder(audioLayoutBinding);
    }

    public void bindPptItem(PptViewHolder holder, int position) {
        // Binds nothing while no list has been set; getItemCount also reports 0 in that case.
        if (ppts != null) {
            holder.getBinding().setPptRes(ppts.get(position));
            holder.getBinding().setPosition(position);
            // Only modes 1 and 2 install the long-press handler, which returns true so the press
            // is consumed.
            if (mode == 1 || mode == 2) {
                holder.getBinding().llContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.requestHintDialog(context, position);
                        return true;
                    }
                });
            }
            // Hands the presenter to the binding so the layout's bindings can call it;
            // executePendingBindings applies all values now instead of on the next frame.
            holder.getBinding().setPresenter(listener);
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return ppts == null ? 0 : ppts.size();
    }

    class PptViewHolder extends RecyclerView.ViewHolder {
        FragmentAnchorPerspectivePptItemBinding binding;

        public PptViewHolder(FragmentAnchorPerspectivePptItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentAnchorPerspectivePptItemBinding getBinding() {
            return binding;
        }
    }
}
