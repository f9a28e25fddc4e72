/*
 * Binds a list of comment DTOs into a RecyclerView, one data-bound row per comment, and routes
 * each row's actions to the DynamicTxtContract presenter. When a comment has both a reply count
 * and a nickname, its replies line is built from clickable spans that open the user's home or the
 * reply detail. Nested replies go to a child RealTimeCommentAdapter that the row keeps across
 * binds. Positions given to the binding and to change notifications are offset by two from list
 * indexes. The insert, update and remove methods change the list in place, so setData must first
 * have supplied a mutable list.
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
import com.jalvevel.med.binding.DynamicTxtCommentItemBinding;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.List;

/**
 * @title: 评论 适配器
 * @package: com.jalvevel.med.mainmenu
 */

public class CommentAdapter extends RecyclerView.Adapter {
    private static final String TAG = CommentAdapter.class.getSimpleName();
    private Context context;
    /**
     * Null until setData runs; until then getItemCount reports 0 and bindItem does nothing.
     */
    private List<DynamicTxtCommentListResDto> comments;
    /**
     * Receives the nickname and reply-total taps, and is also set on each row binding for the
     * layout's own handlers.
     */
    private DynamicTxtContract.Presenter presenter;

    public CommentAdapter(DynamicTxtContract.Presenter presenter, Context context) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Keeps the caller's list reference, so later insert, update and remove calls change that same
     * list.
     */
    public void setData(List<DynamicTxtCommentListResDto> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommentViewHolder) holder, position);
    }

    public CommentViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        DynamicTxtCommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_dynamic_txt_comment_item, parent, false);
        return new CommentViewHolder(binding);
    }

    public void bindItem(CommentViewHolder holder, int position) {
        if (comments != null) {
            holder.getBinding().setComment(comments.get(position));
            // The replies line is built only when the reply count is non-null and the nickname is
            // non-empty.
            if (comments.get(position).getCommentCount() != null && !TextUtils.isEmpty(comments.get(position).getCommentNickname())) {
                // Without LinkMovementMethod the ClickableSpans below would not receive taps.
                holder.getBinding().repliesText.setMovementMethod(LinkMovementMethod.getInstance());

                SpannableString sp1 = new SpannableString(comments.get(position).getCommentNickname());

                // The nickname is drawn blue, with no underline or shadow, and opens that comment
                // user's home page.
                sp1.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#0077ff"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        clearHighlight(widget);
                        // The comment is read at click time using the position captured at bind
                        // time, so the list index must still match then.
                        presenter.loadUserHome(comments.get(position).getCommentUserId());
                    }
                }, 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Gray connector text between the nickname and the reply total.
                SpannableString sp2 = new SpannableString("等人，");
                sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#aeaeae")), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For a count of 5 the text reads 共5条回复. Tapping it opens the reply detail for the
                // whole comment.
                String str3 = "共" + comments.get(position).getCommentCount() + "条回复";
                SpannableString sp3 = new SpannableString(str3);
                sp3.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#0077ff"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        clearHighlight(widget);
                        presenter.openReplyDetail(comments.get(position));
                    }
                }, 0, sp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Order is nickname, connector, total. BufferType.SPANNABLE keeps the spans
                // attached in the TextView.
                ssb.append(sp1).append(sp2).append(sp3);
                holder.getBinding().repliesText.setText(ssb, TextView.BufferType.SPANNABLE);
            }
            if (comments.get(position).getRealTimeCommentBeanList() != null && comments.get(position).getRealTimeCommentBeanList().size() > 0) {
                // The child list keeps its adapter and layout manager once created, so a recycled
                // row only swaps in the new reply list.
                RealTimeCommentAdapter adapter = (RealTimeCommentAdapter) holder.getBinding().replyRecyclerView.getAdapter();
                if (adapter == null) {
                    adapter = new RealTimeCommentAdapter(presenter, context);
                    holder.getBinding().replyRecyclerView.setAdapter(adapter);
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) holder.getBinding().replyRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    layoutManager = new LinearLayoutManager(context);
                    holder.getBinding().replyRecyclerView.setLayoutManager(layoutManager);
                }
                adapter.setComments(comments.get(position).getRealTimeCommentBeanList());
            }
            // The presenter maps the comment's like value to the icon resource.
            holder.getBinding().rewardIcon.setImageResource(presenter.getLikeIcon(comments.get(position).getLike()));
            // The binding gets the adapter position minus two, the same offset that updateComment
            // and removeComment add back. For example, adapter position 2 is bound as 0.
            holder.getBinding().setPosition(holder.getAdapterPosition() - 2);
            holder.getBinding().setPresenter(presenter);
            // Flushes the bindings now, so the row has its data for this layout pass rather than
            // the next frame.
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Makes the TextView's tap highlight transparent, so a tapped span does not stay tinted.
     */
    private void clearHighlight(View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }


    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Keeps the row's binding so bindItem can reach its views and variables without view lookups.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        DynamicTxtCommentItemBinding binding;

        public CommentViewHolder(DynamicTxtCommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DynamicTxtCommentItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Replaces list index position and refreshes adapter row position + 2, so index 0 refreshes
     * row 2. Throws if comments is null or the index is out of range.
     */
    public void updateComment(Integer position, DynamicTxtCommentListResDto comment) {
        comments.set(position, comment);
        notifyItemChanged(position + 2);
    }

    /**
     * Puts the new comment at index 0 and announces row 2 as inserted. It then rebinds from row 2
     * onward, so the rows below pick up their shifted positions.
     */
    public void insertComment(DynamicTxtCommentListResDto comment) {
        LogUtils.d(TAG, "notifyCommentInsert");
        comments.add(0, comment);
        notifyItemInserted(2);
        notifyItemRangeChanged(2, comments.size());
    }

    /**
     * With 5 comments and position 1, the comment is removed at row 3. The list then holds 4, and
     * the changed range covers 3 rows starting at row 3.
     */
    public void removeComment(int position) {
        comments.remove(position);
        notifyItemRemoved(position + 2);
        notifyItemRangeChanged(position + 2, comments.size() - position);
    }
}
