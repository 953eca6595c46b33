/*
 * RecyclerView adapter that shows option strings as single TextViews and reports taps by position
 * to an optional listener. The click lambda reads the listener field when tapped, not when bound,
 * so the listener can be set or replaced at any time.
 */
package com.dorrivik.nnxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.R;

import java.util.List;

/**
 * 选项列表（学历、行业、约会类型、举报原因）
 */
public class TypeListAdapter extends RecyclerView.Adapter<TypeListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private final Context context;
    private final List<String> list;
    private OnItemClickListener onItemClickListener;

    public TypeListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_text is cast to TextView, so the layout must consist of that one view.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        // The click handler is set again on every bind, so a recycled holder never keeps the
        // handler from its earlier item.
        holder.tv.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the holder's current position, which stays right after
                // inserts or removals, unlike the bound position argument. It can be NO_POSITION
                // (-1) while a layout change is pending.
                onItemClickListener.OnItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ViewHolder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
