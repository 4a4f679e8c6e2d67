package com.lzy.imagepicker;

// Stand-in for the image picker's ImageDataSource: loads the gallery, newest first, grouped into
// folders, and hands them to the picker and the listener on the main thread. With no path it reads every image in
// MediaStore; with a path it reads the image files in that folder. When there are images, the
// first folder holds all of them.

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageDataSource {

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    public ImageDataSource(Activity activity, String path, final OnImagesLoadedListener listener) {
        // The gallery is queried right here on the caller's thread, before the constructor
        // returns, and only the delivery is posted to the main thread, whereas the library loads
        // through a LoaderManager in the background. With a path, this stub lists the files on
        // disk instead of filtering MediaStore rows by that path as the library does.
        List<ImageItem> images = path == null ? queryMediaStore(activity) : listFolder(new File(path));

        final List<ImageFolder> folders = new ArrayList<>();
        if (!images.isEmpty()) {
            ImageFolder all = new ImageFolder(activity.getString(R.string.imagepicker_all_images));
            all.images.addAll(images);
            folders.add(all);
            Map<String, ImageFolder> byDir = new LinkedHashMap<>();
            for (ImageItem item : images) {
                File dir = new File(item.path).getParentFile();
                ImageFolder folder = byDir.get(dir.getPath());
                if (folder == null) {
                    folder = new ImageFolder(dir.getName());
                    byDir.put(dir.getPath(), folder);
                }
                folder.images.add(item);
            }
            folders.addAll(byDir.values());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ImagePicker.getInstance().setImageFolders(folders);
                listener.onImagesLoaded(folders);
            }
        });
    }

    private static List<ImageItem> queryMediaStore(Activity activity) {
        List<ImageItem> images = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new ImageItem(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return images;
    }

    private static List<ImageItem> listFolder(File dir) {
        List<ImageItem> images = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            List<File> list = new ArrayList<>(Arrays.asList(files));
            Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : list) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                if (f.isFile() && type != null && type.startsWith("image/")) {
                    images.add(new ImageItem(f.getName(), f.getPath()));
                }
            }
        }
        return images;
    }
}
