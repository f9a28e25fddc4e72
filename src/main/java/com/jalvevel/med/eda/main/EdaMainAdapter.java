/*
 * Turns a flat list of EDAshowBean rows into three row kinds: a banner carousel, a hot
 * recommendation block and a recent-update item, chosen by each bean's type. setData swaps in a
 * new list and redraws every row. Banner taps are sent to the presenter from here, while the hot
 * and update layouts get the presenter through data binding and call it themselves.
 */
package com.jalvevel.med.eda.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.BannerLayoutBinding;
import com.jalvevel.med.binding.HotRecommendLayoutBinding;
import com.jalvevel.med.binding.RecentUpdateLayoutBinding;
import com.jalvevel.med.eda.data.bean.EDABannerBean;
import com.jalvevel.med.eda.data.bean.EDAshowBean;
import com.jalvevel.med.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class EdaMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first setData; getItemCount treats null as an empty list.
     */
    private List<EDAshowBean> dataList;
    private final Context context;
    private EdaMainContract.EdaMainPresenter presenter;

    public void setData(List<EDAshowBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public EdaMainAdapter(Context context, EdaMainContract.EdaMainPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // 1: banner, 2: hot recommend, 3: recent update, anything else -1
        return dataList.get(position).getType() == 1 ? 1
                : dataList.get(position).getType() == 2 ? 2
                : dataList.get(position).getType() == 3 ? 3
                : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than 1, 2 or 3.
        RecyclerView.ViewHolder holder = null ;
        if (viewType == 1) {
            // Inflated with the parent for layout params but not attached, since the RecyclerView
            // attaches row views itself.
            BannerLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.eda_main_banner_layout, parent, false);
            holder = new BannerViewHolder(binding);
        } else if (viewType == 2) {
            HotRecommendLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.eda_main_hot_recommend_layout, parent, false);
            holder = new HotRecommendViewHolder(binding);
        } else if (viewType == 3) {
            RecentUpdateLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.eda_main_recent_update_layout, parent, false);
            holder = new RecentUpdateViewHolder(binding);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Dispatches on the holder's class, which matches the view type used to create it.
       if (holder instanceof BannerViewHolder) {
           bindBanner((BannerViewHolder) holder, position);
       } else if (holder instanceof HotRecommendViewHolder) {
           bindHotRecommend((HotRecommendViewHolder) holder, position);
       } else if (holder instanceof RecentUpdateViewHolder) {
           bindRecentUpdate((RecentUpdateViewHolder) holder, position);
       }
    }

    private void bindBanner(final BannerViewHolder holder, final int position) {
        holder.getBinding().ultraViewPager.setAutoPlay(true);
        holder.getBinding().ultraViewPager.setIndicator(true);
        List<String> imgUrls = new ArrayList<>();
        // Thumbs are collected in list order, so carousel page n is banner bean n.
        for(EDABannerBean bean : dataList.get(position).getBannerBeanList()){
            imgUrls.add(bean.getThumb());
        }
        holder.getBinding().ultraViewPager.setImageUrls(imgUrls);
        holder.getBinding().ultraViewPager.setOnBannerItemClick(new BannerView.BannerItemClickListener() {
            @Override
            public void onItemClick(int position1) {
                // The tapped page index picks the bean at the same index, and its id and official
                // flag go to the presenter along with the carousel view.
                presenter.onBannerClick(holder.getBinding().ultraViewPager,
                        dataList.get(position).getBannerBeanList().get(position1).getBannerId(),
                        dataList.get(position).getBannerBeanList().get(position1).getOfficial());
            }
        });
    }

    private void bindHotRecommend(HotRecommendViewHolder holder, int position) {
        // The row receives the bean's whole recommendation list plus the presenter, so item clicks
        // are handled by the layout.
        holder.getBinding().setHotRecommendList(dataList.get(position).getRecommBeanList());
        holder.getBinding().setPresenter(presenter);
        // Applies the new values now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    private void bindRecentUpdate(RecentUpdateViewHolder holder, int position) {
        holder.getBinding().setUpdateBean(dataList.get(position).getRecentUpdateBeen());
        holder.getBinding().setPresenter(presenter);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }



    /**
     * Each holder keeps its typed binding so the bind methods can reach that layout's views and
     * variables.
     */
    class RecentUpdateViewHolder extends RecyclerView.ViewHolder {
        RecentUpdateLayoutBinding binding;

        public RecentUpdateViewHolder(RecentUpdateLayoutBinding updateBinding) {
            super(updateBinding.getRoot());
            this.binding = updateBinding;
        }

        public RecentUpdateLayoutBinding getBinding() {
            return binding;
        }
    }

    class HotRecommendViewHolder extends RecyclerView.ViewHolder {

        private HotRecommendLayoutBinding binding;

        public HotRecommendViewHolder(HotRecommendLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding ;
        }

        public HotRecommendLayoutBinding getBinding() {
            return binding;
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private BannerLayoutBinding binding;

        public BannerViewHolder(BannerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BannerLayoutBinding getBinding() {
            return binding;
        }
    }

}
