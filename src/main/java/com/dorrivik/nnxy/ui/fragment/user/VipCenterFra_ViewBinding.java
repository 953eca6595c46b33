/*
 * Binds and releases the views of VipCenterFra for ButterKnife. The constructor finds each
 * annotated field's view by id under the given root and casts it to the field's type, and unbind
 * nulls those same fields so the fragment stops holding the view tree.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipCenterFra_ViewBinding implements Unbinder {
    private VipCenterFra target;

    @UiThread
    public VipCenterFra_ViewBinding(VipCenterFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the source view or the view has
        // another type, so the root passed in must contain all sixteen ids with matching view
        // classes.
        target.ivBgYj = Utils.findRequiredViewAsType(source, R.id.ivBgYj, "field 'ivBgYj'", ImageView.class);
        target.tvMoneyYj = Utils.findRequiredViewAsType(source, R.id.tvMoneyYj, "field 'tvMoneyYj'", TextView.class);
        target.ivBgNd = Utils.findRequiredViewAsType(source, R.id.ivBgNd, "field 'ivBgNd'", ImageView.class);
        target.tvMoneyNd = Utils.findRequiredViewAsType(source, R.id.tvMoneyNd, "field 'tvMoneyNd'", TextView.class);
        target.tvUserPoint = Utils.findRequiredViewAsType(source, R.id.tvUserPoint, "field 'tvUserPoint'", TextView.class);
        target.tvPoint1Hint = Utils.findRequiredViewAsType(source, R.id.tvPoint1Hint, "field 'tvPoint1Hint'", TextView.class);
        target.tvPoint2Hint = Utils.findRequiredViewAsType(source, R.id.tvPoint2Hint, "field 'tvPoint2Hint'", TextView.class);
        target.gvVip = Utils.findRequiredViewAsType(source, R.id.gvVip, "field 'gvVip'", MyGridView.class);
        target.flZfb = Utils.findRequiredViewAsType(source, R.id.flZfb, "field 'flZfb'", FrameLayout.class);
        target.flWx = Utils.findRequiredViewAsType(source, R.id.flWx, "field 'flWx'", FrameLayout.class);
        target.tvHintCustome = Utils.findRequiredViewAsType(source, R.id.tvHintCustome, "field 'tvHintCustome'", TextView.class);
        target.flYjVip = Utils.findRequiredViewAsType(source, R.id.flYjVip, "field 'flYjVip'", FrameLayout.class);
        target.flNdVip = Utils.findRequiredViewAsType(source, R.id.flNdVip, "field 'flNdVip'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.flYjUser = Utils.findRequiredViewAsType(source, R.id.flYjUser, "field 'flYjUser'", FrameLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCenterFra target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the link before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.ivBgYj = null;
        target.tvMoneyYj = null;
        target.ivBgNd = null;
        target.tvMoneyNd = null;
        target.tvUserPoint = null;
        target.tvPoint1Hint = null;
        target.tvPoint2Hint = null;
        target.gvVip = null;
        target.flZfb = null;
        target.flWx = null;
        target.tvHintCustome = null;
        target.flYjVip = null;
        target.flNdVip = null;
        target.scrollView = null;
        target.flYjUser = null;
        target.ivHead = null;
    }
}
