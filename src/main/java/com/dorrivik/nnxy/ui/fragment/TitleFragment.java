/*
 * Base for pages shown inside NaviActivity. onAttach captures the host activity, the stored user
 * id and coordinates, the HTTP helper and the event centre for subclasses. getTitleName supplies
 * the text NaviActivity puts in its title bar.
 */
package com.dorrivik.nnxy.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.GlobalBeans;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.ui.activity.NaviActivity;
import com.dorrivik.nnxy.utils.SharePrefUtil;

/**
 * 在 NaviActivity 中显示、带标题的页面
 */
public abstract class TitleFragment extends Fragment implements EventCenter.EventListener {

    protected View rootView;
    protected Context mContext;
    protected NaviActivity act;
    protected String userId, lat, lng;
    protected OkHttpHelper mOkHttpHelper;
    protected EventCenter eventCenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Assumes the host is NaviActivity; any other host throws ClassCastException here.
        act = (NaviActivity) getActivity();
        // Read on each attach; missing values become empty strings.
        userId = SharePrefUtil.getString(context, "uid", "");
        lat = SharePrefUtil.getString(context, "lat", "");
        lng = SharePrefUtil.getString(context, "lng", "");
        mOkHttpHelper = OkHttpHelper.getInstance();
        eventCenter = GlobalBeans.getSelf().getEventCenter();
    }

    /**
     * NaviActivity calls this before it adds the fragment, so on a fresh start the fragment is not
     * yet attached and the fields set in onAttach are still null. Implementations may read only
     * arguments or constants.
     */
    public abstract String getTitleName();

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
