/*
 * Declares 190 public static final int constants, one per name, with no methods or state. Names
 * run in ascending alphabetical order and the values ascend with them, from 2131951640 at the top
 * to 2131953042 at the bottom, which are 1402 apart, so no two constants share a value. Values
 * form unbroken runs within some name families and jump between others, so a value cannot be
 * worked out from a neighbour. Callers read the fields directly; nothing here computes or checks a
 * value.
 */
package app.resources;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it;
 * changing a value here without recompiling those readers leaves them using the old number. The
 * class is final and declares no constructor, so Java supplies a public no-argument one, and an
 * instance holds nothing.
 */
public final class StringIds {
    /**
     * The abc_ family is one unbroken run: 2131951640 through 2131951666 is 26 steps, which with
     * both ends counted gives exactly the 27 constants down to abc_toolbar_collapse_description,
     * each one above the last.
     */
    public static final int abc_action_bar_home_description = 2131951640;
    public static final int abc_action_bar_up_description = 2131951641;
    public static final int abc_action_menu_overflow_description = 2131951642;
    public static final int abc_action_mode_done = 2131951643;
    public static final int abc_activity_chooser_view_see_all = 2131951644;
    public static final int abc_activitychooserview_choose_application = 2131951645;
    public static final int abc_capital_off = 2131951646;
    public static final int abc_capital_on = 2131951647;
    public static final int abc_menu_alt_shortcut_label = 2131951648;
    public static final int abc_menu_ctrl_shortcut_label = 2131951649;
    public static final int abc_menu_delete_shortcut_label = 2131951650;
    public static final int abc_menu_enter_shortcut_label = 2131951651;
    public static final int abc_menu_function_shortcut_label = 2131951652;
    public static final int abc_menu_meta_shortcut_label = 2131951653;
    public static final int abc_menu_shift_shortcut_label = 2131951654;
    public static final int abc_menu_space_shortcut_label = 2131951655;
    public static final int abc_menu_sym_shortcut_label = 2131951656;
    public static final int abc_prepend_shortcut_label = 2131951657;
    public static final int abc_search_hint = 2131951658;
    public static final int abc_searchview_description_clear = 2131951659;
    public static final int abc_searchview_description_query = 2131951660;
    public static final int abc_searchview_description_search = 2131951661;
    public static final int abc_searchview_description_submit = 2131951662;
    public static final int abc_searchview_description_voice = 2131951663;
    public static final int abc_shareactionprovider_share_with = 2131951664;
    public static final int abc_shareactionprovider_share_with_application = 2131951665;
    public static final int abc_toolbar_collapse_description = 2131951666;
    /**
     * Between families the step varies: add_peer sits 12 above abc_toolbar_collapse_description
     * (2131951678 minus 2131951666), addresses 5 above add_peer, allowed_ips 15 above that and
     * app_name 7 above allowed_ips. A constant inserted here keeps the ascending order only if its
     * value falls strictly between its alphabetical neighbours.
     */
    public static final int add_peer = 2131951678;
    public static final int addresses = 2131951683;
    public static final int allowed_ips = 2131951698;
    public static final int app_name = 2131951705;
    /**
     * The bad_config_ entries and bad_extension_error form one run of 17 consecutive values,
     * 2131951727 to 2131951743; the ten bad_config_reason_ constants occupy 2131951733 to
     * 2131951742 inside it.
     */
    public static final int bad_config_context = 2131951727;
    public static final int bad_config_context_top_level = 2131951728;
    public static final int bad_config_error = 2131951729;
    public static final int bad_config_explanation_pka = 2131951730;
    public static final int bad_config_explanation_positive_number = 2131951731;
    public static final int bad_config_explanation_udp_port = 2131951732;
    public static final int bad_config_reason_invalid_key = 2131951733;
    public static final int bad_config_reason_invalid_number = 2131951734;
    public static final int bad_config_reason_invalid_value = 2131951735;
    public static final int bad_config_reason_missing_attribute = 2131951736;
    public static final int bad_config_reason_missing_section = 2131951737;
    public static final int bad_config_reason_missing_value = 2131951738;
    public static final int bad_config_reason_syntax_error = 2131951739;
    public static final int bad_config_reason_unknown_attribute = 2131951740;
    public static final int bad_config_reason_unknown_section = 2131951741;
    public static final int bad_config_reason_value_out_of_range = 2131951742;
    public static final int bad_extension_error = 2131951743;
    public static final int cancel = 2131951770;
    /**
     * config_delete_error at 2131951891 sits 121 above cancel, and config_exists_error skips one
     * value to 2131951893; from there config_file_exists_error through config_save_success run
     * consecutively to 2131951898.
     */
    public static final int config_delete_error = 2131951891;
    public static final int config_exists_error = 2131951893;
    public static final int config_file_exists_error = 2131951894;
    public static final int config_not_found_error = 2131951895;
    public static final int config_rename_error = 2131951896;
    public static final int config_save_error = 2131951897;
    public static final int config_save_success = 2131951898;
    /**
     * The create_ constants run without a break from 2131951982 to 2131951989: eight values for
     * eight names.
     */
    public static final int create_activity_title = 2131951982;
    public static final int create_bin_dir_error = 2131951983;
    public static final int create_empty = 2131951984;
    public static final int create_from_file = 2131951985;
    public static final int create_from_qr_code = 2131951986;
    public static final int create_output_dir_error = 2131951987;
    public static final int create_temp_dir_error = 2131951988;
    public static final int create_tunnel = 2131951989;
    /**
     * dark_theme_summary_off through dark_theme_title are three consecutive values, 2131952005 to
     * 2131952007, 16 above create_tunnel.
     */
    public static final int dark_theme_summary_off = 2131952005;
    public static final int dark_theme_summary_on = 2131952006;
    public static final int dark_theme_title = 2131952007;
    public static final int delete = 2131952017;
    public static final int deselect_all = 2131952022;
    public static final int dns_servers = 2131952035;
    public static final int edit = 2131952041;
    public static final int endpoint = 2131952052;
    public static final int error_down = 2131952060;
    public static final int error_fetching_apps = 2131952066;
    public static final int error_root = 2131952080;
    public static final int error_up = 2131952084;
    public static final int exclude_private_ips = 2131952086;
    public static final int excluded_applications = 2131952087;
    public static final int generate = 2131952152;
    public static final int generic_error = 2131952157;
    /**
     * The four hint_ constants are not consecutive: steps of 2, 3 and 1 separate 2131952167,
     * 2131952169, 2131952172 and 2131952173.
     */
    public static final int hint_automatic = 2131952167;
    public static final int hint_generated = 2131952169;
    public static final int hint_optional = 2131952172;
    public static final int hint_random = 2131952173;
    public static final int illegal_filename_error = 2131952211;
    public static final int import_error = 2131952222;
    public static final int import_from_qr_code = 2131952224;
    public static final int import_success = 2131952226;
    public static final int interface_title = 2131952237;
    /**
     * key_contents_error through key_length_explanation_hex are five consecutive values,
     * 2131952255 to 2131952259, after a step of 18 from interface_title.
     */
    public static final int key_contents_error = 2131952255;
    public static final int key_length_error = 2131952256;
    public static final int key_length_explanation_base64 = 2131952257;
    public static final int key_length_explanation_binary = 2131952258;
    public static final int key_length_explanation_hex = 2131952259;
    /**
     * listen_port jumps 125 past key_length_explanation_hex, from 2131952259 to 2131952384, the
     * widest step in the whole table.
     */
    public static final int listen_port = 2131952384;
    public static final int log_export_error = 2131952390;
    public static final int log_export_success = 2131952391;
    public static final int log_export_summary = 2131952392;
    public static final int log_export_title = 2131952393;
    public static final int module_version_error = 2131952442;
    public static final int mtu = 2131952482;
    public static final int multiple_tunnels_error = 2131952484;
    public static final int name = 2131952487;
    public static final int no_config_error = 2131952496;
    public static final int no_configs_error = 2131952497;
    public static final int no_tunnels_error = 2131952506;
    /**
     * The six parse_error_ constants are consecutive, 2131952545 to 2131952550.
     */
    public static final int parse_error_generic = 2131952545;
    public static final int parse_error_inet_address = 2131952546;
    public static final int parse_error_inet_endpoint = 2131952547;
    public static final int parse_error_inet_network = 2131952548;
    public static final int parse_error_integer = 2131952549;
    public static final int parse_error_reason = 2131952550;
    public static final int peer = 2131952559;
    public static final int permission_description = 2131952562;
    public static final int permission_label = 2131952564;
    public static final int persistent_keepalive = 2131952566;
    public static final int pre_shared_key = 2131952572;
    /**
     * public_key at 2131952682 is 93 above private_key, the third-widest step after the 125 before
     * listen_port and the 121 before config_delete_error.
     */
    public static final int private_key = 2131952589;
    public static final int public_key = 2131952682;
    public static final int public_key_description = 2131952683;
    public static final int qr_code_hint = 2131952706;
    public static final int restore_on_boot_summary = 2131952735;
    public static final int restore_on_boot_title = 2131952736;
    public static final int save = 2131952757;
    public static final int search_menu_title = 2131952764;
    public static final int select_all = 2131952768;
    public static final int set_exclusions = 2131952784;
    public static final int settings = 2131952787;
    /**
     * The three shell_ constants are consecutive, 2131952825 to 2131952827.
     */
    public static final int shell_exit_status_read_error = 2131952825;
    public static final int shell_marker_count_error = 2131952826;
    public static final int shell_start_error = 2131952827;
    public static final int status_bar_notification_info_overflow = 2131952874;
    public static final int toggle_error = 2131952923;
    /**
     * tools_installer_already through tools_unavailable_error are ten consecutive values,
     * 2131952925 to 2131952934, two above toggle_error.
     */
    public static final int tools_installer_already = 2131952925;
    public static final int tools_installer_failure = 2131952926;
    public static final int tools_installer_initial = 2131952927;
    public static final int tools_installer_initial_magisk = 2131952928;
    public static final int tools_installer_initial_system = 2131952929;
    public static final int tools_installer_success_magisk = 2131952930;
    public static final int tools_installer_success_system = 2131952931;
    public static final int tools_installer_title = 2131952932;
    public static final int tools_installer_working = 2131952933;
    public static final int tools_unavailable_error = 2131952934;
    public static final int tun_create_error = 2131952938;
    /**
     * tunnel_config_error through type_name_kernel_module are twelve consecutive values,
     * 2131952941 to 2131952952, following tun_create_error at 2131952938.
     */
    public static final int tunnel_config_error = 2131952941;
    public static final int tunnel_create_error = 2131952942;
    public static final int tunnel_create_success = 2131952943;
    public static final int tunnel_error_already_exists = 2131952944;
    public static final int tunnel_error_invalid_name = 2131952945;
    public static final int tunnel_list_placeholder = 2131952946;
    public static final int tunnel_name = 2131952947;
    public static final int tunnel_on_error = 2131952948;
    public static final int tunnel_rename_error = 2131952949;
    public static final int tunnel_rename_success = 2131952950;
    public static final int type_name_go_userspace = 2131952951;
    public static final int type_name_kernel_module = 2131952952;
    public static final int unknown_error = 2131952955;
    public static final int version_summary = 2131952979;
    public static final int version_summary_checking = 2131952980;
    public static final int version_summary_unknown = 2131952981;
    public static final int version_title = 2131952982;
    /**
     * The 23 vpn_api_ constants run from 2131952991 to 2131953013 without a break;
     * vpn_not_authorized_error and vpn_start_error follow with steps of 6 and 8.
     */
    public static final int vpn_api_dns_failed = 2131952991;
    public static final int vpn_api_internal_error = 2131952992;
    public static final int vpn_api_server_unreachable = 2131952993;
    public static final int vpn_api_state_assign_ip = 2131952994;
    public static final int vpn_api_state_auth = 2131952995;
    public static final int vpn_api_state_auth_failed = 2131952996;
    public static final int vpn_api_state_awaiting_network = 2131952997;
    public static final int vpn_api_state_connected = 2131952998;
    public static final int vpn_api_state_connecting = 2131952999;
    public static final int vpn_api_state_disconnected = 2131953000;
    public static final int vpn_api_state_disconnected_diff_net = 2131953001;
    public static final int vpn_api_state_disconnecting = 2131953002;
    public static final int vpn_api_state_get_cert = 2131953003;
    public static final int vpn_api_state_get_config = 2131953004;
    public static final int vpn_api_state_no_network = 2131953005;
    public static final int vpn_api_state_no_process = 2131953006;
    public static final int vpn_api_state_peer_auth_failed = 2131953007;
    public static final int vpn_api_state_reconnecting = 2131953008;
    public static final int vpn_api_state_resolve = 2131953009;
    public static final int vpn_api_state_screen_off = 2131953010;
    public static final int vpn_api_state_tcp_connect = 2131953011;
    public static final int vpn_api_state_unknown = 2131953012;
    public static final int vpn_api_state_user_pause = 2131953013;
    public static final int vpn_not_authorized_error = 2131953019;
    public static final int vpn_start_error = 2131953027;
    /**
     * The last four constants, zip_export_error to zip_export_title, are consecutive; the top
     * value 2131953042 is 15530605 below Integer.MAX_VALUE (2147483647), so every value fits in an
     * int.
     */
    public static final int zip_export_error = 2131953039;
    public static final int zip_export_success = 2131953040;
    public static final int zip_export_summary = 2131953041;
    public static final int zip_export_title = 2131953042;
}
