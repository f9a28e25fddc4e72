// Stands in for LeanCloud's realtime IM server (not part of any SDK API): one in-memory store
// shared by every AVIMClient of the process. A conversation is made on first use of its id (the
// backend stand-in hands out the ids), and holds its members, attributes, messages and each
// member's last read time. Callbacks and ChatKit events run on the main thread.
//
// Delivery follows ChatKit: the app's screens belong to the user opened with LCChatKit, so an
// event about a conversation (a new message, a recall, a read, a kick) is posted on EventBus when
// that user is an open member it concerns; with no LCChatKit user yet, for every open member.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.messages.AVIMRecalledMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.event.LCIMConversationReadStatusEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.YZIMConversationKickMemberEvent;
import cn.leancloud.chatkit.event.YZIMMessageRecallEvent;

public final class InMemoryIMServer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Conversation> CONVERSATIONS = new LinkedHashMap<>();
    private static long lastTimestamp;

    private InMemoryIMServer() {
    }

    static final class Conversation {
        final String id;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Object> attributes = new HashMap<>();
        final List<AVIMMessage> messages = new ArrayList<>();
        final Map<String, Long> readAt = new HashMap<>();
        long deliveredAt;

        Conversation(String id) {
            this.id = id;
        }

        int indexOf(String messageId) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMessageId().equals(messageId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * The stored conversation with this id, made empty on first use; null for an empty id.
     */
    static synchronized Conversation conversation(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Conversation conversation = CONVERSATIONS.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            CONVERSATIONS.put(id, conversation);
        }
        return conversation;
    }

    /**
     * The id of the conversation whose members are exactly these two users, made (with a new id
     * and both as members) when there is none yet. ChatKit uses it to open a chat with a peer.
     */
    public static synchronized String privateConversationId(String selfId, String peerId) {
        Set<String> pair = new LinkedHashSet<>();
        pair.add(selfId);
        pair.add(peerId);
        for (Conversation conversation : CONVERSATIONS.values()) {
            if (conversation.members.equals(pair)) {
                return conversation.id;
            }
        }
        Conversation conversation = conversation(UUID.randomUUID().toString().replace("-", ""));
        conversation.members.addAll(pair);
        return conversation.id;
    }

    /**
     * Ids of the conversations this user is a member of and that hold messages, the latest
     * message first. ChatKit's conversation list shows them.
     */
    public static synchronized List<String> conversationIdsOf(String clientId) {
        List<Conversation> found = new ArrayList<>();
        for (Conversation conversation : CONVERSATIONS.values()) {
            if (conversation.members.contains(clientId) && !conversation.messages.isEmpty()) {
                found.add(conversation);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(last(b).getTimestamp(), last(a).getTimestamp()));
        List<String> ids = new ArrayList<>();
        for (Conversation conversation : found) {
            ids.add(conversation.id);
        }
        return ids;
    }

    private static AVIMMessage last(Conversation conversation) {
        return conversation.messages.get(conversation.messages.size() - 1);
    }

    /**
     * A copy of the conversation's latest message, or null when it has none.
     */
    public static synchronized AVIMMessage lastMessage(String conversationId) {
        Conversation conversation = conversation(conversationId);
        return conversation == null || conversation.messages.isEmpty() ? null : last(conversation).copy();
    }

    /**
     * Server time for a new message: now, but always after the previous message's time, so the
     * history keeps its order.
     */
    static synchronized long nextTimestamp() {
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        return lastTimestamp;
    }

    static String newMessageId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Open clients among these ids, leaving out one id (the acting client).
     */
    private static List<AVIMClient> openClients(Collection<String> ids, String except) {
        List<AVIMClient> open = new ArrayList<>();
        for (String id : ids) {
            if (!id.equals(except)) {
                AVIMClient client = AVIMClient.existing(id);
                if (client != null && client.isOpen()) {
                    open.add(client);
                }
            }
        }
        return open;
    }

    /**
     * Whether ChatKit's screens show this client's events.
     */
    private static boolean shownBy(AVIMClient client) {
        String current = LCChatKit.getInstance().getCurrentUserId();
        return current == null || current.equals(client.getClientId());
    }

    /**
     * Stores a copy of the sent message and hands each other open member its own copy. Returns
     * the number of open members reached.
     */
    static int deliver(Conversation conversation, AVIMMessage message, String senderId) {
        List<AVIMClient> receivers;
        synchronized (InMemoryIMServer.class) {
            conversation.messages.add(message.copy());
            receivers = openClients(conversation.members, senderId);
        }
        for (AVIMClient receiver : receivers) {
            if (shownBy(receiver) && message instanceof AVIMTypedMessage) {
                LCIMIMTypeMessageEvent event = new LCIMIMTypeMessageEvent();
                event.message = (AVIMTypedMessage) message.copy();
                event.conversation = receiver.getConversation(conversation.id);
                post(() -> EventBus.getDefault().post(event));
            }
        }
        return receivers.size();
    }

    static void recalled(Conversation conversation, AVIMRecalledMessage recalled, String recallerId) {
        List<AVIMClient> receivers;
        synchronized (InMemoryIMServer.class) {
            receivers = openClients(conversation.members, recallerId);
        }
        for (AVIMClient receiver : receivers) {
            if (shownBy(receiver)) {
                YZIMMessageRecallEvent event = new YZIMMessageRecallEvent(
                        receiver.getConversation(conversation.id), ((AVIMMessage) recalled).copy());
                post(() -> EventBus.getDefault().post(event));
            }
        }
    }

    static void read(Conversation conversation, String readerId) {
        List<AVIMClient> others;
        synchronized (InMemoryIMServer.class) {
            others = openClients(conversation.members, readerId);
        }
        for (AVIMClient other : others) {
            if (shownBy(other)) {
                LCIMConversationReadStatusEvent event = new LCIMConversationReadStatusEvent();
                event.conversationId = conversation.id;
                post(() -> EventBus.getDefault().post(event));
            }
        }
    }

    static void kicked(Conversation conversation, List<String> kickedIds) {
        List<AVIMClient> kicked;
        synchronized (InMemoryIMServer.class) {
            kicked = openClients(kickedIds, null);
        }
        for (AVIMClient client : kicked) {
            if (shownBy(client)) {
                YZIMConversationKickMemberEvent event = new YZIMConversationKickMemberEvent();
                event.conversationId = conversation.id;
                post(() -> EventBus.getDefault().post(event));
            }
        }
    }
}
