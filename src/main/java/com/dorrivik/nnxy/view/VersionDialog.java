/*
 * Shows the dialog_version layout in a plain dialog; the cancelable flag decides whether back or
 * an outside tap can close it.
 */
package com.dorrivik.nnxy.view;

import android.app.Dialog;
import android.content.Context;

import com.dorrivik.nnxy.R;

/**
 * 版本更新提示框
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_version);
        setCancelable(cancelable);
    }
}
