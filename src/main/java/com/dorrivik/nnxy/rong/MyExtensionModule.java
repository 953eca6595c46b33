/*
 * Sets the chat input's plugin panel to exactly four buttons, for every conversation type: image,
 * location, voice call and video call, replacing whatever the default module offers.
 */
package com.dorrivik.nnxy.rong;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {

        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

        // Clearing the list returned by the parent drops all default plugins. That same list is
        // then refilled in place and returned, with the plugins in the order added here.
        pluginModules.clear();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new DefaultLocationPlugin());
        pluginModules.add(new MyAudioPlugin());
        pluginModules.add(new MyVideoPlugin());

        return pluginModules;
    }
}
