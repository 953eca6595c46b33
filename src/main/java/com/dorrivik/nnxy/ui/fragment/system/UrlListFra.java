/*
 * Loads a list of entries from the server into a RecyclerView; tapping an entry opens WebFra at
 * that entry's url. initView builds the adapter over listBeans, which the fragment then changes in
 * place, so the adapter shows updates after notifyDataSetChanged. Pull-to-refresh calls getList,
 * and autoRefresh triggers the first load; load-more is disabled. getList replaces the list
 * contents with the reply's dataList and switches between the list and the empty-state panel.
 */
package com.dorrivik.nnxy.ui.fragment.system;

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
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.system.adapter.UrlListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 新手指南
 */
public class UrlListFra extends TitleFragment{

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter. It is assigned once in initView and afterwards only
     * cleared and refilled, so the adapter's reference stays valid.
     */
    List<DataListBean> listBeans ;
    UrlListAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new UrlListAdapter(getContext() , listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Only refresh loads data; onLoadMore does nothing, and load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        recyclerView.setAdapter(adapter);
        // autoRefresh starts the refresh animation and fires onRefresh, which performs the first
        // getList.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);

        adapter.setOnItemClickListener(new UrlListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the item's url is passed, with no title key, unlike the web links on the
                // settings screen.
                bundle.putString("url" , listBeans.get(position).url);
                ActivitySwitcher.startFragment(getActivity() ,  WebFra.class , bundle);
            }
        });
    }

    private void getList() {

        HashMap<String, Object> params = new HashMap<>();

        // Requests Url.faq with an empty JSON body.
        mOkHttpHelper.post_json(getContext(), Url.faq, params, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Every outcome stops both the refresh and the load-more indicators, so the
                // spinner ends even when the request fails.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Old items are removed before new ones are added. A null dataList therefore
                // leaves the list empty, which shows the empty panel below.
                listBeans.clear();
                adapter.notifyDataSetChanged();

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                adapter.notifyDataSetChanged();

                // For example, a null dataList or zero items shows llNoData and hides the list;
                // one or more items do the reverse.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            // These callbacks are required by BaseCallback but need no work here.
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "新手指南";
    }
}
