// Stand-in for SuspensionIndexBar (not served by the registry): draws a letter header above the
// first item of each letter.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> datas;
    private int headerViewCount;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        height = (int) (28 * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public SuspensionDecoration setHeaderViewCount(int count) {
        headerViewCount = count;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    /** The tag to show above the item at this adapter position, or null. */
    private String tagAt(int position) {
        int i = position - headerViewCount;
        if (datas == null || i < 0 || i >= datas.size() || !datas.get(i).isShowSuspension()) {
            return null;
        }
        String tag = datas.get(i).getSuspensionTag();
        return i == 0 || !tag.equals(datas.get(i - 1).getSuspensionTag()) ? tag : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, tagAt(parent.getChildAdapterPosition(view)) != null ? height : 0, 0, 0);
    }

    /**
     * Only the inline header above each letter's first item is drawn; the library also pins the
     * current letter at the top of the list while it scrolls.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String tag = tagAt(parent.getChildAdapterPosition(child));
            if (tag != null) {
                paint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth(), child.getTop(), paint);
                paint.setColor(Color.DKGRAY);
                c.drawText(tag, parent.getPaddingLeft() + 24, child.getTop() - height / 3f, paint);
            }
        }
    }
}
