/*
 * Binds UserHomeAct's view fields to views found in a given root, in the manner of ButterKnife's
 * generated bindings. The constructor looks up each id in source and assigns it, cast to the
 * declared type, to the matching field of target. unbind clears all of those fields and can run
 * only once per binding. The two methods walk the same set of fields, so any field added to one
 * must be added to the other.
 */
package com.dorrivik.nnxy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.view.SimpleToolbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity can release its views through the returned
 * object without knowing this class.
 */
public class UserHomeAct_ViewBinding implements Unbinder{
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect a second call.
     */
    private UserHomeAct target;

    /**
     * Must run on the UI thread, because it reads views and writes them into the activity's
     * fields.
     */
    @UiThread
    public UserHomeAct_ViewBinding(UserHomeAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not of the given class. The quoted field name is used only in that error
        // message. Every lookup here is required, so the layout must contain all of these ids.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
        target.tvremarks = Utils.findRequiredViewAsType(source, R.id.tvremarks, "field 'tvremarks'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
        // LinearLayout fields are bound as LinearLayout, not as View, so a layout change to
        // another container type fails here at bind time rather than later at use.
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvage = Utils.findRequiredViewAsType(source, R.id.tvage, "field 'tvage'", TextView.class);
        target.tvsex = Utils.findRequiredViewAsType(source, R.id.tvsex, "field 'tvsex'", TextView.class);
        target.tvheight = Utils.findRequiredViewAsType(source, R.id.tvheight, "field 'tvheight'", TextView.class);
        target.tvweight = Utils.findRequiredViewAsType(source, R.id.tvweight, "field 'tvweight'", TextView.class);
        target.tvblood = Utils.findRequiredViewAsType(source, R.id.tvblood, "field 'tvblood'", TextView.class);
        target.tvconstellation = Utils.findRequiredViewAsType(source, R.id.tvconstellation, "field 'tvconstellation'", TextView.class);
        target.tvcity = Utils.findRequiredViewAsType(source, R.id.tvcity, "field 'tvcity'", TextView.class);
        target.tvzodiac = Utils.findRequiredViewAsType(source, R.id.tvzodiac, "field 'tvzodiac'", TextView.class);
        target.tveducation = Utils.findRequiredViewAsType(source, R.id.tveducation, "field 'tveducation'", TextView.class);
        target.tvindustry = Utils.findRequiredViewAsType(source, R.id.tvindustry, "field 'tvindustry'", TextView.class);
        target.tvjob = Utils.findRequiredViewAsType(source, R.id.tvjob, "field 'tvjob'", TextView.class);
        target.llAttend = Utils.findRequiredViewAsType(source, R.id.llAttend, "field 'llAttend'", LinearLayout.class);
        target.tvDzh = Utils.findRequiredViewAsType(source, R.id.tvDzh, "field 'tvDzh'", TextView.class);
        target.tvJhy = Utils.findRequiredViewAsType(source, R.id.tvJhy, "field 'tvJhy'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // The collapsing toolbar and toolbar are bound the same way as plain views; this class
        // sets no behaviour on them.
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        // SimpleToolbar is the app's own toolbar view, so the layout must use that class at
        // R.id.toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
        // The layout id activity_main maps to the field activityMain; the field name and the id
        // differ, so a rename must touch both sides.
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
        target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
        // CircleImageView comes from the hdodenhof library; the avatar at R.id.ivIcon must be that
        // class for the cast to succeed.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
        // Only the RecyclerView is bound here; its adapter and layout manager are left to the
        // activity.
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
        target.ivAttend = Utils.findRequiredViewAsType(source, R.id.ivAttend, "field 'ivAttend'", ImageView.class);
        target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tvAttend, "field 'tvAttend'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are reset.
        UserHomeAct target = this.target;
        // A second unbind throws instead of doing nothing, which surfaces double-release bugs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call hits the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the old view tree, so those views
        // are no longer held by the activity. Any code that touches these fields after unbind will
        // get null.
        target.tvNickname = null;
        target.tvId = null;
        target.tvremarks = null;
        target.ivVip = null;
        target.tvcontent = null;
        target.llUserInfo = null;
        target.ivImage = null;
        target.tvage = null;
        target.tvsex = null;
        target.tvheight = null;
        target.tvweight = null;
        target.tvblood = null;
        target.tvconstellation = null;
        target.tvcity = null;
        target.tvzodiac = null;
        target.tveducation = null;
        target.tvindustry = null;
        target.tvjob = null;
        target.llAttend = null;
        target.tvDzh = null;
        target.tvJhy = null;
        target.llBottom = null;
        target.collapsing = null;
        target.toolbar = null;
        target.activityMain = null;
        target.tvdistance = null;
        target.ivIcon = null;
        target.rvPhotos = null;
        target.ivAttend = null;
        target.tvAttend = null;

    }
}
