/*
 * Base for the main tab pages. It inflates and binds its view once and returns that same view on
 * every later onCreateView. The first call also snapshots the user id, city and coordinates from
 * shared preferences and gets the HTTP helper and event centre. A subclass supplies the layout
 * through rootLayout and sets up its views in initView.
 */
package com.dorrivik.nnxy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.GlobalBeans;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.utils.SharePrefUtil;

import butterknife.ButterKnife;

/**
 * 只创建一次视图的页面（首页各标签页）
 */
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    /**
     * Read once, on the first view creation; later preference changes are not seen by an existing
     * page. Missing values are empty strings.
     */
    protected String userId, city, lat, lng;
    protected OkHttpHelper mOkHttpHelper;
    protected EventCenter eventCenter;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs only the first time. ButterKnife.bind comes before initView, so subclasses may use
        // their @BindView fields in initView.
        if (rootView == null) {
            userId = SharePrefUtil.getString(getContext(), "uid", "");
            city = SharePrefUtil.getString(getContext(), "city", "");
            lat = SharePrefUtil.getString(getContext(), "lat", "");
            lng = SharePrefUtil.getString(getContext(), "lng", "");
            mOkHttpHelper = OkHttpHelper.getInstance();
            eventCenter = GlobalBeans.getSelf().getEventCenter();
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Layout inflated once as the page's root.
     */
    protected abstract int rootLayout();

    /**
     * Called once, after binding, for one-time setup.
     */
    protected abstract void initView();

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
