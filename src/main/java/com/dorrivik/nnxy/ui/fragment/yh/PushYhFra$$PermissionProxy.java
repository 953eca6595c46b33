/*
 * Routes permission results for PushYhFra: a grant of request code 1003 calls pmsPhotoSuccess,
 * while denials, other codes and rationale calls do nothing.
 */
package com.dorrivik.nnxy.ui.fragment.yh;

import com.zhy.m.permission.PermissionProxy;

public class PushYhFra$$PermissionProxy implements PermissionProxy<PushYhFra> {
  @Override
  public void grant(PushYhFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
        target.pmsPhotoSuccess();
        break;
    }
  }

  @Override
  public void denied(PushYhFra target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(PushYhFra target, int requestCode) {
  }
}
