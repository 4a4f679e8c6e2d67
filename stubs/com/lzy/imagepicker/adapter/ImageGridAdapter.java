package com.lzy.imagepicker.adapter;

// Stand-in for the image picker's ImageGridAdapter: the gallery grid. Each cell shows an image
// with a check box (multi-select mode) that selects it in ImagePicker, up to the picker's limit;
// tapping the image goes to the OnImageItemClickListener.

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private ArrayList<ImageItem> images;
    private OnImageItemClickListener listener;

    public interface OnImageItemClickListener {
        void onImageItemClick(View view, ImageItem imageItem, int position);
    }

    public ImageGridAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images == null ? new ArrayList<ImageItem>() : images;
    }

    public void refreshData(ArrayList<ImageItem> images) {
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // No camera cell is added here, whatever isShowCamera says, whereas the library's grid
        // puts a camera cell first when that setting is on.
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.imagepicker_grid_item, parent, false);
        }
        int size = ((GridView) parent).getColumnWidth();
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        final View cell = convertView;
        final ImageItem item = images.get(position);
        ImageView ivThumb = convertView.findViewById(R.id.imagepicker_grid_image);
        final CheckBox cbCheck = convertView.findViewById(R.id.imagepicker_grid_check);

        imagePicker.getImageLoader().displayImage(activity, item.path, ivThumb, size, size);
        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageItemClick(cell, item, position);
                }
            }
        });
        cbCheck.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        cbCheck.setChecked(imagePicker.isSelect(item));
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int limit = imagePicker.getSelectLimit();
                if (cbCheck.isChecked() && imagePicker.getSelectImageCount() >= limit) {
                    Toast.makeText(activity, activity.getString(R.string.imagepicker_select_limit, limit), Toast.LENGTH_SHORT).show();
                    cbCheck.setChecked(false);
                } else {
                    imagePicker.addSelectedImageItem(position, item, cbCheck.isChecked());
                }
            }
        });
        return convertView;
    }
}
