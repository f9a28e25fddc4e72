/*
 * Lists PPT pages in a RecyclerView, giving each row its PPTResDto, its position and the presenter
 * through data binding so the layout itself can handle taps.
 */
package com.jalvevel.med.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentAnchorPerspectivePptItemBinding;
import com.jalvevel.med.live.data.bean.PPTResDto;

import java.util.List;

public class PptAdapter extends RecyclerView.Adapter<PptAdapter.PptViewHolder> {
    private List<PPTResDto> pptList;

    private PptContract.PptPresenter listener;

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setPptList(List<PPTResDto> pptList) {
        this.pptList = pptList;
        notifyDataSetChanged();
    }

    public PptAdapter(PptContract.PptPresenter listener) {
        this.listener = listener;
    }

    @Override
    public PptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentAnchorPerspectivePptItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_anchor_perspective_ppt_item, parent, false);
        return new PptViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PptViewHolder holder, int position) {
        // Before any list is set, getItemCount is 0, so this guard only matters if a bind happens
        // anyway.
        if (pptList != null) {
            holder.getBinding().setPptRes(pptList.get(position));
            holder.getBinding().setPosition(position);
            holder.getBinding().setPresenter(listener);
            // Applies the bindings immediately so a recycled row does not show the previous page's
            // values for a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return pptList == null ? 0 : pptList.size();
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
