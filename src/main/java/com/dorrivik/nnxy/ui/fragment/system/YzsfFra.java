/*
 * Verifies the user's identity with an SMS code, then either closes the account or moves on to
 * setting a new password. initView reads a "type" argument, masks the stored phone number and
 * wires the two buttons. getCode asks the server to send a code to AppConsts.phone, signed with a
 * timestamp. On confirm, a non-empty code is sent to logoff when type is present, or otherwise
 * passed in a Bundle to SetNewPswFra. A successful logoff clears the saved uid, broadcasts logout,
 * opens LoginFra, logs out of RongIM and finishes the activity.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.login.LoginFra;
import com.dorrivik.nnxy.utils.Md5;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.StringUtils;
import com.dorrivik.nnxy.utils.TimerUtil;
import com.dorrivik.nnxy.utils.ToastUtil;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Describe:验证身份
 */
public class YzsfFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.etCode)   EditText etCode;
    @BindView(R.id.tvGetCode)  TextView tvGetCode;
    @BindView(R.id.llCodeLogin)LinearLayout llCodeLogin;
    @BindView(R.id.tvConfirm)TextView tvConfirm;
    @BindView(R.id.etAccount)  TextView etAccount;
    Unbinder unbinder;
    /**
     * Null when no "type" argument was given, which selects the new-password route in onClick. Any
     * non-null value selects logoff, while only "1" also relabels the confirm button.
     */
    private String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yzsf, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        type = getArguments().getString("type");
        if(type!=null && type.equals("1")){
            tvConfirm.setText("注销");
        }
        // Shows characters 0–2 and 7–10 with four asterisks between them, hiding the middle four
        // of an eleven-character number. This needs AppConsts.phone to hold at least 11
        // characters.
        etAccount.setText(AppConsts.phone.substring(0, 3) + "****" + AppConsts.phone.substring(7, 11));

        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void getCode() {
        String phone = AppConsts.phone;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The timestamp is sent as is and also hashed: sign is the MD5 of the timestamp string
        // followed by AppConsts.MSGSIGN, so the two values travel together.
        String timestamp = System.currentTimeMillis() + "";
        map.put("phone", phone);
        map.put("timestamp", timestamp);
        // The JPush registration ID of this device goes out as token.
        String registrationID = JPushInterface.getRegistrationID(mContext);
        map.put("token", registrationID);
        String sign = timestamp + AppConsts.MSGSIGN;
        sign = Md5.encode(sign);
        map.put("sign", sign);

        mOkHttpHelper.post_json(getContext(), Url.sendSms, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // "0" means sent: only then does TimerUtil start its countdown on tvGetCode. Any
                // other result shows the server's note.
                if (resultBean.getResult().equals("0")) {
                    TimerUtil timerUtil = new TimerUtil(tvGetCode);
                    timerUtil.timers();
                    ToastUtil.show("验证码已发送，其注意查收");
                } else {
                    ToastUtil.show(resultBean.getResultNote());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });

    }
    private void logoff(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The code is read at request time, after onClick has checked that it is non-empty.
        map.put("code", etCode.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.logoff, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The steps run in this order: the saved uid is cleared, EVT_LOGOUT is broadcast,
                // LoginFra is started, the RongIM session is logged out, and the hosting activity
                // is finished last.
                SharePrefUtil.saveString(mContext, "uid","");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
                RongIM.getInstance().logout();
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvConfirm:
                // Both routes need a code, so an empty field stops here with a prompt.
                if(TextUtils.isEmpty(etCode.getText())){
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if(type!=null){
                    logoff();
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("code",etCode.getText().toString());
                    // The code travels to SetNewPswFra under the key "code"; finishSelf then
                    // closes this screen.
                    ActivitySwitcher.startFragment(act,SetNewPswFra.class,bundle);
                    act.finishSelf();
                }
                break;

        }
    }

    @Override
    public String getTitleName() {
        return "验证身份";
    }
}
