/*
 * Filter criteria as string ranges and choices. It is Serializable, so it can travel in a Bundle
 * or Intent.
 */
package com.dorrivik.nnxy.event;

import java.io.Serializable;

/**
 * 筛选条件
 */
public class SearchTjEvent implements Serializable {
    public String minAge, maxAge, minHeight, maxHeight, minDistance, maxDistance;
    public String blood, constellation, zodiac, vip;
}
