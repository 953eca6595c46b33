/*
 * Shows DataListBean rows as item_user_kgwd views with avatar, nickname and createDate. A row tap
 * and a tap on the row's action text go to the two callbacks of a listener set by the caller. The
 * list is the caller's own instance and is read live by getItemCount, so a delete means removing
 * from that list and then notifying the adapter. The listener is read at tap time, so it must be
 * set before the user can tap.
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
 * 看过我的：点行进入主页，可删除
 */
public class UserKgwdAdapter extends RecyclerView.Adapter<UserKgwdAdapter.ViewHolder> {

    /**
     * Positions passed here index the list given to the constructor.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnDelete(int position);
    }

    private final Context context;
    private final List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserKgwdAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_kgwd, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is looked up freshly on each bind, because recycled holders are rebound to
        // different positions.
        DataListBean bean = list.get(position);
        PicassoUtil.setHeadImag(context, bean.icon, holder.ivicon);
        holder.tvnickname.setText(bean.nickname);
        holder.tvTime.setText(bean.createDate);
        // The index is taken at tap time from the holder, so it stays correct after rows above it
        // have been removed.
        holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClick(holder.getAdapterPosition()));
        // The action text handles its own click, so a delete tap does not also open the row.
        holder.tvAction.setOnClickListener(v -> onItemClickListener.OnDelete(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the looked-up row views so that rebinding a recycled holder costs only setText and
     * image calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivicon;
        final TextView tvnickname, tvTime, tvAction;

        ViewHolder(View view) {
            super(view);
            ivicon = view.findViewById(R.id.ivicon);
            tvnickname = view.findViewById(R.id.tvnickname);
            tvTime = view.findViewById(R.id.tvTime);
            tvAction = view.findViewById(R.id.tvAction);
        }
    }
}
