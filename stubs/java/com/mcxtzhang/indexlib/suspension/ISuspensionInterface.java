// Stand-in for SuspensionIndexBar (not served by the registry): an item that belongs under a header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
