// Stand-in for the RongCloud call kit (not served by the registry).
package io.rong.callkit;

import android.graphics.Color;

import io.rong.imkit.plugin.ChosenPlugin;

public class VideoPlugin extends ChosenPlugin {
    public VideoPlugin() {
        // Starts no video call, unlike the call kit's plugin.
        super("视频通话", Color.rgb(0x9C, 0x27, 0xB0));
    }
}
