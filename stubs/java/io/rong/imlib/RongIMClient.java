// Stand-in for the RongCloud IM SDK (not served by the registry): the IM server can't be had, so
// connecting only records the user, and conversations live in memory on this device.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationStore;

import java.util.List;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private final ConversationStore store = new ConversationStore();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Connects as the user that the token names. */
    public void connect(String token) {
        // The token is taken as the user id; the SDK gets the id from the server.
        if (!token.equals(currentUserId)) {
            store.clear();
        }
        currentUserId = token;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        store.clear();
    }

    public void sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        store.addText(type, targetId, text);
    }

    public List<String> getTexts(Conversation.ConversationType type, String targetId) {
        return store.texts(type, targetId);
    }

    public List<Conversation> getConversationList() {
        return store.list();
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return store.remove(type, targetId);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top) {
        store.setTop(type, targetId, top);
    }
}
