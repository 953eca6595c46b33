/*
 * Shows picked local images in a grid, each with a delete button, plus a trailing add cell while
 * fewer than maxSize images are held. Deleting and adding are handed to listeners set by the
 * caller. The listeners receive this adapter, so they can change the shared list and refresh the
 * grid.
 */
package com.dorrivik.nnxy.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ImageItem;

import java.util.List;

/**
 * 选好的图片，可删除；不满时最后一格用来添加
 */
public class GridImgAdapter extends BaseAdapter {

    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter imgAdapter);
    }

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter imgAdapter);
    }

    private final Context context;
    private final List<ImageItem> list;
    /**
     * Upper bound on images. setMaxSize does not notify the grid, so the cell count changes only
     * on the next refresh.
     */
    private int maxSize;
    private DelImageListencer delImageListencer;
    private AddImageListencer addImageListencer;

    public GridImgAdapter(Context context, List<ImageItem> list, int maxSize) {
        this.context = context;
        this.list = list;
        this.maxSize = maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button while below the limit. With maxSize 9, three images
        // give 4 cells and nine images give 9.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so this returns null for it.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view each time and ignores convertView, so click listeners and the
        // delete icon's visibility never carry over from another position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        ImageView ivImage = view.findViewById(R.id.ivImage);
        View ivDel = view.findViewById(R.id.ivDel);
        if (position < list.size()) {
            // Decodes the image file synchronously, on every getView call.
            ivImage.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getThumbnailPath()));
            // Captures the position at bind time, so the grid must be refreshed after a removal to
            // keep positions in line with the list.
            ivDel.setOnClickListener(v -> delImageListencer.delImageAtPostion(position, this));
        } else {
            ivImage.setImageResource(R.drawable.ic_add_image);
            ivDel.setVisibility(View.GONE);
            // The whole add cell reacts to taps, whereas image cells react only through the delete
            // icon.
            view.setOnClickListener(v -> addImageListencer.addImageClicked(this));
        }
        return view;
    }
}
