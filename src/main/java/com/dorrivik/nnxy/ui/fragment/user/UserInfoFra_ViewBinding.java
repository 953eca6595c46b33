/*
 * Fills the 22 view fields of a UserInfoFra from an inflated layout, and clears them again in
 * unbind. UserInfoFra keeps this object as its unbinder. All lookups run in the constructor, so by
 * the time UserInfoFra's initView runs, either every field is set or the constructor has thrown.
 * The field names, ids and view classes here match the fragment's @BindView declarations one for
 * one.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.angmarch.views.NiceSpinner;

public class UserInfoFra_ViewBinding implements Unbinder {
  /**
   * Bound fragment. unbind sets it to null, which guards against a second unbind.
   */
  private UserInfoFra target;

  /**
   * Each lookup is required. If an id is missing from source, or the found view is not the
   * requested class, an exception names the field using its quoted label, and later fields stay
   * unset.
   */
  @UiThread
  public UserInfoFra_ViewBinding(UserInfoFra target, View source) {
    this.target = target;

    target.etnickname = Utils.findRequiredViewAsType(source, R.id.etnickname, "field 'etnickname'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvSelectHead = Utils.findRequiredViewAsType(source, R.id.tvSelectHead, "field 'tvSelectHead'", TextView.class);
    target.ivimage = Utils.findRequiredViewAsType(source, R.id.ivimage, "field 'ivimage'", RoundedImageView.class);
    target.tvSelectImage = Utils.findRequiredViewAsType(source, R.id.tvSelectImage, "field 'tvSelectImage'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tveducation = Utils.findRequiredViewAsType(source, R.id.tveducation, "field 'tveducation'", TextView.class);
    target.tvindustry = Utils.findRequiredViewAsType(source, R.id.tvindustry, "field 'tvindustry'", TextView.class);
    target.etjob = Utils.findRequiredViewAsType(source, R.id.etjob, "field 'etjob'", EditText.class);
    target.etheight = Utils.findRequiredViewAsType(source, R.id.etheight, "field 'etheight'", EditText.class);
    target.etweight = Utils.findRequiredViewAsType(source, R.id.etweight, "field 'etweight'", EditText.class);
    // The three region text views are bound before the spinners for the same levels.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", NiceSpinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", NiceSpinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerDistrict, "field 'spinnerDistrict'", NiceSpinner.class);
    target.tvconstellation = Utils.findRequiredViewAsType(source, R.id.tvconstellation, "field 'tvconstellation'", TextView.class);
    target.tvzodiac = Utils.findRequiredViewAsType(source, R.id.tvzodiac, "field 'tvzodiac'", TextView.class);
    target.tvblood = Utils.findRequiredViewAsType(source, R.id.tvblood, "field 'tvblood'", TextView.class);
    target.etcontent = Utils.findRequiredViewAsType(source, R.id.etcontent, "field 'etcontent'", EditText.class);
  }

  /**
   * Only the first call succeeds. The first statements detach the target so repeat calls fail
   * fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 22 fields removes the fragment's references to the old view tree, so the tree
    // can be collected while the fragment remains.
    target.etnickname = null;
    target.tvSex = null;
    target.ivHead = null;
    target.tvSelectHead = null;
    target.ivimage = null;
    target.tvSelectImage = null;
    target.tvBirthday = null;
    target.tveducation = null;
    target.tvindustry = null;
    target.etjob = null;
    target.etheight = null;
    target.etweight = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.spinnerProvince = null;
    target.spinnerCity = null;
    target.spinnerDistrict = null;
    target.tvconstellation = null;
    target.tvzodiac = null;
    target.tvblood = null;
    target.etcontent = null;
  }
}
