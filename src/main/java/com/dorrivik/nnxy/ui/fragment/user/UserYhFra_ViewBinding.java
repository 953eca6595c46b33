/*
 * Binds the five views of the two-page host fragment by id from the inflated root and clears them
 * in unbind. A missing id or a wrong view type makes the constructor throw IllegalStateException
 * naming the field.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class UserYhFra_ViewBinding implements Unbinder {
  private UserYhFra target;

  @UiThread
  public UserYhFra_ViewBinding(UserYhFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rbWbmd = Utils.findRequiredViewAsType(source, R.id.rbWbmd, "field 'rbWbmd'", RadioButton.class);
    target.rbWfbd = Utils.findRequiredViewAsType(source, R.id.rbWfbd, "field 'rbWfbd'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserYhFra target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to views of the destroyed layout.
    target.ivBack = null;
    target.rbWbmd = null;
    target.rbWfbd = null;
    target.viewPager = null;
    target.radioGroup = null;
  }
}
