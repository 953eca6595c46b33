// Stand-in for MPermissions (not served by the registry): asks through the fragment, then calls the
// fragment's shipped <Fragment>$$PermissionProxy.
package com.zhy.m.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class MPermissions {

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks again for every listed permission; MPermissions asks only for those not yet
                // granted.
                fragment.requestPermissions(permissions, requestCode);
                return;
            }
        }
        proxy(fragment).grant(fragment, requestCode);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                proxy(fragment).denied(fragment, requestCode);
                return;
            }
        }
        proxy(fragment).grant(fragment, requestCode);
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxy(Object target) {
        try {
            return (PermissionProxy<Object>) Class.forName(target.getClass().getName() + "$$PermissionProxy")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no permission proxy for " + target.getClass().getName(), e);
        }
    }
}
