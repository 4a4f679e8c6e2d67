package com.norvavo.salesking.pojo;

import android.net.Uri;

/**
 * One photo of the photo grid and whether the user has picked it.
 */
public class PhotoViewItem {

    private final Uri uri;
    /**
     * False for every new item until selected() is called.
     */
    private boolean selected;

    public PhotoViewItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean getSelected() {
        return selected;
    }

    public void selected() {
        selected = true;
    }

    public void unselected() {
        selected = false;
    }
}
