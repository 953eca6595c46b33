/*
 * Lists the users who like the current user, with pull-to-refresh and paging. A heart tap likes a
 * user back or withdraws that like. After autoRefresh, onRefresh resets page to 1 and calls
 * getList, and each load-more raises page until it reaches the totalPage from the last reply.
 * getList replaces the list for page 1 and appends for later pages. collectUser flips a row's
 * category locally on success, so the heart updates without reloading the list.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.user.adapter.UserXhwdAdapter;
import com.dorrivik.nnxy.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 喜欢我的：点心形喜欢回去或取消
 */
public class XhwdFra extends TitleFragment {
    RecyclerView recyclerView;
    View llNoData;
    SmartRefreshLayout refreshLayout;
    UserXhwdAdapter adapter;
    /**
     * The adapter holds this same list object, so every change to it has to be followed by a
     * notify call.
     */
    List<DataListBean> listBeans = new ArrayList<>();
    /**
     * page is the page last requested. totalPage stays 1 until a reply sets it, so an early
     * load-more stops immediately.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.xRecyclerView);
        llNoData = rootView.findViewById(R.id.llNoData);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        adapter = new UserXhwdAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new UserXhwdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void OnXhClick(int position) {
                collectUser(position);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 2, load-more requests page 2 once. The next load-more
                // only sets the no-more-data flag.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clearing the flag re-enables load-more after the last page was reached.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
        return rootView;
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Same endpoint as WxhdFra, but with type "1" instead of "3".
        map.put("type", "1");
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.userList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count, and a non-numeric one makes
                // parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // For page 1 the old rows are cleared, so a refresh replaces the list instead of
                // adding to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // The empty-state view and the list are toggled as a pair from the merged size.
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listBeans.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the indicators stop and the list is left as it was.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /** 喜欢或取消喜欢对方（category "1" 为已互相喜欢） */
    private void collectUser(int position) {
        // The bean is captured now, so the callback updates this same record even if rows shift
        // before the reply arrives.
        DataListBean bean = listBeans.get(position);
        // Example: category "1" sends "2". Any other value, including null, sends "1", because
        // "1".equals handles null.
        String type = "1".equals(bean.category) ? "2" : "1";
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", bean.userId);
        map.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.collectUser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Example: sending "1" sets category to "1", and sending "2" sets it to "0". The
                // row is then redrawn from the changed bean.
                bean.category = type.equals("1") ? "1" : "0";
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    @Override
    public String getTitleName() {
        return "喜欢我的";
    }
}
