/*
 * Lists popup menu choices as text rows, one per string, and reuses recycled rows.
 */
package com.dorrivik.nnxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.nnxy.R;

import java.util.List;

/**
 * 弹出菜单的选项
 */
public class PopItemsAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;

    public PopItemsAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids do not follow items when the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both paths cast to TextView, so the root of item_text must be a TextView. A recycled
        // row's text is overwritten below.
        TextView tv = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        tv.setText(items.get(position));
        return tv;
    }
}
