// Stand-in for FlowLayout (not served by the registry): tags in rows; a tap selects or deselects a
// tag, at most setMaxSelectCount at once (1 replaces the selection), and tells the adapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener listener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    /**
     * The layout's max_select attribute is ignored, so there is no limit until setMaxSelectCount;
     * the library reads it.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        reload();
    }

    @SuppressWarnings("unchecked")
    void reload() {
        removeAllViews();
        selected.clear();
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            int position = i;
            // Sets the listener on the adapter's own view, replacing any it had; the library
            // listens on a wrapping container.
            tag.setOnClickListener(v -> click(position));
            addView(tag);
            if (a.preselected.contains(i)) {
                selected.add(i);
                tag.setSelected(true);
                a.onSelected(i, tag);
            }
        }
    }

    private void click(int position) {
        View tag = getChildAt(position);
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
            adapter.unSelected(position, tag);
        } else if (maxSelectCount == 1 && !selected.isEmpty()) {
            int old = selected.iterator().next();
            selected.clear();
            getChildAt(old).setSelected(false);
            adapter.unSelected(old, getChildAt(old));
            select(position, tag);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position, tag);
        }
        if (listener != null) {
            listener.onTagClick(tag, position, this);
        }
    }

    private void select(int position, View tag) {
        selected.add(position);
        tag.setSelected(true);
        adapter.onSelected(position, tag);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
