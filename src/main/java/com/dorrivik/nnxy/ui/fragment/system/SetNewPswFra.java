/*
 * Sets a new password for the current user. It checks that both fields are filled and match, then
 * posts the uid, the code from the arguments and the MD5 hash of the password to Url.editPassword.
 * On success it shows a message and closes the screen.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.Md5;
import com.dorrivik.nnxy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 设置新密码
 */
public class SetNewPswFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    private String code;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_newpaw, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The code is read once here and sent unchanged with the request, so this screen must be
        // started with a "code" argument.
        code = getArguments().getString("code");
        // The confirm tap is routed through onClick, which matches on tvConfirm's id.
        tvConfirm.setOnClickListener(this::onClick);
    }


    private void editPassword() {
        // The checks run in order and stop at the first failure; for example, an empty second
        // field with a filled first one shows only the confirm prompt.
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请确认登录密码");
            return;
        }
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }
        String psw = etPsw.getText().toString();
        Map<String, Object> map = new HashMap<>();
        // userId comes from the base fragment and identifies the account being changed.
        map.put("uid", userId);
        map.put("code", code);
        // The password is sent as an MD5 hash, not as plain text.
        map.put("password", Md5.encode(psw));
        mOkHttpHelper.post_json(getContext(), Url.editPassword, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                // The screen closes only on success.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "设置新密码";
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                editPassword();
                break;
        }
    }
}
