/*
 * Carries a picked date location: the address, location and lat/lon, all as strings.
 */
package com.dorrivik.nnxy.event;

/**
 * 选好的约会地点
 */
public class AddressEvent {
    public String address, location, lat, lon;
}
