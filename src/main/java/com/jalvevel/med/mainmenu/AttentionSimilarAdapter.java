/*
 * Binds feed items that carry a chain of relays into data-bound RecyclerView rows. setData swaps
 * the list and redraws everything, onCreateViewHolder inflates a row binding, and onBindViewHolder
 * hands each row to bindItem. bindItem fills the binding, gets icons from the presenter, and
 * builds the relay text with one tappable span per nickname. Share, expand and nickname taps go to
 * the presenter, and the expand state is also written back onto the item so a rebind restores it.
 * The width of the expandable text view is measured once from a bound row and then reused for
 * every row.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.AttentionSimilarToWeiboItemBinding;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.ExpandableTextView;

import java.util.Arrays;
import java.util.List;

public class AttentionSimilarAdapter extends RecyclerView.Adapter<AttentionSimilarAdapter.AttentionSimilarViewHolder> {

    private static final String LOG_TAG = AttentionSimilarAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied; updateItem writes into it, and getItemCount reports 0 while
     * it is null.
     */
    private List<AttentionSimilarToWeiboResDto> dataList;
    /**
     * Receives share, expand and nickname taps and supplies icon resources; most calls in bindItem
     * go to it directly, so it must be non-null by the time rows bind.
     */
    private DynamicContract.DynamicPresenter listener;
    private Context context;

    public AttentionSimilarAdapter(DynamicContract.DynamicPresenter listener, Context context) {
        this.context = context;
        this.listener=listener;
    }

    public void setData(List<AttentionSimilarToWeiboResDto> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    @Override
    public AttentionSimilarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(AttentionSimilarViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public AttentionSimilarViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        AttentionSimilarToWeiboItemBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_attention_similar_to_weibo_item,parent,false);
        return new AttentionSimilarViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AttentionSimilarViewHolder holder, int position, List<Object> payloads) {
        bindItemWithPayloads(holder,position,payloads);
    }

    /**
     * RecyclerView's base implementation forwards to the two-argument onBindViewHolder, so
     * payloads are ignored and every partial update rebinds the whole row.
     */
    public void bindItemWithPayloads(AttentionSimilarViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public class AttentionSimilarViewHolder extends RecyclerView.ViewHolder {
        AttentionSimilarToWeiboItemBinding binding;

        public AttentionSimilarViewHolder(AttentionSimilarToWeiboItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public AttentionSimilarToWeiboItemBinding getBinding() {
            return binding;
        }
    }

    public void bindItem(AttentionSimilarViewHolder holder, int position) {
        if (dataList != null) {
            AttentionSimilarToWeiboResDto listResDto = dataList.get(position);
            holder.getBinding().setFeed(dataList.get(position));
            holder.getBinding().setListener(listener);
            // Only items of course type 1 that have a subtype get a subtype icon; for other items
            // the icon view keeps whatever a recycled row last set.
            if (listener!=null&&dataList.get(position)!=null&&dataList.get(position).getCtType()!=null&&dataList.get(position).getCtType()==1&&dataList.get(position).getCtSubtype()!=null){
                holder.getBinding().ctTypeIcon.setImageResource(listener.getCourseTypeIconRes(dataList.get(position).getCtSubtype()));
            }
            // Without LinkMovementMethod, the ClickableSpan nicknames built by buildRelayText
            // would not receive taps.
            holder.getBinding().contentView.setMovementMethod(LinkMovementMethod.getInstance());
            if (dataList.get(position).getRelays()!=null&&dataList.get(position).getRelays().size()>0){
                holder.getBinding().contentView.setText(buildRelayText(dataList.get(position).getRelays(), TextView.BufferType.SPANNABLE));
            }else {
                holder.getBinding().contentView.setText("");
            }
            // Shared by the two listeners below: the touch listener fills it with the row's screen
            // position on ACTION_DOWN, which arrives before the click, and the click listener
            // passes it to sharePage. Returning false leaves the touch unconsumed, so the click
            // still fires.
            int location[] = new int[2];
            holder.getBinding().shareLayout.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getLocationOnScreen(location);
                    LogUtils.d(LOG_TAG, "LOCATION = " + Arrays.toString(location) + "  width = " + view.getMeasuredWidth());
                }
                return false;
            });
            holder.getBinding().shareLayout.setOnClickListener(view -> {
                listener.sharePage(view,location,position);
            });
            holder.getBinding().tagIcon.setImageResource(listener.getCourseTypeIconRes(dataList.get(position).getPlayStatus()));
            holder.getBinding().likeIcon.setImageResource(listener.getLikeIcon(dataList.get(position).getLike()));
            // expandTextWidth stays 0 until a content view has been laid out; post runs after
            // layout and stores the width, so rows bound before then pass 0 to setExpandableText.
            if (expandTextWidth == 0) {
                holder.getBinding().contentView.post(() -> expandTextWidth = holder.getBinding().contentView.getWidth());
            }
            // The tag carries the bound position, so the expand callbacks read it from the view;
            // an expand state of 1 counts as expanded.
            holder.getBinding().contentView.setTag(position);
            holder.getBinding().contentView.setExpandListener(new ExpandableTextView.ExpandStateListener() {
                @Override
                public void onExpand(ExpandableTextView view) {
                    Object pos = view.getTag();
                    if (pos != null && pos instanceof Integer) {
                        int position = (int) pos;
                        // Saving the flag on the item is what lets the setExpandableText call
                        // below restore the state after the row is recycled.
                        dataList.get(position).setExpand(view.getExpandState() == 1);
                        listener.setExpanded(position, view.getExpandState() == 1);
                    }
                }

                @Override
                public void onCollapse(ExpandableTextView view) {
                    Object pos = view.getTag();
                    if (pos != null && pos instanceof Integer) {
                        int position = (int) pos;
                        dataList.get(position).setExpand(view.getExpandState() == 1);
                        listener.setExpanded(position, view.getExpandState() == 1);
                    }
                }
            });
            // This replaces the text set a few lines above, passing the measured width and 1 or 0
            // for expanded or collapsed, taken from the item's saved flag.
            if (dataList.get(position).getRelays()!=null&&dataList.get(position).getRelays().size()>0){
                holder.getBinding().contentView.setExpandableText(buildRelayText(dataList.get(position).getRelays(), TextView.BufferType.SPANNABLE), expandTextWidth, dataList.get(position).isExpand() ? 1 : 0);
            }else {
                holder.getBinding().contentView.setText("");
            }
            holder.getBinding().setLike(position);
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Strips only trailing "\n" characters, so "ok\n\n" becomes "ok"; trailing spaces and "\r" are
     * kept.
     */
    private String trimTrailingNewlines(CharSequence content) {
        String value = content.toString();
        // remove ending newlines
        while (value.endsWith("\n")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Width in pixels of the expandable text view, shared by all rows; it is 0 until measured.
     */
    private int expandTextWidth = 0;

    /**
     * The first pass appends one "//转发自" + nickname + optional "：" + text segment per relay. The
     * second pass rebuilds each segment the same way to place a span over the nickname alone, so
     * both passes must format segments identically or the offsets drift. A null or empty list
     * yields an empty builder.
     */
    private SpannableStringBuilder buildRelayText(final List<CommentUserInfo> comments, TextView.BufferType spannable) {
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();
        if (comments!=null&&comments.size()>0){
            for (int index = 0; index < comments.size(); index++) {
                LogUtils.d(LOG_TAG, "commentItem = " + comments.get(index).toString());
                String commentContent = comments.get(index).getFeedFeel();
                String content = "";
                if (!TextUtils.isEmpty(commentContent)) {
                    commentContent = trimTrailingNewlines(commentContent);
                    content = "：" + commentContent;

                }
                mStringBuilder.append("//转发自").append(comments.get(index).getFeedNickname()).append(content);
            }
            int[] startPos = new int[comments.size()];
            int[] endPos = new int[comments.size()];
            for (int index = 0, count = 0; index < comments.size(); index++) {
                String commentContent = comments.get(index).getFeedFeel();
                String content = "";
                if (!TextUtils.isEmpty(commentContent)) {
                    content = "：" + trimTrailingNewlines(commentContent);
                }
                String itemText = "//转发自" + comments.get(index).getFeedNickname() + content;
                count += itemText.length();
                endPos[index] = count - content.length();
                // count is the running end offset of each segment, and the prefix "//转发自" is five
                // characters, hence the +5. Example: nickname "Ann" with text "hi\n" gives
                // "//转发自Ann：hi", length 11, so endPos is 11-3=8 and startPos is 5, covering "Ann".
                // A second relay "Bo" with no text adds length 7, so count is 18 and its span runs
                // from 16 to 18.
                startPos[index] = count - itemText.length() + 5;
                int position = index;
                mStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        LogUtils.d(LOG_TAG, "clickName = " + itemText + "  pos = " + position);
                        disableTextHighlight(view);
                        listener.openUserHome(comments.get(position).getFeedUserId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Draws nicknames in a fixed blue with no underline or shadow, overriding
                        // the default link style.
                        ds.setColor(Color.parseColor("#0077ff"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, startPos[index], endPos[index], 0);
            }
            LogUtils.d(LOG_TAG, "startPos = " + Arrays.toString(startPos));
            LogUtils.d(LOG_TAG, "length = " + mStringBuilder.length());
            LogUtils.d(LOG_TAG, "endPos = " + Arrays.toString(endPos));
        }
        return mStringBuilder;
    }

    private void disableTextHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }
    @Override
    public int getItemCount() {
        return dataList == null ? 0: dataList.size();
    }

    /**
     * Replaces the item in place without notifying RecyclerView, so the row shows the new item
     * only after its next rebind; the index must be within the list.
     */
    public void updateItem(Integer successCommentPos, AttentionSimilarToWeiboResDto item) {
        dataList.set(successCommentPos,item);
    }
}
