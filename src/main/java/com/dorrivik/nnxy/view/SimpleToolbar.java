/*
 * A title bar inflated from view_simple_toolbar that exposes its back and right icons, which share
 * one click listener.
 */
package com.dorrivik.nnxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrivik.nnxy.R;

/**
 * 返回和右侧按钮的标题栏
 */
public class SimpleToolbar extends FrameLayout {

    public ImageView ivBack;
    public ImageView ivRight;

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and the
        // lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.view_simple_toolbar, this, true);
        ivBack = findViewById(R.id.ivBack);
        ivRight = findViewById(R.id.ivRight);
    }

    public void setClickListener(View.OnClickListener listener) {
        // Both icons get the same listener, so it tells them apart by the clicked view's id.
        ivBack.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }
}
