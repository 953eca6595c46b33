/*
 * A dialog that reuses dialog_normal to ask for one line of text, with cancel and confirm buttons.
 * Confirm passes the typed text to the listener given in the constructor.
 */
package com.dorrivik.nnxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.nnxy.R;

/**
 * 输入框对话框
 */
public class InputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public InputDialog(Context context, String title, String hint, OnConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        // The message view is hidden and the input shown, turning the message layout into an input
        // layout.
        findViewById(R.id.tvDialogContent).setVisibility(View.GONE);
        EditText etInput = findViewById(R.id.etDialogInput);
        etInput.setVisibility(View.VISIBLE);
        etInput.setHint(hint);
        TextView left = findViewById(R.id.tvDialogLeft);
        TextView right = findViewById(R.id.tvDialogRight);
        left.setText("取消");
        right.setText("确定");
        left.setOnClickListener(v -> dismiss());
        right.setOnClickListener(v -> {
            // The dialog closes before the callback. The text is passed as typed, empty or not, so
            // checking it is up to the listener.
            dismiss();
            listener.onConfirm(etInput.getText().toString());
        });
    }
}
