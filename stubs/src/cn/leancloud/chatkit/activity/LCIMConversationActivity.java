// Stands in for LeanCloud ChatKit's LCIMConversationActivity (not published): a plain chat screen
// of the LCChatKit user. It opens the conversation given by CONVERSATION_ID, or the one with the
// user given by PEER_ID (made on first use), lists its messages as "sender: content" lines, adds
// incoming ones, marks them read and sends typed text.
package cn.leancloud.chatkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.InMemoryIMServer;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMRecalledMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.utils.LCIMConstants;

public class LCIMConversationActivity extends Activity {

    private static final int HISTORY_LIMIT = 100;

    private AVIMConversation conversation;
    private ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selfId = LCChatKit.getInstance().getCurrentUserId();
        String conversationId = getIntent().getStringExtra(LCIMConstants.CONVERSATION_ID);
        String peerId = getIntent().getStringExtra(LCIMConstants.PEER_ID);
        if (selfId == null || (TextUtils.isEmpty(conversationId) && TextUtils.isEmpty(peerId))) {
            Toast.makeText(this, "聊天未登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (TextUtils.isEmpty(conversationId)) {
            conversationId = InMemoryIMServer.privateConversationId(selfId, peerId);
        }
        conversation = AVIMClient.getInstance(selfId).getConversation(conversationId);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    sendText(text);
                }
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);

        EventBus.getDefault().register(this);
        // Only the latest HISTORY_LIMIT messages are loaded, and there is no way to page back.
        // ChatKit's chat screen loads older messages when the list is pulled down.
        conversation.queryMessages(HISTORY_LIMIT, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (e != null) {
                    Toast.makeText(LCIMConversationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                for (AVIMMessage message : messages) {
                    adapter.add(line(message));
                }
                scrollToBottom();
                conversation.read();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent event) {
        if (conversation.getConversationId().equals(event.conversation.getConversationId())) {
            adapter.add(line(event.message));
            scrollToBottom();
            conversation.read();
        }
    }

    private void sendText(String text) {
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // A failed message only raises a toast and is never listed, so there is nothing to
                // resend. ChatKit's screen keeps failed messages in the list with a resend action.
                if (e != null) {
                    Toast.makeText(LCIMConversationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    adapter.add(line(message));
                    scrollToBottom();
                }
            }
        });
    }

    private void scrollToBottom() {
        listView.setSelection(adapter.getCount() - 1);
    }

    private static String line(AVIMMessage message) {
        return message.getFrom() + ": " + summary(message);
    }

    /**
     * The message as one short line: its text, or its kind in brackets.
     */
    static String summary(AVIMMessage message) {
        // Non-text kinds appear here only as a bracketed label. ChatKit's chat screen draws image,
        // audio and location messages in their own item views.
        if (message instanceof AVIMRecalledMessage) {
            return "[已撤回]";
        } else if (message instanceof AVIMImageMessage) {
            return "[图片]";
        } else if (message instanceof AVIMAudioMessage) {
            return "[语音]";
        } else if (message instanceof AVIMVideoMessage) {
            return "[视频]";
        } else if (message instanceof AVIMLocationMessage) {
            return "[位置]";
        } else if (message instanceof AVIMTypedMessage) {
            String text = ((AVIMTypedMessage) message).getText();
            return text == null ? "" : text;
        }
        return "";
    }
}
