/*
 * Starts turn-by-turn navigation in an external map app through a custom URI scheme, restricting
 * the intent to that app's package. If the app is missing, a toast asks the user to install it.
 * GCJ2BD converts coordinates for the URI that declares coord_type bd09ll.
 */
package com.dorrivik.nnxy.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * 调起外部地图导航
 */
public class MapNavigationUtil {
    private final Context context;

    public MapNavigationUtil(Context context) {
        this.context = context;
    }

    public void goToGaodeMap(String lat, String lon, String name) {
        // The place name is URI-encoded so that characters such as & in it cannot split the query,
        // while lat and lon are inserted as given.
        start("androidamap://navi?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(name)
                + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2", "com.autonavi.minimap", "请先安装高德地图");
    }

    public void goToBaiduMap(String lat, String lon, String name) {
        // coord_type=bd09ll declares lat and lon as BD-09, so callers holding GCJ-02 values
        // convert them with GCJ2BD before calling.
        start("baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + Uri.encode(name)
                + "&coord_type=bd09ll&mode=driving", "com.baidu.BaiduMap", "请先安装百度地图");
    }

    private void start(String uri, String pkg, String missing) {
        // Because of setPackage, only the named app can handle the intent, so an uninstalled app
        // raises ActivityNotFoundException instead of showing a chooser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(missing);
        }
    }

    /** 火星坐标（GCJ-02）转百度坐标（BD-09） */
    public static LatLng GCJ2BD(LatLng gcj) {
        // x is the longitude and y the latitude, while LatLng takes latitude first, so the sine
        // term becomes the returned latitude.
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
