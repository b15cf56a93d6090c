/*
 * Holds a flat set of named public int constants, one per drawable name, with values rising in
 * step with the alphabetical order of the names and no two fields sharing a value. Most fields
 * take their value in their declaration and are compile-time constants; the four ic_stat_vpn
 * fields are blank finals filled in by the static block at the end. Callers only read these
 * fields, and no method in the class uses or changes them.
 */
package app.resources2;

/**
 * The type Drawable ids.
 */
public final class DrawableIds {
    /**
     * Every field initialised inline like this one is a constant variable, so code compiled
     * against this class copies the number into its own bytecode; after a value changes here,
     * callers keep the old number until they are recompiled. Reading such a field also does not
     * trigger initialisation of this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230744;
    public static final int abc_action_bar_item_background_material = 2131230745;
    public static final int abc_btn_borderless_material = 2131230746;
    public static final int abc_btn_check_material = 2131230747;
    /**
     * The run is not contiguous: 2131230747 on the line above jumps to 2131230749 here, and the
     * same happens at the radio entries below. Nothing in this class relies on consecutive values,
     * so code must not compute one constant by adding an offset to another.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230750;
    public static final int abc_btn_colored_material = 2131230751;
    public static final int abc_btn_default_mtrl_shape = 2131230752;
    public static final int abc_btn_radio_material = 2131230753;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230755;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230756;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230757;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230758;
    public static final int abc_cab_background_internal_bg = 2131230759;
    public static final int abc_cab_background_top_material = 2131230760;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230761;
    public static final int abc_control_background_material = 2131230762;
    public static final int abc_dialog_material_background = 2131230763;
    public static final int abc_edit_text_material = 2131230764;
    public static final int abc_ic_ab_back_material = 2131230765;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230766;
    public static final int abc_ic_clear_material = 2131230767;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230768;
    public static final int abc_ic_go_search_api_material = 2131230769;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230770;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230771;
    public static final int abc_ic_menu_overflow_material = 2131230772;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230773;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230774;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230775;
    public static final int abc_ic_search_api_material = 2131230776;
    public static final int abc_ic_star_black_16dp = 2131230777;
    public static final int abc_ic_star_black_36dp = 2131230778;
    public static final int abc_ic_star_black_48dp = 2131230779;
    public static final int abc_ic_star_half_black_16dp = 2131230780;
    public static final int abc_ic_star_half_black_36dp = 2131230781;
    public static final int abc_ic_star_half_black_48dp = 2131230782;
    public static final int abc_ic_voice_search_api_material = 2131230783;
    public static final int abc_item_background_holo_dark = 2131230784;
    public static final int abc_item_background_holo_light = 2131230785;
    public static final int abc_list_divider_material = 2131230786;
    public static final int abc_list_divider_mtrl_alpha = 2131230787;
    public static final int abc_list_focused_holo = 2131230788;
    public static final int abc_list_longpressed_holo = 2131230789;
    public static final int abc_list_pressed_holo_dark = 2131230790;
    public static final int abc_list_pressed_holo_light = 2131230791;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230792;
    public static final int abc_list_selector_background_transition_holo_light = 2131230793;
    public static final int abc_list_selector_disabled_holo_dark = 2131230794;
    public static final int abc_list_selector_disabled_holo_light = 2131230795;
    public static final int abc_list_selector_holo_dark = 2131230796;
    public static final int abc_list_selector_holo_light = 2131230797;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230798;
    public static final int abc_popup_background_mtrl_mult = 2131230799;
    public static final int abc_ratingbar_indicator_material = 2131230800;
    public static final int abc_ratingbar_material = 2131230801;
    public static final int abc_ratingbar_small_material = 2131230802;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230803;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230804;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230805;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230806;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230807;
    public static final int abc_seekbar_thumb_material = 2131230808;
    public static final int abc_seekbar_tick_mark_material = 2131230809;
    public static final int abc_seekbar_track_material = 2131230810;
    public static final int abc_spinner_mtrl_am_alpha = 2131230811;
    public static final int abc_spinner_textfield_background_material = 2131230812;
    public static final int abc_switch_thumb_material = 2131230813;
    public static final int abc_switch_track_mtrl_alpha = 2131230814;
    public static final int abc_tab_indicator_material = 2131230815;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230816;
    public static final int abc_text_cursor_material = 2131230817;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230818;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230819;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230820;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230821;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230822;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230823;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230824;
    public static final int abc_textfield_default_mtrl_alpha = 2131230825;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230826;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230827;
    public static final int abc_textfield_search_material = 2131230828;
    public static final int abc_vector_test = 2131230829;
    /**
     * The abc_ entries end at 2131230829 and this entry starts at 2131230862, a gap of 33.
     * Ordering still holds because ic_ sorts after abc_, and values keep rising with the names
     * down to the last field.
     */
    public static final int ic_add_circle_outline_grey600_24dp = 2131230862;
    public static final int ic_add_circle_outline_white_24dp = 2131230863;
    public static final int ic_archive_grey600_24dp = 2131230864;
    public static final int ic_archive_white_24dp = 2131230865;
    public static final int ic_check_white_24dp = 2131230869;
    public static final int ic_close_white_24dp = 2131230871;
    public static final int ic_content_copy_white_24dp = 2131230874;
    public static final int ic_delete_grey600_24dp = 2131230875;
    public static final int ic_delete_white_24dp = 2131230876;
    public static final int ic_doc_generic_am = 2131230877;
    public static final int ic_edit_grey600_24dp = 2131230878;
    public static final int ic_edit_white_24dp = 2131230879;
    public static final int ic_filter_list_white_24dp = 2131230887;
    public static final int ic_menu_archive = 2131230897;
    public static final int ic_menu_copy_holo_dark = 2131230898;
    public static final int ic_menu_copy_holo_light = 2131230899;
    public static final int ic_menu_log = 2131230900;
    public static final int ic_pause_white_24dp = 2131230909;
    public static final int ic_play_arrow_white_24dp = 2131230910;
    public static final int ic_quick = 2131230914;
    public static final int ic_receipt_white_24dp = 2131230915;
    public static final int ic_root_folder_am = 2131230916;
    public static final int ic_search_white_24dp = 2131230919;
    public static final int ic_share_white_24dp = 2131230923;
    public static final int ic_sort_white_24dp = 2131230925;
    /**
     * These four are blank finals with no initialiser, so the static block must assign each
     * exactly once or the class fails to compile. Because they are not constant variables, they
     * cannot be used as switch case labels or annotation values. Callers read them at run time,
     * which triggers initialisation of this class on first access.
     */
    public static final int ic_stat_vpn;
    public static final int ic_stat_vpn_empty_halo;
    public static final int ic_stat_vpn_offline;
    public static final int ic_stat_vpn_outline;
    /**
     * The value continues upward from 2131230929, the last one the static block assigns, so the
     * rising order holds across the blank-final fields too.
     */
    public static final int ic_warning_black_36dp = 2131230934;
    /**
     * The notification entries form one consecutive run from 2131231007 to 2131231018, twelve
     * values with no gaps.
     */
    public static final int notification_action_background = 2131231007;
    public static final int notification_bg = 2131231008;
    public static final int notification_bg_low = 2131231009;
    public static final int notification_bg_low_normal = 2131231010;
    public static final int notification_bg_low_pressed = 2131231011;
    public static final int notification_bg_normal = 2131231012;
    public static final int notification_bg_normal_pressed = 2131231013;
    public static final int notification_icon_background = 2131231014;
    public static final int notification_template_icon_bg = 2131231015;
    public static final int notification_template_icon_low_bg = 2131231016;
    public static final int notification_tile_bg = 2131231017;
    public static final int notify_panel_notification_icon_bg = 2131231018;
    public static final int tooltip_frame_dark = 2131231023;
    public static final int tooltip_frame_light = 2131231024;
    /**
     * This is the highest value in the class. A new name that sorts after it would follow the same
     * pattern with a larger value.
     */
    public static final int vpn_item_settings = 2131231025;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // The block runs once, when the class is initialised. No assignment reads another field,
        // so their order inside the block does not matter. A caller compiled against these four
        // fields picks up a changed value without recompiling, unlike the inline fields above.
        ic_stat_vpn = 2131230926;
        ic_stat_vpn_empty_halo = 2131230927;
        ic_stat_vpn_offline = 2131230928;
        ic_stat_vpn_outline = 2131230929;
    }
}
