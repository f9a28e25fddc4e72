// Stands in for LeanCloud's AVIMConversation (realtime IM, not served): one client's view of a
// conversation stored in InMemoryIMServer. Every operation acts on the stored conversation at once
// and answers on the main thread; a closed client or an empty conversation id answers with an
// AVIMException.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessageRecalledCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMRecalledMessage;

import java.util.ArrayList;
import java.util.List;

public class AVIMConversation {

    private static final int DEFAULT_QUERY_LIMIT = 20;

    private final AVIMClient client;
    private final String conversationId;
    private final InMemoryIMServer.Conversation stored;

    AVIMConversation(AVIMClient client, String conversationId, InMemoryIMServer.Conversation stored) {
        this.client = client;
        this.conversationId = conversationId;
        this.stored = stored;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        synchronized (InMemoryIMServer.class) {
            return stored == null ? new ArrayList<String>() : new ArrayList<>(stored.members);
        }
    }

    /**
     * Conversations made here are ordinary (member) conversations.
     */
    public boolean isTransient() {
        return false;
    }

    /**
     * Messages from others newer than this client's last read.
     */
    public int getUnreadMessagesCount() {
        if (stored == null) {
            return 0;
        }
        synchronized (InMemoryIMServer.class) {
            Long readAt = stored.readAt.get(client.getClientId());
            int count = 0;
            for (AVIMMessage message : stored.messages) {
                if (!client.getClientId().equals(message.getFrom())
                        && (readAt == null || message.getTimestamp() > readAt)) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * The latest time another member read the conversation, 0 if none has.
     */
    public long getLastReadAt() {
        if (stored == null) {
            return 0;
        }
        synchronized (InMemoryIMServer.class) {
            long last = 0;
            for (String member : stored.readAt.keySet()) {
                if (!member.equals(client.getClientId())) {
                    last = Math.max(last, stored.readAt.get(member));
                }
            }
            return last;
        }
    }

    /**
     * When a message sent with a receipt last reached an open member, 0 if never.
     */
    public long getLastDeliveredAt() {
        if (stored == null) {
            return 0;
        }
        synchronized (InMemoryIMServer.class) {
            return stored.deliveredAt;
        }
    }

    /**
     * Marks everything up to now read for this client and tells the other members.
     */
    public void read() {
        if (stored == null || !client.isOpen()) {
            return;
        }
        synchronized (InMemoryIMServer.class) {
            stored.readAt.put(client.getClientId(), System.currentTimeMillis());
        }
        InMemoryIMServer.read(stored, client.getClientId());
    }

    private AVIMException check() {
        if (!client.isOpen()) {
            return new AVIMException(AVIMException.CLIENT_NOT_OPEN, 0, "聊天未连接：" + client.getClientId());
        }
        if (stored == null) {
            return new AVIMException(AVIMException.UNKNOWN_CONVERSATION, 0, "会话不存在");
        }
        return null;
    }

    private void answer(final AVIMConversationCallback callback, final AVIMException e) {
        if (callback != null) {
            InMemoryIMServer.post(() -> callback.done(e));
        }
    }

    public void join(AVIMConversationCallback callback) {
        AVIMException e = check();
        if (e == null) {
            synchronized (InMemoryIMServer.class) {
                stored.members.add(client.getClientId());
            }
        }
        answer(callback, e);
    }

    /**
     * Members and attributes are read from the store each time, so there is nothing to refresh;
     * the answer tells whether the conversation could be reached.
     */
    public void fetchInfoInBackground(AVIMConversationCallback callback) {
        answer(callback, check());
    }

    public void kickMembers(List<String> memberIds, AVIMConversationCallback callback) {
        AVIMException e = check();
        if (e == null) {
            synchronized (InMemoryIMServer.class) {
                stored.members.removeAll(memberIds);
            }
            InMemoryIMServer.kicked(stored, memberIds);
        }
        answer(callback, e);
    }

    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        sendMessage(message, null, callback);
    }

    /**
     * Gives the message its server id and time, this conversation and this client as sender,
     * stores it and delivers it to the other open members. The message ends Sent, or Failed with
     * the error passed to the callback.
     */
    public void sendMessage(AVIMMessage message, AVIMMessageOption option, AVIMConversationCallback callback) {
        AVIMException e = check();
        if (e != null) {
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
        } else {
            message.setMessageId(InMemoryIMServer.newMessageId());
            message.setTimestamp(InMemoryIMServer.nextTimestamp());
            message.setConversationId(conversationId);
            message.setFrom(client.getClientId());
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent);
            // Only members whose client is open at this moment get the message as an event. One
            // that opens later finds it only through queryMessages, whereas LeanCloud's server
            // keeps messages for offline members and pushes them when their client next logs in.
            int reached = InMemoryIMServer.deliver(stored, message, client.getClientId());
            if (reached > 0 && option != null && option.isReceipt()) {
                synchronized (InMemoryIMServer.class) {
                    stored.deliveredAt = message.getTimestamp();
                }
            }
        }
        answer(callback, e);
    }

    public void queryMessages(AVIMMessagesQueryCallback callback) {
        queryMessages(DEFAULT_QUERY_LIMIT, callback);
    }

    /**
     * The latest limit messages, oldest first.
     */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        query(null, 0, limit, callback);
    }

    /**
     * Up to limit messages older than the given one (found by id, else by time), oldest first.
     */
    public void queryMessages(String messageId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        query(messageId, timestamp, limit, callback);
    }

    private void query(String messageId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        final AVIMException e = check();
        final List<AVIMMessage> result = new ArrayList<>();
        if (e == null) {
            synchronized (InMemoryIMServer.class) {
                List<AVIMMessage> all = stored.messages;
                int end = all.size();
                if (messageId != null || timestamp > 0) {
                    end = messageId == null ? -1 : stored.indexOf(messageId);
                    if (end == -1) {
                        end = 0;
                        while (end < all.size() && all.get(end).getTimestamp() < timestamp) {
                            end++;
                        }
                    }
                }
                for (int i = Math.max(0, end - limit); i < end; i++) {
                    result.add(all.get(i).copy());
                }
            }
        }
        InMemoryIMServer.post(() -> callback.done(e == null ? result : null, e));
    }

    /**
     * Replaces the stored message with a recalled one that keeps its id, sender and time, and
     * tells the other members.
     */
    public void recallMessage(AVIMMessage message, final AVIMMessageRecalledCallback callback) {
        AVIMException e = check();
        AVIMRecalledMessage recalled = null;
        if (e == null) {
            synchronized (InMemoryIMServer.class) {
                int index = stored.indexOf(message.getMessageId());
                if (index == -1) {
                    e = new AVIMException(AVIMException.UNKNOWN_MESSAGE, 0, "消息不存在：" + message.getMessageId());
                } else {
                    AVIMMessage original = stored.messages.get(index);
                    recalled = new AVIMRecalledMessage();
                    recalled.setMessageId(original.getMessageId());
                    recalled.setConversationId(original.getConversationId());
                    recalled.setFrom(original.getFrom());
                    recalled.setTimestamp(original.getTimestamp());
                    recalled.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent);
                    stored.messages.set(index, recalled);
                }
            }
            if (recalled != null) {
                InMemoryIMServer.recalled(stored, recalled, client.getClientId());
            }
        }
        if (callback != null) {
            final AVIMException error = e;
            final AVIMRecalledMessage answer = recalled == null ? null : (AVIMRecalledMessage) ((AVIMMessage) recalled).copy();
            InMemoryIMServer.post(() -> callback.done(answer, error));
        }
    }
}
