/*
 * One preset avatar record, carrying only its image string.
 */
package com.dorrivik.nnxy.bean;

/**
 * 预设头像
 */
public class ImageListBean {
    public String image;
}
