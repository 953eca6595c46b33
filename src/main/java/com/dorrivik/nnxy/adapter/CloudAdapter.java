/*
 * Feeds a list of nearby users to a tag-cloud view. Each item shows the user's avatar and
 * nickname, and tapping it opens that user's home page with their userId in the extras. The list
 * is held by reference, not copied.
 */
package com.dorrivik.nnxy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

/**
 * 星球：每个附近的用户一个头像和昵称，点击进入主页
 */
public class CloudAdapter extends TagsAdapter {
    private final List<DataListBean> list;
    private final Context context;

    public CloudAdapter(List<DataListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        // A new view is inflated on every call, and no view is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud, parent, false);
        DataListBean bean = list.get(position);
        PicassoUtil.setHeadImag(context, bean.icon, view.findViewById(R.id.ivicon));
        ((TextView) view.findViewById(R.id.tvnickname)).setText(bean.nickname);
        view.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", bean.userId);
            // Starts from the adapter's stored context, not the context passed to getView.
            // ActivitySwitcher adds FLAG_ACTIVITY_NEW_TASK when that context is not an Activity.
            ActivitySwitcher.start(this.context, UserHomeAct.class, bundle);
        });
        return view;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles through 0 to 6 by position, so position 9 gets 2. It ignores the
        // bean's data.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
    }
}
