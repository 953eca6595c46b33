/*
 * Shows a friend list from FriendsBean entries: avatar, nickname, online state, membership badge
 * with label, and a sex icon. The list can be swapped with setDatas, and getItemCount treats a
 * null list as empty. onBindViewHolder writes each row's views and wires three gestures to one
 * listener. A tap on the row goes to OnItemClick, a tap on the avatar goes to OnHeadClick, and a
 * long press opens a two-item popup attached to the row. The popup choice leads to
 * OnEditFriendNickname or OnDelete.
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

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.FriendsBean;
import com.dorrivik.nnxy.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserFriendsAdapter extends RecyclerView.Adapter<UserFriendsAdapter.ViewHolder> {
    /**
     * Four callbacks go through this one listener; the tap handlers check it for null, but the
     * popup selection calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(UserFriendsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    private List<FriendsBean> listBeans;


    /**
     * The list may be null here because getItemCount guards against it.
     */
    public UserFriendsAdapter(Context context, List<FriendsBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * 设置数据
     *
     * @param list
     * @return UserFriendsAdapter
     */
    public UserFriendsAdapter setDatas(List<FriendsBean> list) {
        // Only the reference is swapped and nothing is refreshed, so callers chain a notify, as in
        // adapter.setDatas(list).notifyDataSetChanged().
        this.listBeans = list;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false; RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_friend, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // position is fixed at this bind and is passed unchanged to every callback below.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Taps on the avatar go to this listener, so they reach OnHeadClick rather than
        // OnItemClick.
        holder.ivicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnHeadClick(position);
                }
            }
        });


        holder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Opens a list popup below the row, centred horizontally, with no dimmed
                // background and shifted up by 10.
                new XPopup.Builder(context)
                        .watchView(holder.llItem)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .offsetY(-10)
                        .isCenterHorizontal(true)
                        .atView(v)
                        .asAttachList(new String[]{"修改备注", "删除该用户"}, new int[]{}, new OnSelectListener() {
                            @Override
                            public void onSelect(int index, String text) {
                                if (index == 0) {
                                    // A listener must be set before any long press, since this
                                    // path does not check it for null.
                                    onItemClickListener.OnEditFriendNickname(position);
                                } else {
                                    onItemClickListener.OnDelete(position);
                                }
                            }
                        }).show();

                // Returning true consumes the long press, so lifting the finger does not also
                // click the row.
                return true;
            }
        });


        // Every value below is read from the list at bind time, so the list must still hold this
        // position.
        PicassoUtil.setImag(context, listBeans.get(position).icon, holder.ivicon);

        holder.tvnickname.setText(listBeans.get(position).getnickname());


        // State "1" labels the friend online and "2" invisible. Other values leave tvState
        // unchanged, so it may show a recycled row's text.
        switch (listBeans.get(position).state) {
            case "1":
                holder.tvState.setText("【在线】");
                break;
            case "2":
                holder.tvState.setText("【隐身】");
                break;
        }

        // vip "3" is a temporary member, as in HomeUserAdapter; unknown values leave the previous
        // badge and label.
        switch (listBeans.get(position).vip) {
            case "0":
                holder.ivVip.setImageResource(R.drawable.ic_hy_pt);
                holder.tvVip.setText("普通会员");
                break;
            case "1":
                holder.ivVip.setImageResource(R.drawable.ic_hy_nian);
                holder.tvVip.setText("年度会员");
                break;
            case "2":
                holder.ivVip.setImageResource(R.drawable.ic_hy_yj);
                holder.tvVip.setText("永久会员");
                break;
            case "3":
                holder.ivVip.setImageResource(R.drawable.ic_hy_linshi);
                holder.tvVip.setText("临时会员");
                break;
        }

        // Only "0" and "1" set the sex icon; any other value leaves the previous image, and a null
        // sex throws NullPointerException in the switch.
        switch (listBeans.get(position).sex) {
            case "0":
                holder.ivSex.setImageResource(R.drawable.nv);
                break;
            case "1":
                holder.ivSex.setImageResource(R.drawable.nan);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null
        // listBeans.
        return listBeans != null ? listBeans.size() : 0;
    }


    /**
     * All four callbacks receive the index into the list current at bind time.
     */
    public interface OnItemClickListener {

        void OnItemClick(int position);

        void OnDelete(int position);

        void OnHeadClick(int position);

        void OnEditFriendNickname(int position);
    }


    /**
     * Package-private fields let the binding class in this package assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.ivSex)
        ImageView ivSex;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvVip)
        TextView tvVip;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must complete before binding data, since every view field starts null.
            ButterKnife.bind(this, itemView);
        }
    }


}
