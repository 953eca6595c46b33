/*
 * Connects the six view fields of a UserWxhdAdapter row holder to views found by id, and later
 * clears them. The constructor fills every field of target from source. unbind releases target and
 * nulls the same fields, and a binding can be unbound only once.
 */
package com.dorrivik.nnxy.ui.fragment.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserWxhdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserWxhdAdapter.ViewHolder target;

  @UiThread
  public UserWxhdAdapter$ViewHolder_ViewBinding(UserWxhdAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source lacks the id or the
    // view has another class, so a layout mismatch fails as soon as the row holder is built.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivcategory = Utils.findRequiredViewAsType(source, R.id.ivcategory, "field 'ivcategory'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWxhdAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivicon = null;
    target.tvnickname = null;
    target.ivVip = null;
    target.tvContent = null;
    target.ivcategory = null;
    target.llItem = null;
  }
}
