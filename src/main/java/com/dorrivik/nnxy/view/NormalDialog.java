/*
 * A dialog on the dialog_normal layout showing a message with two buttons and no title. Each
 * button dismisses it and then calls the matching method of an optional listener set through the
 * chained setter.
 */
package com.dorrivik.nnxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.nnxy.R;

/**
 * 内容和左右两个按钮的对话框
 */
public class NormalDialog extends Dialog {

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    /**
     * Optional: with no listener set, both buttons just close the dialog.
     */
    private OnButtonClick listener;

    public NormalDialog(Context context, String content, String leftBtn, String rightBtn, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_normal);
        // When cancelable is false, back presses do not close the dialog, which leaves the buttons
        // as the only way out.
        setCancelable(cancelable);
        findViewById(R.id.tvDialogTitle).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(content);
        TextView left = findViewById(R.id.tvDialogLeft);
        TextView right = findViewById(R.id.tvDialogRight);
        left.setText(leftBtn);
        right.setText(rightBtn);
        // Dismissing comes first, so a listener that opens another dialog does not stack it under
        // this one.
        left.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.OnLeftClick();
        });
        right.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.OnRightClick();
        });
    }

    public NormalDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
