/*
 * Adds nothing to MyGridView and inherits its measuring at full content height.
 */
package com.dorrivik.nnxy.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发布约会的图片格子，按内容撑开高度
 */
public class FeedBackGridView extends MyGridView {

    public FeedBackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
