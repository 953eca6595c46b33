/*
 * Starts the push and chat SDKs once per process and keeps the running Application reachable
 * through a static getter. getInstance returns null until onCreate has run, and the chat SDK is
 * initialised before its extension panel is swapped for a custom module.
 */
package com.dorrivik.nnxy;

import android.app.Application;

import com.dorrivik.nnxy.rong.MyExtensionModule;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * 应用入口
 */
public class App extends Application {
    /**
     * Set in onCreate, so it is null before the framework creates the Application.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        RongIM.init(this);
        // 用自定义的扩展面板替换默认的
        RongExtensionManager manager = RongExtensionManager.getInstance();
        for (IExtensionModule module : manager.getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                manager.unregisterExtensionModule(module);
            }
        }
        // Registered only after every DefaultExtensionModule has been removed, so the custom
        // module does not sit next to the default one.
        manager.registerExtensionModule(new MyExtensionModule());
    }
}
