/*
 * Shows recorded-audio items as data-bound rows, one per string path. setPaths swaps the list and
 * redraws everything, and with no list set there are no rows.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.EdaRecordAudioItemBinding;

import java.util.List;

public class RecordAudioAdapter extends RecyclerView.Adapter {

    private List<String> paths;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only RecordAudioViewHolder instances.
        bindHolder((RecordAudioViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public RecordAudioViewHolder inflateHolder(ViewGroup parent, int viewType){
        EdaRecordAudioItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_create_eda_record_audio_item_layout, parent, false);
        RecordAudioViewHolder holder = new RecordAudioViewHolder(binding);
        return holder;
    }

    public void bindHolder(RecordAudioViewHolder holder, int position) {
        if (null != paths) {
            // Each path is handed to the row as its imageUrl binding, so the layout decides how it
            // is shown.
            holder.getBinding().setImageUrl(paths.get(position));
            // Binds at once so a recycled row does not show the old path for a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setPaths supplies a list.
        return paths == null ? 0 : paths.size();
    }

    class RecordAudioViewHolder extends RecyclerView.ViewHolder {

        EdaRecordAudioItemBinding binding;

        public RecordAudioViewHolder(EdaRecordAudioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EdaRecordAudioItemBinding getBinding() {
            return binding;
        }
    }
}
