/*
 * Replaces RadioGroup's single-line measuring and placement with a wrapping flow of buttons.
 * onMeasure sizes each visible button together with its margins and counts lines to get the
 * group's size. onLayout places the buttons line by line using the same break rule against the
 * final width. Only measuring and layout are overridden, so checking one button and clearing the
 * others still works as in RadioGroup.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup that places its buttons side by side and wraps them onto further lines when a line
 * is full, so long level lists stay on screen.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The zero used-width arguments measure each button against the full width, so no
            // button is shrunk to fit the space left on its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // RadioGroup gives its children RadioGroup.LayoutParams, which carry margins. Each
            // button's slot is its measured width plus its left and right margins.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A button wraps when its slot would pass the line's end, unless it is the first on
            // its line. Example: maxWidth 500 and slots 200 wide put two buttons per line, so the
            // width is 400 and five buttons take three lines.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            // The line height includes vertical margins, so the next line starts below the tallest
            // button's bottom margin.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            width = Math.max(width, x);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins offset the button inside its slot. x then advances by the whole slot, so
            // the next button's left margin comes after this button's right margin.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }
}
