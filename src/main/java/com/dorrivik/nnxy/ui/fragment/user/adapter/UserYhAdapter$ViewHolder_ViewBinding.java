/*
 * Looks up the eleven views of a UserYhAdapter row holder in the row view and assigns each to its
 * field, then clears them all again on unbind. The constructor runs while the holder is built, so
 * every id bound here must exist in item_yh_user with the declared view class. unbind can run
 * once, after which all of the holder's fields are null.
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

public class UserYhAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserYhAdapter.ViewHolder target;

  @UiThread
  public UserYhAdapter$ViewHolder_ViewBinding(UserYhAdapter.ViewHolder target, View source) {
    this.target = target;

    // The id here is ivIcon with a capital I, unlike ivicon in the other two row bindings, so
    // those layouts cannot stand in for item_yh_user.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvtype = Utils.findRequiredViewAsType(source, R.id.tvtype, "field 'tvtype'", TextView.class);
    target.tvcreateDate = Utils.findRequiredViewAsType(source, R.id.tvcreateDate, "field 'tvcreateDate'", TextView.class);
    target.tvtrystDate = Utils.findRequiredViewAsType(source, R.id.tvtrystDate, "field 'tvtrystDate'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvlocation = Utils.findRequiredViewAsType(source, R.id.tvlocation, "field 'tvlocation'", TextView.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    // Each lookup is independent, so the order of these assignments has no effect on the result.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserYhAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws at the check above instead
    // of silently passing.
    this.target = null;

    target.ivIcon = null;
    target.tvnickname = null;
    target.tvtype = null;
    target.tvcreateDate = null;
    target.tvtrystDate = null;
    target.tvaddress = null;
    target.tvlocation = null;
    target.tvcontent = null;
    target.tvBottom = null;
    target.llItem = null;
    target.ivState = null;
  }
}
