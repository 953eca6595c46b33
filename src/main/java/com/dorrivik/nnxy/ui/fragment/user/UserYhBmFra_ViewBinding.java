/*
 * Butter Knife binding for UserYhBmFra. The constructor finds the tab layout and view pager in the
 * given root view and assigns them to the fragment's fields, and unbind sets them back to null.
 * Create one per inflated view and call unbind once when that view is torn down.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.flyco.tablayout.SlidingTabLayout;

public class UserYhBmFra_ViewBinding implements Unbinder{
    private UserYhBmFra target;

    @UiThread
    public UserYhBmFra_ViewBinding(UserYhBmFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the error message names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        UserYhBmFra target = this.target;
        // target is cleared first, so a second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

    }
}
