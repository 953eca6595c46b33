/*
 * Shows a paged list of DataListBean rows under a clickable image banner, with buttons that open
 * other screens and a sign-up action on each row that depends on AppConsts.vip. initView wires the
 * adapter, the refresh listener and the banner, then calls autoRefresh. That triggers onRefresh,
 * which resets page to 1 and fetches both the list and the banner; each load-more raises page
 * until it reaches totalPage. listBeans is shared with HomeYhAdapter, so row positions from the
 * adapter index straight into it, and every change to it is followed by notifyDataSetChanged.
 * onResume keeps tvVipHint in step with AppConsts.vip, and onClick reads that visibility as its
 * membership check.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.main.adapter.HomeYhAdapter;
import com.dorrivik.nnxy.ui.fragment.user.UserYhFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.ui.fragment.yh.PushYhFra;
import com.dorrivik.nnxy.ui.fragment.yh.YhDetailFra;
import com.dorrivik.nnxy.utils.ListUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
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

/**
 * 首页约会列表
 */
public class HomeYhFra extends CachableFrg implements View.OnClickListener {


    @BindView(R.id.banner)
    BGABanner banner;

    /**
     * Built in initView over listBeans, so the adapter sees every clear, append and remove made to
     * that same list.
     */
    HomeYhAdapter adapter;

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page requested, starting at 1. It is raised before a load-more request, lowered again
     * if that request fails, and reset to 1 on refresh.
     */
    private int page = 1;

    /**
     * Page count from the last response that carried one; it keeps its previous value (1 at first)
     * when a response has none.
     */
    private int totalPage = 1;
    /**
     * Rows the adapter shows, in server order. A page-1 result replaces them and later pages
     * append to them.
     */
    private List<DataListBean> listBeans;



    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    Context mContext;
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    @BindView(R.id.tvVipHint)
    TextView tvVipHint;
    @BindView(R.id.tvFbyh)
    TextView tvFbyh;
    @BindView(R.id.tvWdyh)
    TextView tvWdyh;
    /**
     * Items behind the banner. It is replaced only together with banner.setData, so a click
     * position indexes the same items the banner was given; it stays empty until a non-empty
     * banner response arrives.
     */
    List<DataListBean> bannerList =new ArrayList<>();


    @Override
    protected void initView() {
        mContext = getContext();

        tvFbyh.setOnClickListener(this::onClick);
        tvVipHint.setOnClickListener(this::onClick);
        tvWdyh.setOnClickListener(this::onClick);
        listBeans =new ArrayList<>();
        adapter = new HomeYhAdapter(mContext, listBeans);
        // Positions passed to these callbacks index listBeans directly.
        adapter.setOnItemClickListener(new HomeYhAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the row's trystId under the key "trystId".
                bundle.putString("trystId",listBeans.get(position).trystId);
                ActivitySwitcher.startFragment(getActivity(), YhDetailFra.class,bundle);//跳转到详情

            }

            @Override
            public void OnYyClick(int position) {
                // When vip is "0", the membership prompt is shown instead and the method returns
                // before the sign-up confirmation; its right button opens VipCenterFra.
                if (AppConsts.vip.equals("0")) {
                    new NormalHintDialog(mContext, "温馨提示", "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                            "取消", "开通会员").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(mContext, VipCenterFra.class,new Bundle());
                        }
                    }).show();
                    return;
                }

                // Confirming calls addTrystOrder with the same position; cancelling does nothing.
                new NormalHintDialog(mContext, "温馨提示", "您确定要报名应约此约会吗？",
                        "取消", "确定").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        addTrystOrder(position);
                    }
                }).show();
            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops at the last known page, e.g. with page 3 and totalPage 3 it marks no more
                // data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page must be reset before getList runs, because getList puts page into the
                // request and onSuccess checks page == 1 to decide whether to clear the list.
                page = 1;
                getList();
                bannerList();

                // Clears any earlier no-more-data state so load-more works again after the reload.
                refreshLayout.setNoMoreData(false);
            }
        });
        xRecyclerView.setAdapter(adapter);
        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, @Nullable Object model, int position) {
                Bundle bundle =new Bundle();
                // Opens the clicked banner item's url in WebFra with a blank title.
                bundle.putString("url",bannerList.get(position).url);
                bundle.putString("title","");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class,bundle);
            }
        });
        // Runs after the listener is set so that onRefresh handles it, loading page 1 and the
        // banner.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume so the hint follows AppConsts.vip after returning from another
        // screen, such as VipCenterFra.
        if(AppConsts.vip.equals("0")){
            tvVipHint.setVisibility(View.VISIBLE);
        }else {
            tvVipHint.setVisibility(View.GONE);
        }
    }

    /**
     * 获取列表
     */
    private void getList() {
        // Sends uid and pageNo, with the page as text, e.g. "2" for the second page.
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.trystList, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean bean) {
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    // totalPage must be a decimal number string; Integer.parseInt rejects anything
                    // else with a NumberFormatException.
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces the list, so a refresh drops rows loaded from earlier
                // pages.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing but still updates the empty view below.
                if (bean.dataList != null) {
                    listBeans.addAll(bean.getDataList());
                }
                // The empty view depends on the merged list, not on this page alone. The
                // RecyclerView itself stays visible.
                if(listBeans.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                }else llNoData.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback and finish as onFailure, for a response that came back as an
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
     * Signs the current user up for the row at position by sending uid and that row's trystId.
     */
    private void addTrystOrder(int position){
        Map<String,Object> map =new HashMap<>();
        // The row is read before the request, so the trystId sent belongs to the row that was on
        // screen when the user confirmed.
        DataListBean item = listBeans.get(position);
        map.put("uid",userId);
        map.put("trystId",item.trystId);
        mOkHttpHelper.post_json(getContext(), Url.addTrystOrder, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // Removes the row captured when the dialog opened, wherever a reload has moved it.
                listBeans.remove(item);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Set by a field initializer, so it already exists when initView passes it to the banner. Each
     * model is a DataListBean from the list given to banner.setData, and each item view is cast to
     * ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((DataListBean) model).image, (ImageView) view);
        }
    };

    /**
     * Posts an empty map. A non-empty result replaces the banner data and bannerList together and
     * shows the banner, while an empty or null result hides it. Failures and errors leave the
     * banner as it was.
     */
    private void bannerList(){
        HashMap<String,Object> map =new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.bannerList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                if(!ListUtil.isEmpty(data.dataList)){
                    banner.setData(data.dataList,null);
                    bannerList =data.dataList;
                    banner.setVisibility(View.VISIBLE);
                }else banner.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvFbyh:
                // Membership is judged here by tvVipHint, whose visibility onResume sets from
                // AppConsts.vip. isShown is also false if the hint or any ancestor is not visible.
                if (tvVipHint.isShown()) {
                    new NormalHintDialog(mContext, "温馨提示", "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                            "取消", "开通会员").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(mContext, VipCenterFra.class,new Bundle());
                        }
                    }).show();
                    return;
                }
               ActivitySwitcher.startFragment(getActivity(), PushYhFra.class);
                break;
            case R.id.tvWdyh:
                ActivitySwitcher.startFragment(getActivity(), UserYhFra.class);
                break;
            case R.id.tvVipHint:
                ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                break;
        }
    }

    /**
     * Layout resource this fragment supplies to its base class.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_home_hy;
    }
}
