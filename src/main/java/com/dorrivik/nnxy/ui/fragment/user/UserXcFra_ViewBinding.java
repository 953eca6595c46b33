/*
 * Links UserXcFra's gvImages field to the GridView with that id in the inflated view, and clears
 * it on unbind. A second unbind finds target already null and throws IllegalStateException.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class UserXcFra_ViewBinding implements Unbinder {
  private UserXcFra target;

  @UiThread
  public UserXcFra_ViewBinding(UserXcFra target, View source) {
    this.target = target;

    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserXcFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvImages = null;
  }
}
