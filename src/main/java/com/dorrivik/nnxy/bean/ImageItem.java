/*
 * Holds the cropped path of one picked image, which GridImgAdapter decodes for its cell.
 */
package com.dorrivik.nnxy.bean;

/**
 * 本地图片（裁剪后的路径）
 */
public class ImageItem {
    private String thumbnailPath;

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
