/*
 * Lists background image URLs in a RecyclerView, one data-bound row per URL. setBgUrls swaps in a
 * list and redraws every row. Each row's binding gets the presenter as its listener, along with
 * its URL and position, so row taps reach the presenter directly. Until a list is set, the adapter
 * reports zero rows.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveSetBgItemBinding;

import java.util.List;

public class LiveBgAdapter extends RecyclerView.Adapter<LiveBgAdapter.BgViewHolder> {

    private LiveBgContract.LiveBgPresenter presenter;
    private List<String> bgUrls;
    private Context context;

    public LiveBgAdapter(LiveBgContract.LiveBgPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list appear only after
     * another notify call.
     */
    public void setBgUrls(List<String> list) {
        this.bgUrls = list;
        notifyDataSetChanged();
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBgViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, int position) {
        bindBgViewHolder(holder, position);
    }

    public BgViewHolder createBgViewHolder(ViewGroup parent, int viewType) {
        LiveSetBgItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.fragment_create_live_set_bg_item, parent, false);
        return new BgViewHolder(binding);
    }

    public void bindBgViewHolder(BgViewHolder holder, int position) {
        // getItemCount returns zero while bgUrls is null, so rows are bound only once a list is
        // set. This check also keeps a null list from being read.
        if (bgUrls != null) {
            holder.getBinding().setListener(presenter);
            holder.getBinding().setBgUrl(bgUrls.get(position));
            holder.getBinding().setPosition(position);
            //没必须等到 Android 框架执行它下一次更新 UI 的时机，使用这个方法尽快得执行数据绑定。
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return bgUrls == null ? 0 : bgUrls.size();
    }

    class BgViewHolder extends RecyclerView.ViewHolder {
        LiveSetBgItemBinding binding;

        public BgViewHolder(LiveSetBgItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LiveSetBgItemBinding getBinding() {
            return binding;
        }
    }
}
