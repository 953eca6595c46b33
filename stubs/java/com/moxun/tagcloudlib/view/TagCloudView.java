// Stand-in for TagCloudView (not served by the registry): the adapter's views laid out flat on a
// circle, the first in the middle, instead of a turning 3-D sphere.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only getCount and getView are used here; TagCloudView also draws on each tag's popularity
     * and theme colour.
     */
    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2, cy = (b - t) / 2, radius = Math.min(cx, cy) * 2 / 3;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            double angle = 2 * Math.PI * (i - 1) / Math.max(1, n - 1);
            int x = i == 0 ? cx : cx + (int) (radius * Math.cos(angle));
            int y = i == 0 ? cy : cy + (int) (radius * Math.sin(angle));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        }
    }
}
