/*
 * Lists three agreement links (user agreement, privacy protection agreement, content service
 * agreement) and opens the chosen one in WebFra. onCreateView binds the three text views and
 * registers the fragment as their click listener. onClick then fills a Bundle with the matching
 * Url constant under "url" and a display title under "title", and hands it to
 * ActivitySwitcher.startFragment.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.WebFra;

/**
 * Describe:协议条款
 */
public class XytkFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R.id.tvFwxy)
    TextView tvFwxy;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xytk, container, false);
        // Binding comes before initView, which sets listeners on the bound text views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvYhxy.setOnClickListener(this);
        tvYsxy.setOnClickListener(this);
        tvFwxy.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three text view references set by the binding.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle is built for each tap, so no url or title carries over between taps. An
        // id other than the three leaves it unused and opens nothing.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.tvYhxy:
                bundle.putString("url", Url.YHXY);
                bundle.putString("title","用户协议");
                ActivitySwitcher.startFragment(act,WebFra.class,bundle);
                break;
            case R.id.tvYsxy:
                bundle.putString("url", Url.YSBHXY);
                bundle.putString("title","隐私保护协议");
                ActivitySwitcher.startFragment(act,WebFra.class,bundle);
                break;
            case R.id.tvFwxy:
                bundle.putString("url", Url.FWXY);
                bundle.putString("title","内容服务协议");
                ActivitySwitcher.startFragment(act,WebFra.class,bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "协议条款";
    }
}
