/*
 * Holds named int constants, one per field, that other code reads by name; the class has no logic
 * and no instance state. Most fields get their value where they are declared, which makes them
 * compile-time constants copied into every class that reads them. The rest are blank finals filled
 * in by the single static initializer at the end and read at run time. Each value is larger than
 * the one declared before it, so the numbers climb down the list with gaps. Changing an inlined
 * value means rebuilding every class that reads it.
 */
package app.resources;

/**
 * Abstract, so it cannot be created with new; every member is a static final int read through the
 * class name, such as DimenResourceIds.sesl_dialog_padding. Because the values strictly ascend in
 * declaration order, no two fields share a number, and a lookup keyed by these values gets no
 * collisions from this class.
 */
public abstract class DimenResourceIds {
   /**
    * A blank final: it has no initializer here, so Java requires the static block below to assign
    * it exactly once, and it is not a constant expression. Reading it from another class triggers
    * initialization of this class. It also cannot serve as a switch case label or an annotation
    * value.
    */
   public static final int abc_cascading_menus_min_smallest_width;
   /**
    * Initialized at declaration, so it is a compile-time constant that javac copies into each
    * reading class. Its value 2131099649 is one more than the 2131099648 given to
    * abc_cascading_menus_min_smallest_width in the static block, so both kinds of field interleave
    * in one ascending sequence.
    */
   public static final int abc_config_prefDialogWidth = 2131099649;
   public static final int abc_dialog_corner_radius_material = 2131099650;
   public static final int abc_dialog_fixed_height_major = 2131099651;
   public static final int abc_dialog_fixed_height_minor = 2131099652;
   public static final int abc_dialog_fixed_width_major = 2131099653;
   public static final int abc_dialog_fixed_width_minor = 2131099654;
   /**
    * The consecutive run breaks here: abc_dialog_fixed_width_minor holds 2131099654 and this field
    * holds 2131099657, so 2131099655 and 2131099656 belong to no field of this class. Code that
    * walks these numbers in steps of one cannot assume every step has a name.
    */
   public static final int abc_dialog_padding_top_material = 2131099657;
   public static final int abc_dialog_title_divider_material = 2131099658;
   public static final int abc_star_big = 2131099659;
   public static final int abc_star_medium = 2131099660;
   public static final int abc_star_small = 2131099661;
   public static final int abc_text_size_body_1_material = 2131099662;
   public static final int abc_text_size_body_2_material = 2131099663;
   public static final int abc_text_size_button_material = 2131099664;
   public static final int abc_text_size_caption_material = 2131099665;
   /**
    * The abc_ names end at 2131099665 and the sesl_ names start at 2131100282, a jump of 617.
    * Deriving an index by subtracting the first value of a run only works inside a run with no
    * gap.
    */
   public static final int sesl_action_bar_background_divider_height = 2131100282;
   public static final int sesl_action_bar_content_inset = 2131100283;
   public static final int sesl_action_bar_content_inset_with_nav = 2131100284;
   public static final int sesl_action_bar_default_height = 2131100285;
   public static final int sesl_action_bar_elevation = 2131100286;
   /**
    * From here through sesl_action_bar_top_padding, blank finals and constants alternate, yet the
    * values stay consecutive from 2131100287 to 2131100292 after the 2131100286 of
    * sesl_action_bar_elevation. Where a field gets its value changes only whether readers inline
    * it, not the number.
    */
   public static final int sesl_action_bar_height_with_padding;
   public static final int sesl_action_bar_last_padding;
   public static final int sesl_action_bar_overflow_padding_end;
   public static final int sesl_action_bar_overflow_padding_start = 2131100290;
   public static final int sesl_action_bar_overflow_side_padding;
   public static final int sesl_action_bar_top_padding;
   public static final int sesl_action_button_icon_size = 2131100293;
   public static final int sesl_action_button_min_width = 2131100294;
   public static final int sesl_action_button_padding_horizontal = 2131100295;
   public static final int sesl_action_button_side_padding;
   public static final int sesl_action_item_icon_show_button_background_padding_horizontal = 2131100297;
   public static final int sesl_action_item_show_button_background_inset_horizontal = 2131100298;
   public static final int sesl_action_item_show_button_background_inset_vertical = 2131100299;
   public static final int sesl_action_item_show_button_background_padding_horizontal = 2131100300;
   public static final int sesl_action_menu_item_text_ripple_radius = 2131100301;
   public static final int sesl_alert_dialog_button_bar_height = 2131100302;
   /**
    * Though the name says alpha, the field is an int like its neighbors, 2131100303; the class
    * holds no float, so no fraction is stored here.
    */
   public static final int sesl_ambient_shadow_alpha_dark = 2131100303;
   public static final int sesl_ambient_shadow_alpha_light = 2131100304;
   public static final int sesl_appbar_bottom_padding = 2131100305;
   /**
    * The values jump from 2131100305 for sesl_appbar_bottom_padding to 2131100314 here, so eight
    * numbers have no field in this class.
    */
   public static final int sesl_background_dim = 2131100314;
   /**
    * The two badge widths are set in the static block to 2131100315 and 2131100316, right after
    * sesl_background_dim. Reading either one from elsewhere makes this class's static block run
    * first.
    */
   public static final int sesl_badge_additional_width;
   public static final int sesl_badge_default_width;
   /**
    * Another jump, from 2131100316 to 2131100347, skips thirty numbers.
    */
   public static final int sesl_button_corner_radius = 2131100347;
   public static final int sesl_button_inset_horizontal = 2131100348;
   public static final int sesl_button_inset_vertical = 2131100349;
   public static final int sesl_button_padding_horizontal = 2131100350;
   public static final int sesl_button_padding_vertical = 2131100351;
   public static final int sesl_button_text_size = 2131100352;
   /**
    * Set in the static block to 2131100353. Since readers fetch it at run time, changing this
    * number only needs this class recompiled, unlike the inlined constants around it.
    */
   public static final int sesl_checked_text_padding;
   public static final int sesl_config_prefDialogWidth = 2131100358;
   /**
    * 2131100359 lies between sesl_config_prefDialogWidth and this field and belongs to no field
    * here. The five context menu title entries that follow are consecutive, 2131100360 through
    * 2131100364.
    */
   public static final int sesl_context_menu_title_bottom_padding = 2131100360;
   public static final int sesl_context_menu_title_end_padding = 2131100361;
   public static final int sesl_context_menu_title_start_padding = 2131100362;
   public static final int sesl_context_menu_title_text_size = 2131100363;
   public static final int sesl_context_menu_title_top_padding = 2131100364;
   public static final int sesl_control_corner = 2131100365;
   public static final int sesl_control_inset = 2131100366;
   public static final int sesl_control_padding = 2131100367;
   /**
    * The largest jump in the sesl_ names so far: from 2131100367 for sesl_control_padding to
    * 2131100399, thirty-one numbers with no field.
    */
   public static final int sesl_description_text_size = 2131100399;
   public static final int sesl_dialog_background_corner_radius = 2131100408;
   public static final int sesl_dialog_background_inset_horizontal = 2131100409;
   public static final int sesl_dialog_background_inset_vertical = 2131100410;
   public static final int sesl_dialog_body_text_line_spacing_extra = 2131100411;
   public static final int sesl_dialog_body_text_margin_end = 2131100412;
   public static final int sesl_dialog_body_text_margin_start = 2131100413;
   /**
    * The dialog body text entries use both kinds of field. Padding_bottom, the two scroll paddings
    * and the text size are blank finals at 2131100414 and 2131100418 through 2131100420, while top
    * padding and the scroll margins are constants. A switch over these values can use only the
    * constant ones as case labels.
    */
   public static final int sesl_dialog_body_text_padding_bottom;
   public static final int sesl_dialog_body_text_padding_top = 2131100415;
   public static final int sesl_dialog_body_text_scroll_margin_bottom = 2131100416;
   public static final int sesl_dialog_body_text_scroll_margin_top = 2131100417;
   public static final int sesl_dialog_body_text_scroll_padding_end;
   public static final int sesl_dialog_body_text_scroll_padding_start;
   public static final int sesl_dialog_body_text_size;
   /**
    * The three button bar entries get 2131100421, 2131100422 and 2131100423 in the static block.
    * The constant sesl_dialog_button_min_height that follows at 2131100424 continues the count
    * without a gap.
    */
   public static final int sesl_dialog_button_bar_margin_bottom;
   public static final int sesl_dialog_button_bar_padding_bottom;
   public static final int sesl_dialog_button_bar_padding_horizontal;
   public static final int sesl_dialog_button_min_height = 2131100424;
   public static final int sesl_dialog_button_min_width = 2131100425;
   public static final int sesl_dialog_button_padding_horizontal = 2131100426;
   public static final int sesl_dialog_button_padding_horizontal_with_three_button = 2131100427;
   public static final int sesl_dialog_button_padding_vertical = 2131100428;
   public static final int sesl_dialog_button_shape_corner = 2131100429;
   public static final int sesl_dialog_button_shape_inset_horizontal = 2131100430;
   public static final int sesl_dialog_button_shape_inset_vertical = 2131100431;
   public static final int sesl_dialog_button_shape_padding_horizontal = 2131100432;
   public static final int sesl_dialog_button_show_background_inset_horizontal = 2131100433;
   public static final int sesl_dialog_button_show_background_inset_vertical = 2131100434;
   /**
    * A blank final at 2131100435, between the constants at 2131100434 and 2131100436. Code
    * matching a value against these must test this one with if/else rather than a case label.
    */
   public static final int sesl_dialog_button_text_size;
   public static final int sesl_dialog_button_text_size_with_three_button = 2131100436;
   public static final int sesl_dialog_fixed_height_major = 2131100437;
   public static final int sesl_dialog_fixed_height_minor = 2131100438;
   public static final int sesl_dialog_fixed_width_major = 2131100439;
   public static final int sesl_dialog_fixed_width_minor = 2131100440;
   public static final int sesl_dialog_list_padding_bottom_no_buttons = 2131100441;
   public static final int sesl_dialog_list_padding_top_no_title = 2131100442;
   public static final int sesl_dialog_min_width_major = 2131100443;
   public static final int sesl_dialog_min_width_minor = 2131100444;
   public static final int sesl_dialog_padding = 2131100445;
   /**
    * sesl_dialog_padding_horizontal at 2131100446 and the three title entries at 2131100449 to
    * 2131100451 come from the static block. The constants padding_top and padding_vertical fill
    * 2131100447 and 2131100448 between them.
    */
   public static final int sesl_dialog_padding_horizontal;
   public static final int sesl_dialog_padding_top = 2131100447;
   public static final int sesl_dialog_padding_vertical = 2131100448;
   public static final int sesl_dialog_title_padding_bottom;
   public static final int sesl_dialog_title_padding_top;
   public static final int sesl_dialog_title_text_size;
   public static final int sesl_dialog_width_with_large_screen = 2131100452;
   public static final int sesl_dialog_window_elevation = 2131100453;
   /**
    * Another name outside the size pattern, still held as an int, 2131100454. After it, 2131100455
    * and 2131100456 have no field before sesl_dropdown_list_item_min_width at 2131100457.
    */
   public static final int sesl_disabled_color_alpha = 2131100454;
   public static final int sesl_dropdown_list_item_min_width = 2131100457;
   public static final int sesl_edit_text_inset_bottom_material = 2131100458;
   public static final int sesl_edit_text_inset_horizontal_material = 2131100459;
   public static final int sesl_edit_text_inset_top_material = 2131100460;
   public static final int sesl_edit_text_size = 2131100461;
   /**
    * The three go_to_top entries are blank finals at 2131100469, 2131100470 and 2131100471. They
    * come after a gap of seven following sesl_edit_text_size at 2131100461, and 2131100472 is also
    * unnamed before the hover popup run starts at 2131100473.
    */
   public static final int sesl_go_to_top_elevation;
   public static final int sesl_go_to_top_scrollable_view_gap;
   public static final int sesl_go_to_top_scrollable_view_size;
   public static final int sesl_hover_popup_corner_radius = 2131100473;
   public static final int sesl_hover_popup_elevation = 2131100474;
   public static final int sesl_hover_popup_padding_bottom = 2131100475;
   public static final int sesl_hover_popup_padding_left = 2131100476;
   public static final int sesl_hover_popup_padding_right = 2131100477;
   public static final int sesl_hover_popup_padding_top = 2131100478;
   public static final int sesl_hover_popup_text_size = 2131100479;
   /**
    * In the hover tooltip run, area_margin and right_margin are set in the static block to
    * 2131100480 and 2131100483. They interleave with the constant bottom, left and top margins at
    * 2131100481, 2131100482 and 2131100484.
    */
   public static final int sesl_hover_tooltip_popup_area_margin;
   public static final int sesl_hover_tooltip_popup_bottom_margin = 2131100481;
   public static final int sesl_hover_tooltip_popup_left_margin = 2131100482;
   public static final int sesl_hover_tooltip_popup_right_margin;
   public static final int sesl_hover_tooltip_popup_top_margin = 2131100484;
   /**
    * The jump from 2131100484 to 2131100493 leaves eight numbers unnamed before the list entries.
    */
   public static final int sesl_list_divider_height = 2131100493;
   public static final int sesl_list_divider_inset = 2131100494;
   public static final int sesl_list_dropdown_item_start_padding = 2131100495;
   public static final int sesl_list_image_end_padding = 2131100496;
   public static final int sesl_list_item_padding_end = 2131100497;
   public static final int sesl_list_item_padding_horizontal = 2131100498;
   /**
    * The dot badge margins at 2131100499 and 2131100500 are blank finals. They sit between the
    * constant list item padding at 2131100498 and the preferred item height at 2131100501.
    */
   public static final int sesl_list_menu_item_dot_badge_end_margin;
   public static final int sesl_list_menu_item_dot_badge_top_margin;
   public static final int sesl_list_preferred_item_height = 2131100501;
   public static final int sesl_list_preferred_item_height_small = 2131100502;
   public static final int sesl_list_primary_text_size = 2131100503;
   public static final int sesl_list_secondary_text_size = 2131100504;
   public static final int sesl_list_subheader_min_height = 2131100505;
   public static final int sesl_list_subheader_padding_bottom = 2131100506;
   public static final int sesl_list_subheader_padding_top = 2131100507;
   public static final int sesl_list_subheader_text_size = 2131100508;
   public static final int sesl_list_switch_sreen_start_padding = 2131100509;
   public static final int sesl_list_widget_end_padding = 2131100510;
   public static final int sesl_list_widget_start_padding = 2131100511;
   /**
    * After sesl_list_widget_start_padding at 2131100511, 2131100512 and 2131100513 have no field.
    * The menu item badge block then runs without gaps from 2131100514 to 2131100519, half of it
    * assigned in the static block.
    */
   public static final int sesl_menu_item_badge_end_margin = 2131100514;
   public static final int sesl_menu_item_badge_size;
   public static final int sesl_menu_item_badge_text_size;
   public static final int sesl_menu_item_badge_top_margin = 2131100517;
   public static final int sesl_menu_item_number_badge_end_margin;
   public static final int sesl_menu_item_number_badge_top_margin;
   /**
    * The menu popup block from 2131100520 to 2131100532 has no holes. Four of its fields are blank
    * finals: bottom_margin, corner_radius, offset_horizontal and top_margin. The rest are
    * constants, and only those are inlined into readers.
    */
   public static final int sesl_menu_popup_bottom_margin;
   public static final int sesl_menu_popup_bottom_padding = 2131100521;
   public static final int sesl_menu_popup_corner_radius;
   public static final int sesl_menu_popup_elevation = 2131100523;
   public static final int sesl_menu_popup_max_height = 2131100524;
   public static final int sesl_menu_popup_max_height_mobile_keyboard = 2131100525;
   public static final int sesl_menu_popup_offset_horizontal;
   public static final int sesl_menu_popup_offset_vertical = 2131100527;
   public static final int sesl_menu_popup_scale_anim_pivot_x = 2131100528;
   public static final int sesl_menu_popup_scale_anim_pivot_y = 2131100529;
   public static final int sesl_menu_popup_stroke_width = 2131100530;
   public static final int sesl_menu_popup_top_margin;
   public static final int sesl_menu_popup_top_padding = 2131100532;
   public static final int sesl_more_show_button_background_inset_left = 2131100533;
   public static final int sesl_more_show_button_background_inset_right = 2131100534;
   /**
    * Set in the static block to 2131100543, inside a long gap: the constant before holds
    * 2131100534 and the one after holds 2131100568. That leaves eight unnamed numbers before this
    * value and twenty-four after it.
    */
   public static final int sesl_navigation_bar_height;
   public static final int sesl_overflow_button_min_width = 2131100568;
   public static final int sesl_panel_menu_list_width = 2131100569;
   /**
    * 2131100570 and 2131100571 have no field. The popup menu run resumes at 2131100572 and climbs
    * one by one to 2131100587; only the first_last_item edge padding at 2131100576 comes from the
    * static block.
    */
   public static final int sesl_popup_menu_divider_bottom_margin = 2131100572;
   public static final int sesl_popup_menu_divider_end_margin = 2131100573;
   public static final int sesl_popup_menu_divider_start_margin = 2131100574;
   public static final int sesl_popup_menu_divider_top_margin = 2131100575;
   public static final int sesl_popup_menu_first_last_item_vertical_edge_padding;
   public static final int sesl_popup_menu_item_bottom_padding = 2131100577;
   public static final int sesl_popup_menu_item_end_padding = 2131100578;
   public static final int sesl_popup_menu_item_min_height = 2131100579;
   public static final int sesl_popup_menu_item_min_width = 2131100580;
   public static final int sesl_popup_menu_item_start_padding = 2131100581;
   public static final int sesl_popup_menu_item_text_size = 2131100582;
   public static final int sesl_popup_menu_item_top_padding = 2131100583;
   public static final int sesl_preference_item_padding_vertical = 2131100584;
   public static final int sesl_preference_seekbar_value_width = 2131100585;
   public static final int sesl_preference_switch_padding_vertical = 2131100586;
   public static final int sesl_progress_bar_height = 2131100587;
   /**
    * The progress bar and progress circle sizes form the densest cluster of blank finals:
    * 2131100588 to 2131100591, 2131100593 to 2131100596, and 2131100598 to 2131100605. Only
    * sesl_progress_bar_min_height at 2131100592 and sesl_progress_circle_size at 2131100597 are
    * constants among them. Reading any of these sixteen starts this class's static initializer if
    * it has not yet run.
    */
   public static final int sesl_progress_bar_indeterminate_large;
   public static final int sesl_progress_bar_indeterminate_medium;
   public static final int sesl_progress_bar_indeterminate_small;
   public static final int sesl_progress_bar_indeterminate_xsmall;
   public static final int sesl_progress_bar_min_height = 2131100592;
   public static final int sesl_progress_bar_size_large;
   public static final int sesl_progress_bar_size_small;
   public static final int sesl_progress_bar_size_small_title;
   public static final int sesl_progress_bar_size_xlarge;
   public static final int sesl_progress_circle_size = 2131100597;
   public static final int sesl_progress_circle_size_large_padding;
   public static final int sesl_progress_circle_size_large_width;
   public static final int sesl_progress_circle_size_small_padding;
   public static final int sesl_progress_circle_size_small_title_padding;
   public static final int sesl_progress_circle_size_small_title_width;
   public static final int sesl_progress_circle_size_small_width;
   public static final int sesl_progress_circle_size_xlarge_padding;
   public static final int sesl_progress_circle_size_xlarge_width;
   /**
    * Constants resume at 2131100606 and run without a gap to sesl_quick_controller_size at
    * 2131100613.
    */
   public static final int sesl_progress_circle_thickness = 2131100606;
   public static final int sesl_progress_dialog_circle_message_text_size = 2131100607;
   public static final int sesl_progress_dialog_circle_message_width = 2131100608;
   public static final int sesl_progress_dialog_circle_size = 2131100609;
   public static final int sesl_progress_dialog_padding_horizontal = 2131100610;
   public static final int sesl_progress_dialog_padding_vertical = 2131100611;
   public static final int sesl_progress_dialog_text_size = 2131100612;
   public static final int sesl_quick_controller_size = 2131100613;
   /**
    * Its static-block value 2131100615 leaves 2131100614 unnamed between
    * sesl_quick_controller_size and this field.
    */
   public static final int sesl_rounded_corner_radius;
   public static final int sesl_search_dropdown_item_icon_width = 2131100616;
   public static final int sesl_search_margin_end = 2131100617;
   public static final int sesl_search_margin_start = 2131100618;
   public static final int sesl_search_plate_height = 2131100619;
   public static final int sesl_search_plate_margin = 2131100620;
   public static final int sesl_search_plate_radius_size = 2131100621;
   public static final int sesl_search_result_subtitle_text_size = 2131100622;
   public static final int sesl_search_result_title_text_size = 2131100623;
   public static final int sesl_search_view_icon_height = 2131100624;
   public static final int sesl_search_view_icon_width = 2131100625;
   /**
    * The preferred search view height, width and text size are blank finals at 2131100626,
    * 2131100627 and 2131100628. The constants on either side hold 2131100625 and 2131100629.
    */
   public static final int sesl_search_view_preferred_height;
   public static final int sesl_search_view_preferred_width;
   public static final int sesl_search_view_search_text_size;
   public static final int sesl_search_view_text_min_height = 2131100629;
   public static final int sesl_search_view_text_min_width = 2131100630;
   /**
    * The seekbar block has no gaps from 2131100631 to 2131100642. Eight of its twelve fields are
    * blank finals, so only level radius, tick mark, padding horizontal and ripple radius are
    * inlined.
    */
   public static final int sesl_seekbar_level_progress_padding_start_end;
   public static final int sesl_seekbar_level_progress_radius = 2131100632;
   public static final int sesl_seekbar_level_tick_mark_height_width = 2131100633;
   public static final int sesl_seekbar_mode_expand_thumb_radius;
   public static final int sesl_seekbar_mode_expand_track_height;
   public static final int sesl_seekbar_mode_expand_track_height_expand;
   public static final int sesl_seekbar_padding_horizontal = 2131100637;
   public static final int sesl_seekbar_ripple_radius = 2131100638;
   public static final int sesl_seekbar_thumb_radius;
   public static final int sesl_seekbar_thumb_stroke;
   public static final int sesl_seekbar_track_height;
   public static final int sesl_seekbar_track_height_expand;
   public static final int sesl_select_dialog_item_padding_horizontal = 2131100643;
   public static final int sesl_select_dialog_item_padding_vertical = 2131100644;
   public static final int sesl_select_dialog_list_item_text_disabled_alpha = 2131100645;
   public static final int sesl_select_dialog_list_item_text_size = 2131100646;
   public static final int sesl_select_dialog_list_item_text_size_secondary = 2131100647;
   public static final int sesl_select_dialog_padding_bottom = 2131100648;
   public static final int sesl_select_dialog_padding_end = 2131100649;
   public static final int sesl_select_dialog_padding_start = 2131100650;
   /**
    * The only static-block field in the select dialog run, at 2131100651. It sits between the
    * padding_start constant at 2131100650 and single_multi_item padding at 2131100652.
    */
   public static final int sesl_select_dialog_padding_top;
   public static final int sesl_select_dialog_single_multi_item_padding_start = 2131100652;
   public static final int sesl_show_button_background_radius = 2131100653;
   public static final int sesl_show_button_background_stroke_width = 2131100654;
   /**
    * From sesl_show_button_background_stroke_width at 2131100654, the sequence skips fifteen
    * numbers to reach the spinner entries at 2131100670.
    */
   public static final int sesl_spinner_arrow_icon_end_padding = 2131100670;
   public static final int sesl_spinner_arrow_icon_entire_width = 2131100671;
   public static final int sesl_spinner_arrow_icon_width = 2131100672;
   public static final int sesl_spinner_item_bottom_padding = 2131100673;
   public static final int sesl_spinner_item_end_padding = 2131100674;
   public static final int sesl_spinner_item_start_padding = 2131100675;
   public static final int sesl_spinner_item_text_size = 2131100676;
   public static final int sesl_spinner_item_top_padding = 2131100677;
   public static final int sesl_spinner_narrow_icon_end_padding = 2131100678;
   public static final int sesl_spinner_narrow_icon_entire_width = 2131100679;
   public static final int sesl_spinner_narrow_item_end_padding = 2131100680;
   public static final int sesl_spinner_narrow_item_start_padding = 2131100681;
   /**
    * Four numbers, 2131100682 to 2131100685, separate the last spinner entry from the shadow alpha
    * pair.
    */
   public static final int sesl_spot_shadow_alpha_dark = 2131100686;
   public static final int sesl_spot_shadow_alpha_light = 2131100687;
   public static final int sesl_switch_divider_height = 2131100688;
   /**
    * sesl_switch_width and the two switchbar margins are blank finals at 2131100689, 2131100691
    * and 2131100692. They are woven between constants at 2131100688, 2131100690 and 2131100693
    * with no gap.
    */
   public static final int sesl_switch_width;
   public static final int sesl_switchbar_height = 2131100690;
   public static final int sesl_switchbar_margin_end;
   public static final int sesl_switchbar_margin_start;
   public static final int sesl_switchbar_progress_margin_right = 2131100693;
   /**
    * A gap of twenty numbers, 2131100694 to 2131100713, separates the switchbar entries from the
    * text cursor and text size run. That run then climbs one by one to 2131100727.
    */
   public static final int sesl_text_cursor_inset = 2131100714;
   public static final int sesl_text_cursor_width = 2131100715;
   public static final int sesl_text_size_body_1 = 2131100716;
   public static final int sesl_text_size_display_1 = 2131100717;
   public static final int sesl_text_size_display_2 = 2131100718;
   public static final int sesl_text_size_display_3 = 2131100719;
   public static final int sesl_text_size_display_4 = 2131100720;
   public static final int sesl_text_size_headline = 2131100721;
   public static final int sesl_text_size_large = 2131100722;
   public static final int sesl_text_size_medium = 2131100723;
   public static final int sesl_text_size_menu = 2131100724;
   public static final int sesl_text_size_small = 2131100725;
   public static final int sesl_text_size_subhead = 2131100726;
   public static final int sesl_text_size_title = 2131100727;
   /**
    * Ten unnamed numbers, 2131100728 to 2131100737, come before the toast entries at 2131100738.
    */
   public static final int sesl_toast_padding_bottom = 2131100738;
   public static final int sesl_toast_padding_end = 2131100739;
   public static final int sesl_toast_padding_start = 2131100740;
   public static final int sesl_toast_padding_top = 2131100741;
   public static final int sesl_toast_text_size = 2131100742;
   /**
    * This field at 2131100743 and the three toolbar title and subtitle text sizes at 2131100746 to
    * 2131100748 are blank finals. The constants between them fill 2131100744 and 2131100745.
    */
   public static final int sesl_toolbar_content_inset;
   public static final int sesl_toolbar_menu_text_size = 2131100744;
   public static final int sesl_toolbar_subtitle_margin_top = 2131100745;
   public static final int sesl_toolbar_subtitle_text_size;
   public static final int sesl_toolbar_title_text_size;
   public static final int sesl_toolbar_title_text_size_with_subtitle;
   public static final int sesl_tooltip_horizontal_padding = 2131100749;
   public static final int sesl_tooltip_margin = 2131100750;
   public static final int sesl_tooltip_precise_anchor_extra_offset = 2131100751;
   public static final int sesl_tooltip_precise_anchor_threshold = 2131100752;
   public static final int sesl_tooltip_vertical_padding = 2131100753;
   public static final int sesl_tooltip_y_offset_non_touch = 2131100754;
   /**
    * The highest value in the class, 2131100755. It is 16382892 below Integer.MAX_VALUE, so adding
    * a larger offset to these identifiers in int arithmetic wraps to a negative number.
    */
   public static final int sesl_tooltip_y_offset_touch = 2131100755;

   static {
      // The single static initializer, run once when the class is first initialized; its
      // assignments follow the declaration order above. Each blank final must get exactly one
      // assignment here: leaving one out or assigning it twice is a compile error. If this class's
      // initialization is reached circularly, a read made before this block finishes sees 0.
      abc_cascading_menus_min_smallest_width = 2131099648;
      sesl_action_bar_height_with_padding = 2131100287;
      sesl_action_bar_last_padding = 2131100288;
      sesl_action_bar_overflow_padding_end = 2131100289;
      sesl_action_bar_overflow_side_padding = 2131100291;
      sesl_action_bar_top_padding = 2131100292;
      sesl_action_button_side_padding = 2131100296;
      sesl_badge_additional_width = 2131100315;
      sesl_badge_default_width = 2131100316;
      sesl_checked_text_padding = 2131100353;
      sesl_dialog_body_text_padding_bottom = 2131100414;
      sesl_dialog_body_text_scroll_padding_end = 2131100418;
      sesl_dialog_body_text_scroll_padding_start = 2131100419;
      sesl_dialog_body_text_size = 2131100420;
      sesl_dialog_button_bar_margin_bottom = 2131100421;
      sesl_dialog_button_bar_padding_bottom = 2131100422;
      sesl_dialog_button_bar_padding_horizontal = 2131100423;
      sesl_dialog_button_text_size = 2131100435;
      sesl_dialog_padding_horizontal = 2131100446;
      sesl_dialog_title_padding_bottom = 2131100449;
      sesl_dialog_title_padding_top = 2131100450;
      sesl_dialog_title_text_size = 2131100451;
      sesl_go_to_top_elevation = 2131100469;
      sesl_go_to_top_scrollable_view_gap = 2131100470;
      sesl_go_to_top_scrollable_view_size = 2131100471;
      sesl_hover_tooltip_popup_area_margin = 2131100480;
      sesl_hover_tooltip_popup_right_margin = 2131100483;
      sesl_list_menu_item_dot_badge_end_margin = 2131100499;
      sesl_list_menu_item_dot_badge_top_margin = 2131100500;
      sesl_menu_item_badge_size = 2131100515;
      sesl_menu_item_badge_text_size = 2131100516;
      sesl_menu_item_number_badge_end_margin = 2131100518;
      sesl_menu_item_number_badge_top_margin = 2131100519;
      sesl_menu_popup_bottom_margin = 2131100520;
      sesl_menu_popup_corner_radius = 2131100522;
      sesl_menu_popup_offset_horizontal = 2131100526;
      sesl_menu_popup_top_margin = 2131100531;
      sesl_navigation_bar_height = 2131100543;
      sesl_popup_menu_first_last_item_vertical_edge_padding = 2131100576;
      sesl_progress_bar_indeterminate_large = 2131100588;
      sesl_progress_bar_indeterminate_medium = 2131100589;
      sesl_progress_bar_indeterminate_small = 2131100590;
      sesl_progress_bar_indeterminate_xsmall = 2131100591;
      sesl_progress_bar_size_large = 2131100593;
      sesl_progress_bar_size_small = 2131100594;
      sesl_progress_bar_size_small_title = 2131100595;
      sesl_progress_bar_size_xlarge = 2131100596;
      sesl_progress_circle_size_large_padding = 2131100598;
      sesl_progress_circle_size_large_width = 2131100599;
      sesl_progress_circle_size_small_padding = 2131100600;
      sesl_progress_circle_size_small_title_padding = 2131100601;
      sesl_progress_circle_size_small_title_width = 2131100602;
      sesl_progress_circle_size_small_width = 2131100603;
      sesl_progress_circle_size_xlarge_padding = 2131100604;
      sesl_progress_circle_size_xlarge_width = 2131100605;
      sesl_rounded_corner_radius = 2131100615;
      sesl_search_view_preferred_height = 2131100626;
      sesl_search_view_preferred_width = 2131100627;
      sesl_search_view_search_text_size = 2131100628;
      sesl_seekbar_level_progress_padding_start_end = 2131100631;
      sesl_seekbar_mode_expand_thumb_radius = 2131100634;
      sesl_seekbar_mode_expand_track_height = 2131100635;
      sesl_seekbar_mode_expand_track_height_expand = 2131100636;
      sesl_seekbar_thumb_radius = 2131100639;
      sesl_seekbar_thumb_stroke = 2131100640;
      sesl_seekbar_track_height = 2131100641;
      sesl_seekbar_track_height_expand = 2131100642;
      sesl_select_dialog_padding_top = 2131100651;
      sesl_switch_width = 2131100689;
      sesl_switchbar_margin_end = 2131100691;
      sesl_switchbar_margin_start = 2131100692;
      sesl_toolbar_content_inset = 2131100743;
      sesl_toolbar_subtitle_text_size = 2131100746;
      sesl_toolbar_title_text_size = 2131100747;
      sesl_toolbar_title_text_size_with_subtitle = 2131100748;
   }
}
