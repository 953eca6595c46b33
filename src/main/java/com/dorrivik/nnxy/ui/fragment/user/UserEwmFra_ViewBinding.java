/*
 * Connects a UserEwmFra to its layout by looking up the six views its fields declare and assigning
 * them, then clearing them again in unbind. Every lookup is required, so a missing id or a
 * mismatched view class throws from the constructor. unbind can succeed only once, because it
 * nulls target before resetting the fields.
 */
package com.dorrivik.nnxy.ui.fragment.user;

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

public class UserEwmFra_ViewBinding implements Unbinder {
  private UserEwmFra target;

  @UiThread
  public UserEwmFra_ViewBinding(UserEwmFra target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEwmFra target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the six fields lets the old view tree be released after the fragment's view is
    // destroyed.
    target.ivCode = null;
    target.ivHead = null;
    target.tvnickname = null;
    target.tvId = null;
    target.tvShare = null;
    target.llSave = null;
  }
}
