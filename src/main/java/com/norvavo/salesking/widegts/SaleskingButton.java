/*
 * A button that tints its existing background and sets its text color from company style, falling
 * back to the app's color resources when a style string can't be parsed; all three constructors
 * run the same setup.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;

public class SaleskingButton extends AppCompatButton {


    public SaleskingButton(Context context) {
        super(context);
        initView(context);
    }

    public SaleskingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SaleskingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        CompanyStyle cs = new CompanyStyle(context);
        int backColor = ContextCompat.getColor(context, R.color.button_background_1);
        int textColor = ContextCompat.getColor(context, R.color.button_font_color);
        // A parse failure leaves that color and any not yet parsed at their resource defaults; a
        // color parsed before the failure is kept.
        try{
            backColor = Color.parseColor(cs.getStyle("button_background_1"));
            textColor = Color.parseColor(cs.getStyle("button_font_color"));
        }catch (IllegalArgumentException ignored){}
        Drawable drawable = getBackground();
        setTextColor(textColor);
        DrawableCompat.setTint(drawable,backColor);

    }

}
