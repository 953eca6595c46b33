/*
 * Routes permission results for UserXcFra by request code. Only a grant for code 1003 does
 * anything, and it calls pmsPhotoSuccess. Every denial and rationale callback is a no-op, and
 * needShowRationale always returns false.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class UserXcFra$$PermissionProxy implements PermissionProxy<UserXcFra>  {

    @Override
    public void grant(UserXcFra source, int requestCode) {
        switch (requestCode) {
        case 1003:
            source.pmsPhotoSuccess();
        break;
        }
    }

    @Override
    public void denied(UserXcFra source, int requestCode)  {
        switch (requestCode) {
            default: break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode)  {
        switch (requestCode) {
            default: break;
        }
        return false;
    }

    @Override
    public void rationale(UserXcFra source, int requestCode)  {
      switch (requestCode) {
        default: break;
      }
    }
}
