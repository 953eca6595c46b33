// Stand-in for XPopup (not served by the registry): the attach list is shown as a list dialog.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView {
    private final AlertDialog dialog;

    public AttachListPopupView(Context context, String[] data, OnSelectListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(data, (d, which) -> listener.onSelect(which, data[which]))
                .create();
    }

    public AttachListPopupView show() {
        dialog.show();
        return this;
    }
}
