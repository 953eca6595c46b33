/*
 * Shows a paged list of users fetched from Url.userList with pull-to-refresh and load-more, and
 * lets each row open that user's home screen or be removed through Url.saveBlacklist. The fields
 * page and totalPage are shared between the refresh listener and the getList callbacks. Refresh
 * resets page to 1, load-more increments it before fetching, and a failed or errored request rolls
 * it back. A successful load replaces the list on page 1 and appends on later pages, then switches
 * between the list and the empty-state panel. The adapter reads the same listBeans instance, so
 * the screen updates only when that list is mutated in place and notifyDataSetChanged is called.
 */
package com.dorrivik.nnxy.ui.fragment.user;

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

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.user.adapter.UserHmdAdapter;
import com.dorrivik.nnxy.utils.StringUtil;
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
 * Describe:拉黑管理
 */
public class UserLhglFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    UserHmdAdapter adapter;
    List<DataListBean> listBeans;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Pages are 1-based. Because totalPage starts at 1, a load-more before any response has set it
     * reports no more data (1 >= 1).
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Views must be bound before initView, which uses recyclerView and refreshLayout right
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new UserHmdAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, page 3 stops with no more data, while page 2 moves to
                // page 3 and fetches it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page += 1;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // This reopens load-more after an earlier last page closed it. It runs as soon as
                // the request is sent, before any response arrives.
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // autoRefresh fires onRefresh, so the first load goes through the same page-1 path as a
        // manual pull.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new UserHmdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans, the same list the adapter draws from.
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void OnRemove(int position) {
                saveBlacklist(position);
            }
        });

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // userId and mOkHttpHelper are inherited, since this class does not declare them. Type "4"
        // selects this list on the server.
        map.put("uid", userId);
        map.put("type", "4");
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.userList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more goes back to the page before, so the next one asks again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is updated only when the server sends a non-empty value; otherwise the
                // previous value is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are cleared, so a refresh replaces the list instead of
                // appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // The empty panel shows whenever the merged list is empty, for example when a
                // refresh returns a null or empty dataList.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    private void saveBlacklist(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // This call sends type "2" with the other user's id as otherId.
        map.put("type", "2");
        DataListBean item = listBeans.get(position);
        map.put("otherId", item.userId);
        mOkHttpHelper.post_json(getContext(), Url.saveBlacklist, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The row is removed locally only after the server confirms; it is the row
                // captured when the tap happened.
                listBeans.remove(item);
                adapter.notifyDataSetChanged();
            }

            // On error the row stays in the list unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "拉黑管理";
    }
}
