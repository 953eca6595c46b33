// Stand-in for XPopup (not served by the registry): the image viewer is a dialog with one picture
// loaded through the app's loader; a tap closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView {
    private final Dialog dialog;

    public ImageViewerPopupView(Context context, Object url, XPopupImageLoader loader) {
        dialog = new Dialog(context);
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        loader.loadImage(0, url, imageView);
    }

    /**
     * The flag is ignored here; XPopup's viewer shows or hides a save button by it.
     */
    public ImageViewerPopupView isShowSaveButton(boolean show) {
        return this;
    }

    public ImageViewerPopupView show() {
        dialog.show();
        return this;
    }
}
