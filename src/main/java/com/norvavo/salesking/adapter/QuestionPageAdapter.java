package com.norvavo.salesking.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a ready list of question pages, one fragment per page in list order.
 */
public class QuestionPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public QuestionPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is resumed; pages beside it stay started, so work a page does in
        // onResume runs when it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
