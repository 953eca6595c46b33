/*
 * Login page shown in NaviActivity. It checks that the phone and password fields are non-empty,
 * then posts the phone and the Md5.encode result of the password to the login endpoint. On success
 * it stores the user id in preferences and copies the profile fields into AppConsts. It then
 * connects the IM client, opens MainActivity and closes the host activity.
 */
package com.dorrivik.nnxy.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.ui.activity.MainActivity;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.Md5;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录
 */
public class LoginFra extends TitleFragment {
    /**
     * Package-private, set in onCreateView and read by login.
     */
    EditText etPhone;
    EditText etPsw;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        etPhone = rootView.findViewById(R.id.etPhone);
        etPsw = rootView.findViewById(R.id.etPsw);
        TextView tvLogin = rootView.findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(v -> login());
        return rootView;
    }

    private void login() {
        // Empty fields stop here with a toast, so no request is sent; the phone check runs first.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        // The password is posted as the output of Md5.encode, never as typed.
        map.put("password", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(mContext, Url.userLogin, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Persisted as "uid", the key that CachableFrg and TitleFragment read for userId
                // on later pages.
                SharePrefUtil.saveString(mContext, "uid", bean.id);
                // AppConsts holds the session's profile as static fields; they are filled before
                // RongUtil.connect and MainActivity start, so both can read them.
                AppConsts.userId = bean.id;
                AppConsts.vip = bean.vip;
                AppConsts.auth = bean.auth;
                AppConsts.userHead = bean.icon;
                AppConsts.userName = bean.nickname;
                AppConsts.sex = bean.sex;
                AppConsts.phone = bean.phone;
                AppConsts.point = bean.point;
                RongUtil.connect(mContext);
                // MainActivity opens first, then finishSelf closes the login host, so Back from
                // the main screen does not return here.
                ActivitySwitcher.start(act, MainActivity.class, null);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        // Constant, so it is safe to call before attach.
        return "登录";
    }
}
