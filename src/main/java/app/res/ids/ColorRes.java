/*
 * Holds named int constants and nothing else: no methods and no state. Every value shares the high
 * 16 bits 0x7F06, so no value here equals one in DrawableRes (0x7F08) or StringRes (0x7F11).
 * Fields run in alphabetical order and their values rise with them. Because they are static final
 * ints set from literals, they are inlined into any class that reads them at compile time, so a
 * changed value only takes effect once those callers are recompiled.
 */
package app.res.ids;

public final class ColorRes {

    /**
     * This is the lowest value, 0x7F060000: 2131099648 minus 0x7F06 times 65536 leaves an entry of
     * zero.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    /**
     * The next value skips from 0x7F060004 here to 0x7F060007, so ids are not contiguous and one
     * must never be derived by adding an offset to another.
     */
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Each _dark field is followed by its _light twin at the next value, here 0x7F060007 and
     * 0x7F060008. That comes only from alphabetical order, so look pairs up by name rather than by
     * adding one.
     */
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    /**
     * The four search_url fields take the consecutive values 0x7F06000D to 0x7F060010, and the
     * bare name sorts ahead of its suffixed variants.
     */
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    /**
     * accent (0x7F060019) sorts just before accent_material_dark, as primary and primary_dark do
     * further down.
     */
    public static final int accent = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    /**
     * The values jump from 0x7F06001B to 0x7F060024, leaving eight entries undeclared in between.
     */
    public static final int background_floating_material_dark = 2131099684;
    public static final int background_floating_material_light = 2131099685;
    public static final int background_material_dark = 2131099686;
    public static final int background_material_light = 2131099687;
    public static final int bright_foreground_disabled_material_dark = 2131099702;
    public static final int bright_foreground_disabled_material_light = 2131099703;
    public static final int bright_foreground_inverse_material_dark = 2131099704;
    public static final int bright_foreground_inverse_material_light = 2131099705;
    public static final int bright_foreground_material_dark = 2131099706;
    public static final int bright_foreground_material_light = 2131099707;
    public static final int button_material_dark = 2131099714;
    public static final int button_material_light = 2131099715;
    public static final int checked = 2131099722;
    public static final int dim_foreground_disabled_material_dark = 2131099779;
    public static final int dim_foreground_disabled_material_light = 2131099780;
    public static final int dim_foreground_material_dark = 2131099781;
    public static final int dim_foreground_material_light = 2131099782;
    public static final int error_color_material_dark = 2131099793;
    public static final int error_color_material_light = 2131099794;
    public static final int error_text = 2131099795;
    public static final int foreground_material_dark = 2131099798;
    public static final int foreground_material_light = 2131099799;
    public static final int highlighted_text_material_dark = 2131099807;
    public static final int highlighted_text_material_light = 2131099808;
    /**
     * material_blue_grey_800 is 0x7F0600F6. The material_ colour steps that follow are ordered as
     * text, not by their number.
     */
    public static final int material_blue_grey_800 = 2131099894;
    public static final int material_blue_grey_900 = 2131099895;
    public static final int material_blue_grey_950 = 2131099896;
    public static final int material_deep_teal_200 = 2131099900;
    public static final int material_deep_teal_500 = 2131099901;
    public static final int material_grey_100 = 2131099902;
    public static final int material_grey_300 = 2131099903;
    /**
     * material_grey_50 (0x7F060100) sorts after material_grey_300 because names compare character
     * by character. Its low half is the first here to pass 0xFF: 2131099904 minus 2131099648 gives
     * 256.
     */
    public static final int material_grey_50 = 2131099904;
    public static final int material_grey_600 = 2131099905;
    public static final int material_grey_800 = 2131099906;
    public static final int material_grey_850 = 2131099907;
    public static final int material_grey_900 = 2131099908;
    public static final int notification_action_color_filter = 2131099986;
    public static final int notification_icon_bg_color = 2131099987;
    public static final int panel_background = 2131099989;
    public static final int panel_separator = 2131099990;
    public static final int pressed = 2131099992;
    public static final int primary = 2131099993;
    public static final int primary_dark = 2131099997;
    public static final int primary_dark_material_dark = 2131099998;
    public static final int primary_dark_material_light = 2131099999;
    public static final int primary_material_dark = 2131100000;
    public static final int primary_material_light = 2131100001;
    public static final int primary_text_default_material_dark = 2131100002;
    public static final int primary_text_default_material_light = 2131100003;
    public static final int primary_text_disabled_material_dark = 2131100004;
    public static final int primary_text_disabled_material_light = 2131100005;
    public static final int ripple_material_dark = 2131100009;
    public static final int ripple_material_light = 2131100010;
    public static final int secondary_text_default_material_dark = 2131100011;
    public static final int secondary_text_default_material_light = 2131100012;
    public static final int secondary_text_disabled_material_dark = 2131100013;
    public static final int secondary_text_disabled_material_light = 2131100014;
    public static final int success_text = 2131100034;
    public static final int switch_thumb_disabled_material_dark = 2131100035;
    public static final int switch_thumb_disabled_material_light = 2131100036;
    public static final int switch_thumb_material_dark = 2131100037;
    public static final int switch_thumb_material_light = 2131100038;
    public static final int switch_thumb_normal_material_dark = 2131100039;
    public static final int switch_thumb_normal_material_light = 2131100040;
    public static final int tooltip_background_dark = 2131100051;
    public static final int tooltip_background_light = 2131100052;
    /**
     * warning_text holds the highest value, 0x7F060197, an entry of 407, well below the 0xFFFF
     * limit of the low half.
     */
    public static final int warning_text = 2131100055;
}
