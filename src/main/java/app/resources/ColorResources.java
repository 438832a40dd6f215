/*
 * Keeps a read-only table of public static int values, one per color name, on an abstract class so
 * callers reach them as ColorResources.name without any instance. The field names run in ascending
 * character-code order, and the values rise strictly along with them, so no two names share a
 * value. Most fields take a literal in their declaration and are compile-time constants that the
 * compiler copies into each caller's code. Forty fields are declared blank and assigned once in
 * the static block at the end, so their values are read from this class at run time, and the first
 * such read runs that block. There are no methods and no state that changes after initialization.
 */
package app.resources;

/**
 * Abstract with only static members: the modifier blocks direct instantiation, and a subclass
 * would reach these same fields rather than copies of them.
 */
public abstract class ColorResources {

    /**
     * Blank final with no initializer here; the static block at the end gives it 2131034112, the
     * smallest value in the table. It is not a constant variable, so callers read this field at
     * run time instead of compiling the number in, and the first such read triggers initialization
     * of this class.
     */
    public static final int abc_decor_view_status_guard;

    /**
     * Also blank; the static block assigns 2131034113, one above the field before it and one below
     * abc_tint_btn_checkable at 2131034114, so these separate assignments keep the rising order of
     * the declared fields.
     */
    public static final int abc_decor_view_status_guard_light;

    /**
     * An int static final set from a literal is a constant variable. The compiler writes
     * 2131034114 straight into every class that uses this name, so editing it here leaves
     * already-compiled callers on the old number until they are rebuilt, and reading it never
     * initializes this class. Unlike the blank fields, it may serve as a case label in a switch
     * statement.
     */
    public static final int abc_tint_btn_checkable = 2131034114;

    /**
     * Neighbouring values do not always differ by one: 2131034114 on the field above is followed
     * by 2131034118 here, so three numbers go unused. Nothing in this class reads the gaps; only
     * the rising order and distinctness of the values show in this code.
     */
    public static final int accent_material_dark = 2131034118;

    public static final int accent_material_light = 2131034119;

    public static final int background_floating_material_dark = 2131034122;

    public static final int background_floating_material_light = 2131034123;

    public static final int background_material_dark = 2131034124;

    public static final int background_material_light = 2131034125;

    /**
     * Another jump, from 2131034125 on the field above to 2131034272 here; the sequence still
     * rises strictly, which is the only ordering rule the table keeps.
     */
    public static final int foreground_material_dark = 2131034272;

    public static final int foreground_material_light = 2131034273;

    public static final int material_blue_grey_800 = 2131034608;

    public static final int material_blue_grey_900 = 2131034609;

    public static final int material_blue_grey_950 = 2131034610;

    public static final int material_deep_teal_200 = 2131034612;

    public static final int material_deep_teal_500 = 2131034613;

    /**
     * The grey fields sort as text, not by number size, so _100, _300, _50, _600, _800, _850, _900
     * is character-code order, and the values 2131034680 to 2131034686 follow that same order.
     */
    public static final int material_grey_100 = 2131034680;

    public static final int material_grey_300 = 2131034681;

    public static final int material_grey_50 = 2131034682;

    public static final int material_grey_600 = 2131034683;

    public static final int material_grey_800 = 2131034684;

    public static final int material_grey_850 = 2131034685;

    public static final int material_grey_900 = 2131034686;

    /**
     * Both primary_dark entries come before primary_material because 'd' sorts before 'm', and
     * their values 2131034767 to 2131034770 rise in the same order.
     */
    public static final int primary_dark_material_dark = 2131034767;

    public static final int primary_dark_material_light = 2131034768;

    public static final int primary_material_dark = 2131034769;

    public static final int primary_material_light = 2131034770;

    public static final int primary_text_default_material_dark = 2131034771;

    public static final int primary_text_default_material_light = 2131034772;

    public static final int secondary_text_default_material_dark = 2131034809;

    public static final int secondary_text_default_material_light = 2131034810;

    /**
     * Blank pair that the static block sets to 2131034824 and 2131034825, just below
     * sesl_action_bar_ripple_color at 2131034826; both are read from the field at run time, not
     * inlined.
     */
    public static final int sesl_action_bar_background_color_dark;

    public static final int sesl_action_bar_background_color_light;

    public static final int sesl_action_bar_ripple_color = 2131034826;

    public static final int sesl_action_bar_text_color_menu_dark = 2131034827;

    public static final int sesl_action_bar_text_color_menu_light = 2131034828;

    public static final int sesl_action_bar_text_color_subtitle_dark = 2131034829;

    public static final int sesl_action_bar_text_color_subtitle_light = 2131034830;

    public static final int sesl_action_bar_text_color_title_dark = 2131034831;

    public static final int sesl_action_bar_text_color_title_light = 2131034832;

    public static final int sesl_action_bar_toast_text_color_light = 2131034833;

    public static final int sesl_action_menu_text_dark = 2131034834;

    public static final int sesl_action_menu_text_light = 2131034835;

    public static final int sesl_background_cache_hint_selector = 2131034836;

    public static final int sesl_background_color_dark = 2131034837;

    public static final int sesl_background_color_light = 2131034838;

    public static final int sesl_background_floating_dark = 2131034839;

    public static final int sesl_background_floating_light = 2131034840;

    public static final int sesl_black = 2131034845;

    public static final int sesl_blue_color_dark = 2131034846;

    public static final int sesl_blue_color_light = 2131034847;

    public static final int sesl_blue_dark_color_dark = 2131034848;

    public static final int sesl_blue_dark_color_light = 2131034849;

    public static final int sesl_btn_background_color_dark = 2131034872;

    public static final int sesl_btn_background_color_light = 2131034873;

    public static final int sesl_btn_colored_borderless_text = 2131034874;

    public static final int sesl_btn_default_color_dark = 2131034875;

    public static final int sesl_btn_default_color_light = 2131034876;

    public static final int sesl_btn_default_text_color_dark = 2131034877;

    public static final int sesl_btn_default_text_color_light = 2131034878;

    public static final int sesl_btn_text_color_dark = 2131034879;

    public static final int sesl_btn_text_color_light = 2131034880;

    public static final int sesl_check_off = 2131034881;

    public static final int sesl_check_on = 2131034882;

    public static final int sesl_chip_background = 2131034883;

    public static final int sesl_chip_text_color = 2131034884;

    public static final int sesl_context_menu_title_text_color = 2131034887;

    public static final int sesl_context_menu_title_text_color_dark = 2131034888;

    public static final int sesl_control_activated_color = 2131034889;

    public static final int sesl_control_normal_color_light = 2131034890;

    public static final int sesl_description_text_color_dark = 2131034908;

    public static final int sesl_description_text_color_light = 2131034909;

    public static final int sesl_dialog_body_text_color_dark = 2131034912;

    public static final int sesl_dialog_body_text_color_light = 2131034913;

    public static final int sesl_dialog_button_red_text_dark = 2131034914;

    public static final int sesl_dialog_button_red_text_light = 2131034915;

    public static final int sesl_dialog_button_text_color_dark = 2131034916;

    public static final int sesl_dialog_button_text_color_light = 2131034917;

    public static final int sesl_dialog_divider_color_material_dark = 2131034918;

    public static final int sesl_dialog_divider_color_material_light = 2131034919;

    public static final int sesl_dialog_list_text_color_dark = 2131034920;

    public static final int sesl_dialog_list_text_color_light = 2131034921;

    public static final int sesl_dialog_scrollbar_handle_tint_color_mtrl_dark = 2131034922;

    public static final int sesl_dialog_scrollbar_handle_tint_color_mtrl_light = 2131034923;

    public static final int sesl_dialog_show_button_background_color = 2131034924;

    public static final int sesl_dialog_sub_text_color_material_dark = 2131034925;

    public static final int sesl_dialog_sub_text_color_material_light = 2131034926;

    public static final int sesl_dialog_title_text_color_dark = 2131034927;

    public static final int sesl_dialog_title_text_color_light = 2131034928;

    public static final int sesl_dialog_window_background_color_material_dark = 2131034929;

    public static final int sesl_dialog_window_background_color_material_light = 2131034930;

    public static final int sesl_dropdown_scrollbar_handle_color_dark = 2131034932;

    public static final int sesl_dropdown_scrollbar_handle_color_light = 2131034933;

    public static final int sesl_edge_effect_device_default_dark = 2131034934;

    public static final int sesl_edge_effect_device_default_light = 2131034935;

    public static final int sesl_edit_text_color_dark = 2131034936;

    public static final int sesl_edit_text_color_disabled_dark = 2131034937;

    public static final int sesl_edit_text_color_disabled_light = 2131034938;

    public static final int sesl_edit_text_color_light = 2131034939;

    public static final int sesl_edit_text_dark = 2131034940;

    public static final int sesl_edit_text_hint_color_dark = 2131034941;

    public static final int sesl_edit_text_hint_color_light = 2131034942;

    public static final int sesl_edit_text_light = 2131034943;

    public static final int sesl_edit_text_tint_color_dark = 2131034944;

    public static final int sesl_edit_text_tint_color_disabled_dark = 2131034945;

    public static final int sesl_edit_text_tint_color_disabled_light = 2131034946;

    public static final int sesl_edit_text_tint_color_light = 2131034947;

    public static final int sesl_edit_text_tint_color_unfocused_dark = 2131034948;

    public static final int sesl_edit_text_tint_color_unfocused_light = 2131034949;

    public static final int sesl_error_color = 2131034950;

    public static final int sesl_extended_appbar_subtitle_dark = 2131034951;

    public static final int sesl_extended_appbar_subtitle_light = 2131034952;

    public static final int sesl_fast_scrollbar_bg_color = 2131034953;

    public static final int sesl_functional_green_dark = 2131034957;

    public static final int sesl_functional_green_light = 2131034958;

    public static final int sesl_functional_green_text_dark = 2131034959;

    public static final int sesl_functional_orange_dark = 2131034960;

    public static final int sesl_functional_orange_light = 2131034961;

    public static final int sesl_functional_orange_text_dark = 2131034962;

    public static final int sesl_functional_red_dark = 2131034963;

    public static final int sesl_functional_red_light = 2131034964;

    public static final int sesl_functional_red_text_dark = 2131034965;

    /**
     * The twenty gray fields sort by character, so D10 falls between D1 and D2: D1 is 2131034966,
     * D10 is 2131034967 and D2 is 2131034968. Adding one to the D1 value therefore gives the D10
     * value, not the D2 value.
     */
    public static final int sesl_gray_D1 = 2131034966;

    public static final int sesl_gray_D10 = 2131034967;

    public static final int sesl_gray_D2 = 2131034968;

    public static final int sesl_gray_D3 = 2131034969;

    public static final int sesl_gray_D4 = 2131034970;

    public static final int sesl_gray_D5 = 2131034971;

    public static final int sesl_gray_D6 = 2131034972;

    public static final int sesl_gray_D7 = 2131034973;

    public static final int sesl_gray_D8 = 2131034974;

    public static final int sesl_gray_D9 = 2131034975;

    /**
     * The L run has the same layout: L1 at 2131034976, then L10 at 2131034977, then L2 through L9
     * up to 2131034985.
     */
    public static final int sesl_gray_L1 = 2131034976;

    public static final int sesl_gray_L10 = 2131034977;

    public static final int sesl_gray_L2 = 2131034978;

    public static final int sesl_gray_L3 = 2131034979;

    public static final int sesl_gray_L4 = 2131034980;

    public static final int sesl_gray_L5 = 2131034981;

    public static final int sesl_gray_L6 = 2131034982;

    public static final int sesl_gray_L7 = 2131034983;

    public static final int sesl_gray_L8 = 2131034984;

    public static final int sesl_gray_L9 = 2131034985;

    public static final int sesl_highlighted_text_color_dark = 2131034988;

    public static final int sesl_highlighted_text_color_light = 2131034989;

    public static final int sesl_input_method_navigation_guard = 2131034990;

    public static final int sesl_list_divider_color_dark = 2131034991;

    public static final int sesl_list_divider_color_light = 2131034992;

    public static final int sesl_list_go_to_top_arrow_bottom_dark = 2131034993;

    public static final int sesl_list_go_to_top_arrow_bottom_light = 2131034994;

    public static final int sesl_list_go_to_top_arrow_top_dark = 2131034995;

    public static final int sesl_list_go_to_top_arrow_top_light = 2131034996;

    public static final int sesl_list_go_to_top_inner_round_dark = 2131034997;

    public static final int sesl_list_go_to_top_inner_round_light = 2131034998;

    public static final int sesl_list_go_to_top_outer_round_dark = 2131034999;

    public static final int sesl_list_go_to_top_outer_round_light = 2131035000;

    public static final int sesl_list_go_to_top_ripple_dark = 2131035001;

    public static final int sesl_list_go_to_top_ripple_light = 2131035002;

    public static final int sesl_list_ripple_color_dark = 2131035003;

    public static final int sesl_list_ripple_color_light = 2131035004;

    /**
     * A name with no suffix sorts before the same name with _dark appended, because it is a prefix
     * of it; hence 2131035005 here and 2131035006 on the next field.
     */
    public static final int sesl_list_subheader_text_color = 2131035005;

    public static final int sesl_list_subheader_text_color_dark = 2131035006;

    public static final int sesl_loading_progress_color1 = 2131035007;

    public static final int sesl_loading_progress_color2 = 2131035008;

    public static final int sesl_menu_badge_background_color = 2131035009;

    public static final int sesl_menu_badge_text_color = 2131035010;

    public static final int sesl_menu_popup_background_color = 2131035011;

    public static final int sesl_menu_popup_background_color_dark = 2131035012;

    public static final int sesl_menu_popup_background_stroke_color = 2131035013;

    public static final int sesl_menu_popup_background_stroke_color_dark = 2131035014;

    /**
     * Four blank popup menu fields in a row; the static block fills them with 2131035041 to
     * 2131035044, which runs straight into sesl_popup_menu_item_text_color_checked_dark at
     * 2131035045. After 2131035014 on the field above, the 26 numbers 2131035015 to 2131035040 are
     * unused.
     */
    public static final int sesl_popup_menu_blur_background;

    public static final int sesl_popup_menu_blur_background_dark;

    public static final int sesl_popup_menu_divider_color_dark;

    public static final int sesl_popup_menu_divider_color_light;

    public static final int sesl_popup_menu_item_text_color_checked_dark = 2131035045;

    public static final int sesl_popup_menu_item_text_color_checked_light = 2131035046;

    public static final int sesl_popup_menu_item_text_color_disabled_dark = 2131035047;

    public static final int sesl_popup_menu_item_text_color_disabled_light = 2131035048;

    public static final int sesl_popup_menu_item_text_color_normal = 2131035049;

    public static final int sesl_popup_menu_item_text_color_normal_dark = 2131035050;

    public static final int sesl_popup_menu_item_text_dark = 2131035051;

    public static final int sesl_popup_menu_item_text_light = 2131035052;

    public static final int sesl_primary_color_dark = 2131035053;

    public static final int sesl_primary_color_light = 2131035054;

    public static final int sesl_primary_dark_color_dark = 2131035055;

    public static final int sesl_primary_dark_color_light = 2131035056;

    public static final int sesl_primary_text_color_dark = 2131035057;

    public static final int sesl_primary_text_color_light = 2131035058;

    public static final int sesl_primary_text_dark = 2131035059;

    public static final int sesl_primary_text_light = 2131035060;

    public static final int sesl_progress_control_color_activated_dark = 2131035061;

    /**
     * Only the _light half of this pair is blank. The _dark field above is inlined as 2131035061,
     * while this field and the next get 2131035062 and 2131035063 from the static block, so the
     * two halves behave differently when callers are recompiled and when this class is loaded.
     */
    public static final int sesl_progress_control_color_activated_light;

    public static final int sesl_progress_control_color_background;

    public static final int sesl_progress_control_color_normal_dark = 2131035064;

    public static final int sesl_progress_control_color_normal_light = 2131035065;

    public static final int sesl_progress_dialog_background_color_light = 2131035066;

    public static final int sesl_progress_dialog_circle_text_color_light = 2131035067;

    public static final int sesl_progress_dialog_horizontal_text_color = 2131035068;

    public static final int sesl_progress_dialog_text_body_color = 2131035069;

    public static final int sesl_ripple_color_dark = 2131035070;

    public static final int sesl_ripple_color_light = 2131035071;

    /**
     * Blank pair set to 2131035072 and 2131035073 in the static block, filling the space between
     * sesl_ripple_color_light at 2131035071 and sesl_scrollbar_handle_tint_color_dark at
     * 2131035074.
     */
    public static final int sesl_round_and_bgcolor_dark;

    public static final int sesl_round_and_bgcolor_light;

    public static final int sesl_scrollbar_handle_tint_color_dark = 2131035074;

    public static final int sesl_scrollbar_handle_tint_color_light = 2131035075;

    public static final int sesl_scrollbar_index_tip_color = 2131035076;

    public static final int sesl_scrollbar_index_tip_color_dark = 2131035077;

    public static final int sesl_search_result_subtitle_text_color = 2131035078;

    public static final int sesl_search_result_title_text_color = 2131035079;

    public static final int sesl_search_textfield_color = 2131035080;

    public static final int sesl_search_textfield_color_dark = 2131035081;

    public static final int sesl_search_url_text = 2131035082;

    public static final int sesl_search_url_text_default = 2131035083;

    public static final int sesl_search_url_text_pressed = 2131035084;

    public static final int sesl_search_url_text_selected = 2131035085;

    /**
     * Twelve consecutive blank search view fields start here. The static block assigns them
     * 2131035086 through 2131035097 in declaration order, between sesl_search_url_text_selected at
     * 2131035085 and sesl_secondary_text_color_dark at 2131035098.
     */
    public static final int sesl_search_view_background_hint_text_color_dark;

    public static final int sesl_search_view_background_hint_text_color_light;

    public static final int sesl_search_view_background_icon_color_dark;

    public static final int sesl_search_view_background_icon_color_light;

    public static final int sesl_search_view_background_text_color_dark;

    public static final int sesl_search_view_background_text_color_light;

    public static final int sesl_search_view_hint_text_color;

    public static final int sesl_search_view_hint_text_color_dark;

    public static final int sesl_search_view_icon_color;

    public static final int sesl_search_view_icon_color_dark;

    public static final int sesl_search_view_text_color;

    public static final int sesl_search_view_text_color_dark;

    public static final int sesl_secondary_text_color_dark = 2131035098;

    public static final int sesl_secondary_text_color_light = 2131035099;

    public static final int sesl_secondary_text_dark = 2131035100;

    public static final int sesl_secondary_text_light = 2131035101;

    /**
     * Five blank seekbar fields take 2131035102 to 2131035106. The next field is inlined at
     * 2131035107, and four more blank fields follow with 2131035108 to 2131035111, so blank and
     * inlined fields alternate within one unbroken run of numbers.
     */
    public static final int sesl_seekbar_control_color_activated;

    public static final int sesl_seekbar_control_color_default;

    public static final int sesl_seekbar_control_color_secondary;

    public static final int sesl_seekbar_disable_color_activated_dark;

    public static final int sesl_seekbar_disable_color_activated_light;

    public static final int sesl_seekbar_level_control_color_default = 2131035107;

    public static final int sesl_seekbar_overlap_color_activated_dark;

    public static final int sesl_seekbar_overlap_color_activated_light;

    public static final int sesl_seekbar_overlap_color_default_dark;

    public static final int sesl_seekbar_overlap_color_default_light;

    /**
     * Inlined at 2131035112, directly after the last blank seekbar field at 2131035111.
     */
    public static final int sesl_seekbar_ripple_color = 2131035112;

    public static final int sesl_select_dialog_list_item_text_dark = 2131035113;

    public static final int sesl_select_dialog_list_item_text_light = 2131035114;

    public static final int sesl_show_button_background_color = 2131035115;

    public static final int sesl_show_button_background_stroke_color = 2131035116;

    public static final int sesl_show_button_shapes_color_default = 2131035117;

    public static final int sesl_show_button_shapes_color_disabled = 2131035118;

    public static final int sesl_show_button_shapes_stroke_color_default = 2131035119;

    public static final int sesl_show_button_shapes_stroke_color_disabled = 2131035120;

    public static final int sesl_spinner_dropdown_item_checkmark = 2131035125;

    public static final int sesl_spinner_dropdown_item_text_color_disabled_dark = 2131035126;

    public static final int sesl_spinner_dropdown_item_text_color_disabled_light = 2131035127;

    public static final int sesl_spinner_dropdown_item_text_color_normal_dark = 2131035128;

    public static final int sesl_spinner_dropdown_item_text_color_normal_light = 2131035129;

    /**
     * Blank pair assigned 2131035130 and 2131035131, between the spinner dropdown item fields
     * ending at 2131035129 and the spinner icon fields starting at 2131035132.
     */
    public static final int sesl_spinner_dropdown_text_color_dark;

    public static final int sesl_spinner_dropdown_text_color_light;

    public static final int sesl_spinner_icon_color_default_dark = 2131035132;

    public static final int sesl_spinner_icon_color_default_light = 2131035133;

    public static final int sesl_spinner_icon_color_disabled_dark = 2131035134;

    public static final int sesl_spinner_icon_color_disabled_light = 2131035135;

    public static final int sesl_spinner_item_text_color_disabled_dark = 2131035136;

    public static final int sesl_spinner_item_text_color_disabled_light = 2131035137;

    public static final int sesl_spinner_item_text_color_normal_dark = 2131035138;

    public static final int sesl_spinner_item_text_color_normal_light = 2131035139;

    public static final int sesl_spinner_item_text_dark = 2131035140;

    public static final int sesl_spinner_item_text_light = 2131035141;

    public static final int sesl_status_bar_color_dark = 2131035142;

    public static final int sesl_status_bar_color_light = 2131035143;

    public static final int sesl_switch_divider_color_dark = 2131035144;

    public static final int sesl_switch_divider_color_light = 2131035145;

    public static final int sesl_switch_thumb_off_color = 2131035146;

    public static final int sesl_switch_thumb_off_disabled_color = 2131035147;

    public static final int sesl_switch_thumb_off_disabled_color_dark = 2131035148;

    public static final int sesl_switch_thumb_off_disabled_stroke_color = 2131035149;

    public static final int sesl_switch_thumb_off_disabled_stroke_color_dark = 2131035150;

    public static final int sesl_switch_thumb_off_stroke_color = 2131035151;

    public static final int sesl_switch_thumb_off_stroke_color_dark = 2131035152;

    public static final int sesl_switch_thumb_on_color = 2131035153;

    public static final int sesl_switch_thumb_on_disabled_color = 2131035154;

    public static final int sesl_switch_thumb_on_disabled_color_dark = 2131035155;

    public static final int sesl_switch_thumb_on_disabled_stroke_color = 2131035156;

    public static final int sesl_switch_thumb_on_disabled_stroke_color_dark = 2131035157;

    public static final int sesl_switch_thumb_on_stroke_color_light = 2131035158;

    public static final int sesl_switch_track_off_color = 2131035159;

    public static final int sesl_switch_track_off_color_dark = 2131035160;

    public static final int sesl_switch_track_off_disabled_color = 2131035161;

    public static final int sesl_switch_track_off_disabled_color_dark = 2131035162;

    public static final int sesl_switch_track_on_color_light = 2131035163;

    public static final int sesl_switch_track_on_disabled_color = 2131035164;

    public static final int sesl_switchbar_off_background_color_dark = 2131035165;

    /**
     * This _light field is blank while its _dark partner above is inlined; the static block gives
     * it 2131035166, between 2131035165 and 2131035167.
     */
    public static final int sesl_switchbar_off_background_color_light;

    public static final int sesl_switchbar_off_text_color_dark = 2131035167;

    public static final int sesl_switchbar_off_text_color_light = 2131035168;

    public static final int sesl_switchbar_on_background_color_dark = 2131035169;

    /**
     * The last two switchbar fields, 2131035170 and 2131035171, are both blank; the following
     * sesl_text1_dark jumps to 2131035209.
     */
    public static final int sesl_switchbar_on_background_color_light;

    public static final int sesl_switchbar_on_text_color_light;

    public static final int sesl_text1_dark = 2131035209;

    public static final int sesl_text1_light = 2131035210;

    public static final int sesl_text2_dark = 2131035211;

    public static final int sesl_text2_light = 2131035212;

    public static final int sesl_text3_dark = 2131035213;

    public static final int sesl_text3_light = 2131035214;

    public static final int sesl_text4_dark = 2131035215;

    public static final int sesl_text4_light = 2131035216;

    public static final int sesl_text5_dark = 2131035217;

    public static final int sesl_text5_light = 2131035218;

    public static final int sesl_text6_dark = 2131035219;

    public static final int sesl_text6_light = 2131035220;

    /**
     * Blank pair assigned 2131035222 and 2131035223; 2131035221 is skipped after sesl_text6_light
     * at 2131035220.
     */
    public static final int sesl_thumb_control_color_activated;

    public static final int sesl_thumb_control_fill_color_activated;

    public static final int sesl_thumb_disable_seekbar_level = 2131035224;

    public static final int sesl_thumb_tint_color_disabled = 2131035225;

    public static final int sesl_tick_mark_disable_seekbar_level = 2131035226;

    public static final int sesl_tick_mark_seekbar_level = 2131035227;

    public static final int sesl_tooltip_background_dark = 2131035228;

    public static final int sesl_tooltip_background_light = 2131035229;

    public static final int sesl_tooltip_foreground_dark = 2131035230;

    public static final int sesl_tooltip_foreground_light = 2131035231;

    /**
     * After sesl_white at 2131035232 the values jump to 2131035238, because names beginning with
     * switch_ sort after every sesl_ name ('w' follows 'e').
     */
    public static final int sesl_white = 2131035232;

    /**
     * The last two fields hold the largest values in the table, 2131035238 here and 2131035239 on
     * the next line.
     */
    public static final int switch_thumb_normal_material_dark = 2131035238;

    public static final int switch_thumb_normal_material_light = 2131035239;

    static {
        // Runs once, when this class is initialized. A read of any blank field triggers that, but
        // a read of an inlined field does not. Each of the forty blank finals must be assigned
        // here exactly once, or the class does not compile. No assignment reads another field, so
        // reordering these lines changes no value.
        abc_decor_view_status_guard = 2131034112;
        abc_decor_view_status_guard_light = 2131034113;
        sesl_action_bar_background_color_dark = 2131034824;
        sesl_action_bar_background_color_light = 2131034825;
        sesl_popup_menu_blur_background = 2131035041;
        sesl_popup_menu_blur_background_dark = 2131035042;
        sesl_popup_menu_divider_color_dark = 2131035043;
        sesl_popup_menu_divider_color_light = 2131035044;
        // Only the activated _light and background progress fields are set here; their _dark and
        // normal neighbours carry inline values in their declarations.
        sesl_progress_control_color_activated_light = 2131035062;
        sesl_progress_control_color_background = 2131035063;
        sesl_round_and_bgcolor_dark = 2131035072;
        sesl_round_and_bgcolor_light = 2131035073;
        // Twelve search view assignments in a row, with values rising by one and matching the
        // order the fields are declared.
        sesl_search_view_background_hint_text_color_dark = 2131035086;
        sesl_search_view_background_hint_text_color_light = 2131035087;
        sesl_search_view_background_icon_color_dark = 2131035088;
        sesl_search_view_background_icon_color_light = 2131035089;
        sesl_search_view_background_text_color_dark = 2131035090;
        sesl_search_view_background_text_color_light = 2131035091;
        sesl_search_view_hint_text_color = 2131035092;
        sesl_search_view_hint_text_color_dark = 2131035093;
        sesl_search_view_icon_color = 2131035094;
        sesl_search_view_icon_color_dark = 2131035095;
        sesl_search_view_text_color = 2131035096;
        sesl_search_view_text_color_dark = 2131035097;
        // The seekbar values skip 2131035107, which belongs to the inlined
        // sesl_seekbar_level_control_color_default, and then resume at 2131035108.
        sesl_seekbar_control_color_activated = 2131035102;
        sesl_seekbar_control_color_default = 2131035103;
        sesl_seekbar_control_color_secondary = 2131035104;
        sesl_seekbar_disable_color_activated_dark = 2131035105;
        sesl_seekbar_disable_color_activated_light = 2131035106;
        sesl_seekbar_overlap_color_activated_dark = 2131035108;
        sesl_seekbar_overlap_color_activated_light = 2131035109;
        sesl_seekbar_overlap_color_default_dark = 2131035110;
        sesl_seekbar_overlap_color_default_light = 2131035111;
        sesl_spinner_dropdown_text_color_dark = 2131035130;
        sesl_spinner_dropdown_text_color_light = 2131035131;
        // 2131035167 to 2131035169 belong to inlined switchbar fields, which is why this value and
        // the next are not consecutive.
        sesl_switchbar_off_background_color_light = 2131035166;
        sesl_switchbar_on_background_color_light = 2131035170;
        sesl_switchbar_on_text_color_light = 2131035171;
        // The last assignments; once the block ends, every blank field holds its final value, and
        // every later read sees these same numbers.
        sesl_thumb_control_color_activated = 2131035222;
        sesl_thumb_control_fill_color_activated = 2131035223;
    }
}
