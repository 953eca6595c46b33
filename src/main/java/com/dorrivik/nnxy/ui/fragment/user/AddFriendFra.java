/*
 * Searches other users by keyword and lets the member open a profile or send a friend request.
 * Tapping search triggers the refresh layout. Its refresh and load-more callbacks set page and
 * call getList, which posts uid, keywords and pageNo to the search endpoint and merges the result
 * into the list the adapter shares. Row taps come back through the adapter listener: a plain tap
 * opens the user's home screen, and the add button checks both members' vip flags before showing
 * the request dialog, whose confirm calls addFriend. The load-more check and the network callbacks
 * share page and totalPage, and the callbacks roll page back when a request fails.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.dialog.AddFriendDialog;
import com.dorrivik.nnxy.ui.fragment.user.adapter.SearchFriendAdapter;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.CustomHintDialog;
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

public class AddFriendFra extends TitleFragment {
    /**
     * Holds the handle returned by ButterKnife.bind; calling its unbind nulls the view fields
     * again.
     */
    Unbinder unbinder;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    SearchFriendAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the last page requested; onLoadMore raises it before the call and the
     * failure callbacks lower it again.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 means a load-more before any
     * result finds page >= totalPage and just marks no more data.
     */
    private int totalPage = 1;
    /**
     * The same list instance the adapter displays, so it is changed in place and followed by
     * notifyDataSetChanged, and rows are looked up in it by adapter position.
     */
    private List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_friend, container, false);
        // Binding has to happen before initView, which touches the bound views at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("未搜到相关信息");
        listBeans = new ArrayList<>();
        adapter = new SearchFriendAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, this shows the end-of-data footer and
                // sends nothing; with page 2 it becomes 3 and loads.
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
                // Resets a no-more-data state left by an earlier search so load-more works again
                // for the new keyword.
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new SearchFriendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(mContext, UserHomeAct.class, bundle);
            }

            @Override
            public void OnAddClick(int position) {
                // The current member's vip flag "0" blocks the request and offers the VIP center
                // through the right button; the left button's handler does nothing.
                if (AppConsts.vip.equals("0")) {
                    new NormalHintDialog(mContext, "温馨提示", "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！", "取消", "开通会员").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                    return;
                }
                // Next the chosen user's flag: a target whose vip is "0" gets an information
                // dialog and no request.
                if (listBeans.get(position).vip.equals("0")) {
                    new CustomHintDialog(mContext, "温馨提示", "他是非会员，所有人都不能和和他联系", "我知道了").show();
                    return;
                }
                new AddFriendDialog(mContext, listBeans.get(position).icon, listBeans.get(position).nickname,
                        listBeans.get(position).vip, listBeans.get(position).userId,
                        new AddFriendDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String reason, String content) {
                                // The dialog's reason text is passed as addFriend's nickName
                                // argument and its content as content.
                                addFriend(content, reason, listBeans.get(position).userId);
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search runs as a refresh: page 1 of the new keyword replaces the list.
                refreshLayout.autoRefresh();
            }
        });
        // Starts a first search when the view is built; with the field still empty getList returns
        // at once, so no request is made.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        // An empty keyword sends nothing but still finishes both animations so the indicator does
        // not keep spinning, and the list keeps its previous rows.
        if (TextUtils.isEmpty(etContent.getText())) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("keywords", etContent.getText().toString());
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.searchList, map, new BaseCallback<ResultBean>() {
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

                // Keeps the previous page count when the response has none; a non-numeric value
                // would make parseInt throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the rows of the previous search, while later pages append to
                // them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                // The placeholder depends on the whole list, not on this page alone, so an empty
                // later page leaves earlier rows showing.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same page rollback as onFailure, for a response the callback reports as an
                // error.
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
     * Sends a friend request for otherId; uid comes from shared preferences, falling back to an
     * empty string when unset, and success only shows a toast.
     */
    private void addFriend(String content, String nickName, String otherId) {
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", otherId);
        map.put("nickname", nickName);
        map.put("content", content);
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        OkHttpHelper.getInstance().post_json(mContext, Url.addFriend, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("邀请已发送");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "加好友";
    }
}
