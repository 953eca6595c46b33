/*
 * Finds each of the seventeen views that HomeNearFra binds by its id inside the source view, casts
 * it to the field's type and stores it in the matching field. unbind sets the same seventeen
 * fields back to null. The constructor must run before the fragment uses any bound view, and
 * unbind can succeed only once per instance.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNearFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks bindings that are
   * already cleared.
   */
  private HomeNearFra target;

  @UiThread
  public HomeNearFra_ViewBinding(HomeNearFra target, View source) {
    this.target = target;

    target.cloudView = Utils.findRequiredViewAsType(source, R.id.cloudView, "field 'cloudView'", TagCloudView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvLbzs = Utils.findRequiredViewAsType(source, R.id.tvLbzs, "field 'tvLbzs'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", ImageView.class);
    target.llXq = Utils.findRequiredViewAsType(source, R.id.llXq, "field 'llXq'", LinearLayout.class);
    target.tvXqxs = Utils.findRequiredViewAsType(source, R.id.tvXqxs, "field 'tvXqxs'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSearch1 = Utils.findRequiredViewAsType(source, R.id.tvSearch1, "field 'tvSearch1'", ImageView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.tvHintVip = Utils.findRequiredViewAsType(source, R.id.tvHintVip, "field 'tvHintVip'", TextView.class);
    target.tvHintVip1 = Utils.findRequiredViewAsType(source, R.id.tvHintVip1, "field 'tvHintVip1'", TextView.class);
    target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.tvCity1, "field 'tvCity1'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNearFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudView = null;
    target.tvCity = null;
    target.tvLbzs = null;
    target.tvSearch = null;
    target.llXq = null;
    target.tvXqxs = null;
    target.xRecyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.tvSearch1 = null;
    target.llList = null;
    target.tvHintVip = null;
    target.tvHintVip1 = null;
    target.tvCity1 = null;
    target.ivRefresh = null;
  }
}
