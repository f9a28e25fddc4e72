/*
 * Shows a list of album records in a RecyclerView through data binding. setAlbums stores the list
 * and redraws every row. onCreateViewHolder inflates one bound item layout per holder, and
 * onBindViewHolder gives each item binding the shared presenter as its actions and the album at
 * that position. The presenter is fixed at construction, and the list stays null until setAlbums
 * is first called.
 */
package com.jalvevel.med.my.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentAlbumDetailItemLayoutBinding;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;

import java.util.List;

/**
 * 专辑的适配器
 */
public class AlbumDetailAdapter extends RecyclerView.Adapter{

    private AlbumContract.AlbumPresenter presenter;
    private List<MyAlbumDetailResDto> albums;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through
        // createItemViewHolder, which only returns AlbumDetailViewHolder.
        bindItem((AlbumDetailViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * 创建存放数据的ViewHolder
     */
    public AlbumDetailViewHolder createItemViewHolder(ViewGroup viewGroup, int position) {
        //通过DataBinding加载条目布局，不立即添加到父容器
        FragmentAlbumDetailItemLayoutBinding itemBinding=
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.fragment_album_detail_item_layout,viewGroup,false);
        AlbumDetailViewHolder dhvh=new AlbumDetailViewHolder(itemBinding);
        return dhvh;
    }

    /**
     * 绑定数据
     */
    public void bindItem(AlbumDetailViewHolder holder, int position) {
        holder.getBinding().setActions(presenter);
        holder.getBinding().setAlbum(albums.get(position));
        // Applies the new actions and album at once, so a recycled row never shows the previous
        // album before the next frame.
        holder.getBinding().executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // A null list, the state before setAlbums is first called, counts as zero rows.
        return albums==null?0:albums.size();
    }
    class AlbumDetailViewHolder extends RecyclerView.ViewHolder {
        FragmentAlbumDetailItemLayoutBinding binding;
        public AlbumDetailViewHolder(FragmentAlbumDetailItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public FragmentAlbumDetailItemLayoutBinding getBinding() {
            return binding;
        }
    }
    public AlbumDetailAdapter(AlbumContract.AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 将数据显示到recyclerview
     * @param d 专辑列表
     */
    public void setAlbums(List<MyAlbumDetailResDto> d) {
        // Keeps the caller's list itself, and the full notifyDataSetChanged redraws every row from
        // it.
        albums=d;
        notifyDataSetChanged();
    }

}
