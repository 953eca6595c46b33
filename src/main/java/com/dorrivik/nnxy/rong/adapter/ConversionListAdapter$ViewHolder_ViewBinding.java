/*
 * Connects the nine child views of one conversation row to the ViewHolder's fields through
 * ButterKnife, and clears them again on unbind. The constructor looks up each view by id and
 * checks its type, so a row layout that lacks one of these ids, or holds a view of another type,
 * fails here rather than later. unbind may run only once per binding: it drops the target first,
 * then nulls every field so the holder no longer keeps the row's views.
 */
package com.dorrivik.nnxy.rong.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private ConversionListAdapter.ViewHolder target;

    @UiThread
    public ConversionListAdapter$ViewHolder_ViewBinding(ConversionListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is missing or has
        // the wrong type.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivMessageBlock = Utils.findRequiredViewAsType(source, R.id.ivMessageBlock, "field 'ivMessageBlock'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvLs = Utils.findRequiredViewAsType(source, R.id.tvLs, "field 'tvLs'", TextView.class);
        target.tUnReadNum = Utils.findRequiredViewAsType(source, R.id.tUnReadNum, "field 'tUnReadNum'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversionListAdapter.ViewHolder target = this.target;
        // A second call finds the target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.ivMessageBlock = null;
        target.tvContent = null;
        target.tvLs = null;
        target.tUnReadNum = null;
        target.llItem = null;
        target.btnDelete = null;
    }
}
