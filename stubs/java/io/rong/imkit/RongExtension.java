// Stand-in for the RongCloud IM kit (not served by the registry): the extension panel, one button per
// plugin of the registered modules, each calling the plugin's onClick.
package io.rong.imkit;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    /**
     * Always shown, unlike the kit's panel behind a + button.
     */
    public RongExtension(Context context, Fragment fragment, Conversation.ConversationType type) {
        super(context);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(type)) {
                Button button = new Button(context);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
