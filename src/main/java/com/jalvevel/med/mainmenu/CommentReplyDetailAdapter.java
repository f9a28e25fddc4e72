/*
 * Binds a list of CommentReplyDetailsListItem rows to a data-bound item layout, handing each row
 * the presenter as its listener and asking the presenter for the reward icon. setItems stores the
 * caller's list reference rather than a copy, and updateItem, insertComment and removeComment then
 * change that same list in place. Each change is reported at the list index plus 2, so list index
 * 0 is adapter position 2.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommentReplyDetailItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsListItem;
import com.jalvevel.med.utils.LogUtils;

import java.util.List;

public class CommentReplyDetailAdapter extends RecyclerView.Adapter<CommentReplyDetailAdapter.CommentReplyDetailViewHolder> {

    private static final String TAG = CommentReplyDetailAdapter.class.getSimpleName();

    /**
     * Null until setItems is called. While it is null, getItemCount returns 0 and onBindViewHolder
     * binds nothing. The mutators assume it is non-null and throw otherwise.
     */
    private List<CommentReplyDetailsListItem> items;

    private CommentReplyDetailContract.CommentReplyDetailListener presenter;

    private Context context;

    public CommentReplyDetailAdapter(CommentReplyDetailContract.CommentReplyDetailListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public void setItems(List<CommentReplyDetailsListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public CommentReplyDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentReplyDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_comment_reply_detail_item, parent, false);
        return new CommentReplyDetailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CommentReplyDetailViewHolder holder, int position) {
        if (items != null) {
            // The reward icon is set directly from the item's like flag through the presenter
            // rather than through the layout binding.
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().rewardIcon.setImageResource(presenter.getRewardIconRes(items.get(position).getLike()));
            holder.getBinding().setPosition(position);
            holder.getBinding().setListener(presenter);
            // invalidateAll makes the binding re-evaluate every expression for the newly set item,
            // position and listener.
            holder.getBinding().invalidateAll();
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // list positions are shifted by 2 in the RecyclerView
    public void updateItem(Integer pos, CommentReplyDetailsListItem item) {
        // A null pos fails on unboxing, and an index outside the list throws before any
        // notification is sent.
        items.set(pos, item);
        notifyItemChanged(pos + 2);
    }

    public void insertComment(CommentReplyDetailsListItem replyDetails) {

        LogUtils.d(TAG, "notifyCommentInsert");
        // The new item goes to list index 0, which is adapter position 2. The range change
        // afterwards rebinds the rows from there on, so each row's bound position is renewed.
        items.add(0, replyDetails);
        notifyItemInserted(2);
        notifyItemRangeChanged(2, items.size() + 1);
    }

    public void removeComment(int position) {
        // The list index is removed, and the removal is reported at position + 2.
        items.remove(position);
        notifyItemRemoved(position + 2);
        notifyItemRangeChanged(position + 2, items.size() + 1);
    }

    public class CommentReplyDetailViewHolder extends RecyclerView.ViewHolder {

        public CommentReplyDetailViewHolder(CommentReplyDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        CommentReplyDetailItemBinding binding;

        public CommentReplyDetailItemBinding getBinding() {
            return binding;
        }
    }
}
