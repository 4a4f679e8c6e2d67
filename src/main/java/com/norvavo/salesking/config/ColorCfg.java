/*
 * Holds two color resource ids in non-final static fields, which other code may reassign.
 */
package com.norvavo.salesking.config;

import com.norvavo.salesking.R;

public class ColorCfg {
    /* ----------button background color---------- */
    public static int BUTTON_BACKGROUND1 = R.color.button_background_1;

    public static int BUTTON_FONT_COLOR = R.color.button_font_color;

}
