/*
 * A RecyclerView adapter that shows account records, building every row from one data-bound layout
 * and ignoring the view type. setItems swaps in a new list reference and redraws all rows.
 * bindHolder sets the row's item and, depending on whether the item's name is empty, shows either
 * the type label alone or the name with its secondary type label.
 */
package com.jalvevel.med.my.account;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MyAccountItemBinding;
import com.jalvevel.med.my.data.bean.MyAccountItemBean;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to the same list appear on the
     * next refresh. It stays null until setItems runs, which getItemCount reports as zero rows.
     */
    private List<MyAccountItemBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns AccountViewHolder, whatever the
        // viewType.
        bindHolder((AccountAdapter.AccountViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<MyAccountItemBean> accountList) {
        // AccountPresenter passes its own accumulated list here, so the adapter and the presenter
        // share one list instance.
        items = accountList;
        notifyDataSetChanged();
    }

    public com.jalvevel.med.my.account.AccountAdapter.AccountViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        MyAccountItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.fragment_my_account_item, parent, false);
        return new com.jalvevel.med.my.account.AccountAdapter.AccountViewHolder(binding);
    }

    public void bindHolder(com.jalvevel.med.my.account.AccountAdapter.AccountViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setItem(items.get(position));
            // Items without a name only show the type label
            if(items.get(position).getName().equals("")){
                // INVISIBLE rather than GONE keeps the hidden views' space, so rows keep the same
                // layout in both cases.
                holder.getBinding().mNameTv.setVisibility(View.INVISIBLE);
                holder.getBinding().typeSecondaryTv.setVisibility(View.INVISIBLE);
                holder.getBinding().typeTv.setVisibility(View.VISIBLE);
            }else {
                holder.getBinding().mNameTv.setVisibility(View.VISIBLE);
                holder.getBinding().typeSecondaryTv.setVisibility(View.VISIBLE);
                holder.getBinding().typeTv.setVisibility(View.INVISIBLE);
            }
            // Applies the pending binding at once so the row shows the new item before it is
            // drawn.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static
    class AccountViewHolder extends RecyclerView.ViewHolder {
        MyAccountItemBinding binding;

        public AccountViewHolder(MyAccountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MyAccountItemBinding getBinding() {
            return binding;
        }
    }
}
