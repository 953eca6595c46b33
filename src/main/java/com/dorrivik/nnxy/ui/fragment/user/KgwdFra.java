/*
 * Shows a paged list of users fetched with type "2" and lets the member remove one entry or clear
 * them all. The refresh layout's callbacks set page and call getList. getList posts uid, type and
 * pageNo to the user list endpoint and merges the result into the list shared with the adapter. A
 * row tap opens that user's home screen. The adapter's delete action and the title bar's right
 * button both go to deleteMemberLook, the button passing -1 to clear everything.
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
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.user.adapter.UserKgwdAdapter;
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

public class KgwdFra extends TitleFragment implements NaviRightListener {

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    UserKgwdAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * The same list instance the adapter shows; edits are made in place and followed by
     * notifyDataSetChanged.
     */
    List<DataListBean> listBeans;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based last page requested, raised by onLoadMore and lowered again when that request
     * fails.
     */
    private int page = 1;
    /**
     * Starts at 1 so a load-more before the first successful response marks no more data instead
     * of asking for page 2.
     */
    private int totalPage = 1;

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
        adapter = new UserKgwdAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: totalPage 2 and page 2 shows the end footer with no request, while page
                // 1 moves to 2 and loads.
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
                // Clears an earlier end-of-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the first load when the view is built; getList has no precondition here, so the
        // request goes out at once.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new UserKgwdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void OnDelete(int position) {
                deleteMemberLook(position);
            }
        });
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("uid", userId);
        // The page number is sent as a string, built by concatenating it with an empty string.
        map.put("type", "2");
        map.put("pageNo", page + "");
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
                // The page count is kept when the field is empty; a non-numeric value would make
                // parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the rows and later pages append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // The placeholder and the list view are toggled together, so exactly one of them
                // is visible after each load.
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
                // Same rollback as onFailure, for an error response.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // A negative position clears the whole list
    private void deleteMemberLook(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Read now, while position still matches the list; the success handler uses only this
        // reference.
        DataListBean item = position >= 0 ? listBeans.get(position) : null;
        // For -1 the request carries only uid, and on success the whole local list is cleared.
        if (position >= 0) {
            map.put("otherId", listBeans.get(position).userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.deleteMemberLook, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (position < 0) {
                    listBeans.clear();
                } else {
                    // Removes the entry captured at the tap, wherever a reload has moved it.
                    listBeans.remove(item);
                }
                // Only the placeholder is toggled here, the list view's visibility is left as the
                // last load set it.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // An error only stops the refresh animations and leaves the list as it was.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        // The right button, labelled by rightText, clears the whole list by passing -1.
        deleteMemberLook(-1);
    }

    @Override
    public String getTitleName() {
        return "看过我的";
    }

    @Override
    public int rightText() {
        return R.string.clear;
    }
}
