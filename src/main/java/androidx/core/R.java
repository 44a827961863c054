package androidx.core;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689731;
        public static final int TextAppearance_Compat_Notification_Info = 2131689732;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689734;
        public static final int TextAppearance_Compat_Notification_Time = 2131689737;
        public static final int TextAppearance_Compat_Notification_Title = 2131689739;
        public static final int Widget_Compat_NotificationActionContainer = 2131689860;
        public static final int Widget_Compat_NotificationActionText = 2131689861;

        private style() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230773;
        public static final int action_divider = 2131230775;
        public static final int action_image = 2131230776;
        public static final int action_text = 2131230782;
        public static final int actions = 2131230783;
        public static final int async = 2131230806;
        public static final int blocking = 2131230817;
        public static final int chronometer = 2131230898;
        public static final int forever = 2131231058;
        public static final int icon = 2131231091;
        public static final int icon_group = 2131231092;
        public static final int info = 2131231240;
        public static final int italic = 2131231247;
        public static final int line1 = 2131231328;
        public static final int line3 = 2131231329;
        public static final int normal = 2131231510;
        public static final int notification_background = 2131231511;
        public static final int notification_main_column = 2131231512;
        public static final int notification_main_column_container = 2131231513;
        public static final int right_icon = 2131231575;
        public static final int right_side = 2131231576;
        public static final int tag_transition_group = 2131231707;
        public static final int tag_unhandled_key_event_manager = 2131231708;
        public static final int tag_unhandled_key_listeners = 2131231709;
        public static final int text = 2131231721;
        public static final int text2 = 2131231723;
        public static final int time = 2131231733;
        public static final int title = 2131231734;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296266;

        private integer() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165946;
        public static final int notification_bg = 2131165947;
        public static final int notification_bg_low = 2131165948;
        public static final int notification_bg_low_normal = 2131165949;
        public static final int notification_bg_low_pressed = 2131165950;
        public static final int notification_bg_normal = 2131165951;
        public static final int notification_bg_normal_pressed = 2131165952;
        public static final int notification_icon_background = 2131165953;
        public static final int notification_template_icon_bg = 2131165954;
        public static final int notification_template_icon_low_bg = 2131165955;
        public static final int notification_tile_bg = 2131165956;
        public static final int notify_panel_notification_icon_bg = 2131165957;

        private drawable() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034246;
        public static final int notification_icon_bg_color = 2131034247;
        public static final int ripple_material_light = 2131034268;
        public static final int secondary_text_default_material_light = 2131034276;

        private color() {
        }
    }

    public static final class attr {
        public final static int alpha = 2130903083;
        public final static int font = 2130903242;
        public final static int fontProviderAuthority = 2130903245;
        public final static int fontProviderCerts = 2130903246;
        public final static int fontProviderFetchStrategy = 2130903247;
        public final static int fontProviderFetchTimeout = 2130903248;
        public final static int fontProviderPackage = 2130903249;
        public final static int fontProviderQuery = 2130903250;
        public final static int fontStyle = 2130903251;
        public final static int fontVariationSettings = 2130903252;
        public final static int fontWeight = 2130903253;
        public final static int ttcIndex = 2130903542;

        private attr() {
        }
    }

    public static final class dimen {
        public final static int compat_button_inset_horizontal_material = 2131099760;
        public final static int compat_button_inset_vertical_material = 2131099761;
        public final static int compat_button_padding_horizontal_material = 2131099762;
        public final static int compat_button_padding_vertical_material = 2131099763;
        public final static int compat_control_corner_material = 2131099764;
        public final static int compat_notification_large_icon_max_height = 2131099765;
        public final static int compat_notification_large_icon_max_width = 2131099766;
        public final static int notification_action_icon_size = 2131099802;
        public final static int notification_action_text_size = 2131099803;
        public final static int notification_big_circle_margin = 2131099804;
        public final static int notification_content_margin_start = 2131099805;
        public final static int notification_large_icon_height = 2131099806;
        public final static int notification_large_icon_width = 2131099807;
        public final static int notification_main_column_padding_top = 2131099808;
        public final static int notification_media_narrow_margin = 2131099809;
        public final static int notification_right_icon_size = 2131099810;
        public final static int notification_right_side_padding_top = 2131099811;
        public final static int notification_small_icon_background_padding = 2131099812;
        public final static int notification_small_icon_size_as_large = 2131099813;
        public final static int notification_subtext_size = 2131099814;
        public final static int notification_top_pad = 2131099815;
        public final static int notification_top_pad_large_text = 2131099816;

        private dimen() {
        }
    }

    public static final class string {
        public final static int status_bar_notification_info_overflow = 2131624173;

        private string() {
        }
    }

    public static final class layout {
        public final static int notification_action = 2131427519;
        public final static int notification_action_tombstone = 2131427520;
        public final static int notification_template_custom_big = 2131427527;
        public final static int notification_template_icon_group = 2131427528;
        public final static int notification_template_part_chronometer = 2131427532;
        public final static int notification_template_part_time = 2131427533;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;

        public static final int[] ColorStateListItem = {16843173, 16843551, 2130903083};

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903242, 2130903251, 2130903252, 2130903253, 2130903542};

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamily = {2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250};

        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;

        public static final int[] GradientColorItem = {16843173, 16844052};

        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }
}
