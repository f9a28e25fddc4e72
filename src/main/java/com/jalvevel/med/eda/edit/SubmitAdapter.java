/*
 * Shows the chosen image paths for submission, one data-bound row per path. Each row gets the
 * EditContract presenter and its own index, so row actions can name the image. setPaths swaps the
 * list and redraws.
 */
package com.jalvevel.med.eda.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentEdaSubmitItemBinding;

import java.util.List;

public class SubmitAdapter extends RecyclerView.Adapter {

    /**
     * Public, so code holding the adapter can read the current paths. Assigning the field directly
     * skips the redraw that setPaths does.
     */
    public List<String> paths;
    private EditContract.EditPresenter presenter;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubmitViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public SubmitAdapter(EditContract.EditPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public SubmitViewHolder inflateHolder(ViewGroup parent, int viewType) {
        FragmentEdaSubmitItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_eda_submit_item, parent, false);
        SubmitViewHolder holder = new SubmitViewHolder(binding);
        return holder;
    }

    public void bindHolder(SubmitViewHolder holder, int position) {
        if (null != paths) {
            // The path and the index both come from the holder's adapter position, so they stay in
            // step with each other.
            holder.getBinding().setImageUrl(paths.get(holder.getAdapterPosition()));
            holder.getBinding().setPresenter(presenter);
            // The index goes to the row alongside the presenter, so a row event can report which
            // path it is for.
            holder.getBinding().setIndex(holder.getAdapterPosition());
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // There are no rows while no list is set.
        return paths == null ? 0 : paths.size();
    }

    class SubmitViewHolder extends RecyclerView.ViewHolder {
        FragmentEdaSubmitItemBinding binding;

        public SubmitViewHolder(FragmentEdaSubmitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentEdaSubmitItemBinding getBinding() {
            return binding;
        }
    }
}
