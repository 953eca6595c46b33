/*
 * Version record with three string fields, read by JSON field name.
 */
package com.dorrivik.nnxy.bean;

/**
 * 版本信息
 */
public class DataObjectBean {
    public String num, apkurl, contentlength;
}
