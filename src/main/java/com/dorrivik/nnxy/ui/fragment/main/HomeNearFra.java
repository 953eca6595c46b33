/*
 * Shows nearby users in two switchable views: a tag cloud filled by findXqList and a paged,
 * pull-to-refresh list filled by findUserList. Both post to Url.findUserList with uid, lon and
 * lat, and differ only in the type value ("1" or "2") and in pageNo, which only the list sends.
 * Each view has its own set of filter strings, and a null filter is left out of the request. The
 * filter buttons pass the set for whichever view is visible to TjSxDialogFra. The list's page and
 * totalPage fields are shared by the refresh listener and the request callbacks, while onResume
 * copies the server profile into AppConsts and shared preferences.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allenliu.versionchecklib.AppConstant;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.adapter.CloudAdapter;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.event.SearchTjEvent;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;
import com.dorrivik.nnxy.ui.fragment.dialog.TjSxDialogFra;
import com.dorrivik.nnxy.ui.fragment.main.adapter.HomeUserAdapter;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.utils.AppUtils;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.view.VersionDialog;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页――附近用户
public class HomeNearFra extends CachableFrg implements View.OnClickListener {
    /**
     * Tag cloud of the planet view; its adapter is replaced on each findXqList response that
     * carries a non-null dataList.
     */
    @BindView(R.id.cloudView)
    TagCloudView cloudView;
    @BindView(R.id.tvCity)
    TextView tvCity;
    /**
     * Tapping this shows the list view (llList) and hides the planet view (llXq).
     */
    @BindView(R.id.tvLbzs)
    TextView tvLbzs;
    //筛选
    @BindView(R.id.tvSearch)
    ImageView tvSearch;
    //星球
    @BindView(R.id.llXq)
    LinearLayout llXq;
    /**
     * Tapping this shows the planet view and hides the list view; the two toggles only switch
     * visibility and send no request.
     */
    @BindView(R.id.tvXqxs)
    TextView tvXqxs;
    //列表
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Shown in place of xRecyclerView whenever listBeans is empty after a list response.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Pull to refresh restarts the list at page 1; load more asks for the next page until
     * totalPage is reached.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Second filter button, handled by the same branch as tvSearch.
     */
    @BindView(R.id.tvSearch1)
    ImageView tvSearch1;
    @BindView(R.id.llList)
    LinearLayout llList;
    /**
     * Visible only while the server reports vip "0"; tapping it or tvHintVip1 opens VipCenterFra.
     */
    @BindView(R.id.tvHintVip)
    TextView tvHintVip;
    @BindView(R.id.tvHintVip1)
    TextView tvHintVip1;
    /**
     * Set from city once in initView; unlike tvCity, getUserInfo never updates it.
     */
    @BindView(R.id.tvCity1)
    TextView tvCity1;
    /**
     * Reloads the tag cloud only; the list is left as it is.
     */
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;


    /**
     * One-based list page, sent as pageNo; it is raised before a load-more request and lowered
     * again in onError.
     */
    private int page = 1;

    /**
     * Given to HomeUserAdapter at construction; responses clear and append to this list and then
     * call notifyDataSetChanged, and item clicks index into it by position.
     */
    List<DataListBean> listBeans;
    HomeUserAdapter userAdapter;

    /**
     * Starts at 1, so a load-more before any response carries a page count only shows the
     * no-more-data footer.
     */
    private int totalPage = 1; //总页数


    //列表参数
    private String minAge, maxAge;
    private String minHeight, maxHeight;
    private String minDistance, maxDistance;
    private String vip;
    private String blood;
    private String constellation;
    private String zodiac;

    //星球参数
    private String minAgeXq, maxAgeXq;
    private String minHeightXq, maxHeightXq;
    private String minDistanceXq, maxDistanceXq;
    private String vipXq; //会员筛选
    private String bloodXq;
    private String constellationXq;
    private String zodiacXq;


    @Override
    protected int rootLayout() {
        return R.layout.fra_home_near;
    }

    /**
     * Sets the city labels, wires the click, item and refresh listeners, then starts the planet
     * request, the first list page and the coordinate update; these three requests do not wait on
     * each other.
     */
    @Override
    protected void initView() {
        // Registered here so that onEvent receives SearchTjEvent, until onDestroy.
        EventBus.getDefault().register(this);

        tvCity.setText(city);
        tvCity1.setText(city);

        tvLbzs.setOnClickListener(this);
        tvXqxs.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSearch1.setOnClickListener(this);

        ivRefresh.setOnClickListener(this);

        listBeans = new ArrayList<DataListBean>();
        userAdapter = new HomeUserAdapter(getContext(), listBeans);

        userAdapter.setOnItemClickListener(new HomeUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(pos).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class,bundle);
            }
        });

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(userAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pages 1 to 3 loaded, page is 3, so a further pull
                // sends no request and only marks that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//没有数据时，直接提示  没有更多数据
                } else {
                    page++;
                    findUserList();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are not cleared here but in onSuccess when page is 1, so they stay
                // visible until the reply arrives; the no-more-data flag is reset so that load
                // more works again.
                page = 1;
                findUserList();
                refreshLayout.setNoMoreData(false);
            }
        });

        tvHintVip.setOnClickListener(this);
        tvHintVip1.setOnClickListener(this);


        findXqList();
        findUserList();

        updateCoords();

    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }


    /**
     * 查询星球列表
     */
    private void findXqList() {
        // The type "1" separates this request from the list's "2" on the same endpoint, and no
        // page number is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "1");
        map.put("lon", lng);
        map.put("lat", lat);

        // Each filter is added only when set, so unset filters are left out of the request body.
        if (minAgeXq != null)
            map.put("minAge", minAgeXq);
        if (maxAgeXq != null)
            map.put("maxAge", maxAgeXq);

        if (minHeightXq != null)
            map.put("minHeight", minHeightXq);
        if (maxHeightXq != null)
            map.put("maxHeight", maxHeightXq);

        if (minDistanceXq != null)
            map.put("minDistance", minDistanceXq);
        if (maxDistanceXq != null)
            map.put("maxDistance", maxDistanceXq);


        if (bloodXq != null)
            map.put("blood", bloodXq);
        if (constellationXq != null)
            map.put("constellation", constellationXq);
        if (zodiacXq != null)
            map.put("zodiac", zodiacXq);


        // onFailure and onError do nothing, so after a failed request the cloud keeps its previous
        // adapter.
        mOkHttpHelper.post_json(getContext(), Url.findUserList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // A null dataList leaves the cloud unchanged, while a non-null one (even an empty
                // one) replaces its adapter.
                if (resultBean.dataList != null) {
                    cloudView.setAdapter(new CloudAdapter(resultBean.dataList, getContext()));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    /**
     * 列表展示
     */
    private void findUserList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "2");
        map.put("lon", lng);
        map.put("lat", lat);

        if (minAge != null)
            map.put("minAge", minAge);
        if (maxAge != null)
            map.put("maxAge", maxAge);

        if (minHeight != null)
            map.put("minHeight", minHeight);
        if (maxHeight != null)
            map.put("maxHeight", maxHeight);

        if (minDistance != null)
            map.put("minDistance", minDistance);
        if (maxDistance != null)
            map.put("maxDistance", maxDistance);


        if (blood != null)
            map.put("blood", blood);
        if (constellation != null)
            map.put("constellation", constellation);
        if (zodiac != null)
            map.put("zodiac", zodiac);

        // Current page; findUserList must be called only after page has been set for the wanted
        // page.
        map.put("pageNo", page);

        mOkHttpHelper.post_json(getContext(), Url.findUserList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Sends network failures through onError so that the page rollback and the
                // stopping of both indicators happen in one place.
                onError(null, 0, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its last value when the reply leaves it empty; otherwise the
                // string is parsed as a whole number.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                // Both indicators are finished whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and later pages append to them; for example, a refresh
                // over 20 old rows that returns 10 leaves 10 rows.
                if (page == 1) {
                    listBeans.clear();
                    userAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }


                //无数据
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                userAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed load-more goes back to the page before, so the next one asks again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    private void getUserInfo() {
        // Reloads uid from preferences into AppConsts.userId before the request, so the request
        // uses the stored id.
        AppConsts.userId = SharePrefUtil.getString(getContext(), "uid", "");

        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppConsts.userId);

        OkHttpHelper.getInstance().post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                AppConsts.userHead = resultBean.icon;
                AppConsts.userName = resultBean.nickname;

                // Server coordinates overwrite the stored lat and lng, which are the keys
                // updateCoords reads.
                SharePrefUtil.saveString(getContext(), "lat", resultBean.lat);
                SharePrefUtil.saveString(getContext(), "lng", resultBean.lon);
                // The city is saved and shown only while none is stored yet, so a saved city is
                // never overwritten here.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "city", ""))) {
                    SharePrefUtil.saveString(getContext(), "city", resultBean.city);
                    tvCity.setText(resultBean.city);
                }

                AppConsts.vip = resultBean.vip;
                // The VIP hints are shown only for the value "0"; any other value hides both of
                // them.
                if (AppConsts.vip.equals("0")) {
                    tvHintVip.setVisibility(View.VISIBLE);
                    tvHintVip1.setVisibility(View.VISIBLE);
                } else {
                    tvHintVip.setVisibility(View.GONE);
                    tvHintVip1.setVisibility(View.GONE);
                }

                AppConsts.sex = resultBean.sex;
                AppConsts.phone = resultBean.phone;
                AppConsts.point = resultBean.point;

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * 检查更新
     */
    private void getVersionData() {
        // Posts a version request, and when the returned num is greater than the installed version
        // code, starts a download-only update with a custom VersionDialog and a download
        // notification.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "versionupdate");

        OkHttpHelper.getInstance().post_json(getContext(), Url.versionUpdate, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject.num != null) {
                    // Example: num "12" against an installed code of 11 starts the update; against
                    // 12 or more nothing happens.
                    int num = Integer.parseInt(resultBean.dataobject.num);
                    if (num > AppUtils.getVersionCode(getContext())) {

                        String downloadUrl = resultBean.dataobject.apkurl;
                        // Set before the download starts, so the update library has the expected
                        // length of the apk.
                        AppConstant.apkLength = resultBean.dataobject.contentlength;
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create()
                                                .setDownloadUrl(downloadUrl)
                                                .setContent("新版本升级"))
                                .setCustomVersionDialogListener((context, versionBundle) -> {
                                    VersionDialog dialog = new VersionDialog(context, false);
                                    ((TextView) dialog.findViewById(R.id.tvHint)).setText(versionBundle.getContent());
                                    return dialog;
                                })
                                .setNotificationBuilder(NotificationBuilder.create()
                                        .setRingtone(true)
                                        .setIcon(R.drawable.ic_logo)
                                        .setTicker("版本更新")
                                        .setContentTitle("版本更新")
                                        .setContentText("正在下载....")
                                )
                                .setShowDownloadingDialog(false)
                                .executeMission(getContext());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });
    }

    /**
     * 更新用户的经纬度
     */
    private void updateCoords() {
        // Returns without a request unless both lng and lat are stored; the stored strings are
        // then sent as lon and lat together with the uid, and the reply is ignored.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "lng", "")) || StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "lat", ""))) {
            return;
        }
        AppConsts.userId = SharePrefUtil.getString(getContext(), "uid", "");

        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppConsts.userId);
        map.put("lon", SharePrefUtil.getString(getContext(), "lng", ""));
        map.put("lat", SharePrefUtil.getString(getContext(), "lat", ""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.updateCoords, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * EventBus delivers this on the main thread; the filter event is passed unchanged to
     * UserSearchFra under the key "searchTjEvent".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTjEvent searchTjEvent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchTjEvent", searchTjEvent);
        ActivitySwitcher.startFragment(getActivity(), UserSearchFra.class, bundle);
    }


    @Override
    public void onClick(View v) {
        // tvSearch and tvSearch1 share one branch, as do the two VIP hints.
        switch (v.getId()) {
            case R.id.tvLbzs:
                llList.setVisibility(View.VISIBLE);
                llXq.setVisibility(View.GONE);
                break;
            case R.id.tvXqxs:
                llList.setVisibility(View.GONE);
                llXq.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSearch:
            case R.id.tvSearch1:
                Bundle bundle = new Bundle();
                // isShown is true only while llXq and all of its ancestors are visible, so
                // whenever the planet view is hidden the list filters are used.
                if (llXq.isShown()) {
                    bundle.putString("minAge", minAgeXq);
                    bundle.putString("maxAge", maxAgeXq);
                    bundle.putString("minHeight", minHeightXq);
                    bundle.putString("maxHeight", maxHeightXq);
                    bundle.putString("minDistance", minDistanceXq);
                    bundle.putString("maxDistance", maxDistanceXq);
                    bundle.putString("blood", bloodXq);
                    bundle.putString("constellation", constellationXq);
                    bundle.putString("zodiac", zodiacXq);
                    // In the planet branch, "vip" is filled from vipXq.
                    bundle.putString("vip", vipXq);
                } else {
                    bundle.putString("minAge", minAge);
                    bundle.putString("maxAge", maxAge);
                    bundle.putString("minHeight", minHeight);
                    bundle.putString("maxHeight", maxHeight);
                    bundle.putString("minDistance", minDistance);
                    bundle.putString("maxDistance", maxDistance);
                    bundle.putString("blood", blood);
                    bundle.putString("constellation", constellation);
                    bundle.putString("zodiac", zodiac);
                    bundle.putString("vip", vip);
                }
                TjSxDialogFra tjSxDialogFra = new TjSxDialogFra();
                tjSxDialogFra.setArguments(bundle);
                // Shown through the child fragment manager with the tag "sx".
                tjSxDialogFra.show(getChildFragmentManager(), "sx");
                break;
            case R.id.ivRefresh:
                findXqList();
                break;
            case R.id.tvHintVip:
            case R.id.tvHintVip1:
                ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                break;
        }
    }

    /**
     * Unregistering here matches the register call in initView, so events stop reaching this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
