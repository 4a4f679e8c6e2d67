package androidx.lifecycle.extensions;

/**
 * 编译器根据xml 自动生成，对应这些字段
 */
public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fragment_close_enter = 0x7f010020;
        public static final int fragment_close_exit = 0x7f010021;
        public static final int fragment_fade_enter = 0x7f010022;
        public static final int fragment_fade_exit = 0x7f010023;
        public static final int fragment_fast_out_extra_slow_in = 0x7f010024;
        public static final int fragment_open_enter = 0x7f010025;
        public static final int fragment_open_exit = 0x7f010026;

        private anim() {
        }
    }

    public static final class attr {
        public static final int alpha = 0x7f04002e;
        public static final int font = 0x7f0401f9;
        public static final int fontProviderAuthority = 0x7f0401fb;
        public static final int fontProviderCerts = 0x7f0401fc;
        public static final int fontProviderFetchStrategy = 0x7f0401fd;
        public static final int fontProviderFetchTimeout = 0x7f0401fe;
        public static final int fontProviderPackage = 0x7f0401ff;
        public static final int fontProviderQuery = 0x7f040200;
        public static final int fontStyle = 0x7f040201;
        public static final int fontVariationSettings = 0x7f040202;
        public static final int fontWeight = 0x7f040203;
        public static final int ttcIndex = 0x7f040482;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f060101;
        public static final int notification_icon_bg_color = 0x7f060102;
        public static final int ripple_material_light = 0x7f060114;
        public static final int secondary_text_default_material_light = 0x7f060116;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f07005a;
        public static final int compat_button_inset_vertical_material = 0x7f07005b;
        public static final int compat_button_padding_horizontal_material = 0x7f07005c;
        public static final int compat_button_padding_vertical_material = 0x7f07005d;
        public static final int compat_control_corner_material = 0x7f07005e;
        public static final int compat_notification_large_icon_max_height = 0x7f07005f;
        public static final int compat_notification_large_icon_max_width = 0x7f070060;
        public static final int notification_action_icon_size = 0x7f070143;
        public static final int notification_action_text_size = 0x7f070144;
        public static final int notification_big_circle_margin = 0x7f070145;
        public static final int notification_content_margin_start = 0x7f070146;
        public static final int notification_large_icon_height = 0x7f070147;
        public static final int notification_large_icon_width = 0x7f070148;
        public static final int notification_main_column_padding_top = 0x7f070149;
        public static final int notification_media_narrow_margin = 0x7f07014a;
        public static final int notification_right_icon_size = 0x7f07014b;
        public static final int notification_right_side_padding_top = 0x7f07014c;
        public static final int notification_small_icon_background_padding = 0x7f07014d;
        public static final int notification_small_icon_size_as_large = 0x7f07014e;
        public static final int notification_subtext_size = 0x7f07014f;
        public static final int notification_top_pad = 0x7f070150;
        public static final int notification_top_pad_large_text = 0x7f070151;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0800c9;
        public static final int notification_bg = 0x7f0800ca;
        public static final int notification_bg_low = 0x7f0800cb;
        public static final int notification_bg_low_normal = 0x7f0800cc;
        public static final int notification_bg_low_pressed = 0x7f0800cd;
        public static final int notification_bg_normal = 0x7f0800ce;
        public static final int notification_bg_normal_pressed = 0x7f0800cf;
        public static final int notification_icon_background = 0x7f0800d0;
        public static final int notification_template_icon_bg = 0x7f0800d1;
        public static final int notification_template_icon_low_bg = 0x7f0800d2;
        public static final int notification_tile_bg = 0x7f0800d3;
        public static final int notify_panel_notification_icon_bg = 0x7f0800d4;

        private drawable() {
        }
    }

    public static final class id_2 {
        public static final int accessibility_action_clickable_span = 0x7f09004d;
        public static final int accessibility_custom_action_0 = 0x7f09004e;
        public static final int accessibility_custom_action_1 = 0x7f09004f;
        public static final int accessibility_custom_action_10 = 0x7f090050;
        public static final int accessibility_custom_action_11 = 0x7f090051;
        public static final int accessibility_custom_action_12 = 0x7f090052;
        public static final int accessibility_custom_action_13 = 0x7f090053;
        public static final int accessibility_custom_action_14 = 0x7f090054;
        public static final int accessibility_custom_action_15 = 0x7f090055;
        public static final int accessibility_custom_action_16 = 0x7f090056;
        public static final int accessibility_custom_action_17 = 0x7f090057;
        public static final int accessibility_custom_action_18 = 0x7f090058;
        public static final int accessibility_custom_action_19 = 0x7f090059;
        public static final int accessibility_custom_action_2 = 0x7f09005a;
        public static final int accessibility_custom_action_20 = 0x7f09005b;
        public static final int accessibility_custom_action_21 = 0x7f09005c;
        public static final int accessibility_custom_action_22 = 0x7f09005d;
        public static final int accessibility_custom_action_23 = 0x7f09005e;
        public static final int accessibility_custom_action_24 = 0x7f09005f;
        public static final int accessibility_custom_action_25 = 0x7f090060;
        public static final int accessibility_custom_action_26 = 0x7f090061;
        public static final int accessibility_custom_action_27 = 0x7f090062;
        public static final int accessibility_custom_action_28 = 0x7f090063;
        public static final int accessibility_custom_action_29 = 0x7f090064;
        public static final int accessibility_custom_action_3 = 0x7f090065;
        public static final int accessibility_custom_action_30 = 0x7f090066;
        public static final int accessibility_custom_action_31 = 0x7f090067;
        public static final int accessibility_custom_action_4 = 0x7f090068;
        public static final int accessibility_custom_action_5 = 0x7f090069;
        public static final int accessibility_custom_action_6 = 0x7f09006a;
        public static final int accessibility_custom_action_7 = 0x7f09006b;
        public static final int accessibility_custom_action_8 = 0x7f09006c;
        public static final int accessibility_custom_action_9 = 0x7f09006d;
        public static final int action_container = 0x7f090076;
        public static final int action_divider = 0x7f090078;
        public static final int action_image = 0x7f090079;
        public static final int action_text = 0x7f090080;
        public static final int actions = 0x7f090081;
        public static final int async = 0x7f09009e;
        public static final int blocking = 0x7f0900a8;
        public static final int chronometer = 0x7f090131;
        public static final int dialog_button = 0x7f090159;
        public static final int forever = 0x7f090234;
        public static final int fragment_container_view_tag = 0x7f090236;
        public static final int icon = 0x7f090287;
        public static final int icon_group = 0x7f090288;
        public static final int info = 0x7f090297;
        public static final int italic = 0x7f09029a;
        public static final int line1 = 0x7f090300;
        public static final int line3 = 0x7f090301;
        public static final int normal = 0x7f0903e8;
        public static final int notification_background = 0x7f0903e9;
        public static final int notification_main_column = 0x7f0903ea;
        public static final int notification_main_column_container = 0x7f0903eb;
        public static final int right_icon = 0x7f090438;
        public static final int right_side = 0x7f090439;
        public static final int tag_accessibility_actions = 0x7f0904b1;
        public static final int tag_accessibility_clickable_spans = 0x7f0904b2;
        public static final int tag_accessibility_heading = 0x7f0904b3;
        public static final int tag_accessibility_pane_title = 0x7f0904b4;
        public static final int tag_screen_reader_focusable = 0x7f0904be;
        public static final int tag_transition_group = 0x7f0904c5;
        public static final int tag_unhandled_key_event_manager = 0x7f0904c6;
        public static final int tag_unhandled_key_listeners = 0x7f0904c7;
        public static final int text = 0x7f0904cd;
        public static final int text2 = 0x7f0904ce;
        public static final int time = 0x7f0904e0;
        public static final int title = 0x7f0904e1;
        public static final int visible_removing_fragment_view_tag = 0x7f0905c7;

        private id_2() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0a0015;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 0x7f0c0091;
        public static final int notification_action = 0x7f0c011f;
        public static final int notification_action_tombstone = 0x7f0c0120;
        public static final int notification_template_custom_big = 0x7f0c0127;
        public static final int notification_template_icon_group = 0x7f0c0128;
        public static final int notification_template_part_chronometer = 0x7f0c012c;
        public static final int notification_template_part_time = 0x7f0c012d;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f1102fa;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f1201c2;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f1201c3;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1201c5;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f1201c8;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f1201ca;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1202ae;
        public static final int Widget_Compat_NotificationActionText = 0x7f1202af;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0x00000002;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000000;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int Fragment_android_id = 0x00000001;
        public static final int Fragment_android_name = 0x00000000;
        public static final int Fragment_android_tag = 0x00000002;
        public static final int GradientColorItem_android_color = 0x00000000;
        public static final int GradientColorItem_android_offset = 0x00000001;
        public static final int GradientColor_android_centerColor = 0x00000007;
        public static final int GradientColor_android_centerX = 0x00000003;
        public static final int GradientColor_android_centerY = 0x00000004;
        public static final int GradientColor_android_endColor = 0x00000001;
        public static final int GradientColor_android_endX = 0x0000000a;
        public static final int GradientColor_android_endY = 0x0000000b;
        public static final int GradientColor_android_gradientRadius = 0x00000005;
        public static final int GradientColor_android_startColor = 0x00000000;
        public static final int GradientColor_android_startX = 0x00000008;
        public static final int GradientColor_android_startY = 0x00000009;
        public static final int GradientColor_android_tileMode = 0x00000006;
        public static final int GradientColor_android_type = 0x00000002;
        public static final int[] ColorStateListItem = {android.R.attr.color,
                android.R.attr.alpha,
                R.attr.alpha};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                R.attr.font,
                R.attr.fontStyle,
                R.attr.fontVariationSettings,
                R.attr.fontWeight,
                R.attr.ttcIndex};
        public static final int[] Fragment = {android.R.attr.name,
                android.R.attr.id,
                android.R.attr.tag};
        public static final int[] GradientColor = {android.R.attr.startColor,
                android.R.attr.endColor,
                android.R.attr.type,
                android.R.attr.centerX,
                android.R.attr.centerY,
                android.R.attr.gradientRadius,
                android.R.attr.tileMode,
                android.R.attr.centerColor,
                android.R.attr.startX,
                android.R.attr.startY,
                android.R.attr.endX,
                android.R.attr.endY};
        public static final int[] GradientColorItem = {android.R.attr.color,
                android.R.attr.offset};

        private styleable() {
        }
    }
}
