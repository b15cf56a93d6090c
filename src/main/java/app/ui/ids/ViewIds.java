/*
 * Defines a flat table of named int ids and nothing else: every member is a public static final
 * int, with no methods, instances or changing state, so reading a field is the only operation and
 * no call order matters. Most fields take a literal in their declaration; twenty-one are declared
 * blank and assigned in the static block at the end. Values start at 0x7f0b0000 and rise by one
 * per field in declaration order, which follows the character codes of the names, so each name
 * maps to its own id.
 */
package app.ui.ids;

/**
 * Marked final, so the table cannot be extended by subclassing, and callers reach every id as
 * ViewIds.name. All values share the upper 16 bits 0x7f0b and differ only in the lower 16. Because
 * the top byte 0x7f is below 0x80, the sign bit is clear and each id is a positive int: 0x7f0b0000
 * is 127 × 16777216 + 11 × 65536 = 2131427328.
 */
public final class ViewIds {
    /**
     * Lowest id of the table. Names are ordered by character code, and capital letters (0x41 to
     * 0x5a) come before lowercase ones (0x61 to 0x7a). The all-capital and capitalised names such
     * as ALT, SHIFT and Title therefore fill the first nineteen slots, 0x0000 to 0x0012.
     */
    public static final int ALT = 0x7f0b0000;

    /**
     * BOTTOM_END sorts before BOTTOM_START because 'E' precedes 'S' once the shared prefix is
     * equal. This keeps each END/START pair adjacent: 0x01 and 0x02 here, and 0x10 and 0x11 for
     * TOP_END and TOP_START.
     */
    public static final int BOTTOM_END = 0x7f0b0001;

    public static final int BOTTOM_START = 0x7f0b0002;

    public static final int CTRL = 0x7f0b0003;

    /**
     * Content and content (0x7f0b00b8) differ only in the case of the first letter. Java names are
     * case-sensitive, so they are two independent fields with two ids, and typing one for the
     * other still compiles but yields a value 0xb4 (180) apart.
     */
    public static final int Content = 0x7f0b0004;

    public static final int FUNCTION = 0x7f0b0005;

    /**
     * IconOnLeft (0x06) and IconOnRight (0x07) follow FUNCTION because 'I' comes after 'F'.
     * ImageOnly follows both, since at the second character 'c' (0x63) is below 'm' (0x6d).
     */
    public static final int IconOnLeft = 0x7f0b0006;

    public static final int IconOnRight = 0x7f0b0007;

    public static final int ImageOnly = 0x7f0b0008;

    public static final int META = 0x7f0b0009;

    public static final int NO_DEBUG = 0x7f0b000a;

    public static final int SHIFT = 0x7f0b000b;

    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x0c to 0x0e. After the shared SHOW_ prefix, 'A'
     * puts SHOW_ALL first. SHOW_PATH then precedes SHOW_PROGRESS because 'A' is below 'R' at the
     * next character.
     */
    public static final int SHOW_ALL = 0x7f0b000c;

    public static final int SHOW_PATH = 0x7f0b000d;

    public static final int SHOW_PROGRESS = 0x7f0b000e;

    public static final int SYM = 0x7f0b000f;

    public static final int TOP_END = 0x7f0b0010;

    public static final int TOP_START = 0x7f0b0011;

    /**
     * Title is the last capitalised name, at 0x7f0b0012. It sorts after TOP_START because the
     * second characters compare 'O' (0x4f) with 'i' (0x69).
     */
    public static final int Title = 0x7f0b0012;

    /**
     * First lowercase name. Its value 0x7f0b0013 is Title plus one, so the switch from capitalised
     * to lowercase names leaves no hole in the sequence.
     */
    public static final int about_licenses_button = 0x7f0b0013;

    public static final int accelerate = 0x7f0b0014;

    public static final int accessibility_action_clickable_span = 0x7f0b0015;

    /**
     * Opens a run of 32 fields with suffixes 0 to 31 at ids 0x16 to 0x35. The suffix is part of
     * the name only; nothing in the class derives the id from it.
     */
    public static final int accessibility_custom_action_0 = 0x7f0b0016;

    public static final int accessibility_custom_action_1 = 0x7f0b0017;

    /**
     * Names compare as strings, not as numbers, so _1 (0x17) is followed by _10 through _19 (0x18
     * to 0x21) before _2 appears. An id for suffix n therefore cannot be computed as the id of _0
     * plus n. For n = 10, 0x16 + 10 gives 0x20, which belongs to _18.
     */
    public static final int accessibility_custom_action_10 = 0x7f0b0018;

    public static final int accessibility_custom_action_11 = 0x7f0b0019;

    public static final int accessibility_custom_action_12 = 0x7f0b001a;

    public static final int accessibility_custom_action_13 = 0x7f0b001b;

    public static final int accessibility_custom_action_14 = 0x7f0b001c;

    public static final int accessibility_custom_action_15 = 0x7f0b001d;

    public static final int accessibility_custom_action_16 = 0x7f0b001e;

    public static final int accessibility_custom_action_17 = 0x7f0b001f;

    public static final int accessibility_custom_action_18 = 0x7f0b0020;

    public static final int accessibility_custom_action_19 = 0x7f0b0021;

    /**
     * _2 lands at 0x7f0b0017 + 11 = 0x7f0b0022: one step past _1, then ten more for _10 to _19.
     * _20 to _29 follow the same way, and _3 comes at 0x2d right after _29.
     */
    public static final int accessibility_custom_action_2 = 0x7f0b0022;

    public static final int accessibility_custom_action_20 = 0x7f0b0023;

    public static final int accessibility_custom_action_21 = 0x7f0b0024;

    public static final int accessibility_custom_action_22 = 0x7f0b0025;

    public static final int accessibility_custom_action_23 = 0x7f0b0026;

    public static final int accessibility_custom_action_24 = 0x7f0b0027;

    public static final int accessibility_custom_action_25 = 0x7f0b0028;

    public static final int accessibility_custom_action_26 = 0x7f0b0029;

    public static final int accessibility_custom_action_27 = 0x7f0b002a;

    public static final int accessibility_custom_action_28 = 0x7f0b002b;

    public static final int accessibility_custom_action_29 = 0x7f0b002c;

    public static final int accessibility_custom_action_3 = 0x7f0b002d;

    /**
     * _30 and _31 (0x2e and 0x2f) come after _3 and before _4 at 0x30, because the strings "30"
     * and "31" extend the string "3".
     */
    public static final int accessibility_custom_action_30 = 0x7f0b002e;

    public static final int accessibility_custom_action_31 = 0x7f0b002f;

    public static final int accessibility_custom_action_4 = 0x7f0b0030;

    public static final int accessibility_custom_action_5 = 0x7f0b0031;

    public static final int accessibility_custom_action_6 = 0x7f0b0032;

    public static final int accessibility_custom_action_7 = 0x7f0b0033;

    public static final int accessibility_custom_action_8 = 0x7f0b0034;

    /**
     * Closes the accessibility run at 0x16 + 31 = 0x35, which confirms the 32 entries are
     * consecutive with no other name between them.
     */
    public static final int accessibility_custom_action_9 = 0x7f0b0035;

    /**
     * action0 sorts before actionIcon and action_bar because '0' (0x30) < 'I' (0x49) < '_' (0x5f).
     * Since '_' falls between capitals and lowercase letters, camel-case names with a shared
     * prefix come before snake-case ones. Snake-case ones in turn come before plain lowercase
     * continuations, such as actions (0x51) after action_text (0x50).
     */
    public static final int action0 = 0x7f0b0036;

    public static final int actionIcon = 0x7f0b0037;

    public static final int action_bar = 0x7f0b0038;

    public static final int action_bar_activity_content = 0x7f0b0039;

    public static final int action_bar_container = 0x7f0b003a;

    public static final int action_bar_root = 0x7f0b003b;

    public static final int action_bar_spinner = 0x7f0b003c;

    public static final int action_bar_subtitle = 0x7f0b003d;

    public static final int action_bar_title = 0x7f0b003e;

    public static final int action_connection = 0x7f0b003f;

    public static final int action_container = 0x7f0b0040;

    public static final int action_context_bar = 0x7f0b0041;

    public static final int action_divider = 0x7f0b0042;

    public static final int action_fragment = 0x7f0b0043;

    public static final int action_fragment_background = 0x7f0b0044;

    public static final int action_fragment_root = 0x7f0b0045;

    public static final int action_image = 0x7f0b0046;

    public static final int action_menu_divider = 0x7f0b0047;

    public static final int action_menu_presenter = 0x7f0b0048;

    public static final int action_mode_bar = 0x7f0b0049;

    public static final int action_mode_bar_stub = 0x7f0b004a;

    public static final int action_mode_close_button = 0x7f0b004b;

    public static final int action_servers = 0x7f0b004c;

    public static final int action_settings = 0x7f0b004d;

    public static final int action_sort_by_city = 0x7f0b004e;

    public static final int action_sort_by_country = 0x7f0b004f;

    public static final int action_text = 0x7f0b0050;

    public static final int actions = 0x7f0b0051;

    public static final int activated = 0x7f0b0052;

    public static final int activity_chooser_view_content = 0x7f0b0053;

    public static final int add = 0x7f0b0054;

    public static final int alertTitle = 0x7f0b0055;

    public static final int alignBounds = 0x7f0b0056;

    public static final int alignMargins = 0x7f0b0057;

    public static final int aligned = 0x7f0b0058;

    public static final int all = 0x7f0b0059;

    public static final int always = 0x7f0b005a;

    public static final int animateToEnd = 0x7f0b005b;

    public static final int animateToStart = 0x7f0b005c;

    public static final int arc = 0x7f0b005d;

    public static final int asConfigured = 0x7f0b005e;

    public static final int async = 0x7f0b005f;

    public static final int auto = 0x7f0b0060;

    public static final int autoComplete = 0x7f0b0061;

    public static final int autoCompleteToEnd = 0x7f0b0062;

    public static final int autoCompleteToStart = 0x7f0b0063;

    public static final int background = 0x7f0b0064;

    public static final int background_container = 0x7f0b0065;

    public static final int background_imagein = 0x7f0b0066;

    public static final int background_imageout = 0x7f0b0067;

    public static final int bar1 = 0x7f0b0068;

    public static final int bar2 = 0x7f0b0069;

    public static final int bar3 = 0x7f0b006a;

    public static final int barrier = 0x7f0b006b;

    public static final int baseline = 0x7f0b006c;

    public static final int beginOnFirstDraw = 0x7f0b006d;

    public static final int beginning = 0x7f0b006e;

    public static final int blocking = 0x7f0b006f;

    public static final int bold = 0x7f0b0070;

    /**
     * bottom (0x71) is the start of the next two names, and a string sorts before any longer
     * string it begins, so bottom precedes both bottomNavigationView and bottom_spacer.
     */
    public static final int bottom = 0x7f0b0071;

    /**
     * Blank final with no initializer, so the compiler requires the static block to assign it
     * exactly once. It receives 0x7f0b0072, the slot between bottom (0x71) and bottom_spacer
     * (0x73). Its value is not a constant expression, so it cannot be a switch case label or an
     * annotation element value.
     */
    public static final int bottomNavigationView;

    public static final int bottom_spacer = 0x7f0b0073;

    public static final int bounce = 0x7f0b0074;

    public static final int browse_container_dock = 0x7f0b0075;

    public static final int browse_dummy = 0x7f0b0076;

    public static final int browse_frame = 0x7f0b0077;

    public static final int browse_grid = 0x7f0b0078;

    public static final int browse_grid_dock = 0x7f0b0079;

    public static final int browse_headers = 0x7f0b007a;

    public static final int browse_headers_dock = 0x7f0b007b;

    public static final int browse_headers_root = 0x7f0b007c;

    public static final int browse_title_group = 0x7f0b007d;

    public static final int browser_actions_header_text = 0x7f0b007e;

    public static final int browser_actions_menu_item_icon = 0x7f0b007f;

    public static final int browser_actions_menu_item_text = 0x7f0b0080;

    public static final int browser_actions_menu_items = 0x7f0b0081;

    public static final int browser_actions_menu_view = 0x7f0b0082;

    public static final int btn_resubscribe = 0x7f0b0083;

    /**
     * Initialized with a literal, so it is a constant variable, and the compiler copies 0x7f0b0084
     * into each class that reads it. If this number changes, classes built against the old value
     * keep using the old one until they are recompiled.
     */
    public static final int button = 0x7f0b0084;

    /**
     * Blank final, set to 0x7f0b0085 in the static block. Unlike button just above, its value is
     * read from ViewIds at run time, so callers pick up a changed value without being rebuilt. The
     * cost is that it cannot be used where Java demands a constant.
     */
    public static final int buttonForgotPassword;

    /**
     * Gets 0x7f0b0086 below. Code dispatching on ids must test this one with == comparisons,
     * because a label such as case ViewIds.buttonLogin: is rejected by the compiler.
     */
    public static final int buttonLogin;

    /**
     * buttonPanel (0x87) sorts after buttonLogin because 'P' follows 'L'. It sorts before
     * button_cancel_purchase because capital letters precede '_'.
     */
    public static final int buttonPanel = 0x7f0b0087;

    public static final int button_cancel_purchase = 0x7f0b0088;

    public static final int button_connect = 0x7f0b0089;

    public static final int button_disconnect = 0x7f0b008a;

    public static final int button_gtc = 0x7f0b008b;

    public static final int button_privacy_policy = 0x7f0b008c;

    public static final int button_select_monthly_subscription = 0x7f0b008d;

    public static final int button_select_yearly_subscription = 0x7f0b008e;

    public static final int button_start = 0x7f0b008f;

    /**
     * Filled with 0x7f0b0090 in the static block, between button_start (0x8f) and button_subscribe
     * (0x91). button_start begins this name, so it comes first. After the shared button_s, 't'
     * precedes 'u', so this name also comes before button_subscribe.
     */
    public static final int button_start_trial;

    public static final int button_subscribe = 0x7f0b0091;

    public static final int cancel_action = 0x7f0b0092;

    public static final int cancel_button = 0x7f0b0093;

    public static final int card_view_feature_description = 0x7f0b0094;

    public static final int card_view_monthly_subscription = 0x7f0b0095;

    public static final int card_view_purchase = 0x7f0b0096;

    public static final int card_view_yearly_subscription = 0x7f0b0097;

    public static final int center = 0x7f0b0098;

    public static final int centerCrop = 0x7f0b0099;

    public static final int centerInside = 0x7f0b009a;

    public static final int center_horizontal = 0x7f0b009b;

    public static final int center_vertical = 0x7f0b009c;

    public static final int chain = 0x7f0b009d;

    public static final int chains = 0x7f0b009e;

    public static final int checkbox = 0x7f0b009f;

    public static final int checkbox_purchase_consent = 0x7f0b00a0;

    public static final int checked = 0x7f0b00a1;

    public static final int chip = 0x7f0b00a2;

    public static final int chip1 = 0x7f0b00a3;

    public static final int chip2 = 0x7f0b00a4;

    public static final int chip3 = 0x7f0b00a5;

    public static final int chip_group = 0x7f0b00a6;

    public static final int chronometer = 0x7f0b00a7;

    public static final int circle_center = 0x7f0b00a8;

    /**
     * citiesButton, cityName and cityTextView are blank finals, given 0x7f0b00a9, 0x7f0b00aa and
     * 0x7f0b00ab in the static block. circle_center (0xa8) and clear_text (0xac) are literal
     * constants, so those three slots are fixed by their neighbours even though these declarations
     * carry no value.
     */
    public static final int citiesButton;

    /**
     * citiesButton precedes cityName because 'i' is below 'y' at the fourth character. cityName
     * precedes cityTextView because 'N' (0x4e) is below 'T' (0x54).
     */
    public static final int cityName;

    public static final int cityTextView;

    public static final int clear_text = 0x7f0b00ac;

    public static final int clip_horizontal = 0x7f0b00ad;

    public static final int clip_vertical = 0x7f0b00ae;

    public static final int clockwise = 0x7f0b00af;

    public static final int collapseActionView = 0x7f0b00b0;

    public static final int column = 0x7f0b00b1;

    public static final int confirm_button = 0x7f0b00b2;

    public static final int connection_state_layout = 0x7f0b00b3;

    public static final int connection_state_text = 0x7f0b00b4;

    public static final int container = 0x7f0b00b5;

    public static final int container_list = 0x7f0b00b6;

    public static final int container_progress_bar = 0x7f0b00b7;

    /**
     * Lowercase content, a separate field from Content at 0x7f0b0004. It begins contentPanel,
     * content_container and the content_layout_ names, which is why those follow it directly.
     */
    public static final int content = 0x7f0b00b8;

    public static final int contentPanel = 0x7f0b00b9;

    public static final int content_container = 0x7f0b00ba;

    public static final int content_fragment = 0x7f0b00bb;

    public static final int content_frame = 0x7f0b00bc;

    public static final int content_layout_connect = 0x7f0b00bd;

    public static final int content_layout_fast_connection = 0x7f0b00be;

    public static final int content_layout_no_log = 0x7f0b00bf;

    public static final int content_layout_one_click = 0x7f0b00c0;

    public static final int content_layout_secure_wifi = 0x7f0b00c1;

    public static final int content_text = 0x7f0b00c2;

    public static final int contiguous = 0x7f0b00c3;

    public static final int control_bar = 0x7f0b00c4;

    public static final int controls_card = 0x7f0b00c5;

    public static final int controls_card_right_panel = 0x7f0b00c6;

    public static final int controls_container = 0x7f0b00c7;

    public static final int controls_dock = 0x7f0b00c8;

    public static final int coordinator = 0x7f0b00c9;

    public static final int cos = 0x7f0b00ca;

    public static final int counterclockwise = 0x7f0b00cb;

    /**
     * Blank final, set to 0x7f0b00cc. Its neighbour countryRow (0xcd) keeps a literal even though
     * both names around it are blank. Whether a field counts as a compile-time constant depends
     * only on its own declaration.
     */
    public static final int countryFlagImageView;

    public static final int countryRow = 0x7f0b00cd;

    /**
     * countryTextView gets 0x7f0b00ce in the static block, directly after countryRow. 'R' precedes
     * 'T', so the row id is one lower.
     */
    public static final int countryTextView;

    public static final int current_time = 0x7f0b00cf;

    public static final int custom = 0x7f0b00d0;

    public static final int customPanel = 0x7f0b00d1;

    public static final int cut = 0x7f0b00d2;

    public static final int date_picker_actions = 0x7f0b00d3;

    public static final int decelerate = 0x7f0b00d4;

    public static final int decelerateAndComplete = 0x7f0b00d5;

    public static final int decor_content_parent = 0x7f0b00d6;

    public static final int decor_title = 0x7f0b00d7;

    public static final int decor_title_container = 0x7f0b00d8;

    public static final int default_activity_button = 0x7f0b00d9;

    public static final int deltaRelative = 0x7f0b00da;

    public static final int description = 0x7f0b00db;

    public static final int description_dock = 0x7f0b00dc;

    public static final int design_bottom_sheet = 0x7f0b00dd;

    public static final int design_menu_item_action_area = 0x7f0b00de;

    public static final int design_menu_item_action_area_stub = 0x7f0b00df;

    public static final int design_menu_item_text = 0x7f0b00e0;

    public static final int design_navigation_view = 0x7f0b00e1;

    public static final int details_background_view = 0x7f0b00e2;

    public static final int details_fragment_root = 0x7f0b00e3;

    public static final int details_frame = 0x7f0b00e4;

    public static final int details_overview = 0x7f0b00e5;

    public static final int details_overview_actions = 0x7f0b00e6;

    public static final int details_overview_actions_background = 0x7f0b00e7;

    public static final int details_overview_description = 0x7f0b00e8;

    public static final int details_overview_image = 0x7f0b00e9;

    public static final int details_overview_right_panel = 0x7f0b00ea;

    public static final int details_root = 0x7f0b00eb;

    public static final int details_rows_dock = 0x7f0b00ec;

    public static final int dialog_button = 0x7f0b00ed;

    public static final int dimensions = 0x7f0b00ee;

    public static final int direct = 0x7f0b00ef;

    public static final int disableHome = 0x7f0b00f0;

    public static final int disablePostScroll = 0x7f0b00f1;

    public static final int disableScroll = 0x7f0b00f2;

    public static final int disconnected_state_layout = 0x7f0b00f3;

    public static final int disjoint = 0x7f0b00f4;

    public static final int dragDown = 0x7f0b00f5;

    public static final int dragEnd = 0x7f0b00f6;

    public static final int dragLeft = 0x7f0b00f7;

    public static final int dragRight = 0x7f0b00f8;

    public static final int dragStart = 0x7f0b00f9;

    public static final int dragUp = 0x7f0b00fa;

    public static final int dropdown_menu = 0x7f0b00fb;

    public static final int dummy = 0x7f0b00fc;

    public static final int easeIn = 0x7f0b00fd;

    public static final int easeInOut = 0x7f0b00fe;

    public static final int easeOut = 0x7f0b00ff;

    /**
     * editTextPassword (0x7f0b0100) and editTextUsername (0x7f0b0101) are blank finals, while
     * edit_login_password and edit_login_user just after them hold the literals 0x102 and 0x103.
     * Each of the four has its own id, and none is derived from another.
     */
    public static final int editTextPassword;

    public static final int editTextUsername;

    public static final int edit_login_password = 0x7f0b0102;

    public static final int edit_login_user = 0x7f0b0103;

    public static final int edit_query = 0x7f0b0104;

    public static final int edit_text_email_purchase = 0x7f0b0105;

    public static final int edit_text_email_purchase_verification = 0x7f0b0106;

    public static final int elastic = 0x7f0b0107;

    public static final int end = 0x7f0b0108;

    public static final int endToStart = 0x7f0b0109;

    public static final int end_padder = 0x7f0b010a;

    public static final int enterAlways = 0x7f0b010b;

    public static final int enterAlwaysCollapsed = 0x7f0b010c;

    public static final int error_frame = 0x7f0b010d;

    public static final int exitUntilCollapsed = 0x7f0b010e;

    public static final int expand_activities_button = 0x7f0b010f;

    public static final int expanded_menu = 0x7f0b0110;

    public static final int extra = 0x7f0b0111;

    public static final int extra_badge = 0x7f0b0112;

    public static final int fade = 0x7f0b0113;

    public static final int fade_out_edge = 0x7f0b0114;

    public static final int fastestAvailableRow = 0x7f0b0115;

    /**
     * Blank; receives 0x7f0b0116 in the static block. That is one above fastestAvailableRow
     * because, after the shared prefix fastest, 'T' follows 'A'.
     */
    public static final int fastestTextView;

    public static final int fill = 0x7f0b0117;

    public static final int fill_horizontal = 0x7f0b0118;

    public static final int fill_vertical = 0x7f0b0119;

    public static final int filled = 0x7f0b011a;

    public static final int fitBottomStart = 0x7f0b011b;

    public static final int fitCenter = 0x7f0b011c;

    public static final int fitEnd = 0x7f0b011d;

    public static final int fitStart = 0x7f0b011e;

    public static final int fitToContents = 0x7f0b011f;

    public static final int fitXY = 0x7f0b0120;

    public static final int fixed = 0x7f0b0121;

    public static final int flip = 0x7f0b0122;

    public static final int floating = 0x7f0b0123;

    public static final int focusCrop = 0x7f0b0124;

    public static final int footerText = 0x7f0b0125;

    public static final int foreground_container = 0x7f0b0126;

    public static final int forever = 0x7f0b0127;

    /**
     * fragmentContainer (0x128) and fragment_container_view_tag (0x129) are separate literal
     * constants. Their similar spelling has no effect on their values beyond placing them side by
     * side in sort order.
     */
    public static final int fragmentContainer = 0x7f0b0128;

    public static final int fragment_container_view_tag = 0x7f0b0129;

    public static final int fragment_servers_list_recycler = 0x7f0b012a;

    public static final int frame_layout = 0x7f0b012b;

    public static final int ghost_view = 0x7f0b012c;

    public static final int ghost_view_holder = 0x7f0b012d;

    public static final int gone = 0x7f0b012e;

    public static final int graph = 0x7f0b012f;

    public static final int graph_wrap = 0x7f0b0130;

    public static final int grid_frame = 0x7f0b0131;

    public static final int group_connected = 0x7f0b0132;

    public static final int group_divider = 0x7f0b0133;

    public static final int groups = 0x7f0b0134;

    public static final int guidance_breadcrumb = 0x7f0b0135;

    public static final int guidance_container = 0x7f0b0136;

    public static final int guidance_description = 0x7f0b0137;

    public static final int guidance_icon = 0x7f0b0138;

    public static final int guidance_title = 0x7f0b0139;

    public static final int guidedactions_activator_item = 0x7f0b013a;

    public static final int guidedactions_content = 0x7f0b013b;

    public static final int guidedactions_content2 = 0x7f0b013c;

    public static final int guidedactions_item_checkmark = 0x7f0b013d;

    public static final int guidedactions_item_chevron = 0x7f0b013e;

    public static final int guidedactions_item_content = 0x7f0b013f;

    public static final int guidedactions_item_description = 0x7f0b0140;

    public static final int guidedactions_item_icon = 0x7f0b0141;

    public static final int guidedactions_item_title = 0x7f0b0142;

    public static final int guidedactions_list = 0x7f0b0143;

    public static final int guidedactions_list2 = 0x7f0b0144;

    public static final int guidedactions_list_background = 0x7f0b0145;

    public static final int guidedactions_list_background2 = 0x7f0b0146;

    public static final int guidedactions_root = 0x7f0b0147;

    public static final int guidedactions_root2 = 0x7f0b0148;

    public static final int guidedactions_sub_list = 0x7f0b0149;

    public static final int guidedactions_sub_list_background = 0x7f0b014a;

    public static final int guidedstep_background = 0x7f0b014b;

    public static final int guidedstep_background_view_root = 0x7f0b014c;

    public static final int guidedstep_root = 0x7f0b014d;

    public static final int guideline = 0x7f0b014e;

    public static final int guideline_landscape_purchase_middle_in = 0x7f0b014f;

    public static final int guideline_landscape_purchase_selection_middle = 0x7f0b0150;

    public static final int guideline_landscape_purchase_selection_middle_in = 0x7f0b0151;

    public static final int guideline_purchase = 0x7f0b0152;

    public static final int guideline_purchase_selection_bottom = 0x7f0b0153;

    public static final int guideline_purchase_selection_middle = 0x7f0b0154;

    public static final int guideline_purchase_selection_top = 0x7f0b0155;

    public static final int header_title = 0x7f0b0156;

    public static final int hideable = 0x7f0b0157;

    public static final int home = 0x7f0b0158;

    public static final int homeAsUp = 0x7f0b0159;

    public static final int honorRequest = 0x7f0b015a;

    public static final int horizontal = 0x7f0b015b;

    public static final int hovercard_panel = 0x7f0b015c;

    public static final int icon = 0x7f0b015d;

    public static final int icon_frame = 0x7f0b015e;

    public static final int icon_group = 0x7f0b015f;

    public static final int icon_vpn_connect = 0x7f0b0160;

    public static final int icon_vpn_fast_connection = 0x7f0b0161;

    public static final int icon_vpn_no_log = 0x7f0b0162;

    public static final int icon_vpn_one_click = 0x7f0b0163;

    public static final int icon_vpn_secure_wifi = 0x7f0b0164;

    public static final int ifRoom = 0x7f0b0165;

    public static final int ignore = 0x7f0b0166;

    public static final int ignoreRequest = 0x7f0b0167;

    public static final int image = 0x7f0b0168;

    public static final int imageViewFastest = 0x7f0b0169;

    public static final int image_gdata_logo = 0x7f0b016a;

    public static final int image_view_ic_location = 0x7f0b016b;

    public static final int image_view_ic_public = 0x7f0b016c;

    public static final int image_view_map = 0x7f0b016d;

    public static final int img_consumer_logo_top = 0x7f0b016e;

    public static final int img_gdata_logo_top = 0x7f0b016f;

    public static final int img_setting_auto_reconnect = 0x7f0b0170;

    public static final int img_setting_connect_at_startup = 0x7f0b0171;

    public static final int img_setting_port = 0x7f0b0172;

    public static final int img_setting_protocol = 0x7f0b0173;

    public static final int img_setting_scramble = 0x7f0b0174;

    public static final int img_setting_vpn_protocol = 0x7f0b0175;

    public static final int info = 0x7f0b0176;

    public static final int infoOver = 0x7f0b0177;

    public static final int infoUnder = 0x7f0b0178;

    public static final int infoUnderWithExtra = 0x7f0b0179;

    public static final int info_field = 0x7f0b017a;

    public static final int initial = 0x7f0b017b;

    public static final int invisible = 0x7f0b017c;

    public static final int inward = 0x7f0b017d;

    public static final int italic = 0x7f0b017e;

    public static final int item_information = 0x7f0b017f;

    public static final int item_log_out = 0x7f0b0180;

    public static final int item_search = 0x7f0b0181;

    public static final int item_sort = 0x7f0b0182;

    public static final int item_touch_helper_previous_elevation = 0x7f0b0183;

    public static final int jumpToEnd = 0x7f0b0184;

    public static final int jumpToStart = 0x7f0b0185;

    public static final int label = 0x7f0b0186;

    public static final int labeled = 0x7f0b0187;

    public static final int layout = 0x7f0b0188;

    public static final int layout_content = 0x7f0b0189;

    public static final int layout_monthly = 0x7f0b018a;

    public static final int layout_monthly_cost = 0x7f0b018b;

    public static final int layout_setting_connection = 0x7f0b018c;

    public static final int layout_setting_startup = 0x7f0b018d;

    public static final int layout_subsettings_connection = 0x7f0b018e;

    public static final int layout_subsettings_protocol = 0x7f0b018f;

    public static final int layout_yearly_content = 0x7f0b0190;

    public static final int layout_yearly_price = 0x7f0b0191;

    /**
     * The lb_ names form one contiguous block of 32 ids, 0x192 to 0x1b1, only because they share a
     * prefix that sorts them together. No code here groups or ranges over them.
     */
    public static final int lb_action_button = 0x7f0b0192;

    public static final int lb_control_closed_captioning = 0x7f0b0193;

    public static final int lb_control_fast_forward = 0x7f0b0194;

    public static final int lb_control_fast_rewind = 0x7f0b0195;

    public static final int lb_control_high_quality = 0x7f0b0196;

    public static final int lb_control_more_actions = 0x7f0b0197;

    public static final int lb_control_picture_in_picture = 0x7f0b0198;

    public static final int lb_control_play_pause = 0x7f0b0199;

    public static final int lb_control_repeat = 0x7f0b019a;

    public static final int lb_control_shuffle = 0x7f0b019b;

    public static final int lb_control_skip_next = 0x7f0b019c;

    public static final int lb_control_skip_previous = 0x7f0b019d;

    public static final int lb_control_thumbs_down = 0x7f0b019e;

    public static final int lb_control_thumbs_up = 0x7f0b019f;

    public static final int lb_details_description_body = 0x7f0b01a0;

    public static final int lb_details_description_subtitle = 0x7f0b01a1;

    public static final int lb_details_description_title = 0x7f0b01a2;

    public static final int lb_focus_animator = 0x7f0b01a3;

    public static final int lb_guidedstep_background = 0x7f0b01a4;

    public static final int lb_parallax_source = 0x7f0b01a5;

    public static final int lb_results_frame = 0x7f0b01a6;

    public static final int lb_row_container_header_dock = 0x7f0b01a7;

    public static final int lb_search_bar = 0x7f0b01a8;

    public static final int lb_search_bar_badge = 0x7f0b01a9;

    public static final int lb_search_bar_items = 0x7f0b01aa;

    public static final int lb_search_bar_speech_orb = 0x7f0b01ab;

    public static final int lb_search_frame = 0x7f0b01ac;

    public static final int lb_search_text_editor = 0x7f0b01ad;

    public static final int lb_shadow_focused = 0x7f0b01ae;

    public static final int lb_shadow_impl = 0x7f0b01af;

    public static final int lb_shadow_normal = 0x7f0b01b0;

    public static final int lb_slide_transition_value = 0x7f0b01b1;

    public static final int left = 0x7f0b01b2;

    public static final int leftToRight = 0x7f0b01b3;

    public static final int licenseCopyright = 0x7f0b01b4;

    public static final int licenseName = 0x7f0b01b5;

    public static final int licenseType = 0x7f0b01b6;

    public static final int licensesList = 0x7f0b01b7;

    public static final int line1 = 0x7f0b01b8;

    public static final int line3 = 0x7f0b01b9;

    public static final int linear = 0x7f0b01ba;

    public static final int linear_location_ip_container = 0x7f0b01bb;

    public static final int list = 0x7f0b01bc;

    public static final int listMode = 0x7f0b01bd;

    public static final int list_item = 0x7f0b01be;

    /**
     * Blank, set to 0x7f0b01bf in the static block, filling the slot between list_item (0x1be) and
     * logo (0x1c0). list_item sorts first because 'i' precedes 'o' at the second character. login
     * comes before logo because 'i' precedes 'o' at the fourth.
     */
    public static final int login_layout;

    public static final int logo = 0x7f0b01c0;

    public static final int main = 0x7f0b01c1;

    public static final int mainOnly = 0x7f0b01c2;

    public static final int main_content = 0x7f0b01c3;

    public static final int main_frame = 0x7f0b01c4;

    public static final int main_icon = 0x7f0b01c5;

    public static final int main_image = 0x7f0b01c6;

    public static final int masked = 0x7f0b01c7;

    /**
     * The material_ names occupy 19 consecutive ids, 0x1c8 to 0x1da, all literal constants usable
     * as switch labels.
     */
    public static final int material_clock_display = 0x7f0b01c8;

    public static final int material_clock_face = 0x7f0b01c9;

    public static final int material_clock_hand = 0x7f0b01ca;

    public static final int material_clock_period_am_button = 0x7f0b01cb;

    public static final int material_clock_period_pm_button = 0x7f0b01cc;

    public static final int material_clock_period_toggle = 0x7f0b01cd;

    public static final int material_hour_text_input = 0x7f0b01ce;

    public static final int material_hour_tv = 0x7f0b01cf;

    public static final int material_label = 0x7f0b01d0;

    public static final int material_minute_text_input = 0x7f0b01d1;

    public static final int material_minute_tv = 0x7f0b01d2;

    public static final int material_textinput_timepicker = 0x7f0b01d3;

    public static final int material_timepicker_cancel_button = 0x7f0b01d4;

    public static final int material_timepicker_container = 0x7f0b01d5;

    public static final int material_timepicker_edit_text = 0x7f0b01d6;

    public static final int material_timepicker_mode_button = 0x7f0b01d7;

    public static final int material_timepicker_ok_button = 0x7f0b01d8;

    public static final int material_timepicker_view = 0x7f0b01d9;

    public static final int material_value_index = 0x7f0b01da;

    public static final int maxLines = 0x7f0b01db;

    public static final int mediaItemActionsContainer = 0x7f0b01dc;

    public static final int mediaItemDetails = 0x7f0b01dd;

    public static final int mediaItemDuration = 0x7f0b01de;

    public static final int mediaItemName = 0x7f0b01df;

    public static final int mediaItemNumberViewFlipper = 0x7f0b01e0;

    public static final int mediaItemRow = 0x7f0b01e1;

    public static final int mediaListHeader = 0x7f0b01e2;

    public static final int mediaRowSelector = 0x7f0b01e3;

    public static final int mediaRowSeparator = 0x7f0b01e4;

    public static final int media_actions = 0x7f0b01e5;

    public static final int message = 0x7f0b01e6;

    public static final int mid_guideline = 0x7f0b01e7;

    public static final int middle = 0x7f0b01e8;

    public static final int middle_guideline = 0x7f0b01e9;

    public static final int mini = 0x7f0b01ea;

    public static final int month_grid = 0x7f0b01eb;

    public static final int month_navigation_bar = 0x7f0b01ec;

    public static final int month_navigation_fragment_toggle = 0x7f0b01ed;

    public static final int month_navigation_next = 0x7f0b01ee;

    public static final int month_navigation_previous = 0x7f0b01ef;

    public static final int month_title = 0x7f0b01f0;

    public static final int more_actions_dock = 0x7f0b01f1;

    public static final int motion_base = 0x7f0b01f2;

    /**
     * The mtrl_ names cover 23 consecutive ids, 0x1f3 to 0x209. mtrl_anchor_parent leads because
     * 'a' is the lowest letter after the shared prefix.
     */
    public static final int mtrl_anchor_parent = 0x7f0b01f3;

    public static final int mtrl_calendar_day_selector_frame = 0x7f0b01f4;

    public static final int mtrl_calendar_days_of_week = 0x7f0b01f5;

    public static final int mtrl_calendar_frame = 0x7f0b01f6;

    public static final int mtrl_calendar_main_pane = 0x7f0b01f7;

    public static final int mtrl_calendar_months = 0x7f0b01f8;

    public static final int mtrl_calendar_selection_frame = 0x7f0b01f9;

    public static final int mtrl_calendar_text_input_frame = 0x7f0b01fa;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0b01fb;

    public static final int mtrl_card_checked_layer_id = 0x7f0b01fc;

    public static final int mtrl_child_content_container = 0x7f0b01fd;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0b01fe;

    public static final int mtrl_motion_snapshot_view = 0x7f0b01ff;

    public static final int mtrl_picker_fullscreen = 0x7f0b0200;

    public static final int mtrl_picker_header = 0x7f0b0201;

    public static final int mtrl_picker_header_selection_text = 0x7f0b0202;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0b0203;

    public static final int mtrl_picker_header_toggle = 0x7f0b0204;

    public static final int mtrl_picker_text_input_date = 0x7f0b0205;

    public static final int mtrl_picker_text_input_range_end = 0x7f0b0206;

    public static final int mtrl_picker_text_input_range_start = 0x7f0b0207;

    public static final int mtrl_picker_title_text = 0x7f0b0208;

    public static final int mtrl_view_tag_bottom_padding = 0x7f0b0209;

    public static final int multiply = 0x7f0b020a;

    /**
     * The only blank final among the names starting with n. It gets 0x7f0b020b, between multiply
     * (0x20a) and navigation_bar_item_icon_view (0x20c), and "nam" sorts before "nav" because 'm'
     * precedes 'v'.
     */
    public static final int nameTextView;

    public static final int navigation_bar_item_icon_view = 0x7f0b020c;

    public static final int navigation_bar_item_labels_group = 0x7f0b020d;

    public static final int navigation_bar_item_large_label_view = 0x7f0b020e;

    public static final int navigation_bar_item_small_label_view = 0x7f0b020f;

    public static final int navigation_header_container = 0x7f0b0210;

    public static final int navigator_container = 0x7f0b0211;

    public static final int never = 0x7f0b0212;

    /**
     * noScroll (0x213) sorts before none (0x214) because capital 'S' (0x53) is below lowercase 'n'
     * (0x6e) at the third character.
     */
    public static final int noScroll = 0x7f0b0213;

    public static final int none = 0x7f0b0214;

    public static final int normal = 0x7f0b0215;

    public static final int notification_background = 0x7f0b0216;

    public static final int notification_main_column = 0x7f0b0217;

    public static final int notification_main_column_container = 0x7f0b0218;

    public static final int off = 0x7f0b0219;

    public static final int on = 0x7f0b021a;

    public static final int onboarding_fragment_root = 0x7f0b021b;

    public static final int outline = 0x7f0b021c;

    public static final int outward = 0x7f0b021d;

    public static final int packed = 0x7f0b021e;

    public static final int page_container = 0x7f0b021f;

    public static final int page_indicator = 0x7f0b0220;

    public static final int parallax = 0x7f0b0221;

    public static final int parent = 0x7f0b0222;

    public static final int parentPanel = 0x7f0b0223;

    public static final int parentRelative = 0x7f0b0224;

    public static final int parent_matrix = 0x7f0b0225;

    public static final int password_toggle = 0x7f0b0226;

    public static final int path = 0x7f0b0227;

    public static final int pathRelative = 0x7f0b0228;

    public static final int paused = 0x7f0b0229;

    public static final int peekHeight = 0x7f0b022a;

    public static final int percent = 0x7f0b022b;

    public static final int picker = 0x7f0b022c;

    public static final int pin = 0x7f0b022d;

    public static final int playback_controls_dock = 0x7f0b022e;

    public static final int playback_fragment_background = 0x7f0b022f;

    public static final int playback_fragment_root = 0x7f0b0230;

    public static final int playback_progress = 0x7f0b0231;

    public static final int playing = 0x7f0b0232;

    public static final int position = 0x7f0b0233;

    public static final int postLayout = 0x7f0b0234;

    /**
     * progressBar, progressContainerHome and progressTextBar are blank finals that take 0x235,
     * 0x236 and 0x237 in the static block. Capitals B, C and T precede '_', so all three come
     * before progress_circular at 0x238.
     */
    public static final int progressBar;

    public static final int progressContainerHome;

    public static final int progressTextBar;

    public static final int progress_circular = 0x7f0b0238;

    public static final int progress_horizontal = 0x7f0b0239;

    public static final int progress_layout = 0x7f0b023a;

    public static final int purchase_description = 0x7f0b023b;

    public static final int purchase_text = 0x7f0b023c;

    public static final int purchase_title = 0x7f0b023d;

    public static final int radio = 0x7f0b023e;

    public static final int ratio = 0x7f0b023f;

    public static final int rectangles = 0x7f0b0240;

    /**
     * recyclerView (blank, 0x7f0b0241) and recycler_view (literal, 0x7f0b0242) differ only in
     * naming style and by one id. Passing one where the other is meant still compiles, and only
     * recycler_view can serve as a switch label.
     */
    public static final int recyclerView;

    public static final int recycler_view = 0x7f0b0242;

    public static final int reverseSawtooth = 0x7f0b0243;

    public static final int right = 0x7f0b0244;

    public static final int rightToLeft = 0x7f0b0245;

    public static final int right_icon = 0x7f0b0246;

    public static final int right_side = 0x7f0b0247;

    public static final int rotating_circle_slice = 0x7f0b0248;

    public static final int rounded = 0x7f0b0249;

    public static final int row_content = 0x7f0b024a;

    public static final int row_header = 0x7f0b024b;

    public static final int row_header_description = 0x7f0b024c;

    public static final int row_index_key = 0x7f0b024d;

    public static final int save_non_transition_alpha = 0x7f0b024e;

    public static final int save_overlay_view = 0x7f0b024f;

    public static final int sawtooth = 0x7f0b0250;

    public static final int scale = 0x7f0b0251;

    public static final int scale_frame = 0x7f0b0252;

    public static final int screen = 0x7f0b0253;

    public static final int scroll = 0x7f0b0254;

    public static final int scrollIndicatorDown = 0x7f0b0255;

    public static final int scrollIndicatorUp = 0x7f0b0256;

    public static final int scrollView = 0x7f0b0257;

    public static final int scrollable = 0x7f0b0258;

    public static final int search_badge = 0x7f0b0259;

    public static final int search_bar = 0x7f0b025a;

    public static final int search_button = 0x7f0b025b;

    public static final int search_close_btn = 0x7f0b025c;

    public static final int search_edit_frame = 0x7f0b025d;

    public static final int search_go_btn = 0x7f0b025e;

    public static final int search_mag_icon = 0x7f0b025f;

    public static final int search_orb = 0x7f0b0260;

    public static final int search_plate = 0x7f0b0261;

    public static final int search_src_text = 0x7f0b0262;

    public static final int search_voice_btn = 0x7f0b0263;

    public static final int secondary_controls_dock = 0x7f0b0264;

    public static final int seekbar = 0x7f0b0265;

    public static final int seekbar_value = 0x7f0b0266;

    public static final int select_dialog_listview = 0x7f0b0267;

    public static final int selected = 0x7f0b0268;

    public static final int selection_type = 0x7f0b0269;

    public static final int separate_time = 0x7f0b026a;

    public static final int separator = 0x7f0b026b;

    public static final int settings_dialog_container = 0x7f0b026c;

    public static final int settings_info_sub_protocol_ikev2_description = 0x7f0b026d;

    public static final int settings_info_sub_protocol_ikev2_title = 0x7f0b026e;

    public static final int settings_info_sub_protocol_ovpn_description = 0x7f0b026f;

    public static final int settings_info_sub_protocol_ovpn_title = 0x7f0b0270;

    public static final int settings_info_sub_tcp_description = 0x7f0b0271;

    public static final int settings_info_sub_tcp_title = 0x7f0b0272;

    public static final int settings_info_sub_udp_description = 0x7f0b0273;

    public static final int settings_info_sub_udp_title = 0x7f0b0274;

    public static final int settings_preference_fragment_container = 0x7f0b0275;

    public static final int shortcut = 0x7f0b0276;

    public static final int showCustom = 0x7f0b0277;

    public static final int showHome = 0x7f0b0278;

    public static final int showTitle = 0x7f0b0279;

    public static final int sin = 0x7f0b027a;

    public static final int skipCollapsed = 0x7f0b027b;

    public static final int slide = 0x7f0b027c;

    public static final int snackbar_action = 0x7f0b027d;

    public static final int snackbar_text = 0x7f0b027e;

    public static final int snap = 0x7f0b027f;

    public static final int snapMargins = 0x7f0b0280;

    public static final int spacer = 0x7f0b0281;

    public static final int spinner = 0x7f0b0282;

    public static final int spline = 0x7f0b0283;

    public static final int split_action_bar = 0x7f0b0284;

    public static final int spread = 0x7f0b0285;

    public static final int spread_inside = 0x7f0b0286;

    public static final int square = 0x7f0b0287;

    public static final int src_atop = 0x7f0b0288;

    public static final int src_in = 0x7f0b0289;

    public static final int src_over = 0x7f0b028a;

    public static final int standard = 0x7f0b028b;

    public static final int start = 0x7f0b028c;

    public static final int startHorizontal = 0x7f0b028d;

    public static final int startToEnd = 0x7f0b028e;

    public static final int startVertical = 0x7f0b028f;

    public static final int staticLayout = 0x7f0b0290;

    public static final int staticPostLayout = 0x7f0b0291;

    public static final int status_bar_latest_event_content = 0x7f0b0292;

    public static final int stop = 0x7f0b0293;

    public static final int stretch = 0x7f0b0294;

    public static final int submenuarrow = 0x7f0b0295;

    public static final int submit_area = 0x7f0b0296;

    public static final int switchWidget = 0x7f0b0297;

    public static final int tabMode = 0x7f0b0298;

    /**
     * The tag_ names form a run of 13 literal ids, 0x299 to 0x2a5, held together only by their
     * shared prefix in sort order.
     */
    public static final int tag_accessibility_actions = 0x7f0b0299;

    public static final int tag_accessibility_clickable_spans = 0x7f0b029a;

    public static final int tag_accessibility_heading = 0x7f0b029b;

    public static final int tag_accessibility_pane_title = 0x7f0b029c;

    public static final int tag_on_apply_window_listener = 0x7f0b029d;

    public static final int tag_on_receive_content_listener = 0x7f0b029e;

    public static final int tag_on_receive_content_mime_types = 0x7f0b029f;

    public static final int tag_screen_reader_focusable = 0x7f0b02a0;

    public static final int tag_state_description = 0x7f0b02a1;

    public static final int tag_transition_group = 0x7f0b02a2;

    public static final int tag_unhandled_key_event_manager = 0x7f0b02a3;

    public static final int tag_unhandled_key_listeners = 0x7f0b02a4;

    public static final int tag_window_insets_animation_callback = 0x7f0b02a5;

    public static final int test_checkbox_android_button_tint = 0x7f0b02a6;

    public static final int test_checkbox_app_button_tint = 0x7f0b02a7;

    public static final int test_radiobutton_android_button_tint = 0x7f0b02a8;

    public static final int test_radiobutton_app_button_tint = 0x7f0b02a9;

    /**
     * text (0x2aa) begins every text-prefixed name after it, so it sorts ahead of them. text2
     * follows at 0x2ab because the digit '2' (0x32) is below 'E' (0x45) in textEnd.
     */
    public static final int text = 0x7f0b02aa;

    public static final int text2 = 0x7f0b02ab;

    public static final int textEnd = 0x7f0b02ac;

    public static final int textSpacerNoButtons = 0x7f0b02ad;

    public static final int textSpacerNoTitle = 0x7f0b02ae;

    public static final int textStart = 0x7f0b02af;

    public static final int textTop = 0x7f0b02b0;

    public static final int text_input_email_purchase = 0x7f0b02b1;

    public static final int text_input_email_purchase_verification = 0x7f0b02b2;

    public static final int text_input_end_icon = 0x7f0b02b3;

    public static final int text_input_error_icon = 0x7f0b02b4;

    public static final int text_input_start_icon = 0x7f0b02b5;

    public static final int text_view_app_title = 0x7f0b02b6;

    public static final int text_view_auto_reconnect_description = 0x7f0b02b7;

    public static final int text_view_auto_reconnect_title = 0x7f0b02b8;

    /**
     * Blank final, set to 0x7f0b02b9. After the shared text_view_bottom_t, 'e' precedes 'i', so it
     * sorts before text_view_bottom_title at 0x2ba.
     */
    public static final int text_view_bottom_text;

    public static final int text_view_bottom_title = 0x7f0b02ba;

    public static final int text_view_connect_startup = 0x7f0b02bb;

    public static final int text_view_connect_startup_description = 0x7f0b02bc;

    public static final int text_view_connected_location = 0x7f0b02bd;

    public static final int text_view_connection_protocol_description = 0x7f0b02be;

    public static final int text_view_connection_protocol_title = 0x7f0b02bf;

    public static final int text_view_connection_vpn_protocol_description = 0x7f0b02c0;

    public static final int text_view_connection_vpn_protocol_title = 0x7f0b02c1;

    public static final int text_view_feature_fast_connection = 0x7f0b02c2;

    public static final int text_view_feature_location = 0x7f0b02c3;

    public static final int text_view_feature_no_log = 0x7f0b02c4;

    public static final int text_view_feature_one_click = 0x7f0b02c5;

    public static final int text_view_feature_secure_wifi = 0x7f0b02c6;

    public static final int text_view_feature_title = 0x7f0b02c7;

    public static final int text_view_ip = 0x7f0b02c8;

    public static final int text_view_location = 0x7f0b02c9;

    public static final int text_view_location_selected = 0x7f0b02ca;

    public static final int text_view_monthly_appendix = 0x7f0b02cb;

    public static final int text_view_monthly_cost = 0x7f0b02cc;

    public static final int text_view_port_description = 0x7f0b02cd;

    public static final int text_view_port_title = 0x7f0b02ce;

    public static final int text_view_purchase_consent = 0x7f0b02cf;

    public static final int text_view_renewal = 0x7f0b02d0;

    public static final int text_view_scramble_description = 0x7f0b02d1;

    public static final int text_view_scramble_title = 0x7f0b02d2;

    public static final int text_view_yearly_appendix = 0x7f0b02d3;

    public static final int text_view_yearly_cost = 0x7f0b02d4;

    public static final int text_view_yearly_old_cost = 0x7f0b02d5;

    public static final int textinput_counter = 0x7f0b02d6;

    public static final int textinput_error = 0x7f0b02d7;

    public static final int textinput_helper_text = 0x7f0b02d8;

    public static final int textinput_placeholder = 0x7f0b02d9;

    public static final int textinput_prefix_text = 0x7f0b02da;

    public static final int textinput_suffix_text = 0x7f0b02db;

    public static final int thumbs_row = 0x7f0b02dc;

    public static final int time = 0x7f0b02dd;

    /**
     * Lowercase title at 0x7f0b02de. Title at 0x7f0b0012 is a different field, 0x2cc (716) ids
     * away.
     */
    public static final int title = 0x7f0b02de;

    public static final int titleDividerNoCustom = 0x7f0b02df;

    public static final int title_badge = 0x7f0b02e0;

    public static final int title_orb = 0x7f0b02e1;

    public static final int title_template = 0x7f0b02e2;

    public static final int title_text = 0x7f0b02e3;

    public static final int toggle = 0x7f0b02e4;

    /**
     * Blank, set to 0x7f0b02e5 below, between toggle (0x2e4) and top (0x2e6). "tog" sorts before
     * "too" since 'g' precedes 'o', and "too" before "top" since 'o' precedes 'p'.
     */
    public static final int toolbar;

    public static final int top = 0x7f0b02e6;

    public static final int topPanel = 0x7f0b02e7;

    public static final int top_guideline = 0x7f0b02e8;

    public static final int total_time = 0x7f0b02e9;

    public static final int touch_outside = 0x7f0b02ea;

    public static final int transitionPosition = 0x7f0b02eb;

    public static final int transitionToEnd = 0x7f0b02ec;

    public static final int transitionToStart = 0x7f0b02ed;

    public static final int transition_current_scene = 0x7f0b02ee;

    public static final int transition_layout_save = 0x7f0b02ef;

    public static final int transition_position = 0x7f0b02f0;

    public static final int transition_scene_layoutid_cache = 0x7f0b02f1;

    public static final int transition_transform = 0x7f0b02f2;

    public static final int transport_row = 0x7f0b02f3;

    public static final int triangle = 0x7f0b02f4;

    /**
     * tvProgressText receives 0x7f0b02f5 in the static block. Capital 'P' precedes '_', so it sits
     * right before the tv_ names that start at 0x2f6.
     */
    public static final int tvProgressText;

    public static final int tv_gdata_support_message = 0x7f0b02f6;

    public static final int tv_gdata_support_number_title = 0x7f0b02f7;

    public static final int tv_gdata_support_phone_number = 0x7f0b02f8;

    public static final int tv_gdata_support_title = 0x7f0b02f9;

    public static final int txt_contact_web = 0x7f0b02fa;

    public static final int txt_msg_contact = 0x7f0b02fb;

    public static final int txt_version_name = 0x7f0b02fc;

    public static final int unchecked = 0x7f0b02fd;

    public static final int uniform = 0x7f0b02fe;

    public static final int unlabeled = 0x7f0b02ff;

    public static final int up = 0x7f0b0300;

    public static final int useLogo = 0x7f0b0301;

    public static final int vertical = 0x7f0b0302;

    public static final int video_surface = 0x7f0b0303;

    public static final int video_surface_container = 0x7f0b0304;

    public static final int view_connection_state = 0x7f0b0305;

    public static final int view_offset_helper = 0x7f0b0306;

    public static final int visible = 0x7f0b0307;

    public static final int visible_removing_fragment_view_tag = 0x7f0b0308;

    public static final int webview = 0x7f0b0309;

    public static final int withText = 0x7f0b030a;

    public static final int withinBounds = 0x7f0b030b;

    public static final int wrap = 0x7f0b030c;

    public static final int wrap_content = 0x7f0b030d;

    /**
     * Highest id, 0x7f0b030e. With the lowest at 0x7f0b0000 and no gaps, the table holds 0x30e + 1
     * = 783 fields, and no value above this one is defined here.
     */
    public static final int zero_corner_chip = 0x7f0b030e;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Runs once during class initialization, which the JVM completes before any other class
        // can read these fields, so outside code never sees them unset. The compiler rejects the
        // class if a blank final is left unassigned or assigned twice. Each of the 21 blank fields
        // therefore has exactly one line in this block.
        bottomNavigationView = 0x7f0b0072;
        // Each line writes a different field and reads none, so the order of these assignments
        // does not change the result; it simply follows declaration order.
        buttonForgotPassword = 0x7f0b0085;
        buttonLogin = 0x7f0b0086;
        button_start_trial = 0x7f0b0090;
        citiesButton = 0x7f0b00a9;
        cityName = 0x7f0b00aa;
        cityTextView = 0x7f0b00ab;
        countryFlagImageView = 0x7f0b00cc;
        countryTextView = 0x7f0b00ce;
        editTextPassword = 0x7f0b0100;
        editTextUsername = 0x7f0b0101;
        fastestTextView = 0x7f0b0116;
        login_layout = 0x7f0b01bf;
        nameTextView = 0x7f0b020b;
        // Three consecutive ids, 0x235 to 0x237, matching the adjacent declarations of the three
        // progress fields.
        progressBar = 0x7f0b0235;
        progressContainerHome = 0x7f0b0236;
        progressTextBar = 0x7f0b0237;
        recyclerView = 0x7f0b0241;
        text_view_bottom_text = 0x7f0b02b9;
        toolbar = 0x7f0b02e5;
        // Last assignment. Once it has run, every field of the class holds its final value, and
        // none can change afterwards.
        tvProgressText = 0x7f0b02f5;
    }
}
