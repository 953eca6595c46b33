/*
 * Grid adapter that loads each image URL from a list into an ImageView through PicassoUtil. It
 * reuses the recycled view whenever one is passed in.
 */
package com.dorrivik.nnxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.utils.PicassoUtil;

import java.util.List;

/**
 * 约会的图片
 */
public class NineImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public NineImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches cast to ImageView, so the root of item_photo must be an ImageView, and so
        // must every recycled view.
        ImageView iv = convertView != null ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        // A reused view gets a new load request, so a recycled cell shows the URL at its current
        // position.
        PicassoUtil.setImag(context, list.get(position), iv);
        return iv;
    }
}
