// Stand-in for CheckVersionLib (not served by the registry).
package com.allenliu.versionchecklib;

public class AppConstant {
    /** size of the file to download, as the app's server reports it */
    public static String apkLength;
}
