/*
 * Created by ButterKnife.bind in YhDetailFra to fill its twelve bound view fields from the
 * inflated layout and clear them again. The constructor looks up each id under source and assigns
 * the view, typed as declared, to the fragment's field; a missing view or one of another type
 * throws. unbind nulls every field and forgets the target, so a second call throws
 * IllegalStateException.
 */
package com.dorrivik.nnxy.ui.fragment.yh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class YhDetailFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also records whether the bindings are still
   * live.
   */
  private YhDetailFra target;

  @UiThread
  public YhDetailFra_ViewBinding(YhDetailFra target, View source) {
    this.target = target;

    // The quoted field name only serves the error message if this id is absent from source.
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
    target.tvBm = Utils.findRequiredViewAsType(source, R.id.tvBm, "field 'tvBm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of touching
    // the fragment.
    this.target = null;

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
    target.tvBm = null;
  }
}
