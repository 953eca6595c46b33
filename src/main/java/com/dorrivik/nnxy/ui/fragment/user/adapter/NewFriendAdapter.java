/*
 * Binds friend requests to rows that show avatar, nickname and message. While a request is pending
 * it shows the tvTy and tvJj buttons; once it is handled it shows a status label instead. A state
 * of "1" or "2" counts as handled, and any other value, including null, counts as pending. Row,
 * tvTy, tvJj and delete taps go by position to the single listener set through
 * setOnItemClickListener.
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
 * 新朋友：好友请求，未处理的可接受或拒绝
 */
public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {

    /**
     * Every callback receives the adapter position read at click time.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnJjClick(int position);

        void OnTyClick(int position);

        void OnDeleteClick(int position);
    }

    private final Context context;
    private final List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public NewFriendAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // The avatar is loaded from bean.icon through PicassoUtil into the row's image view.
        PicassoUtil.setHeadImag(context, bean.icon, holder.ivicon);
        holder.tvnickname.setText(bean.nickname);
        holder.tvContent.setText(bean.content);
        // Example: state "1" hides both buttons and shows the agreed wording. State "2" shows the
        // rejected wording. State "0" or null shows both buttons and hides the label.
        boolean pending = !"1".equals(bean.state) && !"2".equals(bean.state);
        // Visibility is set both ways on every bind because holders are recycled between pending
        // and handled rows.
        holder.tvTy.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.tvJj.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.tvState.setVisibility(pending ? View.GONE : View.VISIBLE);
        // The text is set even while the label is hidden. Only "1" selects the agreed wording, and
        // every other state gets the rejected wording.
        holder.tvState.setText("1".equals(bean.state) ? "已同意" : "已拒绝");
        holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClick(holder.getAdapterPosition()));
        holder.tvTy.setOnClickListener(v -> onItemClickListener.OnTyClick(holder.getAdapterPosition()));
        holder.tvJj.setOnClickListener(v -> onItemClickListener.OnJjClick(holder.getAdapterPosition()));
        // Delete is wired in every state, so handled requests can be removed too.
        holder.tvDelete.setOnClickListener(v -> onItemClickListener.OnDeleteClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivicon;
        final TextView tvnickname, tvContent, tvTy, tvJj, tvState, tvDelete;

        ViewHolder(View view) {
            super(view);
            ivicon = view.findViewById(R.id.ivicon);
            tvnickname = view.findViewById(R.id.tvnickname);
            tvContent = view.findViewById(R.id.tvContent);
            tvTy = view.findViewById(R.id.tvTy);
            tvJj = view.findViewById(R.id.tvJj);
            tvState = view.findViewById(R.id.tvState);
            tvDelete = view.findViewById(R.id.tvDelete);
        }
    }
}
