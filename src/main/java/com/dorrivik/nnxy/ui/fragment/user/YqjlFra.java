/*
 * Shows the user's invite records and their own inviter, and lets them bind an inviter by ID.
 * onCreateView inflates the layout, binds the views and calls initView, which wires the listeners,
 * starts the first list load through autoRefresh and requests the inviter panel. The list is
 * paged: page and totalPage are shared between the refresh/load-more listener, which picks the
 * page, and getList's callbacks, which either replace or append rows and roll page back on error.
 * The inviter panel is filled by userInviter, which bindInviter calls again after a successful
 * bind so the panel shows the new state.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dorrivik.nnxy.ui.fragment.user.adapter.UserInviteAdapter;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class YqjlFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.etinviterId)
    EditText etinviterId;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llAddInviter)
    LinearLayout llAddInviter;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.ivvip)
    ImageView ivvip;
    @BindView(R.id.tvinviterId)
    TextView tvinviterId;
    @BindView(R.id.tvcreateDate)
    TextView tvcreateDate;
    @BindView(R.id.llInviter)
    LinearLayout llInviter;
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
    @BindView(R.id.flWyqd)
    FrameLayout flWyqd;
    @BindView(R.id.rbYqwd)
    RadioButton rbYqwd;
    @BindView(R.id.rbWyqd)
    RadioButton rbWyqd;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.flYqwd)
    FrameLayout flYqwd;
    Unbinder unbinder;

    UserInviteAdapter adapter;
    /**
     * One-based page last requested; getList's callbacks read it to decide between replacing and
     * appending rows.
     */
    private int page = 1;
    /**
     * Starts at 1 so a load-more before any response stops at once; only a non-empty totalPage in
     * a successful response changes it.
     */
    private int totalPage = 1;
    /**
     * The same list instance is handed to the adapter, so rows change by mutating it and calling
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    List<DataListBean> listBeans;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yqjl, container, false);
        // Binding must come before initView, because initView dereferences the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Each radio button shows its own frame and hides the other; any other checked id changes
        // nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbYqwd:
                        flYqwd.setVisibility(View.VISIBLE);
                        flWyqd.setVisibility(View.GONE);
                        break;
                    case R.id.rbWyqd:
                        flYqwd.setVisibility(View.GONE);
                        flWyqd.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        listBeans = new ArrayList<>();
        adapter = new UserInviteAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and page 3 no request is sent and the footer is
                // switched to its no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request, so onSuccess sees page above 1 and
                // appends rather than replaces.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before adding the fresh first
                // page.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);  //当刷新状态把状态改回来
            }
        });
        recyclerView.setAdapter(adapter);
        // Triggers onRefresh, which performs the initial page-1 load.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new UserInviteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans directly, so it relies on the adapter drawing
                // rows in list order; that row's inviterId is passed on under the key "userId".
                bundle.putString("userId", listBeans.get(position).inviterId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }
        });

        // Runs independently of the list request, so the inviter panel and the list can arrive in
        // either order.
        userInviter();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // userId and mOkHttpHelper come from the parent fragment; the page number is sent as a
        // string.
        map.put("uid", userId);
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.inviteList, map, new BaseCallback<ResultBean>() {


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
                // A missing or empty totalPage keeps the previous value, so paging limits from an
                // earlier response stay in force.
                if(!StringUtil.isEmpty(resultBean.totalPage)){
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are finished whichever gesture started the request, since the
                // callback does not know which one did.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows; for example, loading page 2 with 10 new rows onto 10
                // existing ones leaves 20.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing but still goes through the empty-state check below.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                adapter.notifyDataSetChanged();
                // The empty view depends on the total accumulated rows, not on this page alone.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure: a failed page 3 sets page to 2, so the next
                // load-more asks for page 3 again.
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
     * A non-empty inviterId in the response means an inviter is bound and shows its details;
     * otherwise the add-inviter form is shown.
     */
    private void userInviter() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.userInviter, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.inviterId)) {
                    llAddInviter.setVisibility(View.GONE);
                    llInviter.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(mContext, resultBean.icon, ivIcon);
                    tvnickname.setText(resultBean.nickname);
                    tvinviterId.setText("ID："+resultBean.inviterId);
                    tvcreateDate.setText("邀请时间："+resultBean.createDate);


                    // Only the four listed codes set an image; any other value leaves the previous
                    // image in place.
                    switch (resultBean.vip) {
                        case "0":
                            ivvip.setImageResource(R.drawable.ic_hy_pt);
                            break;
                        case "1":
                            ivvip.setImageResource(R.drawable.ic_hy_nian);
                            break;
                        case "2":
                            ivvip.setImageResource(R.drawable.ic_hy_yj);
                            break;
                        case "3":
                            ivvip.setImageResource(R.drawable.ic_hy_linshi);
                            break;
                    }
                } else {
                    llAddInviter.setVisibility(View.VISIBLE);
                    llInviter.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void bindInviter() {
        // Only an empty field is rejected; whitespace-only input is still sent.
        if (TextUtils.isEmpty(etinviterId.getText())) {
            ToastUtil.show("请输入好友ID");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("inviterId", etinviterId.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.bindInviter, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rather than reading the bind response, the inviter is fetched again so the panel
                // switches through the same path as on first load.
                userInviter();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Cancel only clears the input; no request is made.
                etinviterId.setText("");
                break;
            case R.id.tvConfirm:
                bindInviter();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "邀请奖励";
    }
}
