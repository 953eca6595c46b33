/*
 * Links SetNewPswFra's two password fields and confirm button to its fields when the view is
 * created, and clears them on unbind.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;

public class SetNewPswFra_ViewBinding implements Unbinder{
    private SetNewPswFra target;

    @UiThread
    public SetNewPswFra_ViewBinding(SetNewPswFra target, View source) {
        this.target = target;

        // Each lookup throws if its view id is missing from fra_set_newpaw or has the wrong type.
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
        target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        SetNewPswFra target = this.target;
        // A second unbind throws, because the target was cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed views.
        target.etPsw = null;
        target.etPswAgain = null;
        target.tvConfirm = null;

    }
}
