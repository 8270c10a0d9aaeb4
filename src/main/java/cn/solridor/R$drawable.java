/*
 * Holds one int constant per name, forming a flat lookup table in which every value shares the
 * high half 0x7f02 and a low half that counts up by one through the names in their sorted order.
 * No methods read or change these fields; other code reads them by name. Each is a static final
 * int with a constant initializer, so the Java compiler copies the number into every class that
 * uses it, and editing a value here changes nothing in callers that are already compiled until
 * they are rebuilt. Two names that sort into the middle of the listing hold the two highest
 * values, so the sequence does not rise strictly from top to bottom.
 */
package cn.solridor;

/**
 * Declared final, so no subclass can add or shadow entries. The class holds nothing but these
 * constants and has no methods, so it carries no state beyond the numbers themselves. Because the
 * values are constant expressions they can serve as case labels in a switch, and two fields
 * holding the same number in one switch would be a duplicate-label compile error.
 */
public final class R$drawable {
    /**
     * The first entry sets the base with low half 0x0000, and each later line adds one. Up to the
     * first out-of-order name, the nth entry therefore holds 0x7f020000 plus n minus one. For
     * example, arrow_down is the eleventh entry, so it holds 0x7f020000 + 10 = 0x7f02000a, as
     * written.
     */
    public static final int actionbar_camera_icon = 0x7f020000;
    public static final int add = 0x7f020001;
    public static final int add_public_group = 0x7f020002;
    public static final int adj = 0x7f020003;
    public static final int albums_bg = 0x7f020004;
    public static final int app_panel_video_icon = 0x7f020005;
    public static final int appitem_del_btn = 0x7f020006;
    public static final int appitem_del_btn_normal = 0x7f020007;
    public static final int appitem_del_btn_pressed = 0x7f020008;
    public static final int appraise_x = 0x7f020009;
    public static final int arrow_down = 0x7f02000a;
    public static final int arrow_up = 0x7f02000b;
    public static final int back = 0x7f02000c;
    public static final int backgroud_birthday_detail = 0x7f02000d;
    public static final int background_transparent = 0x7f02000e;
    public static final int banner_dian_blur = 0x7f02000f;
    public static final int banner_dian_focus = 0x7f020010;
    public static final int blue_add = 0x7f020011;
    /**
     * The normal, pressed and selector variants hold 0x12, 0x13 and 0x14 only because their names
     * sort next to each other; nothing in this class links them. Code that reached one variant by
     * adding one to another would silently point at a different entry once a name sorting between
     * them got its own value.
     */
    public static final int btn_blue_normal_shape = 0x7f020012;
    public static final int btn_blue_pressed_shape = 0x7f020013;
    public static final int btn_blue_selector = 0x7f020014;
    public static final int btn_bottom_selector = 0x7f020015;
    public static final int btn_cancel_bj = 0x7f020016;
    public static final int btn_cancel_normal_shape = 0x7f020017;
    public static final int btn_cancel_pressed_shape = 0x7f020018;
    public static final int btn_gray_normal_shape = 0x7f020019;
    public static final int btn_gray_pressed_shape = 0x7f02001a;
    public static final int btn_gray_selector = 0x7f02001b;
    public static final int btn_green_normal_shape = 0x7f02001c;
    public static final int btn_green_pressed_shape = 0x7f02001d;
    public static final int btn_green_selector = 0x7f02001e;
    /**
     * The logout shapes sit right after the green selector (0x1e) at 0x1f and 0x20, which shows
     * that the numbering follows spelling alone and ignores any grouping by purpose.
     */
    public static final int btn_logout_normal_shape = 0x7f02001f;
    public static final int btn_logout_pressed_shape = 0x7f020020;
    public static final int btn_mine_location = 0x7f020021;
    public static final int btn_press = 0x7f020022;
    public static final int btn_recorder_normal = 0x7f020023;
    public static final int btn_recording = 0x7f020024;
    public static final int btn_selector = 0x7f020025;
    public static final int btn_style_alert_dialog_background = 0x7f020026;
    public static final int btn_style_alert_dialog_special = 0x7f020027;
    public static final int btn_unpress = 0x7f020028;
    public static final int btn_white_normal_shape = 0x7f020029;
    public static final int btn_white_pressed_shape = 0x7f02002a;
    public static final int btn_white_selector = 0x7f02002b;
    public static final int button_bg = 0x7f02002c;
    public static final int button_login_bg = 0x7f02002d;
    public static final int button_myprofile_selector = 0x7f02002e;
    public static final int button_normal_shape = 0x7f02002f;
    public static final int button_register_bg = 0x7f020030;
    public static final int button_selector_shape = 0x7f020031;
    public static final int call_answer_bg = 0x7f020032;
    public static final int call_hangup_bg = 0x7f020033;
    public static final int camera_switch_normal = 0x7f020034;
    public static final int camera_switch_pressed = 0x7f020035;
    public static final int camera_switch_selector = 0x7f020036;
    public static final int cancel = 0x7f020037;
    /**
     * The chat_ run starts here at 0x38 and stays contiguous through the voice-call entries at
     * 0x5f, because every name in it shares the prefix and no other name sorts inside it.
     */
    public static final int chat_bg_left = 0x7f020038;
    public static final int chat_edit = 0x7f020039;
    public static final int chat_edit_normal = 0x7f02003a;
    public static final int chat_error_item_bg = 0x7f02003b;
    public static final int chat_face_normal = 0x7f02003c;
    public static final int chat_face_pressed = 0x7f02003d;
    public static final int chat_face_selector = 0x7f02003e;
    public static final int chat_file_normal = 0x7f02003f;
    public static final int chat_file_pressed = 0x7f020040;
    public static final int chat_file_selector = 0x7f020041;
    public static final int chat_image_normal = 0x7f020042;
    public static final int chat_image_pressed = 0x7f020043;
    public static final int chat_image_selector = 0x7f020044;
    public static final int chat_item_file = 0x7f020045;
    public static final int chat_location_normal = 0x7f020046;
    public static final int chat_location_pressed = 0x7f020047;
    public static final int chat_location_selector = 0x7f020048;
    public static final int chat_press_speak_btn = 0x7f020049;
    public static final int chat_press_speak_btn_normal = 0x7f02004a;
    public static final int chat_press_speak_btn_pressed = 0x7f02004b;
    public static final int chat_send_btn_normal = 0x7f02004c;
    public static final int chat_send_btn_pressed = 0x7f02004d;
    public static final int chat_send_btn_selector = 0x7f02004e;
    public static final int chat_takepic_normal = 0x7f02004f;
    public static final int chat_takepic_pressed = 0x7f020050;
    public static final int chat_takepic_selector = 0x7f020051;
    public static final int chat_video_call_normal = 0x7f020052;
    public static final int chat_video_call_pressed = 0x7f020053;
    public static final int chat_video_call_receive = 0x7f020054;
    public static final int chat_video_call_selector = 0x7f020055;
    public static final int chat_video_call_self = 0x7f020056;
    public static final int chat_video_mask_to = 0x7f020057;
    public static final int chat_video_normal = 0x7f020058;
    public static final int chat_video_pressed = 0x7f020059;
    public static final int chat_video_selector = 0x7f02005a;
    public static final int chat_voice_call_normal = 0x7f02005b;
    public static final int chat_voice_call_pressed = 0x7f02005c;
    public static final int chat_voice_call_receive = 0x7f02005d;
    public static final int chat_voice_call_selector = 0x7f02005e;
    public static final int chat_voice_call_self = 0x7f02005f;
    /**
     * The chatfrom_ and chatto_ groups each have the same shape: a base, focused and normal
     * background, then four voice-playing frames. Their values are offset from one group to the
     * other by 15, from 0x60 to 0x6f, because the chatting_ names sort between them.
     */
    public static final int chatfrom_bg = 0x7f020060;
    public static final int chatfrom_bg_focused = 0x7f020061;
    public static final int chatfrom_bg_normal = 0x7f020062;
    public static final int chatfrom_voice_playing = 0x7f020063;
    /**
     * The three frames f1, f2 and f3 hold 0x64, 0x65 and 0x66. Their order matches the digits only
     * because each suffix is one character long; longer numbered names in this table do not keep
     * that property.
     */
    public static final int chatfrom_voice_playing_f1 = 0x7f020064;
    public static final int chatfrom_voice_playing_f2 = 0x7f020065;
    public static final int chatfrom_voice_playing_f3 = 0x7f020066;
    public static final int chatting_biaoqing_btn_enable = 0x7f020067;
    public static final int chatting_biaoqing_btn_normal = 0x7f020068;
    public static final int chatting_setmode_keyboard_btn = 0x7f020069;
    public static final int chatting_setmode_keyboard_btn_normal = 0x7f02006a;
    public static final int chatting_setmode_keyboard_btn_pressed = 0x7f02006b;
    public static final int chatting_setmode_voice_btn = 0x7f02006c;
    public static final int chatting_setmode_voice_btn_normal = 0x7f02006d;
    public static final int chatting_setmode_voice_btn_pressed = 0x7f02006e;
    public static final int chatto_bg = 0x7f02006f;
    public static final int chatto_bg_focused = 0x7f020070;
    public static final int chatto_bg_normal = 0x7f020071;
    public static final int chatto_voice_playing = 0x7f020072;
    public static final int chatto_voice_playing_f1 = 0x7f020073;
    public static final int chatto_voice_playing_f2 = 0x7f020074;
    public static final int chatto_voice_playing_f3 = 0x7f020075;
    public static final int check_circle_yellow = 0x7f020076;
    public static final int checkbox_bg_gray_selector = 0x7f020077;
    public static final int checkbox_bg_selector = 0x7f020078;
    public static final int checkbox_voice = 0x7f020079;
    public static final int close_icon = 0x7f02007a;
    public static final int common_tab_bg = 0x7f02007b;
    public static final int confirm_dialog_bg2 = 0x7f02007c;
    public static final int confirm_dialog_bottom_bg = 0x7f02007d;
    public static final int confirm_dialog_top_bg = 0x7f02007e;
    public static final int contact_list_normal = 0x7f02007f;
    public static final int contact_list_selected = 0x7f020080;
    public static final int contact_list_togroup = 0x7f020081;
    public static final int context_menu_item_bg = 0x7f020082;
    public static final int conversation_normal = 0x7f020083;
    public static final int conversation_selected = 0x7f020084;
    public static final int create_group = 0x7f020085;
    /**
     * The double underscore in these names is part of the identifier as written. Since '_' sorts
     * after the letters, the crop__ entries still land together here between 0x86 and 0x8b.
     */
    public static final int crop__divider = 0x7f020086;
    public static final int crop__ic_cancel = 0x7f020087;
    public static final int crop__ic_done = 0x7f020088;
    public static final int crop__selectable_background = 0x7f020089;
    public static final int crop__texture = 0x7f02008a;
    public static final int crop__tile = 0x7f02008b;
    public static final int default_ani_d = 0x7f02008c;
    public static final int default_ani_e = 0x7f02008d;
    public static final int default_avatar = 0x7f02008e;
    public static final int default_face = 0x7f02008f;
    public static final int default_image = 0x7f020090;
    public static final int default_ptr_flip = 0x7f020091;
    public static final int default_ptr_rotate = 0x7f020092;
    public static final int delete_expression = 0x7f020093;
    public static final int dialog_loading_bg = 0x7f020094;
    public static final int drawer_shadow = 0x7f020095;
    public static final int dx_checkbox_gray_on = 0x7f020096;
    public static final int dx_checkbox_off = 0x7f020097;
    public static final int dx_checkbox_on = 0x7f020098;
    public static final int edit_dialog_coner = 0x7f020099;
    public static final int edit_text_bg = 0x7f02009a;
    /**
     * Names sort as text, not by the number in them, so ee_1 is followed by ee_10 through ee_19
     * before ee_2. The value of ee_n is therefore not base plus n: ee_1 holds 0x9b, ee_10 holds
     * 0x9c, and ee_19 holds 0xa5.
     */
    public static final int ee_1 = 0x7f02009b;
    public static final int ee_10 = 0x7f02009c;
    public static final int ee_11 = 0x7f02009d;
    public static final int ee_12 = 0x7f02009e;
    public static final int ee_13 = 0x7f02009f;
    public static final int ee_14 = 0x7f0200a0;
    public static final int ee_15 = 0x7f0200a1;
    public static final int ee_16 = 0x7f0200a2;
    public static final int ee_17 = 0x7f0200a3;
    public static final int ee_18 = 0x7f0200a4;
    public static final int ee_19 = 0x7f0200a5;
    /**
     * ee_2 holds 0xa6, one past ee_19's 0xa5, because "ee_2" sorts after every "ee_1x" name. A
     * loop that built ee_1..ee_35 by adding the index to ee_1's value would read the wrong entry
     * from ee_2 onward.
     */
    public static final int ee_2 = 0x7f0200a6;
    public static final int ee_20 = 0x7f0200a7;
    public static final int ee_21 = 0x7f0200a8;
    public static final int ee_22 = 0x7f0200a9;
    public static final int ee_23 = 0x7f0200aa;
    public static final int ee_24 = 0x7f0200ab;
    public static final int ee_25 = 0x7f0200ac;
    public static final int ee_26 = 0x7f0200ad;
    public static final int ee_27 = 0x7f0200ae;
    public static final int ee_28 = 0x7f0200af;
    public static final int ee_29 = 0x7f0200b0;
    /**
     * The same text ordering puts ee_3 at 0xb1, ee_30 to ee_35 at 0xb2 to 0xb7, and then ee_4 at
     * 0xb8. The block ends with ee_9 at 0xbd, and every number from 1 to 35 appears once.
     */
    public static final int ee_3 = 0x7f0200b1;
    public static final int ee_30 = 0x7f0200b2;
    public static final int ee_31 = 0x7f0200b3;
    public static final int ee_32 = 0x7f0200b4;
    public static final int ee_33 = 0x7f0200b5;
    public static final int ee_34 = 0x7f0200b6;
    public static final int ee_35 = 0x7f0200b7;
    public static final int ee_4 = 0x7f0200b8;
    public static final int ee_5 = 0x7f0200b9;
    public static final int ee_6 = 0x7f0200ba;
    public static final int ee_7 = 0x7f0200bb;
    public static final int ee_8 = 0x7f0200bc;
    public static final int ee_9 = 0x7f0200bd;
    public static final int empty_photo = 0x7f0200be;
    public static final int esg = 0x7f0200bf;
    public static final int esh = 0x7f0200c0;
    public static final int esi = 0x7f0200c1;
    public static final int friends_sends_pictures_no = 0x7f0200c2;
    public static final int friends_sends_pictures_select_icon_selected = 0x7f0200c3;
    public static final int friends_sends_pictures_select_icon_unselected = 0x7f0200c4;
    public static final int gridpassword_bg = 0x7f0200c5;
    public static final int group_icon = 0x7f0200c6;
    public static final int groups_icon = 0x7f0200c7;
    public static final int hd_bottom_gray = 0x7f0200c8;
    /**
     * This entry breaks the sequence. Its value 0x7f0201e2 sits past the last listed entry's
     * 0x7f0201e1, so its neighbours hd_bottom_gray (0xc8) and hd_nick_delete (0xc9) are adjacent.
     * Any code that assumes values rise in listing order, or that a name's neighbours differ from
     * it by one, fails at this point.
     */
    public static final int hd_main_color = 0x7f0201e2;
    /**
     * From here the offset shifts by one, so the nth entry holds 0x7f020000 plus n minus two.
     * hd_nick_delete is entry 203, so its value is 0x7f020000 + 201 = 0x7f0200c9.
     */
    public static final int hd_nick_delete = 0x7f0200c9;
    public static final int hd_upload_head = 0x7f0200ca;
    public static final int hd_zan = 0x7f0200cb;
    public static final int hd_zan_big = 0x7f0200cc;
    public static final int ic_action_about = 0x7f0200cd;
    public static final int ic_action_discard = 0x7f0200ce;
    public static final int ic_action_favorite = 0x7f0200cf;
    public static final int ic_action_good = 0x7f0200d0;
    public static final int ic_action_important = 0x7f0200d1;
    public static final int ic_action_share = 0x7f0200d2;
    public static final int ic_delete = 0x7f0200d3;
    public static final int ic_drawer = 0x7f0200d4;
    public static final int ic_launcher = 0x7f0200d5;
    public static final int ico_make = 0x7f0200d6;
    public static final int icon = 0x7f0200d7;
    public static final int icon_account = 0x7f0200d8;
    public static final int icon_loaction_choose = 0x7f0200d9;
    public static final int icon_marka = 0x7f0200da;
    public static final int icon_mute_normal = 0x7f0200db;
    public static final int icon_mute_on = 0x7f0200dc;
    public static final int icon_pwd = 0x7f0200dd;
    public static final int icon_speaker_normal = 0x7f0200de;
    public static final int icon_speaker_on = 0x7f0200df;
    public static final int indicator_arrow = 0x7f0200e0;
    public static final int indicator_bg_bottom = 0x7f0200e1;
    public static final int indicator_bg_top = 0x7f0200e2;
    public static final int input_bar_bg_active = 0x7f0200e3;
    public static final int input_bar_bg_normal = 0x7f0200e4;
    public static final int item_city_bg = 0x7f0200e5;
    public static final int item_selector = 0x7f0200e6;
    public static final int location = 0x7f0200e7;
    public static final int location_msg = 0x7f0200e8;
    public static final int location_normal = 0x7f0200e9;
    public static final int location_oncall = 0x7f0200ea;
    public static final int location_press = 0x7f0200eb;
    public static final int login_error_icon = 0x7f0200ec;
    public static final int logo_uidemo = 0x7f0200ed;
    public static final int lottery_item_seleted = 0x7f0200ee;
    public static final int main_bottom_item_bg = 0x7f0200ef;
    public static final int mine_location = 0x7f0200f0;
    public static final int mini_avatar_shadow = 0x7f0200f1;
    /**
     * The mm_listitem_ variants run from 0xf2 to 0xf7 and the mm_title_ names continue at 0xf8 to
     * 0xfc, one contiguous stretch because the shared mm_ prefix keeps other names out.
     */
    public static final int mm_listitem = 0x7f0200f2;
    public static final int mm_listitem_disable = 0x7f0200f3;
    public static final int mm_listitem_grey = 0x7f0200f4;
    public static final int mm_listitem_grey_normal = 0x7f0200f5;
    public static final int mm_listitem_pressed = 0x7f0200f6;
    public static final int mm_listitem_simple = 0x7f0200f7;
    public static final int mm_title_act_btn = 0x7f0200f8;
    public static final int mm_title_act_btn_normal = 0x7f0200f9;
    public static final int mm_title_act_btn_pressed = 0x7f0200fa;
    public static final int mm_title_back = 0x7f0200fb;
    public static final int mm_title_remove = 0x7f0200fc;
    public static final int msg_state_fail_resend = 0x7f0200fd;
    public static final int msg_state_fail_resend_pressed = 0x7f0200fe;
    public static final int msg_state_failed_resend = 0x7f0200ff;
    public static final int new_friends_icon = 0x7f020100;
    public static final int nickename_input_bg = 0x7f020101;
    public static final int open_icon = 0x7f020102;
    /**
     * phone1 and phone2 take 0x103 and 0x104 in plain sorted position. Their value gap of one
     * follows from the spelling, not from any relation the class records.
     */
    public static final int phone1 = 0x7f020103;
    public static final int phone2 = 0x7f020104;
    public static final int photogrid_list_selector = 0x7f020105;
    public static final int pictures_select_icon = 0x7f020106;
    public static final int play_anim = 0x7f020107;
    public static final int play_anim_hd = 0x7f020108;
    public static final int progress_white = 0x7f020109;
    public static final int push_btn = 0x7f02010a;
    /**
     * The animation frames are zero-padded, so unlike the ee_ names, text order and numeric order
     * agree. record_animate_01 holds 0x10b and record_animate_14 holds 0x118, and frame k holds
     * 0x10a + k. For example, 0x10a + 7 = 0x111 for record_animate_07.
     */
    public static final int record_animate_01 = 0x7f02010b;
    public static final int record_animate_02 = 0x7f02010c;
    public static final int record_animate_03 = 0x7f02010d;
    public static final int record_animate_04 = 0x7f02010e;
    public static final int record_animate_05 = 0x7f02010f;
    public static final int record_animate_06 = 0x7f020110;
    public static final int record_animate_07 = 0x7f020111;
    public static final int record_animate_08 = 0x7f020112;
    public static final int record_animate_09 = 0x7f020113;
    public static final int record_animate_10 = 0x7f020114;
    public static final int record_animate_11 = 0x7f020115;
    public static final int record_animate_12 = 0x7f020116;
    public static final int record_animate_13 = 0x7f020117;
    public static final int record_animate_14 = 0x7f020118;
    /**
     * recorder and the two recording_ hint entries follow the frames at 0x119 to 0x11b. Any new
     * record_animate_ frame would have to take an unused value, because the numbers after 0x118
     * are already taken.
     */
    public static final int recorder = 0x7f020119;
    public static final int recording_hint_bg = 0x7f02011a;
    public static final int recording_text_hint_bg = 0x7f02011b;
    public static final int rect_stroke_yellow = 0x7f02011c;
    public static final int rectangle_write_bg = 0x7f02011d;
    public static final int red_circle = 0x7f02011e;
    public static final int right_arrow_icon = 0x7f02011f;
    public static final int room_rating_bar = 0x7f020120;
    public static final int roominfo_add_btn = 0x7f020121;
    public static final int roominfo_add_btn_normal = 0x7f020122;
    public static final int roominfo_add_btn_pressed = 0x7f020123;
    public static final int seabar_input = 0x7f020124;
    public static final int search_bar_icon_normal = 0x7f020125;
    public static final int search_clear = 0x7f020126;
    public static final int search_clear_normal = 0x7f020127;
    public static final int search_clear_pressed = 0x7f020128;
    public static final int sel_btn = 0x7f020129;
    public static final int settings_normal = 0x7f02012a;
    public static final int settings_selected = 0x7f02012b;
    /**
     * The four sex_ side states and the two radio-button entries interleave by spelling, not by
     * side. left_false and left_true hold 0x12c and 0x12d, the two radibo entries hold 0x12e and
     * 0x12f, and right_false and right_true hold 0x130 and 0x131.
     */
    public static final int sex_left_false = 0x7f02012c;
    public static final int sex_left_true = 0x7f02012d;
    public static final int sex_radibo_btn_left = 0x7f02012e;
    public static final int sex_radibo_btn_right = 0x7f02012f;
    public static final int sex_right_false = 0x7f020130;
    public static final int sex_right_true = 0x7f020131;
    /**
     * The shape_ run from 0x132 to 0x147 is the longest contiguous prefix group in the middle of
     * the table. Entries such as shape_yellow, shape_yellow_getcode and shape_yellow_p sit in that
     * order because a shorter name sorts before any longer name it is a prefix of.
     */
    public static final int shape_circle_black = 0x7f020132;
    public static final int shape_circle_gray = 0x7f020133;
    public static final int shape_circle_white = 0x7f020134;
    public static final int shape_circle_white_shawdow = 0x7f020135;
    public static final int shape_circle_yellow = 0x7f020136;
    public static final int shape_circle_yellow_stroke = 0x7f020137;
    public static final int shape_gray = 0x7f020138;
    public static final int shape_green = 0x7f020139;
    public static final int shape_left_round_yellow = 0x7f02013a;
    public static final int shape_rect_banner_gray = 0x7f02013b;
    public static final int shape_rect_banner_yellow = 0x7f02013c;
    public static final int shape_rect_gray_round = 0x7f02013d;
    public static final int shape_rect_login_round = 0x7f02013e;
    public static final int shape_rect_search_circle_round = 0x7f02013f;
    public static final int shape_rect_search_round = 0x7f020140;
    public static final int shape_rect_yellow = 0x7f020141;
    public static final int shape_rect_yellow_round = 0x7f020142;
    public static final int shape_round_loading = 0x7f020143;
    public static final int shape_white = 0x7f020144;
    public static final int shape_yellow = 0x7f020145;
    public static final int shape_yellow_getcode = 0x7f020146;
    public static final int shape_yellow_p = 0x7f020147;
    public static final int show_head_toast_bg = 0x7f020148;
    public static final int sidebar_background_pressed = 0x7f020149;
    public static final int signin_local_gallry = 0x7f02014a;
    public static final int slidetab_bg_press = 0x7f02014b;
    public static final int smiley_add_btn = 0x7f02014c;
    public static final int smiley_add_btn_nor = 0x7f02014d;
    public static final int smiley_add_btn_pressed = 0x7f02014e;
    public static final int smiley_minus_btn = 0x7f02014f;
    public static final int smiley_minus_btn_nor = 0x7f020150;
    public static final int smiley_minus_btn_pressed = 0x7f020151;
    public static final int splash = 0x7f020152;
    public static final int splash_gradient = 0x7f020153;
    public static final int splash_logo = 0x7f020154;
    public static final int star_n = 0x7f020155;
    public static final int star_p = 0x7f020156;
    public static final int stop_time_btn = 0x7f020157;
    public static final int suit_checkbox = 0x7f020158;
    public static final int suit_checkbox_false = 0x7f020159;
    public static final int suit_checkbox_true = 0x7f02015a;
    /**
     * The tab_ and task_ entries interleave strictly by text. tab_top_text_selector at 0x163 is
     * followed directly by task_left_selector at 0x164, so the tab and task groups do not occupy
     * separate numeric ranges.
     */
    public static final int tab_bottom_selector = 0x7f02015b;
    public static final int tab_chat_bg = 0x7f02015c;
    public static final int tab_contact_list_bg = 0x7f02015d;
    public static final int tab_message_selector = 0x7f02015e;
    public static final int tab_mine_selector = 0x7f02015f;
    public static final int tab_service_selector = 0x7f020160;
    public static final int tab_setting_bg = 0x7f020161;
    public static final int tab_task_selector = 0x7f020162;
    public static final int tab_top_text_selector = 0x7f020163;
    public static final int task_left_selector = 0x7f020164;
    public static final int task_receive_button_selector = 0x7f020165;
    public static final int task_right_selector = 0x7f020166;
    public static final int task_tuoyuan_n = 0x7f020167;
    public static final int task_tuoyuan_p = 0x7f020168;
    public static final int task_tuoyuan_selector = 0x7f020169;
    public static final int text_selector = 0x7f02016a;
    public static final int time_center_bg = 0x7f02016b;
    public static final int timestampe_bg = 0x7f02016c;
    public static final int tips_bg = 0x7f02016d;
    public static final int tips_error = 0x7f02016e;
    public static final int tips_smile = 0x7f02016f;
    public static final int tips_success = 0x7f020170;
    public static final int tips_warning = 0x7f020171;
    public static final int to_group_details_normal = 0x7f020172;
    public static final int top_left_right_coner = 0x7f020173;
    /**
     * This is the second out-of-sequence entry and the highest value in the class, 0x7f0201e3. Its
     * sorted neighbours top_left_right_coner (0x173) and type_select_btn (0x174) are adjacent.
     * Together with the earlier exception, these are the only two entries whose value is not
     * predicted by their position.
     */
    public static final int transparent = 0x7f0201e3;
    /**
     * From here the offset grows by one more, so the nth entry holds 0x7f020000 plus n minus
     * three. type_select_btn is entry 375, so its value is 0x7f020000 + 372 = 0x7f020174.
     */
    public static final int type_select_btn = 0x7f020174;
    public static final int type_select_btn_nor = 0x7f020175;
    public static final int type_select_btn_pressed = 0x7f020176;
    /**
     * The names from here through the ynote_gray entry form one prefix group of 80 constants,
     * holding 0x177 to 0x1c6 without gaps. Paired forms such as _off/_on, plain/_gray and
     * _normal/_selected hold adjacent values only through sorting.
     */
    public static final int umeng_push_notification_default_large_icon = 0x7f020177;
    public static final int umeng_push_notification_default_small_icon = 0x7f020178;
    public static final int umeng_socialize_at_button = 0x7f020179;
    public static final int umeng_socialize_at_normal = 0x7f02017a;
    public static final int umeng_socialize_at_selected = 0x7f02017b;
    public static final int umeng_socialize_douban_off = 0x7f02017c;
    public static final int umeng_socialize_douban_on = 0x7f02017d;
    public static final int umeng_socialize_evernote = 0x7f02017e;
    public static final int umeng_socialize_evernote_gray = 0x7f02017f;
    public static final int umeng_socialize_flickr = 0x7f020180;
    public static final int umeng_socialize_flickr_gray = 0x7f020181;
    public static final int umeng_socialize_follow_check = 0x7f020182;
    public static final int umeng_socialize_follow_off = 0x7f020183;
    public static final int umeng_socialize_follow_on = 0x7f020184;
    public static final int umeng_socialize_gmail_off = 0x7f020185;
    public static final int umeng_socialize_gmail_on = 0x7f020186;
    public static final int umeng_socialize_google = 0x7f020187;
    public static final int umeng_socialize_instagram_off = 0x7f020188;
    public static final int umeng_socialize_instagram_on = 0x7f020189;
    public static final int umeng_socialize_kakao = 0x7f02018a;
    public static final int umeng_socialize_kakao_gray = 0x7f02018b;
    public static final int umeng_socialize_laiwang = 0x7f02018c;
    public static final int umeng_socialize_laiwang_dynamic = 0x7f02018d;
    public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f02018e;
    public static final int umeng_socialize_laiwang_gray = 0x7f02018f;
    public static final int umeng_socialize_line = 0x7f020190;
    public static final int umeng_socialize_line_gray = 0x7f020191;
    public static final int umeng_socialize_linkedin = 0x7f020192;
    public static final int umeng_socialize_linkedin_gray = 0x7f020193;
    public static final int umeng_socialize_location_off = 0x7f020194;
    public static final int umeng_socialize_location_on = 0x7f020195;
    public static final int umeng_socialize_oauth_check = 0x7f020196;
    public static final int umeng_socialize_oauth_check_off = 0x7f020197;
    public static final int umeng_socialize_oauth_check_on = 0x7f020198;
    public static final int umeng_socialize_pinterest = 0x7f020199;
    public static final int umeng_socialize_pinterest_gray = 0x7f02019a;
    public static final int umeng_socialize_pocket = 0x7f02019b;
    public static final int umeng_socialize_pocket_gray = 0x7f02019c;
    /**
     * The _off variant sorts before _on, so each off value is one less than its on partner, as
     * here with 0x19d and 0x19e. The pairing reverses for the plain/_gray pairs, where the plain
     * name comes first.
     */
    public static final int umeng_socialize_qq_off = 0x7f02019d;
    public static final int umeng_socialize_qq_on = 0x7f02019e;
    public static final int umeng_socialize_qzone_off = 0x7f02019f;
    public static final int umeng_socialize_qzone_on = 0x7f0201a0;
    public static final int umeng_socialize_renren_off = 0x7f0201a1;
    public static final int umeng_socialize_renren_on = 0x7f0201a2;
    public static final int umeng_socialize_share_pic = 0x7f0201a3;
    public static final int umeng_socialize_shareboard_item_background = 0x7f0201a4;
    public static final int umeng_socialize_sina_off = 0x7f0201a5;
    public static final int umeng_socialize_sina_on = 0x7f0201a6;
    public static final int umeng_socialize_sms_off = 0x7f0201a7;
    public static final int umeng_socialize_sms_on = 0x7f0201a8;
    public static final int umeng_socialize_title_back_bt = 0x7f0201a9;
    public static final int umeng_socialize_title_back_bt_normal = 0x7f0201aa;
    public static final int umeng_socialize_title_back_bt_selected = 0x7f0201ab;
    public static final int umeng_socialize_title_right_bt = 0x7f0201ac;
    public static final int umeng_socialize_title_right_bt_normal = 0x7f0201ad;
    public static final int umeng_socialize_title_right_bt_selected = 0x7f0201ae;
    public static final int umeng_socialize_title_tab_button_left = 0x7f0201af;
    public static final int umeng_socialize_title_tab_button_right = 0x7f0201b0;
    public static final int umeng_socialize_title_tab_left_normal = 0x7f0201b1;
    public static final int umeng_socialize_title_tab_left_pressed = 0x7f0201b2;
    public static final int umeng_socialize_title_tab_right_normal = 0x7f0201b3;
    public static final int umeng_socialize_title_tab_right_pressed = 0x7f0201b4;
    public static final int umeng_socialize_tumblr = 0x7f0201b5;
    public static final int umeng_socialize_tumblr_gray = 0x7f0201b6;
    public static final int umeng_socialize_twitter = 0x7f0201b7;
    public static final int umeng_socialize_tx_off = 0x7f0201b8;
    public static final int umeng_socialize_tx_on = 0x7f0201b9;
    public static final int umeng_socialize_wechat = 0x7f0201ba;
    public static final int umeng_socialize_wechat_gray = 0x7f0201bb;
    public static final int umeng_socialize_whatsapp = 0x7f0201bc;
    public static final int umeng_socialize_whatsapp_gray = 0x7f0201bd;
    public static final int umeng_socialize_wxcircle = 0x7f0201be;
    public static final int umeng_socialize_wxcircle_gray = 0x7f0201bf;
    public static final int umeng_socialize_x_button = 0x7f0201c0;
    public static final int umeng_socialize_yixin = 0x7f0201c1;
    public static final int umeng_socialize_yixin_circle = 0x7f0201c2;
    public static final int umeng_socialize_yixin_circle_gray = 0x7f0201c3;
    public static final int umeng_socialize_yixin_gray = 0x7f0201c4;
    public static final int umeng_socialize_ynote = 0x7f0201c5;
    public static final int umeng_socialize_ynote_gray = 0x7f0201c6;
    /**
     * unread_count_bg at 0x1c7 closes the run that started at the share-board group, and the
     * numbering continues by one into the following entries without any gap.
     */
    public static final int unread_count_bg = 0x7f0201c7;
    public static final int v1 = 0x7f0201c8;
    public static final int v2 = 0x7f0201c9;
    public static final int v3 = 0x7f0201ca;
    public static final int v4 = 0x7f0201cb;
    public static final int v5 = 0x7f0201cc;
    public static final int v6 = 0x7f0201cd;
    public static final int v7 = 0x7f0201ce;
    public static final int v_anim1 = 0x7f0201cf;
    public static final int v_anim2 = 0x7f0201d0;
    public static final int v_anim3 = 0x7f0201d1;
    /**
     * The video_ entries run from 0x1d2 to 0x1d5 and voice_ entries take 0x1d6 and 0x1d7. These
     * stay adjacent because no other name sorts between "video" and "voice".
     */
    public static final int video_download_btn_nor = 0x7f0201d2;
    public static final int video_play_btn_small_nor = 0x7f0201d3;
    public static final int video_recorder_start_btn = 0x7f0201d4;
    public static final int video_recorder_stop_btn = 0x7f0201d5;
    public static final int voice_to_short = 0x7f0201d6;
    public static final int voice_unread = 0x7f0201d7;
    /**
     * The vpi__ names use the same double underscore as the crop__ group. The seven tab states
     * hold 0x1d8 to 0x1de, with each selected and unselected state ordered by the spelling of its
     * suffix.
     */
    public static final int vpi__tab_indicator = 0x7f0201d8;
    public static final int vpi__tab_selected_focused_holo = 0x7f0201d9;
    public static final int vpi__tab_selected_holo = 0x7f0201da;
    public static final int vpi__tab_selected_pressed_holo = 0x7f0201db;
    public static final int vpi__tab_unselected_focused_holo = 0x7f0201dc;
    public static final int vpi__tab_unselected_holo = 0x7f0201dd;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f0201de;
    public static final int welcom_logo = 0x7f0201df;
    public static final int wheel_bg = 0x7f0201e0;
    /**
     * This is the last entry listed but not the largest value: hd_main_color (0x1e2) and
     * transparent (0x1e3) lie above it. The class holds 484 distinct values covering 0x7f020000 to
     * 0x7f0201e3 with no gaps, so a new name needs a value outside that span, and reusing any
     * listed number would make two names equal.
     */
    public static final int wheel_val = 0x7f0201e1;
}
