/*
 * Connects the permission-request callback for ScanFra to its handler: a grant for request code
 * 1003 opens the photo picker through pmsPhotoSuccess, and other codes and outcomes do nothing.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import com.zhy.m.permission.PermissionProxy;

public class ScanFra$$PermissionProxy implements PermissionProxy<ScanFra> {

    @Override
    public void grant(ScanFra target, int requestCode) {
        if (requestCode == 1003) {
            target.pmsPhotoSuccess();

        }
    }

    @Override
    public void denied(ScanFra target, int requestCode) {

    }


    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is requested for any code.
        return false;
    }

    @Override
    public void rationale(ScanFra target, int requestCode) {

    }


}
