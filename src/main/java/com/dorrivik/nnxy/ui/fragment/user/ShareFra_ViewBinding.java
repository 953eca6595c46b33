/*
 * Assigns ShareFra's code image, save button and background layout fields from views found by id
 * under the source root, failing if any is missing or of the wrong type, and clears them again on
 * unbind.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class ShareFra_ViewBinding implements Unbinder {
  private ShareFra target;

  @UiThread
  public ShareFra_ViewBinding(ShareFra target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFra target = this.target;
    // A second unbind call throws here, because the target reference is set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvSave = null;
    target.llBg = null;
  }
}
