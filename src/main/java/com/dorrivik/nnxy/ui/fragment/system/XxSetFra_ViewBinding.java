/*
 * Fills XxSetFra's three switch image views from the inflated layout by id, and nulls them again
 * in unbind. The held target doubles as a guard: once it is cleared, a second unbind throws
 * IllegalStateException.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class XxSetFra_ViewBinding implements Unbinder {
  private XxSetFra target;

  /**
   * Each lookup is required, so a layout missing any of the three ids fails here rather than later
   * in initView.
   */
  @UiThread
  public XxSetFra_ViewBinding(XxSetFra target, View source) {
    this.target = target;

    target.ivmsgState = Utils.findRequiredViewAsType(source, R.id.ivmsgState, "field 'ivmsgState'", ImageView.class);
    target.ivvoiceState = Utils.findRequiredViewAsType(source, R.id.ivvoiceState, "field 'ivvoiceState'", ImageView.class);
    target.ivvideoState = Utils.findRequiredViewAsType(source, R.id.ivvideoState, "field 'ivvideoState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XxSetFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivmsgState = null;
    target.ivvoiceState = null;
    target.ivvideoState = null;
  }
}
