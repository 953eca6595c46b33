/*
 * Shows pages of tryst records for the current user, filtered by the state and category in its
 * arguments, with pull to refresh and paged load more. The refresh listener and the request
 * callbacks share the list, the page counter and the adapter. A refresh sets page to 1 and its
 * response replaces the list; a load more raises page and its response is appended. A tap on a
 * bottom button opens a confirm dialog and then cancels or deletes a record. On success, each of
 * those reloads this list and sends EVT_DOYH, and every list registered for that event reloads in
 * onEvent.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;
import com.dorrivik.nnxy.ui.fragment.user.adapter.UserYhAdapter;
import com.dorrivik.nnxy.utils.StringUtil;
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

public class UserYhListFra extends CachableFrg {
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
    UserYhAdapter adapter;
    /**
     * page is the last page requested and starts at 1. totalPage is the count the server last
     * reported; it stays 1 until a response carries one.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * The adapter is handed this same list object, so changes here show after
     * notifyDataSetChanged. The field must not be replaced with a new list.
     */
    List<DataListBean> listBeans;
    private String state;
    private String category;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Registering here lets onEvent reload this page when any list changes a record.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOYH);
        listBeans = new ArrayList<>();
        // Arguments must be set with both keys before the fragment shows. category must be
        // non-null because the bottom-click handler calls equals on it.
        state = getArguments().getString("state");
        category = getArguments().getString("category");
        adapter = new UserYhAdapter(getContext(), listBeans,category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops at the last page. With totalPage 3 and page 3, the layout is marked as
                // having no more data and no request is sent. With page 2, page becomes 3 before
                // the request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page += 1;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the response clear the list before adding. The
                // no-more-data flag is reset so load more works again after a refresh.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the first load through onRefresh, so page 1 is fetched with the refresh
        // animation.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new UserYhAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // trystId is always passed; orderId is added only when the record has a non-empty
                // one.
                bundle.putString("trystId", listBeans.get(position).trystId);
                if (!StringUtil.isEmpty(listBeans.get(position).orderId)){
                    bundle.putString("orderId", listBeans.get(position).orderId);
                }
                ActivitySwitcher.startFragment(getActivity(), UserYhDetailFra.class, bundle);
            }

            @Override
            public void OnBottomClick(int position) {
                // Category "1" records are removed by orderId, and only in states "1" and "2".
                // Other categories use trystId: state "0" is cancelled, and state "1" or "2" is
                // deleted. Any other state makes the tap do nothing. A null state makes the String
                // switch throw NullPointerException.
                if (category.equals("1")) {     //我报名的
                    switch (listBeans.get(position).state) {
                        case "1":
                            new NormalHintDialog(getContext(), "提示", "确定删除该约会信息吗？", "取消", "确定")
                                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                        @Override
                                        public void OnRightClick() {
                                            // The record is looked up by position again when the
                                            // right button is pressed, so it uses whatever the
                                            // list holds at that index at that moment.
                                            deleteRegisterOrder(listBeans.get(position).orderId);
                                        }

                                        @Override
                                        public void OnLeftClick() {

                                        }
                                    }).show();
                            break;
                        case "2":
                            new NormalHintDialog(getContext(), "提示", "确定删除该约会信息吗？", "取消", "确定")
                                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                        @Override
                                        public void OnRightClick() {
                                            deleteRegisterOrder(listBeans.get(position).orderId);
                                        }

                                        @Override
                                        public void OnLeftClick() {

                                        }
                                    }).show();
                            break;
                    }
                }else{     //我发布的

                    switch (listBeans.get(position).state) {
                        case "0":
                            new NormalHintDialog(getContext(), "提示", "确定取消该约会吗？", "取消", "确定")
                                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                        @Override
                                        public void OnRightClick() {
                                            // Cancelling has its own confirm message and calls a
                                            // different endpoint from the two delete cases below.
                                            cancelTrystOrder(listBeans.get(position).trystId);
                                        }

                                        @Override
                                        public void OnLeftClick() {

                                        }
                                    }).show();

                            break;
                        case "1":
                            new NormalHintDialog(getContext(), "提示", "确定删除该约会信息吗？", "取消", "确定")
                                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                        @Override
                                        public void OnRightClick() {
                                            deleteTrystOrder(listBeans.get(position).trystId);
                                        }

                                        @Override
                                        public void OnLeftClick() {

                                        }
                                    }).show();
                            break;
                        case "2":
                            new NormalHintDialog(getContext(), "提示", "确定删除该约会信息吗？", "取消", "确定")
                                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                        @Override
                                        public void OnRightClick() {
                                            deleteTrystOrder(listBeans.get(position).trystId);
                                        }

                                        @Override
                                        public void OnLeftClick() {

                                        }
                                    }).show();
                            break;
                    }

                }


            }
        });
    }

    private void getList() {
        Map<String, Object> param = new HashMap<>();
        // pageNo is sent as text, for example "2" for the second page. uid comes from the base
        // fragment.
        param.put("uid", userId);
        param.put("category", category);
        param.put("state", state);
        param.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.userTrystList, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more goes back to the page before, so the next one asks again.
                if (page > 1) page--;
                // Both indicators are finished because refresh and load more share this callback,
                // and it cannot tell which one started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // A non-empty totalPage that is not a whole number makes parseInt throw
                    // NumberFormatException. An empty one keeps the previous total.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // that returns 10 records shows 10, and a load more that returns 10 more shows 20.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing, so on page 1 the list ends up empty and the
                // no-data view shows.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // Only one of the list and the no-data view is visible: size 0 shows llNoData, and
                // any other size shows the recycler.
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

    /**
     * Cancels the record with this trystId for the current user. On success the list reloads from
     * page 1 and EVT_DOYH goes out so other registered lists reload too; on error nothing here
     * changes.
     */
    private void cancelTrystOrder(String trystId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        param.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.cancelTrystOrder, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Follows the same flow as cancelTrystOrder, but is keyed by orderId and posts to the
     * register-order endpoint; it is used for category "1" records.
     */
    private void deleteRegisterOrder(String orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        param.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.deleteRegisterOrder, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Keyed by trystId like cancelTrystOrder; it is used for records of other categories in states
     * "1" and "2".
     */
    private void deleteTrystOrder(String trystId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        param.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.deleteTrystOrder, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_DOYH:
                refreshLayout.autoRefresh();
                break;

        }
    }
}
