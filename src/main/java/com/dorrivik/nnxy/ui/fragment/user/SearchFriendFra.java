/*
 * Searches the user's friends by keyword and lists the matches. Each row can open the friend's
 * home page, start a conversation through RongUtil, change the friend's remark name through an
 * InputDialog, or delete the friend after a NormalDialog confirmation. Tapping tvSearch or pulling
 * up to load more calls getList, which posts uid and the typed keywords to Url.friendList; an
 * empty field sends nothing and only stops the loading indicators. A successful reply is copied
 * into mDatas as FriendsBean objects, replacing the earlier results. Edits and deletions are sent
 * to the server, and mDatas changes only when the server reports success.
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

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.FriendsBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.main.adapter.UserFriendsAdapter;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.InputDialog;
import com.dorrivik.nnxy.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SearchFriendFra extends TitleFragment {


    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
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
    Unbinder unbinder;

    UserFriendsAdapter mAdapter;
    /**
     * Shared with mAdapter by reference and only changed in place, so notifyDataSetChanged is
     * enough to redraw.
     */
    private List<FriendsBean> mDatas;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_friend, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("未搜到相关信息");
        mDatas = new ArrayList<>();
        mAdapter = new UserFriendsAdapter(getContext(), mDatas);
        mAdapter.setOnItemClickListener(new UserFriendsAdapter.OnItemClickListener() {
            @Override
            public void OnHeadClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", mDatas.get(position).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }


            @Override
            public void OnItemClick(int position) {
                // Opens a conversation with the row's user, passing the nickname as shown in the
                // row.
                RongUtil.startConversation(getContext(), mDatas.get(position).userId, mDatas.get(position).getnickname());
            }

            @Override
            public void OnEditFriendNickname(int position) {
                // The entered text goes to editFriendNickname for the row that was tapped.
                new InputDialog(mContext, "修改备注", "请输入备注名称", new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        editFriendNickname(content, position);
                    }
                }).show();
            }

            @Override
            public void OnDelete(int position) {
                // Only the right button ("确定") deletes; the left button just closes the dialog.
                new NormalDialog(mContext, "确定删除该好友吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        deleteFriend(position);

                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both gestures rerun the same search with no page parameter, so load-more fetches the
        // same result set, and initDatas replaces the list instead of appending to it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getList();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Pull-down refresh is switched off, so only the load-more gesture and the search button
        // start a search.
        refreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(mAdapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList();
            }
        });

        // At creation the text field is empty, so any search this starts stops at getList's empty
        // check without a request.
        refreshLayout.autoRefresh();

    }


    private void getList() {

        // With nothing typed, no request is sent, but both indicators are still finished so a
        // started gesture does not spin forever.
        if (TextUtils.isEmpty(etContent.getText())) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("keywords", etContent.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.friendList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A reply without dataList leaves the earlier results on screen, while an empty
                // list clears them.
                if (bean.dataList != null) {

                    initDatas(bean.dataList);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }


        });
    }


    /**
     * Copies each server row into a FriendsBean, in order: 3 rows in give exactly 3 entries in
     * mDatas, with nickname, icon, userId, vip, sex and state taken across.
     */
    private void initDatas(List<DataListBean> datas) {
        mDatas.clear();
        for (int i = 0; i < datas.size(); i++) {
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.setnickname(datas.get(i).nickname);
            friendsBean.icon = datas.get(i).icon;
            friendsBean.userId = datas.get(i).userId;
            friendsBean.vip = datas.get(i).vip;
            friendsBean.sex = datas.get(i).sex;
            friendsBean.state = datas.get(i).state;
            mDatas.add(friendsBean);
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Sends friendId, uid and the new name; on success only the local row's nickname changes, so
     * the list shows the new name without another search.
     */
    private void editFriendNickname(String name, final int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("friendId", mDatas.get(position).userId);
        params.put("uid", userId);
        params.put("nickname", name);

        OkHttpHelper.getInstance().post_json(getContext(), Url.editFriendNickname, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {

                mDatas.get(position).setnickname(name);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });


    }

    /**
     * The uid here is read from the "uid" shared preference rather than the userId field; on
     * success a toast is shown and the row at position is removed.
     */
    private void deleteFriend(final int position) {

        Map<String, Object> params = new HashMap<>();
        params.put("friendId", mDatas.get(position).userId);
        params.put("uid", SharePrefUtil.getString(mContext, "uid", ""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.deleteFriend, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("删除成功！");

                mDatas.remove(position);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });


    }

    @Override
    public String getTitleName() {
        return "好友";
    }
}
