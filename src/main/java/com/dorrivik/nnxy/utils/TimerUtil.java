/*
 * Disables a TextView for 60 seconds and shows a countdown in it, then re-enables it with a retry
 * label.
 */
package com.dorrivik.nnxy.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时，期间按钮不可点
 */
public class TimerUtil {
    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    public void timers() {
        // The view is disabled before the timer starts, so a second tap cannot start an
        // overlapping countdown.
        textView.setEnabled(false);
        // 60000 ms in total with a tick every 1000 ms; the timer holds the view until it finishes.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is rounded up, so 59987 ms shows 60 instead of 59.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        }.start();
    }
}
