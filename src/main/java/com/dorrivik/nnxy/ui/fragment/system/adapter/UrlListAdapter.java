/*
 * Shows each entry's title as one clickable text row and reports taps by position to a listener
 * set with setOnItemClickListener. The item layout's root must itself be a TextView, because
 * onCreateViewHolder casts the inflated view directly.
 */
package com.dorrivik.nnxy.ui.fragment.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;

import java.util.List;

/**
 * 新手指南的标题
 */
public class UrlListAdapter extends RecyclerView.Adapter<UrlListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private final Context context;
    private final List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UrlListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This cast throws ClassCastException if the root view of item_text is anything other than
        // a TextView.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv.setText(list.get(position).title);
        // The listener is attached to the TextView, which is also the row's root, so the whole row
        // responds. The position is read at click time.
        holder.tv.setOnClickListener(v -> onItemClickListener.OnItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the root TextView itself, so no child lookups are needed when binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ViewHolder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
