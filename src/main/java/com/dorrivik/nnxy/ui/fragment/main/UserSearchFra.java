/*
 * Shows the users matching a set of search filters in a paged, pull-to-refresh list. initView
 * copies the filters out of the SearchTjEvent in the fragment's arguments, wires the adapter and
 * refresh listener, then calls autoRefresh so that onRefresh loads page 1. findUserList builds one
 * request from the location, the page and whichever filters are not null. Its callback replaces or
 * extends listBeans, which HomeUserAdapter shares, and switches between the list and the empty
 * view. Tapping a row opens UserHomeAct for that row's userId.
 */
package com.dorrivik.nnxy.ui.fragment.main;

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
import com.dorrivik.nnxy.event.SearchTjEvent;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.main.adapter.HomeUserAdapter;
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
 * 搜索结果
 */

public class UserSearchFra extends TitleFragment {


    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    HomeUserAdapter userAdapter;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private int page = 1;
    private int totalPage = 1;

    List<DataListBean> listBeans;
    private String minAge;
    private String maxAge;
    private String minHeight;
    private String maxHeight;
    private String minDistance;
    private String maxDistance;
    private String blood;
    private String constellation;
    private String zodiac;
    private String vip;

    private SearchTjEvent searchTjEvent;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which uses the bound RecyclerView and refresh layout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans =new ArrayList<>();
        // Requires arguments holding a SearchTjEvent under "searchTjEvent"; without them, this
        // line or the next throws a NullPointerException.
        searchTjEvent = (SearchTjEvent) getArguments().getSerializable("searchTjEvent");
        // Filters are copied once here, so the search stays the same for this fragment's life.
        minAge = searchTjEvent.minAge;
        maxAge = searchTjEvent.maxAge;
        minHeight = searchTjEvent.minHeight;
        maxHeight = searchTjEvent.maxHeight;
        minDistance = searchTjEvent.minDistance;
        maxDistance = searchTjEvent.maxDistance;
        blood = searchTjEvent.blood;
        constellation = searchTjEvent.constellation;
        zodiac = searchTjEvent.zodiac;
        vip = searchTjEvent.vip;

        userAdapter =new HomeUserAdapter(getContext(),listBeans);
        userAdapter.setOnItemClickListener(new HomeUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Position indexes listBeans, the list the adapter was built on, and the userId is
                // passed to UserHomeAct under the key "userId".
                bundle.putString("userId",listBeans.get(position).userId);
                ActivitySwitcher.start(getActivity(),UserHomeAct.class,bundle);
            }

        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(userAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With page 2 and totalPage 2, for example, no request is sent and the layout is
                // marked as having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    findUserList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page is reset before findUserList builds its request, because both the request
                // and the page-1 clear in onSuccess read it.
                page = 1;
                findUserList();
                // Re-enables load-more after an earlier end of the list.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Called after the listener is set so that onRefresh runs and loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public String getTitleName() {
        return "搜索结果";
    }

    private void findUserList() {
        Map<String, Object> map = new HashMap<>();
        // type is always "2", and lon and lat come from the inherited lng and lat fields.
        map.put("uid", userId);
        map.put("type", "2");
        map.put("lon", lng);
        map.put("lat", lat);
        // Each filter is added only when it is non-null, so a filter left unset is never sent.
        if (minAge != null) {
            map.put("minAge", minAge);
        }
        if (vip != null) {
            map.put("vip", vip);
        }
        if (maxAge != null) {
            map.put("maxAge", maxAge);
        }
        if (minHeight != null) {
            map.put("minHeight", minHeight);
        }
        if (maxHeight != null) {
            map.put("maxHeight", maxHeight);
        }
        if (minDistance != null) {
            map.put("minDistance", minDistance);
        }
        if (maxDistance != null) {
            map.put("maxDistance", maxDistance);
        }
        if (blood != null) {
            map.put("blood", blood);
        }
        if (constellation != null) {
            map.put("constellation", constellation);
        }
        if (zodiac != null) {
            map.put("zodiac", zodiac);
        }
        // pageNo is sent as an Integer here, e.g. 2 for the second page.
        map.put("pageNo", page);

        mOkHttpHelper.post_json(getContext(), Url.findUserList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Passes a null response and code 0 so a transport failure gets the same handling
                // as an error response.
                onError(null, 0, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // totalPage must be a decimal number string; Integer.parseInt throws a
                    // NumberFormatException on anything else.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces the list, so a refresh drops rows from earlier pages.
                if (page == 1) {
                    listBeans.clear();
                    userAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Exactly one of the list and the empty view is visible, chosen by the merged list
                // rather than by this page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                userAdapter.notifyDataSetChanged();
            }

            // Errors and failures finish the refresh or load-more; a failed load-more goes back to
            // the page before, so the next one asks for the same page again.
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
}
