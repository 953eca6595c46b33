/*
 * Messages tab. It lists this device's IM conversations, taken from RongIMClient, and adds each
 * peer's nickname, avatar and friend flag from the server. A header row opens the matchmaker
 * message page. The list reloads in onResume, whenever the tab becomes visible again, and after a
 * pin toggle. The adapter and getList share one list, which getList rebuilds before each notify.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.rong.adapter.ConversionListAdapter;
import com.dorrivik.nnxy.rong.bean.ConversionBean;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;
import com.dorrivik.nnxy.ui.fragment.message.HnMessageFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 消息：相约小红娘和我的会话
 */
public class HomeMessageFra extends CachableFrg {
    /**
     * Header row that opens HnMessageFra through ActivitySwitcher.
     */
    @BindView(R.id.llHnMessage)
    LinearLayout llHnMessage;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    /**
     * Shown only while the conversation list is empty.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Shared with the adapter, so it is never replaced, only cleared and refilled.
     */
    private final List<ConversionBean> list = new ArrayList<>();
    private ConversionListAdapter adapter;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_message;
    }

    @Override
    protected void initView() {
        llHnMessage.setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), HnMessageFra.class));
        adapter = new ConversionListAdapter(getContext(), list);
        adapter.setOnItemClickListener(new ConversionListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // Opens a private chat using the peer id and the display name chosen in getList.
                RongUtil.startConversation(getContext(), list.get(pos).userid, list.get(pos).username);
            }

            @Override
            public void OnHeadClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", list.get(pos).userid);
                // UserHomeAct receives the peer's id under "userId".
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void OnToTop(int pos) {
                // Flips the pinned state from the bean's value, then reloads so the order and
                // flags come from the IM client again.
                RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, list.get(pos).userid, !list.get(pos).isTop);
                getList();
            }

            @Override
            public void OnRemove() {
                // Called by the adapter after a row is removed; this only updates the empty-state
                // view from the shared list.
                llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers returning from a chat with new messages.
        getList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs switched by show and hide do not get onResume, so a tab that becomes visible again
        // reloads here.
        if (!hidden) {
            getList();
        }
    }

    /** 本机的会话，配上服务器上对方的昵称（或备注）、头像和是否好友 */
    private void getList() {
        // Conversations held locally by the IM client; the server is asked only about their peers.
        List<Conversation> conversations = RongIMClient.getInstance().getConversationList();
        StringBuilder userIds = new StringBuilder();
        for (Conversation conversation : conversations) {
            // Joins peer ids with commas: ids "12" and "34" give "12,34"; no conversations give
            // "".
            userIds.append(userIds.length() > 0 ? "," : "").append(conversation.getTargetId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("userIds", userIds.toString());
        // BaseCallback, unlike SpotsCallBack, shows no progress dialog, so background reloads do
        // not block the screen.
        mOkHttpHelper.post_json(getContext(), Url.msgUserList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rebuilt from the conversations captured when the request was sent, in the IM
                // client's order.
                list.clear();
                for (Conversation conversation : conversations) {
                    ConversionBean bean = new ConversionBean();
                    bean.userid = conversation.getTargetId();
                    // The peer id is the default name, so a peer missing from the server reply
                    // still shows.
                    bean.username = bean.userid;
                    // Scans every server entry, so if an id appears twice the last match wins.
                    for (DataListBean user : resultBean.dataList) {
                        if (user.userId.equals(bean.userid)) {
                            bean.username = user.nickname;
                            bean.usericon = user.icon;
                            bean.friends = user.friends;
                        }
                    }
                    bean.isTop = conversation.isTop();
                    bean.content = conversation.getLatestText();
                    bean.sentTime = conversation.getSentTime();
                    bean.unreadMessageCount = conversation.getUnreadMessageCount();
                    bean.notificationStatus = conversation.getNotificationStatus();
                    list.add(bean);
                }
                adapter.notifyDataSetChanged();
                // Rechecked after each reload, so the empty view follows the latest data.
                llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
