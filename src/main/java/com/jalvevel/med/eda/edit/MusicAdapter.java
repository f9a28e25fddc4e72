/*
 * Shows the background music list in a RecyclerView, with one data-bound row per
 * EDAMusicResultBean. Each row gets its bean, its position and the presenter as its listener, so
 * row events go to the MusicPresenter rather than to this adapter. setMusicList swaps the list and
 * redraws every row.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.ActivityEdaMusicItemBinding;
import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter {

    private List<EDAMusicResultBean> musicList;
    private MusicContract.MusicPresenter presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a MusicViewHolder.
        bindHolder((MusicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public void setMusicList(List<EDAMusicResultBean> musicList) {
        // The list is kept by reference, so later changes the caller makes show up on the next
        // bind even without a notify.
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    public MusicAdapter(MusicContract.MusicPresenter presenter) {
        this.presenter = presenter;
    }

    public MusicViewHolder inflateHolder(ViewGroup parent, int viewType) {
        ActivityEdaMusicItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_eda_music_item, parent, false);
        MusicViewHolder holder = new MusicViewHolder(binding);
        return holder;
    }

    public void bindHolder(MusicViewHolder holder, int position) {
        if (null != musicList) {
            holder.getBinding().setMusic(musicList.get(position));
            // Passing the position lets the row hand it back to the presenter, whose chooseMusic
            // and getDividerVisibility both take one.
            holder.getBinding().setPosition(position);
            holder.getBinding().setListener(presenter);
            // Applies the bindings now instead of on the next frame, so a recycled row never
            // briefly shows its previous song.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // There are zero rows while no list is set, which is also why bindHolder can skip a null
        // list.
        return musicList == null ? 0 : musicList.size();
    }

    class MusicViewHolder extends RecyclerView.ViewHolder {

        ActivityEdaMusicItemBinding binding;

        public MusicViewHolder(ActivityEdaMusicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ActivityEdaMusicItemBinding getBinding() {
            return binding;
        }
    }
}
