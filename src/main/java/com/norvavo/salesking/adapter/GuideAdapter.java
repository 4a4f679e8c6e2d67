/*
 * Pages a fixed array of drawable resource ids, with one ImageView per page, for a ViewPager. Each
 * page object is the ImageView itself, which is why isViewFromObject can compare by identity and
 * destroyItem can remove the object directly.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 *     desc   : 引导页activity数据源
 */
public class GuideAdapter extends PagerAdapter {

    /**
     * Resource ids, one per page; the array's length is the page count.
     */
    private int Image[];
    Context mContext;

    public GuideAdapter(Context context,int image[]) {
       mContext = context;
       Image = image;
    }

    @Override
    public int getCount() {
        return Image.length;
    }


    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // A new ImageView is built each time the pager asks for the page; nothing is cached.
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(Image[position]);
        ((ViewPager) container).addView(iv, 0);

        return iv;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
