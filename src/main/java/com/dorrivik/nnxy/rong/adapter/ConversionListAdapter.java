/*
 * RecyclerView adapter for the app's own conversation list. Each ConversionBean is drawn as a row
 * with avatar, name, last message, time, unread count, a do-not-disturb mark and a marker for
 * non-friends. The caller owns the list, and the adapter reads and changes it in place. Deleting a
 * row, from the long-press popup or the delete button, removes the private conversation through
 * RongUtil, drops the bean, refreshes the whole list and calls OnRemove. Row taps, avatar taps and
 * the pin choice are passed out through the single OnItemClickListener, which may be null.
 */
package com.dorrivik.nnxy.rong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.rong.bean.ConversionBean;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversionListAdapter extends RecyclerView.Adapter<ConversionListAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to build the long-press popup.
     */
    private Context context;
    /**
     * Shared with the caller, so removals here change the caller's list too.
     */
    private List<ConversionBean> list;
    /**
     * Optional; every call through it checks for null first.
     */
    private OnItemClickListener onItemClickListener;

    public ConversionListAdapter(Context context, List<ConversionBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so RecyclerView adds the row itself
        // and the layout params come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are set again on every bind because rows are recycled. Each one captures the
        // position from this bind.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The first entry toggles pinning: it reads "unpin" for a pinned row and "pin"
                // otherwise. The second entry deletes the chat.
                String[] items = null;
                if (list.get(position).isTop) {
                    items = new String[]{"取消置顶", "删除该聊天",};
                } else {
                    items = new String[]{"置顶", "删除该聊天",};
                }
                // The popup is anchored to the pressed row, placed below it and centred
                // horizontally, shifted up by 10, and shown with no shadow background. The empty
                // icon array gives the entries no icons.
                new XPopup.Builder(context)
                        .watchView(holder.llItem)
                        .popupPosition(PopupPosition.Bottom)//手动指定弹窗的位置
                        .hasShadowBg(false)
                        .offsetY(-10)
                        .isCenterHorizontal(true)
                        .atView(v)
                        .asAttachList(items, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int index, String text) {
                                        // Index 0 is the pin toggle. The adapter does not change
                                        // isTop itself and leaves that to OnToTop; any other index
                                        // deletes.
                                        if (index == 0) {
                                            if (onItemClickListener != null) {
                                                onItemClickListener.OnToTop(position);
                                            }
                                        } else {
                                            // The conversation is removed as PRIVATE by the bean's
                                            // userid before the bean leaves the local list,
                                            // because the userid is read from the list.
                                            RongUtil.removeConversation(Conversation.ConversationType.PRIVATE,
                                                    list.get(position).userid);
                                            list.remove(position);
                                            // A whole-list refresh rather than a single-item
                                            // removal, so every visible row rebinds and captures
                                            // its new position.
                                            notifyDataSetChanged();
                                            if (onItemClickListener != null) {
                                                onItemClickListener.OnRemove();
                                            }
                                        }
                                    }
                                }).show();
                // Returning true consumes the long press, so lifting the finger opens no chat.
                return true;
            }
        });
        holder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnHeadClick(position);
                }
            }
        });
        // Pinned rows get the line colour as background and others get white. Both branches set it
        // because a recycled row keeps its last background.
        if (list.get(position).isTop) {
            holder.llItem.setBackgroundResource(R.color.line);
        } else {
            holder.llItem.setBackgroundResource(R.color.white);
        }
        // The tvLs marker is hidden only when friends is exactly "1"; null or any other value
        // shows it.
        if (list.get(position).friends != null && list.get(position).friends.equals("1")) {
            holder.tvLs.setVisibility(View.GONE);
        } else {
            holder.tvLs.setVisibility(View.VISIBLE);
        }
        holder.tvUserName.setText(list.get(position).username);
        PicassoUtil.setHeadImag(context, list.get(position).usericon, holder.ivUserIcon);
        holder.tvContent.setText(list.get(position).content);
        // The badge shows only when the count is above zero. The text is still set either way, so
        // a count of 0 puts "0" in the hidden view, while 3 shows "3".
        if (list.get(position).unreadMessageCount > 0) {
            holder.tUnReadNum.setVisibility(View.VISIBLE);
        } else {
            holder.tUnReadNum.setVisibility(View.GONE);
        }
        holder.tUnReadNum.setText(list.get(position).unreadMessageCount + "");
        holder.tvTime.setText(TimeUtil.recentTime1(list.get(position).sentTime));
        // The block icon shows only for DO_NOT_DISTURB; any other status, null included, hides it.
        if (list.get(position).notificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            holder.ivMessageBlock.setVisibility(View.VISIBLE);
        } else {
            holder.ivMessageBlock.setVisibility(View.GONE);
        }
        // Like the popup delete, this path calls OnRemove after the local list changes.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongUtil.removeConversation(Conversation.ConversationType.PRIVATE,
                        list.get(position).userid);
                list.remove(position);
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnRemove();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callbacks for row events; each position is the one captured when the row was last bound.
     */
    public interface OnItemClickListener {
        public void OnItemClick(int pos);

        public void OnHeadClick(int pos);

        public void OnToTop(int pos);

        public void OnRemove();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching ViewHolder
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivMessageBlock)
        ImageView ivMessageBlock;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvLs)
        TextView tvLs;
        @BindView(R.id.tUnReadNum)
        TextView tUnReadNum;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
