/*
 * Defines, in Android's resource id form, the integer identifiers that the cn.solridor package
 * uses to name its id resources, as public static final int fields of the final class R$id. No
 * code runs here: there are no methods, no mutable state and no call order to respect, and other
 * code can only read the fields. Each field is a compile-time constant, so the Java compiler
 * copies its value into every class that reads it. A changed value therefore reaches a caller only
 * once that caller is recompiled. Because the values are constants, they can also serve as case
 * labels in a switch over an id.
 */
package cn.solridor;

/**
 * Declared final, so no class can extend it. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static. Fields are
 * listed by name in code-point order, where digits and uppercase letters come before the
 * underscore and the underscore comes before lowercase letters. So addToDictionary precedes
 * add_list_friends, btn4 precedes btn_address_list, and webView precedes webview. The order only
 * helps reading; nothing in the class depends on it.
 */
public final class R$id {
    /**
     * Every value shares the high half 0x7f0c and differs only in its low 16 bits. In the Android
     * resource id layout, the top byte is the package, the next byte is the resource type and the
     * low 16 bits are the entry index, so this field is entry 0x0018. From here,
     * action_bar_spinner (0x0019), action_menu_divider (0x001a) and so on up to widget_frame
     * (0x005b) rise in step with their names. Above that the two orders part, with ratingbar at
     * 0x005c and et_content at 0x005d.
     */
    public static final int accountPreferences = 0x7f0c0018;
    public static final int action_bar_spinner = 0x7f0c0019;
    public static final int action_menu_divider = 0x7f0c001a;
    public static final int action_menu_presenter = 0x7f0c001b;
    /**
     * Holds the largest value in the class, 0x7f0c0291. Just below it, delete_contact,
     * add_to_blacklist, delete_conversation and delete_message take 0x028d through 0x0290 in that
     * order, which is not their name order. So the five highest entries are scattered through the
     * listing, and a field's position says nothing about its size.
     */
    public static final int action_settings = 0x7f0c0291;
    public static final int ad_rl = 0x7f0c0188;
    public static final int addToDictionary = 0x7f0c001c;
    public static final int add_list_friends = 0x7f0c005f;
    public static final int add_to_blacklist = 0x7f0c028e;
    public static final int adv_pager = 0x7f0c0189;
    public static final int alertTitle = 0x7f0c01af;
    public static final int alert_message = 0x7f0c018b;
    /**
     * Part of the lowest block of values, 0x0000 through 0x0017. It starts with top (0x0000),
     * center (0x0001), bottom (0x0002) and changing (0x0003), continues with this field at 0x0004
     * and never at 0x0005, and ends with the four password-style names at 0x0014 through 0x0017.
     * Names in this block are short and general, so a field such as bottom is an entirely
     * different constant from bar_bottom or ll_bottom.
     */
    public static final int always = 0x7f0c0004;
    public static final int avatar = 0x7f0c0063;
    public static final int avatar_container = 0x7f0c0241;
    public static final int background = 0x7f0c001d;
    public static final int bar_bottom = 0x7f0c007a;
    public static final int bmapView = 0x7f0c0067;
    public static final int both = 0x7f0c0009;
    public static final int bottom = 0x7f0c0002;
    public static final int bt_list_play = 0x7f0c021d;
    public static final int bt_list_stop = 0x7f0c021e;
    /**
     * btn1 through btn4 take consecutive values 0x0167 through 0x016a. Nothing in this class
     * derives one from another, so each must be referenced by its own field and not computed as
     * btn1 plus an offset.
     */
    public static final int btn1 = 0x7f0c0167;
    public static final int btn2 = 0x7f0c0168;
    public static final int btn3 = 0x7f0c0169;
    public static final int btn4 = 0x7f0c016a;
    public static final int btn_address_list = 0x7f0c0110;
    public static final int btn_cancel = 0x7f0c018c;
    public static final int btn_container_address_list = 0x7f0c010f;
    public static final int btn_container_conversation = 0x7f0c010d;
    public static final int btn_container_setting = 0x7f0c0112;
    public static final int btn_conversation = 0x7f0c010e;
    public static final int btn_done = 0x7f0c019d;
    public static final int btn_file = 0x7f0c008d;
    public static final int btn_location = 0x7f0c008b;
    public static final int btn_location_send = 0x7f0c0066;
    public static final int btn_logout = 0x7f0c01e6;
    public static final int btn_more = 0x7f0c0083;
    public static final int btn_picture = 0x7f0c008a;
    public static final int btn_press_to_speak = 0x7f0c007e;
    public static final int btn_send = 0x7f0c0084;
    public static final int btn_set_mode_keyboard = 0x7f0c007d;
    /**
     * Together with btn_set_mode_keyboard, btn_press_to_speak, edittext_layout, et_sendmessage and
     * the fields up to btn_video_call, this forms one contiguous span of values, 0x007c through
     * 0x0091. For example, iv_emoticons_normal is 0x0081 and iv_emoticons_checked is 0x0082.
     * Adjacency in value carries no meaning in this class; each id is matched only by equality
     * with its own field.
     */
    public static final int btn_set_mode_voice = 0x7f0c007c;
    public static final int btn_setting = 0x7f0c0113;
    public static final int btn_take_picture = 0x7f0c0089;
    public static final int btn_video = 0x7f0c008c;
    public static final int btn_video_call = 0x7f0c0091;
    public static final int btn_voice = 0x7f0c01bb;
    public static final int btn_voice_call = 0x7f0c008f;
    public static final int button1 = 0x7f0c001e;
    public static final int button2 = 0x7f0c001f;
    public static final int button3 = 0x7f0c0020;
    public static final int candidatesArea = 0x7f0c0021;
    public static final int cb = 0x7f0c020e;
    public static final int cb_album = 0x7f0c0114;
    public static final int cb_ali = 0x7f0c009d;
    public static final int cb_balance = 0x7f0c0127;
    public static final int cb_is_voice = 0x7f0c014c;
    public static final int cb_remain = 0x7f0c009a;
    public static final int center = 0x7f0c0001;
    public static final int centerImage = 0x7f0c0176;
    public static final int changing = 0x7f0c0003;
    public static final int chat_swipe_layout = 0x7f0c0093;
    public static final int chatting_click_area = 0x7f0c0256;
    public static final int chatting_content_iv = 0x7f0c0257;
    public static final int chatting_length_iv = 0x7f0c025a;
    public static final int chatting_size_iv = 0x7f0c0259;
    public static final int chatting_status_btn = 0x7f0c025c;
    public static final int chatting_video_data_area = 0x7f0c0258;
    public static final int checkbox = 0x7f0c0022;
    public static final int child_checkbox = 0x7f0c01fa;
    public static final int child_grid = 0x7f0c0266;
    public static final int child_image = 0x7f0c01f9;
    public static final int closeButton = 0x7f0c0023;
    public static final int confirm_password = 0x7f0c0144;
    public static final int container_remove = 0x7f0c0075;
    public static final int container_status_btn = 0x7f0c025b;
    public static final int container_to_group = 0x7f0c0076;
    public static final int container_video_call = 0x7f0c0090;
    public static final int container_voice_call = 0x7f0c008e;
    /**
     * A value here only names an id. Whether a view or menu item actually carries it depends on
     * the resource that declares it. Android's findViewById returns null when the searched
     * hierarchy holds no view with that id, so the existence of a field here does not guarantee a
     * match at run time.
     */
    public static final int content = 0x7f0c0024;
    public static final int contentPanel = 0x7f0c01b5;
    public static final int copy = 0x7f0c0025;
    public static final int copyUrl = 0x7f0c0026;
    public static final int crop_image = 0x7f0c019c;
    public static final int current_scene = 0x7f0c0027;
    public static final int custom = 0x7f0c0028;
    public static final int customPanel = 0x7f0c01b6;
    public static final int cut = 0x7f0c0029;
    /**
     * The six fields ending in 1 through 6 take consecutive values 0x015c through 0x0161, so their
     * numeric suffix and their entry index rise together. The next field by value, lv_list at
     * 0x0162, does not continue the series.
     */
    public static final int cv_countdownViewTest1 = 0x7f0c015c;
    public static final int cv_countdownViewTest2 = 0x7f0c015d;
    public static final int cv_countdownViewTest3 = 0x7f0c015e;
    public static final int cv_countdownViewTest4 = 0x7f0c015f;
    public static final int cv_countdownViewTest5 = 0x7f0c0160;
    public static final int cv_countdownViewTest6 = 0x7f0c0161;
    public static final int delete_contact = 0x7f0c028d;
    public static final int delete_conversation = 0x7f0c028f;
    public static final int delete_message = 0x7f0c0290;
    public static final int dialog = 0x7f0c00f5;
    public static final int dialog_line = 0x7f0c01b7;
    public static final int disabled = 0x7f0c0006;
    public static final int done_cancel_bar = 0x7f0c019b;
    public static final int edit = 0x7f0c002a;
    public static final int edit_note = 0x7f0c0061;
    public static final int edittext_layout = 0x7f0c007f;
    public static final int empty = 0x7f0c002b;
    public static final int et_ali = 0x7f0c0070;
    public static final int et_code = 0x7f0c0104;
    public static final int et_confirm_ali = 0x7f0c0071;
    public static final int et_content = 0x7f0c005d;
    public static final int et_ic_card = 0x7f0c006f;
    public static final int et_invite = 0x7f0c0107;
    public static final int et_money = 0x7f0c00db;
    public static final int et_name = 0x7f0c006e;
    public static final int et_nick = 0x7f0c0133;
    public static final int et_phone = 0x7f0c0103;
    public static final int et_search = 0x7f0c00c0;
    public static final int et_searchs = 0x7f0c00ba;
    public static final int et_sendmessage = 0x7f0c0080;
    public static final int extractArea = 0x7f0c002c;
    public static final int fillInIntent = 0x7f0c002d;
    public static final int fillRipple = 0x7f0c000f;
    public static final int fl_custom_next_layout = 0x7f0c01b3;
    public static final int fl_date_time_custom_layout = 0x7f0c0198;
    public static final int fl_dialog_title_next = 0x7f0c01b0;
    public static final int fl_dialog_title_previous = 0x7f0c01ad;
    public static final int fl_inner = 0x7f0c0237;
    public static final int flip = 0x7f0c000e;
    public static final int floating_header = 0x7f0c01cf;
    public static final int foundDevice = 0x7f0c0177;
    public static final int fragment_container = 0x7f0c00de;
    public static final int framelayout = 0x7f0c01f8;
    /**
     * gpv1 and gpv2 sit at 0x01a4 and 0x01a5, well away from gpv_normal (0x016c), gpv_length
     * (0x016d) and gpv_customUi (0x016e). The value span 0x016c through 0x0172 also contains
     * pswtype_tv, pswtype_sp and psw_visibility_switcher before gpv_passwordType at 0x0172. A
     * shared name prefix does not put fields in one value range.
     */
    public static final int gpv1 = 0x7f0c01a4;
    public static final int gpv2 = 0x7f0c01a5;
    public static final int gpv_customUi = 0x7f0c016e;
    public static final int gpv_length = 0x7f0c016d;
    public static final int gpv_normal = 0x7f0c016c;
    public static final int gpv_passwordType = 0x7f0c0172;
    public static final int gridview = 0x7f0c002e;
    public static final int group_count = 0x7f0c01fd;
    public static final int group_image = 0x7f0c01fb;
    public static final int group_title = 0x7f0c01fc;
    public static final int gv = 0x7f0c015b;
    public static final int hddm = 0x7f0c00f1;
    public static final int header = 0x7f0c023f;
    public static final int hint = 0x7f0c002f;
    public static final int home = 0x7f0c0030;
    public static final int ib1 = 0x7f0c00bf;
    public static final int icon = 0x7f0c0031;
    public static final int icon1 = 0x7f0c0032;
    public static final int icon2 = 0x7f0c0033;
    public static final int icon_menu_presenter = 0x7f0c0034;
    public static final int icv = 0x7f0c00ab;
    public static final int id_icon = 0x7f0c0203;
    public static final int id_listview = 0x7f0c0141;
    /**
     * The fields beginning with id_recorder_ fall into separate ranges. id_recorder_button is
     * 0x0142, id_recorder_dialog_icon, id_recorder_dialog_voice and id_recorder_dialog_label are
     * 0x01bc through 0x01be, and id_recorder_length and this field are 0x0204 and 0x0205, next to
     * id_icon (0x0203) and id_time (0x0206). The id_ prefix is part of each name and does not set
     * any value.
     */
    public static final int id_recorder_anim = 0x7f0c0205;
    public static final int id_recorder_button = 0x7f0c0142;
    public static final int id_recorder_dialog_icon = 0x7f0c01bc;
    public static final int id_recorder_dialog_label = 0x7f0c01be;
    public static final int id_recorder_dialog_voice = 0x7f0c01bd;
    public static final int id_recorder_length = 0x7f0c0204;
    public static final int id_time = 0x7f0c0206;
    public static final int image = 0x7f0c0156;
    public static final int img_fail = 0x7f0c028a;
    public static final int img_success = 0x7f0c0289;
    public static final int indicator = 0x7f0c0065;
    public static final int input = 0x7f0c0035;
    public static final int inputArea = 0x7f0c0036;
    public static final int inputExtractEditText = 0x7f0c0037;
    public static final int inputView = 0x7f0c01fe;
    public static final int iv = 0x7f0c016b;
    public static final int iv_ad = 0x7f0c0284;
    public static final int iv_ali = 0x7f0c009c;
    public static final int iv_bottom_message = 0x7f0c00eb;
    public static final int iv_bottom_mine = 0x7f0c00f0;
    public static final int iv_bottom_service = 0x7f0c00e7;
    public static final int iv_bottom_task = 0x7f0c00e3;
    public static final int iv_call_icon = 0x7f0c025d;
    public static final int iv_camera = 0x7f0c0118;
    public static final int iv_cancle = 0x7f0c01ba;
    public static final int iv_clear = 0x7f0c013b;
    public static final int iv_cover = 0x7f0c0212;
    public static final int iv_del = 0x7f0c014a;
    public static final int iv_delete = 0x7f0c00fb;
    public static final int iv_dialog_title_next_img = 0x7f0c01b1;
    public static final int iv_divider = 0x7f0c0230;
    public static final int iv_emoticons_checked = 0x7f0c0082;
    public static final int iv_emoticons_normal = 0x7f0c0081;
    public static final int iv_expression = 0x7f0c0244;
    public static final int iv_face = 0x7f0c01b8;
    public static final int iv_icon = 0x7f0c0202;
    public static final int iv_line_h = 0x7f0c00b1;
    public static final int iv_location = 0x7f0c00bc;
    public static final int iv_map = 0x7f0c00bb;
    public static final int iv_menu_arrow = 0x7f0c022f;
    public static final int iv_menu_select = 0x7f0c022c;
    public static final int iv_message = 0x7f0c00e9;
    public static final int iv_middle = 0x7f0c0140;
    public static final int iv_mine = 0x7f0c00ee;
    public static final int iv_move = 0x7f0c0175;
    public static final int iv_neterror = 0x7f0c0199;
    public static final int iv_new_contact = 0x7f0c01ca;
    public static final int iv_pan = 0x7f0c0224;
    /**
     * Sorts ahead of iv_password2 because a name that is a prefix of another comes first in
     * code-point order. The two are unrelated in value, 0x0101 here against 0x0143 for
     * iv_password2. password (0x0102) and confirm_password (0x0144) are separate fields as well.
     */
    public static final int iv_password = 0x7f0c0101;
    public static final int iv_password2 = 0x7f0c0143;
    public static final int iv_pic = 0x7f0c020d;
    public static final int iv_right = 0x7f0c0268;
    public static final int iv_search = 0x7f0c01f7;
    public static final int iv_select_pic = 0x7f0c014b;
    public static final int iv_sendPicture = 0x7f0c0253;
    public static final int iv_service = 0x7f0c00e5;
    public static final int iv_sex = 0x7f0c00ae;
    public static final int iv_share = 0x7f0c0215;
    /**
     * This field and iv_switch_chatroom_owner_leave_not_allow take 0x01e4 and 0x01e5, and
     * rl_switch_chatroom_owner_leave sits just below them at 0x01e3. Code that chooses between the
     * allow and not-allow fields must name each one, since neither value is defined in terms of
     * the other.
     */
    public static final int iv_switch_chatroom_owner_leave_allow = 0x7f0c01e4;
    public static final int iv_switch_chatroom_owner_leave_not_allow = 0x7f0c01e5;
    public static final int iv_switch_close_notification = 0x7f0c01d3;
    public static final int iv_switch_close_sound = 0x7f0c01d7;
    public static final int iv_switch_close_speaker = 0x7f0c01de;
    public static final int iv_switch_close_vibrate = 0x7f0c01db;
    /**
     * The open and close fields come in pairs of adjacent values, each just after its rl_switch_
     * field: notification at 0x01d1 with open 0x01d2 and close 0x01d3, sound at 0x01d5 with 0x01d6
     * and 0x01d7, vibrate at 0x01d9 with 0x01da and 0x01db, and speaker at 0x01dc with 0x01dd and
     * 0x01de. The gaps at 0x01d4, 0x01d8 and 0x01df hold textview1, textview2 and ll_black_list.
     */
    public static final int iv_switch_open_notification = 0x7f0c01d2;
    public static final int iv_switch_open_sound = 0x7f0c01d6;
    public static final int iv_switch_open_speaker = 0x7f0c01dd;
    public static final int iv_switch_open_vibrate = 0x7f0c01da;
    public static final int iv_task = 0x7f0c00e1;
    public static final int iv_unread_voice = 0x7f0c025f;
    public static final int iv_userhead = 0x7f0c0249;
    public static final int iv_username = 0x7f0c00fe;
    public static final int iv_voice = 0x7f0c021a;
    public static final int iv_zan = 0x7f0c0208;
    public static final int keyboardView = 0x7f0c0038;
    public static final int layout_icon = 0x7f0c0287;
    public static final int left_icon = 0x7f0c0039;
    public static final int li1 = 0x7f0c0164;
    public static final int line_1 = 0x7f0c0192;
    public static final int list = 0x7f0c003a;
    /**
     * Sorts before list_item_layout because uppercase V precedes the underscore in code-point
     * order. It also differs from list (0x003a) and lv_list (0x0162); these are three distinct
     * constants, not spellings of one id.
     */
    public static final int listView = 0x7f0c00f2;
    public static final int list_item_layout = 0x7f0c0240;
    public static final int list_menu_presenter = 0x7f0c003b;
    public static final int ll = 0x7f0c0220;
    public static final int ll_add = 0x7f0c01f1;
    public static final int ll_all = 0x7f0c011c;
    public static final int ll_all_pic = 0x7f0c0116;
    public static final int ll_appraise = 0x7f0c0123;
    public static final int ll_birthday = 0x7f0c0135;
    public static final int ll_black_list = 0x7f0c01df;
    public static final int ll_bottom = 0x7f0c00a5;
    public static final int ll_btn_container = 0x7f0c0088;
    public static final int ll_camera = 0x7f0c0117;
    public static final int ll_chat = 0x7f0c00a9;
    public static final int ll_city = 0x7f0c0134;
    public static final int ll_click_area = 0x7f0c0255;
    public static final int ll_compete = 0x7f0c011f;
    public static final int ll_confirm = 0x7f0c00c7;
    public static final int ll_diagnose = 0x7f0c01e0;
    public static final int ll_edit = 0x7f0c01f0;
    public static final int ll_face_container = 0x7f0c0086;
    public static final int ll_fast = 0x7f0c010b;
    public static final int ll_file_container = 0x7f0c024b;
    public static final int ll_group = 0x7f0c0246;
    public static final int ll_head = 0x7f0c01ff;
    public static final int ll_income = 0x7f0c01a7;
    public static final int ll_like = 0x7f0c0218;
    public static final int ll_loading = 0x7f0c01cc;
    public static final int ll_location = 0x7f0c0263;
    public static final int ll_map = 0x7f0c00b7;
    public static final int ll_message = 0x7f0c00e8;
    public static final int ll_mine = 0x7f0c00ed;
    public static final int ll_money = 0x7f0c01c2;
    public static final int ll_notify = 0x7f0c01ea;
    public static final int ll_payout = 0x7f0c01a8;
    public static final int ll_protocol = 0x7f0c010a;
    public static final int ll_push = 0x7f0c013d;
    public static final int ll_receive = 0x7f0c00d7;
    public static final int ll_release = 0x7f0c01c3;
    public static final int ll_search = 0x7f0c00be;
    public static final int ll_service = 0x7f0c00e4;
    public static final int ll_set_push_nick = 0x7f0c01e1;
    public static final int ll_share = 0x7f0c0217;
    public static final int ll_status = 0x7f0c0267;
    public static final int ll_suit = 0x7f0c0210;
    /**
     * Starts a contiguous span of values, 0x00e0 through 0x00f0. Four groups of ll_, iv_, tv_ and
     * iv_bottom_ fields share the suffixes task, service, message and mine. Within each group the
     * values run in that order, for example ll_task 0x00e0, iv_task 0x00e1, tv_task 0x00e2 and
     * iv_bottom_task 0x00e3. unread_msg_number at 0x00ec sits between the message and mine groups.
     */
    public static final int ll_task = 0x7f0c00e0;
    public static final int ll_tel = 0x7f0c0229;
    public static final int ll_top = 0x7f0c0077;
    public static final int ll_user = 0x7f0c0062;
    public static final int ll_voice = 0x7f0c00d2;
    public static final int ll_wheel_views = 0x7f0c0193;
    public static final int ll_zan = 0x7f0c0227;
    /**
     * Belongs to a span just below the five highest values, 0x0284 through 0x028c. It runs iv_ad,
     * tips_icon, tips_msg, layout_icon, this field at 0x0288, img_success, img_fail, loading_text
     * and shape_bacground, so name order and value order do not match even inside this span.
     */
    public static final int loading_bar = 0x7f0c0288;
    public static final int loading_layout = 0x7f0c0158;
    public static final int loading_text = 0x7f0c028b;
    public static final int lock_screen = 0x7f0c003c;
    public static final int lv = 0x7f0c00c3;
    public static final int lv_list = 0x7f0c0162;
    public static final int lv_map = 0x7f0c00bd;
    public static final int lv_menu = 0x7f0c0235;
    public static final int lv_push = 0x7f0c01ef;
    public static final int lv_serach = 0x7f0c00fc;
    public static final int main = 0x7f0c01a9;
    public static final int mainLayout = 0x7f0c00dd;
    public static final int main_bottom = 0x7f0c00df;
    public static final int manualOnly = 0x7f0c000a;
    public static final int mcb = 0x7f0c00c5;
    public static final int menu = 0x7f0c003d;
    public static final int message = 0x7f0c003e;
    public static final int message_title = 0x7f0c01c8;
    public static final int mgv = 0x7f0c00b4;
    public static final int mgv_bottom = 0x7f0c00c6;
    public static final int mgv_hot = 0x7f0c00f7;
    public static final int mgv_middle = 0x7f0c011a;
    public static final int mgv_top = 0x7f0c0119;
    public static final int mic_image = 0x7f0c0095;
    public static final int mjvp = 0x7f0c00c9;
    public static final int mlv = 0x7f0c00cb;
    public static final int mlv_all = 0x7f0c00f8;
    public static final int more = 0x7f0c0085;
    public static final int msg_state = 0x7f0c0242;
    public static final int msg_status = 0x7f0c0260;
    public static final int name = 0x7f0c0064;
    public static final int never = 0x7f0c0005;
    public static final int none = 0x7f0c0011;
    public static final int notification_large_icon = 0x7f0c0231;
    public static final int notification_small_icon = 0x7f0c0234;
    public static final int notification_text = 0x7f0c0233;
    public static final int notification_title = 0x7f0c0232;
    /**
     * numberPassword, textPassword, textVisiblePassword and textWebPassword take consecutive
     * values 0x0014 through 0x0017, at the top of the lowest block. Their values are unrelated to
     * password (0x0102) or to the other fields whose names contain password.
     */
    public static final int numberPassword = 0x7f0c0014;
    public static final int overflow_menu_presenter = 0x7f0c003f;
    public static final int pager_splash_ad = 0x7f0c00dc;
    public static final int parentPanel = 0x7f0c01aa;
    public static final int password = 0x7f0c0102;
    public static final int paste = 0x7f0c0040;
    public static final int pb_load_local = 0x7f0c0157;
    public static final int pb_load_more = 0x7f0c0092;
    public static final int pb_sending = 0x7f0c024c;
    public static final int pdwv_date_time_selector_wheelView = 0x7f0c0197;
    public static final int percentage = 0x7f0c0254;
    public static final int popup_submenu_presenter = 0x7f0c0041;
    public static final int primary = 0x7f0c0042;
    /**
     * progress, progressBar and progress_bar are three separate fields with values 0x0043, 0x0159
     * and 0x01d0. A lookup with the wrong one of these names targets a different id rather than
     * failing at compile time.
     */
    public static final int progress = 0x7f0c0043;
    public static final int progressBar = 0x7f0c0159;
    public static final int progress_bar = 0x7f0c01d0;
    public static final int progress_bar_parent = 0x7f0c026d;
    public static final int psv = 0x7f0c00ca;
    public static final int psw_visibility_switcher = 0x7f0c0171;
    public static final int pswtype_sp = 0x7f0c0170;
    public static final int pswtype_tv = 0x7f0c016f;
    /**
     * pullFromStart (0x0007), pullFromEnd (0x0008), both (0x0009), manualOnly (0x000a), this field
     * (0x000b) and pullUpFromBottom (0x000c) form a consecutive run inside the lowest block, with
     * disabled just before them at 0x0006. In value order they read differently than in the name
     * listing.
     */
    public static final int pullDownFromTop = 0x7f0c000b;
    public static final int pullFromEnd = 0x7f0c0008;
    public static final int pullFromStart = 0x7f0c0007;
    public static final int pullUpFromBottom = 0x7f0c000c;
    public static final int pull_to_refresh_image = 0x7f0c0238;
    public static final int pull_to_refresh_progress = 0x7f0c0239;
    public static final int pull_to_refresh_sub_text = 0x7f0c023b;
    public static final int pull_to_refresh_text = 0x7f0c023a;
    public static final int query = 0x7f0c0265;
    public static final int ratingbar = 0x7f0c005c;
    public static final int rb1 = 0x7f0c00a3;
    public static final int rb2 = 0x7f0c00a6;
    public static final int rb_boy = 0x7f0c0138;
    public static final int rb_girl = 0x7f0c0139;
    public static final int recentHint = 0x7f0c023c;
    public static final int recent_city = 0x7f0c023d;
    public static final int recording_container = 0x7f0c0094;
    public static final int recording_hint = 0x7f0c0096;
    public static final int retry = 0x7f0c01c7;
    public static final int rg_sex = 0x7f0c0137;
    public static final int right_icon = 0x7f0c0044;
    public static final int riv = 0x7f0c0131;
    public static final int riv_head = 0x7f0c00a1;
    public static final int rl = 0x7f0c021f;
    public static final int rl_admin = 0x7f0c01ed;
    public static final int rl_ali = 0x7f0c009b;
    public static final int rl_back = 0x7f0c0069;
    public static final int rl_balance = 0x7f0c006a;
    public static final int rl_birthday = 0x7f0c017d;
    public static final int rl_bottom = 0x7f0c007b;
    public static final int rl_cache = 0x7f0c014f;
    public static final int rl_date_time_title = 0x7f0c018d;
    public static final int rl_del1 = 0x7f0c0149;
    public static final int rl_directional = 0x7f0c0145;
    public static final int rl_drawing = 0x7f0c006d;
    public static final int rl_error_item = 0x7f0c01c9;
    public static final int rl_feedback = 0x7f0c0153;
    public static final int rl_group = 0x7f0c023e;
    public static final int rl_head = 0x7f0c00ac;
    public static final int rl_introduce = 0x7f0c017f;
    /**
     * The numeric suffixes on the rl_jiantou fields do not follow their values. rl_jiantou1 is
     * 0x0150, lower than this field at 0x0178, while rl_jiantou2 through rl_jiantou7 run 0x017a to
     * 0x0186 with gaps, and rl_jiantou8 and rl_jiantou9 jump to 0x01f2 and 0x01f4.
     */
    public static final int rl_jiantou = 0x7f0c0178;
    public static final int rl_jiantou1 = 0x7f0c0150;
    public static final int rl_jiantou2 = 0x7f0c017a;
    public static final int rl_jiantou3 = 0x7f0c017b;
    public static final int rl_jiantou4 = 0x7f0c017e;
    public static final int rl_jiantou5 = 0x7f0c0181;
    public static final int rl_jiantou6 = 0x7f0c0183;
    public static final int rl_jiantou7 = 0x7f0c0186;
    public static final int rl_jiantou8 = 0x7f0c01f2;
    public static final int rl_jiantou9 = 0x7f0c01f4;
    public static final int rl_job = 0x7f0c0182;
    public static final int rl_join = 0x7f0c00b6;
    public static final int rl_lable = 0x7f0c012b;
    public static final int rl_list = 0x7f0c01cb;
    public static final int rl_menu_head = 0x7f0c022d;
    public static final int rl_menu_shadow = 0x7f0c0236;
    public static final int rl_money = 0x7f0c00cc;
    public static final int rl_nick = 0x7f0c0179;
    public static final int rl_no_data = 0x7f0c0223;
    public static final int rl_nodata = 0x7f0c0126;
    public static final int rl_password = 0x7f0c0100;
    public static final int rl_picture = 0x7f0c0264;
    public static final int rl_release = 0x7f0c00b5;
    public static final int rl_right = 0x7f0c00a8;
    public static final int rl_root = 0x7f0c0173;
    public static final int rl_search = 0x7f0c01f6;
    /**
     * rl_serach (0x00f9) and rl_search (0x01f6) are two different fields, as are lv_serach
     * (0x00fc) and the other search names. The spelling of each name is part of the identifier, so
     * code must use the exact field it means to reach.
     */
    public static final int rl_serach = 0x7f0c00f9;
    public static final int rl_service = 0x7f0c0152;
    public static final int rl_set = 0x7f0c01f3;
    public static final int rl_sex = 0x7f0c00ad;
    public static final int rl_suit = 0x7f0c0185;
    public static final int rl_switch_chatroom_owner_leave = 0x7f0c01e3;
    public static final int rl_switch_notification = 0x7f0c01d1;
    public static final int rl_switch_sound = 0x7f0c01d5;
    public static final int rl_switch_speaker = 0x7f0c01dc;
    public static final int rl_switch_vibrate = 0x7f0c01d9;
    public static final int rl_tel = 0x7f0c01f5;
    public static final int rl_time_location = 0x7f0c00cf;
    public static final int rl_title = 0x7f0c01a6;
    public static final int rl_type = 0x7f0c00d8;
    public static final int rl_username = 0x7f0c00fd;
    public static final int rl_voice = 0x7f0c0214;
    public static final int rl_voice1 = 0x7f0c0147;
    public static final int rl_vp = 0x7f0c011b;
    public static final int rl_wechat = 0x7f0c010c;
    public static final int root_layout = 0x7f0c0073;
    public static final int rotate = 0x7f0c000d;
    public static final int rowTypeId = 0x7f0c0045;
    public static final int row_rec_location = 0x7f0c0250;
    public static final int row_recv_pic = 0x7f0c0252;
    public static final int rsv = 0x7f0c013c;
    public static final int rv = 0x7f0c0163;
    public static final int scene_layoutid_cache = 0x7f0c0046;
    public static final int scrollview = 0x7f0c0047;
    public static final int search = 0x7f0c0060;
    public static final int search_bar_view = 0x7f0c01ce;
    public static final int search_clear = 0x7f0c00c1;
    public static final int secondaryProgress = 0x7f0c0048;
    public static final int selectAll = 0x7f0c0049;
    public static final int selectTextMode = 0x7f0c004a;
    public static final int selectedIcon = 0x7f0c004b;
    public static final int shape_bacground = 0x7f0c028c;
    public static final int show_file_name = 0x7f0c021c;
    public static final int sidebar = 0x7f0c00f4;
    public static final int signature = 0x7f0c0243;
    public static final int smallIcon = 0x7f0c004c;
    public static final int start = 0x7f0c0165;
    public static final int startSelectingText = 0x7f0c004d;
    public static final int stop = 0x7f0c0166;
    public static final int stopSelectingText = 0x7f0c004e;
    public static final int strokeRipple = 0x7f0c0010;
    public static final int summary = 0x7f0c004f;
    public static final int sv = 0x7f0c0115;
    public static final int swipe_layout = 0x7f0c01e7;
    public static final int switchInputMethod = 0x7f0c0050;
    public static final int tabcontent = 0x7f0c0051;
    public static final int tabhost = 0x7f0c0052;
    public static final int tabs = 0x7f0c0053;
    public static final int tb_push = 0x7f0c0154;
    public static final int text1 = 0x7f0c0054;
    public static final int text2 = 0x7f0c0055;
    public static final int textPassword = 0x7f0c0015;
    public static final int textView = 0x7f0c015a;
    public static final int textVisiblePassword = 0x7f0c0016;
    public static final int textWebPassword = 0x7f0c0017;
    public static final int textview1 = 0x7f0c01d4;
    public static final int textview2 = 0x7f0c01d8;
    public static final int textview4 = 0x7f0c01e2;
    public static final int time = 0x7f0c01ee;
    public static final int timestamp = 0x7f0c0248;
    public static final int tips_icon = 0x7f0c0285;
    public static final int tips_msg = 0x7f0c0286;
    public static final int title = 0x7f0c0056;
    public static final int titleDivider = 0x7f0c01b4;
    public static final int title_container = 0x7f0c0057;
    public static final int title_template = 0x7f0c01ac;
    public static final int tl_location = 0x7f0c022a;
    public static final int toggle = 0x7f0c0058;
    /**
     * The smallest value in the class, entry 0x0000. Combined with action_settings at 0x0291,
     * every value here lies between 0x7f0c0000 and 0x7f0c0291.
     */
    public static final int top = 0x7f0c0000;
    public static final int topPanel = 0x7f0c01ab;
    public static final int top_bar = 0x7f0c0074;
    public static final int triangle = 0x7f0c0012;
    public static final int tv = 0x7f0c020f;
    public static final int tv1 = 0x7f0c0226;
    public static final int tv2 = 0x7f0c0228;
    public static final int tv22 = 0x7f0c0099;
    public static final int tv23 = 0x7f0c009f;
    public static final int tv_account = 0x7f0c00da;
    public static final int tv_ack = 0x7f0c0261;
    public static final int tv_action = 0x7f0c0079;
    public static final int tv_address = 0x7f0c014d;
    public static final int tv_age = 0x7f0c0129;
    public static final int tv_all = 0x7f0c011d;
    public static final int tv_appraise = 0x7f0c0124;
    public static final int tv_auth = 0x7f0c00b0;
    public static final int tv_baituo = 0x7f0c00aa;
    public static final int tv_balance = 0x7f0c006c;
    public static final int tv_birthday = 0x7f0c0136;
    public static final int tv_button = 0x7f0c0222;
    public static final int tv_cache = 0x7f0c0151;
    /**
     * tv_cancel (0x01a2) and tv_cancle (0x00c2) are separate constants, and iv_cancle (0x01ba) is
     * a third. Names that differ by one letter resolve to unrelated values.
     */
    public static final int tv_cancel = 0x7f0c01a2;
    public static final int tv_cancle = 0x7f0c00c2;
    public static final int tv_chat = 0x7f0c01e8;
    public static final int tv_chatcontent = 0x7f0c0251;
    public static final int tv_check = 0x7f0c0108;
    public static final int tv_city = 0x7f0c00b9;
    public static final int tv_commit = 0x7f0c0072;
    public static final int tv_compete = 0x7f0c0120;
    public static final int tv_compete_count = 0x7f0c0207;
    public static final int tv_complete = 0x7f0c013a;
    public static final int tv_confirm = 0x7f0c01a3;
    public static final int tv_connect_errormsg = 0x7f0c019a;
    public static final int tv_content = 0x7f0c0078;
    public static final int tv_content1 = 0x7f0c00a4;
    public static final int tv_content2 = 0x7f0c00a7;
    public static final int tv_count = 0x7f0c00b2;
    public static final int tv_current_city = 0x7f0c00f6;
    /**
     * The date-and-time text fields take 0x018f (year), 0x0190 (month) and 0x0191 (day), then
     * 0x019e (hour) and 0x019f (minute). btn_done, tv_cancel and tv_confirm sit at 0x019d, 0x01a2
     * and 0x01a3 around this span.
     */
    public static final int tv_date_time_day = 0x7f0c0191;
    public static final int tv_date_time_hour = 0x7f0c019e;
    public static final int tv_date_time_minute = 0x7f0c019f;
    public static final int tv_date_time_month = 0x7f0c0190;
    public static final int tv_date_time_subtitle = 0x7f0c018e;
    public static final int tv_date_time_year = 0x7f0c018f;
    public static final int tv_delivered = 0x7f0c0262;
    public static final int tv_dialog_title_next_text = 0x7f0c01b2;
    public static final int tv_dialog_title_previous_text = 0x7f0c01ae;
    public static final int tv_drawing_type = 0x7f0c00d9;
    public static final int tv_error_msg = 0x7f0c0225;
    public static final int tv_exit = 0x7f0c0155;
    public static final int tv_file_name = 0x7f0c024d;
    public static final int tv_file_size = 0x7f0c024e;
    public static final int tv_file_state = 0x7f0c024f;
    public static final int tv_gerenjianjie = 0x7f0c0180;
    public static final int tv_get_code = 0x7f0c0105;
    public static final int tv_get_voice = 0x7f0c0106;
    public static final int tv_groupName = 0x7f0c0247;
    public static final int tv_introduce = 0x7f0c012f;
    public static final int tv_jiedan = 0x7f0c0219;
    public static final int tv_job = 0x7f0c0184;
    public static final int tv_join = 0x7f0c0130;
    public static final int tv_join_count = 0x7f0c00d6;
    public static final int tv_left = 0x7f0c01bf;
    public static final int tv_length = 0x7f0c025e;
    public static final int tv_letter = 0x7f0c00f3;
    public static final int tv_line_h = 0x7f0c00d5;
    public static final int tv_loaing = 0x7f0c01cd;
    public static final int tv_location = 0x7f0c00d1;
    public static final int tv_login = 0x7f0c0109;
    public static final int tv_menu_item = 0x7f0c022b;
    public static final int tv_menu_title = 0x7f0c022e;
    public static final int tv_message = 0x7f0c00ea;
    public static final int tv_middle = 0x7f0c01c0;
    public static final int tv_mine = 0x7f0c00ef;
    public static final int tv_money = 0x7f0c00b3;
    public static final int tv_name = 0x7f0c0097;
    public static final int tv_nick = 0x7f0c00a2;
    /**
     * tv_nickName (0x00af) and tv_nickname (0x0213) differ only in the case of one letter, so they
     * are distinct constants. tv_nickName sorts first because uppercase N precedes lowercase n in
     * code-point order.
     */
    public static final int tv_nickName = 0x7f0c00af;
    public static final int tv_nickname = 0x7f0c0213;
    public static final int tv_nodata = 0x7f0c00c4;
    public static final int tv_notify = 0x7f0c01eb;
    public static final int tv_num = 0x7f0c00c8;
    public static final int tv_order_money = 0x7f0c0098;
    public static final int tv_pay = 0x7f0c00a0;
    public static final int tv_pay_btn = 0x7f0c0128;
    public static final int tv_post = 0x7f0c005e;
    public static final int tv_previous = 0x7f0c01c4;
    public static final int tv_prompt = 0x7f0c01b9;
    public static final int tv_push_count = 0x7f0c013e;
    public static final int tv_qi = 0x7f0c0211;
    public static final int tv_receive_count = 0x7f0c013f;
    public static final int tv_release = 0x7f0c014e;
    public static final int tv_right = 0x7f0c00b8;
    public static final int tv_search = 0x7f0c00fa;
    public static final int tv_select = 0x7f0c021b;
    public static final int tv_service = 0x7f0c00e6;
    public static final int tv_sex = 0x7f0c017c;
    public static final int tv_shang = 0x7f0c00ce;
    public static final int tv_share = 0x7f0c0216;
    public static final int tv_star = 0x7f0c012a;
    public static final int tv_status = 0x7f0c0200;
    public static final int tv_suit = 0x7f0c0187;
    public static final int tv_suit1 = 0x7f0c012c;
    public static final int tv_suit2 = 0x7f0c012d;
    public static final int tv_suit3 = 0x7f0c012e;
    public static final int tv_task = 0x7f0c00e2;
    public static final int tv_time = 0x7f0c00d0;
    public static final int tv_tips = 0x7f0c0174;
    public static final int tv_title = 0x7f0c0068;
    public static final int tv_top = 0x7f0c0221;
    public static final int tv_upload = 0x7f0c0132;
    public static final int tv_userid = 0x7f0c024a;
    public static final int tv_voice = 0x7f0c00d4;
    public static final int tv_voice_time = 0x7f0c0148;
    public static final int tv_xuanshang = 0x7f0c01c1;
    public static final int tv_xuanshang1 = 0x7f0c01c5;
    public static final int tv_yuan = 0x7f0c00cd;
    public static final int tv_yue = 0x7f0c006b;
    public static final int tv_zan_count = 0x7f0c0209;
    /**
     * Starts a block of 25 fields with a shared prefix, whose values fill 0x0269 through 0x0283.
     * Only 0x026c (webView) and 0x026d (progress_bar_parent) in that span belong to other fields.
     * This field is 0x026a, and the titlebar entry that closes the block holds the block's lowest
     * value, 0x0269.
     */
    public static final int umeng_socialize_follow = 0x7f0c026a;
    public static final int umeng_socialize_follow_check = 0x7f0c026b;
    public static final int umeng_socialize_follow_layout = 0x7f0c0271;
    public static final int umeng_socialize_location_ic = 0x7f0c0273;
    public static final int umeng_socialize_location_progressbar = 0x7f0c0274;
    public static final int umeng_socialize_share_at = 0x7f0c0275;
    public static final int umeng_socialize_share_bottom_area = 0x7f0c0270;
    public static final int umeng_socialize_share_edittext = 0x7f0c0279;
    public static final int umeng_socialize_share_location = 0x7f0c0272;
    public static final int umeng_socialize_share_previewImg = 0x7f0c0276;
    public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0c0278;
    public static final int umeng_socialize_share_previewImg_remove = 0x7f0c0277;
    public static final int umeng_socialize_share_root = 0x7f0c026e;
    public static final int umeng_socialize_share_titlebar = 0x7f0c026f;
    public static final int umeng_socialize_share_word_num = 0x7f0c027a;
    public static final int umeng_socialize_shareboard_image = 0x7f0c027b;
    public static final int umeng_socialize_shareboard_pltform_name = 0x7f0c027c;
    public static final int umeng_socialize_title_bar_leftBt = 0x7f0c027d;
    public static final int umeng_socialize_title_bar_middleTv = 0x7f0c027e;
    public static final int umeng_socialize_title_bar_middle_tab = 0x7f0c027f;
    public static final int umeng_socialize_title_bar_rightBt = 0x7f0c0282;
    public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0c0283;
    public static final int umeng_socialize_title_middle_left = 0x7f0c0280;
    public static final int umeng_socialize_title_middle_right = 0x7f0c0281;
    public static final int umeng_socialize_titlebar = 0x7f0c0269;
    public static final int underline = 0x7f0c0013;
    public static final int unread_address_number = 0x7f0c0111;
    public static final int unread_msg_number = 0x7f0c00ec;
    public static final int up = 0x7f0c0059;
    public static final int user_state = 0x7f0c0245;
    public static final int username = 0x7f0c00ff;
    public static final int vPager = 0x7f0c0087;
    public static final int v_all = 0x7f0c011e;
    public static final int v_appraise = 0x7f0c0125;
    public static final int v_chat = 0x7f0c01e9;
    public static final int v_compete = 0x7f0c0121;
    public static final int v_directional = 0x7f0c0146;
    public static final int v_h = 0x7f0c020a;
    public static final int v_left = 0x7f0c020b;
    public static final int v_middle = 0x7f0c0201;
    public static final int v_notify = 0x7f0c01ec;
    public static final int v_right = 0x7f0c020c;
    public static final int v_service = 0x7f0c0122;
    public static final int viewGroup = 0x7f0c018a;
    public static final int view_line = 0x7f0c009e;
    public static final int voice = 0x7f0c00d3;
    /**
     * webView (0x026c) and webview (0x005a) differ only in letter case and are separate constants.
     * webview falls in the low, name-ordered run of values, while webView sits among the high
     * entries, so the two cannot be swapped for each other.
     */
    public static final int webView = 0x7f0c026c;
    public static final int webview = 0x7f0c005a;
    public static final int widget_frame = 0x7f0c005b;
    public static final int wv = 0x7f0c01c6;
    /**
     * The wheel fields for the date take consecutive values 0x0194 (year), 0x0195 (month) and
     * 0x0196 (day), with pdwv_date_time_selector_wheelView next at 0x0197. The hour and minute
     * wheels come later, at 0x01a0 and 0x01a1.
     */
    public static final int wv_date_of_day = 0x7f0c0196;
    public static final int wv_date_of_hour = 0x7f0c01a0;
    public static final int wv_date_of_minute = 0x7f0c01a1;
    public static final int wv_date_of_month = 0x7f0c0195;
    /**
     * The last field by name, though its value, 0x0194, lies mid-range. The class therefore ends
     * on neither its highest nor its lowest value.
     */
    public static final int wv_date_of_year = 0x7f0c0194;
}
