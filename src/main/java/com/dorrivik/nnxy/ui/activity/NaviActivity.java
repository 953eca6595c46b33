/*
 * Hosts a single fragment under a shared title bar, choosing the fragment class from the FRAGMENT
 * extra and passing it the ARGS bundle. onCreate fills the title from a TitleFragment and the
 * right-hand button from a NaviRightListener before it adds the fragment. Fragments reach back
 * through the public title views, hindNaviBar and finishSelf. onActivityResult forwards results of
 * requests the activity itself started to the hosted fragment.
 */
package com.dorrivik.nnxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;

/**
 * 带标题栏的 Fragment 容器
 */
public class NaviActivity extends BaseFragAct {
    /**
     * Intent extra holding the fully qualified class name of the fragment to show.
     */
    public static final String FRAGMENT = "fragment";
    /**
     * Intent extra holding the Bundle handed to the fragment as its arguments; when absent an
     * empty Bundle is used, so getArguments() is never null for the fragment.
     */
    public static final String ARGS = "args";

    /**
     * Public so the hosted fragment can change the title or right text after this initial setup.
     */
    public TextView titleTv;
    public TextView right;
    private View naviBar;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navi);
        naviBar = findViewById(R.id.naviBar);
        titleTv = findViewById(R.id.tvNaviTitle);
        right = findViewById(R.id.tvNaviRight);
        findViewById(R.id.ivNaviBack).setOnClickListener(v -> finishSelf());
        // On a fresh start the fragment is built from the intent. After recreation the
        // FragmentManager has already restored it, so it is looked up by container id instead;
        // creating it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getBundleExtra(ARGS);
            fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT), args != null ? args : new Bundle());
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.flNaviContent);
        }
        // 标题和右侧文字先设好，页面可以在 onCreateView 里再改
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviRightListener) {
            NaviRightListener listener = (NaviRightListener) fragment;
            // rightText() returns a string resource id, not text, because it goes through
            // getString(int).
            right.setText(getString(listener.rightText()));
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener::onRightClicked);
        }
        if (savedInstanceState == null) {
            // commitNow runs the fragment's onCreateView here, after the bar is filled, which is
            // what lets the page override the title. It only happens on a fresh start, because a
            // restored fragment is already in the container.
            getSupportFragmentManager().beginTransaction().add(R.id.flNaviContent, fragment).commitNow();
        }
    }

    public void finishSelf() {
        finish();
    }

    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 由 Activity 发起的请求转给页面；Fragment 自己发起的请求 super 已经分发
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
