/*
 * Settings screen: each row either opens another screen, clears the cache, starts an update
 * download, confirms account deletion or logs out. onCreateView inflates fra_setting, binds the
 * views with ButterKnife and calls initView, which sends every wired row to the single onClick
 * dispatcher and starts a version query. The query's success callback stores a download URL in
 * updataAddress only when the server's version number is higher than the installed version code.
 * The update row reads that field when tapped, so a tap before the reply arrives or after an error
 * reports the app as current. onDestroyView releases the ButterKnife binding.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.dorrivik.nnxy.ui.fragment.login.LoginFra;
import com.dorrivik.nnxy.utils.AppUtils;
import com.dorrivik.nnxy.utils.DataCleanManager;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.NormalHintDialog;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 设置界面
 */
public class SettingFra extends TitleFragment implements View.OnClickListener {

    /**
     * Binding returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it,
     * which nulls the view fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.tvCzdlmm)
    TextView tvCzdlmm;
    @BindView(R.id.tvXxsz)
    TextView tvXxsz;
    @BindView(R.id.tvGywm)
    TextView tvGywm;
    @BindView(R.id.tvYjfk)
    TextView tvYjfk;
    @BindView(R.id.tvQchc)
    TextView tvQchc;
    @BindView(R.id.tvBbgx)
    TextView tvBbgx;
    @BindView(R.id.tvZxzh)
    TextView tvZxzh;
    @BindView(R.id.tvDlsj)
    TextView tvDlsj;
    @BindView(R.id.tvTcdl)
    TextView tvTcdl;
    @BindView(R.id.tvYszc)
    TextView tvYszc;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;

    /**
     * Download URL of a newer build. It stays null until versionUpdate's callback finds a higher
     * version number, and the update row treats null or empty as already up to date.
     */
    private String updataAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Gives the listed rows click handling through onClick, which picks the action by view id,
     * then starts the version check so updataAddress can be filled before the user taps the update
     * row.
     */
    private void initView() {

        tvCzdlmm.setOnClickListener(this);
        tvXxsz.setOnClickListener(this);
        tvGywm.setOnClickListener(this);
        tvYjfk.setOnClickListener(this);
        tvQchc.setOnClickListener(this);
        tvBbgx.setOnClickListener(this);
        tvZxzh.setOnClickListener(this);
        tvTcdl.setOnClickListener(this);
        tvYszc.setOnClickListener(this::onClick);
        tvYhxy.setOnClickListener(this::onClick);

        versionUpdate();
    }

    /**
     * 版本更新
     */
    private void versionUpdate() {
        // The version query sends an empty JSON body, so the server reply alone decides the
        // result.
        HashMap<String, Object> params = new HashMap<>();

        mOkHttpHelper.post_json(mContext, Url.versionUpdate, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The server's number string is parsed as an integer and compared with the
                // installed version code. For example, number "12" against code 10 stores the url,
                // while "10" against code 10 leaves updataAddress unchanged. A null number skips
                // the check.
                if (resultBean.number != null) {
                    if (Integer.parseInt(resultBean.number) > AppUtils.getVersionCode(mContext)) {
                        updataAddress = resultBean.url;
                    }
                }
            }

            // An error leaves updataAddress as it was, so the update row shows the latest-version
            // toast.
            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * One handler for all rows, chosen by view id. The shared bundle is filled only by the two
     * web-page branches; the account-deletion branch builds its own.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvCzdlmm:
                //重置密码
                ActivitySwitcher.startFragment(act, YzsfFra.class);
                break;
            case R.id.tvXxsz:
                //信息设置
                ActivitySwitcher.startFragment(act, XxSetFra.class);
                break;
            case R.id.tvGywm:
                //关于我们
                ActivitySwitcher.startFragment(act, AboutUsFra.class);
                break;
            case R.id.tvYjfk:
                //意见反馈
                ActivitySwitcher.startFragment(act, FeedbackFra.class);
                break;
            case R.id.tvQchc:
                ToastUtil.show("清空缓存成功！");
                DataCleanManager.clearAllCache(mContext);
                break;
            // With no stored URL this only shows a toast. Otherwise the version-check library
            // downloads from updataAddress after a confirm dialog, reporting progress in a
            // notification instead of a downloading dialog.
            case R.id.tvBbgx:
                //版本更新
                if (TextUtils.isEmpty(updataAddress)) {
                    ToastUtil.show("当前已是最新版本！");
                } else {
                    //版本更新
                    AllenVersionChecker.getInstance()
                            .downloadOnly(UIData.create().setDownloadUrl(updataAddress).setTitle("提示").setContent("是否立即更新"))
                            .setNotificationBuilder(NotificationBuilder.create()
                                    .setRingtone(true)
                                    .setIcon(R.mipmap.ic_logo)
                                    .setTicker("版本更新")
                                    .setContentTitle("版本更新")
                                    .setContentText("正在下载...."))
                            .setShowDownloadingDialog(false)
                            .executeMission(mContext);
                }
                break;
            // Account deletion first asks for confirmation. The right button opens YzsfFra, the
            // same screen as password reset, but with type "1" in its arguments, whereas the reset
            // row passes no arguments.
            case R.id.tvZxzh:
                //注销账号
                new NormalHintDialog(mContext, "您确定要注销账号吗？", "账号注销之后，将不可恢复，请谨慎处理！", "取消", "确定")
                        .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("type", "1");
                                ActivitySwitcher.startFragment(act, YzsfFra.class, bundle1);
                            }
                        }).show();
                break;
            // Logout order: clear the saved uid, broadcast EVT_LOGOUT, open the login screen, then
            // finish this activity. The Rong IM logout is wrapped so that any exception it throws
            // does not stop act.finish().
            case R.id.tvTcdl:
                //退出登录
                SharePrefUtil.saveString(mContext, "uid", "");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
                try {
                    RongIMClient.getInstance().logout();
                } catch (Exception e) {

                }
                act.finish();
                break;
            // The privacy policy and user agreement rows both open WebFra, passing a url and a
            // title in the bundle.
            case R.id.tvYszc:
                //隐私政策
                bundle.putString("url", Url.YSZC);
                bundle.putString("title", "隐私政策");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvYhxy:
                //用户协议
                bundle.putString("url", Url.YHXY);
                bundle.putString("title", "用户协议");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }

    }

    @Override
    public String getTitleName() {
        return "设置";
    }
}
