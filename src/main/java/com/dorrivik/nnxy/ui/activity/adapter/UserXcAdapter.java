/*
 * Feeds a horizontal RecyclerView of photos from a list of image strings, one ImageView per item,
 * loaded through PicassoUtil. The caller owns the list and an optional click listener. Clicks
 * report the holder's current adapter position, not the position the row had when it was bound.
 */
package com.dorrivik.nnxy.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.utils.PicassoUtil;

import java.util.List;

/**
 * 用户主页的相册（横向）
 */
public class UserXcAdapter extends RecyclerView.Adapter<UserXcAdapter.ViewHolder> {

    /**
     * Receives the clicked item's position in the list.
     */
    public interface OnItemClickListener {
        void OnItemClick(int currentPosition);
    }

    private final Context context;
    /**
     * Held as given, not copied; the caller must call a notify method after changing it.
     */
    private final List<String> list;
    private OnItemClickListener onItemClickListener;

    public UserXcAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * May be set or replaced at any time, because the listener is read when a click happens, not
     * when a row is bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of item_photo to be an ImageView; the layout's root is used
        // as the whole item.
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PicassoUtil.setImag(context, list.get(position), holder.iv);
        holder.iv.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's position at click time, which stays correct
                // if items moved since binding; the bind-time position could be stale.
                onItemClickListener.OnItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;

        ViewHolder(ImageView iv) {
            super(iv);
            this.iv = iv;
        }
    }
}
