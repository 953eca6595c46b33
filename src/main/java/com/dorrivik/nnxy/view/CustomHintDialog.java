/*
 * A dialog built on the shared dialog_normal layout with a title, a message and one button that
 * closes it.
 */
package com.dorrivik.nnxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.nnxy.R;

/**
 * 只有一个按钮的提示框
 */
public class CustomHintDialog extends Dialog {

    public CustomHintDialog(Context context, String title, String content, String buttonText) {
        super(context);
        setContentView(R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(content);
        // Hiding the left button of the two-button layout leaves only the right one.
        findViewById(R.id.tvDialogLeft).setVisibility(View.GONE);
        TextView right = findViewById(R.id.tvDialogRight);
        right.setText(buttonText);
        // The button only dismisses; there is no callback.
        right.setOnClickListener(v -> dismiss());
    }
}
