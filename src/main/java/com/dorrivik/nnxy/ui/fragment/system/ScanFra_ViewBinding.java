/*
 * Links ScanFra's scanner_view to its mScannerView field when the view is created and clears that
 * field again on unbind.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.nnxy.R;
import com.mylhyl.zxing.scanner.ScannerView;

public class ScanFra_ViewBinding implements Unbinder{
    private ScanFra target;

    @UiThread
    public ScanFra_ViewBinding(ScanFra target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no scanner_view of type ScannerView.
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);    }


    @CallSuper
    @Override
    public void unbind() {
        ScanFra target = this.target;
        // A second unbind throws, because the target was already cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;

    }
}
