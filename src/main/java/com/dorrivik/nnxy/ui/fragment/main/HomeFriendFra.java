/*
 * Shows the signed-in user's friends in a RecyclerView with a header wrapper, floating group
 * titles, dividers and a side IndexBar, and reloads them on pull-down and on every resume.
 * onResume sends two posts: one fills the unread badge and one fetches the friend list. initDatas
 * turns a successful list response into FriendsBean items and hands the same new list to the index
 * bar, the inner adapter and the decoration. Row callbacks from UserFriendsAdapter open a profile,
 * start a chat only when both sides are members, or open dialogs whose confirmation posts a remark
 * edit or a delete. After such a post succeeds, mDatas is changed in place and the wrapper adapter
 * is redrawn.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.DataObjectBean;
import com.dorrivik.nnxy.bean.FriendsBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;
import com.dorrivik.nnxy.ui.fragment.main.adapter.UserFriendsAdapter;
import com.dorrivik.nnxy.ui.fragment.user.AddFriendFra;
import com.dorrivik.nnxy.ui.fragment.user.NewFriendsFra;
import com.dorrivik.nnxy.ui.fragment.user.SearchFriendFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.utils.ViewHolder;
import com.dorrivik.nnxy.view.CustomHintDialog;
import com.dorrivik.nnxy.view.InputDialog;
import com.dorrivik.nnxy.view.NormalDialog;
import com.dorrivik.nnxy.view.NormalHintDialog;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 好友
 */
public class HomeFriendFra extends CachableFrg implements View.OnClickListener {

    DataObjectBean dataObjectBean;

    @BindView(R.id.tUnReadNum)
    TextView tUnReadNum;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llSystem)
    LinearLayout llSystem;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    @BindView(R.id.tvAddFriend)
    TextView tvAddFriend;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<DataListBean> dataListBeans;

    private LinearLayoutManager mManager;
    /**
     * Wraps mAdapter and is the adapter set on the RecyclerView, so each data change is announced
     * through this wrapper rather than through mAdapter.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Keeps its own reference to the data list, so initDatas must hand it each new list through
     * setmDatas or the floating titles would read the old one.
     */
    private SuspensionDecoration mDecoration;

    /**
     * Assigned only in initDatas, which replaces it with a new list each time; click positions,
     * edits and deletes all index into whichever list the last successful load produced.
     */
    private List<FriendsBean> mDatas;
    private Context mContext;

    UserFriendsAdapter mAdapter;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_friend;
    }


    @Override
    protected void initView() {
        mContext = getContext();
        // The manager is kept in mManager because the IndexBar needs it below to scroll the list
        // when a letter is pressed.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(mContext));
        // mDatas is null here unless initDatas has already run; the real list reaches the adapter
        // later through setDatas.
        mAdapter = new UserFriendsAdapter(mContext, mDatas);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Header rows carry a String payload, which is written into the tvnickname view of
                // the header layout.
                holder.setText(R.id.tvnickname, (String) o);

            }
        };
        mRv.setAdapter(mHeaderAdapter);
        // The header count is passed so the floating title decoration can offset adapter positions
        // past the header rows before looking items up in mDatas.
        mRv.addItemDecoration(mDecoration =
                new SuspensionDecoration(mContext, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        mRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        //使用indexBar
        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        //点击事件
        mAdapter.setOnItemClickListener(new UserFriendsAdapter.OnItemClickListener() {
            @Override
            public void OnHeadClick(int position) {
                Bundle bundle = new Bundle();
                // The friend's id travels to UserHomeAct under the key "userId".
                bundle.putString("userId", mDatas.get(position).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void OnItemClick(int position) {
                // A value of "0" in AppConsts.vip blocks the chat for the current user: the
                // dialog's right button opens VipCenterFra, the left one does nothing, and the
                // method returns before any conversation starts.
                if (AppConsts.vip.equals("0")) {
                    NormalHintDialog normalHintDialog = new NormalHintDialog(mContext, "温馨提示", "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！", "取消", "开通会员");
                    normalHintDialog.setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                        }
                    });
                    normalHintDialog.show();
                    return;
                }
                // Even a member cannot chat with a friend whose vip is "0"; only an information
                // dialog is shown.
                if (mDatas.get(position).vip.equals("0")) {
                    CustomHintDialog customHintDialog = new CustomHintDialog(mContext, "温馨提示", "对方不是会员，所有人无法与他联系！", "我知道了");
                    customHintDialog.show();
                    return;
                }
                // Reached only when both membership checks pass; the conversation is opened with
                // the friend's userId and current nickname.
                RongUtil.startConversation(getContext(), mDatas.get(position).userId, mDatas.get(position).getnickname());
            }

            @Override
            public void OnEditFriendNickname(int postion) {
                new InputDialog(mContext, "修改备注", "请输入备注名称", new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // The typed text is sent unchanged, together with the position captured
                        // when the row was clicked.
                        editFriendNickname(text, postion);
                    }
                }).show();
            }

            @Override
            public void OnDelete(int postion) {
                NormalDialog normalDialog = new NormalDialog(mContext, "确定删除该好友吗？", "取消", "确定", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Nothing is removed until the user confirms; deleteFriend then removes
                        // the row only after the server succeeds.
                        deleteFriend(postion);
                    }
                });
                normalDialog.show();
            }
        });

        //添加好友
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), AddFriendFra.class);
            }
        });

        //新的好友
        llSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), NewFriendsFra.class);
            }
        });

        //搜索
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), SearchFriendFra.class);
            }
        });

        //刷新
        refreshLayout.setEnableLoadMore(false);//是否开启上拉加载
        // Load-more is switched off above, so onRefresh is the only callback that acts; a
        // pull-down reloads the whole list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getFriendList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * 好友列表
     */
    private void getFriendList() {
        // Each failure, response, success and error callback stops both the refresh and load-more
        // indicators, so a failed request still ends the pull-down animation.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.friendList, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A null dataList leaves the current list on screen, while an empty list goes
                // through initDatas and clears it.
                if (result.dataList != null) {
                    //初始化数据
                    initDatas(result.dataList);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 消息未读数
     */
    private void messagecount() {
        // Posts the uid to the user info endpoint and reads only result.friends, which is treated
        // as a count string for the badge.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        mOkHttpHelper.post_json(getActivity(), Url.userInfo, param, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean result) {
                // Any value other than "0" shows the badge with that text; for example "3" shows a
                // visible "3", while "0" hides the badge, though its text is still set.
                if (!result.friends.equals("0")) {
                    tUnReadNum.setVisibility(View.VISIBLE);
                } else {
                    tUnReadNum.setVisibility(View.GONE);
                }
                tUnReadNum.setText(result.friends);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 修改好友备注
     *
     * @param nickname 新的备注名称
     * @param position
     */
    private void editFriendNickname(String nickname, int position) {
        // The local nickname changes only after the server reports success, so an error leaves the
        // old remark on screen.
        Map<String, Object> param = new HashMap<>();
        param.put("friendId", mDatas.get(position).userId);
        param.put("uid", userId);
        param.put("nickname", nickname);
        OkHttpHelper.getInstance().post_json(getContext(), Url.editFriendNickname, param,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        mDatas.get(position).setnickname(nickname);
                        mHeaderAdapter.notifyDataSetChanged();//mHeadAdapter的notify
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 删除好友
     *
     * @param position
     */
    private void deleteFriend(int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("friendId", mDatas.get(position).userId);
        // Unlike the other requests, this one reads the uid from shared preferences under "uid",
        // defaulting to an empty string.
        param.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        OkHttpHelper.getInstance().post_json(getContext(), Url.deleteFriend, param,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        ToastUtil.show("删除成功！");
                        // The position was captured when the dialog opened; removing it shifts
                        // every later row down by one index.
                        mDatas.remove(position);
                        mHeaderAdapter.notifyDataSetChanged();//mHeadAdapter的notify
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Builds a new list rather than clearing the old one, copying nickname, icon, userId, vip, sex
     * and state from each server item. Because the reference changes, the index bar, inner adapter
     * and decoration are each given the new list below.
     */
    private void initDatas(List<DataListBean> dataListBeans) {

        mDatas = new ArrayList<>();

        for (int i = 0; i < dataListBeans.size(); i++) {
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.setnickname(dataListBeans.get(i).nickname);
            friendsBean.icon = dataListBeans.get(i).icon;
            friendsBean.userId = dataListBeans.get(i).userId;
            friendsBean.vip = dataListBeans.get(i).vip;
            friendsBean.sex = dataListBeans.get(i).sex;
            friendsBean.state = dataListBeans.get(i).state;
            mDatas.add(friendsBean);
        }

        // The header count is given to the index bar as well, so a pressed letter maps to the
        // right adapter position past the header rows.
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();

        mAdapter.setDatas(mDatas);
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mDatas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        messagecount();
        getFriendList();
    }
}
