/*
 * Shows replies in RecyclerView rows with the same layout and text format as
 * RealTimeCommentAdapter: the replier's name and the reply content joined into one two-color text.
 * It differs in taking a CommentListContract presenter. setComments swaps the whole list and
 * redraws it, and bindItem styles each row.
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

public class RealTimeReplyAdapter extends RecyclerView.Adapter{

    private static final String TAG = RealTimeCommentAdapter.class.getSimpleName();
    private Context context;
    private CommentListContract.Presenter listener;
    /**
     * Null until setComments is called; no rows are bound while it is null, because getItemCount
     * returns 0.
     */
    private List<RealTimeCommentBean> comments;

    public RealTimeReplyAdapter(CommentListContract.Presenter listener, Context context) {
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
        bindItem((ReplyViewHolder)holder, position);
    }

    public ReplyViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        DynamicTxtCommentRealTimeReplayItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_dynamic_txt_comment_real_time_replay_item,
                parent, false);
        return new ReplyViewHolder(binding);
    }

    /**
     * Example: name xy and content fine give xy：fine, with xy： in blue and fine in grey.
     */
    public void bindItem(ReplyViewHolder replyViewHolder, int position){
        if(comments != null && comments.size() > 0){

            // The colon is added before styling, so it falls inside the blue name span.
            String commentUserName = comments.get(position).getRealTimeCommentUserName() + "：";
            SpannableString s1 = new SpannableString(commentUserName);
            // Each color runs over the full length of its part, so the name part and content part
            // meet with no gap or overlap.
            s1.setSpan(new ForegroundColorSpan(Color.parseColor("#0077ff")), 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String realTimeComment = comments.get(position).getRealTimeCommentContent();
            SpannableString s2 = new SpannableString(realTimeComment);
            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#aeaeae")), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // SpannableStringBuilder keeps the spans of the parts appended to it, so both colors
            // survive the join.
            spannableStringBuilder.append(s1).append(s2);
            replyViewHolder.getBinding().replayText.setText(spannableStringBuilder);
            // Runs pending bindings at once, so a recycled row does not show its previous text for
            // a frame.
            replyViewHolder.getBinding().executePendingBindings();
        }

    }
    @Override
    public int getItemCount() {
        return comments == null? 0 : comments.size();
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder{

        DynamicTxtCommentRealTimeReplayItemBinding binding;

        public ReplyViewHolder(DynamicTxtCommentRealTimeReplayItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public DynamicTxtCommentRealTimeReplayItemBinding getBinding() {
            return binding;
        }
    }
}
