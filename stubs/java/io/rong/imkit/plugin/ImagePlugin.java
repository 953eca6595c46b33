// Stand-in for the RongCloud IM kit (not served by the registry).
package io.rong.imkit.plugin;

import android.graphics.Color;

public class ImagePlugin extends ChosenPlugin {
    public ImagePlugin() {
        // Opens no picture picker, unlike the kit's plugin.
        super("图片", Color.rgb(0x4C, 0xAF, 0x50));
    }
}
