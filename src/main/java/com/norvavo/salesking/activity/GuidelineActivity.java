/*
 * A ViewPager shows the four guide images through GuideAdapter. Each page change calls showPage,
 * which lights the matching point and sets the bottom text. Tapping that text opens the login
 * screen and finishes this activity.
 */
package com.norvavo.salesking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.GuideAdapter;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

/**
 * The guide shown on first use: four pages with a point per page; the text at the bottom skips,
 * and on the last page starts, and either way leads to the login screen.
 */
public class GuidelineActivity extends BaseActivity {

    @BindView(R.id.vpGuideLine)
    ViewPager vpGuideLine;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.ivPoint1)
    ImageView ivPoint1;
    @BindView(R.id.ivPoint2)
    ImageView ivPoint2;
    @BindView(R.id.ivPoint3)
    ImageView ivPoint3;
    @BindView(R.id.ivPoint4)
    ImageView ivPoint4;

    /**
     * The four images must match the four points in showPage; the last index of this array decides
     * when the start text is shown.
     */
    private final int[] pages = {R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3, R.drawable.guide_page_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideline);
        ButterKnife.bind(this);
        LogUtils.SYNCLog(DateUtils.getDateTime(), GuidelineActivity.class.getName());

        vpGuideLine.setAdapter(new GuideAdapter(this, pages));
        vpGuideLine.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The listener does not fire for the first page, so its point and text are set here.
        showPage(0);
    }

    private void showPage(int position) {
        ImageView[] points = {ivPoint1, ivPoint2, ivPoint3, ivPoint4};
        for (int i = 0; i < points.length; i++) {
            // Exactly one point is on: the one whose index equals the position.
            points[i].setImageResource(i == position ? R.drawable.guide_point_on : R.drawable.guide_point_off);
        }
        // With four pages, position 3 shows the start text and positions 0 to 2 show skip.
        tvGuide.setText(position == pages.length - 1 ? R.string.guide_start : R.string.guide_skip);
    }

    @OnClick(R.id.tvGuide)
    public void closeGuide(View view) {
        // Skip and start do the same thing; only the text differs.
        gotoPageTran(LoginActivity.class);
        // Finishing removes the guide from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }
}
