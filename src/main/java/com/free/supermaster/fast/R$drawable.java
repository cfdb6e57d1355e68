/*
 * Holds a fixed table of int identifiers, one per drawable name, as constants that other code
 * reads by field name. There is no state to set up and no call order to respect. The class has no
 * methods, and its only constructor is private, so reading a field is the whole interface. The 257
 * fields form one unbroken run from 2131230745 to 2131231001, listed in sorted name order, so each
 * value is the previous one plus one and no two fields share a value. Because every field is a
 * static final int set from a literal, Java inlines the value into each class that reads it when
 * that class is compiled.
 */
package com.free.supermaster.fast;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; every member is reached statically, as in R$drawable.fast.
 */
public final class R$drawable {
    /**
     * Empty and private: with every field static, an instance would carry no data, and this keeps
     * other classes from creating one.
     */
    private R$drawable() {
    }

    /**
     * Lowest value in the run; any later field equals 2131230745 plus the number of fields
     * declared before it, so abc_btn_check_material, with three fields above it, is 2131230748.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230745;
    /**
     * Names are ordered character by character, with '_' (95) before lower-case letters. That is
     * why abc_ab_share_pack_mtrl_alpha comes first: comparing 'ab_' with 'act', the underscore
     * sorts ahead of 'c' (99).
     */
    public static final int abc_action_bar_item_background_material = 2131230746;
    public static final int abc_btn_borderless_material = 2131230747;
    public static final int abc_btn_check_material = 2131230748;
    public static final int abc_btn_check_material_anim = 2131230749;
    /**
     * Digits in names also compare as characters, not as numbers, so _000 precedes _015. Further
     * down, abc_btn_switch_to_on_mtrl_00001 (2131230758) precedes _00012 (2131230759) because '0'
     * sorts before '1' at the fourth digit, where they first differ.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230750;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230751;
    public static final int abc_btn_colored_material = 2131230752;
    public static final int abc_btn_default_mtrl_shape = 2131230753;
    public static final int abc_btn_radio_material = 2131230754;
    public static final int abc_btn_radio_material_anim = 2131230755;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230756;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230757;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230758;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230759;
    public static final int abc_cab_background_internal_bg = 2131230760;
    public static final int abc_cab_background_top_material = 2131230761;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230762;
    public static final int abc_control_background_material = 2131230763;
    public static final int abc_dialog_material_background = 2131230764;
    public static final int abc_edit_text_material = 2131230765;
    public static final int abc_ic_ab_back_material = 2131230766;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230767;
    public static final int abc_ic_clear_material = 2131230768;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230769;
    public static final int abc_ic_go_search_api_material = 2131230770;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230771;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230772;
    public static final int abc_ic_menu_overflow_material = 2131230773;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230774;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230775;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230776;
    public static final int abc_ic_search_api_material = 2131230777;
    public static final int abc_ic_star_black_16dp = 2131230778;
    public static final int abc_ic_star_black_36dp = 2131230779;
    public static final int abc_ic_star_black_48dp = 2131230780;
    public static final int abc_ic_star_half_black_16dp = 2131230781;
    public static final int abc_ic_star_half_black_36dp = 2131230782;
    public static final int abc_ic_star_half_black_48dp = 2131230783;
    public static final int abc_ic_voice_search_api_material = 2131230784;
    public static final int abc_item_background_holo_dark = 2131230785;
    public static final int abc_item_background_holo_light = 2131230786;
    public static final int abc_list_divider_material = 2131230787;
    public static final int abc_list_divider_mtrl_alpha = 2131230788;
    public static final int abc_list_focused_holo = 2131230789;
    public static final int abc_list_longpressed_holo = 2131230790;
    public static final int abc_list_pressed_holo_dark = 2131230791;
    public static final int abc_list_pressed_holo_light = 2131230792;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230793;
    public static final int abc_list_selector_background_transition_holo_light = 2131230794;
    public static final int abc_list_selector_disabled_holo_dark = 2131230795;
    public static final int abc_list_selector_disabled_holo_light = 2131230796;
    public static final int abc_list_selector_holo_dark = 2131230797;
    public static final int abc_list_selector_holo_light = 2131230798;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230799;
    public static final int abc_popup_background_mtrl_mult = 2131230800;
    public static final int abc_ratingbar_indicator_material = 2131230801;
    public static final int abc_ratingbar_material = 2131230802;
    public static final int abc_ratingbar_small_material = 2131230803;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230804;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230805;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230806;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230807;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230808;
    public static final int abc_seekbar_thumb_material = 2131230809;
    public static final int abc_seekbar_tick_mark_material = 2131230810;
    public static final int abc_seekbar_track_material = 2131230811;
    public static final int abc_spinner_mtrl_am_alpha = 2131230812;
    public static final int abc_spinner_textfield_background_material = 2131230813;
    public static final int abc_switch_thumb_material = 2131230814;
    public static final int abc_switch_track_mtrl_alpha = 2131230815;
    public static final int abc_tab_indicator_material = 2131230816;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230817;
    /**
     * abc_text_cursor_material and the abc_text_select_handle_ fields sit before abc_textfield_
     * because, after 'abc_text', the underscore sorts below 'f'. The handle fields go dark then
     * light for each side, 'd' before 'l'.
     */
    public static final int abc_text_cursor_material = 2131230818;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230819;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230820;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230821;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230822;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230823;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230824;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230825;
    public static final int abc_textfield_default_mtrl_alpha = 2131230826;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230827;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230828;
    public static final int abc_textfield_search_material = 2131230829;
    public static final int abc_vector_test = 2131230830;
    /**
     * abc_vector_test (2131230830) and this field (2131230831) show that name prefixes get no
     * reserved blocks; the run simply continues. Keeping the run sorted and gap-free means a name
     * inserted mid-list takes the slot its spelling earns, and every value after it rises by one.
     * Classes compiled against the old numbers would keep their inlined copies until they are
     * recompiled.
     */
    public static final int ad_native_icon_bg = 2131230831;
    /**
     * Each bare name and its _round partner are adjacent because appending a suffix to a name
     * sorts it right after that name, here 2131230832 and 2131230833. Nothing in this class links
     * the two beyond their placement.
     */
    public static final int australia = 2131230832;
    public static final int australia_round = 2131230833;
    public static final int avd_hide_password = 2131230834;
    public static final int avd_show_password = 2131230835;
    public static final int belgium = 2131230836;
    public static final int belgium_round = 2131230837;
    public static final int brazil = 2131230838;
    public static final int brazil_round = 2131230839;
    /**
     * As constant variables, these fields can be used as case labels in a switch on an int. Since
     * the run has no repeated value, any set of them forms distinct, legal labels.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230840;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230841;
    public static final int btn_checkbox_unchecked_mtrl = 2131230842;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230843;
    public static final int btn_radio_off_mtrl = 2131230844;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230845;
    public static final int btn_radio_on_mtrl = 2131230846;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230847;
    public static final int canada = 2131230848;
    public static final int canada_round = 2131230849;
    public static final int cold_launch_screen = 2131230850;
    public static final int common_full_open_on_phone = 2131230851;
    /**
     * The eighteen common_google_signin_btn_ fields span 2131230852 to 2131230869; the nine icon
     * variants precede the nine text variants because 'i' sorts before 't'.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230852;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230853;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230854;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230855;
    public static final int common_google_signin_btn_icon_disabled = 2131230856;
    public static final int common_google_signin_btn_icon_light = 2131230857;
    public static final int common_google_signin_btn_icon_light_focused = 2131230858;
    public static final int common_google_signin_btn_icon_light_normal = 2131230859;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230860;
    public static final int common_google_signin_btn_text_dark = 2131230861;
    public static final int common_google_signin_btn_text_dark_focused = 2131230862;
    public static final int common_google_signin_btn_text_dark_normal = 2131230863;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230864;
    public static final int common_google_signin_btn_text_disabled = 2131230865;
    public static final int common_google_signin_btn_text_light = 2131230866;
    public static final int common_google_signin_btn_text_light_focused = 2131230867;
    public static final int common_google_signin_btn_text_light_normal = 2131230868;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230869;
    public static final int connect_view_bg = 2131230870;
    public static final int connected_dec = 2131230871;
    public static final int curr_server_bg = 2131230872;
    /**
     * design_ fields come before dialog_bg and disconnected_dec because 'e' sorts ahead of 'i' in
     * the second letter. The values stay continuous across this change of prefix, from 2131230877
     * to 2131230878.
     */
    public static final int design_fab_background = 2131230873;
    public static final int design_ic_visibility = 2131230874;
    public static final int design_ic_visibility_off = 2131230875;
    public static final int design_password_eye = 2131230876;
    public static final int design_snackbar_background = 2131230877;
    public static final int dialog_bg = 2131230878;
    public static final int disconnected_dec = 2131230879;
    /**
     * fast and fast_round (2131230880, 2131230881) follow the same bare-then-_round pattern as the
     * country names, and flow_monitor_bg comes next since 'a' precedes 'l'.
     */
    public static final int fast = 2131230880;
    public static final int fast_round = 2131230881;
    public static final int flow_monitor_bg = 2131230882;
    public static final int france = 2131230883;
    public static final int france_round = 2131230884;
    public static final int germany = 2131230885;
    public static final int germany_round = 2131230886;
    /**
     * googleg_ names follow germany_round rather than preceding it because the second letters
     * compare 'o' against 'e'.
     */
    public static final int googleg_disabled_color_18 = 2131230887;
    public static final int googleg_standard_color_18 = 2131230888;
    /**
     * The ic_ fields occupy thirty-three consecutive values, 2131230889 through 2131230921, before
     * the country names resume with india.
     */
    public static final int ic_about = 2131230889;
    public static final int ic_ad_tag1 = 2131230890;
    public static final int ic_arrow = 2131230891;
    public static final int ic_arrow_down_24dp = 2131230892;
    public static final int ic_back = 2131230893;
    public static final int ic_bule_logo = 2131230894;
    public static final int ic_clock_black_24dp = 2131230895;
    public static final int ic_connect_wave = 2131230896;
    public static final int ic_connected = 2131230897;
    public static final int ic_country_lock = 2131230898;
    public static final int ic_disconnect_wave = 2131230899;
    public static final int ic_download = 2131230900;
    public static final int ic_keyboard_black_24dp = 2131230901;
    public static final int ic_launcher_background = 2131230902;
    public static final int ic_launcher_foreground = 2131230903;
    public static final int ic_more_city = 2131230904;
    public static final int ic_mtrl_checked_circle = 2131230905;
    public static final int ic_mtrl_chip_checked_black = 2131230906;
    public static final int ic_mtrl_chip_checked_circle = 2131230907;
    public static final int ic_mtrl_chip_close_circle = 2131230908;
    public static final int ic_navigation_close = 2131230909;
    public static final int ic_policy = 2131230910;
    public static final int ic_result_time_bg = 2131230911;
    public static final int ic_selected = 2131230912;
    public static final int ic_service_active = 2131230913;
    public static final int ic_setting = 2131230914;
    public static final int ic_small_arrow = 2131230915;
    public static final int ic_small_logo = 2131230916;
    public static final int ic_switch = 2131230917;
    public static final int ic_terms = 2131230918;
    public static final int ic_upload = 2131230919;
    public static final int ic_white_logo = 2131230920;
    public static final int ic_world_map = 2131230921;
    public static final int india = 2131230922;
    public static final int india_round = 2131230923;
    public static final int ireland = 2131230924;
    public static final int ireland_round = 2131230925;
    public static final int italy_round = 2131230926;
    public static final int japan = 2131230927;
    public static final int japan_round = 2131230928;
    public static final int koreasouth = 2131230929;
    public static final int koreasouth_round = 2131230930;
    public static final int loading_progress_style = 2131230931;
    public static final int main_native_bg = 2131230932;
    public static final int main_native_headline_bg = 2131230933;
    public static final int main_top_bg = 2131230934;
    /**
     * material_ fields (2131230935 to 2131230944) sort before mtrl_ fields (2131230945 to
     * 2131230954) since 'a' precedes 't' after the shared 'm'.
     */
    public static final int material_cursor_drawable = 2131230935;
    public static final int material_ic_calendar_black_24dp = 2131230936;
    public static final int material_ic_clear_black_24dp = 2131230937;
    public static final int material_ic_edit_black_24dp = 2131230938;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230939;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230940;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230941;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230942;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230943;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230944;
    public static final int mtrl_dialog_background = 2131230945;
    public static final int mtrl_dropdown_arrow = 2131230946;
    public static final int mtrl_ic_arrow_drop_down = 2131230947;
    public static final int mtrl_ic_arrow_drop_up = 2131230948;
    public static final int mtrl_ic_cancel = 2131230949;
    public static final int mtrl_ic_error = 2131230950;
    public static final int mtrl_navigation_bar_item_background = 2131230951;
    public static final int mtrl_popupmenu_background = 2131230952;
    public static final int mtrl_popupmenu_background_dark = 2131230953;
    public static final int mtrl_tabs_default_indicator = 2131230954;
    /**
     * native_main_call_bg and native_result_call_bg sit before navigation_empty_icon because
     * 'nati' and 'navi' differ at 't' versus 'v'.
     */
    public static final int native_main_call_bg = 2131230955;
    public static final int native_result_call_bg = 2131230956;
    public static final int navigation_empty_icon = 2131230957;
    public static final int netherlands = 2131230958;
    public static final int netherlands_round = 2131230959;
    public static final int newzealand = 2131230960;
    public static final int newzealand_round = 2131230961;
    public static final int norway = 2131230962;
    public static final int norway_round = 2131230963;
    /**
     * notification_ fields precede notify_panel_notification_icon_bg because 'notifi' and 'notify'
     * first differ at 'i' versus 'y'.
     */
    public static final int notification_action_background = 2131230964;
    public static final int notification_bg = 2131230965;
    public static final int notification_bg_low = 2131230966;
    public static final int notification_bg_low_normal = 2131230967;
    public static final int notification_bg_low_pressed = 2131230968;
    public static final int notification_bg_normal = 2131230969;
    public static final int notification_bg_normal_pressed = 2131230970;
    public static final int notification_icon_background = 2131230971;
    public static final int notification_template_icon_bg = 2131230972;
    public static final int notification_template_icon_low_bg = 2131230973;
    public static final int notification_tile_bg = 2131230974;
    public static final int notify_panel_notification_icon_bg = 2131230975;
    public static final int preference_list_divider_material = 2131230976;
    /**
     * result_native_bg (2131230977) and its headline partner come before the ripple_ fields, with
     * 'e' sorting ahead of 'i'.
     */
    public static final int result_native_bg = 2131230977;
    public static final int result_native_headline_bg = 2131230978;
    public static final int ripple_server_item = 2131230979;
    public static final int ripple_setting_item = 2131230980;
    public static final int russianfederation = 2131230981;
    public static final int russianfederation_round = 2131230982;
    public static final int server_list_bg = 2131230983;
    public static final int server_round_dec = 2131230984;
    public static final int singapore = 2131230985;
    public static final int singapore_round = 2131230986;
    public static final int splash_bg = 2131230987;
    public static final int super_master = 2131230988;
    public static final int sweden = 2131230989;
    public static final int sweden_round = 2131230990;
    public static final int switzerland = 2131230991;
    public static final int switzerland_round = 2131230992;
    /**
     * test_custom_background precedes tooltip_frame_dark since 'e' sorts before 'o'; the two
     * tooltip fields keep the 'd'-before-'l' order.
     */
    public static final int test_custom_background = 2131230993;
    public static final int tooltip_frame_dark = 2131230994;
    public static final int tooltip_frame_light = 2131230995;
    public static final int unitedarabemirates = 2131230996;
    public static final int unitedarabemirates_round = 2131230997;
    public static final int unitedkingdom = 2131230998;
    public static final int unitedkingdom_round = 2131230999;
    /**
     * unitedstates and unitedstates_round close the list; with 257 fields, the last value is
     * 2131230745 + 256.
     */
    public static final int unitedstates = 2131231000;
    /**
     * Highest value in the table, 2131231001, which still leaves 16252646 below Integer.MAX_VALUE
     * (2147483647), so every value stays a positive int.
     */
    public static final int unitedstates_round = 2131231001;
}
