package com.lzy.imagepicker.bean;

// Stand-in for the image picker's ImageItem: one image of the gallery. Items are equal when their
// paths are, so a selection survives the copies made when items travel in an Intent.

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;

    public ImageItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
