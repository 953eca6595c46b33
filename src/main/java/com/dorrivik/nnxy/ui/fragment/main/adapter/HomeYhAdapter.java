/*
 * Lists DataListBean entries as rows showing avatar, nickname, type, creation date, and four
 * optional labelled lines for description, place, location and time. The ViewHolder gets its views
 * through ButterKnife, and onBindViewHolder copies the item at each position into them. Two click
 * targets report the row index: the whole row goes to OnItemClick and tvYy goes to OnYyClick, both
 * through one optional listener. The list is held by reference from the caller, who must notify
 * the adapter of changes.
 */
package com.dorrivik.nnxy.ui.fragment.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeYhAdapter extends RecyclerView.Adapter<HomeYhAdapter.ViewHolder> {
    /**
     * Shared by both click targets; null disables both.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(HomeYhAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    private List<DataListBean> listBeans;


    /**
     * The list reference is kept, not copied, so later changes to it show up after a notify call.
     */
    public HomeYhAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yh_home, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Each bind installs a fresh listener capturing this bind's position.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });


        PicassoUtil.setImag(context, listBeans.get(position).icon, holder.ivIcon);

        holder.tvnickname.setText(listBeans.get(position).nickname);

        // Each optional field is only written when non-empty and cleared otherwise, so a recycled
        // row shows none of the previous item's text.
        if (!StringUtil.isEmpty(listBeans.get(position).content)) {
            // For example, content "dinner" becomes "约会描述：dinner"; an empty or missing value
            // clears the line instead.
            holder.tvcontent.setText("约会描述：" + listBeans.get(position).content);
        } else {
            holder.tvcontent.setText("");
        }


        if (!StringUtil.isEmpty(listBeans.get(position).address)) {
            holder.tvaddress.setText("约会地点：" + listBeans.get(position).address);
        } else {
            holder.tvaddress.setText("");
        }

        if (!StringUtil.isEmpty(listBeans.get(position).location)) {
            holder.tvlocation.setText("约会位置：" + listBeans.get(position).location);
        } else {
            holder.tvlocation.setText("");
        }


        if (!StringUtil.isEmpty(listBeans.get(position).trystDate)) {
            holder.tvtrystDate.setText("约会时间：" + listBeans.get(position).trystDate);
        } else {
            holder.tvtrystDate.setText("");
        }


        // type and createDate are written without a prefix or empty check.
        holder.tvtype.setText(listBeans.get(position).type);
        holder.tvcreateDate.setText(listBeans.get(position).createDate);


        // The OnYyClick callback is kept separate from OnItemClick, so a listener can tell a tap
        // on tvYy apart from a tap on the row.
        holder.tvYy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnYyClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list.
        return listBeans.size();
    }


    /**
     * Implementers must handle both callbacks; each receives the list index captured when the row
     * was bound.
     */
    public interface OnItemClickListener {

        void OnItemClick(int position);


        void OnYyClick(int position);
    }


    /**
     * The fields stay package-private for the binding class to set.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvtype)
        TextView tvtype;
        @BindView(R.id.tvcreateDate)
        TextView tvcreateDate;
        @BindView(R.id.tvYy)
        TextView tvYy;
        @BindView(R.id.tvtrystDate)
        TextView tvtrystDate;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvlocation)
        TextView tvlocation;
        @BindView(R.id.tvcontent)
        TextView tvcontent;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all ten fields; onBindViewHolder relies on them being non-null.
            ButterKnife.bind(this, itemView);
        }
    }


}
