/*
 * Callback base that shows a non-cancelable progress dialog while a request runs. The dialog opens
 * in onBeforeRequest and closes in onFailure or onResponse, and a network failure also shows a
 * fixed toast. Subclasses still supply onSuccess and onError.
 */
package com.dorrivik.nnxy.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.dorrivik.nnxy.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 带加载框的回调
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final Dialog dialog;

    public SpotsCallBack(Context context) {
        // Each callback instance owns one dialog, tied to the context it was built with.
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
    }

    @Override
    public void onBeforeRequest(Request request) {
        try {
            dialog.show();
        } catch (RuntimeException ignored) {
            // the page is already gone
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismiss();
        ToastUtil.show("网络连接失败，请稍后重试");
    }

    @Override
    public void onResponse(Response response) {
        // OkHttpHelper calls onResponse before onError or onSuccess, so the dialog is already
        // closed when subclass code runs.
        dismiss();
    }

    private void dismiss() {
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // the page is already gone
        }
    }
}
