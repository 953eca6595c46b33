/*
 * Binds and clears the eight view fields of PushYhFra, including the type, date and location
 * texts, the address and description inputs, the fee tag row, the image grid and the post button.
 * The constructor finds each view by id in the fragment's root view and stores it on the fragment.
 * unbind nulls them and drops the fragment reference.
 */
package com.dorrivik.nnxy.ui.fragment.yh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.view.FeedBackGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PushYhFra_ViewBinding implements Unbinder {
  private PushYhFra target;

  @UiThread
  public PushYhFra_ViewBinding(PushYhFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the given type.
    // The quoted field name appears in that error.
    target.tvtype = Utils.findRequiredViewAsType(source, R.id.tvtype, "field 'tvtype'", TextView.class);
    target.tvTrystDate = Utils.findRequiredViewAsType(source, R.id.tvTrystDate, "field 'tvTrystDate'", TextView.class);
    target.tvlocation = Utils.findRequiredViewAsType(source, R.id.tvlocation, "field 'tvlocation'", TextView.class);
    target.etaddress = Utils.findRequiredViewAsType(source, R.id.etaddress, "field 'etaddress'", EditText.class);
    target.flowLayoutFee = Utils.findRequiredViewAsType(source, R.id.flowLayoutFee, "field 'flowLayoutFee'", TagFlowLayout.class);
    target.etcontent = Utils.findRequiredViewAsType(source, R.id.etcontent, "field 'etcontent'", EditText.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FeedBackGridView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushYhFra target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtype = null;
    target.tvTrystDate = null;
    target.tvlocation = null;
    target.etaddress = null;
    target.flowLayoutFee = null;
    target.etcontent = null;
    target.gvImages = null;
    target.tvPush = null;
  }
}
