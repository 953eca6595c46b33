/*
 * Dialog that picks a date and a 24-hour time and passes them to the caller as one formatted
 * string. The caller sets the callback through setOnConfirmClick, which returns this for chaining,
 * before the dialog is shown.
 */
package com.dorrivik.nnxy.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.nnxy.R;

import java.util.Locale;

/**
 * 选择约会的日期和时间
 */
public class TimeChooseDialogFra extends DialogFragment {

    /**
     * Receives the text "year-MM-dd HH:mm".
     */
    public interface OnConfirmClick {
        void onConform(String time);
    }

    /**
     * Must be set before Confirm is tapped; it is not checked for null.
     */
    private OnConfirmClick onConfirmClick;

    public TimeChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_choose, container, false);
        DatePicker datePicker = view.findViewById(R.id.datePicker);
        TimePicker timePicker = view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            // DatePicker months are 0-based, hence the +1. For example month 0, day 5, hour 9,
            // minute 3 becomes "-01-05 09:03" after the year. Locale.CHINA fixes the digit style
            // whatever the device locale.
            onConfirmClick.onConform(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute()));
        });
        return view;
    }
}
