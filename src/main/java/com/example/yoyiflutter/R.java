package com.example.yoyiflutter;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820876;
        public static final int TextAppearance_Compat_Notification_Info = 2131820877;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820878;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820879;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820880;
        public static final int TextAppearance_Compat_Notification_Media = 2131820881;
        public static final int TextAppearance_Compat_Notification_Time = 2131820882;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820883;
        public static final int TextAppearance_Compat_Notification_Title = 2131820884;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820885;
        public static final int Widget_Compat_NotificationActionContainer = 2131821012;
        public static final int Widget_Compat_NotificationActionText = 2131821013;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755414;

        private string() {
        }
    }

    public static final class raw {
        public static final int background_segment_frag = 2131689472;
        public static final int background_segment_vert = 2131689473;
        public static final int background_subtract_frag = 2131689474;
        public static final int background_subtract_vert = 2131689475;
        public static final int bg_frag = 2131689476;
        public static final int bg_vert = 2131689477;
        public static final int dilate_frag = 2131689479;
        public static final int dilate_vert = 2131689480;
        public static final int erode_frag = 2131689482;
        public static final int erode_vert = 2131689483;
        public static final int pyrdown_frag = 2131689485;
        public static final int pyrdown_vert = 2131689486;

        private raw() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427610;
        public static final int notification_action_tombstone = 2131427611;
        public static final int notification_media_action = 2131427612;
        public static final int notification_media_cancel_action = 2131427613;
        public static final int notification_template_big_media = 2131427614;
        public static final int notification_template_big_media_custom = 2131427615;
        public static final int notification_template_big_media_narrow = 2131427616;
        public static final int notification_template_big_media_narrow_custom = 2131427617;
        public static final int notification_template_custom_big = 2131427618;
        public static final int notification_template_icon_group = 2131427619;
        public static final int notification_template_lines_media = 2131427620;
        public static final int notification_template_media = 2131427621;
        public static final int notification_template_media_custom = 2131427622;
        public static final int notification_template_part_chronometer = 2131427623;
        public static final int notification_template_part_time = 2131427624;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361799;
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296315;
        public static final int action_container = 2131296323;
        public static final int action_divider = 2131296325;
        public static final int action_image = 2131296326;
        public static final int action_text = 2131296334;
        public static final int actions = 2131296335;
        public static final int async = 2131296378;
        public static final int blocking = 2131296406;
        public static final int bottom = 2131296409;
        public static final int cancel_action = 2131296447;
        public static final int chronometer = 2131296471;
        public static final int end = 2131296604;
        public static final int end_padder = 2131296606;
        public static final int forever = 2131296660;
        public static final int icon = 2131296754;
        public static final int icon_group = 2131296755;
        public static final int info = 2131296795;
        public static final int italic = 2131296802;
        public static final int left = 2131296879;
        public static final int line1 = 2131296885;
        public static final int line3 = 2131296886;
        public static final int media_actions = 2131296939;
        public static final int none = 2131296984;
        public static final int normal = 2131296986;
        public static final int notification_background = 2131296988;
        public static final int notification_main_column = 2131296989;
        public static final int notification_main_column_container = 2131296990;
        public static final int right = 2131297141;
        public static final int right_icon = 2131297144;
        public static final int right_side = 2131297147;
        public static final int start = 2131297310;
        public static final int status_bar_latest_event_content = 2131297312;
        public static final int text = 2131297331;
        public static final int text2 = 2131297332;
        public static final int time = 2131297360;
        public static final int title = 2131297368;
        public static final int top = 2131297384;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231292;
        public static final int notification_bg = 2131231293;
        public static final int notification_bg_low = 2131231294;
        public static final int notification_bg_low_normal = 2131231295;
        public static final int notification_bg_low_pressed = 2131231296;
        public static final int notification_bg_normal = 2131231297;
        public static final int notification_bg_normal_pressed = 2131231298;
        public static final int notification_icon_background = 2131231299;
        public static final int notification_template_icon_bg = 2131231300;
        public static final int notification_template_icon_low_bg = 2131231301;
        public static final int notification_tile_bg = 2131231302;
        public static final int notify_panel_notification_icon_bg = 2131231303;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165287;
        public static final int compat_button_inset_vertical_material = 2131165288;
        public static final int compat_button_padding_horizontal_material = 2131165289;
        public static final int compat_button_padding_vertical_material = 2131165290;
        public static final int compat_control_corner_material = 2131165291;
        public static final int notification_action_icon_size = 2131165402;
        public static final int notification_action_text_size = 2131165403;
        public static final int notification_big_circle_margin = 2131165404;
        public static final int notification_content_margin_start = 2131165405;
        public static final int notification_large_icon_height = 2131165406;
        public static final int notification_large_icon_width = 2131165407;
        public static final int notification_main_column_padding_top = 2131165408;
        public static final int notification_media_narrow_margin = 2131165409;
        public static final int notification_right_icon_size = 2131165410;
        public static final int notification_right_side_padding_top = 2131165411;
        public static final int notification_small_icon_background_padding = 2131165412;
        public static final int notification_small_icon_size_as_large = 2131165413;
        public static final int notification_subtext_size = 2131165414;
        public static final int notification_top_pad = 2131165415;
        public static final int notification_top_pad_large_text = 2131165416;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099836;
        public static final int notification_icon_bg_color = 2131099837;
        public static final int notification_material_background_media_default_color = 2131099838;
        public static final int primary_text_default_material_dark = 2131099850;
        public static final int ripple_material_light = 2131099858;
        public static final int secondary_text_default_material_dark = 2131099859;
        public static final int secondary_text_default_material_light = 2131099860;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130968940, 2130969343};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968951, 2130968952, 2130968953, 2130969000, 2130969013, 2130969014};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {2130968867, 2130968875, 2130968876};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;

        private styleable() {
        }
    }

    public static final class attr {
        public static final int font = 2130968867;
        public static final int fontProviderAuthority = 2130968869;
        public static final int fontProviderCerts = 2130968870;
        public static final int fontProviderFetchStrategy = 2130968871;
        public static final int fontProviderFetchTimeout = 2130968872;
        public static final int fontProviderPackage = 2130968873;
        public static final int fontProviderQuery = 2130968874;
        public static final int fontStyle = 2130968875;
        public static final int fontWeight = 2130968876;
        public static final int keylines = 2130968940;
        public static final int layout_anchor = 2130968951;
        public static final int layout_anchorGravity = 2130968952;
        public static final int layout_behavior = 2130968953;
        public static final int layout_dodgeInsetEdges = 2130969000;
        public static final int layout_insetEdge = 2130969013;
        public static final int layout_keyline = 2130969014;
        public static final int statusBarBackground = 2130969343;

        private attr() {
        }
    }
}
