/*
 * Shows the member purchase screen: it loads the two VIP plans and the point packages from the
 * server, lets the user pick a plan or a package or type a custom point amount, and then starts a
 * WeChat or Alipay payment for that choice. The choice lives in three shared fields, type,
 * optionId and point, which the click, grid and input listeners partly reset, and the pay buttons
 * test them in a fixed order. Alipay runs on a worker thread and reports back through mHandler,
 * while WeChat reports back as an EVT_WxPay event received in onEvent. Either success broadcasts
 * EVT_PaySuccess and closes the host activity.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.PayResult;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.bean.WxPayBean;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.user.adapter.PointAdapter;
import com.dorrivik.nnxy.utils.BigDecimalUtils;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.MyGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class VipCenterFra extends TitleFragment implements View.OnClickListener {
    /**
     * What-code for the Alipay result message; both Alipay pay threads post it and mHandler
     * switches on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.ivBgYj)
    ImageView ivBgYj;
    @BindView(R.id.tvMoneyYj)
    TextView tvMoneyYj;
    @BindView(R.id.ivBgNd)
    ImageView ivBgNd;
    @BindView(R.id.tvMoneyNd)
    TextView tvMoneyNd;
    @BindView(R.id.tvUserPoint)
    TextView tvUserPoint;
    @BindView(R.id.tvPoint1Hint)
    TextView tvPoint1Hint;
    @BindView(R.id.tvPoint2Hint)
    TextView tvPoint2Hint;
    @BindView(R.id.gvVip)
    MyGridView gvVip;
    @BindView(R.id.flZfb)
    FrameLayout flZfb;
    @BindView(R.id.flWx)
    FrameLayout flWx;
    @BindView(R.id.tvHintCustome)
    TextView tvHintCustome;
    @BindView(R.id.flYjVip)
    FrameLayout flYjVip;
    @BindView(R.id.flNdVip)
    FrameLayout flNdVip;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.flYjUser)
    FrameLayout flYjUser;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;

    Unbinder unbinder;
    private String userPoint;

    private String type;//1 年度会员，2-永久会员
    /**
     * Grid index of the chosen point package, -1 when none; it is passed to the adapter's
     * setSelect so the highlight follows it.
     */
    private int selectPosition = -1;
    List<DataListBean> listBeans;
    PointAdapter pointAdapter;
    /**
     * Custom point amount as a decimal string; "0" means nothing was typed, and the pay buttons
     * only count it as a choice when BigDecimalUtils.compare finds it above zero.
     */
    private String point = "0";
    /**
     * When set, the point purchase sends this id and ignores point.
     */
    private String optionId;//兑换项的id
    /**
     * Shown just before an Alipay task starts; only onResume dismisses it.
     */
    private ProgressDialog loadingDialog;

    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment,
     * so results posted from the pay threads are handled there rather than on the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // The SDK status is compared as text; only "9000" counts as success, and any
                    // other status, or a null one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功！");
                        eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                        act.finishSelf();
                    } else {
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, which reads every bound field.
        rootView = inflater.inflate(R.layout.fra_vip_center, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // "2" hides the whole purchase scroll view and shows the flYjUser panel; "1" keeps the
        // purchase view but hides the annual-plan hint; any other value shows both hints.
        // AppConsts.vip must not be null here.
        if (AppConsts.vip.equals("2")) {
            scrollView.setVisibility(View.GONE);
            flYjUser.setVisibility(View.VISIBLE);
        } else {
            if (AppConsts.vip.equals("1")) {
                tvPoint1Hint.setVisibility(View.GONE);
            }
            scrollView.setVisibility(View.VISIBLE);
            flYjUser.setVisibility(View.GONE);
        }
        PicassoUtil.setHeadImag(mContext, AppConsts.userHead, ivHead);

        // WeChat completion does not come back through a callback of this class, so this
        // registration is what routes EVT_WxPay to onEvent.
        eventCenter.registEvent(this::onEvent, EventCenter.EventType.EVT_WxPay);

        // Kept as a string but parsed with Integer.parseInt in vipOption, so it must hold a whole
        // number or the hint lines throw.
        userPoint = AppConsts.point;
        tvUserPoint.setText(userPoint);
        listBeans = new ArrayList<>();
        pointAdapter = new PointAdapter(getContext(), listBeans);
        pointAdapter.setOnInputListener(new PointAdapter.OnInputListener() {
            @Override
            public void onInput(String num) {
                // A non-empty amount drops every other choice: no plan, no grid highlight, both
                // plan backgrounds unselected and no optionId. For example, a package is picked,
                // then "50" is typed, so point is "50" and optionId is null. Clearing the field
                // only resets point to "0", so after that nothing is chosen and the pay buttons
                // show the prompt toast.
                if (num.length() > 0) {
                    type = null;
                    selectPosition = -1;
                    pointAdapter.setSelect(selectPosition);
                    ivBgYj.setImageResource(R.drawable.huiyuan_weixuanbg);
                    ivBgNd.setImageResource(R.drawable.huiyuan_weixuanbg);
                    point = num;
                    optionId = null;
                } else {
                    point = "0";
                }
            }
        });
        gvVip.setAdapter(pointAdapter);
        gvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the list size leaves the selection and optionId as they
                // were, though the plan choice below is still cleared.
                if (position < listBeans.size()) {
                    selectPosition = position;
                    pointAdapter.setSelect(selectPosition);
                    optionId = listBeans.get(selectPosition).optionId;
                }
                // The grid click clears the plan but not a typed point; that is harmless because
                // buyPointWx and buyPointAlipay send optionId in preference to point.
                ivBgYj.setImageResource(R.drawable.huiyuan_weixuanbg);
                ivBgNd.setImageResource(R.drawable.huiyuan_weixuanbg);
                type = null;
            }
        });
        flYjVip.setOnClickListener(this);
        flNdVip.setOnClickListener(this);
        flWx.setOnClickListener(this);
        flZfb.setOnClickListener(this);
        vipOption();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the Alipay flow resumes the fragment, which closes the dialog opened
        // before the pay thread started; mHandler does not close it.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    private void vipOption() {
        // The request body is empty; the response fills the rate hint, both plan prices and hints,
        // and the package grid.
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.vipOption, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvHintCustome.setText("提示：1元可兑换" + resultBean.prop + "积分");
                // Plans are read only when exactly two arrive; type "1" fills the annual (Nd)
                // views and any other type fills the Yj views.
                if (resultBean.vipList != null && resultBean.vipList.size() == 2) {
                    for (int i = 0; i < resultBean.vipList.size(); i++) {
                        if (resultBean.vipList.get(i).type.equals("1")) {
                            // Whole prices lose their decimals: "199.00" split on the regex "\.0"
                            // gives "199" and "0", so "199元" is shown; "199.50" keeps its text.
                            if (resultBean.vipList.get(i).price.endsWith(".00")) {
                                tvMoneyNd.setText(resultBean.vipList.get(i).price.split("\\.0")[0] + "元");
                            } else {
                                tvMoneyNd.setText(resultBean.vipList.get(i).price + "元");
                            }
                            // Points still needed is the plan's point minus the user's; for
                            // example 1000 and 300 give "再购买700积分". A user who already has more
                            // sees a negative number.
                            tvPoint1Hint.setText("再购买" + (Integer.parseInt(resultBean.vipList.get(i).point) - Integer.parseInt(userPoint)) + "积分,可直接成为年度会员");
                        } else {
                            tvPoint2Hint.setText("再购买" + (Integer.parseInt(resultBean.vipList.get(i).point) - Integer.parseInt(userPoint)) + "积分,可直接成为永久会员");
                            if (resultBean.vipList.get(i).price.endsWith(".00")) {
                                tvMoneyYj.setText(resultBean.vipList.get(i).price.split("\\.0")[0] + "元");
                            } else {
                                tvMoneyYj.setText(resultBean.vipList.get(i).price + "元");
                            }
                        }
                    }
                }
                listBeans.clear();
                if (resultBean.pointList != null) {
                    listBeans.addAll(resultBean.pointList);
                    pointAdapter.notifyDataSetChanged();
                }

            }

            // Failures leave the labels and grid as they were.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void buyVipWx() {
        // payType "2" selects WeChat; type says which plan is bought.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("payType", "2");
        mOkHttpHelper.post_json(getContext(), Url.buyVip, map, new SpotsCallBack<WxPayBean>(getContext()) {
            @Override
            public void onSuccess(Response response, WxPayBean payBean) {
                // The signed order fields all come from the server body; packageValue is the fixed
                // literal WeChat app pay expects. sendReq only hands the request to WeChat, and
                // the outcome arrives later as EVT_WxPay.
                IWXAPI apiKey = WXAPIFactory.createWXAPI(mContext, null);
                PayReq req = new PayReq();
                req.appId = payBean.getBody().getAppid();
                req.partnerId = payBean.getBody().getPartnerid();
                req.prepayId = payBean.getBody().getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payBean.getBody().getNoncestr();
                req.timeStamp = payBean.getBody().getTimestamp();
                req.sign = payBean.getBody().getSign();
                apiKey.sendReq(req);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void buyVipAlipay() {
        // payType "1" selects Alipay; the response body carries the order string passed to payV2.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("payType", "1");
        mOkHttpHelper.post_json(getContext(), Url.buyVip, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                loadingDialog.show();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(act);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                        // thread; true asks the SDK to show its own loading view.
                        Map<String, String> result2 = alipay.payV2(result.body, true);
                        Message msg = new Message();
                        msg.obj = result2;
                        msg.what = SDK_PAY_FLAG;
                        // Posting to mHandler moves the result map back to the handler's thread
                        // for the toast and the activity finish.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    private void buyPointWx() {
        // Same request as buyPointAlipay except payType; a chosen package id wins over a typed
        // amount.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (optionId != null) {
            map.put("optionId", optionId);
        } else {
            map.put("point", point);
        }
        map.put("payType", "2");
        mOkHttpHelper.post_json(getContext(), Url.buyPoint, map, new SpotsCallBack<WxPayBean>(getContext()) {
            @Override
            public void onSuccess(Response response, WxPayBean payBean) {
                IWXAPI apiKey = WXAPIFactory.createWXAPI(mContext, null);
                PayReq req = new PayReq();
                req.appId = payBean.getBody().getAppid();
                req.partnerId = payBean.getBody().getPartnerid();
                req.prepayId = payBean.getBody().getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payBean.getBody().getNoncestr();
                req.timeStamp = payBean.getBody().getTimestamp();
                req.sign = payBean.getBody().getSign();
                apiKey.sendReq(req);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void buyPointAlipay() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (optionId != null) {
            map.put("optionId", optionId);
        } else {
            map.put("point", point);
        }
        map.put("payType", "1");
        mOkHttpHelper.post_json(getContext(), Url.buyPoint, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                loadingDialog.show();

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result2 = alipay.payV2(result.body, true);
                        Message msg = new Message();
                        msg.obj = result2;
                        msg.what = SDK_PAY_FLAG;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Picking a plan sets type ("2" for Yj, "1" for Nd), swaps the selected background and
        // clears the grid highlight and typed points. optionId is left set, but both pay buttons
        // test type first, so the plan is bought.
        switch (v.getId()) {
            case R.id.flYjVip:
                type = "2";
                ivBgYj.setImageResource(R.drawable.huiyuan_yixuanbg);
                ivBgNd.setImageResource(R.drawable.huiyuan_weixuanbg);
                selectPosition = -1;
                pointAdapter.setSelect(selectPosition);
                point = "0";
                break;
            case R.id.flNdVip:
                type = "1";
                ivBgYj.setImageResource(R.drawable.huiyuan_weixuanbg);
                ivBgNd.setImageResource(R.drawable.huiyuan_yixuanbg);
                selectPosition = -1;
                pointAdapter.setSelect(selectPosition);
                point = "0";
                break;
            case R.id.flWx:
                // Order of checks: a plan first, then a package or a positive point amount,
                // otherwise a prompt to choose.
                if (type != null) {
                    buyVipWx();
                } else if (optionId != null || BigDecimalUtils.compare(point, "0") > 0) {
                    buyPointWx();
                } else {
                    ToastUtil.show("请选择购买项");
                }
                break;
            case R.id.flZfb:
                if (type != null) {
                    buyVipAlipay();
                } else if (optionId != null || BigDecimalUtils.compare(point, "0") > 0) {
                    buyPointAlipay();
                } else {
                    ToastUtil.show("请选择购买项");
                }
                break;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent type) {
        super.onEvent(type);
        // Every EVT_WxPay event is treated as a successful payment, with no status check in this
        // method.
        if (type.type.equals(EventCenter.EventType.EVT_WxPay)) {
            eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
            act.finishSelf();
        }
    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }
}
