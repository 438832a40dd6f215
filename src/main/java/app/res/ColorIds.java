/*
 * Holds a fixed table of named int identifiers for colors, grouped by the name prefixes design_,
 * m3_, material_, mtrl_ and sesl_, as public static final fields on an abstract holder with no
 * methods and no mutable state. Most fields are initialized inline with literals, so javac copies
 * their values into any class that reads them. Eight are blank finals that only receive their
 * values in the static initializer at the bottom, so reads of those go through the field and first
 * trigger initialization of this class. Values rise strictly from the first field to the last, so
 * no two names share a value.
 */
package app.res;

/**
 * Only static fields are declared, so the abstract modifier just blocks direct instantiation. The
 * implicit constructor exists for subclasses, but nothing here needs an instance. The 588 fields
 * sort lexicographically by name, and their values rise with that order, from 2131034221 on the
 * first to 2131035221 on the last. A new entry whose value is out of step with its name position
 * breaks that pairing. Even so, any value unused here can be added without clashing, since every
 * value is distinct.
 */
public abstract class ColorIds {
    public static final int design_box_stroke_color = 2131034221;
    public static final int design_dark_default_color_background = 2131034222;
    public static final int design_dark_default_color_error = 2131034223;
    public static final int design_dark_default_color_on_background = 2131034224;
    public static final int design_dark_default_color_on_error = 2131034225;
    public static final int design_dark_default_color_on_primary = 2131034226;
    public static final int design_dark_default_color_on_secondary = 2131034227;
    public static final int design_dark_default_color_on_surface = 2131034228;
    public static final int design_dark_default_color_primary = 2131034229;
    public static final int design_dark_default_color_primary_dark = 2131034230;
    public static final int design_dark_default_color_primary_variant = 2131034231;
    public static final int design_dark_default_color_secondary = 2131034232;
    public static final int design_dark_default_color_secondary_variant = 2131034233;
    public static final int design_dark_default_color_surface = 2131034234;
    /**
     * Each design_default_ value here is its design_dark_default_ namesake plus 13, for example
     * background 2131034235 against 2131034222. That offset comes only from both runs listing the
     * same 13 suffixes in the same order. Code should look each name up rather than derive one
     * value from the other, because inserting a single entry in either run shifts the offset.
     */
    public static final int design_default_color_background = 2131034235;
    public static final int design_default_color_error = 2131034236;
    public static final int design_default_color_on_background = 2131034237;
    public static final int design_default_color_on_error = 2131034238;
    public static final int design_default_color_on_primary = 2131034239;
    public static final int design_default_color_on_secondary = 2131034240;
    public static final int design_default_color_on_surface = 2131034241;
    public static final int design_default_color_primary = 2131034242;
    public static final int design_default_color_primary_dark = 2131034243;
    public static final int design_default_color_primary_variant = 2131034244;
    public static final int design_default_color_secondary = 2131034245;
    public static final int design_default_color_secondary_variant = 2131034246;
    public static final int design_default_color_surface = 2131034247;
    /**
     * Blank final: it has no initializer and gets 2131034248 in the static block. That value fills
     * the single slot between design_default_color_surface at 2131034247 and the next field at
     * 2131034249. Since it is not a constant variable, it cannot be used as a switch case label or
     * an annotation element value, unlike its inline-initialized neighbours.
     */
    public static final int design_error;
    public static final int design_fab_shadow_end_color = 2131034249;
    public static final int design_fab_shadow_mid_color = 2131034250;
    public static final int design_fab_shadow_start_color = 2131034251;
    public static final int design_fab_stroke_end_inner_color = 2131034252;
    public static final int design_fab_stroke_end_outer_color = 2131034253;
    public static final int design_fab_stroke_top_inner_color = 2131034254;
    public static final int design_fab_stroke_top_outer_color = 2131034255;
    public static final int design_icon_tint = 2131034256;
    public static final int design_snackbar_background_color = 2131034257;
    public static final int m3_appbar_overlay_color = 2131034280;
    public static final int m3_assist_chip_icon_tint_color = 2131034281;
    public static final int m3_assist_chip_stroke_color = 2131034282;
    public static final int m3_button_background_color_selector = 2131034283;
    public static final int m3_button_foreground_color_selector = 2131034284;
    public static final int m3_button_outline_color_selector = 2131034285;
    public static final int m3_button_ripple_color = 2131034286;
    public static final int m3_button_ripple_color_selector = 2131034287;
    public static final int m3_calendar_item_disabled_text = 2131034288;
    public static final int m3_calendar_item_stroke_color = 2131034289;
    public static final int m3_card_foreground_color = 2131034290;
    public static final int m3_card_ripple_color = 2131034291;
    public static final int m3_card_stroke_color = 2131034292;
    public static final int m3_checkbox_button_icon_tint = 2131034293;
    public static final int m3_checkbox_button_tint = 2131034294;
    public static final int m3_chip_assist_text_color = 2131034295;
    public static final int m3_chip_background_color = 2131034296;
    public static final int m3_chip_ripple_color = 2131034297;
    public static final int m3_chip_stroke_color = 2131034298;
    public static final int m3_chip_text_color = 2131034299;
    public static final int m3_dark_default_color_primary_text = 2131034300;
    public static final int m3_dark_default_color_secondary_text = 2131034301;
    public static final int m3_dark_highlighted_text = 2131034302;
    public static final int m3_dark_hint_foreground = 2131034303;
    public static final int m3_dark_primary_text_disable_only = 2131034304;
    public static final int m3_default_color_primary_text = 2131034305;
    public static final int m3_default_color_secondary_text = 2131034306;
    public static final int m3_dynamic_dark_default_color_primary_text = 2131034307;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131034308;
    public static final int m3_dynamic_dark_highlighted_text = 2131034309;
    public static final int m3_dynamic_dark_hint_foreground = 2131034310;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131034311;
    public static final int m3_dynamic_default_color_primary_text = 2131034312;
    public static final int m3_dynamic_default_color_secondary_text = 2131034313;
    public static final int m3_dynamic_highlighted_text = 2131034314;
    public static final int m3_dynamic_hint_foreground = 2131034315;
    public static final int m3_dynamic_primary_text_disable_only = 2131034316;
    public static final int m3_efab_ripple_color_selector = 2131034317;
    public static final int m3_elevated_chip_background_color = 2131034318;
    public static final int m3_fab_efab_background_color_selector = 2131034319;
    public static final int m3_fab_efab_foreground_color_selector = 2131034320;
    public static final int m3_fab_ripple_color_selector = 2131034321;
    public static final int m3_filled_icon_button_container_color_selector = 2131034322;
    public static final int m3_highlighted_text = 2131034323;
    public static final int m3_hint_foreground = 2131034324;
    public static final int m3_icon_button_icon_color_selector = 2131034325;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131034326;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131034327;
    public static final int m3_navigation_bar_ripple_color_selector = 2131034328;
    public static final int m3_navigation_item_background_color = 2131034329;
    public static final int m3_navigation_item_icon_tint = 2131034330;
    public static final int m3_navigation_item_ripple_color = 2131034331;
    public static final int m3_navigation_item_text_color = 2131034332;
    public static final int m3_popupmenu_overlay_color = 2131034333;
    public static final int m3_primary_text_disable_only = 2131034334;
    public static final int m3_radiobutton_button_tint = 2131034335;
    public static final int m3_radiobutton_ripple_tint = 2131034336;
    public static final int m3_ref_palette_black = 2131034337;
    /**
     * Each palette series from here on has 13 tones in the order 0, 10, 100, 20, 30, 40, 50, 60,
     * 70, 80, 90, 95, 99, so every series spans 13 consecutive values. neutral_variant comes after
     * neutral99 because the underscore sorts after the digit 9, which keeps neutral_variant0 at
     * 2131034351, one past neutral99 at 2131034350.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131034338;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131034339;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131034340;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131034341;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131034342;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131034343;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131034344;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131034345;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131034346;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131034347;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131034348;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131034349;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131034350;
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131034351;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131034352;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131034353;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131034354;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131034355;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131034356;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131034357;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131034358;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131034359;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131034360;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131034361;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131034362;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131034363;
    public static final int m3_ref_palette_dynamic_primary0 = 2131034364;
    public static final int m3_ref_palette_dynamic_primary10 = 2131034365;
    public static final int m3_ref_palette_dynamic_primary100 = 2131034366;
    public static final int m3_ref_palette_dynamic_primary20 = 2131034367;
    public static final int m3_ref_palette_dynamic_primary30 = 2131034368;
    public static final int m3_ref_palette_dynamic_primary40 = 2131034369;
    public static final int m3_ref_palette_dynamic_primary50 = 2131034370;
    public static final int m3_ref_palette_dynamic_primary60 = 2131034371;
    public static final int m3_ref_palette_dynamic_primary70 = 2131034372;
    public static final int m3_ref_palette_dynamic_primary80 = 2131034373;
    public static final int m3_ref_palette_dynamic_primary90 = 2131034374;
    public static final int m3_ref_palette_dynamic_primary95 = 2131034375;
    public static final int m3_ref_palette_dynamic_primary99 = 2131034376;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131034377;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131034378;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131034379;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131034380;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131034381;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131034382;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131034383;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131034384;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131034385;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131034386;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131034387;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131034388;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131034389;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131034390;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131034391;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131034392;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131034393;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131034394;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131034395;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131034396;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131034397;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131034398;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131034399;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131034400;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131034401;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131034402;
    public static final int m3_ref_palette_error0 = 2131034403;
    public static final int m3_ref_palette_error10 = 2131034404;
    public static final int m3_ref_palette_error100 = 2131034405;
    public static final int m3_ref_palette_error20 = 2131034406;
    public static final int m3_ref_palette_error30 = 2131034407;
    public static final int m3_ref_palette_error40 = 2131034408;
    public static final int m3_ref_palette_error50 = 2131034409;
    public static final int m3_ref_palette_error60 = 2131034410;
    public static final int m3_ref_palette_error70 = 2131034411;
    public static final int m3_ref_palette_error80 = 2131034412;
    public static final int m3_ref_palette_error90 = 2131034413;
    public static final int m3_ref_palette_error95 = 2131034414;
    public static final int m3_ref_palette_error99 = 2131034415;
    public static final int m3_ref_palette_neutral0 = 2131034416;
    public static final int m3_ref_palette_neutral10 = 2131034417;
    public static final int m3_ref_palette_neutral100 = 2131034418;
    public static final int m3_ref_palette_neutral20 = 2131034419;
    public static final int m3_ref_palette_neutral30 = 2131034420;
    public static final int m3_ref_palette_neutral40 = 2131034421;
    public static final int m3_ref_palette_neutral50 = 2131034422;
    public static final int m3_ref_palette_neutral60 = 2131034423;
    public static final int m3_ref_palette_neutral70 = 2131034424;
    public static final int m3_ref_palette_neutral80 = 2131034425;
    public static final int m3_ref_palette_neutral90 = 2131034426;
    public static final int m3_ref_palette_neutral95 = 2131034427;
    public static final int m3_ref_palette_neutral99 = 2131034428;
    public static final int m3_ref_palette_neutral_variant0 = 2131034429;
    public static final int m3_ref_palette_neutral_variant10 = 2131034430;
    public static final int m3_ref_palette_neutral_variant100 = 2131034431;
    public static final int m3_ref_palette_neutral_variant20 = 2131034432;
    public static final int m3_ref_palette_neutral_variant30 = 2131034433;
    public static final int m3_ref_palette_neutral_variant40 = 2131034434;
    public static final int m3_ref_palette_neutral_variant50 = 2131034435;
    public static final int m3_ref_palette_neutral_variant60 = 2131034436;
    public static final int m3_ref_palette_neutral_variant70 = 2131034437;
    public static final int m3_ref_palette_neutral_variant80 = 2131034438;
    public static final int m3_ref_palette_neutral_variant90 = 2131034439;
    public static final int m3_ref_palette_neutral_variant95 = 2131034440;
    public static final int m3_ref_palette_neutral_variant99 = 2131034441;
    public static final int m3_ref_palette_primary0 = 2131034442;
    public static final int m3_ref_palette_primary10 = 2131034443;
    public static final int m3_ref_palette_primary100 = 2131034444;
    public static final int m3_ref_palette_primary20 = 2131034445;
    public static final int m3_ref_palette_primary30 = 2131034446;
    public static final int m3_ref_palette_primary40 = 2131034447;
    public static final int m3_ref_palette_primary50 = 2131034448;
    public static final int m3_ref_palette_primary60 = 2131034449;
    public static final int m3_ref_palette_primary70 = 2131034450;
    public static final int m3_ref_palette_primary80 = 2131034451;
    public static final int m3_ref_palette_primary90 = 2131034452;
    public static final int m3_ref_palette_primary95 = 2131034453;
    public static final int m3_ref_palette_primary99 = 2131034454;
    public static final int m3_ref_palette_secondary0 = 2131034455;
    public static final int m3_ref_palette_secondary10 = 2131034456;
    public static final int m3_ref_palette_secondary100 = 2131034457;
    public static final int m3_ref_palette_secondary20 = 2131034458;
    public static final int m3_ref_palette_secondary30 = 2131034459;
    public static final int m3_ref_palette_secondary40 = 2131034460;
    public static final int m3_ref_palette_secondary50 = 2131034461;
    public static final int m3_ref_palette_secondary60 = 2131034462;
    public static final int m3_ref_palette_secondary70 = 2131034463;
    public static final int m3_ref_palette_secondary80 = 2131034464;
    public static final int m3_ref_palette_secondary90 = 2131034465;
    public static final int m3_ref_palette_secondary95 = 2131034466;
    public static final int m3_ref_palette_secondary99 = 2131034467;
    public static final int m3_ref_palette_tertiary0 = 2131034468;
    public static final int m3_ref_palette_tertiary10 = 2131034469;
    public static final int m3_ref_palette_tertiary100 = 2131034470;
    public static final int m3_ref_palette_tertiary20 = 2131034471;
    public static final int m3_ref_palette_tertiary30 = 2131034472;
    public static final int m3_ref_palette_tertiary40 = 2131034473;
    public static final int m3_ref_palette_tertiary50 = 2131034474;
    public static final int m3_ref_palette_tertiary60 = 2131034475;
    public static final int m3_ref_palette_tertiary70 = 2131034476;
    public static final int m3_ref_palette_tertiary80 = 2131034477;
    public static final int m3_ref_palette_tertiary90 = 2131034478;
    public static final int m3_ref_palette_tertiary95 = 2131034479;
    public static final int m3_ref_palette_tertiary99 = 2131034480;
    public static final int m3_ref_palette_white = 2131034481;
    public static final int m3_selection_control_ripple_color_selector = 2131034482;
    public static final int m3_simple_item_ripple_color = 2131034483;
    public static final int m3_slider_active_track_color = 2131034484;
    public static final int m3_slider_halo_color = 2131034485;
    public static final int m3_slider_inactive_track_color = 2131034486;
    public static final int m3_slider_thumb_color = 2131034487;
    public static final int m3_switch_thumb_tint = 2131034488;
    public static final int m3_switch_track_tint = 2131034489;
    public static final int m3_sys_color_dark_background = 2131034490;
    public static final int m3_sys_color_dark_error = 2131034491;
    public static final int m3_sys_color_dark_error_container = 2131034492;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131034493;
    public static final int m3_sys_color_dark_inverse_primary = 2131034494;
    public static final int m3_sys_color_dark_inverse_surface = 2131034495;
    public static final int m3_sys_color_dark_on_background = 2131034496;
    public static final int m3_sys_color_dark_on_error = 2131034497;
    public static final int m3_sys_color_dark_on_error_container = 2131034498;
    public static final int m3_sys_color_dark_on_primary = 2131034499;
    public static final int m3_sys_color_dark_on_primary_container = 2131034500;
    public static final int m3_sys_color_dark_on_secondary = 2131034501;
    public static final int m3_sys_color_dark_on_secondary_container = 2131034502;
    public static final int m3_sys_color_dark_on_surface = 2131034503;
    public static final int m3_sys_color_dark_on_surface_variant = 2131034504;
    public static final int m3_sys_color_dark_on_tertiary = 2131034505;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131034506;
    public static final int m3_sys_color_dark_outline = 2131034507;
    public static final int m3_sys_color_dark_primary = 2131034508;
    public static final int m3_sys_color_dark_primary_container = 2131034509;
    public static final int m3_sys_color_dark_secondary = 2131034510;
    public static final int m3_sys_color_dark_secondary_container = 2131034511;
    public static final int m3_sys_color_dark_surface = 2131034512;
    public static final int m3_sys_color_dark_surface_variant = 2131034513;
    public static final int m3_sys_color_dark_tertiary = 2131034514;
    public static final int m3_sys_color_dark_tertiary_container = 2131034515;
    /**
     * The dynamic dark block runs from 2131034516 to 2131034537. Its 22 suffixes keep the same
     * relative order as the dark block above, with the four error entries left out.
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131034516;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131034517;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131034518;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131034519;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131034520;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131034521;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131034522;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131034523;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131034524;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131034525;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131034526;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131034527;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131034528;
    public static final int m3_sys_color_dynamic_dark_outline = 2131034529;
    public static final int m3_sys_color_dynamic_dark_primary = 2131034530;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131034531;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131034532;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131034533;
    public static final int m3_sys_color_dynamic_dark_surface = 2131034534;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131034535;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131034536;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131034537;
    /**
     * The dynamic light block repeats the 22 suffixes of the dynamic dark block in the same order.
     * Each value here is its dynamic dark namesake plus 22, for example background 2131034538
     * against 2131034516. This holds only while both blocks stay the same size.
     */
    public static final int m3_sys_color_dynamic_light_background = 2131034538;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131034539;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131034540;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131034541;
    public static final int m3_sys_color_dynamic_light_on_background = 2131034542;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131034543;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131034544;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131034545;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131034546;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131034547;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131034548;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131034549;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131034550;
    public static final int m3_sys_color_dynamic_light_outline = 2131034551;
    public static final int m3_sys_color_dynamic_light_primary = 2131034552;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131034553;
    public static final int m3_sys_color_dynamic_light_secondary = 2131034554;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131034555;
    public static final int m3_sys_color_dynamic_light_surface = 2131034556;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131034557;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131034558;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131034559;
    /**
     * The light block mirrors the dark block's 26 suffixes in the same order. Each value is its
     * dark namesake plus 70, for example background 2131034560 against 2131034490, because the two
     * dynamic blocks (44 entries) sit between them.
     */
    public static final int m3_sys_color_light_background = 2131034560;
    public static final int m3_sys_color_light_error = 2131034561;
    public static final int m3_sys_color_light_error_container = 2131034562;
    public static final int m3_sys_color_light_inverse_on_surface = 2131034563;
    public static final int m3_sys_color_light_inverse_primary = 2131034564;
    public static final int m3_sys_color_light_inverse_surface = 2131034565;
    public static final int m3_sys_color_light_on_background = 2131034566;
    public static final int m3_sys_color_light_on_error = 2131034567;
    public static final int m3_sys_color_light_on_error_container = 2131034568;
    public static final int m3_sys_color_light_on_primary = 2131034569;
    public static final int m3_sys_color_light_on_primary_container = 2131034570;
    public static final int m3_sys_color_light_on_secondary = 2131034571;
    public static final int m3_sys_color_light_on_secondary_container = 2131034572;
    public static final int m3_sys_color_light_on_surface = 2131034573;
    public static final int m3_sys_color_light_on_surface_variant = 2131034574;
    public static final int m3_sys_color_light_on_tertiary = 2131034575;
    public static final int m3_sys_color_light_on_tertiary_container = 2131034576;
    public static final int m3_sys_color_light_outline = 2131034577;
    public static final int m3_sys_color_light_primary = 2131034578;
    public static final int m3_sys_color_light_primary_container = 2131034579;
    public static final int m3_sys_color_light_secondary = 2131034580;
    public static final int m3_sys_color_light_secondary_container = 2131034581;
    public static final int m3_sys_color_light_surface = 2131034582;
    public static final int m3_sys_color_light_surface_variant = 2131034583;
    public static final int m3_sys_color_light_tertiary = 2131034584;
    public static final int m3_sys_color_light_tertiary_container = 2131034585;
    public static final int m3_tabs_icon_color = 2131034586;
    public static final int m3_tabs_ripple_color = 2131034587;
    public static final int m3_text_button_background_color_selector = 2131034588;
    public static final int m3_text_button_foreground_color_selector = 2131034589;
    public static final int m3_text_button_ripple_color_selector = 2131034590;
    public static final int m3_textfield_filled_background_color = 2131034591;
    public static final int m3_textfield_indicator_text_color = 2131034592;
    public static final int m3_textfield_input_text_color = 2131034593;
    public static final int m3_textfield_label_color = 2131034594;
    public static final int m3_textfield_stroke_color = 2131034595;
    public static final int m3_timepicker_button_background_color = 2131034596;
    public static final int m3_timepicker_button_ripple_color = 2131034597;
    public static final int m3_timepicker_button_text_color = 2131034598;
    public static final int m3_timepicker_clock_text_color = 2131034599;
    public static final int m3_timepicker_display_background_color = 2131034600;
    public static final int m3_timepicker_display_ripple_color = 2131034601;
    public static final int m3_timepicker_display_stroke_color = 2131034602;
    public static final int m3_timepicker_display_text_color = 2131034603;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131034604;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131034605;
    public static final int m3_tonal_button_ripple_color_selector = 2131034606;
    public static final int material_cursor_color = 2131034611;
    public static final int material_divider_color = 2131034614;
    public static final int material_dynamic_neutral0 = 2131034615;
    public static final int material_dynamic_neutral10 = 2131034616;
    public static final int material_dynamic_neutral100 = 2131034617;
    public static final int material_dynamic_neutral20 = 2131034618;
    public static final int material_dynamic_neutral30 = 2131034619;
    public static final int material_dynamic_neutral40 = 2131034620;
    public static final int material_dynamic_neutral50 = 2131034621;
    public static final int material_dynamic_neutral60 = 2131034622;
    public static final int material_dynamic_neutral70 = 2131034623;
    public static final int material_dynamic_neutral80 = 2131034624;
    public static final int material_dynamic_neutral90 = 2131034625;
    public static final int material_dynamic_neutral95 = 2131034626;
    public static final int material_dynamic_neutral99 = 2131034627;
    public static final int material_dynamic_neutral_variant0 = 2131034628;
    public static final int material_dynamic_neutral_variant10 = 2131034629;
    public static final int material_dynamic_neutral_variant100 = 2131034630;
    public static final int material_dynamic_neutral_variant20 = 2131034631;
    public static final int material_dynamic_neutral_variant30 = 2131034632;
    public static final int material_dynamic_neutral_variant40 = 2131034633;
    public static final int material_dynamic_neutral_variant50 = 2131034634;
    public static final int material_dynamic_neutral_variant60 = 2131034635;
    public static final int material_dynamic_neutral_variant70 = 2131034636;
    public static final int material_dynamic_neutral_variant80 = 2131034637;
    public static final int material_dynamic_neutral_variant90 = 2131034638;
    public static final int material_dynamic_neutral_variant95 = 2131034639;
    public static final int material_dynamic_neutral_variant99 = 2131034640;
    public static final int material_dynamic_primary0 = 2131034641;
    public static final int material_dynamic_primary10 = 2131034642;
    public static final int material_dynamic_primary100 = 2131034643;
    public static final int material_dynamic_primary20 = 2131034644;
    public static final int material_dynamic_primary30 = 2131034645;
    public static final int material_dynamic_primary40 = 2131034646;
    public static final int material_dynamic_primary50 = 2131034647;
    public static final int material_dynamic_primary60 = 2131034648;
    public static final int material_dynamic_primary70 = 2131034649;
    public static final int material_dynamic_primary80 = 2131034650;
    public static final int material_dynamic_primary90 = 2131034651;
    public static final int material_dynamic_primary95 = 2131034652;
    public static final int material_dynamic_primary99 = 2131034653;
    public static final int material_dynamic_secondary0 = 2131034654;
    public static final int material_dynamic_secondary10 = 2131034655;
    public static final int material_dynamic_secondary100 = 2131034656;
    public static final int material_dynamic_secondary20 = 2131034657;
    public static final int material_dynamic_secondary30 = 2131034658;
    public static final int material_dynamic_secondary40 = 2131034659;
    public static final int material_dynamic_secondary50 = 2131034660;
    public static final int material_dynamic_secondary60 = 2131034661;
    public static final int material_dynamic_secondary70 = 2131034662;
    public static final int material_dynamic_secondary80 = 2131034663;
    public static final int material_dynamic_secondary90 = 2131034664;
    public static final int material_dynamic_secondary95 = 2131034665;
    public static final int material_dynamic_secondary99 = 2131034666;
    public static final int material_dynamic_tertiary0 = 2131034667;
    public static final int material_dynamic_tertiary10 = 2131034668;
    public static final int material_dynamic_tertiary100 = 2131034669;
    public static final int material_dynamic_tertiary20 = 2131034670;
    public static final int material_dynamic_tertiary30 = 2131034671;
    public static final int material_dynamic_tertiary40 = 2131034672;
    public static final int material_dynamic_tertiary50 = 2131034673;
    public static final int material_dynamic_tertiary60 = 2131034674;
    public static final int material_dynamic_tertiary70 = 2131034675;
    public static final int material_dynamic_tertiary80 = 2131034676;
    public static final int material_dynamic_tertiary90 = 2131034677;
    public static final int material_dynamic_tertiary95 = 2131034678;
    public static final int material_dynamic_tertiary99 = 2131034679;
    public static final int material_harmonized_color_error = 2131034687;
    public static final int material_harmonized_color_error_container = 2131034688;
    public static final int material_harmonized_color_on_error = 2131034689;
    public static final int material_harmonized_color_on_error_container = 2131034690;
    public static final int material_on_background_disabled = 2131034691;
    public static final int material_on_background_emphasis_high_type = 2131034692;
    public static final int material_on_background_emphasis_medium = 2131034693;
    public static final int material_on_primary_disabled = 2131034694;
    public static final int material_on_primary_emphasis_high_type = 2131034695;
    public static final int material_on_primary_emphasis_medium = 2131034696;
    public static final int material_on_surface_disabled = 2131034697;
    public static final int material_on_surface_emphasis_high_type = 2131034698;
    public static final int material_on_surface_emphasis_medium = 2131034699;
    public static final int material_on_surface_stroke = 2131034700;
    public static final int material_slider_active_tick_marks_color = 2131034701;
    public static final int material_slider_active_track_color = 2131034702;
    public static final int material_slider_halo_color = 2131034703;
    public static final int material_slider_inactive_tick_marks_color = 2131034704;
    public static final int material_slider_inactive_track_color = 2131034705;
    public static final int material_slider_thumb_color = 2131034706;
    public static final int material_timepicker_button_background = 2131034707;
    public static final int material_timepicker_button_stroke = 2131034708;
    public static final int material_timepicker_clock_text_color = 2131034709;
    /**
     * Blank final assigned 2131034710 in the static block. That fills the slot between
     * clock_text_color at 2131034709 and modebutton_tint at 2131034711, so the ascending order
     * holds across the inline and static assignments alike.
     */
    public static final int material_timepicker_clockface;
    public static final int material_timepicker_modebutton_tint = 2131034711;
    public static final int mtrl_btn_bg_color_selector = 2131034714;
    public static final int mtrl_btn_ripple_color = 2131034715;
    public static final int mtrl_btn_stroke_color_selector = 2131034716;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034717;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034718;
    public static final int mtrl_btn_text_color_selector = 2131034719;
    public static final int mtrl_calendar_item_stroke_color = 2131034720;
    public static final int mtrl_calendar_selected_range = 2131034721;
    public static final int mtrl_card_view_foreground = 2131034722;
    public static final int mtrl_card_view_ripple = 2131034723;
    public static final int mtrl_chip_background_color = 2131034724;
    public static final int mtrl_chip_close_icon_tint = 2131034725;
    public static final int mtrl_chip_surface_color = 2131034726;
    public static final int mtrl_chip_text_color = 2131034727;
    public static final int mtrl_choice_chip_background_color = 2131034728;
    public static final int mtrl_choice_chip_ripple_color = 2131034729;
    public static final int mtrl_choice_chip_text_color = 2131034730;
    public static final int mtrl_error = 2131034731;
    public static final int mtrl_fab_bg_color_selector = 2131034732;
    public static final int mtrl_fab_icon_text_color_selector = 2131034733;
    public static final int mtrl_fab_ripple_color = 2131034734;
    /**
     * Blank final holding 2131034735, between mtrl_fab_ripple_color at 2131034734 and
     * mtrl_filled_icon_tint at 2131034736. Reading it from another class fetches the field at run
     * time, and the first such read initializes this class if that has not already happened.
     */
    public static final int mtrl_filled_background_color;
    public static final int mtrl_filled_icon_tint = 2131034736;
    public static final int mtrl_filled_stroke_color = 2131034737;
    public static final int mtrl_indicator_text_color = 2131034738;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131034739;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131034740;
    public static final int mtrl_navigation_bar_item_tint = 2131034741;
    public static final int mtrl_navigation_bar_ripple_color = 2131034742;
    public static final int mtrl_navigation_item_background_color = 2131034743;
    public static final int mtrl_navigation_item_icon_tint = 2131034744;
    public static final int mtrl_navigation_item_text_color = 2131034745;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034746;
    public static final int mtrl_on_surface_ripple_color = 2131034747;
    public static final int mtrl_outlined_icon_tint = 2131034748;
    public static final int mtrl_outlined_stroke_color = 2131034749;
    public static final int mtrl_popupmenu_overlay_color = 2131034750;
    public static final int mtrl_scrim_color = 2131034751;
    public static final int mtrl_switch_thumb_icon_tint = 2131034752;
    public static final int mtrl_switch_thumb_tint = 2131034753;
    public static final int mtrl_switch_track_decoration_tint = 2131034754;
    public static final int mtrl_switch_track_tint = 2131034755;
    public static final int mtrl_text_btn_text_color_selector = 2131034756;
    public static final int mtrl_textinput_default_box_stroke_color;
    public static final int mtrl_textinput_disabled_color;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131034759;
    public static final int mtrl_textinput_hovered_box_stroke_color;
    /**
     * Values jump from 2131034760 to 2131034841, skipping 80 values. The sesl_ entries from here
     * on contain several such gaps, so they cannot be treated as one contiguous range.
     */
    public static final int sesl_badge_background_color = 2131034841;
    public static final int sesl_badge_text_color = 2131034842;
    public static final int sesl_bottom_nav_color_dark = 2131034850;
    public static final int sesl_bottom_nav_color_light = 2131034851;
    public static final int sesl_bottom_nav_colored_item_tint = 2131034852;
    public static final int sesl_bottom_nav_colored_ripple_color = 2131034853;
    public static final int sesl_bottom_nav_icon_color_dark = 2131034854;
    public static final int sesl_bottom_nav_icon_color_light = 2131034855;
    public static final int sesl_bottom_nav_ripple_color = 2131034856;
    public static final int sesl_bottom_nav_text_color_dark = 2131034857;
    public static final int sesl_bottom_nav_text_color_light = 2131034858;
    public static final int sesl_bottom_navigation_background_dark = 2131034859;
    public static final int sesl_bottom_navigation_background_light = 2131034860;
    public static final int sesl_bottom_navigation_icon_dark = 2131034861;
    public static final int sesl_bottom_navigation_icon_light = 2131034862;
    public static final int sesl_bottom_navigation_ripple_dark = 2131034863;
    public static final int sesl_bottom_navigation_ripple_light = 2131034864;
    public static final int sesl_bottom_navigation_shadow_color = 2131034865;
    public static final int sesl_bottom_navigation_text_dark = 2131034866;
    public static final int sesl_bottom_navigation_text_disable_dark = 2131034867;
    public static final int sesl_bottom_navigation_text_disable_light = 2131034868;
    public static final int sesl_bottom_navigation_text_light = 2131034869;
    public static final int sesl_bottom_navigation_text_text_dark = 2131034870;
    public static final int sesl_bottom_navigation_text_text_light = 2131034871;
    /**
     * A gap of 38 values, 2131034872 to 2131034909, comes before these two snackbar entries at
     * 2131034910 and 2131034911.
     */
    public static final int sesl_design_snackbar_action_text_color = 2131034910;
    public static final int sesl_design_snackbar_text_color = 2131034911;
    public static final int sesl_navbar_color_dark = 2131035015;
    public static final int sesl_navbar_color_light = 2131035016;
    public static final int sesl_navbar_colored_item_tint = 2131035017;
    public static final int sesl_navbar_colored_ripple_color = 2131035018;
    public static final int sesl_navbar_icon_color_dark = 2131035019;
    public static final int sesl_navbar_icon_color_light = 2131035020;
    public static final int sesl_navbar_ripple_color = 2131035021;
    public static final int sesl_navbar_text_color_dark = 2131035022;
    public static final int sesl_navbar_text_color_light = 2131035023;
    public static final int sesl_navigation_bar_background_dark = 2131035024;
    public static final int sesl_navigation_bar_background_light = 2131035025;
    public static final int sesl_navigation_bar_icon_dark = 2131035026;
    public static final int sesl_navigation_bar_icon_light = 2131035027;
    public static final int sesl_navigation_bar_ripple_light = 2131035028;
    public static final int sesl_navigation_bar_text_dark = 2131035029;
    public static final int sesl_navigation_bar_text_disable_dark = 2131035030;
    public static final int sesl_navigation_bar_text_disable_light = 2131035031;
    public static final int sesl_navigation_bar_text_light = 2131035032;
    public static final int sesl_navigation_bar_text_text_dark = 2131035033;
    public static final int sesl_navigation_bar_text_text_light = 2131035034;
    /**
     * Values 2131035035 to 2131035123 are skipped, 89 values. This lone entry is then followed by
     * another gap of 47, 2131035125 to 2131035171, before the tab layout entries.
     */
    public static final int sesl_snackbar_action_ripple_color = 2131035124;
    public static final int sesl_tablayout_main_tab_indicator_color = 2131035172;
    public static final int sesl_tablayout_main_tab_indicator_color_dark = 2131035173;
    public static final int sesl_tablayout_selected_indicator_color = 2131035174;
    public static final int sesl_tablayout_selected_indicator_color_dark = 2131035175;
    public static final int sesl_tablayout_selected_text_color = 2131035176;
    public static final int sesl_tablayout_selected_text_color_dark = 2131035177;
    /**
     * Blank finals assigned 2131035178 and 2131035179 in the static block, between
     * selected_text_color_dark at 2131035177 and indicator_background at 2131035180. dark precedes
     * light here too, because the names are ordered as text.
     */
    public static final int sesl_tablayout_subtab_background_stroke_color_dark;
    public static final int sesl_tablayout_subtab_background_stroke_color_light;
    public static final int sesl_tablayout_subtab_indicator_background = 2131035180;
    public static final int sesl_tablayout_subtab_indicator_background_dark = 2131035181;
    public static final int sesl_tablayout_subtab_sub_text_color_dark = 2131035182;
    public static final int sesl_tablayout_subtab_sub_text_color_default = 2131035183;
    public static final int sesl_tablayout_subtab_sub_text_color_default_dark = 2131035184;
    public static final int sesl_tablayout_subtab_sub_text_color_disabled = 2131035185;
    public static final int sesl_tablayout_subtab_sub_text_color_light = 2131035186;
    public static final int sesl_tablayout_subtab_sub_text_color_selected = 2131035187;
    public static final int sesl_tablayout_subtab_sub_text_color_selected_dark = 2131035188;
    public static final int sesl_tablayout_subtab_text_color_dark = 2131035189;
    public static final int sesl_tablayout_subtab_text_color_default = 2131035190;
    public static final int sesl_tablayout_subtab_text_color_default_dark = 2131035191;
    public static final int sesl_tablayout_subtab_text_color_disabled = 2131035192;
    public static final int sesl_tablayout_subtab_text_color_disabled_dark = 2131035193;
    public static final int sesl_tablayout_subtab_text_color_light = 2131035194;
    public static final int sesl_tablayout_subtab_text_color_selected = 2131035195;
    public static final int sesl_tablayout_subtab_text_color_selected_dark = 2131035196;
    /**
     * The main text color entries follow the same base-then-_dark pairing for default, disabled
     * and selected. Each _dark value is its base plus one, for example text_color_disabled
     * 2131035201 and its dark twin 2131035202.
     */
    public static final int sesl_tablayout_text_color = 2131035197;
    public static final int sesl_tablayout_text_color_dark = 2131035198;
    public static final int sesl_tablayout_text_color_default = 2131035199;
    public static final int sesl_tablayout_text_color_default_dark = 2131035200;
    public static final int sesl_tablayout_text_color_disabled = 2131035201;
    public static final int sesl_tablayout_text_color_disabled_dark = 2131035202;
    public static final int sesl_tablayout_text_color_selected = 2131035203;
    public static final int sesl_tablayout_text_color_selected_dark = 2131035204;
    public static final int sesl_tabs_colored_ripple_color = 2131035205;
    public static final int sesl_tabs_icon_color_selector = 2131035206;
    public static final int sesl_tabs_icon_color_selector_colored = 2131035207;
    public static final int sesl_tabs_ripple_color = 2131035208;
    /**
     * Values 2131035209 to 2131035220 are skipped before this last and largest value, 2131035221.
     * That is still 16,448,426 below Integer.MAX_VALUE, 2147483647, so every value here is a
     * positive int with no overflow.
     */
    public static final int sesl_text_input_layout_hint_text_color = 2131035221;

    // Set at class initialization, so these are not compile-time constants.
    static {
        // Each blank final must be definitely assigned exactly once before this block ends.
        // Deleting a line here, or assigning a field a second time, is a compile error rather than
        // a silent zero. The assignments use only literals and read no other field, so their order
        // has no effect on the result.
        design_error = 2131034248;
        material_timepicker_clockface = 2131034710;
        mtrl_filled_background_color = 2131034735;
        mtrl_textinput_default_box_stroke_color = 2131034757;
        mtrl_textinput_disabled_color = 2131034758;
        mtrl_textinput_hovered_box_stroke_color = 2131034760;
        sesl_tablayout_subtab_background_stroke_color_dark = 2131035178;
        sesl_tablayout_subtab_background_stroke_color_light = 2131035179;
    }
}
