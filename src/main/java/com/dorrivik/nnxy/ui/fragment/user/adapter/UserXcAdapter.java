/*
 * Feeds a grid with one image per DataListBean, each with a delete icon that reports its position
 * to a listener set by the caller. The list is the caller's instance, so the caller removes the
 * item and then calls notifyDataSetChanged on this adapter.
 */
package com.dorrivik.nnxy.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.utils.PicassoUtil;

import java.util.List;

/**
 * 相册管理：照片和删除按钮
 */
public class UserXcAdapter extends BaseAdapter {

    public interface OnDelClickListener {
        void onDel(int position);
    }

    private final Context context;
    private final List<DataListBean> list;
    private OnDelClickListener onDelClickListener;

    public UserXcAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call instead of reusing convertView, so the position
        // captured in the delete listener always belongs to the image shown.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        PicassoUtil.setImag(context, list.get(position).image, view.findViewById(R.id.ivImage));
        // The listener is read at click time, so it must be set before the grid is shown.
        view.findViewById(R.id.ivDel).setOnClickListener(v -> onDelClickListener.onDel(position));
        return view;
    }
}
