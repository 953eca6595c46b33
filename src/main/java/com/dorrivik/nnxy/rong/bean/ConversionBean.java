/*
 * One conversation row that merges chat state (unread count, last send time, pin flag,
 * notification status) with the other user's profile strings.
 */
package com.dorrivik.nnxy.rong.bean;

import io.rong.imlib.model.Conversation;

/**
 * 会话列表的一行：聊天记录加上对方的资料
 */
public class ConversionBean {
    public boolean isTop;
    public String userid, friends, username, usericon, content;
    public int unreadMessageCount;
    public long sentTime;
    public Conversation.ConversationNotificationStatus notificationStatus;
}
