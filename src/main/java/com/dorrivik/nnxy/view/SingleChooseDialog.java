/*
 * A dialog with a title and a list of strings. Tapping a row dismisses the dialog and reports the
 * row's index to the listener given in the constructor.
 */
package com.dorrivik.nnxy.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.nnxy.R;

import java.util.List;

/**
 * 标题和一列选项，点选后关闭
 */
public class SingleChooseDialog extends Dialog {

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public SingleChooseDialog(Context context, String title, List<String> items, OnItemClick listener) {
        super(context);
        setContentView(R.layout.dialog_single_choose);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ListView lvItem = findViewById(R.id.lvItem);
        // ArrayAdapter with only a layout id needs item_text to be a single TextView.
        lvItem.setAdapter(new ArrayAdapter<>(context, R.layout.item_text, items));
        lvItem.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The position indexes the items list passed in.
            listener.onItemClick(position);
        });
    }
}
