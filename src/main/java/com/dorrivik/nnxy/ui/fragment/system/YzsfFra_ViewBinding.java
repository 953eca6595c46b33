/*
 * Fills YzsfFra's five views (code input, get-code button, code-login row, confirm button, masked
 * account text) from the layout by id, and nulls them in unbind. The target reference is cleared
 * first, so calling unbind twice throws IllegalStateException instead of repeating the work.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class YzsfFra_ViewBinding implements Unbinder {
  private YzsfFra target;

  /**
   * etAccount is looked up as a TextView, matching its field type. Every lookup is required, so a
   * missing id fails at bind time.
   */
  @UiThread
  public YzsfFra_ViewBinding(YzsfFra target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.llCodeLogin, "field 'llCodeLogin'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzsfFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetCode = null;
    target.llCodeLogin = null;
    target.tvConfirm = null;
    target.etAccount = null;
  }
}
