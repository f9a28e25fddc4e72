/*
 * Feeds reward entries into data-bound rows whose layout reads the item and the presenter
 * directly. setData replaces the list wholesale, while addItemToTop and removeItem edit it in
 * place and send targeted notifications.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.DynamicTxtRewardItemBinding;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardListResDto;

import java.util.List;

public class DynamicTxtRewardAdapter extends RecyclerView.Adapter<DynamicTxtRewardAdapter.DynamicTxtRewardViewHolder> {

    private static final String LOG_TAG = DynamicTxtRewardAdapter.class.getSimpleName();
    /**
     * Must be a mutable, non-null list before addItemToTop or removeItem runs, since both edit it
     * directly.
     */
    private List<DynamicTxtRewardListResDto> dataList;
    private DynamicTxtContract.Presenter listener;
    private Context context;

    public DynamicTxtRewardAdapter(DynamicTxtContract.Presenter listener, Context context) {
        this.context = context;
        this.listener=listener;
    }

    public void setData(List<DynamicTxtRewardListResDto> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @Override
    public DynamicTxtRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(DynamicTxtRewardViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public DynamicTxtRewardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        DynamicTxtRewardItemBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_dynamic_txt_reward_item,parent,false);
        return new DynamicTxtRewardViewHolder(binding);
    }

    public class DynamicTxtRewardViewHolder extends RecyclerView.ViewHolder {
        DynamicTxtRewardItemBinding binding;

        public DynamicTxtRewardViewHolder(DynamicTxtRewardItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public DynamicTxtRewardItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * All field formatting happens in the layout through the item and presenter variables;
     * executePendingBindings applies them before the row is shown.
     */
    public void bindItem(DynamicTxtRewardViewHolder holder, int position) {
        if (dataList != null) {
            holder.getBinding().setItem(dataList.get(position));
            holder.getBinding().setPresenter(listener);
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0: dataList.size();
    }

    /**
     * Inserts at list index 0 but notifies adapter position 2, the same two-position offset that
     * removeItem adds.
     */
    public void addItemToTop(DynamicTxtRewardListResDto newItem) {
        dataList.add(0,newItem);
        notifyItemInserted(2);
    }

    public void removeItem(int currentPosition) {
        dataList.remove(currentPosition);
        // Example: removing list index 3 notifies position 5; an index outside the list makes
        // List.remove throw IndexOutOfBoundsException.
        notifyItemRemoved(currentPosition+2);
    }
}
