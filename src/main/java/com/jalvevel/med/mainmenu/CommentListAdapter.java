/*
 * Shows a list of comments in a RecyclerView, one data-bound row per comment. For each row it
 * builds a tappable line made of the nickname and a reply count, fills a nested reply list, and
 * picks the reward icon through the presenter. Every tap is passed to the presenter. setComments
 * must run before anything shows; until then getItemCount reports zero. updateComment,
 * insertComment and removeComment change the shared list in place, and the positions they report
 * are shifted one past the list index.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CommentDetailItemBinding;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.List;

/**
 * Raw adapter type, so onBindViewHolder casts every holder to CommentViewHolder, the only kind
 * this adapter creates.
 */
public class CommentListAdapter extends RecyclerView.Adapter {

    private static final String TAG = CommentListAdapter.class.getSimpleName();
    /**
     * Null until setComments is called. The list is kept by reference, so the mutation methods
     * below change the caller's list too.
     */
    private List<DynamicTxtCommentListResDto> comments;
    private Context context;
    /**
     * Handles nickname, reply-count and row clicks, and resolves the reward icon resource for each
     * row.
     */
    private CommentListContract.Presenter presenter;

    public CommentListAdapter(CommentListContract.Presenter presenter, Context context) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    public void setComments(List<DynamicTxtCommentListResDto> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindComment((CommentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        CommentDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.fragment_comment_detail_item, parent, false);
        return new CommentViewHolder(binding);
    }

    public void bindComment(CommentViewHolder holder, final int position) {
        // Guards against binding before setComments has supplied a list.
        if (comments == null) return;

        holder.getBinding().setComment(comments.get(position));

        // The summary line is built only when a reply count exists and the nickname is non-empty.
        // Otherwise this method leaves commentTv's text as it was.
        if (comments.get(position).getCommentCount() != null
                && !TextUtils.isEmpty(comments.get(position).getCommentNickname())) {

            //点击内容响应
            holder.getBinding().commentTv.setMovementMethod(LinkMovementMethod.getInstance());

            // Tapping the nickname asks the presenter to open that commenter's user page.
            SpannableString span1 = new SpannableString(comments.get(position).getCommentNickname());
            // The span covers the whole nickname. The click reads comments.get(position) at tap
            // time, so it sees the list as it is then.
            span1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    clearHighlight(widget);
                    presenter.openUserPage(comments.get(position).getCommentUserId());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#0077ff"));    //设置文字颜色
                    ds.setUnderlineText(false);    //不显示下划线
                    ds.clearShadowLayer();
                }
            }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Grey connector text placed between the nickname and the count. It is not clickable.
            SpannableString span2 = new SpannableString("等人，");
            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#aeaeae")), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For a count of 5 this yields "共5条回复". The Integer is concatenated directly into the
            // string.
            String commentNumber = "共" + comments.get(position).getCommentCount() + "条回复";
            SpannableString span3 = new SpannableString(commentNumber);

            //点击内容响应
            span3.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    clearHighlight(widget);
                    // Tapping the count opens the reply detail for this comment's id.
                    presenter.openCommentReplyDetail(comments.get(position).getCommentId());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#0077ff"));    //设置文字颜色
                    ds.setUnderlineText(false);    //不显示下划线
                    ds.clearShadowLayer();
                }
            }, 0, span3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The order is fixed: nickname, then the grey connector, then the count. Each span's
            // range was set relative to its own string, so it carries over after the append.
            builder.append(span1).append(span2).append(span3);
            holder.getBinding().commentTv.setText(builder, TextView.BufferType.SPANNABLE);
        }

        if (comments.get(position).getRealTimeCommentBeanList() != null
                && comments.get(position).getRealTimeCommentBeanList().size() > 0) {

            //评论adapter
            RealTimeReplyAdapter adapter = (RealTimeReplyAdapter) holder.getBinding().repliesRv.getAdapter();
            if (adapter == null) {
                adapter = new RealTimeReplyAdapter(presenter, context);
                holder.getBinding().repliesRv.setAdapter(adapter);
            }

            //评论layoutManager
            LinearLayoutManager layoutManager = (LinearLayoutManager) holder.getBinding().repliesRv.getLayoutManager();
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(context);
                holder.getBinding().repliesRv.setLayoutManager(layoutManager);
            }
            adapter.setComments(comments.get(position).getRealTimeCommentBeanList());
        }

        // The presenter maps the comment's like value to a drawable resource id.
        holder.getBinding().rewardIv.setImageResource(presenter.getRewardIconRes(comments.get(position).getLike()));

        holder.getBinding().setPosition(position);
        holder.getBinding().setPresenter(presenter);
        // Applies the bound variables now rather than on the next frame, so the row is complete
        // before RecyclerView measures it.
        holder.getBinding().executePendingBindings();
    }

    /**
     * commentLevel is the index in the list. An index outside the list throws from List.set, and
     * so does a call made before setComments.
     */
    public void updateComment(Integer commentLevel, DynamicTxtCommentListResDto replyComment) {
        comments.set(commentLevel, replyComment);
        notifyItemChanged(commentLevel + 1);
    }

    /**
     * New comments go to the head of the list. Every later row is then marked changed, because its
     * position, and the position captured by its click handlers, moved by one.
     */
    public void insertComment(DynamicTxtCommentListResDto comment) {
        LogUtils.d(TAG, "notifyCommentInsert");
        comments.add(0, comment);
        notifyItemInserted(1);
        notifyItemRangeChanged(1, comments.size());
    }

    /**
     * Rows after the removed one are marked changed so their bound positions are refreshed.
     */
    public void removeComment(int commentLevel) {
        comments.remove(commentLevel);
        notifyItemRemoved(commentLevel + 1);
        notifyItemRangeChanged(commentLevel + 1, comments.size());
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentDetailItemBinding binding;

        public CommentViewHolder(CommentDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommentDetailItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Makes the tap highlight of a ClickableSpan transparent, so the tapped text does not flash a
     * background. Views that are not TextViews are ignored.
     */
    private void clearHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }
}
