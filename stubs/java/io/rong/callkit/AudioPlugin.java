// Stand-in for the RongCloud call kit (not served by the registry).
package io.rong.callkit;

import android.graphics.Color;

import io.rong.imkit.plugin.ChosenPlugin;

public class AudioPlugin extends ChosenPlugin {
    public AudioPlugin() {
        // Starts no call, unlike the call kit's plugin.
        super("语音通话", Color.rgb(0xFF, 0x98, 0x00));
    }
}
