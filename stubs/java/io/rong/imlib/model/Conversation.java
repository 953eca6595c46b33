// Stand-in for the RongCloud IM SDK (not served by the registry): a conversation kept on this device.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only four types here; the SDK's enum has more, such as chat room and customer service.
         */
        PRIVATE, DISCUSSION, GROUP, SYSTEM
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    String latestText = "";
    long sentTime;
    int unreadMessageCount;
    boolean top;
    ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getLatestText() {
        return latestText;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
