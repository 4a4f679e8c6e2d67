/*
 * Keeps the button's colours and corner settings in fields and turns them into a pressed/default
 * StateListDrawable and a ColorStateList. Every setter rebuilds its whole state list from the
 * current fields, so the setters can be called in any order and the result reflects all values set
 * so far.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button drawn as a flat colour, with its own colours while pressed and optional rounded corners
 * (fillet). A pressed colour that was never set follows the normal colour.
 */
public class CustomButton extends AppCompatButton {

    /**
     * State set for the pressed state. It is added before the empty set, which matches every
     * state, because a state list uses the first entry that matches.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};

    private boolean fillet;
    private float radius;
    private int backColor;
    /**
     * Integer rather than int, so that "never set" can be told apart from every colour value, 0
     * included.
     */
    private Integer backColorSelected;
    private int textColor;
    private Integer textColorSelected;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillet(boolean fillet) {
        this.fillet = fillet;
        applyBackground();
    }

    /** Corner radius in dp, used while fillet is on. */
    public void setRadius(float radius) {
        this.radius = radius;
        applyBackground();
    }

    public void setBackColor(int color) {
        backColor = color;
        applyBackground();
    }

    public void setBackColorSelected(int color) {
        backColorSelected = color;
        applyBackground();
    }

    public void setTextColori(int color) {
        textColor = color;
        applyTextColor();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        applyTextColor();
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        // Both shapes are rebuilt here, so a change to fillet or radius reaches the pressed shape
        // and the normal shape alike.
        states.addState(PRESSED, shape(backColorSelected != null ? backColorSelected : backColor));
        states.addState(new int[0], shape(backColor));
        setBackground(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius in dp is scaled by the screen density. Example: 8 dp at density 2.0 gives 16
        // px. With fillet off, the corners stay square whatever radius holds.
        drawable.setCornerRadius(fillet ? radius * getResources().getDisplayMetrics().density : 0);
        return drawable;
    }

    private void applyTextColor() {
        // The pressed entry comes first, and the empty set catches every other state with
        // textColor.
        setTextColor(new ColorStateList(new int[][]{PRESSED, new int[0]},
                new int[]{textColorSelected != null ? textColorSelected : textColor, textColor}));
    }
}
