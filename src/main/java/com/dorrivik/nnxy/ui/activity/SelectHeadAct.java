/*
 * Lists preset avatar images in a grid and returns the tapped one. The user's "sex" extra is
 * posted to the avatar list endpoint. The returned image strings fill a list that the grid adapter
 * already holds. A tap finishes with result code 2 and the chosen string under "icon".
 */
package com.dorrivik.nnxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.adapter.NineImageAdapter;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择预设头像，选中后以 result 2 返回 "icon"
 */
public class SelectHeadAct extends BaseFragAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_head);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // The adapter keeps this same list, so filling it in the callback and calling
        // notifyDataSetChanged is enough to refresh the grid.
        List<String> heads = new ArrayList<>();
        NineImageAdapter adapter = new NineImageAdapter(this, heads);
        GridView gvImages = findViewById(R.id.gvImages);
        gvImages.setAdapter(adapter);
        gvImages.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes heads directly, since the grid shows exactly that list in order.
            setResult(2, new Intent().putExtra("icon", heads.get(position)));
            finish();
        });
        Map<String, Object> map = new HashMap<>();
        // The "sex" extra is forwarded as given; if the caller sent none the value is null.
        map.put("sex", getIntent().getStringExtra("sex"));
        OkHttpHelper.getInstance().post_json(this, Url.avatarList, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the grid empty, but the adapter is still notified.
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        heads.add(resultBean.dataList.get(i).image);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
