/*
 * Adapter for point packages. There is one cell per package showing its points and price, plus one
 * extra trailing cell that is an input box for a custom amount. select marks the highlighted
 * package. setSelect with a non-negative position clears the custom box. Every text change in the
 * box is passed to the OnInputListener. The box is created once and kept in etInput, so its text
 * survives redraws.
 */
package com.dorrivik.nnxy.ui.fragment.user.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;

import java.util.List;

/**
 * 积分套餐，最后一格输入自定义数量
 */
public class PointAdapter extends BaseAdapter {

    public interface OnInputListener {
        void onInput(String num);
    }

    private final Context context;
    private final List<DataListBean> list;
    /**
     * -1 means no package is selected, so no cell matches when highlighting.
     */
    private int select = -1;
    private OnInputListener onInputListener;
    private EditText etInput;

    public PointAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void setSelect(int position) {
        select = position;
        // Clearing a non-empty box fires afterTextChanged, so the listener receives an empty
        // string when a package is picked.
        if (position >= 0 && etInput != null && etInput.length() > 0) {
            etInput.setText("");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: three packages give four cells. Positions 0 to 2 are packages and position 3 is
        // the input box.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the input cell, which has no record.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the list from passing a package cell as convertView for the input
        // cell, or the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The input cell always returns the cached etInput and ignores convertView.
        if (position == list.size()) {
            if (etInput == null) {
                etInput = (EditText) LayoutInflater.from(context).inflate(R.layout.item_point_input, parent, false);
                etInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The listener is checked on every change because it may be set after the
                        // box already exists.
                        if (onInputListener != null) {
                            onInputListener.onInput(s.toString());
                        }
                    }
                });
            }
            return etInput;
        }
        // The cast holds because view type 0 recycles only package cells.
        TextView tvPoint = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_point, parent, false);
        DataListBean bean = list.get(position);
        tvPoint.setText(bean.point + "积分\n" + bean.price + "元");
        // The selected state is recomputed on every bind, so a recycled cell drops its old
        // highlight.
        tvPoint.setSelected(position == select);
        return tvPoint;
    }
}
