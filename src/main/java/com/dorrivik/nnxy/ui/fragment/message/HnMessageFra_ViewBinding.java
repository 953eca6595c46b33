/*
 * Connects HnMessageFra's five view fields to views found by id in the inflated layout when
 * constructed, and sets them back to null in unbind. The stored target doubles as a marker, so a
 * second unbind fails instead of running again.
 */
package com.dorrivik.nnxy.ui.fragment.message;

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

public class HnMessageFra_ViewBinding implements Unbinder {
  private HnMessageFra target;

  @UiThread
  public HnMessageFra_ViewBinding(HnMessageFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMessageFra target = this.target;
    // After the first unbind target is null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
