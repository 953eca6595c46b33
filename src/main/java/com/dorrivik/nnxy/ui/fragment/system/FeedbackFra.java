/*
 * Reuses the report layout as a feedback form by relabelling its heading and input hint. On
 * confirm it posts the user id and the typed text to the feedback endpoint. Empty input stops at a
 * toast before any request is made. A successful reply shows a thank-you toast and closes the
 * hosting activity through act.finishSelf.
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

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 意见反馈
 */
public class FeedbackFra extends TitleFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_report, container, false);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText("请写下您的意见或建议");
        EditText etContent = rootView.findViewById(R.id.etContent);
        etContent.setHint("请输入您的意见或建议");
        rootView.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and zero-length text as empty, so input made only of
            // spaces still passes and is sent.
            if (TextUtils.isEmpty(etContent.getText())) {
                ToastUtil.show("请输入反馈内容");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // userId is inherited from TitleFragment and identifies the sender.
            map.put("uid", userId);
            map.put("content", etContent.getText().toString());
            mOkHttpHelper.post_json(mContext, Url.feedback, map, new SpotsCallBack<ResultBean>(mContext) {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    ToastUtil.show("提交成功，感谢您的反馈");
                    // The activity closes only on success. After an error the form stays open with
                    // the typed text intact.
                    act.finishSelf();
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        });
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }
}
