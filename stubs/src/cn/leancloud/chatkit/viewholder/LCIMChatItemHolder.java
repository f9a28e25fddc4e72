// Stands in for LeanCloud ChatKit's LCIMChatItemHolder (not published): one chat message row, on
// the left for others' messages and on the right for one's own. The row shows time, sender and (on
// the right) the send status; subclasses add the content views to conventLayout in initView, which
// the constructor calls. Tapping a failed message posts LCIMMessageResendEvent.
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.bumptech.glide.Glide;
import com.jalvevel.med.R;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.event.LCIMMessageResendEvent;

public class LCIMChatItemHolder extends LCIMCommonViewHolder<Object> {

    protected boolean isLeft;
    protected LinearLayout conventLayout;

    private final Context context;
    private AVIMMessage message;
    private TextView timeView;
    private TextView nameView;
    private ImageView avatarView;
    private View statusLayout;
    private ProgressBar progressBar;
    private TextView statusView;
    private ImageView errorView;

    public LCIMChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft ? R.layout.lcim_chat_item_left_layout : R.layout.lcim_chat_item_right_layout);
        this.context = context;
        this.isLeft = isLeft;
        initView();
    }

    public Context getContext() {
        return context;
    }

    public void initView() {
        if (isLeft) {
            timeView = (TextView) itemView.findViewById(R.id.chat_left_tv_time);
            nameView = (TextView) itemView.findViewById(R.id.chat_left_tv_name);
            avatarView = (ImageView) itemView.findViewById(R.id.chat_left_iv_avatar);
            conventLayout = (LinearLayout) itemView.findViewById(R.id.chat_left_layout_content);
        } else {
            timeView = (TextView) itemView.findViewById(R.id.chat_right_tv_time);
            nameView = (TextView) itemView.findViewById(R.id.chat_right_tv_name);
            avatarView = (ImageView) itemView.findViewById(R.id.chat_right_iv_avatar);
            conventLayout = (LinearLayout) itemView.findViewById(R.id.chat_right_layout_content);
            statusLayout = itemView.findViewById(R.id.chat_right_layout_status);
            progressBar = (ProgressBar) itemView.findViewById(R.id.chat_right_progressbar);
            statusView = (TextView) itemView.findViewById(R.id.chat_right_tv_status);
            errorView = (ImageView) itemView.findViewById(R.id.chat_right_tv_error);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMMessageResendEvent event = new LCIMMessageResendEvent();
                    event.message = message;
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    @Override
    public void bindData(Object o) {
        message = (AVIMMessage) o;
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getTimestamp())));
        nameView.setText("");
        avatarView.setImageDrawable(null);
        final AVIMMessage bound = message;
        LCIMProfileCache.getInstance().getCachedUser(message.getFrom(), new AVCallback<LCChatKitUser>() {
            @Override
            protected void internalDone0(LCChatKitUser user, AVException e) {
                if (e == null && user != null && bound == message) {
                    nameView.setText(user.getUserName());
                    Glide.with(context).load(user.getAvatarUrl()).into(avatarView);
                }
            }
        });
        if (!isLeft) {
            showStatus(null);
        }
    }

    public void setHolderOption(LCIMChatHolderOption option) {
        timeView.setVisibility(option.isShowTime() ? View.VISIBLE : View.GONE);
        nameView.setVisibility(option.isShowName() ? View.VISIBLE : View.GONE);
        if (!isLeft) {
            showStatus(option);
        }
    }

    /**
     * Sending shows the progress bar, failed the error mark, sent the read or delivered mark the
     * option asks for.
     */
    private void showStatus(LCIMChatHolderOption option) {
        AVIMMessage.AVIMMessageStatus status = message.getMessageStatus();
        progressBar.setVisibility(status == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending ? View.VISIBLE : View.GONE);
        errorView.setVisibility(status == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed ? View.VISIBLE : View.GONE);
        String mark = "";
        if (option != null && status == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent) {
            mark = option.isShowRead() ? "已读" : option.isShowDelivered() ? "已收到" : "";
        }
        statusView.setText(mark);
        statusView.setVisibility(mark.isEmpty() ? View.GONE : View.VISIBLE);
        statusLayout.setVisibility(progressBar.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE
                || !mark.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
