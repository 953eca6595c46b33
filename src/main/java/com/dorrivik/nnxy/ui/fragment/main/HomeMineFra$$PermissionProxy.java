/*
 * Routes permission results for request code 1003 to HomeMineFra: a grant calls pmsCallSuccess and
 * a denial calls pmsCallError. Other codes are ignored, and no rationale is ever asked for, so
 * rationale stays empty.
 */
package com.dorrivik.nnxy.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

public class HomeMineFra$$PermissionProxy implements PermissionProxy<HomeMineFra> {

    @Override
    public void grant(HomeMineFra target, int requestCode) {
        if (requestCode == 1003) {
            target.pmsCallSuccess();
        }
    }

    @Override
    public void rationale(HomeMineFra target, int requestCode) {

    }

    @Override
    public void denied(HomeMineFra target, int requestCode) {
        if(requestCode==1003) {
            target.pmsCallError();
        }
    }


    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
