// Stand-in for the RongCloud IM kit (not served by the registry).
package io.rong.imkit.plugin;

import android.graphics.Color;

public class DefaultLocationPlugin extends ChosenPlugin {
    public DefaultLocationPlugin() {
        // Opens no location picker, unlike the kit's plugin.
        super("位置", Color.rgb(0x21, 0x96, 0xF3));
    }
}
