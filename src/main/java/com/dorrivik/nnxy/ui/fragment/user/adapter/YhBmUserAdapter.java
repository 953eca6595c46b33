/*
 * Shows a list of DataListBean entries as RecyclerView rows inflated from item_user_bm, each with
 * avatar, nickname, sign-up date, VIP badge and a tvYy view. Each bind fills a recycled row from
 * the entry at its position and sets two click handlers. The handlers send that position to one
 * optional OnItemClickListener: a tap on the row goes to OnItemClick and a tap on tvYy goes to
 * YyClick. The list passed to the constructor is stored as given, and getItemCount reads its size
 * on each call.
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

public class YhBmUserAdapter extends RecyclerView.Adapter<YhBmUserAdapter.ViewHolder>{

    private Context context;
    private List<DataListBean> listBeans;
    /**
     * May stay null; clicks then do nothing.
     */
    private YhBmUserAdapter.OnItemClickListener onItemClickListener;

    public YhBmUserAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnItemClickListener(YhBmUserAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public YhBmUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_bm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both listeners are set again on every bind, replacing those left from the row's earlier
        // position; each captures the position it was bound at.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped before setOnItemClickListener is called.
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        holder.tvYy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.YyClick(position);
            }
        });

        PicassoUtil.setImag(context, listBeans.get(position).icon, holder.ivicon);
        holder.tvnickname.setText(listBeans.get(position).nickname);

        // An empty createDate clears the text, so a recycled row shows no other entry's date.
        if (!StringUtil.isEmpty(listBeans.get(position).createDate))
        holder.tvCreateDate.setText("报名时间：" + listBeans.get(position).createDate);
        else holder.tvCreateDate.setText("");

        // Only "0" to "3" set a badge; any other vip string leaves ivVip with whatever image it
        // already had.
        switch (listBeans.get(position).vip) {
            case "0":
                holder.ivVip.setImageResource(R.drawable.ic_hy_pt);
                break;
            case "1":
                holder.ivVip.setImageResource(R.drawable.ic_hy_nian);
                break;
            case "2":
                holder.ivVip.setImageResource(R.drawable.ic_hy_yj);
                break;
            case "3":
                holder.ivVip.setImageResource(R.drawable.ic_hy_linshi);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Size is read from the stored list on each call, so changes to that list count once the
        // adapter is notified.
        return listBeans.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated
     * YhBmUserAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.tvYy)
        TextView tvYy;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was last bound.
     */
    public interface  OnItemClickListener{
        void OnItemClick(int position);
        void YyClick(int position);
    }
}
