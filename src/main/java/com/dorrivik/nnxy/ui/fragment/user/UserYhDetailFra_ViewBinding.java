/*
 * Binds the detail fragment's views. The constructor looks up twenty-three views by id under the
 * given root and stores each one in a field of the target fragment, and unbind clears those fields
 * again. Utils.findRequiredViewAsType throws IllegalStateException, naming the field, when an id
 * is missing from the layout or the view has another type, so the layout and these fields must
 * change together. The binding holds the target only until unbind runs, and unbind may run only
 * once.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An instance ties one fragment to one inflated view tree; after unbind it holds nothing and has
 * no way to bind again.
 */
public class UserYhDetailFra_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; a second unbind call checks for that null.
   */
  private UserYhDetailFra target;

  @UiThread
  public UserYhDetailFra_ViewBinding(UserYhDetailFra target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.flState = Utils.findRequiredViewAsType(source, R.id.flState, "field 'flState'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvtype = Utils.findRequiredViewAsType(source, R.id.tvtype, "field 'tvtype'", TextView.class);
    target.tvcreateDate = Utils.findRequiredViewAsType(source, R.id.tvcreateDate, "field 'tvcreateDate'", TextView.class);
    target.tvtrystDate = Utils.findRequiredViewAsType(source, R.id.tvtrystDate, "field 'tvtrystDate'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvlocation = Utils.findRequiredViewAsType(source, R.id.tvlocation, "field 'tvlocation'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tvDh, "field 'tvDh'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", MyGridView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tvPeopleNum, "field 'tvPeopleNum'", TextView.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rvPeople, "field 'rvPeople'", RecyclerView.class);
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.llPeople, "field 'llPeople'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.ivHeadLeft, "field 'ivHeadLeft'", CircleImageView.class);
    target.tvHeadLeft = Utils.findRequiredViewAsType(source, R.id.tvHeadLeft, "field 'tvHeadLeft'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.ivHeadRight, "field 'ivHeadRight'", CircleImageView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tvHeadRight, "field 'tvHeadRight'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this binding's field is cleared first, so the fields
    // below are still nulled on the fragment after the binding drops its own reference.
    UserYhDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the fragment keeps no views of a destroyed layout; any
    // later read of these fields in the fragment gets null.
    target.tvState = null;
    target.flState = null;
    target.ivIcon = null;
    target.tvnickname = null;
    target.tvtype = null;
    target.tvcreateDate = null;
    target.tvtrystDate = null;
    target.tvaddress = null;
    target.tvlocation = null;
    target.tvDh = null;
    target.tvFee = null;
    target.tvcontent = null;
    target.gvImages = null;
    target.tvPeopleNum = null;
    target.rvPeople = null;
    target.llPeople = null;
    target.refreshLayout = null;
    target.ivState = null;
    target.ivHeadLeft = null;
    target.tvHeadLeft = null;
    target.ivHeadRight = null;
    target.tvHeadRight = null;
    target.llSuccess = null;
  }
}
