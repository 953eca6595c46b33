/*
 * Binds message records to rows that show title, content and creation date. Each row has a view
 * action and a delete action. The adapter keeps the caller's list by reference, so the caller
 * edits that list and then notifies the adapter. Both actions go to the single listener set
 * through setOnItemClickListener, which must be set before any row can be clicked.
 */
package com.dorrivik.nnxy.ui.fragment.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;

import java.util.List;

/**
 * 红娘消息：点行查看，可删除
 */
public class HnMsgAdapter extends RecyclerView.Adapter<HnMsgAdapter.ViewHolder> {

    /**
     * Each callback gets the adapter position read at click time, not at bind time, so it still
     * points at the right record after rows above it are added or removed.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnDeleteClick(int position);
    }

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;
    private final List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public HnMsgAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hn_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The record's title goes into the nickname field, and tvAction is the view that triggers
        // OnDeleteClick.
        DataListBean bean = list.get(position);
        holder.tvnickname.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.createDate);
        // getAdapterPosition returns -1 (NO_POSITION) for a tap on a row that is being removed, so
        // a listener that indexes the list gets that value as it stands.
        holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClick(holder.getAdapterPosition()));
        holder.tvAction.setOnClickListener(v -> onItemClickListener.OnDeleteClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvnickname, tvContent, tvTime, tvAction;

        ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            tvnickname = view.findViewById(R.id.tvnickname);
            tvTime = view.findViewById(R.id.tvTime);
            tvAction = view.findViewById(R.id.tvAction);
        }
    }
}
