/*
 * Binds HomeMessageFra's three view fields to views found in a given root, in the manner of
 * ButterKnife's generated bindings. unbind clears them and may be called only once per binding.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class HomeMessageFra_ViewBinding implements Unbinder{
    private HomeMessageFra target;

    @UiThread
    public HomeMessageFra_ViewBinding(HomeMessageFra target, View source) {
        this.target = target;

        target.llHnMessage = Utils.findRequiredViewAsType(source, R.id.llHnMessage, "field 'llHnMessage'", LinearLayout.class);
        // The layout id xRecyclerView maps to the field recyclerView; a missing id or wrong class
        // throws IllegalStateException.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        HomeMessageFra target = this.target;
        // A second unbind throws; the target is cleared before the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHnMessage = null;
        target.recyclerView = null;
        target.llNoData = null;

    }
}
