// Stand-in for SuspensionIndexBar (not served by the registry).
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public abstract class BaseIndexBean implements ISuspensionInterface {
    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
