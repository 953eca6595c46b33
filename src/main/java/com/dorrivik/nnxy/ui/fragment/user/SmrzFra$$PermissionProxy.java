/*
 * Routes permission results for SmrzFra by request code: a grant of 1003 calls pmsPhotoSuccess,
 * while denials and rationale requests do nothing.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class SmrzFra$$PermissionProxy implements PermissionProxy<SmrzFra>{
    @Override
    public void grant(SmrzFra target, int requestCode) {
        switch (requestCode) {
            // Matches the code SmrzFra passes to MPermissions.requestPermissions; any other code
            // is ignored.
            case 1003 :
                target.pmsPhotoSuccess();
                break;
        }
    }
    @Override
    public void denied(SmrzFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
    @Override
    public void rationale(final SmrzFra target, final int requestCode) {
    }
}
