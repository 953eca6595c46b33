/*
 * Assigns SmrzFra's six view fields from views found by id under the source root, failing if any
 * id is missing or of the wrong type, and sets them all back to null on unbind.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class SmrzFra_ViewBinding implements Unbinder {
  private SmrzFra target;

  @UiThread
  public SmrzFra_ViewBinding(SmrzFra target, View source) {
    this.target = target;

    // The description string passed with each id names the field in the error raised when that
    // view is missing or mistyped.
    target.tvremarks = Utils.findRequiredViewAsType(source, R.id.tvremarks, "field 'tvremarks'", TextView.class);
    target.etidnumber = Utils.findRequiredViewAsType(source, R.id.etidnumber, "field 'etidnumber'", EditText.class);
    target.ivcard1 = Utils.findRequiredViewAsType(source, R.id.ivcard1, "field 'ivcard1'", ImageView.class);
    target.ivcard2 = Utils.findRequiredViewAsType(source, R.id.ivcard2, "field 'ivcard2'", ImageView.class);
    target.ivphoto = Utils.findRequiredViewAsType(source, R.id.ivphoto, "field 'ivphoto'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmrzFra target = this.target;
    // Unbinding twice throws, because the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvremarks = null;
    target.etidnumber = null;
    target.ivcard1 = null;
    target.ivcard2 = null;
    target.ivphoto = null;
    target.tvSubmit = null;
  }
}
