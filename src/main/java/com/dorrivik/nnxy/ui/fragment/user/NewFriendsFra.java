/*
 * Shows the current user's friend-request log as a paged list from Url.friendsLogList. From each
 * row the user can open the requester's home page, accept or reject the request, or delete that
 * entry, and the title bar's right button clears the whole log. initView wires the
 * refresh/load-more listener and the adapter callbacks, then calls autoRefresh, whose onRefresh
 * resets page to 1 and calls getList. The page and totalPage fields are shared by the listener and
 * getList's callbacks: a first page replaces the list, later pages append, and a failure rolls
 * page back. auditFriend and deleteFriendLog change listBeans only after the server reports
 * success, then redraw through the adapter.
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
import com.dorrivik.nnxy.ui.fragment.user.adapter.NewFriendAdapter;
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

public class NewFriendsFra extends TitleFragment implements NaviRightListener {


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

    /**
     * Backing list handed to the adapter by reference; it is only changed in place (clear, addAll,
     * remove) and never reassigned after initView, so the adapter always reads the current rows.
     */
    private List<DataListBean> listBeans;
    NewFriendAdapter adapter;

    /**
     * The 1-based page most recently requested; it moves forward in onLoadMore and back on a
     * failed load-more.
     */
    private int page = 1;
    /**
     * Last page count the server reported; starting at 1 means a load-more before any successful
     * reply just marks no more data.
     */
    private int totalPage = 1;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding has to come before initView, which reads the bound views at once; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        tvNoData.setText("暂时没有新朋友请求");
        listBeans = new ArrayList<>();
        adapter = new NewFriendAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Load-more asks only while pages remain: at page 3 of totalPage 3 it marks no more data
        // without a request, while at page 2 of 3 it moves to page 3 and fetches.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }


            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts again at page 1, and re-enabling load-more lets a list
                // that had reached its end page again; getList is asynchronous, so this flag is
                // reset before the reply arrives.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // A row click opens UserHomeAct with the row's userId under the "userId" key; OnJjClick
        // sends state "2" and OnTyClick sends state "1" to auditFriend, and OnDeleteClick removes
        // just that one log entry.
        adapter.setOnItemClickListener(new NewFriendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(mContext, UserHomeAct.class, bundle);
            }

            @Override
            public void OnJjClick(int position) {
                auditFriend(position, "2");
            }

            @Override
            public void OnTyClick(int position) {
                auditFriend(position, "1");
            }

            @Override
            public void OnDeleteClick(int position) {
                deleteFriendLog(position);
            }
        });

        recyclerView.setAdapter(adapter);

        // Starts a refresh as soon as the view is built, so the first page loads without the user
        // pulling.
        refreshLayout.autoRefresh();
    }


    private void getList() {


        Map<String, Object> params = new HashMap<>();
        // The server reads the page number as a string, e.g. "1" for the first page.
        params.put("uid", userId);
        params.put("pageNo", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.friendsLogList, params, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean bean) {
                if (getView() == null) return;
                // totalPage changes only when the reply carries a value; a non-numeric value makes
                // parseInt throw.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }

                // One callback serves both gestures, so both indicators are stopped whichever one
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append: a refresh over 10 old rows
                // clears them to 0 before adding the new first page.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (bean.dataList != null) {
                    listBeans.addAll(bean.getDataList());
                }


                // The placeholder shows only when no rows remain after the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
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

    /**
     * 1接受 2拒绝
     */
    private void auditFriend(int position, String state) {
        Map<String, Object> params = new HashMap<>();
        // The row object is captured now, so the success callback updates this object rather than
        // whatever later sits at the same position.
        DataListBean item = listBeans.get(position);
        params.put("uid", userId);
        params.put("logId", item.logId);
        params.put("state", state);

        mOkHttpHelper.post_json(getContext(), Url.auditFriend, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The local row is updated only after the server confirms, so the list is not
                // re-fetched; it is the row captured at the tap, wherever a reload has moved it.
                switch (state) {
                    case "1":

                        item.state = "1";
                        break;
                    case "2":
                        item.state = "2";
                        break;
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }


    private void deleteFriendLog(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // A negative position means clear everything; then no logId is sent, only uid.
        DataListBean item = position >= 0 ? listBeans.get(position) : null;
        if (position >= 0) {
            params.put("logId", listBeans.get(position).logId);
        }


        mOkHttpHelper.post_json(getContext(), Url.deleteFriendLog, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (position < 0) {
                    listBeans.clear();
                } else {
                    // The row captured when the item was clicked is removed, wherever a reload
                    // has moved it.
                    listBeans.remove(item);
                }

                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why getList's callbacks check getView() before
        // touching them.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "新朋友";
    }

    @Override
    public int rightText() {
        // Label resource for the title bar's right button, whose click arrives in onRightClicked.
        return R.string.clear;
    }

    @Override
    public void onRightClicked(View v) {
        // -1 tells deleteFriendLog to clear the whole log instead of one entry.
        deleteFriendLog(-1);

    }
}
