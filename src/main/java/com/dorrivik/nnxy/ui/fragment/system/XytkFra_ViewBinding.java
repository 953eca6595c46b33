/*
 * Looks up XytkFra's three agreement text views by id at bind time and clears them in unbind.
 * Nulling target first makes a repeated unbind throw IllegalStateException.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class XytkFra_ViewBinding implements Unbinder {
  private XytkFra target;

  /**
   * Each view is required, so a layout lacking one of the three ids fails during binding.
   */
  @UiThread
  public XytkFra_ViewBinding(XytkFra target, View source) {
    this.target = target;

    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    target.tvYsxy = Utils.findRequiredViewAsType(source, R.id.tvYsxy, "field 'tvYsxy'", TextView.class);
    target.tvFwxy = Utils.findRequiredViewAsType(source, R.id.tvFwxy, "field 'tvFwxy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XytkFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYhxy = null;
    target.tvYsxy = null;
    target.tvFwxy = null;
  }
}
