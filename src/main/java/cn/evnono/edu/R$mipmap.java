/*
 * Holds int identifiers for mipmap image resources as static final constants, one per image name,
 * for Android resource lookups. Every value has the upper half 0x7f0d. The lower half counts up by
 * one from 0x0000 to 0x0115 in declaration order, with no gaps or repeats, so no two fields share
 * a value. Declaration order is the names' sorted character order, so a field's number is its
 * position in that sorted list.
 */
package cn.evnono.edu;

/**
 * Final with only static members, so nothing can subclass it. Each field is a constant expression,
 * so it can serve as a switch case label. The compiler also copies the number into every class
 * that reads it, so a changed value here reaches those classes only when they are recompiled.
 */
public final class R$mipmap {
  /**
   * First entry at low half 0x0000. Every later field adds one per declaration, e.g.
   * bg_course_history_view below is 0x0000 + 1 = 0x0001.
   */
  public static final int below_img = 0x7f0d0000;

  public static final int bg_course_history_view = 0x7f0d0001;

  public static final int bg_course_track_view = 0x7f0d0002;

  public static final int bg_login_bg = 0x7f0d0003;

  public static final int bg_pop_private = 0x7f0d0004;

  public static final int bg_simulated_exam = 0x7f0d0005;

  public static final int bg_subject_ti = 0x7f0d0006;

  public static final int cannot_download_img = 0x7f0d0007;

  /**
   * The two cb_address names take 0x08 and 0x09, and the cb_login names take 0x0a and 0x0b. In
   * each pair checked comes first because 'c' sorts before 'u'.
   */
  public static final int cb_address_checked = 0x7f0d0008;

  public static final int cb_address_unchecked = 0x7f0d0009;

  public static final int cb_login_checked = 0x7f0d000a;

  public static final int cb_login_unchecked = 0x7f0d000b;

  public static final int collect_course_list_checked_img = 0x7f0d000c;

  public static final int collect_course_list_unchecked_img = 0x7f0d000d;

  public static final int collect_lighten_img = 0x7f0d000e;

  public static final int collect_nolighten_img = 0x7f0d000f;

  public static final int copy_sow_catalogue_ash_img = 0x7f0d0010;

  public static final int copy_sow_catalogue_bright_img = 0x7f0d0011;

  public static final int copy_sow_huifang = 0x7f0d0012;

  public static final int course_audition_img = 0x7f0d0013;

  public static final int course_download_img = 0x7f0d0014;

  public static final int course_live_lesson = 0x7f0d0015;

  public static final int course_suspend_img = 0x7f0d0016;

  /**
   * Short names such as da sit wherever their spelling sorts: da lands at 0x17, between
   * course_suspend_img (0x16) and defaults (0x18).
   */
  public static final int da = 0x7f0d0017;

  public static final int defaults = 0x7f0d0018;

  public static final int download_img = 0x7f0d0019;

  public static final int full_screen_img = 0x7f0d001a;

  public static final int head = 0x7f0d001b;

  /**
   * Names starting with ic_ run contiguously from 0x1c here to 0x39 at ic_video_speed_play, which
   * is 0x39 - 0x1c + 1 = 30 entries.
   */
  public static final int ic_ai_server = 0x7f0d001c;

  public static final int ic_class_info_long = 0x7f0d001d;

  public static final int ic_class_info_time = 0x7f0d001e;

  public static final int ic_class_info_type = 0x7f0d001f;

  public static final int ic_course_tab_coll = 0x7f0d0020;

  public static final int ic_course_tab_download = 0x7f0d0021;

  public static final int ic_course_tab_file = 0x7f0d0022;

  public static final int ic_course_tab_record = 0x7f0d0023;

  public static final int ic_course_teacher_logo = 0x7f0d0024;

  public static final int ic_course_video = 0x7f0d0025;

  public static final int ic_course_video_play = 0x7f0d0026;

  public static final int ic_item_topic_false = 0x7f0d0027;

  public static final int ic_item_topic_true = 0x7f0d0028;

  /**
   * ic_lanuch_1 to ic_lanuch_3 (0x29 to 0x2b) come before ic_launch_jump (0x2c) because the third
   * letter 'n' of lanuch sorts before the 'u' of launch.
   */
  public static final int ic_lanuch_1 = 0x7f0d0029;

  public static final int ic_lanuch_2 = 0x7f0d002a;

  public static final int ic_lanuch_3 = 0x7f0d002b;

  public static final int ic_launch_jump = 0x7f0d002c;

  public static final int ic_launch_run = 0x7f0d002d;

  /**
   * 0x2e is 46, so ic_launcher is the 47th field when below_img counts as the first.
   */
  public static final int ic_launcher = 0x7f0d002e;

  public static final int ic_qr_code = 0x7f0d002f;

  public static final int ic_subject_tab_coll = 0x7f0d0030;

  public static final int ic_subject_tab_record = 0x7f0d0031;

  public static final int ic_subject_tab_true = 0x7f0d0032;

  public static final int ic_subject_tab_wrong = 0x7f0d0033;

  public static final int ic_video_back = 0x7f0d0034;

  public static final int ic_video_forward = 0x7f0d0035;

  public static final int ic_video_speed_back = 0x7f0d0036;

  public static final int ic_video_speed_forward = 0x7f0d0037;

  public static final int ic_video_speed_pause = 0x7f0d0038;

  public static final int ic_video_speed_play = 0x7f0d0039;

  /**
   * The iv_ block is the largest run. It goes from 0x3a here through 0xf6 at iv_wrong_child_look,
   * which is 0xf6 - 0x3a + 1 = 189 entries.
   */
  public static final int iv_add_photo = 0x7f0d003a;

  public static final int iv_arrow_address = 0x7f0d003b;

  public static final int iv_arrow_course_home = 0x7f0d003c;

  public static final int iv_arrow_course_selects = 0x7f0d003d;

  public static final int iv_arrow_course_task = 0x7f0d003e;

  public static final int iv_arrow_download_select = 0x7f0d003f;

  public static final int iv_arrow_expandable = 0x7f0d0040;

  public static final int iv_arrow_filter_down = 0x7f0d0041;

  public static final int iv_arrow_filter_up = 0x7f0d0042;

  public static final int iv_arrow_jiangyi = 0x7f0d0043;

  public static final int iv_arrow_login_fanhui = 0x7f0d0044;

  public static final int iv_arrow_more = 0x7f0d0045;

  public static final int iv_arrow_msg = 0x7f0d0046;

  public static final int iv_arrow_scan_back = 0x7f0d0047;

  public static final int iv_arrow_subject_more = 0x7f0d0048;

  public static final int iv_arrow_wrong_he = 0x7f0d0049;

  public static final int iv_arrow_wrong_kai = 0x7f0d004a;

  /**
   * iv_arrows_index_more comes after iv_arrow_wrong_kai, not before the other iv_arrow_ names,
   * because '_' (0x5F) sorts before 's' (0x73). That puts it at 0x4b, right after 0x4a.
   */
  public static final int iv_arrows_index_more = 0x7f0d004b;

  public static final int iv_audio_mode = 0x7f0d004c;

  public static final int iv_audio_mode_big = 0x7f0d004d;

  public static final int iv_audio_playing = 0x7f0d004e;

  public static final int iv_back_black = 0x7f0d004f;

  public static final int iv_back_white = 0x7f0d0050;

  public static final int iv_brightness_big = 0x7f0d0051;

  public static final int iv_brightness_small = 0x7f0d0052;

  /**
   * In true/false pairs the _false name always takes the lower value because 'f' sorts before 't':
   * here 0x53 and 0x54. The same holds for iv_index_clock_one_sign at 0x84 and 0x85.
   */
  public static final int iv_calendar_progress_false = 0x7f0d0053;

  public static final int iv_calendar_progress_true = 0x7f0d0054;

  public static final int iv_close = 0x7f0d0055;

  public static final int iv_close_delete = 0x7f0d0056;

  public static final int iv_close_delete_search = 0x7f0d0057;

  public static final int iv_close_exercise = 0x7f0d0058;

  public static final int iv_close_guanbi = 0x7f0d0059;

  public static final int iv_close_home_pop_top = 0x7f0d005a;

  public static final int iv_close_information = 0x7f0d005b;

  public static final int iv_close_pop_eliminate = 0x7f0d005c;

  public static final int iv_close_pop_index = 0x7f0d005d;

  public static final int iv_collect_course_false = 0x7f0d005e;

  public static final int iv_collect_course_select_false = 0x7f0d005f;

  public static final int iv_collect_course_select_true = 0x7f0d0060;

  public static final int iv_collect_course_true = 0x7f0d0061;

  public static final int iv_course_edit = 0x7f0d0062;

  public static final int iv_course_head = 0x7f0d0063;

  public static final int iv_course_history_keci = 0x7f0d0064;

  public static final int iv_course_history_project = 0x7f0d0065;

  public static final int iv_course_history_time = 0x7f0d0066;

  public static final int iv_course_list_item1 = 0x7f0d0067;

  public static final int iv_course_list_item2 = 0x7f0d0068;

  public static final int iv_course_list_item_over = 0x7f0d0069;

  public static final int iv_course_list_item_start = 0x7f0d006a;

  public static final int iv_course_note_add = 0x7f0d006b;

  public static final int iv_course_select = 0x7f0d006c;

  public static final int iv_course_top_task = 0x7f0d006d;

  public static final int iv_course_user = 0x7f0d006e;

  public static final int iv_default_avator = 0x7f0d006f;

  public static final int iv_default_img = 0x7f0d0070;

  public static final int iv_default_img_loding = 0x7f0d0071;

  public static final int iv_device = 0x7f0d0072;

  public static final int iv_download = 0x7f0d0073;

  public static final int iv_download_big = 0x7f0d0074;

  public static final int iv_download_course_item = 0x7f0d0075;

  public static final int iv_error_answer = 0x7f0d0076;

  public static final int iv_error_ti_no = 0x7f0d0077;

  public static final int iv_error_ti_yes = 0x7f0d0078;

  public static final int iv_exam_passed = 0x7f0d0079;

  public static final int iv_exercise_guide = 0x7f0d007a;

  public static final int iv_failed_the_exam = 0x7f0d007b;

  public static final int iv_full_screen = 0x7f0d007c;

  public static final int iv_gif = 0x7f0d007d;

  public static final int iv_gif_stop_can_not_use = 0x7f0d007e;

  public static final int iv_gif_stop_can_use = 0x7f0d007f;

  public static final int iv_home_line = 0x7f0d0080;

  public static final int iv_home_pop = 0x7f0d0081;

  public static final int iv_home_pop_course = 0x7f0d0082;

  public static final int iv_home_pop_live = 0x7f0d0083;

  public static final int iv_index_clock_one_sign_false = 0x7f0d0084;

  public static final int iv_index_clock_one_sign_true = 0x7f0d0085;

  public static final int iv_index_distance_no = 0x7f0d0086;

  public static final int iv_index_distance_no1 = 0x7f0d0087;

  public static final int iv_index_notice_logo = 0x7f0d0088;

  public static final int iv_infomation_ld = 0x7f0d0089;

  public static final int iv_infomation_red = 0x7f0d008a;

  public static final int iv_item_live_recode_lv = 0x7f0d008b;

  public static final int iv_item_live_recode_time = 0x7f0d008c;

  public static final int iv_item_simulated_exam_dividet = 0x7f0d008d;

  public static final int iv_item_simulated_exam_nostart = 0x7f0d008e;

  public static final int iv_item_simulated_exam_over = 0x7f0d008f;

  public static final int iv_item_simulated_exam_start = 0x7f0d0090;

  public static final int iv_item_simulated_exam_time = 0x7f0d0091;

  public static final int iv_jiangyi_download = 0x7f0d0092;

  public static final int iv_landscape_projection_screen = 0x7f0d0093;

  public static final int iv_list_line_round = 0x7f0d0094;

  public static final int iv_literature_icon = 0x7f0d0095;

  public static final int iv_live_time = 0x7f0d0096;

  public static final int iv_load_img_fail = 0x7f0d0097;

  public static final int iv_lock = 0x7f0d0098;

  public static final int iv_login_get_code = 0x7f0d0099;

  public static final int iv_login_logo = 0x7f0d009a;

  public static final int iv_login_phone = 0x7f0d009b;

  public static final int iv_login_wechat = 0x7f0d009c;

  public static final int iv_main_logo = 0x7f0d009d;

  public static final int iv_main_logo1 = 0x7f0d009e;

  public static final int iv_minus_volume = 0x7f0d009f;

  public static final int iv_more_settings = 0x7f0d00a0;

  public static final int iv_my_address = 0x7f0d00a1;

  public static final int iv_my_contact = 0x7f0d00a2;

  /**
   * The seven iv_my_contrct_ names hold the consecutive values 0xa3 to 0xa9, ordered only by the
   * spelling of their suffixes, from other up to unsigned.
   */
  public static final int iv_my_contrct_other = 0x7f0d00a3;

  public static final int iv_my_contrct_progress = 0x7f0d00a4;

  public static final int iv_my_contrct_rejected = 0x7f0d00a5;

  public static final int iv_my_contrct_signed = 0x7f0d00a6;

  public static final int iv_my_contrct_signing = 0x7f0d00a7;

  public static final int iv_my_contrct_terminated = 0x7f0d00a8;

  public static final int iv_my_contrct_unsigned = 0x7f0d00a9;

  public static final int iv_my_feedback = 0x7f0d00aa;

  public static final int iv_my_hetong = 0x7f0d00ab;

  public static final int iv_my_invoice = 0x7f0d00ac;

  public static final int iv_my_kd = 0x7f0d00ad;

  public static final int iv_my_list_right = 0x7f0d00ae;

  public static final int iv_my_message = 0x7f0d00af;

  public static final int iv_my_message_red = 0x7f0d00b0;

  public static final int iv_my_order = 0x7f0d00b1;

  public static final int iv_my_question = 0x7f0d00b2;

  public static final int iv_my_scan = 0x7f0d00b3;

  public static final int iv_my_setting = 0x7f0d00b4;

  public static final int iv_my_teacher = 0x7f0d00b5;

  public static final int iv_my_teacher_conetnt = 0x7f0d00b6;

  public static final int iv_my_teacher_copy = 0x7f0d00b7;

  public static final int iv_my_teacher_head = 0x7f0d00b8;

  public static final int iv_network_check_big = 0x7f0d00b9;

  public static final int iv_next = 0x7f0d00ba;

  public static final int iv_no_address = 0x7f0d00bb;

  public static final int iv_no_coll = 0x7f0d00bc;

  public static final int iv_no_course_info = 0x7f0d00bd;

  public static final int iv_no_course_record = 0x7f0d00be;

  public static final int iv_no_download_course = 0x7f0d00bf;

  public static final int iv_no_feed_list = 0x7f0d00c0;

  public static final int iv_no_load_fail = 0x7f0d00c1;

  public static final int iv_no_net = 0x7f0d00c2;

  public static final int iv_no_order = 0x7f0d00c3;

  public static final int iv_no_teacher = 0x7f0d00c4;

  public static final int iv_no_wuti = 0x7f0d00c5;

  public static final int iv_open_class = 0x7f0d00c6;

  public static final int iv_order_exit = 0x7f0d00c7;

  public static final int iv_order_look = 0x7f0d00c8;

  public static final int iv_order_over = 0x7f0d00c9;

  public static final int iv_order_pay = 0x7f0d00ca;

  public static final int iv_order_wait = 0x7f0d00cb;

  /**
   * iv_paper_introduce0 to iv_paper_introduce2 map to 0xcc through 0xce, so the trailing digit
   * adds directly to 0xcc.
   */
  public static final int iv_paper_introduce0 = 0x7f0d00cc;

  public static final int iv_paper_introduce1 = 0x7f0d00cd;

  public static final int iv_paper_introduce2 = 0x7f0d00ce;

  public static final int iv_pause = 0x7f0d00cf;

  public static final int iv_pdf_icon = 0x7f0d00d0;

  public static final int iv_play = 0x7f0d00d1;

  public static final int iv_playback_course = 0x7f0d00d2;

  public static final int iv_plus_volume = 0x7f0d00d3;

  public static final int iv_portrait_projection = 0x7f0d00d4;

  public static final int iv_portrait_small_window_play = 0x7f0d00d5;

  public static final int iv_project_name = 0x7f0d00d6;

  public static final int iv_projection_bg = 0x7f0d00d7;

  public static final int iv_projection_screen_one = 0x7f0d00d8;

  public static final int iv_projection_screen_three = 0x7f0d00d9;

  public static final int iv_projection_screen_two = 0x7f0d00da;

  public static final int iv_question = 0x7f0d00db;

  public static final int iv_question_answer = 0x7f0d00dc;

  public static final int iv_question_ask = 0x7f0d00dd;

  public static final int iv_record_live = 0x7f0d00de;

  public static final int iv_record_live_back = 0x7f0d00df;

  public static final int iv_refresh_logistics = 0x7f0d00e0;

  public static final int iv_regist_pro = 0x7f0d00e1;

  public static final int iv_research = 0x7f0d00e2;

  public static final int iv_right_answer = 0x7f0d00e3;

  public static final int iv_save_to_local = 0x7f0d00e4;

  public static final int iv_small_window_pause = 0x7f0d00e5;

  public static final int iv_small_window_play = 0x7f0d00e6;

  public static final int iv_speed_play_colse = 0x7f0d00e7;

  public static final int iv_speed_play_next = 0x7f0d00e8;

  public static final int iv_speed_play_rewatch = 0x7f0d00e9;

  public static final int iv_statistic_error = 0x7f0d00ea;

  public static final int iv_statistic_right = 0x7f0d00eb;

  public static final int iv_subject_continue = 0x7f0d00ec;

  public static final int iv_subject_item_ti = 0x7f0d00ed;

  public static final int iv_toobar_remove = 0x7f0d00ee;

  public static final int iv_unlock = 0x7f0d00ef;

  public static final int iv_upload = 0x7f0d00f0;

  public static final int iv_video_mode = 0x7f0d00f1;

  public static final int iv_video_mode_big = 0x7f0d00f2;

  public static final int iv_volume_big = 0x7f0d00f3;

  public static final int iv_volume_small = 0x7f0d00f4;

  public static final int iv_wrong_child_destroy = 0x7f0d00f5;

  public static final int iv_wrong_child_look = 0x7f0d00f6;

  /**
   * The iv_ run ends here: jiaojuan at 0xf7 follows straight on from iv_wrong_child_look at 0xf6.
   */
  public static final int jiaojuan = 0x7f0d00f7;

  public static final int login_fanhui = 0x7f0d00f8;

  public static final int more_img = 0x7f0d00f9;

  public static final int no_brief = 0x7f0d00fa;

  public static final int no_origin_submit_four = 0x7f0d00fb;

  public static final int open_class = 0x7f0d00fc;

  public static final int pc = 0x7f0d00fd;

  public static final int pop_fall = 0x7f0d00fe;

  public static final int pop_succeed = 0x7f0d00ff;

  public static final int read_background_img = 0x7f0d0100;

  /**
   * subject_img_1 to subject_img_6 hold 0x0101 to 0x0106, so given these declarations
   * subject_img_n equals 0x7f0d0100 + n for n from 1 to 6.
   */
  public static final int subject_img_1 = 0x7f0d0101;

  public static final int subject_img_2 = 0x7f0d0102;

  public static final int subject_img_3 = 0x7f0d0103;

  public static final int subject_img_4 = 0x7f0d0104;

  public static final int subject_img_5 = 0x7f0d0105;

  public static final int subject_img_6 = 0x7f0d0106;

  /**
   * The tab_ entries pair a _nor and a _pre name for each of five prefixes, covering 0x0107
   * through 0x0110. Each _nor value is one below its _pre partner because 'n' sorts before 'p'.
   */
  public static final int tab_shouye_nor = 0x7f0d0107;

  public static final int tab_shouye_pre = 0x7f0d0108;

  public static final int tab_wode_nor = 0x7f0d0109;

  public static final int tab_wode_pre = 0x7f0d010a;

  public static final int tab_xuexi_nor = 0x7f0d010b;

  public static final int tab_xuexi_pre = 0x7f0d010c;

  public static final int tab_zhibo_nor = 0x7f0d010d;

  public static final int tab_zhibo_pre = 0x7f0d010e;

  public static final int tab_zuoti_nor = 0x7f0d010f;

  public static final int tab_zuoti_pre = 0x7f0d0110;

  public static final int tijiao = 0x7f0d0111;

  public static final int update_app = 0x7f0d0112;

  public static final int wen = 0x7f0d0113;

  public static final int yan = 0x7f0d0114;

  /**
   * Last entry at low half 0x0115 = 277, so the run starting at 0x0000 holds 278 values.
   */
  public static final int yan_nor = 0x7f0d0115;

  /**
   * The private constructor stops instances, leaving the static fields as the only way in.
   */
  private R$mipmap() {}
}
