/*
 * Lists notifications with data binding and keeps its own copy of the notices. Each row gets its
 * notice and the presenter. A time label appears on the first row and on any row whose formatted
 * time differs from the row above, so notices that share a formatted time sit under one label.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMainNotificationItemBinding;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;
import com.jalvevel.med.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NotificationAdapter  extends RecyclerView.Adapter{
    /**
     * Never null. setNotices copies into it, so the caller's list can change afterwards without
     * affecting the rows, but passing null to setNotices fails in addAll.
     */
    private List<MainNotResDto> notices = new ArrayList<>();
    private NotificationContract.NotificationPresenter listener;
    public void setNotices(List<MainNotResDto> list) {
        notices.clear();
        notices.addAll(list);
        notifyDataSetChanged();
    }

    public NotificationAdapter(NotificationContract.NotificationPresenter listener) {
        this.listener =listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticeHolder((NotificationViewHolder) holder, position);
    }

    public NotificationViewHolder createNoticeHolder(ViewGroup parent, int viewType){
        FragmentMainNotificationItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.fragment_main_notification_item,
                parent,
                false);
        return new NotificationViewHolder(binding);
    }
    public void bindNoticeHolder(NotificationViewHolder holder, int position){
            holder.getBinding().setItem(notices.get(position));
            holder.getBinding().setPresenter(listener);
        // Both branches set visibility explicitly because a recycled holder keeps whatever state
        // its previous position left.
        if (position == 0){
            holder.getBinding().timeTv.setVisibility(View.VISIBLE);
            holder.getBinding().timeTv.setText(DateUtil.formatMinute(notices.get(position).getNoticeTime()));
        }else{
            // If notice 3 and notice 2 format to the same text, row 3 hides its label; if they
            // differ, row 3 shows its own.
            if(DateUtil.formatMinute(notices.get(position).getNoticeTime()).equals(DateUtil.formatMinute(notices.get(position-1).getNoticeTime()))){
                holder.getBinding().timeTv.setVisibility(View.GONE);
            }else{
                holder.getBinding().timeTv.setVisibility(View.VISIBLE);
                holder.getBinding().timeTv.setText(DateUtil.formatMinute(notices.get(position).getNoticeTime()));
            }
        }
            // Flushes the bindings now so a reused row does not show stale notice data.
            holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return (notices == null ? 0 : notices.size());
    }
    class NotificationViewHolder extends RecyclerView.ViewHolder{
        FragmentMainNotificationItemBinding binding;

        public NotificationViewHolder(FragmentMainNotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentMainNotificationItemBinding getBinding() {
            return binding;
        }
    }
}
