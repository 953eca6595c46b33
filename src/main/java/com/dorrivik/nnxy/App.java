package com.dorrivik.nnxy;

import android.app.Application;

/**
 * 应用入口
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
