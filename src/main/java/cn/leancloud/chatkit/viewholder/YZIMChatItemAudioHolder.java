/*
 * Extends the base audio row: initView appends a reply section to left rows, and bindData, after
 * the base binding, shows or hides that section and swaps the bubble background by whether the
 * attributes hold a reply key.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.jalvevel.med.R;

/**
 * 描述：问答语音回复item
 * An audio row that, on the left, also shows the question it answers (the "reply" attribute)
 * under a divider, on the anchor background, as YZIMChatItemTextHolder does for text replies.
 */
public class YZIMChatItemAudioHolder extends LCIMChatItemAudioHolder {
    protected TextView replyView;
    protected View dividerView;

    public YZIMChatItemAudioHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    /**
     * replyView and dividerView exist only on the left.
     */
    @Override
    public void initView() {
        super.initView();
        if (isLeft) {
            // The reply layout is inflated without a parent and added as the last child of
            // conventLayout, so the lookups below find its views through itemView.
            conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_left_audio_reply_layout, null));
            replyView = (TextView) itemView.findViewById(R.id.chat_left_reply_tv);
            dividerView = itemView.findViewById(R.id.divide_view);
        }
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        // The isLeft test also keeps right rows, whose replyView and dividerView stay null, out of
        // this block.
        if (isLeft && o instanceof AVIMAudioMessage) {
            AVIMAudioMessage audioMessage = (AVIMAudioMessage) o;
            // Both branches set the background and both views' visibility, so a holder rebound to
            // a message without a reply drops the previous message's reply.
            if (audioMessage.getAttrs() != null && audioMessage.getAttrs().containsKey("reply")) {
                replyView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                conventLayout.setBackground(getContext().getResources().getDrawable(R.drawable.chat_anchor));
                // String.valueOf shows a null value stored under the key as the text null.
                replyView.setText(String.valueOf(audioMessage.getAttrs().get("reply")));
            } else {
                conventLayout.setBackground(getContext().getResources().getDrawable(R.drawable.chat_left));
                replyView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }
}
