/*
 * Shows the profile of the user held in userId and opens other screens from its entries. initView
 * wires one shared click handler and the online/hidden spinner, and fetches the contact value
 * once. onResume reloads the profile whenever userId is set, and the success callback fills the
 * views, keeps the result in userBean and copies auth and vip into AppConsts. Choosing a spinner
 * item posts the new category and reloads the profile if that post fails. Permission results go to
 * MPermissions, whose proxy calls pmsCallSuccess or pmsCallError for code 1003, and an
 * EVT_EDITINFO event rereads the uid from preferences and reloads.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.imageloader.PopupImageLoader;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;
import com.dorrivik.nnxy.ui.fragment.system.ScanFra;
import com.dorrivik.nnxy.ui.fragment.system.SettingFra;
import com.dorrivik.nnxy.ui.fragment.system.UrlListFra;
import com.dorrivik.nnxy.ui.fragment.user.KgwdFra;
import com.dorrivik.nnxy.ui.fragment.user.SmrzFra;
import com.dorrivik.nnxy.ui.fragment.user.UserDetailFra;
import com.dorrivik.nnxy.ui.fragment.user.UserEwmFra;
import com.dorrivik.nnxy.ui.fragment.user.UserLhglFra;
import com.dorrivik.nnxy.ui.fragment.user.UserXcFra;
import com.dorrivik.nnxy.ui.fragment.user.UserYhFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.ui.fragment.user.WxhdFra;
import com.dorrivik.nnxy.ui.fragment.user.XhwdFra;
import com.dorrivik.nnxy.ui.fragment.user.YqjlFra;
import com.dorrivik.nnxy.ui.fragment.yh.PushYhFra;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.TellUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.CustomHintDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * 我的
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {

    Unbinder unbinder;

    @BindView(R.id.spinner)
    NiceSpinner spinner;
    /**
     * Spinner labels. Their order fixes the category mapping: index 0 is posted as category "1"
     * and index 1 as "2", and getUserInfo selects them back the same way.
     */
    List<String> categorys;
    @BindView(R.id.tvSys)
    TextView tvSys;
    @BindView(R.id.ivicon)
    CircleImageView ivicon;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.ivvip)
    ImageView ivvip;
    @BindView(R.id.tvid)
    TextView tvid;
    @BindView(R.id.tvvip)
    TextView tvvip;
    @BindView(R.id.tvpoint)
    TextView tvpoint;
    @BindView(R.id.tvlikes)
    TextView tvlikes;
    @BindView(R.id.tvlooks)
    TextView tvlooks;
    @BindView(R.id.tvendDate)
    TextView tvendDate;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvwdzl)
    TextView tvwdzl;
    @BindView(R.id.tvauth)
    TextView tvauth;
    @BindView(R.id.llSmrz)
    LinearLayout llSmrz;
    @BindView(R.id.tvWdxc)
    TextView tvWdxc;
    @BindView(R.id.tvWdewm)
    TextView tvWdewm;
    @BindView(R.id.llWdyh)
    LinearLayout llWdyh;
    @BindView(R.id.tvFbyh)
    TextView tvFbyh;
    @BindView(R.id.tvcollects)
    TextView tvcollects;
    @BindView(R.id.llWxhdr)
    LinearLayout llWxhdr;
    @BindView(R.id.tvLhgl)
    TextView tvLhgl;
    @BindView(R.id.tvyqjl)
    TextView tvyqjl;
    @BindView(R.id.tvxszn)
    TextView tvxszn;
    @BindView(R.id.tvlxkf)
    TextView tvlxkf;
    @BindView(R.id.tvwdsz)
    TextView tvwdsz;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.tvtrystMembers)
    TextView tvtrystMembers;

    /**
     * Last profile loaded by getUserInfo. It stays null until a load succeeds, and until then a
     * tap on the avatar opens no viewer.
     */
    private ResultBean userBean;
    /**
     * Contact value taken from the about response. It stays null until that call succeeds, and the
     * contact entry in onClick checks for this before showing its dialog.
     */
    private String phone;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_mine;
    }

    @Override
    protected void initView() {
        // Every entry shares this fragment's onClick, which tells them apart by view id, so a new
        // entry needs both a listener here and a case there.
        tvSys.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        tvlikes.setOnClickListener(this);
        tvlooks.setOnClickListener(this);
        ivVip.setOnClickListener(this);
        tvwdzl.setOnClickListener(this);
        llSmrz.setOnClickListener(this);
        tvWdxc.setOnClickListener(this);
        tvWdewm.setOnClickListener(this);
        llWdyh.setOnClickListener(this);
        tvFbyh.setOnClickListener(this);
        llWxhdr.setOnClickListener(this);
        tvLhgl.setOnClickListener(this);
        tvyqjl.setOnClickListener(this);
        tvxszn.setOnClickListener(this);
        tvlxkf.setOnClickListener(this);
        tvwdsz.setOnClickListener(this);
        ivicon.setOnClickListener(this);

        categorys = new ArrayList<>();
        categorys.add("在线");
        categorys.add("隐身");
        spinner.attachDataSource(categorys);
        // Selecting an item posts the change at once; there is no confirm step, and a failed post
        // is undone by reloading the profile.
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Turns the zero-based position into the server's one-based category: position 0
                // posts "1" and position 1 posts "2".
                updateUserCategory(position + 1 + "");
            }
        });

        // Fetched here rather than in onResume, so the request is not repeated each time the
        // screen comes back.
        about();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request while userId is empty. userId comes from the base class and is also
        // refreshed by onEvent.
        if (!StringUtil.isEmpty(userId)) {
            getUserInfo();
        }
    }

    /**
     * Posts the uid to the profile endpoint and fills the screen from the reply. Failures and
     * errors are ignored, so the views keep whatever they showed before.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Kept so the avatar viewer in onClick can open the full icon URL later.
                userBean = bean;
                PicassoUtil.setImag(getContext(), bean.icon, ivicon);
                tvnickname.setText(bean.nickname);
                tvid.setText("ID：" + bean.id);
                // A switch on a String throws NullPointerException when bean.vip is null. A value
                // other than "0" to "3" leaves the three membership views as they were.
                switch (bean.vip) {
                    case "0":
                        tvvip.setText("您还不是会员");
                        ivvip.setImageResource(R.drawable.ic_hy_pt);
                        tvendDate.setText("您还不是会员");
                        break;
                    case "1":
                        tvvip.setText("会员等级：年度会员");
                        ivvip.setImageResource(R.drawable.ic_hy_nian);
                        tvendDate.setText("年度会员到期时间为：" + bean.endDate);
                        break;
                    case "2":
                        tvvip.setText("会员等级：永久会员");
                        ivvip.setImageResource(R.drawable.ic_hy_yj);
                        tvendDate.setText("恭喜！您是永久会员");
                        break;
                    case "3":
                        tvvip.setText("会员等级：临时会员");
                        ivvip.setImageResource(R.drawable.ic_hy_linshi);
                        tvendDate.setText("临时会员到期时间为：" + bean.endDate);
                        break;
                }
                tvpoint.setText("我的积分：" + bean.point);
                // Counts go inside full-width brackets; for example, a likes value of 5 gives
                // "喜欢我的（5）".
                tvlikes.setText("喜欢我的（" + bean.likes + "）");
                tvlooks.setText("看过我的（" + bean.looks + "）");
                tvcollects.setText("（" + bean.collects + "）");
                tvtrystMembers.setText("（" + bean.trystMembers + "）");

                // Copied into AppConsts statics on every successful load, so those values follow
                // the server after each refresh.
                AppConsts.auth = bean.auth;
                AppConsts.vip = bean.vip;

                // The label set here is what onClick compares to decide whether llSmrz opens
                // SmrzFra, so both places must use the same strings. An empty auth gives "未认证" and
                // "2" gives "认证失败", and these are the two states that allow the tap. Any other
                // value leaves the label unchanged.
                switch (bean.auth) {
                    case "":
                        tvauth.setText("未认证");
                        break;
                    case "0":
                        tvauth.setText("认证中");
                        break;
                    case "1":
                        tvauth.setText("已认证");
                        break;
                    case "2":
                        tvauth.setText("认证失败");
                        break;
                }
                // Category "1" selects index 0 and any other value selects index 1, the reverse of
                // the mapping in initView. equals is called on bean.category, so it must not be
                // null.
                if (bean.category.equals("1")) {
                    spinner.setSelectedIndex(0);
                } else {
                    spinner.setSelectedIndex(1);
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
     * Posts the chosen online/hidden state. On a failure or a refusal the profile is loaded again,
     * so the spinner goes back to the state the server holds.
     */
    private void updateUserCategory(String category) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("category", category);
        mOkHttpHelper.post_json(getContext(), Url.updateUserCategory, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络连接失败，请稍后重试");
                getUserInfo();
            }

            // Nothing to do on success, because the spinner already shows the chosen item.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                getUserInfo();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Posts an empty map to Url.about and keeps only bean.email, stored in phone. Failures and
     * errors leave phone as it was, null on a first attempt.
     */
    private void about() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.about, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                phone = bean.email;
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
     * Dispatches on view id. Most entries open a screen through ActivitySwitcher, and the cases
     * below that check state first do nothing while their state is missing.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvSys://扫一扫
                ActivitySwitcher.startFragment(getActivity(), ScanFra.class);
                break;
            case R.id.llUserInfo://我的资料
                break;
            case R.id.tvlikes://喜欢我的
                ActivitySwitcher.startFragment(getActivity(), XhwdFra.class);
                break;
            case R.id.tvlooks://看过我的
                ActivitySwitcher.startFragment(getActivity(), KgwdFra.class);
                break;
            case R.id.ivVip://会员
                ActivitySwitcher.startFragment(getActivity(), VipCenterFra.class);
                break;
            case R.id.tvwdzl://我的资料
                ActivitySwitcher.startFragment(getActivity(), UserDetailFra.class);
                break;
            case R.id.llSmrz://实名认证
                // Opens SmrzFra only when the label reads 未认证 or 认证失败, that is when auth was empty
                // or "2". A pending ("0") or passed ("1") check makes the tap do nothing.
                if (tvauth.getText().toString().equals("未认证") || tvauth.getText().toString().equals("认证失败")) {
                    ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                }
                break;
            case R.id.tvWdxc://我的相册
                ActivitySwitcher.startFragment(getActivity(), UserXcFra.class);
                break;
            case R.id.tvWdewm://我的二维码
                ActivitySwitcher.startFragment(getActivity(), UserEwmFra.class);
                break;
            case R.id.llWdyh://我的悦会
                ActivitySwitcher.startFragment(getActivity(), UserYhFra.class);
                break;
            case R.id.tvFbyh://发布悦会
                ActivitySwitcher.startFragment(getActivity(), PushYhFra.class);
                break;
            case R.id.llWxhdr://我喜欢的
                ActivitySwitcher.startFragment(getActivity(), WxhdFra.class);
                break;
            case R.id.tvLhgl://拉黑管理
                ActivitySwitcher.startFragment(getActivity(), UserLhglFra.class);
                break;
            case R.id.tvyqjl://邀请记录
                ActivitySwitcher.startFragment(getActivity(), YqjlFra.class);
                break;
            case R.id.tvxszn://新手指南
                ActivitySwitcher.startFragment(getActivity(), UrlListFra.class);
                break;
            case R.id.tvlxkf://联系客服
                // Needs about() to have succeeded; before that the tap shows nothing.
                if (phone != null) {
                    new CustomHintDialog(getContext(), "邮箱地址", "请发送邮件到邮箱：" + phone, "确定").show();
                }
                break;
            case R.id.tvwdsz://我的设置
                ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                break;
            case R.id.ivicon:
                // Opens the viewer from ivicon with the icon URL of the last loaded profile, with
                // the save button hidden.
                if (userBean != null) {
                    new XPopup.Builder(getContext()).asImageViewer(ivicon, userBean.icon, new PopupImageLoader()).isShowSaveButton(false).show();
                }
                break;
        }
    }

    /**
     * Called through the proxy when code 1003 is granted; it passes phone to TellUtil.tell.
     */
    @PermissionGrant(1003)
    public void pmsCallSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    /**
     * Called through the proxy when code 1003 is denied; it only shows a toast asking for the
     * phone permission.
     */
    @PermissionDenied(1003)
    public void pmsCallError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions first, which looks up HomeMineFra$$PermissionProxy and
        // calls the annotated method for code 1003. The base class handling runs afterwards.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from both event types, so events posted after destruction no
        // longer call onEvent.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RZSUCCESS);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_EDITINFO:
                userId = SharePrefUtil.getString(getContext(), "uid", "");
                getUserInfo();
                break;
        }
    }
}
