/*
 * Lists modules in a RecyclerView, one data-bound row each. setData replaces the list and
 * refreshes all rows. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the
 * row to bindItem. bindItem sets the presenter and module on the binding and asks the presenter
 * for the live and play-state icons.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentModuleMoreItemLayoutBinding;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;

import java.util.List;

public class ModuleMoreAdapter extends RecyclerView.Adapter {

    private Context context;

    private ModuleContract.ModulePresenter presenter;

    private List<CommonModuleResDto> modules;

    public ModuleMoreAdapter(ModuleContract.ModulePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setData(List<CommonModuleResDto> data) {
        this.modules = data;
        notifyDataSetChanged();
    }

    public ModuleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        FragmentModuleMoreItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_module_more_item_layout, parent, false);

        return new ModuleViewHolder(binding);
    }

    public void bindItem(final ModuleViewHolder holder, final int pos) {
        // getItemCount reports zero while modules is null, so this guard only matters when
        // bindItem is called from outside RecyclerView.
        if (modules != null) {
            holder.getBinding().setPresenter(presenter);
            holder.getBinding().setModule(modules.get(pos));

            // Both icons are set on the views directly rather than through layout variables, so
            // the presenter is asked again at every bind. A play status that changes therefore
            // shows up once the row is rebound.
            holder.getBinding().liveIcon.setImageResource(presenter.getLiveTypeIcon(modules.get(pos).getLiveType()));
            holder.getBinding().actionButton.setImageResource(presenter.getPlayStateIcon(modules.get(pos).getVideoPlayStatus()));

            // Flushes the presenter and module values now instead of on the next frame, so a
            // recycled row does not show the previous module.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ModuleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class ModuleViewHolder extends RecyclerView.ViewHolder {
        FragmentModuleMoreItemLayoutBinding binding;

        public ModuleViewHolder(FragmentModuleMoreItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public FragmentModuleMoreItemLayoutBinding getBinding() {
            return this.binding;
        }
    }
}
