/*
 * Receives results from the WeChat SDK: every intent this activity gets, at creation or when
 * reused, goes through handleIntent, which calls onResp. A payment response shows a success or
 * failure toast and, on success only, sends EVT_WxPay through the app's EventCenter; the activity
 * then finishes whatever the response type.
 */
package com.dorrivik.nnxy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.nnxy.GlobalBeans;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent that reused this instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.show("支付成功！");
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_WxPay);
            } else {
                ToastUtil.show("支付失败！");
            }
        }
        // This runs for every response, so the screen closes once the result is handled.
        finish();
    }
}
