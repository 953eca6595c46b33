/*
 * Shows an about page. When the view is created it posts an empty JSON body to the about endpoint.
 * When the reply arrives, it fills the content text and an email line, which has a fixed label
 * prefix. rootView, mOkHttpHelper and mContext are inherited from TitleFragment, and getTitleName
 * supplies the page title.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 关于我们
 */
public class AboutUsFra extends TitleFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_about, container, false);
        // These views are effectively final locals, so the async callback can still fill them
        // after onCreateView has returned.
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        TextView tvEmail = rootView.findViewById(R.id.tvEmail);
        mOkHttpHelper.post_json(mContext, Url.about, new HashMap<>(), new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvContent.setText(resultBean.content);
                tvEmail.setText("客服邮箱：" + resultBean.email);
            }

            // On failure both text views keep what the layout inflated, and no retry is made.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "关于我们";
    }
}
