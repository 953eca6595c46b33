// Stand-in for CheckVersionLib (not served by the registry): executeMission shows the update
// dialog (the app's own, from its listener, or a plain one); when the user accepts, the file at the
// download URL is saved into the app's cache. Installing is not done here.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener customListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customListener = listener;
        return this;
    }

    /**
     * The argument is ignored, so no download notification appears, unlike CheckVersionLib, which
     * shows download progress in one.
     */
    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        return this;
    }

    /**
     * The flag is ignored and no downloading dialog is ever shown, unlike the library, which can
     * show one while downloading.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public void executeMission(Context context) {
        if (customListener == null) {
            new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("立即更新", (d, w) -> download(context))
                    .show();
            return;
        }
        Dialog dialog = customListener.getCustomVersionDialog(context, uiData);
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context);
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(Context context) {
        File target = new File(context.getCacheDir(), "update.apk");
        new Thread(() -> {
            try (InputStream in = new URL(uiData.getDownloadUrl()).openStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                target.delete();
            }
        }).start();
    }
}
