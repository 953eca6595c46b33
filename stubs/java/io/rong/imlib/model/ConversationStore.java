// Stand-in for the RongCloud IM SDK (not served by the registry): the conversations of the
// connected user, in memory on this device.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything is held in memory only and is lost when the process ends; the SDK keeps conversations
 * and messages in a local database for each user.
 */
public class ConversationStore {
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<String>> messages = new LinkedHashMap<>();

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    public synchronized Conversation get(Conversation.ConversationType type, String targetId) {
        return conversations.computeIfAbsent(key(type, targetId), k -> new Conversation(type, targetId));
    }

    public synchronized void addText(Conversation.ConversationType type, String targetId, String text) {
        Conversation conversation = get(type, targetId);
        conversation.latestText = text;
        conversation.sentTime = System.currentTimeMillis();
        messages.computeIfAbsent(key(type, targetId), k -> new ArrayList<>()).add(text);
    }

    public synchronized List<String> texts(Conversation.ConversationType type, String targetId) {
        return new ArrayList<>(messages.getOrDefault(key(type, targetId), new ArrayList<>()));
    }

    /** Conversations with at least one message, pinned first, then newest first. */
    public synchronized List<Conversation> list() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (c.sentTime > 0) {
                list.add(c);
            }
        }
        list.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.sentTime, a.sentTime));
        return list;
    }

    public synchronized boolean remove(Conversation.ConversationType type, String targetId) {
        messages.remove(key(type, targetId));
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized void setTop(Conversation.ConversationType type, String targetId, boolean top) {
        get(type, targetId).top = top;
    }

    public synchronized void clear() {
        conversations.clear();
        messages.clear();
    }
}
