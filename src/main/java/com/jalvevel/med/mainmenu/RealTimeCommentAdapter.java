/*
 * Shows real-time comments in RecyclerView rows, each a single text joining the commenter's name
 * and the comment content in two colors. setComments replaces the whole list and redraws it.
 * bindItem builds the styled text for one row, which is inflated through data binding into an
 * inner view holder.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.DynamicTxtCommentRealTimeReplayItemBinding;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;

import java.util.List;

public class RealTimeCommentAdapter extends RecyclerView.Adapter{

    private static final String TAG = RealTimeCommentAdapter.class.getSimpleName();
    private Context context;
    private DynamicTxtContract.Presenter listener;
    /**
     * Null until setComments is called; getItemCount reports 0 while it is null.
     */
    private List<RealTimeCommentBean> comments;

    public RealTimeCommentAdapter(DynamicTxtContract.Presenter listener, Context context) {
        this.context = context;
        this.listener = listener;
    }

    public void setComments(List<RealTimeCommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommentViewHolder)holder, position);
    }

    public CommentViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        DynamicTxtCommentRealTimeReplayItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_dynamic_txt_comment_real_time_replay_item,
                parent, false);
        return new CommentViewHolder(binding);
    }

    /**
     * Builds one text from two spans: for name abc and content ok the row reads abc：ok, with abc：
     * in blue and ok in grey.
     */
    public void bindItem(CommentViewHolder commentViewHolder, int position){
        if(comments != null && comments.size() > 0){
            // The full-width colon is part of the name string, so it takes the name's blue; a null
            // name would give the text null followed by the colon.
            String commentUserName = comments.get(position).getRealTimeCommentUserName() + "：";
            SpannableString s1 = new SpannableString(commentUserName);
            // The span covers all of s1, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps it
            // from spreading onto text inserted at either end.
            s1.setSpan(new ForegroundColorSpan(Color.parseColor("#0077ff")), 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String realTimeComment = comments.get(position).getRealTimeCommentContent();
            SpannableString s2 = new SpannableString(realTimeComment);
            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#aeaeae")), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Appending Spannables keeps their spans, so each part keeps its color in the joined
            // text.
            spannableStringBuilder.append(s1).append(s2);
            commentViewHolder.getBinding().replayText.setText(spannableStringBuilder);
            // Applies the binding now, so the row shows the new text in this frame.
            commentViewHolder.getBinding().executePendingBindings();
        }

    }
    @Override
    public int getItemCount() {
        return comments == null? 0 : comments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder{

        DynamicTxtCommentRealTimeReplayItemBinding binding;

        public CommentViewHolder(DynamicTxtCommentRealTimeReplayItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public DynamicTxtCommentRealTimeReplayItemBinding getBinding() {
            return binding;
        }
    }
}
