/*
 * Adapts the list of collected items to data-bound rows. setItems swaps in a new list and redraws
 * every row. Each bound row gets its bean and the presenter, plus a delete button that asks the
 * presenter to remove its entry. Type 1 items also get an icon chosen by live type.
 */
package com.jalvevel.med.my.collection;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CollectionItemBinding;
import com.jalvevel.med.my.data.bean.MyCollectionBean;

import java.util.List;

public class UserCollectionAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is first called; while null the count reads as 0 and binding skips the
     * row.
     */
    private List<MyCollectionBean> items;
    private UserCollectionContract.UserCollectionPresenter presenter;
    private Context context;

    public UserCollectionAdapter(Context context, UserCollectionContract.UserCollectionPresenter presenter) {
        this.presenter = presenter;
        this.context = context;
    }

    public void setItems(List<MyCollectionBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CollectionItemBinding binding;

        public ItemViewHolder(CollectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CollectionItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * Inflated with the parent for layout params but not attached, since the RecyclerView attaches
     * rows itself.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CollectionItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.fragment_user_collection_item, parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * position1 is the adapter position minus one for the list header, so adapter position 3 gives
     * index 2; it is captured at bind time and used by the delete click and the icon choice.
     */
    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        // 适配器位置减去列表头部
        final int position1 = holder.getAdapterPosition() - 1;
        if (items != null) {
            holder.getBinding().setCollectionBean(items.get(position));
            // The row layout receives the presenter for its own bindings.
            holder.getBinding().setPresenter(presenter);

            holder.getBinding().deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteItem(context, position1);
                }
            });

            // Only type 1 items with a non-null live type reach the switch; a live type outside 1
            // to 3 sets no image.
            if (items.get(position1).getType() == 1 && items.get(position1).getLiveType() != null) {
                switch (items.get(position1).getLiveType()) {
                    case 1:  //直播
                        holder.getBinding().liveIcon.setImageResource(R.drawable.course_type_live_round_label_icon);
                        break;
                    case 2:  //音频
                        holder.getBinding().liveIcon.setImageResource(R.drawable.course_type_audio_round_label_icon);
                        break;
                    case 3:  //视频
                        holder.getBinding().liveIcon.setImageResource(R.drawable.course_type_video_round_label_icon);
                        break;
                }
            }
            // Applies the new bean and presenter now rather than on the next frame, so the row is
            // complete when RecyclerView measures it.
            holder.getBinding().executePendingBindings();
        }
    }
}
