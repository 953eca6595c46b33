/*
 * Flat record for one list row decoded from JSON. Every field is a String, and which fields are
 * filled depends on the list.
 */
package com.dorrivik.nnxy.bean;

/**
 * 列表项
 */
public class DataListBean {
    public String userId, nickname, icon, vip, sex, state, content, distance, category, trystId, orderId, type, address, location, trystDate, createDate, url, image, bind, msgId, logId, photoId, inviterId, optionId, price, point, title, friends;
}
