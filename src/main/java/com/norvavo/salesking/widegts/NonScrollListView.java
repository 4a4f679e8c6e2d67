package com.norvavo.salesking.widegts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that sizes itself to show all rows, for use inside a scrolling parent.
 */
public class NonScrollListView extends ListView {
  public NonScrollListView(Context context) {
    super(context);
  }

  public NonScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measure with a very large AT_MOST height so every row is laid out and the list itself never scrolls
    int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
    // The shift keeps the size inside the 30 bits a MeasureSpec has for size, since its top two
    // bits hold the mode; Integer.MAX_VALUE would overflow into them.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
