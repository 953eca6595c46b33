/*
 * Links SelectTypeFra's list, empty-state views and refresh layout to its fields when the view is
 * created, and clears all of them on unbind.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectTypeFra_ViewBinding implements Unbinder{
    private SelectTypeFra target;

    @UiThread
    public SelectTypeFra_ViewBinding(SelectTypeFra target, View source) {
        this.target = target;

        // Each lookup throws if its view id is missing or has the wrong type, so the layout must
        // contain all five views.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        SelectTypeFra target = this.target;
        // A second unbind throws, because the first one already cleared the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding views after its view is gone.
        target.xRecyclerView = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.refreshLayout = null;

    }
}
