/*
 * Wraps one image file path as an event object; the no-arg constructor leaves the path null.
 */
package com.renrora.cycling.model;

/**
 * 拍照/选图得到的图片路径 (EventBus 事件)
 */
public class ImagePath {

    private String path;

    public ImagePath() {
    }

    public ImagePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
