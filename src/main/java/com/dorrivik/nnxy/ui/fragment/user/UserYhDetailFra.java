/*
 * Shows the detail of one date posting, fetched by its trystId, and lets the viewer act on it.
 * trystDetail fills the poster's header, fee, time, place, text and image grid, then setOrderState
 * picks the status panel, the applicant list and the right-button label. The label chooses what
 * onRightClicked does. That is delete, cancel, or nothing. For the poster of an open date,
 * trystOrderList pages through applicants, and choosing one calls chooseTrystOrder. Every change
 * that succeeds posts EVT_DOYH through eventCenter. After a choose or cancel the screen refreshes,
 * and after a delete it closes.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.amap.api.maps.model.LatLng;
import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.adapter.NineImageAdapter;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.user.adapter.YhBmUserAdapter;
import com.dorrivik.nnxy.utils.MapNavigationUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.view.BottomMenuFra;
import com.dorrivik.nnxy.view.MyGridView;
import com.dorrivik.nnxy.view.NormalHintDialog;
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

/**
 * userId, act, mContext, mOkHttpHelper and eventCenter come from the parent class; userId is
 * compared with the poster's id to tell owner from applicant, so it must be non-null once a detail
 * arrives.
 */
public class UserYhDetailFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    Unbinder unbinder;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvtype)
    TextView tvtype;
    @BindView(R.id.tvtrystDate)
    TextView tvtrystDate;
    @BindView(R.id.tvDh)
    TextView tvDh;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvlocation)
    TextView tvlocation;
    @BindView(R.id.tvcontent)
    TextView tvcontent;
    @BindView(R.id.gvImages)
    MyGridView gvImages;
    @BindView(R.id.tvcreateDate)
    TextView tvcreateDate;
    NineImageAdapter imageAdapter;
    List<String> images;
    @BindView(R.id.flState)
    FrameLayout flState;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.ivHeadLeft)
    CircleImageView ivHeadLeft;
    @BindView(R.id.tvHeadLeft)
    TextView tvHeadLeft;
    @BindView(R.id.tvHeadRight)
    TextView tvHeadRight;
    @BindView(R.id.ivHeadRight)
    CircleImageView ivHeadRight;
    /**
     * trystId names the posting for detail, list, cancel and delete calls; orderId is the viewer's
     * own registration and is used only by deleteRegisterOrder.
     */
    private String trystId;
    private String orderId;
    /**
     * Null until the first successful detail response; onClick and onRightClicked return early
     * while it is null.
     */
    private ResultBean detailBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.rvPeople)
    RecyclerView rvPeople;
    YhBmUserAdapter adapter;
    List<DataListBean> listBeans;
    @BindView(R.id.llPeople)
    LinearLayout llPeople;
    /**
     * page is 1-based and sent as pageNo; totalPage starts at 1, so load-more reports no more data
     * until a list response supplies a real count.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yh_detail_user, container, false);
        // Binding must come before initView, which touches the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null here, so the hosting screen has to pass a Bundle even if
        // it holds no ids.
        trystId = getArguments().getString("trystId");
        orderId = getArguments().getString("orderId");
        // Without a trystId no detail is fetched and detailBean stays null, so the click handlers
        // that read it do nothing.
        if (trystId != null) {
            trystDetail();
        }
        images = new ArrayList<>();
        imageAdapter = new NineImageAdapter(mContext, images);
        gvImages.setAdapter(imageAdapter);
        tvDh.setOnClickListener(this);
        ivHeadLeft.setOnClickListener(this);
        ivHeadRight.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        listBeans = new ArrayList<>();
        adapter = new YhBmUserAdapter(getContext(), listBeans);
        rvPeople.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPeople.setAdapter(adapter);
        adapter.setOnItemClickListener(new YhBmUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(act, UserHomeAct.class, bundle);
            }

            @Override
            public void YyClick(int position) {

            }
        });
        // Refresh reloads both the detail and, when visible, page 1 of applicants; load-more only
        // ever pages the applicant list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isShown() is true only when llPeople and all its ancestors are visible, so a
                // posting that is not open never pages. For example, with totalPage 3 and page 3
                // the layout is told there is no more data. With page 2 it moves to page 3 and
                // requests it.
                if (llPeople.isShown()) {
                    if (page >= totalPage) {
                        refreshLayout.setNoMoreData(true);

                    } else {
                        page++;
                        trystOrderList();
                    }
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The detail callback never ends the refresh spinner, so when no list request
                // follows, the else branch must end it directly or it would keep spinning.
                trystDetail();
                if (llPeople.isShown()) {
                    page = 1;
                    trystOrderList();
                    // Clearing the no-more-data flag lets load-more work again after an earlier
                    // pass reached the last page.
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
        rvPeople.setAdapter(adapter);
        refreshLayout.autoRefresh();
        // This listener is set after the one above, so it is the one in effect; YyClick picks that
        // applicant for the date via chooseTrystOrder.
        adapter.setOnItemClickListener(new YhBmUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", listBeans.get(position).userId);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void YyClick(int position) {
                chooseTrystOrder(listBeans.get(position).orderId);
            }
        });
    }

    private void trystDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.trystDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // Stored before the views are filled because setOrderState and the click handlers
                // read it.
                detailBean = data;
                tvnickname.setText(data.nickname);
                PicassoUtil.setImag(mContext, data.icon, ivIcon);
                // Only the codes "1" to "4" set the fee label; any other code leaves the previous
                // text. A null fee makes the String switch throw.
                switch (data.fee) {
                    case "1":
                        tvFee.setText("费用：AA");
                        break;
                    case "2":
                        tvFee.setText("费用：男方支付");
                        break;
                    case "3":
                        tvFee.setText("费用：女方支付");
                        break;
                    case "4":
                        tvFee.setText("费用：自管自的");
                        break;
                }
                tvtype.setText(data.type);
                tvtrystDate.setText("约会时间：" + data.trystDate);
                tvaddress.setText(data.address);
                tvlocation.setText(data.location);
                tvcontent.setText(data.content);
                tvcreateDate.setText(data.createDate);
                // The list is cleared only when the response carries images, so a null list keeps
                // the grid as it was.
                if (data.images != null) {
                    images.clear();
                    images.addAll(data.images);
                }
                imageAdapter.notifyDataSetChanged();
                //设置状态跟按钮显示
                setOrderState();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setOrderState() {
        // Owner and applicant read different status fields. For the owner it is state. For anyone
        // else it is orderState. Nothing here hides a view; llPeople is hidden only in the choose
        // and cancel callbacks.
        if (userId.equals(detailBean.userId)) {//自己的约会
            if (detailBean.state != null) {
                switch (detailBean.state) {
                    // State "0" is the open date. The applicant list is shown and fetched from the
                    // current page. The right button becomes "取消", which onRightClicked maps to
                    // cancelTrystOrder.
                    case "0":
                        llPeople.setVisibility(View.VISIBLE);
                        act.right.setText("取消");
                        trystOrderList();
                        break;
                    // State "1" is a closed date. It counts as a success when otherId is set and
                    // as a failure when it is empty. Other state values change neither the panel
                    // nor the button.
                    case "1":
                        act.right.setText("删除");
                        if (!StringUtil.isEmpty(detailBean.otherId)) {
                            flState.setVisibility(View.VISIBLE);
                            llSuccess.setVisibility(View.VISIBLE);
                            // The owner's own head goes on the left and the chosen partner on the
                            // right; ivHeadLeft then opens detailBean.userId, which is the owner.
                            PicassoUtil.setImag(mContext, AppConsts.userHead, ivHeadLeft);
                            tvHeadLeft.setText(AppConsts.userName);
                            PicassoUtil.setImag(mContext, detailBean.otherIcon, ivHeadRight);
                            tvHeadRight.setText(detailBean.otherNickname);
                            tvState.setText("您已与" + detailBean.otherNickname + "成功建立约会信息,记得及时赴约哟！");
                            ivState.setImageResource(R.drawable.baoming_yuehuichengg);
                        } else {
                            flState.setVisibility(View.VISIBLE);
                            tvState.setText("此次约会失败...");
                            ivState.setImageResource(R.drawable.baoming_yuehuishibai);
                        }
                        break;
                }
            }
        } else {
            //0等待对方选择，1约会成功，2约会失败
            switch (detailBean.orderState) {
                // orderState must be non-null for anyone who is not the poster, since a switch on
                // a null String throws. An unmatched value leaves the panel hidden and the right
                // button as it was.
                case "0":
                    flState.setVisibility(View.VISIBLE);
                    tvState.setText("您已发起应约，正在等待对方选择，请稍后...");
                    ivState.setImageResource(R.drawable.baoming_daixuanze);
                    break;
                // Here the poster is on the left and the viewer on the right. This keeps
                // ivHeadLeft and ivIcon, which both open detailBean.userId, pointing at the
                // poster.
                case "1":
                    flState.setVisibility(View.VISIBLE);
                    llSuccess.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(mContext, detailBean.icon, ivHeadLeft);
                    tvHeadLeft.setText(detailBean.nickname);
                    PicassoUtil.setImag(mContext, AppConsts.userHead, ivHeadRight);
                    tvHeadRight.setText(AppConsts.userName);
                    tvState.setText("您已与" + detailBean.nickname + "成功建立约会信息,记得及时赴约哟！");
                    ivState.setImageResource(R.drawable.baoming_yuehuichengg);
                    act.right.setText("删除");
                    break;
                // The failure text names the poster, taken from detailBean.nickname.
                case "2":
                    act.right.setText("删除");
                    flState.setVisibility(View.VISIBLE);
                    tvState.setText("您已与" + detailBean.nickname + "未成功建立约会信息,此次约会失败...");
                    ivState.setImageResource(R.drawable.baoming_yuehuishibai);
                    break;
            }
        }
    }

    /**
     * Loads the page of applicants given by the page field; callers set page before calling, to 1
     * on refresh or to the next page on load-more.
     */
    private void trystOrderList() {
        Map<String, Object> map = new HashMap<>();
        // The page number goes as a string; for example, page 2 is sent as "2".
        map.put("pageNo", page + "");
        map.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.trystOrderList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Each outcome ends both the refresh and the load-more indicators, since either
                // gesture can start this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                // totalPage is kept when the field is empty; a non-numeric value makes parseInt
                // throw.
                if (!StringUtil.isEmpty(data.totalPage)) {
                    totalPage = Integer.parseInt(data.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The first page replaces the list and sets the total count header; later pages
                // only append to it.
                if (page == 1) {
                    tvPeopleNum.setText("已报名：(" + data.totalCount + ")");
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (data.dataList != null) {
                    listBeans.addAll(data.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Takes the applicant's orderId from the tapped row, not the orderId field.
     */
    private void chooseTrystOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.chooseTrystOrder, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // The refresh reloads the detail, which then reports the date's new state. Hiding
                // llPeople makes onRefresh skip the applicant request and end the spinner itself.
                refreshLayout.autoRefresh();
                llPeople.setVisibility(View.GONE);
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //删除发起约会
    private void deleteTrystOrder() {
        // Deletes the whole posting by trystId; only the poster reaches this, through the
        // ownership check in onRightClicked.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.deleteTrystOrder, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                act.finishSelf();
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //删除应约
    private void deleteRegisterOrder() {
        // Deletes the viewer's own registration using the orderId argument, which stays null if
        // the opening screen did not pass one.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.deleteRegisterOrder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                act.finishSelf();
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Reached only from the "取消" label, which setOrderState sets just for the poster's open date.
     */
    private void cancelTrystOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.cancelTrystOrder, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // As with choosing, the list is hidden so the refresh reloads only the detail.
                refreshLayout.autoRefresh();
                llPeople.setVisibility(View.GONE);
                eventCenter.send(new EventCenter.HcbEvent(EventCenter.EventType.EVT_DOYH));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Every tap here needs the loaded detail.
        if (detailBean == null) return;
        switch (v.getId()) {
            // Offers two map apps in a bottom menu; the tap is matched by label text, so these
            // strings must equal the ones added to items.
            case R.id.tvDh:
                List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        switch (items.get(position)) {
                            case "高德地图":
                                // The posting's lat and lon go to the AMap app unchanged, turned
                                // into strings by concatenation.
                                new MapNavigationUtil(mContext).goToGaodeMap(detailBean.lat + "", detailBean.lon + "", detailBean.location);
                                break;
                            case "百度地图":
                                // 显示百度地图客户端
                                LatLng latLng = new LatLng(Double.parseDouble(detailBean.lat), Double.parseDouble(detailBean.lon));
                                // The coordinates are parsed first, so a null or non-numeric lat
                                // or lon throws here. They then pass through
                                // MapNavigationUtil.GCJ2BD before going to the Baidu app, which is
                                // called once per coordinate.
                                new MapNavigationUtil(mContext).goToBaiduMap(MapNavigationUtil.GCJ2BD(latLng).latitude + "", MapNavigationUtil.GCJ2BD(latLng).longitude + "", detailBean.location);
                                break;
                        }
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            // Both the top icon and the left head open the poster's home page.
            case R.id.ivHeadLeft:
            case R.id.ivIcon:
                bundle.putString("userId", detailBean.userId);
                ActivitySwitcher.start(act, UserHomeAct.class, bundle);
                break;
            // The right head always opens otherId, whatever setOrderState drew there.
            case R.id.ivHeadRight:
                bundle.putString("userId", detailBean.otherId);
                ActivitySwitcher.start(act, UserHomeAct.class, bundle);
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        // Dispatch goes by the visible text of the right button, which setOrderState rewrites to
        // "删除" or "取消" per state; renaming either label here or there breaks the match and the tap
        // does nothing. Before the detail has loaded, the initial label does nothing either.
        if (detailBean == null) return;
        switch (((TextView) v).getText().toString()) {
            case "删除":
                new NormalHintDialog(mContext, "提示", "确定删除该约会信息吗？", "取消", "确定").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The poster removes the whole date, while anyone else removes only their
                        // own registration.
                        if (userId.equals(detailBean.userId)) {
                            deleteTrystOrder();
                        } else {
                            deleteRegisterOrder();
                        }
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            case "取消":
                new NormalHintDialog(mContext, "提示", "确定取消该约会吗？", "取消", "确定").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // On success the screen refreshes and the applicant list is hidden.
                        cancelTrystOrder();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "约会详情";
    }

    /**
     * Initial text resource of the right button. It stays in place until setOrderState writes a
     * label for a state it handles, and only those labels are matched in onRightClicked.
     */
    @Override
    public int rightText() {
        return R.string.delete;
    }
}
