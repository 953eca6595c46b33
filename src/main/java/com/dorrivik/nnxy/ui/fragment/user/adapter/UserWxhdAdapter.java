/*
 * Shows DataListBean entries from the caller's list as rows of avatar, nickname, optional
 * signature and membership badge. Each row comes from item_user_xhwd's sibling layout
 * item_user_wxhd and is filled by position in onBindViewHolder. A registered OnItemClickListener
 * gets OnItemClick for taps on the whole row and OnXhClick for taps on the ivcategory image, each
 * with the position captured when the row was bound. The list reference is kept as given and read
 * on every bind and count, so edits to it show only after the adapter is notified.
 */
package com.dorrivik.nnxy.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserWxhdAdapter extends RecyclerView.Adapter<UserWxhdAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * Stays null until setOnItemClickListener is called. Each click handler checks it at tap time,
     * so taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public UserWxhdAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public UserWxhdAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_wxhd, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserWxhdAdapter.ViewHolder viewHolder, final int i) {
        // New listeners are set on every bind, replacing the recycled row's old ones. Each
        // captures i as it was at bind time, so after an insert or removal without rebinding,
        // callbacks report the old index.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(i);
            }
        });
        viewHolder.ivcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnXhClick(i);
            }
        });
        PicassoUtil.setImag(context, listBeans.get(i).icon, viewHolder.ivicon);
        viewHolder.tvnickname.setText(listBeans.get(i).nickname);

        // An empty or null signature clears tvContent, so a recycled row keeps no text of an
        // earlier item.
        if (!StringUtil.isEmpty(listBeans.get(i).content)) {
            viewHolder.tvContent.setText("签名：" + listBeans.get(i).content);
        } else {
            viewHolder.tvContent.setText("");
        }

        // A null vip throws NullPointerException in this String switch. A value other than "0" to
        // "3" sets nothing, so the row keeps the badge from its last item. ivcategory keeps its
        // layout image; only its click is wired here.
        switch (listBeans.get(i).vip) {
            case "0"://普通
                viewHolder.ivVip.setImageResource(R.drawable.ic_hy_pt);
                break;
            case "1"://年费
                viewHolder.ivVip.setImageResource(R.drawable.ic_hy_nian);
                break;
            case "2"://永久
                viewHolder.ivVip.setImageResource(R.drawable.ic_hy_yj);
                break;
            case "3":
                viewHolder.ivVip.setImageResource(R.drawable.ic_hy_linshi);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivcategory)
        ImageView ivcategory;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnXhClick(int position);
    }
}
