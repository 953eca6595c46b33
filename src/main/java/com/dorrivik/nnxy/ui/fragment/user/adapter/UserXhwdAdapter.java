/*
 * Renders DataListBean entries from the caller's list as rows of avatar, nickname, optional
 * signature, a category icon and a membership badge. Binding works like the Wxhd list, and it also
 * picks the ivcategory image from each item's category. A registered OnItemClickListener gets
 * OnItemClick for taps on the row and OnXhClick for taps on that icon, each with the position
 * captured at bind time.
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

public class UserXhwdAdapter extends RecyclerView.Adapter<UserXhwdAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept as given. Its size and contents are read live, so edits to it need an adapter notify
     * call before they show.
     */
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public UserXhwdAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public UserXhwdAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_xhwd, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserXhwdAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(i);
            }
        });
        // Both handlers read the listener field at click time, so a listener registered after
        // binding still gets later taps.
        viewHolder.ivcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnXhClick(i);
            }
        });
        PicassoUtil.setImag(context, listBeans.get(i).icon, viewHolder.ivicon);
        viewHolder.tvnickname.setText(listBeans.get(i).nickname);

        // A null or empty content clears the text, so a recycled row shows no earlier signature.
        if (!StringUtil.isEmpty(listBeans.get(i).content)) {
            viewHolder.tvContent.setText("签名：" + listBeans.get(i).content);
        } else {
            viewHolder.tvContent.setText("");
        }

        // Checks null before equals, so a missing category falls to the else branch. "1" gives
        // liaobiao_xihuan, while "0", null or anything else gives liaobiao_xihuan2. Setting the
        // image in both branches keeps a recycled row from showing the previous item's state.
        if (listBeans.get(i).category != null && listBeans.get(i).category.equals("1")) {
            viewHolder.ivcategory.setImageResource(R.drawable.liaobiao_xihuan);
        } else {
            viewHolder.ivcategory.setImageResource(R.drawable.liaobiao_xihuan2);
        }

        // As in the Wxhd list, "3" is the temporary member. Other unmatched values keep the
        // recycled badge, and a null vip throws.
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
        // Reads the held list on each call. It must agree with what onBindViewHolder reads, or
        // get(i) throws IndexOutOfBoundsException.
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

    /**
     * The positions passed here are the ones captured at bind time, not looked up again at click
     * time.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnXhClick(int position);
    }
}
