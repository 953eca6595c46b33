/*
 * Empties the app's internal and external cache directories by deleting everything inside them,
 * while keeping the two directories themselves.
 */
package com.dorrivik.nnxy.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        // A null directory or an unlistable path stops the recursion here, which covers an absent
        // external cache.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because File.delete fails on a directory that still has
            // entries.
            delete(child);
            child.delete();
        }
    }
}
