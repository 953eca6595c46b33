/*
 * Shows DataListBean rows as item_user_invite views with avatar, nickname and createDate. A row
 * tap reports its position to a listener set by the caller. The adapter reads the caller's list by
 * reference, so after changing that list the caller must notify the adapter. The listener is only
 * used when a row is tapped, so setting it any time before that works.
 */
package com.dorrivik.nnxy.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.utils.PicassoUtil;

import java.util.List;

/**
 * 我邀请的：点行进入主页
 */
public class UserInviteAdapter extends RecyclerView.Adapter<UserInviteAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private final Context context;
    private final List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserInviteAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is looked up freshly on each bind, because recycled holders are rebound to
        // different positions.
        DataListBean bean = list.get(position);
        PicassoUtil.setHeadImag(context, bean.icon, holder.ivicon);
        holder.tvnickname.setText(bean.nickname);
        holder.tvTime.setText(bean.createDate);
        // getAdapterPosition is read when the tap happens, so an insert or removal after binding
        // does not leave a stale index in the callback.
        holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three row views so that rebinding a recycled holder skips the view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivicon;
        final TextView tvnickname, tvTime;

        ViewHolder(View view) {
            super(view);
            ivicon = view.findViewById(R.id.ivicon);
            tvnickname = view.findViewById(R.id.tvnickname);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
