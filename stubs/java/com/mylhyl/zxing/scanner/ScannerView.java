// Stand-in for the ZXing scanner view (not served by the registry): the camera is a device and is not
// rebuilt, so this is a plain dark preview area; live scanning is not carried out.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setMediaResId(int resId) {
    }

    /**
     * The listener is dropped, so no scan result ever arrives.
     */
    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
