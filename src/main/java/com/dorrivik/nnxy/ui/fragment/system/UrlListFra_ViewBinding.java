/*
 * ButterKnife binder for UrlListFra. The constructor assigns the five annotated views from the
 * inflated root by id, and unbind nulls them and marks the binder as used up. Each lookup is
 * required, so layout_recyclerview must contain every id with the matching view type.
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

public class UrlListFra_ViewBinding implements Unbinder {
  private UrlListFra target;

  @UiThread
  public UrlListFra_ViewBinding(UrlListFra target, View source) {
    this.target = target;

    // The field name differs from the id: recyclerView is bound to R.id.xRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlListFra target = this.target;
    // A second unbind finds target already null and throws, so onDestroyView-style cleanup must
    // run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
