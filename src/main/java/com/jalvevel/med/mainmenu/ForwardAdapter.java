/*
 * Binds forward records into a RecyclerView through data-bound rows, each given its item and the
 * shared DynamicTxtContract presenter. setData swaps in the list. insertForward prepends to it and
 * reports the insert at adapter row 2, the same two-row offset CommentAdapter uses.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.DynamicTxtForwardItemBinding;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtForwardListResDto;

import java.util.List;

/**
 * @title: 转发 适配器
 * @package: com.jalvevel.med.mainmenu
 */

public class ForwardAdapter extends RecyclerView.Adapter {
    private static final String TAG = ForwardAdapter.class.getSimpleName();
    private Context context;
    /**
     * Null until setData runs, which keeps getItemCount at 0 and makes bindItem a no-op.
     * insertForward needs it set first.
     */
    private List<DynamicTxtForwardListResDto> forwards;
    private DynamicTxtContract.Presenter presenter;

    public ForwardAdapter(DynamicTxtContract.Presenter presenter, Context context) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setData(List<DynamicTxtForwardListResDto> forwards) {
        this.forwards = forwards;
        notifyDataSetChanged();
    }

    /**
     * Adds at index 0 but announces only row 2, with no range change after it. bindItem sets no
     * position, so the rows below need no rebinding.
     */
    public void insertForward(DynamicTxtForwardListResDto reward) {
        forwards.add(0, reward);
        notifyItemInserted(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ForwardViewHolder) holder, position);
    }

    public ForwardViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        DynamicTxtForwardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_dynamic_txt_foward_item, parent, false);
        return new ForwardViewHolder(binding);
    }

    public void bindItem(ForwardViewHolder holder, int position) {
        if (forwards != null) {
            holder.getBinding().setItem(forwards.get(position));
            holder.getBinding().setPresenter(presenter);
            // Applies the item and presenter immediately, so the row has its data in the current
            // layout pass.
            holder.getBinding().executePendingBindings();
        }
    }


    @Override
    public int getItemCount() {
        return forwards == null ? 0 : forwards.size();
    }

    /**
     * Keeps the binding so bindItem can set variables without view lookups.
     */
    public class ForwardViewHolder extends RecyclerView.ViewHolder {

        DynamicTxtForwardItemBinding binding;

        public ForwardViewHolder(DynamicTxtForwardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DynamicTxtForwardItemBinding getBinding() {
            return binding;
        }
    }


}
