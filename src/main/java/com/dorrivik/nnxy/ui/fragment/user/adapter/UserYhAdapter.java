/*
 * Shows DataListBean entries as rows with avatar, nickname, type, creation date, optional labelled
 * description, address, location and time, plus a state image and an optional bottom button. The
 * category passed to the constructor is fixed for the adapter's life. Together with each item's
 * state, it decides which state image appears and whether the button shows with the 取消 or 删除
 * label. Taps on the row go to OnItemClick and taps on the button to OnBottomClick, each with the
 * position captured at bind time.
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

public class UserYhAdapter extends RecyclerView.Adapter<UserYhAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "2" for state "0" rows and with "1" for state "1" rows. It must be non-null,
     * because category.equals throws when such a row is bound.
     */
    private String category;

    public UserYhAdapter(Context context, List<DataListBean> listBeans, String category) {
        this.context = context;
        this.listBeans = listBeans;
        this.category = category;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public UserYhAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yh_user, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserYhAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(i);
            }
        });
        // The handler is attached even while the button is hidden. A GONE view gets no taps, so
        // OnBottomClick fires only for states that show the button.
        viewHolder.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnBottomClick(i);
            }
        });
        PicassoUtil.setImag(context, listBeans.get(i).icon, viewHolder.ivIcon);
        viewHolder.tvnickname.setText(listBeans.get(i).nickname);
        // Each optional text is set only when non-empty. Otherwise it is cleared, so a recycled
        // row shows nothing of its last entry.
        if (!StringUtil.isEmpty(listBeans.get(i).content)) {
            viewHolder.tvcontent.setText("约会描述：" + listBeans.get(i).content);
        } else {
            viewHolder.tvcontent.setText("");
        }

        if (!StringUtil.isEmpty(listBeans.get(i).address)) {
            viewHolder.tvaddress.setText("约会地点：" + listBeans.get(i).address);
        } else {
            viewHolder.tvaddress.setText("");
        }

        if (!StringUtil.isEmpty(listBeans.get(i).location)) {
            viewHolder.tvlocation.setText("约会位置：" + listBeans.get(i).location);
        } else {
            viewHolder.tvlocation.setText("");
        }

        if (!StringUtil.isEmpty(listBeans.get(i).trystDate)) {
            viewHolder.tvtrystDate.setText("约会时间：" + listBeans.get(i).trystDate);
        } else {
            viewHolder.tvtrystDate.setText("");
        }
        // type and createDate are set directly. TextView shows null as empty text, so neither
        // needs the empty check used above.
        viewHolder.tvtype.setText(listBeans.get(i).type);
        viewHolder.tvcreateDate.setText(listBeans.get(i).createDate);

        // Hidden first so a state outside "0" to "2" leaves no button from a recycled row. ivState
        // is not reset, though, and keeps its last image in that case.
        viewHolder.tvBottom.setVisibility(View.GONE);

        // A null state throws NullPointerException here. Example: state "0" with category "2"
        // shows the button labelled 取消 and the baoming_daixuanze image, while with category "1"
        // the button stays hidden.
        switch (listBeans.get(i).state) {
            case "0":
                if (category.equals("2")){
                    viewHolder.tvBottom.setVisibility(View.VISIBLE);
                    viewHolder.tvBottom.setText("取消");
                }else {
                    viewHolder.tvBottom.setVisibility(View.GONE);
                }
                viewHolder.ivState.setImageResource(R.drawable.baoming_daixuanze);


                break;
            // For "1", category "1" picks baoming_yuehuichengg and any other category picks
            // baoming_yijieshu. The button then shows 删除 in both cases.
            case "1":
                if (category.equals("1")){
                    viewHolder.ivState.setImageResource(R.drawable.baoming_yuehuichengg);
                }else {
                    viewHolder.ivState.setImageResource(R.drawable.baoming_yijieshu);

                }
                viewHolder.tvBottom.setVisibility(View.VISIBLE);
                viewHolder.tvBottom.setText("删除");
                break;
            // State "2" ignores category. It always gets baoming_yuehuishibai and the 删除 button.
            case "2":
                viewHolder.ivState.setImageResource(R.drawable.baoming_yuehuishibai);
                viewHolder.tvBottom.setVisibility(View.VISIBLE);
                viewHolder.tvBottom.setText("删除");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvtype)
        TextView tvtype;
        @BindView(R.id.tvcreateDate)
        TextView tvcreateDate;
        @BindView(R.id.tvtrystDate)
        TextView tvtrystDate;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvlocation)
        TextView tvlocation;
        @BindView(R.id.tvcontent)
        TextView tvcontent;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivState)
        ImageView ivState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OnBottomClick receives the bind-time position for both the 取消 and 删除 labels. The receiver
     * must tell them apart from the item's state and the category.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnBottomClick(int position);
    }
}
