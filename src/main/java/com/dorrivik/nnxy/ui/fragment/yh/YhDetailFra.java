/*
 * Shows the detail of one tryst, named by the "trystId" argument, and lets the user sign up for
 * it, start map navigation to its place, or open the poster's home page. onCreateView inflates and
 * binds the layout, then initView sends the detail request and wires the three click targets. The
 * detail response fills the views and stores detailBean, which the navigation and avatar clicks
 * read. Sign-up passes a member check and a confirm dialog before addTrystOrder posts the order,
 * opens SuccessFra and finishes the host activity.
 */
package com.dorrivik.nnxy.ui.fragment.yh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.adapter.NineImageAdapter;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.system.SuccessFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhDetailFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.utils.MapNavigationUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.view.BottomMenuFra;
import com.dorrivik.nnxy.view.MyGridView;
import com.dorrivik.nnxy.view.NormalHintDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class YhDetailFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvtype)
    TextView tvtype;
    @BindView(R.id.tvcreateDate)
    TextView tvcreateDate;
    @BindView(R.id.tvtrystDate)
    TextView tvtrystDate;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvlocation)
    TextView tvlocation;
    @BindView(R.id.tvDh)
    TextView tvDh;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvcontent)
    TextView tvcontent;
    @BindView(R.id.gvImages)
    MyGridView gvImages;
    @BindView(R.id.tvBm)
    TextView tvBm;
    /**
     * Owned here but shared with imageAdapter: the detail callback appends into this same list, so
     * replacing it with a new list would leave the grid showing the old one.
     */
    List<String> images;
    NineImageAdapter imageAdapter;
    /**
     * Null until the detail response arrives; the tvDh and ivIcon handlers check it before reading
     * place or poster fields.
     */
    private ResultBean detailBean;
    /**
     * Read once from the arguments; sent in both request bodies and handed on to UserYhDetailFra.
     */
    private String trystId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yh_detail, container, false);
        // Binding must come before initView, which sets listeners on and attaches an adapter to
        // the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must not be null here; a bundle without "trystId" skips the request and
        // leaves the views and grid empty.
        trystId = getArguments().getString("trystId");
        if (trystId != null) {
            trystDetail();
        }
        images = new ArrayList<>();
        imageAdapter = new NineImageAdapter(mContext, images);
        gvImages.setAdapter(imageAdapter);

        tvDh.setOnClickListener(this);
        tvBm.setOnClickListener(this);
        ivIcon.setOnClickListener(this);

    }

    private void trystDetail() {
        // Body of the detail request: the inherited userId as "uid" plus the tryst id;
        // addTrystOrder builds the same two keys.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.trystDetail, map,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        detailBean = bean;
                        tvnickname.setText(bean.nickname);
                        PicassoUtil.setImag(mContext,bean.icon, ivIcon);
                        // A state of exactly "1" hides tvBm; a null or any other state leaves it
                        // as the layout has it.
                        if (bean.state != null && bean.state.equals("1")) {
                            tvBm.setVisibility(View.GONE);
                        }
                        // Fee codes "1" to "4" each pick one fixed label, e.g. "2" sets the
                        // second; any other code leaves tvFee's layout text unchanged.
                        switch (bean.fee) {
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
                        tvtype.setText(bean.type);
                        tvtrystDate.setText("约会时间：" + bean.trystDate);
                        tvaddress.setText(bean.address);
                        tvlocation.setText(bean.location);
                        tvcontent.setText(bean.content);
                        tvcreateDate.setText(bean.createDate);
                        // Appends rather than replaces, so the grid shows whatever the list held
                        // plus these images; a null list adds nothing.
                        if (bean.images != null) {
                            images.addAll(bean.images);
                        }
                        // Any non-empty orderState raises this dialog; its left handler is empty,
                        // and its right one opens UserYhDetailFra with the same trystId.
                        if (!StringUtil.isEmpty(bean.orderState)) {
                            new NormalHintDialog(mContext, "提示", "您已报名成功，可前往个人中心“我的约会”中查看进度", "取消", "去看看")
                                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                        @Override
                                        public void OnLeftClick() {

                                        }

                                        @Override
                                        public void OnRightClick() {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("trystId", trystId);
                                            ActivitySwitcher.startFragment(act, UserYhDetailFra.class, bundle);
                                        }
                                    }).show();
                        }
                        // Runs after the append so the grid redraws with the new images, including
                        // when none were added.
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    /**
     * Posts the sign-up for this tryst; on success it opens SuccessFra with type "0" and then
     * finishes the host activity, so back navigation does not return to this detail page.
     */
    private void addTrystOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("trystId", trystId);
        mOkHttpHelper.post_json(getContext(), Url.addTrystOrder, map,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");
                        ActivitySwitcher.startFragment(act, SuccessFra.class, bundle);
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    @Override
    public String getTitleName() {
        return "约会详情";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBm:
                // When AppConsts.vip is "0" the user gets a dialog offering VipCenterFra, and the
                // return stops the sign-up from going further.
                if (AppConsts.vip.equals("0")) {
                    new NormalHintDialog(mContext, "温馨提示", "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！", "取消", "开通会员")
                            .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                                }
                            }).show();
                    return;
                }
                // Members reach a confirm dialog; only its right button calls addTrystOrder.
                new NormalHintDialog(mContext, "温馨提示", "您确定要报名应约此约会吗？", "取消", "确定")
                        .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                addTrystOrder();
                            }
                        }).show();
                break;
            case R.id.tvDh:
                // The map apps need the detail's place, so nothing opens before it has loaded.
                if (detailBean == null) break;
                // The menu position maps back to a label through this list, and the switch below
                // matches on that label, so the strings here and in the cases must stay identical.
                List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        switch (items.get(position)) {
                            case "高德地图":
                                // Latitude and longitude are passed as strings built by
                                // concatenation, with location as the place name.
                                new MapNavigationUtil(mContext).goToGaodeMap(detailBean.lat + "", detailBean.lon + "", detailBean.location);
                                break;
                            case "百度地图":
                                // Baidu Maps needs the GCJ-02 coordinates converted to its own system
                                LatLng sourceLatLng = new LatLng(Double.parseDouble(detailBean.lat), Double.parseDouble(detailBean.lon));
                                new MapNavigationUtil(mContext).goToBaiduMap(MapNavigationUtil.GCJ2BD(sourceLatLng).latitude + "", MapNavigationUtil.GCJ2BD(sourceLatLng).longitude + "", detailBean.location);
                                break;
                        }
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.ivIcon:
                Bundle bundle=new Bundle();
                // detailBean is null until the detail loads, so a tap before that does nothing.
                if (detailBean == null) break;
                // Opens UserHomeAct for the poster, identified by the userId in the loaded detail.
                bundle.putString("userId",detailBean.userId);
                ActivitySwitcher.start(act, UserHomeAct.class,bundle);
                break;

        }
    }
}
