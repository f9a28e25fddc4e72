/*
 * RecyclerView adapter that lists update description strings as plain text rows. Each row's
 * TextView is looked up once when the holder is made and is filled on every bind.
 */
package com.jalvevel.med.mainmenu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateContentAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty. setUpdates may replace it with null, which getItemCount reports as zero rows.
     */
    private List<String> updates = new ArrayList<>();

    class UpdateViewHolder extends RecyclerView.ViewHolder {
        private TextView description;

        public UpdateViewHolder(View itemView) {
            super(itemView);
            // Looking up the view once per holder avoids calling findViewById on every bind.
            description = (TextView) itemView.findViewById(R.id.update_des_tv);
        }
    }

    public void setUpdates(List<String> resDtos){
        updates = resDtos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpdateViewHolder viewHolder = (UpdateViewHolder) holder;
        bindUpdate(viewHolder,position);
    }

    @Override
    public int getItemCount() {
        return updates == null ? 0 : updates.size();
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public UpdateViewHolder inflateHolder(ViewGroup parent,int viewType){
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.update_content_item, parent, false);
        return new UpdateViewHolder(convertView);
    }

    public void bindUpdate(UpdateViewHolder holder, int position){
        // No null check is needed here, because a null list yields zero items and bind is then
        // never called.
        holder.description.setText(updates.get(position));
    }
}
