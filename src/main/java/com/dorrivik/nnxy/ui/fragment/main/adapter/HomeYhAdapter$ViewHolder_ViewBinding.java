/*
 * Looks up the ten views of a HomeYhAdapter row by resource id and assigns them to the
 * ViewHolder's fields, and clears them again on unbind. ButterKnife.bind in the ViewHolder
 * constructor creates this object, so the fields are ready before the first data bind. The target
 * reference is nulled first in unbind, so a second unbind throws IllegalStateException instead of
 * silently running again.
 */
package com.dorrivik.nnxy.ui.fragment.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeYhAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind depends on that.
   */
  private HomeYhAdapter.ViewHolder target;

  @UiThread
  public HomeYhAdapter$ViewHolder_ViewBinding(HomeYhAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if item_yh_home lacks the id or
    // holds a view of a different class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvtype = Utils.findRequiredViewAsType(source, R.id.tvtype, "field 'tvtype'", TextView.class);
    target.tvcreateDate = Utils.findRequiredViewAsType(source, R.id.tvcreateDate, "field 'tvcreateDate'", TextView.class);
    // tvYy is bound like the text fields, but the adapter uses it only as a separate click target.
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tvYy, "field 'tvYy'", TextView.class);
    target.tvtrystDate = Utils.findRequiredViewAsType(source, R.id.tvtrystDate, "field 'tvtrystDate'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvlocation = Utils.findRequiredViewAsType(source, R.id.tvlocation, "field 'tvlocation'", TextView.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null.
    HomeYhAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvnickname = null;
    target.tvtype = null;
    target.tvcreateDate = null;
    target.tvYy = null;
    target.tvtrystDate = null;
    target.tvaddress = null;
    target.tvlocation = null;
    target.tvcontent = null;
    target.llItem = null;
  }
}
