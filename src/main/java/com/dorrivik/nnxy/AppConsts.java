/*
 * Holds the signed-in user's profile as mutable static strings shared by the whole process;
 * readers see whatever value was written last.
 */
package com.dorrivik.nnxy;

/**
 * 全局用户信息（登录和首页刷新时写入）
 */
public class AppConsts {
    /**
     * Empty until MainActivity copies the stored uid into it.
     */
    public static String userId = "";
    /** 0 非会员 1 年费 2 永久 3 临时 */
    public static String vip = "0";
    /** "" 未认证 0 认证中 1 已认证 2 认证失败 */
    public static String auth = "";
    public static String userHead = "";
    public static String userName = "";
    public static String sex = "";
    public static String phone = "";
    public static String point = "0";
    /**
     * Filled by RongUtil.startConversation from the other user's profile just before a private
     * chat opens.
     */
    public static String otherVoiceState = "";
    public static String otherVideoState = "";
    public static String MSGSIGN = "nnxy_sms";
    public static String EWM = "lxkjNanNvXiangYue&";
}
