/*
 * Connects each view field of YqjlFra to the view with the matching id under a given root, and
 * sets those fields back to null when unbind is called. The constructor does all lookups at once,
 * and unbind undoes them; the target reference also records whether the binding is still active,
 * so it can be released only once.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class YqjlFra_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
   */
  private YqjlFra target;

  @UiThread
  public YqjlFra_ViewBinding(YqjlFra target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the requested class, so a layout mismatch shows up when the view is created.
    target.etinviterId = Utils.findRequiredViewAsType(source, R.id.etinviterId, "field 'etinviterId'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.llAddInviter = Utils.findRequiredViewAsType(source, R.id.llAddInviter, "field 'llAddInviter'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivvip = Utils.findRequiredViewAsType(source, R.id.ivvip, "field 'ivvip'", ImageView.class);
    target.tvinviterId = Utils.findRequiredViewAsType(source, R.id.tvinviterId, "field 'tvinviterId'", TextView.class);
    target.tvcreateDate = Utils.findRequiredViewAsType(source, R.id.tvcreateDate, "field 'tvcreateDate'", TextView.class);
    target.llInviter = Utils.findRequiredViewAsType(source, R.id.llInviter, "field 'llInviter'", LinearLayout.class);
    // The field name and the layout id differ here, so renaming either side needs this mapping
    // kept in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flWyqd = Utils.findRequiredViewAsType(source, R.id.flWyqd, "field 'flWyqd'", FrameLayout.class);
    target.rbYqwd = Utils.findRequiredViewAsType(source, R.id.rbYqwd, "field 'rbYqwd'", RadioButton.class);
    target.rbWyqd = Utils.findRequiredViewAsType(source, R.id.rbWyqd, "field 'rbWyqd'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.flYqwd = Utils.findRequiredViewAsType(source, R.id.flYqwd, "field 'flYqwd'", FrameLayout.class);
  }

  /**
   * Overrides must call this implementation so that the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    YqjlFra target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the fragment is null, so any later callback that touches a
    // view will throw a NullPointerException.
    target.etinviterId = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llAddInviter = null;
    target.ivIcon = null;
    target.tvnickname = null;
    target.ivvip = null;
    target.tvinviterId = null;
    target.tvcreateDate = null;
    target.llInviter = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.flWyqd = null;
    target.rbYqwd = null;
    target.rbWyqd = null;
    target.radioGroup = null;
    target.flYqwd = null;
  }
}
