/*
 * Lets a page supply a label and a click handler for the right side of its title bar.
 */
package com.dorrivik.nnxy.actlink;

import android.view.View;

/**
 * 标题栏右侧文字
 */
public interface NaviRightListener {
    int rightText();

    void onRightClicked(View v);
}
