package com.lzy.imagepicker.bean;

// Stand-in for the image picker's ImageFolder: a named folder and its images, newest first.

import java.util.ArrayList;

public class ImageFolder {

    public String name;
    public ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }
}
