/*
 * A dialog fragment that lists the given strings as tappable rows, plus a final cancel row. Any
 * tap dismisses it and reports the chosen index to a callback. setItems and setOnItemClick return
 * this, so they can be chained before show.
 */
package com.dorrivik.nnxy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.nnxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单，点选后关闭
 */
public class BottomMenuFra extends DialogFragment {

    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * Starts empty, so without setItems only the cancel row appears.
     */
    private List<String> items = new ArrayList<>();
    private OnItemClick onItemClick;

    public BottomMenuFra setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public BottomMenuFra setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // A copy is used so that adding the cancel row leaves the caller's list unchanged.
        List<String> all = new ArrayList<>(items);
        all.add("取消");
        for (int i = 0; i < all.size(); i++) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_text, root, false);
            tv.setText(all.get(i));
            // A copy of the loop index is captured, because the lambda needs an effectively final
            // value.
            int position = i;
            tv.setOnClickListener(v -> {
                dismiss();
                // The cancel row's index equals items.size(), so it only dismisses. A missing
                // callback is also skipped.
                if (position < items.size() && onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            });
            root.addView(tv);
        }
        return root;
    }
}
