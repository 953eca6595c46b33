/*
 * Base Activity that fetches the shared EventCenter in onCreate and, in onDestroy, releases the
 * ImmersionBar if a subclass created one. eventCenter is null until super.onCreate has run.
 */
package com.dorrivik.nnxy.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.nnxy.GlobalBeans;
import com.dorrivik.nnxy.biz.EventCenter;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity 基类
 */
public class BaseFragAct extends AppCompatActivity {

    /**
     * Left null here. It is released in onDestroy only when a subclass has assigned it.
     */
    protected ImmersionBar mImmersionBar;
    protected EventCenter eventCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventCenter = GlobalBeans.getSelf().getEventCenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
