package com.lzy.imagepicker.adapter;

// Stand-in for the image picker's ImageFolderAdapter: the folder list, each row with its cover,
// name and image count, and a mark on the selected folder.

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageFolder;
import com.norvavo.salesking.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {

    private final Activity activity;
    private List<ImageFolder> folders;
    private int selectIndex = 0;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.folders = folders == null ? new ArrayList<ImageFolder>() : folders;
    }

    public void refreshData(List<ImageFolder> folders) {
        this.folders = folders == null ? new ArrayList<ImageFolder>() : folders;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.imagepicker_folder_item, parent, false);
        }
        ImageFolder folder = folders.get(position);
        ImageView ivCover = convertView.findViewById(R.id.imagepicker_folder_cover);
        int size = ivCover.getLayoutParams().width;
        // The cover is the folder's first image, which is the newest since ImageDataSource adds
        // images newest first; the library's folder carries a separate cover item instead.
        ImagePicker.getInstance().getImageLoader().displayImage(activity, folder.images.get(0).path, ivCover, size, size);
        ((TextView) convertView.findViewById(R.id.imagepicker_folder_name)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.imagepicker_folder_count))
                .setText(activity.getString(R.string.imagepicker_folder_image_count, folder.images.size()));
        convertView.findViewById(R.id.imagepicker_folder_check).setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
