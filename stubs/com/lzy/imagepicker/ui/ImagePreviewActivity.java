package com.lzy.imagepicker.ui;

// Stand-in for the image picker's preview screen: pages through the images it is given, starting at
// the chosen one, with a check box that selects the shown image in ImagePicker (up to its limit).

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.R;

import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private ArrayList<ImageItem> images;
    private int current;
    private TextView tvTitle;
    private CheckBox cbCheck;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_preview);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        tvTitle = findViewById(R.id.imagepicker_preview_title);
        cbCheck = findViewById(R.id.imagepicker_preview_check);

        ViewPager pager = findViewById(R.id.imagepicker_preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so pages cannot be zoomed, unlike the library's preview,
                // which shows each page in a PhotoView.
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                imagePicker.getImageLoader().displayImage(ImagePreviewActivity.this, images.get(position).path, imageView, width, height);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                showCurrent();
            }
        });
        pager.setCurrentItem(current, false);

        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int limit = imagePicker.getSelectLimit();
                if (cbCheck.isChecked() && imagePicker.getSelectImageCount() >= limit) {
                    Toast.makeText(ImagePreviewActivity.this, getString(R.string.imagepicker_select_limit, limit), Toast.LENGTH_SHORT).show();
                    cbCheck.setChecked(false);
                } else {
                    imagePicker.addSelectedImageItem(current, images.get(current), cbCheck.isChecked());
                }
            }
        });
        findViewById(R.id.imagepicker_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with no result set, whereas the library's preview sets a result for the
                // calling screen before it finishes.
                finish();
            }
        });
        showCurrent();
    }

    private void showCurrent() {
        tvTitle.setText(getString(R.string.imagepicker_preview_index, current + 1, images.size()));
        cbCheck.setChecked(imagePicker.isSelect(images.get(current)));
    }
}
