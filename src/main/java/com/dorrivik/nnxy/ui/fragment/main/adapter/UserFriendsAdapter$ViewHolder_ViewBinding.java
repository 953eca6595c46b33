/*
 * Finds the seven views of a UserFriendsAdapter row by resource id and writes them into the
 * ViewHolder's fields; unbind nulls them again. The ViewHolder constructor triggers this through
 * ButterKnife.bind, so the adapter can use the fields from the first bind onward. unbind clears
 * the stored target before the views, so a second call throws IllegalStateException.
 */
package com.dorrivik.nnxy.ui.fragment.main.adapter;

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

public class UserFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null afterwards means unbind already ran.
   */
  private UserFriendsAdapter.ViewHolder target;

  @UiThread
  public UserFriendsAdapter$ViewHolder_ViewBinding(UserFriendsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail with an exception naming
    // the quoted field.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is detached before its fields are cleared, so a repeated call stops at the null
    // check.
    UserFriendsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivicon = null;
    target.ivSex = null;
    target.tvnickname = null;
    target.ivVip = null;
    target.tvVip = null;
    target.tvState = null;
    target.llItem = null;
  }
}
