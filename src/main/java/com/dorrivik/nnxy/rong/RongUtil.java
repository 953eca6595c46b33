/*
 * Helpers around the chat SDK. They connect with the stored uid, open a private chat after
 * fetching the other user's profile, and delete a conversation. startConversation writes the other
 * user's voice and video settings into AppConsts, so they are in place when the chat opens.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import okhttp3.Response;

/**
 * 融云聊天
 */
public class RongUtil {

    /** 以当前登录用户连接 */
    public static void connect(Context context) {
        // The uid comes from SharedPreferences and falls back to an empty string.
        RongIM.connect(SharePrefUtil.getString(context, "uid", ""));
    }

    /** 先取对方的语音、视频设置，再打开单聊 */
    public static void startConversation(Context context, String userId, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("userId", userId);
        // The chat opens only when this request succeeds. On an error the dialog closes and
        // nothing else happens, because onError is empty.
        OkHttpHelper.getInstance().post_json(context, Url.userIndex, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                AppConsts.otherVoiceState = resultBean.voiceState;
                AppConsts.otherVideoState = resultBean.videoState;
                // Runs after the AppConsts writes, so the chat starts with the fresh voice and
                // video states.
                RongIM.getInstance().startPrivateChat(context, userId, title);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public static boolean removeConversation(Conversation.ConversationType type, String userId) {
        return RongIMClient.getInstance().removeConversation(type, userId);
    }
}
