/*
 * Shows a text message in a chat bubble. The fields are filled in initView, not in the
 * constructor: the left layout supplies content, reply, divider and root views, while the right
 * layout supplies only the content view. bindData sets the text. For left bubbles it shows a reply
 * section with the anchor background when attrs contain "reply", and otherwise hides that section
 * and restores the plain left background.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.med.R;

public class YZIMChatItemTextHolder extends LCIMChatItemHolder {
    protected TextView contentView;
    protected TextView replyView;
    protected View dividerView;
    protected LinearLayout rootLayout;

    public YZIMChatItemTextHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        if (isLeft) {
            conventLayout
                    .addView(View.inflate(getContext(), R.layout.yzim_chat_left_text_layout, null));
            contentView = (TextView) itemView.findViewById(R.id.chat_left_text_tv);
            replyView = (TextView) itemView.findViewById(R.id.chat_left_reply_tv);
            dividerView = itemView.findViewById(R.id.divide_view);
            rootLayout = itemView.findViewById(R.id.chat_left_root_layout);
        } else {
            // Only contentView is set here, so replyView, dividerView and rootLayout stay null for
            // right-side holders; bindData guards every use of them with isLeft.
            conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_right_text_layout, null));
            contentView = (TextView) itemView.findViewById(R.id.chat_right_text_tv_content);
        }
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        AVIMMessage message = (AVIMMessage) o;

        if (message instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) message;
            contentView.setText(textMessage.getText());

            // Example: attrs {"reply": "ok"} on a left bubble shows "ok" below a divider;
            // String.valueOf turns a non-string value into its toString form.
            if (isLeft && textMessage.getAttrs() != null && textMessage.getAttrs().size() > 0 && textMessage.getAttrs().containsKey("reply")) {
                replyView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                rootLayout.setBackground(getContext().getResources().getDrawable(R.drawable.chat_anchor));
                replyView.setText(String.valueOf(textMessage.getAttrs().get("reply")));
            } else if (isLeft) {
                // the right-side layout has no reply views or root layout
                rootLayout.setBackground(getContext().getResources().getDrawable(R.drawable.chat_left));
                // Holders are reused, so visibility is reset here; otherwise a previous bind with
                // a reply would leave the section visible.
                replyView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }
}
