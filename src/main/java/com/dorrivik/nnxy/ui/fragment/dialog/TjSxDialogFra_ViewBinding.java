/*
 * Binds the twelve TjSxDialogFra view fields to views found in an inflated layout and clears them
 * again on unbind. The constructor looks up each id under the given root and casts it, failing if
 * a view is absent or of the wrong type. ButterKnife.bind in the fragment creates this object and
 * returns it as the Unbinder that onDestroyView later calls.
 */
package com.dorrivik.nnxy.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.dorrivik.nnxy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TjSxDialogFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private TjSxDialogFra target;

  @UiThread
  public TjSxDialogFra_ViewBinding(TjSxDialogFra target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message if the id is not found or the view has
    // another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.distanceSeekBar = Utils.findRequiredViewAsType(source, R.id.distanceSeekBar, "field 'distanceSeekBar'", RangeSeekBar.class);
    target.tvDistanceShow = Utils.findRequiredViewAsType(source, R.id.tvDistanceShow, "field 'tvDistanceShow'", TextView.class);
    target.ageSeekBar = Utils.findRequiredViewAsType(source, R.id.ageSeekBar, "field 'ageSeekBar'", RangeSeekBar.class);
    target.tvAgeShow = Utils.findRequiredViewAsType(source, R.id.tvAgeShow, "field 'tvAgeShow'", TextView.class);
    target.heightSeekBar = Utils.findRequiredViewAsType(source, R.id.heightSeekBar, "field 'heightSeekBar'", RangeSeekBar.class);
    target.tvHeightShow = Utils.findRequiredViewAsType(source, R.id.tvHeightShow, "field 'tvHeightShow'", TextView.class);
    target.flowLayoutBlood = Utils.findRequiredViewAsType(source, R.id.flowLayoutBlood, "field 'flowLayoutBlood'", TagFlowLayout.class);
    target.flowLayoutConstellation = Utils.findRequiredViewAsType(source, R.id.flowLayoutConstellation, "field 'flowLayoutConstellation'", TagFlowLayout.class);
    target.flowLayoutZodiac = Utils.findRequiredViewAsType(source, R.id.flowLayoutZodiac, "field 'flowLayoutZodiac'", TagFlowLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.flowLayoutVip = Utils.findRequiredViewAsType(source, R.id.flowLayoutVip, "field 'flowLayoutVip'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjSxDialogFra target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as spent before the fields are cleared.
    this.target = null;

    target.ivClose = null;
    target.distanceSeekBar = null;
    target.tvDistanceShow = null;
    target.ageSeekBar = null;
    target.tvAgeShow = null;
    target.heightSeekBar = null;
    target.tvHeightShow = null;
    target.flowLayoutBlood = null;
    target.flowLayoutConstellation = null;
    target.flowLayoutZodiac = null;
    target.tvConfirm = null;
    target.flowLayoutVip = null;
  }
}
