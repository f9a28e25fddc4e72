// Stands in for LeanCloud's AVIMClient (realtime IM, not served): one client per id for the whole
// process, opened and closed in memory (InMemoryIMServer). Its conversations act only while it is
// open.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashMap;
import java.util.Map;

public class AVIMClient {

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();

    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();
    private volatile boolean open;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    static synchronized AVIMClient existing(String clientId) {
        return CLIENTS.get(clientId);
    }

    public String getClientId() {
        return clientId;
    }

    boolean isOpen() {
        return open;
    }

    public void open(final AVIMClientCallback callback) {
        // Opening always succeeds here: the callback gets a null error, whereas LeanCloud's client
        // reports connection or login failures through this callback.
        open = true;
        if (callback != null) {
            InMemoryIMServer.post(() -> callback.done(this, null));
        }
    }

    public void close(final AVIMClientCallback callback) {
        open = false;
        if (callback != null) {
            InMemoryIMServer.post(() -> callback.done(this, null));
        }
    }

    /**
     * This client's view of the conversation with this id; the conversation is stored on first
     * use. An empty id gives a conversation whose operations fail as unknown.
     */
    public synchronized AVIMConversation getConversation(String conversationId) {
        String key = conversationId == null ? "" : conversationId;
        AVIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId,
                    InMemoryIMServer.conversation(conversationId));
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
