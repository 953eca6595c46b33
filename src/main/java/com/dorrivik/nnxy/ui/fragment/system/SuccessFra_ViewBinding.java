/*
 * ButterKnife binder for SuccessFra. It finds the three TextViews by id in the inflated root and
 * assigns them, and unbind clears them again. The required lookup fails if an id is absent from
 * fra_success.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class SuccessFra_ViewBinding implements Unbinder {
  private SuccessFra target;

  @UiThread
  public SuccessFra_ViewBinding(SuccessFra target, View source) {
    this.target = target;

    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccess = null;
    target.tvHint = null;
    target.tvBottom = null;
  }
}
