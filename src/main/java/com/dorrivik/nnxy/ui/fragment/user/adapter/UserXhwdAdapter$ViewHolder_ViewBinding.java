/*
 * Fills the six annotated fields of a UserXhwdAdapter row holder with the views of its row and
 * undoes that on unbind. It reads the same ids as the Wxhd binding. unbind drops the holder and
 * nulls every field, and it may run only once.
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

public class UserXhwdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserXhwdAdapter.ViewHolder target;

  @UiThread
  public UserXhwdAdapter$ViewHolder_ViewBinding(UserXhwdAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception that names the field.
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
    UserXhwdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check and throw.
    this.target = null;

    target.ivicon = null;
    target.tvnickname = null;
    target.ivVip = null;
    target.tvContent = null;
    target.ivcategory = null;
    target.llItem = null;
  }
}
