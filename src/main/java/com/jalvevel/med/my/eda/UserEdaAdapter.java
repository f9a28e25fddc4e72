/*
 * Shows the presenter's eDA entries in a RecyclerView, one data-bound row per entry. The fragment
 * passes in the presenter's list through setItems, which redraws every row. Each bound row gets
 * its entry, a status icon chosen from the entry's hidden flag, the presenter for its layout
 * bindings, and a delete handler that sends a data index back to the presenter.
 */
package com.jalvevel.med.my.eda;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.EdaItemBinding;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;

import java.util.List;

public class UserEdaAdapter extends RecyclerView.Adapter{


    private List<MyEdaListResDto> items;
    private UserEdaContract.UserEdaPresenterContract presenter;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent,viewType);
    }

    /**
     * Keeps the given list by reference, so the adapter and the caller share one list.
     */
    public void setItems(List<MyEdaListResDto>items) {

        this.items = items;
        notifyDataSetChanged();
    }

    public UserEdaAdapter(Context context,UserEdaContract.UserEdaPresenterContract presenter) {

        this.presenter = presenter;
        this.context = context;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {


        EdaItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.fragment_user_eda_item,parent, false);

        return new ItemViewHolder(binding);
    }

    public void bindItemHolder(final ItemViewHolder holder, int position) {

        // With no list, getItemCount is 0 and rows are not bound, so this check only covers the
        // null case.
        if(items != null){

            holder.getBinding().setEdaItem(items.get(position));

            // A hidden value of 0 picks the decrypt icon; any other value picks the encrypt icon.
            holder.getBinding().statusIcon.setImageResource(
                    items.get(position).getHidden() == 0?R.drawable.my_eda_decrypt_icon:
                            R.drawable.my_eda_encrypt_icon);

            holder.getBinding().deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it follows rows that
                    // have moved. For example, a row at adapter position 3 deletes item 2.
                    int position = holder.getAdapterPosition()-1; //适配器位置减一得到数据下标
                    presenter.deleteItem(context,position);
                }
            });

            holder.getBinding().setPresenter(presenter);

            // Applies the binding now, so the row holds its data before it is laid out.
            holder.getBinding().executePendingBindings();
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        EdaItemBinding binding;

        public ItemViewHolder(EdaItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public EdaItemBinding getBinding() {
            return binding;
        }
    }
}
