/*
 * Binds HomeMineFra's view fields to the views of an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the cast view straight into the target's
 * field, which is why those fields cannot be private. A missing view, or a view of another type,
 * makes findRequiredViewAsType throw with the field name in its message. unbind may run once per
 * instance: it drops the target reference, then sets every bound field back to null, so the
 * fragment holds no views after its layout is gone.
 */
package com.dorrivik.nnxy.ui.fragment.main;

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

import org.angmarch.views.NiceSpinner;

public class HomeMineFra_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set in the constructor and nulled by unbind, which uses null to
     * detect a second call.
     */
    private HomeMineFra target;

    @UiThread
    public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
        this.target = target;

        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
        target.tvSys = Utils.findRequiredViewAsType(source, R.id.tvSys, "field 'tvSys'", TextView.class);
        target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
        target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
        target.ivvip = Utils.findRequiredViewAsType(source, R.id.ivvip, "field 'ivvip'", ImageView.class);
        target.tvid = Utils.findRequiredViewAsType(source, R.id.tvid, "field 'tvid'", TextView.class);
        target.tvvip = Utils.findRequiredViewAsType(source, R.id.tvvip, "field 'tvvip'", TextView.class);
        target.tvpoint = Utils.findRequiredViewAsType(source, R.id.tvpoint, "field 'tvpoint'", TextView.class);
        target.tvlikes = Utils.findRequiredViewAsType(source, R.id.tvlikes, "field 'tvlikes'", TextView.class);
        target.tvlooks = Utils.findRequiredViewAsType(source, R.id.tvlooks, "field 'tvlooks'", TextView.class);
        target.tvendDate = Utils.findRequiredViewAsType(source, R.id.tvendDate, "field 'tvendDate'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.tvwdzl = Utils.findRequiredViewAsType(source, R.id.tvwdzl, "field 'tvwdzl'", TextView.class);
        target.tvauth = Utils.findRequiredViewAsType(source, R.id.tvauth, "field 'tvauth'", TextView.class);
        target.llSmrz = Utils.findRequiredViewAsType(source, R.id.llSmrz, "field 'llSmrz'", LinearLayout.class);
        target.tvWdxc = Utils.findRequiredViewAsType(source, R.id.tvWdxc, "field 'tvWdxc'", TextView.class);
        target.tvWdewm = Utils.findRequiredViewAsType(source, R.id.tvWdewm, "field 'tvWdewm'", TextView.class);
        target.llWdyh = Utils.findRequiredViewAsType(source, R.id.llWdyh, "field 'llWdyh'", LinearLayout.class);
        target.tvFbyh = Utils.findRequiredViewAsType(source, R.id.tvFbyh, "field 'tvFbyh'", TextView.class);
        target.tvcollects = Utils.findRequiredViewAsType(source, R.id.tvcollects, "field 'tvcollects'", TextView.class);
        target.llWxhdr = Utils.findRequiredViewAsType(source, R.id.llWxhdr, "field 'llWxhdr'", LinearLayout.class);
        target.tvLhgl = Utils.findRequiredViewAsType(source, R.id.tvLhgl, "field 'tvLhgl'", TextView.class);
        target.tvyqjl = Utils.findRequiredViewAsType(source, R.id.tvyqjl, "field 'tvyqjl'", TextView.class);
        target.tvxszn = Utils.findRequiredViewAsType(source, R.id.tvxszn, "field 'tvxszn'", TextView.class);
        target.tvlxkf = Utils.findRequiredViewAsType(source, R.id.tvlxkf, "field 'tvlxkf'", TextView.class);
        target.tvwdsz = Utils.findRequiredViewAsType(source, R.id.tvwdsz, "field 'tvwdsz'", TextView.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
        target.tvtrystMembers = Utils.findRequiredViewAsType(source, R.id.tvtrystMembers, "field 'tvtrystMembers'", TextView.class);
    }

    /**
     * CallSuper requires any override to call this method, so the fields still get cleared. The
     * target is copied to a local before this.target is nulled, so the fields can still be reset
     * afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeMineFra target = this.target;
        // A second unbind finds target already null and throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, every bound view field of the fragment is null until a new binding is
        // created.
        target.spinner = null;
        target.tvSys = null;
        target.ivicon = null;
        target.tvnickname = null;
        target.ivvip = null;
        target.tvid = null;
        target.tvvip = null;
        target.tvpoint = null;
        target.tvlikes = null;
        target.tvlooks = null;
        target.tvendDate = null;
        target.ivVip = null;
        target.tvwdzl = null;
        target.tvauth = null;
        target.llSmrz = null;
        target.tvWdxc = null;
        target.tvWdewm = null;
        target.llWdyh = null;
        target.tvFbyh = null;
        target.tvcollects = null;
        target.llWxhdr = null;
        target.tvLhgl = null;
        target.tvyqjl = null;
        target.tvxszn = null;
        target.tvlxkf = null;
        target.tvwdsz = null;
        target.llUserInfo = null;
        target.tvtrystMembers = null;
    }
}
