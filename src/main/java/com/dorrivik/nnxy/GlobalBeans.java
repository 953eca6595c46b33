/*
 * Eagerly created process-wide holder for one shared EventCenter, so every caller registers and
 * sends through the same instance.
 */
package com.dorrivik.nnxy;

import com.dorrivik.nnxy.biz.EventCenter;

/**
 * 全局单例
 */
public class GlobalBeans {
    private static final GlobalBeans self = new GlobalBeans();
    private final EventCenter eventCenter = new EventCenter();

    public static GlobalBeans getSelf() {
        return self;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
