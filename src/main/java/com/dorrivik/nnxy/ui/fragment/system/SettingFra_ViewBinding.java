/*
 * ButterKnife binder for SettingFra. The constructor looks up each annotated TextView in the
 * inflated root by id and assigns it to the fragment's field, and unbind reverses this.
 * findRequiredViewAsType fails if an id is missing or has another view type, so fra_setting must
 * contain all eleven rows.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class SettingFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which also marks the binder as
   * used up.
   */
  private SettingFra target;

  @UiThread
  public SettingFra_ViewBinding(SettingFra target, View source) {
    this.target = target;

    target.tvCzdlmm = Utils.findRequiredViewAsType(source, R.id.tvCzdlmm, "field 'tvCzdlmm'", TextView.class);
    target.tvXxsz = Utils.findRequiredViewAsType(source, R.id.tvXxsz, "field 'tvXxsz'", TextView.class);
    target.tvGywm = Utils.findRequiredViewAsType(source, R.id.tvGywm, "field 'tvGywm'", TextView.class);
    target.tvYjfk = Utils.findRequiredViewAsType(source, R.id.tvYjfk, "field 'tvYjfk'", TextView.class);
    target.tvQchc = Utils.findRequiredViewAsType(source, R.id.tvQchc, "field 'tvQchc'", TextView.class);
    target.tvBbgx = Utils.findRequiredViewAsType(source, R.id.tvBbgx, "field 'tvBbgx'", TextView.class);
    target.tvZxzh = Utils.findRequiredViewAsType(source, R.id.tvZxzh, "field 'tvZxzh'", TextView.class);
    target.tvDlsj = Utils.findRequiredViewAsType(source, R.id.tvDlsj, "field 'tvDlsj'", TextView.class);
    target.tvTcdl = Utils.findRequiredViewAsType(source, R.id.tvTcdl, "field 'tvTcdl'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tvYszc, "field 'tvYszc'", TextView.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFra target = this.target;
    // A second unbind call finds target already null and throws, so each bind must be matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.tvCzdlmm = null;
    target.tvXxsz = null;
    target.tvGywm = null;
    target.tvYjfk = null;
    target.tvQchc = null;
    target.tvBbgx = null;
    target.tvZxzh = null;
    target.tvDlsj = null;
    target.tvTcdl = null;
    target.tvYszc = null;
    target.tvYhxy = null;
  }
}
