/*
 * Shows one list row per DataListBean, with avatar, nickname, signature, distance and a membership
 * badge. onCreateViewHolder inflates item_user_home, and the ViewHolder fills its view fields
 * through ButterKnife. onBindViewHolder then reads listBeans at the row's position and writes
 * every view, so each bind overwrites what a recycled row last showed. Row taps reach the optional
 * listener as a list index. The list is the caller's own reference, so callers must notify the
 * adapter after changing it.
 */
package com.dorrivik.nnxy.ui.fragment.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.utils.DistanceUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeUserAdapter extends RecyclerView.Adapter<HomeUserAdapter.ViewHolder> {
    /**
     * Optional callback; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * May be set at any time, because each click reads the field only when it happens.
     */
    public void setOnItemClickListener(HomeUserAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    private List<DataListBean> listBeans;


    /**
     * The list is stored as given and is not copied; a null list makes getItemCount throw.
     */
    public HomeUserAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_home, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A new listener replaces the old one on every bind. position is the value captured at
        // bind time, so it is the index into listBeans as of that bind.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });


        // Each field is read freshly from listBeans at this position, so the item must still exist
        // at that index during the bind.
        PicassoUtil.setImag(context, listBeans.get(position).icon, holder.ivicon);

        holder.tvnickname.setText(listBeans.get(position).nickname);

        // With no signature the text is cleared, so a recycled row keeps no previous user's
        // signature.
        if (!StringUtil.isEmpty(listBeans.get(position).content)) {
            // For example, content "hello" shows as "签名：hello".
            holder.tvContent.setText("签名：" + listBeans.get(position).content);
        } else {
            holder.tvContent.setText("");
        }


        holder.tvdistance.setText(DistanceUtil.formatDistance(listBeans.get(position).distance));


        // "0" to "3" set a badge ("3" is the temporary member); any other value leaves the recycled
        // image in place, and a null vip throws NullPointerException in the switch.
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
        // One row per list element; an empty list shows no rows.
        return listBeans.size();
    }


    /**
     * Implemented by the screen that owns the list, to act on the index of the tapped row.
     */
    public interface OnItemClickListener {

        void OnItemClick(int position);
    }


    /**
     * The fields are package-private so the binding class in this package can assign them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder, which reads the fields this call fills.
            ButterKnife.bind(this, itemView);
        }
    }


}
