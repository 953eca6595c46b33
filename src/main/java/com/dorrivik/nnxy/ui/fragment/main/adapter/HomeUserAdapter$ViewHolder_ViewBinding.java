/*
 * Looks up each view of a HomeUserAdapter row by its resource id and stores it into the matching
 * ViewHolder field, then clears those fields again on unbind. The constructor runs when the
 * ViewHolder calls ButterKnife.bind, so every field is set before the adapter first binds data.
 * unbind may be called only once: it nulls the stored target first, so a second call finds it
 * empty and throws IllegalStateException.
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

public class HomeUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it is kept so unbind can null them, and a null value
   * marks the bindings as already cleared.
   */
  private HomeUserAdapter.ViewHolder target;

  @UiThread
  public HomeUserAdapter$ViewHolder_ViewBinding(HomeUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from source or the view has another type, so layout and field types must match.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before nulling the views makes any repeated
    // unbind fail at the check.
    HomeUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivicon = null;
    target.tvnickname = null;
    target.ivVip = null;
    target.tvContent = null;
    target.tvdistance = null;
    target.llItem = null;
  }
}
