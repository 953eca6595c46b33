/*
 * A dialog on the dialog_normal layout with a title, a message and two buttons. Each button
 * dismisses it and then calls the matching method of an optional listener set through the chained
 * setter.
 */
package com.dorrivik.nnxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.nnxy.R;

/**
 * 标题、内容和左右两个按钮的提示框
 */
public class NormalHintDialog extends Dialog {

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    /**
     * Optional: with no listener set, both buttons only dismiss.
     */
    private OnButtonClick listener;

    public NormalHintDialog(Context context, String title, String content, String leftBtn, String rightBtn) {
        super(context);
        setContentView(R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(content);
        TextView left = findViewById(R.id.tvDialogLeft);
        TextView right = findViewById(R.id.tvDialogRight);
        left.setText(leftBtn);
        right.setText(rightBtn);
        // The dialog is dismissed before the callback so that the listener runs with it already
        // closed.
        left.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.OnLeftClick();
        });
        // The right button follows the same dismiss-then-notify order.
        right.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.OnRightClick();
        });
    }

    public NormalHintDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
