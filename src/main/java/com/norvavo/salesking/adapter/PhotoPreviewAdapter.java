/*
 * Pages a caller-supplied list of already built views for a ViewPager. A view is added to the
 * container when the pager asks for its position and removed when the pager discards it. The page
 * object is the view itself, so isViewFromObject compares by identity.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class PhotoPreviewAdapter extends PagerAdapter {
    private ArrayList<View> list = new ArrayList();

    /**
     * Stores the caller's list itself, so later changes to that list change the pages the pager
     * sees once it is notified.
     */
    public PhotoPreviewAdapter(ArrayList<View> list){
        this.list = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = list.get(position);
        // A view can have only one parent, so destroyItem must have removed it before the pager
        // asks for the same position again.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
