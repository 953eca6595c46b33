/*
 * Shows a paged list of messages fetched from Url.msgList in a RecyclerView with pull-to-refresh
 * and load-more, lets the user delete one message or clear all of them after a confirm dialog, and
 * opens a different screen per message type when a row is tapped. initView wires the refresh
 * listener and the adapter, then calls autoRefresh, which reaches onRefresh and so getList for
 * page 1. The fields page and totalPage steer paging, and listBeans is the one list shared by the
 * adapter, the load callbacks and the delete callbacks. A page-1 reply replaces the list, later
 * pages append to it, and the empty-state layout follows the list size.
 */
package com.dorrivik.nnxy.ui.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.message.adapter.HnMsgAdapter;
import com.dorrivik.nnxy.ui.fragment.user.NewFriendsFra;
import com.dorrivik.nnxy.ui.fragment.user.SmrzFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhDetailFra;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.NormalHintDialog;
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
 *
 * 相约小红娘消息列表
 *
 */

public class HnMessageFra extends TitleFragment implements NaviRightListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    HnMsgAdapter adapter;
    /**
     * The same instance is handed to the adapter, so every change goes into this list followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<DataListBean> listBeans;
    /**
     * One-based page last requested; totalPage comes from the latest reply and starts at 1, so
     * load-more reports no more data until a reply raises it.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which uses the bound views at once.
        unbinder=ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("还没有红娘消息");
        listBeans=new ArrayList<>();
        adapter=new HnMsgAdapter(getContext(),listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, page 3 stops loading here, while page 2 moves on to request
                // page 3.
                if (page>=totalPage){
                    refreshLayout.setNoMoreData(true);
                }else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply clear the list, and setNoMoreData(false)
                // lets load-more work again after an earlier end of data.
                page=1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // 适配器 监听
        adapter.setOnItemClickListener(new HnMsgAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position) {
                new NormalHintDialog(mContext, "温馨提示", "确定删除该消息？", "取消", "确定")
                        .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                clearMsg(position);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
            }

            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the listed type codes do anything; the meaning of bind depends on the type:
                // a url, a user id or the id passed as trystId.
                switch (listBeans.get(position).type) {
                    case "0": // 网页跳转
                    case "5":
                        // With an empty bind the bundle has no key and the screen opens without
                        // it.
                        if (!StringUtil.isEmpty(listBeans.get(position).bind))
                            bundle.putString("url", listBeans.get(position).bind);
                        ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                        break;
                    case "1": // 跳转用户详情
                        if (!StringUtil.isEmpty(listBeans.get(position).bind))
                            bundle.putString("userId", listBeans.get(position).bind);
                        ActivitySwitcher.start(mContext, UserHomeAct.class, bundle);
                        break;
                    case "2":// 新的好友
                        ActivitySwitcher.startFragment(act, NewFriendsFra.class);
                        break;
                    case "3": // 查看约会详情
                        if (!StringUtil.isEmpty(listBeans.get(position).bind))
                            bundle.putString("trystId", listBeans.get(position).bind);
                        ActivitySwitcher.startFragment(mContext, UserYhDetailFra.class, bundle);
                        break;
                    case "4":// 认证管理
                        // Empty and "2" open SmrzFra, "0" and "1" only show a toast, and any other
                        // value does nothing.
                        switch (AppConsts.auth) {
                            case "":
                            case "2":
                                ActivitySwitcher.startFragment(act, SmrzFra.class);
                                break;
                            case "0":
                                ToastUtil.show("认证中无法查看");
                                break;
                            case "1":
                                ToastUtil.show("已认证");
                                break;
                        }
                        break;
                }
            }
        });


        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    private void getList() {
        // 获取用户消息
        Map map = new HashMap();
        map.put("uid",userId);
        // The page number goes to the server as a string.
        map.put("pageNo",""+page);
        mOkHttpHelper.post_json(getContext(), Url.msgList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A reply that comes after the screen was left finds no views and is dropped.
                if (getView() == null) return;
                // A failed load-more goes back to the page before, so the next one asks again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage=Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing before appending makes a refresh replace the rows, while later pages
                // add to them.
                if (page==1){
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                // Checked on the whole list, so a later page that returns nothing still hides the
                // empty state if earlier rows exist.
                if (listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (getView() == null) return;
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // 删除消息，position 小于 0 时清空全部
    private void clearMsg(int position) {

        Map<String,Object> map=new HashMap<>();
        map.put("uid",userId);
        // The row is captured when the dialog is confirmed, while position only indexes the list
        // at that moment.
        DataListBean item = position >= 0 ? listBeans.get(position) : null;
        if (position>=0) {
            // Clearing all sends only uid; deleting one adds that row's msgId.
            map.put("msgId", listBeans.get(position).msgId);
        }
        mOkHttpHelper.post_json(getContext(), Url.clearMsg, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A negative position comes from onRightClicked and means every message was
                // cleared.
                if (position < 0) {
                    listBeans.clear();
                }else {
                    // The row captured when the dialog opened is removed, wherever a reload has
                    // moved it.
                    listBeans.remove(item);
                }
                if (listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed delete leaves the list as it was and only stops the refresh indicators.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null; the list callbacks check for the view first.
        unbinder.unbind();
    }

    @Override
    public void onRightClicked(View v) {
        new NormalHintDialog(mContext, "温馨提示", "确定清空消息？", "取消", "确定")
                .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Passing -1 takes the clear-all path in clearMsg.
                        clearMsg(-1);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
    }

    @Override
    public String getTitleName() {
        // Text shown as the screen title.
        return "相约小红娘";
    }

    @Override
    public int rightText() {
        // String resource used for the title bar's right-hand text.
        return R.string.clear;
    }

}
