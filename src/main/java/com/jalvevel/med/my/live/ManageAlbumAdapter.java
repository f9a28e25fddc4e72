/*
 * Shows the albums handed to setItems as RecyclerView rows, each one a data-bound item layout.
 * Every row gets its album and the shared presenter as binding variables, so the layout can reach
 * the presenter directly. The list is held by reference and fully redrawn on each setItems call.
 */
package com.jalvevel.med.my.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentManageAlbumItemLayoutBinding;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;

import java.util.List;

/**
 * 专辑管理列表Adapter
 */
public class ManageAlbumAdapter extends RecyclerView.Adapter<ManageAlbumAdapter.ManageAlbumViewHolder> {

    /**
     * Null until setItems is first called; every method treats null as an empty list.
     */
    private List<SelfHomeAlbumResDto> items;
    private SelfHomeAlbumContract.SelfHomeAlbumPresenter listener;
    private Context context;

    public ManageAlbumAdapter(SelfHomeAlbumContract.SelfHomeAlbumPresenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public ManageAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        FragmentManageAlbumItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_manage_album_item_layout, parent, false);

        return new ManageAlbumViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ManageAlbumViewHolder holder, final int position) {
        if (items != null) {
            holder.getBinding().setAlbum(items.get(position));
            holder.getBinding().setPresenter(listener);
            // Applies the new album at once, so a recycled row does not keep showing the previous
            // album's values for a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<SelfHomeAlbumResDto> items) {
        this.items = items;
        // Rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    class ManageAlbumViewHolder extends RecyclerView.ViewHolder {

        FragmentManageAlbumItemLayoutBinding binding;

        public ManageAlbumViewHolder(FragmentManageAlbumItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentManageAlbumItemLayoutBinding getBinding() {
            return binding;
        }
    }


}
