/*
 * Maps view identifier names to fixed 32-bit Android resource IDs, so Java code can name a layout
 * element through a constant such as R$id.toolbar instead of a raw number. All 2245 fields share
 * the upper bytes 0x7f09 and differ only in the low 16-bit entry index. That index runs from
 * 0x0000 at ALT to 0x08c4 at zhui, one step per field, with no gaps. Entry order follows the
 * character-code order of the names: uppercase-led names come before lowercase-led ones, and
 * digits and underscores sort by their codes. The class holds nothing but these constants and
 * cannot be instantiated.
 */
package cn.evnono.edu;

/**
 * Every field is a static final int with a constant initializer, so each is a constant variable.
 * That lets it serve as a switch case label, because the 2245 values are pairwise distinct. It
 * also means the Java compiler copies the value into each referencing class at compile time, so a
 * changed value here reaches those classes only after they are recompiled. Being final with a
 * private constructor, the class can be neither subclassed nor instantiated.
 */
public final class R$id {
  /**
   * First entry, with low 16 bits 0x0000. Because the run has no gaps, subtracting 0x7f090000 from
   * any field gives its zero-based position in this list. For example, BOTH gives 1, about_re
   * gives 0x3c = 60, and zhui gives 0x8c4 = 2244.
   */
  public static final int ALT = 0x7f090000;

  public static final int BOTH = 0x7f090001;

  /**
   * Separate from the lowercase bottom (0x7f0900a2). Java names are case-sensitive, so the two are
   * different fields with different IDs, and choosing the wrong case silently points at another
   * entry.
   */
  public static final int BOTTOM = 0x7f090002;

  public static final int BOTTOM_END = 0x7f090003;

  public static final int BOTTOM_START = 0x7f090004;

  /**
   * Comes after BOTTOM_START because sorting compares character codes. Uppercase O (0x4f) is below
   * lowercase a (0x61), so BOTTOM, BOTTOM_END and BOTTOM_START (0x02–0x04) all come before
   * BallBeat at 0x05.
   */
  public static final int BallBeat = 0x7f090005;

  public static final int BallClipRotate = 0x7f090006;

  public static final int BallClipRotateMultiple = 0x7f090007;

  public static final int BallClipRotatePulse = 0x7f090008;

  public static final int BallGridBeat = 0x7f090009;

  public static final int BallGridPulse = 0x7f09000a;

  public static final int BallPulse = 0x7f09000b;

  public static final int BallPulseRise = 0x7f09000c;

  public static final int BallPulseSync = 0x7f09000d;

  public static final int BallRotate = 0x7f09000e;

  public static final int BallScale = 0x7f09000f;

  public static final int BallScaleMultiple = 0x7f090010;

  public static final int BallScaleRipple = 0x7f090011;

  public static final int BallScaleRippleMultiple = 0x7f090012;

  public static final int BallSpinFadeLoader = 0x7f090013;

  public static final int BallTrianglePath = 0x7f090014;

  public static final int BallZigZag = 0x7f090015;

  public static final int BallZigZagDeflect = 0x7f090016;

  /**
   * The four adapter-support names here take 0x17–0x1a, right after BallZigZagDeflect. At the
   * third letter, l (0x6c) sorts below s (0x73).
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090017;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090018;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090019;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f09001a;

  /**
   * CTRL (0x1b) precedes CubeTransition (0x1c) because T (0x54) sorts below u (0x75). Any name
   * whose second letter is uppercase comes before one whose second letter is lowercase.
   */
  public static final int CTRL = 0x7f09001b;

  public static final int CubeTransition = 0x7f09001c;

  public static final int FUNCTION = 0x7f09001d;

  public static final int FixedBehind = 0x7f09001e;

  public static final int FixedFront = 0x7f09001f;

  /**
   * Paired by spelling with the lowercase gone at 0x7f090213. The two IDs are unrelated numbers,
   * so code must use whichever case the layout declares.
   */
  public static final int GONE = 0x7f090020;

  /**
   * Paired with lowercase invisible at 0x7f090280. Like GONE and gone, the two constants are not
   * interchangeable even though they differ only in letter case.
   */
  public static final int INVISIBLE = 0x7f090021;

  public static final int LineScale = 0x7f090022;

  public static final int LineScaleParty = 0x7f090023;

  public static final int LineScalePulseOut = 0x7f090024;

  public static final int LineScalePulseOutRapid = 0x7f090025;

  public static final int LineSpinFadeLoader = 0x7f090026;

  public static final int META = 0x7f090027;

  public static final int MULTI = 0x7f090028;

  public static final int MatchLayout = 0x7f090029;

  /**
   * Paired with lowercase none at 0x7f09046a. These are two independent entries with different
   * values.
   */
  public static final int NONE = 0x7f09002a;

  public static final int NO_DEBUG = 0x7f09002b;

  public static final int Pacman = 0x7f09002c;

  public static final int SHIFT = 0x7f09002d;

  public static final int SHOW_ALL = 0x7f09002e;

  public static final int SHOW_PATH = 0x7f09002f;

  public static final int SHOW_PROGRESS = 0x7f090030;

  public static final int SINGLE = 0x7f090031;

  public static final int SYM = 0x7f090032;

  /**
   * The only mixed-case S name here, and separate from lowercase scale at 0x7f0905ac. Scale sits
   * at 0x33, after SYM (0x32), because Y (0x59) sorts below c (0x63).
   */
  public static final int Scale = 0x7f090033;

  public static final int SemiCircleSpin = 0x7f090034;

  public static final int SquareSpin = 0x7f090035;

  /**
   * Paired with lowercase top at 0x7f090659. TOP, TOP_END and TOP_START take 0x36–0x38 because the
   * shorter prefix TOP sorts first.
   */
  public static final int TOP = 0x7f090036;

  public static final int TOP_END = 0x7f090037;

  public static final int TOP_START = 0x7f090038;

  public static final int Translate = 0x7f090039;

  public static final int TriangleSkewSpin = 0x7f09003a;

  /**
   * Last uppercase-led name, at index 0x3b. The next field, about_re, opens the lowercase block at
   * 0x3c, so entries 0x00–0x3b (60 of them) carry uppercase initials. Lowercase visible sits far
   * away at 0x7f09089f.
   */
  public static final int VISIBLE = 0x7f09003b;

  public static final int about_re = 0x7f09003c;

  public static final int about_version_code = 0x7f09003d;

  public static final int accelerate = 0x7f09003e;

  /**
   * Sits at 0x3f, before every accessibility_custom_action_ entry, because "action" sorts below
   * "custom" at the first differing letter.
   */
  public static final int accessibility_action_clickable_span = 0x7f09003f;

  /**
   * Starts a block of 32 entries (0x40–0x5f) whose numeric suffixes are sorted as text, not as
   * numbers. _0 is 0x40 and _1 is 0x41, but _2 is 0x4c, because _10 through _19 sort between _1
   * and _2. So accessibility_custom_action_0 + k equals action_k only for k = 0 and 1.
   */
  public static final int accessibility_custom_action_0 = 0x7f090040;

  public static final int accessibility_custom_action_1 = 0x7f090041;

  /**
   * Directly follows _1 (0x41) at 0x42. _1 is a prefix of _10, and a shorter prefix sorts first.
   * _10 through _19 then fill 0x42–0x4b.
   */
  public static final int accessibility_custom_action_10 = 0x7f090042;

  public static final int accessibility_custom_action_11 = 0x7f090043;

  public static final int accessibility_custom_action_12 = 0x7f090044;

  public static final int accessibility_custom_action_13 = 0x7f090045;

  public static final int accessibility_custom_action_14 = 0x7f090046;

  public static final int accessibility_custom_action_15 = 0x7f090047;

  public static final int accessibility_custom_action_16 = 0x7f090048;

  public static final int accessibility_custom_action_17 = 0x7f090049;

  public static final int accessibility_custom_action_18 = 0x7f09004a;

  public static final int accessibility_custom_action_19 = 0x7f09004b;

  /**
   * Index 0x4c, which is 12 past _0, because the ten names _10–_19 sort before it. _20 through _29
   * follow at 0x4d–0x56.
   */
  public static final int accessibility_custom_action_2 = 0x7f09004c;

  public static final int accessibility_custom_action_20 = 0x7f09004d;

  public static final int accessibility_custom_action_21 = 0x7f09004e;

  public static final int accessibility_custom_action_22 = 0x7f09004f;

  public static final int accessibility_custom_action_23 = 0x7f090050;

  public static final int accessibility_custom_action_24 = 0x7f090051;

  public static final int accessibility_custom_action_25 = 0x7f090052;

  public static final int accessibility_custom_action_26 = 0x7f090053;

  public static final int accessibility_custom_action_27 = 0x7f090054;

  public static final int accessibility_custom_action_28 = 0x7f090055;

  public static final int accessibility_custom_action_29 = 0x7f090056;

  public static final int accessibility_custom_action_3 = 0x7f090057;

  public static final int accessibility_custom_action_30 = 0x7f090058;

  /**
   * Last two-digit suffix, at 0x59. The single digits _4 through _9 then take 0x5a–0x5f, which
   * closes the block. For example, _9 is 0x5f, 31 past _0.
   */
  public static final int accessibility_custom_action_31 = 0x7f090059;

  public static final int accessibility_custom_action_4 = 0x7f09005a;

  public static final int accessibility_custom_action_5 = 0x7f09005b;

  public static final int accessibility_custom_action_6 = 0x7f09005c;

  public static final int accessibility_custom_action_7 = 0x7f09005d;

  public static final int accessibility_custom_action_8 = 0x7f09005e;

  public static final int accessibility_custom_action_9 = 0x7f09005f;

  public static final int account_cancel = 0x7f090060;

  public static final int account_cancellation = 0x7f090061;

  /**
   * Precedes action_bar (0x63) because the digit 0 (0x30) sorts below the underscore (0x5f).
   */
  public static final int action0 = 0x7f090062;

  /**
   * Shortest of the action_bar names, so it sorts first. action_bar_activity_content through
   * action_bar_title follow at 0x64–0x69 in letter order of their tails.
   */
  public static final int action_bar = 0x7f090063;

  public static final int action_bar_activity_content = 0x7f090064;

  public static final int action_bar_container = 0x7f090065;

  public static final int action_bar_root = 0x7f090066;

  public static final int action_bar_spinner = 0x7f090067;

  public static final int action_bar_subtitle = 0x7f090068;

  public static final int action_bar_title = 0x7f090069;

  public static final int action_container = 0x7f09006a;

  public static final int action_context_bar = 0x7f09006b;

  public static final int action_divider = 0x7f09006c;

  public static final int action_image = 0x7f09006d;

  public static final int action_menu_divider = 0x7f09006e;

  public static final int action_menu_presenter = 0x7f09006f;

  public static final int action_mode_bar = 0x7f090070;

  public static final int action_mode_bar_stub = 0x7f090071;

  public static final int action_mode_close_button = 0x7f090072;

  public static final int action_text = 0x7f090073;

  public static final int actions = 0x7f090074;

  public static final int activity_chooser_view_content = 0x7f090075;

  public static final int add = 0x7f090076;

  public static final int addlayout = 0x7f090077;

  public static final int addtext = 0x7f090078;

  public static final int albumIv = 0x7f090079;

  public static final int albumLayout = 0x7f09007a;

  public static final int alertTitle = 0x7f09007b;

  public static final int aligned = 0x7f09007c;

  public static final int all = 0x7f09007d;

  public static final int always = 0x7f09007e;

  public static final int animateToEnd = 0x7f09007f;

  public static final int animateToStart = 0x7f090080;

  public static final int announce = 0x7f090081;

  public static final int announce_layout = 0x7f090082;

  public static final int answers_layout_sv = 0x7f090083;

  public static final int appbar_course = 0x7f090084;

  public static final int appbar_rxrecode = 0x7f090085;

  public static final int arrow_indicator = 0x7f090086;

  public static final int asConfigured = 0x7f090087;

  public static final int async = 0x7f090088;

  public static final int audio_root = 0x7f090089;

  public static final int audio_rtc_choose = 0x7f09008a;

  public static final int audio_switch = 0x7f09008b;

  public static final int auto = 0x7f09008c;

  public static final int autoComplete = 0x7f09008d;

  public static final int autoCompleteToEnd = 0x7f09008e;

  public static final int autoCompleteToStart = 0x7f09008f;

  public static final int auto_focus = 0x7f090090;

  public static final int auto_scroll_view = 0x7f090091;

  public static final int backIv = 0x7f090092;

  public static final int bannerContainer = 0x7f090093;

  public static final int bannerDefaultImage = 0x7f090094;

  public static final int bannerTitle = 0x7f090095;

  public static final int bannerViewPager = 0x7f090096;

  public static final int banner_class_top = 0x7f090097;

  public static final int banner_home_hot = 0x7f090098;

  public static final int barrage_full_root = 0x7f090099;

  public static final int barrage_half_root = 0x7f09009a;

  public static final int barrier = 0x7f09009b;

  public static final int baseline = 0x7f09009c;

  public static final int beginOnFirstDraw = 0x7f09009d;

  public static final int beginning = 0x7f09009e;

  public static final int blank_layer = 0x7f09009f;

  public static final int blocking = 0x7f0900a0;

  public static final int bofang = 0x7f0900a1;

  public static final int bottom = 0x7f0900a2;

  public static final int bottomLayout = 0x7f0900a3;

  public static final int bottom_divider = 0x7f0900a4;

  public static final int bottom_layout = 0x7f0900a5;

  public static final int bounce = 0x7f0900a6;

  public static final int bt_cancel = 0x7f0900a7;

  public static final int bt_confirm = 0x7f0900a8;

  public static final int bt_course_note = 0x7f0900a9;

  public static final int bt_index_click_in_commit = 0x7f0900aa;

  public static final int bt_paper_introduce_submit = 0x7f0900ab;

  public static final int bt_pop_class_info_submit = 0x7f0900ac;

  public static final int bt_pop_data_filter_menu_bottom_cancle = 0x7f0900ad;

  public static final int bt_pop_data_filter_menu_bottom_commit = 0x7f0900ae;

  public static final int bt_pop_wx_binding_submit = 0x7f0900af;

  public static final int bt_pws_forgetsubmit = 0x7f0900b0;

  public static final int bt_regist_submit = 0x7f0900b1;

  public static final int bt_rp_submit = 0x7f0900b2;

  public static final int btn = 0x7f0900b3;

  /**
   * Comes right after btn (0x7f0900b3) and before btn_all_pause_or_start. Uppercase L (0x4c) sorts
   * below lowercase a (0x61), so the capital in the name moves it ahead of every lowercase btn_
   * name.
   */
  public static final int btn_Lottery_commit = 0x7f0900b4;

  public static final int btn_all_pause_or_start = 0x7f0900b5;

  public static final int btn_banchat_ok = 0x7f0900b6;

  public static final int btn_close_projection = 0x7f0900b7;

  public static final int btn_commit = 0x7f0900b8;

  public static final int btn_commit_blank = 0x7f0900b9;

  public static final int btn_continue = 0x7f0900ba;

  public static final int btn_continue_play = 0x7f0900bb;

  public static final int btn_copy_check_info = 0x7f0900bc;

  public static final int btn_do_exe = 0x7f0900bd;

  public static final int btn_exit = 0x7f0900be;

  public static final int btn_flash = 0x7f0900bf;

  public static final int btn_go = 0x7f0900c0;

  public static final int btn_listen_class = 0x7f0900c1;

  public static final int btn_login_live = 0x7f0900c2;

  public static final int btn_login_replay = 0x7f0900c3;

  public static final int btn_qs_minimize = 0x7f0900c4;

  public static final int btn_qs_submit = 0x7f0900c5;

  public static final int btn_recheck = 0x7f0900c6;

  public static final int btn_rollcall = 0x7f0900c7;

  public static final int btn_start = 0x7f0900c8;

  public static final int btn_start_live = 0x7f0900c9;

  public static final int btn_start_local_replay = 0x7f0900ca;

  public static final int btn_start_mix = 0x7f0900cb;

  public static final int btn_start_replay = 0x7f0900cc;

  public static final int btn_submit = 0x7f0900cd;

  public static final int btn_timer_dialog_over_proceed = 0x7f0900ce;

  public static final int btn_timer_dialog_proceed = 0x7f0900cf;

  public static final int btn_timer_dialog_proceeds = 0x7f0900d0;

  public static final int buttonPanel = 0x7f0900d1;

  public static final int cache_test = 0x7f0900d2;

  public static final int calendar_view = 0x7f0900d3;

  public static final int cancel_action = 0x7f0900d4;

  public static final int cancel_button = 0x7f0900d5;

  public static final int cancel_exit = 0x7f0900d6;

  public static final int cancel_rtc_apply = 0x7f0900d7;

  public static final int cancel_update = 0x7f0900d8;

  /**
   * A separate entry from cancel_action, cancel_button and the other cancel_ names. It is spelled
   * as shown and sits at 0xd9, after cancel_update (0xd8), because l (0x6c) sorts above e (0x65)
   * at the fifth letter.
   */
  public static final int cancle = 0x7f0900d9;

  public static final int card_topic_recode_data = 0x7f0900da;

  /**
   * The four catv_ entries take 0xdb–0xde in alphabetical order: day, end, middle, start. Their
   * values do not follow the positions the words describe, so start is the highest, not the
   * lowest.
   */
  public static final int catv_day = 0x7f0900db;

  public static final int catv_end = 0x7f0900dc;

  public static final int catv_middle = 0x7f0900dd;

  public static final int catv_start = 0x7f0900de;

  public static final int cb_add_address_default = 0x7f0900df;

  public static final int cb_download_course_unchecked = 0x7f0900e0;

  public static final int cb_jiangyi_is_select = 0x7f0900e1;

  public static final int cb_login_pwd = 0x7f0900e2;

  public static final int cb_login_xieyi = 0x7f0900e3;

  /**
   * The six cb_multi_ entries are consecutive, 0xe4–0xe9, so cb_multi_0 + i equals cb_multi_i for
   * i from 0 to 5. That holds only while no other name sorts between them.
   */
  public static final int cb_multi_0 = 0x7f0900e4;

  public static final int cb_multi_1 = 0x7f0900e5;

  public static final int cb_multi_2 = 0x7f0900e6;

  public static final int cb_multi_3 = 0x7f0900e7;

  public static final int cb_multi_4 = 0x7f0900e8;

  public static final int cb_multi_5 = 0x7f0900e9;

  public static final int cb_pws_forgetnew_pws = 0x7f0900ea;

  public static final int cb_pws_forgetsure_pws = 0x7f0900eb;

  public static final int cb_regist_new_pws = 0x7f0900ec;

  public static final int cb_regist_sure_pws = 0x7f0900ed;

  public static final int cb_wrong_top = 0x7f0900ee;

  public static final int cds_index = 0x7f0900ef;

  public static final int center = 0x7f0900f0;

  public static final int center_crop = 0x7f0900f1;

  public static final int center_horizontal = 0x7f0900f2;

  public static final int center_inside = 0x7f0900f3;

  public static final int center_vertical = 0x7f0900f4;

  public static final int cf_topic_recode = 0x7f0900f5;

  public static final int ch_pws = 0x7f0900f6;

  public static final int ch_zhifu = 0x7f0900f7;

  public static final int chain = 0x7f0900f8;

  public static final int chains = 0x7f0900f9;

  public static final int chat_container = 0x7f0900fa;

  public static final int chat_item_layout = 0x7f0900fb;

  public static final int check_all = 0x7f0900fc;

  public static final int checkbox = 0x7f0900fd;

  public static final int checked = 0x7f0900fe;

  /**
   * chip at 0xff is followed by chip1–chip3 (0x100–0x102) and then chip_group (0x103). The digit 1
   * (0x31) sorts below the underscore (0x5f), and the bare prefix chip sorts first.
   */
  public static final int chip = 0x7f0900ff;

  public static final int chip1 = 0x7f090100;

  public static final int chip2 = 0x7f090101;

  public static final int chip3 = 0x7f090102;

  public static final int chip_group = 0x7f090103;

  public static final int choose_type_desc = 0x7f090104;

  public static final int chronometer = 0x7f090105;

  public static final int circleIndicator = 0x7f090106;

  public static final int circle_center = 0x7f090107;

  public static final int citiesWheel = 0x7f090108;

  public static final int civ_comment_item_head = 0x7f090109;

  public static final int civ_item_comment_head = 0x7f09010a;

  public static final int clear_cache_re = 0x7f09010b;

  public static final int clear_text = 0x7f09010c;

  public static final int clip_horizontal = 0x7f09010d;

  public static final int clip_vertical = 0x7f09010e;

  public static final int clockwise = 0x7f09010f;

  public static final int close = 0x7f090110;

  public static final int close_announce = 0x7f090111;

  public static final int collapseActionView = 0x7f090112;

  public static final int collect_course_background = 0x7f090113;

  public static final int collect_course_list_rl = 0x7f090114;

  public static final int collect_course_list_rl_alltext = 0x7f090115;

  public static final int collect_course_list_rl_text = 0x7f090116;

  public static final int collect_course_list_toolbar = 0x7f090117;

  public static final int collect_course_list_unchecked_img = 0x7f090118;

  public static final int collect_course_text = 0x7f090119;

  public static final int column = 0x7f09011a;

  public static final int column_reverse = 0x7f09011b;

  public static final int confirm_button = 0x7f09011c;

  public static final int confirm_exit = 0x7f09011d;

  public static final int confirm_stop = 0x7f09011e;

  public static final int container = 0x7f09011f;

  public static final int content = 0x7f090120;

  public static final int contentPanel = 0x7f090121;

  public static final int content_root = 0x7f090122;

  public static final int contiguous = 0x7f090123;

  public static final int coordinator = 0x7f090124;

  public static final int cos = 0x7f090125;

  public static final int counterclockwise = 0x7f090126;

  public static final int countiesWheel = 0x7f090127;

  public static final int course_audition_null_img = 0x7f090128;

  public static final int course_audition_null_rl = 0x7f090129;

  public static final int course_audition_null_texta = 0x7f09012a;

  public static final int course_audition_null_textb = 0x7f09012b;

  public static final int course_audition_null_textc = 0x7f09012c;

  public static final int course_audition_rl = 0x7f09012d;

  public static final int course_goon_study = 0x7f09012e;

  public static final int course_headimg_text_a = 0x7f09012f;

  public static final int course_headimg_text_b = 0x7f090130;

  public static final int course_headimg_text_c = 0x7f090131;

  public static final int course_headimg_text_type = 0x7f090132;

  public static final int course_item_left_text = 0x7f090133;

  public static final int course_livelesson_question_pager = 0x7f090134;

  public static final int course_livelesson_rl_tab = 0x7f090135;

  public static final int course_livelesson_tab_view = 0x7f090136;

  public static final int course_livelesson_toolbar = 0x7f090137;

  public static final int course_play_text = 0x7f090138;

  public static final int course_track_foot = 0x7f090139;

  public static final int course_track_recycler_view = 0x7f09013a;

  public static final int course_track_refreshLayout = 0x7f09013b;

  public static final int cpb_height_wrong_statistics = 0x7f09013c;

  public static final int cpb_topic_recode_circle = 0x7f09013d;

  public static final int cup_img = 0x7f09013e;

  public static final int custom = 0x7f09013f;

  public static final int customPanel = 0x7f090140;

  public static final int cut = 0x7f090141;

  public static final int cv_course_include = 0x7f090142;

  public static final int cv_course_top = 0x7f090143;

  public static final int cv_recode_info = 0x7f090144;

  public static final int cv_subject_top = 0x7f090145;

  public static final int data_all_num = 0x7f090146;

  public static final int data_sum_up = 0x7f090147;

  public static final int data_test_all = 0x7f090148;

  public static final int data_test_paper_item_quantity = 0x7f090149;

  public static final int data_test_paper_item_topic = 0x7f09014a;

  public static final int data_title = 0x7f09014b;

  public static final int date_picker_actions = 0x7f09014c;

  public static final int decelerate = 0x7f09014d;

  public static final int decelerateAndComplete = 0x7f09014e;

  public static final int decode = 0x7f09014f;

  public static final int decode_failed = 0x7f090150;

  public static final int decode_succeeded = 0x7f090151;

  public static final int decor_content_parent = 0x7f090152;

  public static final int default_activity_button = 0x7f090153;

  public static final int default_fab_id = 0x7f090154;

  public static final int deltaRelative = 0x7f090155;

  public static final int desc_tv = 0x7f090156;

  public static final int design_bottom_sheet = 0x7f090157;

  public static final int design_menu_item_action_area = 0x7f090158;

  public static final int design_menu_item_action_area_stub = 0x7f090159;

  public static final int design_menu_item_text = 0x7f09015a;

  public static final int design_navigation_view = 0x7f09015b;

  public static final int dialog_button = 0x7f09015c;

  public static final int dialog_view = 0x7f09015d;

  public static final int dimensions = 0x7f09015e;

  public static final int direct = 0x7f09015f;

  public static final int disableHome = 0x7f090160;

  public static final int disablePostScroll = 0x7f090161;

  public static final int disableScroll = 0x7f090162;

  public static final int disjoint = 0x7f090163;

  public static final int distinct = 0x7f090164;

  public static final int divide = 0x7f090165;

  public static final int divider = 0x7f090166;

  public static final int done = 0x7f090167;

  public static final int dot_layout = 0x7f090168;

  public static final int dot_view_msg_root = 0x7f090169;

  public static final int dot_view_root = 0x7f09016a;

  public static final int down = 0x7f09016b;

  public static final int download_btn = 0x7f09016c;

  public static final int download_btn_rl = 0x7f09016d;

  public static final int download_center_imga = 0x7f09016e;

  public static final int download_center_imgb = 0x7f09016f;

  public static final int download_center_imgd = 0x7f090170;

  public static final int download_course_list_foot = 0x7f090171;

  public static final int download_course_list_fragment = 0x7f090172;

  public static final int download_course_list_recycler_view = 0x7f090173;

  public static final int download_course_list_refreshLayout = 0x7f090174;

  public static final int download_course_list_rl = 0x7f090175;

  public static final int download_course_list_rl_alltext = 0x7f090176;

  public static final int download_course_list_rl_text = 0x7f090177;

  public static final int download_course_question_pager = 0x7f090178;

  public static final int download_distinct_text = 0x7f090179;

  public static final int download_list = 0x7f09017a;

  public static final int download_memory_text = 0x7f09017b;

  public static final int download_progress = 0x7f09017c;

  public static final int download_progressBar = 0x7f09017d;

  public static final int download_rl = 0x7f09017e;

  public static final int download_speed = 0x7f09017f;

  public static final int download_status = 0x7f090180;

  public static final int download_text = 0x7f090181;

  public static final int download_title = 0x7f090182;

  public static final int download_topview = 0x7f090183;

  public static final int download_view = 0x7f090184;

  /**
   * The six drag entries take 0x185–0x18a in alphabetical order: Down, End, Left, Right, Start,
   * Up. Opposite directions are not adjacent, so no arithmetic links a direction to its opposite.
   */
  public static final int dragDown = 0x7f090185;

  public static final int dragEnd = 0x7f090186;

  public static final int dragLeft = 0x7f090187;

  public static final int dragRight = 0x7f090188;

  public static final int dragStart = 0x7f090189;

  public static final int dragUp = 0x7f09018a;

  public static final int dropdown_menu = 0x7f09018b;

  /**
   * easeIn (0x18c) is a prefix of easeInOut (0x18d), so it sorts first. easeOut follows at 0x18e
   * because I (0x49) sorts below O (0x4f).
   */
  public static final int easeIn = 0x7f09018c;

  public static final int easeInOut = 0x7f09018d;

  public static final int easeOut = 0x7f09018e;

  public static final int ed_desc = 0x7f09018f;

  public static final int ed_title = 0x7f090190;

  public static final int ed_verf = 0x7f090191;

  public static final int edit_query = 0x7f090192;

  public static final int el_literature = 0x7f090193;

  public static final int elastic = 0x7f090194;

  public static final int email = 0x7f090195;

  public static final int enable_service_text = 0x7f090196;

  public static final int end = 0x7f090197;

  public static final int endToStart = 0x7f090198;

  public static final int end_padder = 0x7f090199;

  public static final int enterAlways = 0x7f09019a;

  public static final int enterAlwaysCollapsed = 0x7f09019b;

  public static final int etOldAccount = 0x7f09019c;

  public static final int et_add_address_city = 0x7f09019d;

  public static final int et_add_address_detail = 0x7f09019e;

  public static final int et_add_address_name = 0x7f09019f;

  public static final int et_add_address_phone = 0x7f0901a0;

  public static final int et_apply_invoice_address = 0x7f0901a1;

  public static final int et_apply_invoice_bank = 0x7f0901a2;

  public static final int et_apply_invoice_card = 0x7f0901a3;

  public static final int et_apply_invoice_code = 0x7f0901a4;

  public static final int et_apply_invoice_email = 0x7f0901a5;

  public static final int et_apply_invoice_phone = 0x7f0901a6;

  public static final int et_apply_invoice_title = 0x7f0901a7;

  public static final int et_course_note = 0x7f0901a8;

  public static final int et_feed_desc = 0x7f0901a9;

  public static final int et_input = 0x7f0901aa;

  public static final int et_login_codepwd = 0x7f0901ab;

  public static final int et_login_phone = 0x7f0901ac;

  public static final int et_lottery_message_value = 0x7f0901ad;

  public static final int et_new_account = 0x7f0901ae;

  public static final int et_nick_name = 0x7f0901af;

  public static final int et_pop_class_info_name = 0x7f0901b0;

  public static final int et_pop_class_info_phone = 0x7f0901b1;

  public static final int et_pop_wx_binding_code = 0x7f0901b2;

  public static final int et_pop_wx_binding_phone = 0x7f0901b3;

  public static final int et_pws_forgetaccount = 0x7f0901b4;

  public static final int et_pws_forgetcode = 0x7f0901b5;

  public static final int et_pws_forgetnew_pws = 0x7f0901b6;

  public static final int et_pws_forgetsure_pws = 0x7f0901b7;

  public static final int et_recognize_address = 0x7f0901b8;

  public static final int et_regist_account = 0x7f0901b9;

  public static final int et_regist_code = 0x7f0901ba;

  public static final int et_regist_new_pws = 0x7f0901bb;

  public static final int et_regist_select_pro = 0x7f0901bc;

  public static final int et_regist_sure_pws = 0x7f0901bd;

  public static final int et_rp_new_code = 0x7f0901be;

  public static final int et_rp_old_code = 0x7f0901bf;

  /**
   * The five et_tip_ entries take 0x1c0–0x1c4 in alphabetical order: five, four, one, three, two.
   * et_tip_one is therefore 0x1c2, not the lowest, and counting from it by spoken number lands on
   * the wrong field.
   */
  public static final int et_tip_five = 0x7f0901c0;

  public static final int et_tip_four = 0x7f0901c1;

  public static final int et_tip_one = 0x7f0901c2;

  public static final int et_tip_three = 0x7f0901c3;

  public static final int et_tip_two = 0x7f0901c4;

  public static final int exitUntilCollapsed = 0x7f0901c5;

  public static final int exit_login = 0x7f0901c6;

  public static final int exit_tip = 0x7f0901c7;

  public static final int expand_activities_button = 0x7f0901c8;

  public static final int expand_wrong = 0x7f0901c9;

  public static final int expanded_menu = 0x7f0901ca;

  public static final int fab_top = 0x7f0901cb;

  public static final int fade = 0x7f0901cc;

  public static final int fbt_question = 0x7f0901cd;

  public static final int fill = 0x7f0901ce;

  public static final int fill_horizontal = 0x7f0901cf;

  public static final int fill_vertical = 0x7f0901d0;

  public static final int filled = 0x7f0901d1;

  public static final int finish = 0x7f0901d2;

  /**
   * Precedes fit_center (0x1d4) because uppercase T (0x54) sorts below the underscore (0x5f).
   * fit_center, fit_end, fit_start and fit_xy then follow consecutively at 0x1d4–0x1d7.
   */
  public static final int fitToContents = 0x7f0901d3;

  public static final int fit_center = 0x7f0901d4;

  public static final int fit_end = 0x7f0901d5;

  public static final int fit_start = 0x7f0901d6;

  public static final int fit_xy = 0x7f0901d7;

  public static final int fiv = 0x7f0901d8;

  public static final int fixed = 0x7f0901d9;

  public static final int fl = 0x7f0901da;

  public static final int fl_course_record = 0x7f0901db;

  public static final int fl_do_exercises_errorLayout = 0x7f0901dc;

  public static final int fl_do_exercises_simulated_exam_errorLayout = 0x7f0901dd;

  public static final int fl_global = 0x7f0901de;

  public static final int fl_live_open_class = 0x7f0901df;

  public static final int fl_navigation_buttons_bar = 0x7f0901e0;

  public static final int fl_playback = 0x7f0901e1;

  public static final int fl_recode_info = 0x7f0901e2;

  public static final int fl_subject_chapter = 0x7f0901e3;

  public static final int fl_subject_collection = 0x7f0901e4;

  public static final int fl_subject_high_exam = 0x7f0901e5;

  public static final int fl_subject_higt_wrong = 0x7f0901e6;

  public static final int fl_subject_main = 0x7f0901e7;

  public static final int fl_subject_recode = 0x7f0901e8;

  public static final int fl_subject_yue = 0x7f0901e9;

  public static final int flashLightIv = 0x7f0901ea;

  public static final int flashLightLayout = 0x7f0901eb;

  public static final int flashLightTv = 0x7f0901ec;

  public static final int flex_end = 0x7f0901ed;

  public static final int flex_start = 0x7f0901ee;

  public static final int flip = 0x7f0901ef;

  public static final int floating = 0x7f0901f0;

  public static final int foot_class = 0x7f0901f1;

  public static final int foot_collect_course = 0x7f0901f2;

  public static final int foot_course = 0x7f0901f3;

  public static final int foot_course_audition_index = 0x7f0901f4;

  public static final int foot_course_history = 0x7f0901f5;

  public static final int foot_course_list = 0x7f0901f6;

  public static final int foot_feed_list = 0x7f0901f7;

  public static final int foot_invoice_list = 0x7f0901f8;

  public static final int foot_kuaidi_list = 0x7f0901f9;

  public static final int foot_lin = 0x7f0901fa;

  public static final int foot_live = 0x7f0901fb;

  public static final int foot_live_streaming = 0x7f0901fc;

  public static final int foot_livelesson = 0x7f0901fd;

  public static final int foot_order = 0x7f0901fe;

  public static final int foot_playback_course = 0x7f0901ff;

  public static final int foot_playback_time = 0x7f090200;

  public static final int foot_previous_past = 0x7f090201;

  public static final int foot_simulated_exam = 0x7f090202;

  public static final int foot_teacher_list = 0x7f090203;

  public static final int foot_u_contract = 0x7f090204;

  public static final int footer_iv = 0x7f090205;

  public static final int footer_tv = 0x7f090206;

  public static final int forever = 0x7f090207;

  public static final int fragment_container_view_tag = 0x7f090208;

  /**
   * The weekday names are spread across the range in alphabetical order. friday is 0x209, monday
   * 0x43c, saturday 0x5a5, sunday 0x610, thursday 0x642, tuesday 0x666 and wednesday 0x8aa. No
   * arithmetic maps a day number to its ID.
   */
  public static final int friday = 0x7f090209;

  public static final int fv_item_comment_parent = 0x7f09020a;

  public static final int get_verf = 0x7f09020b;

  public static final int ghost_view = 0x7f09020c;

  public static final int ghost_view_holder = 0x7f09020d;

  public static final int gif_cancel = 0x7f09020e;

  public static final int gif_progress_view = 0x7f09020f;

  public static final int gif_show = 0x7f090210;

  public static final int gif_tips = 0x7f090211;

  public static final int glide_custom_view_target_tag = 0x7f090212;

  /**
   * Lowercase twin of GONE (0x7f090020). It lands at 0x213 among the g names, far from the
   * uppercase block.
   */
  public static final int gone = 0x7f090213;

  public static final int graph = 0x7f090214;

  public static final int graph_wrap = 0x7f090215;

  public static final int group_divider = 0x7f090216;

  public static final int groups = 0x7f090217;

  public static final int guideline = 0x7f090218;

  public static final int head = 0x7f090219;

  public static final int head_arrowImageView = 0x7f09021a;

  public static final int head_contentLayout = 0x7f09021b;

  public static final int head_lastUpdatedTextView = 0x7f09021c;

  public static final int head_progressBar = 0x7f09021d;

  public static final int head_tipsTextView = 0x7f09021e;

  public static final int headerLayout = 0x7f09021f;

  public static final int header_refresh_time_container = 0x7f090220;

  public static final int header_title = 0x7f090221;

  public static final int hide_pb = 0x7f090222;

  public static final int hide_sub_floor_content = 0x7f090223;

  public static final int hide_text = 0x7f090224;

  public static final int hideable = 0x7f090225;

  public static final int high_distinct = 0x7f090226;

  public static final int home = 0x7f090227;

  public static final int homeAsUp = 0x7f090228;

  public static final int honorRequest = 0x7f090229;

  public static final int horizontal = 0x7f09022a;

  public static final int hotspot_desc = 0x7f09022b;

  public static final int hsv_course_audition_tab = 0x7f09022c;

  public static final int hsv_wrong_tab = 0x7f09022d;

  public static final int hui = 0x7f09022e;

  public static final int hung_up_rtc = 0x7f09022f;

  public static final int hv_user_portrait = 0x7f090230;

  public static final int ic_class_toolbar = 0x7f090231;

  public static final int ic_toolbar = 0x7f090232;

  public static final int icon = 0x7f090233;

  public static final int icon_group = 0x7f090234;

  public static final int id_add_new_url = 0x7f090235;

  public static final int id_cancel = 0x7f090236;

  public static final int id_chat_bottom = 0x7f090237;

  public static final int id_close_play = 0x7f090238;

  public static final int id_code_add = 0x7f090239;

  public static final int id_content = 0x7f09023a;

  public static final int id_count_down_time = 0x7f09023b;

  public static final int id_delete_item = 0x7f09023c;

  public static final int id_download_icon = 0x7f09023d;

  public static final int id_download_list = 0x7f09023e;

  public static final int id_download_progress_numberic = 0x7f09023f;

  public static final int id_download_progressbar = 0x7f090240;

  public static final int id_download_speed = 0x7f090241;

  public static final int id_error_layout = 0x7f090242;

  public static final int id_file_name = 0x7f090243;

  public static final int id_item_emoji = 0x7f090244;

  public static final int id_msg_tips = 0x7f090245;

  public static final int id_new_add = 0x7f090246;

  public static final int id_play_btn = 0x7f090247;

  public static final int id_popup_window_anim_view = 0x7f090248;

  public static final int id_popup_window_outside_view = 0x7f090249;

  public static final int id_popup_window_view = 0x7f09024a;

  public static final int id_port_video_doc_switch = 0x7f09024b;

  public static final int id_private_chat_back = 0x7f09024c;

  public static final int id_private_chat_close = 0x7f09024d;

  public static final int id_private_chat_list = 0x7f09024e;

  public static final int id_private_chat_msg_layout = 0x7f09024f;

  public static final int id_private_chat_title = 0x7f090250;

  public static final int id_private_chat_user_close = 0x7f090251;

  public static final int id_private_chat_user_layout = 0x7f090252;

  public static final int id_private_chat_user_list = 0x7f090253;

  public static final int id_private_head = 0x7f090254;

  public static final int id_private_msg = 0x7f090255;

  public static final int id_private_time = 0x7f090256;

  public static final int id_private_user_head = 0x7f090257;

  public static final int id_private_user_name = 0x7f090258;

  public static final int id_push_chat_emoji = 0x7f090259;

  public static final int id_push_chat_input = 0x7f09025a;

  public static final int id_push_chat_layout = 0x7f09025b;

  public static final int id_push_chat_send = 0x7f09025c;

  public static final int id_push_emoji_grid = 0x7f09025d;

  public static final int id_qa_input = 0x7f09025e;

  public static final int id_qa_send = 0x7f09025f;

  public static final int id_submit_btn = 0x7f090260;

  public static final int id_try = 0x7f090261;

  public static final int id_url_input = 0x7f090262;

  public static final int ifRoom = 0x7f090263;

  public static final int ignore = 0x7f090264;

  public static final int ignoreRequest = 0x7f090265;

  public static final int im_back = 0x7f090266;

  public static final int image = 0x7f090267;

  public static final int img = 0x7f090268;

  public static final int img_close = 0x7f090269;

  public static final int img_head = 0x7f09026a;

  public static final int img_net = 0x7f09026b;

  /**
   * img_next (0x26c), img_next1 (0x26d) and img_nexts (0x26e) are adjacent. The bare prefix sorts
   * first, and the digit 1 (0x31) sorts below s (0x73).
   */
  public static final int img_next = 0x7f09026c;

  public static final int img_next1 = 0x7f09026d;

  public static final int img_nexts = 0x7f09026e;

  public static final int img_no_data = 0x7f09026f;

  /**
   * img_one (0x270), img_three (0x271) and img_two (0x272) follow alphabetical, not numeric,
   * order. img_three therefore sits between the other two.
   */
  public static final int img_one = 0x7f090270;

  public static final int img_three = 0x7f090271;

  public static final int img_two = 0x7f090272;

  public static final int immersion_fits_layout_overlap = 0x7f090273;

  public static final int immersion_navigation_bar_view = 0x7f090274;

  public static final int immersion_status_bar_view = 0x7f090275;

  public static final int index = 0x7f090276;

  public static final int indicatorInside = 0x7f090277;

  public static final int info = 0x7f090278;

  public static final int info_course_foot = 0x7f090279;

  public static final int info_course_recycler_view = 0x7f09027a;

  public static final int info_course_refreshLayout = 0x7f09027b;

  public static final int infolist_course_foot = 0x7f09027c;

  public static final int infolist_course_recycler_view = 0x7f09027d;

  public static final int infolist_course_refreshLayout = 0x7f09027e;

  public static final int intro_webview = 0x7f09027f;

  /**
   * Lowercase twin of INVISIBLE (0x7f090021), at 0x280.
   */
  public static final int invisible = 0x7f090280;

  public static final int inward = 0x7f090281;

  public static final int italic = 0x7f090282;

  public static final int item_touch_helper_previous_elevation = 0x7f090283;

  public static final int ivArrow = 0x7f090284;

  public static final int ivIcon = 0x7f090285;

  public static final int iv_ad_full_screen = 0x7f090286;

  public static final int iv_address_item_default = 0x7f090287;

  public static final int iv_ai_server = 0x7f090288;

  public static final int iv_answer_result = 0x7f090289;

  public static final int iv_audio_undulate = 0x7f09028a;

  public static final int iv_back = 0x7f09028b;

  public static final int iv_back_check_network = 0x7f09028c;

  public static final int iv_barrage_control = 0x7f09028d;

  public static final int iv_barrage_full = 0x7f09028e;

  public static final int iv_barrage_half = 0x7f09028f;

  public static final int iv_barrage_setting = 0x7f090290;

  public static final int iv_barrage_tag = 0x7f090291;

  public static final int iv_buy_dong = 0x7f090292;

  public static final int iv_buys_dong = 0x7f090293;

  public static final int iv_cancel = 0x7f090294;

  public static final int iv_cancle = 0x7f090295;

  public static final int iv_class_info = 0x7f090296;

  public static final int iv_class_list_two = 0x7f090297;

  public static final int iv_course_audition_index = 0x7f090298;

  public static final int iv_course_list_item = 0x7f090299;

  public static final int iv_course_list_item_head = 0x7f09029a;

  public static final int iv_course_list_item_state = 0x7f09029b;

  public static final int iv_course_list_item_state1 = 0x7f09029c;

  public static final int iv_course_note_close = 0x7f09029d;

  public static final int iv_course_track_bg = 0x7f09029e;

  public static final int iv_create_gif = 0x7f09029f;

  public static final int iv_day_progress = 0x7f0902a0;

  public static final int iv_details_cinema_close = 0x7f0902a1;

  public static final int iv_dialog_loading = 0x7f0902a2;

  public static final int iv_do_exercises_dong = 0x7f0902a3;

  public static final int iv_doex_back = 0x7f0902a4;

  public static final int iv_done = 0x7f0902a5;

  public static final int iv_exercise_guide = 0x7f0902a6;

  public static final int iv_exercises_bank_list_back = 0x7f0902a7;

  public static final int iv_exercises_collection_back = 0x7f0902a8;

  public static final int iv_exercises_recode_subject_more = 0x7f0902a9;

  public static final int iv_exercises_subject_more = 0x7f0902aa;

  public static final int iv_gif_stop = 0x7f0902ab;

  public static final int iv_head_img = 0x7f0902ac;

  public static final int iv_headview_logo = 0x7f0902ad;

  public static final int iv_home_pop_close = 0x7f0902ae;

  public static final int iv_home_pop_course = 0x7f0902af;

  public static final int iv_home_pop_live = 0x7f0902b0;

  public static final int iv_home_pop_main = 0x7f0902b1;

  public static final int iv_home_teacher = 0x7f0902b2;

  public static final int iv_home_zixun = 0x7f0902b3;

  public static final int iv_index_clock_one_sign_in = 0x7f0902b4;

  public static final int iv_index_distance = 0x7f0902b5;

  public static final int iv_index_tab = 0x7f0902b6;

  public static final int iv_information_list_red = 0x7f0902b7;

  public static final int iv_information_red = 0x7f0902b8;

  public static final int iv_invoice_slelct_cb = 0x7f0902b9;

  public static final int iv_item_address_bianji = 0x7f0902ba;

  /**
   * The three iv_item_comment_ entries are consecutive at 0x2bb–0x2bd, so iv_item_comment_1 + (n -
   * 1) gives entry n for n from 1 to 3.
   */
  public static final int iv_item_comment_1 = 0x7f0902bb;

  public static final int iv_item_comment_2 = 0x7f0902bc;

  public static final int iv_item_comment_3 = 0x7f0902bd;

  public static final int iv_item_course_track_live = 0x7f0902be;

  public static final int iv_item_img = 0x7f0902bf;

  public static final int iv_item_playback_course = 0x7f0902c0;

  public static final int iv_item_simulated_exam_state = 0x7f0902c1;

  /**
   * The five iv_item_topic_skilled_ entries are consecutive at 0x2c2–0x2c6 and numbered from 1.
   * Entry n is therefore iv_item_topic_skilled_1 + (n - 1); for example, n = 4 gives 0x2c5.
   */
  public static final int iv_item_topic_skilled_1 = 0x7f0902c2;

  public static final int iv_item_topic_skilled_2 = 0x7f0902c3;

  public static final int iv_item_topic_skilled_3 = 0x7f0902c4;

  public static final int iv_item_topic_skilled_4 = 0x7f0902c5;

  public static final int iv_item_topic_skilled_5 = 0x7f0902c6;

  public static final int iv_item_valueadded_data_filter_all = 0x7f0902c7;

  public static final int iv_item_valueadded_data_filter_delete = 0x7f0902c8;

  public static final int iv_jiangyi_item_select = 0x7f0902c9;

  public static final int iv_kuaidi_info_state = 0x7f0902ca;

  public static final int iv_kuaidi_select = 0x7f0902cb;

  public static final int iv_launch = 0x7f0902cc;

  public static final int iv_launch_jump = 0x7f0902cd;

  public static final int iv_list_order_state = 0x7f0902ce;

  public static final int iv_liteature = 0x7f0902cf;

  public static final int iv_live_item_state = 0x7f0902d0;

  public static final int iv_live_list_item = 0x7f0902d1;

  public static final int iv_lock_or_unlock = 0x7f0902d2;

  public static final int iv_login_eliminate = 0x7f0902d3;

  public static final int iv_login_wechat = 0x7f0902d4;

  public static final int iv_lottery_arrows = 0x7f0902d5;

  public static final int iv_lottery_close = 0x7f0902d6;

  public static final int iv_lottery_loading = 0x7f0902d7;

  public static final int iv_lottery_nav = 0x7f0902d8;

  public static final int iv_minus_volume = 0x7f0902d9;

  public static final int iv_more_settings = 0x7f0902da;

  public static final int iv_my_contract_state = 0x7f0902db;

  public static final int iv_my_head = 0x7f0902dc;

  public static final int iv_my_teacher_nodata = 0x7f0902dd;

  public static final int iv_new_speed_play_add = 0x7f0902de;

  public static final int iv_next_month = 0x7f0902df;

  public static final int iv_next_video = 0x7f0902e0;

  public static final int iv_nick_close = 0x7f0902e1;

  public static final int iv_no_address_add = 0x7f0902e2;

  public static final int iv_no_stream = 0x7f0902e3;

  public static final int iv_open_file_back = 0x7f0902e4;

  public static final int iv_paper_introduce_logo = 0x7f0902e5;

  public static final int iv_pause_ad = 0x7f0902e6;

  public static final int iv_pending_invoice = 0x7f0902e7;

  public static final int iv_play_back_course_state = 0x7f0902e8;

  public static final int iv_play_pause = 0x7f0902e9;

  public static final int iv_plus_volume = 0x7f0902ea;

  public static final int iv_pop_class_info_close = 0x7f0902eb;

  public static final int iv_pop_class_info_eliminate = 0x7f0902ec;

  public static final int iv_pop_class_info_phone_eliminate = 0x7f0902ed;

  public static final int iv_pop_data_filter_two_new_data_back = 0x7f0902ee;

  public static final int iv_pop_index_click_in_close = 0x7f0902ef;

  public static final int iv_pop_simulated_exam = 0x7f0902f0;

  public static final int iv_pop_simulated_exam_state = 0x7f0902f1;

  public static final int iv_pop_wx_binding_close = 0x7f0902f2;

  public static final int iv_pop_wx_binding_eliminate = 0x7f0902f3;

  public static final int iv_popupwindow_custom_filter_all = 0x7f0902f4;

  public static final int iv_portrait_live_close = 0x7f0902f5;

  public static final int iv_portrait_live_full = 0x7f0902f6;

  public static final int iv_portrait_projection = 0x7f0902f7;

  public static final int iv_previous_month = 0x7f0902f8;

  public static final int iv_project_name = 0x7f0902f9;

  public static final int iv_projection_back = 0x7f0902fa;

  public static final int iv_projection_screen_back = 0x7f0902fb;

  public static final int iv_punch_result = 0x7f0902fc;

  public static final int iv_pws_forget = 0x7f0902fd;

  public static final int iv_pws_forgeteliminate = 0x7f0902fe;

  /**
   * Opens three back-to-back runs of select-sign entries: double _0–_1 at 0x2ff–0x300, multi _0–_5
   * at 0x301–0x306, and single _0–_5 at 0x307–0x30c. Within each run, sign i is the run's _0 value
   * plus i.
   */
  public static final int iv_qs_double_select_sign_0 = 0x7f0902ff;

  public static final int iv_qs_double_select_sign_1 = 0x7f090300;

  /**
   * Multi-select signs _0 to _5 are 0x301–0x306; for example, sign 3 is 0x301 + 3 = 0x304. The run
   * starts right after double sign _1 (0x300).
   */
  public static final int iv_qs_multi_select_sign_0 = 0x7f090301;

  public static final int iv_qs_multi_select_sign_1 = 0x7f090302;

  public static final int iv_qs_multi_select_sign_2 = 0x7f090303;

  public static final int iv_qs_multi_select_sign_3 = 0x7f090304;

  public static final int iv_qs_multi_select_sign_4 = 0x7f090305;

  public static final int iv_qs_multi_select_sign_5 = 0x7f090306;

  /**
   * Single-select signs _0 to _5 are 0x307–0x30c. The run follows the multi-select run with no
   * gap, because "multi" sorts below "single".
   */
  public static final int iv_qs_single_select_sign_0 = 0x7f090307;

  public static final int iv_qs_single_select_sign_1 = 0x7f090308;

  public static final int iv_qs_single_select_sign_2 = 0x7f090309;

  public static final int iv_qs_single_select_sign_3 = 0x7f09030a;

  public static final int iv_qs_single_select_sign_4 = 0x7f09030b;

  public static final int iv_qs_single_select_sign_5 = 0x7f09030c;

  public static final int iv_regist_eliminate = 0x7f09030d;

  public static final int iv_remind_close = 0x7f09030e;

  public static final int iv_research = 0x7f09030f;

  public static final int iv_rl_jianjie = 0x7f090310;

  public static final int iv_rp_new_colse = 0x7f090311;

  public static final int iv_save_gif = 0x7f090312;

  public static final int iv_scan = 0x7f090313;

  public static final int iv_select_tag_dong = 0x7f090314;

  public static final int iv_show_pdf_back = 0x7f090315;

  public static final int iv_small_window_play = 0x7f090316;

  public static final int iv_sp_speed_video_play = 0x7f090317;

  public static final int iv_speed_list = 0x7f090318;

  public static final int iv_speed_note = 0x7f090319;

  public static final int iv_speed_video_back = 0x7f09031a;

  public static final int iv_speed_video_forward = 0x7f09031b;

  public static final int iv_statistic_error = 0x7f09031c;

  public static final int iv_statistic_right = 0x7f09031d;

  public static final int iv_subject_audition_null = 0x7f09031e;

  public static final int iv_subject_docoll_top = 0x7f09031f;

  public static final int iv_subject_list_top = 0x7f090320;

  public static final int iv_switch_play_mode = 0x7f090321;

  public static final int iv_switch_to_audio = 0x7f090322;

  public static final int iv_tab_course_more = 0x7f090323;

  public static final int iv_teacher_qr = 0x7f090324;

  public static final int iv_toobar_right = 0x7f090325;

  public static final int iv_topic_recode_retry_no = 0x7f090326;

  public static final int iv_video_full_screen = 0x7f090327;

  public static final int iv_video_img = 0x7f090328;

  public static final int iv_wrong_main_state = 0x7f090329;

  public static final int iv_zhen_logo = 0x7f09032a;

  public static final int jiancha = 0x7f09032b;

  public static final int jianjie_img = 0x7f09032c;

  public static final int jishu = 0x7f09032d;

  public static final int jumpToEnd = 0x7f09032e;

  public static final int jumpToStart = 0x7f09032f;

  public static final int konw = 0x7f090330;

  public static final int labelGroup = 0x7f090331;

  public static final int labeled = 0x7f090332;

  public static final int largeLabel = 0x7f090333;

  public static final int last_refresh_time = 0x7f090334;

  public static final int launch_product_query = 0x7f090335;

  public static final int layout = 0x7f090336;

  public static final int left = 0x7f090337;

  public static final int leftToRight = 0x7f090338;

  public static final int lfwv_do_exercises = 0x7f090339;

  public static final int lfwv_do_exercises_simulated_exam = 0x7f09033a;

  public static final int lfwv_webview = 0x7f09033b;

  public static final int li_jiangyi_all = 0x7f09033c;

  public static final int li_topic_recode_data_card = 0x7f09033d;

  public static final int li_topic_recode_data_card_errors = 0x7f09033e;

  public static final int li_topic_recode_data_card_philosophy = 0x7f09033f;

  public static final int li_topic_recode_data_card_rental = 0x7f090340;

  public static final int li_topic_recode_nodata = 0x7f090341;

  public static final int lin_content = 0x7f090342;

  public static final int lin_img = 0x7f090343;

  public static final int lin_item_comment_type = 0x7f090344;

  public static final int lin_my_head = 0x7f090345;

  public static final int lin_ques = 0x7f090346;

  public static final int lin_ques_type = 0x7f090347;

  public static final int lin_title = 0x7f090348;

  public static final int lin_wx = 0x7f090349;

  public static final int lin_zhi = 0x7f09034a;

  public static final int line1 = 0x7f09034b;

  public static final int line3 = 0x7f09034c;

  public static final int linear = 0x7f09034d;

  public static final int linearLayout = 0x7f09034e;

  public static final int list = 0x7f09034f;

  public static final int listMode = 0x7f090350;

  public static final int list_item = 0x7f090351;

  public static final int listview_foot_more = 0x7f090352;

  public static final int listview_foot_progress = 0x7f090353;

  public static final int listview_header_arrow = 0x7f090354;

  public static final int listview_header_content = 0x7f090355;

  public static final int listview_header_progressbar = 0x7f090356;

  public static final int listview_header_text = 0x7f090357;

  public static final int live_barrage = 0x7f090358;

  public static final int live_portrait_container_viewpager = 0x7f090359;

  public static final int live_portrait_info_chat = 0x7f09035a;

  public static final int live_portrait_info_document = 0x7f09035b;

  public static final int live_portrait_info_intro = 0x7f09035c;

  public static final int live_portrait_info_qa = 0x7f09035d;

  public static final int live_room_layout = 0x7f09035e;

  public static final int live_video_container = 0x7f09035f;

  public static final int ll_ad = 0x7f090360;

  public static final int ll_add_address_select = 0x7f090361;

  public static final int ll_address_item_root = 0x7f090362;

  public static final int ll_answer = 0x7f090363;

  public static final int ll_apply_invoice_enterprise = 0x7f090364;

  public static final int ll_apply_invoice_enterprise1 = 0x7f090365;

  public static final int ll_arrow_root = 0x7f090366;

  public static final int ll_audio_view = 0x7f090367;

  public static final int ll_barrage_control = 0x7f090368;

  public static final int ll_brightness = 0x7f090369;

  public static final int ll_check_network = 0x7f09036a;

  public static final int ll_comment_floor = 0x7f09036b;

  public static final int ll_commit = 0x7f09036c;

  public static final int ll_connect_projection_fail = 0x7f09036d;

  public static final int ll_container = 0x7f09036e;

  public static final int ll_course_audition_tab = 0x7f09036f;

  public static final int ll_course_collect_filter = 0x7f090370;

  public static final int ll_course_error_main = 0x7f090371;

  public static final int ll_course_filter = 0x7f090372;

  public static final int ll_course_jianjie = 0x7f090373;

  public static final int ll_course_list_item_bottom = 0x7f090374;

  public static final int ll_course_list_item_root = 0x7f090375;

  public static final int ll_course_main = 0x7f090376;

  public static final int ll_course_note = 0x7f090377;

  public static final int ll_course_tab_coll = 0x7f090378;

  public static final int ll_course_tab_download = 0x7f090379;

  public static final int ll_course_tab_file = 0x7f09037a;

  public static final int ll_course_tab_main = 0x7f09037b;

  public static final int ll_course_tab_record = 0x7f09037c;

  public static final int ll_course_task = 0x7f09037d;

  public static final int ll_courst_tab_list = 0x7f09037e;

  public static final int ll_cp_new_code = 0x7f09037f;

  public static final int ll_cp_new_phone = 0x7f090380;

  public static final int ll_cp_old_code = 0x7f090381;

  public static final int ll_cp_old_phone = 0x7f090382;

  public static final int ll_del = 0x7f090383;

  public static final int ll_download_video = 0x7f090384;

  public static final int ll_exercises_selection_type = 0x7f090385;

  public static final int ll_height_wrong_statistics = 0x7f090386;

  public static final int ll_home_tab_main = 0x7f090387;

  public static final int ll_index_clock_main = 0x7f090388;

  public static final int ll_index_clock_main1 = 0x7f090389;

  public static final int ll_index_clock_no = 0x7f09038a;

  public static final int ll_index_clock_one_sign_in = 0x7f09038b;

  /**
   * The five ll_info_ entries repeat the alphabetical word-number order: five 0x38c, four 0x38d,
   * one 0x38e, three 0x38f, two 0x390.
   */
  public static final int ll_info_five = 0x7f09038c;

  public static final int ll_info_four = 0x7f09038d;

  public static final int ll_info_one = 0x7f09038e;

  public static final int ll_info_three = 0x7f09038f;

  public static final int ll_info_two = 0x7f090390;

  public static final int ll_item_comment_image = 0x7f090391;

  public static final int ll_item_comment_info = 0x7f090392;

  public static final int ll_item_course_downloading = 0x7f090393;

  public static final int ll_item_topic_all = 0x7f090394;

  public static final int ll_item_topic_skilled = 0x7f090395;

  public static final int ll_item_valueadded_data_filter_more = 0x7f090396;

  public static final int ll_jiangyi_delete = 0x7f090397;

  public static final int ll_kuaidi_main = 0x7f090398;

  public static final int ll_landscape_projection_screen = 0x7f090399;

  public static final int ll_launch_bottom = 0x7f09039a;

  public static final int ll_line = 0x7f09039b;

  public static final int ll_live_open_class = 0x7f09039c;

  public static final int ll_live_state_text = 0x7f09039d;

  public static final int ll_load_video = 0x7f09039e;

  public static final int ll_login_main = 0x7f09039f;

  public static final int ll_lottery_content = 0x7f0903a0;

  public static final int ll_lottery_error = 0x7f0903a1;

  public static final int ll_lottery_lose = 0x7f0903a2;

  public static final int ll_lottery_notwin = 0x7f0903a3;

  public static final int ll_lottery_success = 0x7f0903a4;

  public static final int ll_lottery_win = 0x7f0903a5;

  public static final int ll_lottery_winning = 0x7f0903a6;

  public static final int ll_month_header = 0x7f0903a7;

  public static final int ll_my_address = 0x7f0903a8;

  public static final int ll_my_contarct = 0x7f0903a9;

  public static final int ll_my_feed = 0x7f0903aa;

  public static final int ll_my_invoice = 0x7f0903ab;

  public static final int ll_my_kuaidi = 0x7f0903ac;

  public static final int ll_my_online = 0x7f0903ad;

  public static final int ll_my_order = 0x7f0903ae;

  public static final int ll_my_relation = 0x7f0903af;

  public static final int ll_my_set = 0x7f0903b0;

  public static final int ll_my_teacher = 0x7f0903b1;

  public static final int ll_my_teacher_nodata = 0x7f0903b2;

  public static final int ll_next = 0x7f0903b3;

  public static final int ll_no_data_main = 0x7f0903b4;

  public static final int ll_not_find_device = 0x7f0903b5;

  public static final int ll_online_answer = 0x7f0903b6;

  public static final int ll_over_close = 0x7f0903b7;

  public static final int ll_pc_live_msg_layout = 0x7f0903b8;

  public static final int ll_pc_replay_msg_layout = 0x7f0903b9;

  public static final int ll_ping_cc = 0x7f0903ba;

  public static final int ll_ping_video_server = 0x7f0903bb;

  public static final int ll_play_audio = 0x7f0903bc;

  public static final int ll_play_error = 0x7f0903bd;

  public static final int ll_playback_item_state_text = 0x7f0903be;

  public static final int ll_playback_time_name = 0x7f0903bf;

  public static final int ll_playback_time_time = 0x7f0903c0;

  public static final int ll_pop_data_filter_menu_bottom = 0x7f0903c1;

  public static final int ll_pop_data_filter_rootview = 0x7f0903c2;

  public static final int ll_pop_data_filter_two_menu_bottom = 0x7f0903c3;

  public static final int ll_pop_data_filter_two_rootview = 0x7f0903c4;

  public static final int ll_pop_simulated_exam = 0x7f0903c5;

  public static final int ll_pop_wx_binding_phone = 0x7f0903c6;

  public static final int ll_pre_watch_over = 0x7f0903c7;

  public static final int ll_progress_and_fullscreen = 0x7f0903c8;

  public static final int ll_projection_screen = 0x7f0903c9;

  public static final int ll_projection_volume = 0x7f0903ca;

  public static final int ll_qa_single_layout = 0x7f0903cb;

  public static final int ll_qs_checkboxs = 0x7f0903cc;

  public static final int ll_quality = 0x7f0903cd;

  public static final int ll_question_explain = 0x7f0903ce;

  public static final int ll_regist_main = 0x7f0903cf;

  public static final int ll_remind = 0x7f0903d0;

  public static final int ll_rewatch = 0x7f0903d1;

  public static final int ll_round_chlid = 0x7f0903d2;

  public static final int ll_searching_device = 0x7f0903d3;

  public static final int ll_select_invoice_slelct_all = 0x7f0903d4;

  public static final int ll_select_projection_device = 0x7f0903d5;

  public static final int ll_setting_content = 0x7f0903d6;

  public static final int ll_show_gif = 0x7f0903d7;

  public static final int ll_sp_pop_ribbon = 0x7f0903d8;

  public static final int ll_speed = 0x7f0903d9;

  public static final int ll_speed_def_select = 0x7f0903da;

  public static final int ll_speed_list = 0x7f0903db;

  public static final int ll_statistic = 0x7f0903dc;

  public static final int ll_subject_continue = 0x7f0903dd;

  public static final int ll_subject_data = 0x7f0903de;

  public static final int ll_subject_docoll_filter = 0x7f0903df;

  public static final int ll_subject_filter = 0x7f0903e0;

  public static final int ll_subject_item_root = 0x7f0903e1;

  public static final int ll_subject_tab_coll = 0x7f0903e2;

  public static final int ll_subject_tab_record = 0x7f0903e3;

  public static final int ll_subject_tab_true = 0x7f0903e4;

  public static final int ll_subject_tab_wrong = 0x7f0903e5;

  public static final int ll_subtitle = 0x7f0903e6;

  public static final int ll_title_and_audio = 0x7f0903e7;

  public static final int ll_upload_info_wx = 0x7f0903e8;

  public static final int ll_user_root = 0x7f0903e9;

  public static final int ll_video_audio_root = 0x7f0903ea;

  public static final int ll_video_size = 0x7f0903eb;

  public static final int ll_volume = 0x7f0903ec;

  public static final int ll_wrong_all = 0x7f0903ed;

  public static final int ll_wrong_child_destroy = 0x7f0903ee;

  public static final int ll_wrong_child_look = 0x7f0903ef;

  public static final int ll_wrong_tab = 0x7f0903f0;

  public static final int ll_wrong_today = 0x7f0903f1;

  /**
   * The live login fields name, password, roomid and uid take 0x3f2–0x3f5. The replay set follows
   * at 0x3f6–0x3fa and has one extra entry, recordid, which sorts between password and roomid.
   */
  public static final int lll_login_live_name = 0x7f0903f2;

  public static final int lll_login_live_password = 0x7f0903f3;

  public static final int lll_login_live_roomid = 0x7f0903f4;

  public static final int lll_login_live_uid = 0x7f0903f5;

  public static final int lll_login_replay_name = 0x7f0903f6;

  public static final int lll_login_replay_password = 0x7f0903f7;

  public static final int lll_login_replay_recordid = 0x7f0903f8;

  public static final int lll_login_replay_roomid = 0x7f0903f9;

  public static final int lll_login_replay_uid = 0x7f0903fa;

  public static final int load_complete = 0x7f0903fb;

  public static final int load_img = 0x7f0903fc;

  public static final int load_more_load_end_view = 0x7f0903fd;

  public static final int load_more_load_fail_view = 0x7f0903fe;

  public static final int load_more_loading_view = 0x7f0903ff;

  public static final int load_text = 0x7f090400;

  public static final int loading = 0x7f090401;

  public static final int loading_dialog = 0x7f090402;

  public static final int loading_progress = 0x7f090403;

  public static final int loading_text = 0x7f090404;

  /**
   * Uppercase D (0x44) sorts below lowercase h (0x68), so the four login_Dialog_ entries
   * (0x405–0x408) come before login_head at 0x409.
   */
  public static final int login_Dialog_atext = 0x7f090405;

  public static final int login_Dialog_consent_btn = 0x7f090406;

  public static final int login_Dialog_disagree_btn = 0x7f090407;

  public static final int login_Dialog_text = 0x7f090408;

  public static final int login_head = 0x7f090409;

  public static final int login_pop_map = 0x7f09040a;

  public static final int login_txt = 0x7f09040b;

  public static final int lottery_close = 0x7f09040c;

  public static final int lottery_code = 0x7f09040d;

  public static final int lottery_nav_tips = 0x7f09040e;

  public static final int lottery_winnner_name = 0x7f09040f;

  public static final int lv_answers = 0x7f090410;

  public static final int lv_definition = 0x7f090411;

  public static final int lv_device = 0x7f090412;

  public static final int lv_download = 0x7f090413;

  public static final int lv_play_list = 0x7f090414;

  public static final int lv_rl = 0x7f090415;

  public static final int lv_rl_collect_imga = 0x7f090416;

  public static final int lv_rla = 0x7f090417;

  public static final int lv_rlb = 0x7f090418;

  public static final int lv_select_video = 0x7f090419;

  public static final int lv_speed_note = 0x7f09041a;

  public static final int lv_statistics = 0x7f09041b;

  public static final int market_game_lvfootloading_imgView = 0x7f09041c;

  public static final int market_game_lvfootloading_tv = 0x7f09041d;

  public static final int marquee_view = 0x7f09041e;

  public static final int masked = 0x7f09041f;

  public static final int match_parent = 0x7f090420;

  public static final int material_clock_display = 0x7f090421;

  public static final int material_clock_face = 0x7f090422;

  public static final int material_clock_hand = 0x7f090423;

  public static final int material_clock_period_am_button = 0x7f090424;

  public static final int material_clock_period_pm_button = 0x7f090425;

  public static final int material_clock_period_toggle = 0x7f090426;

  public static final int material_hour_text_input = 0x7f090427;

  public static final int material_hour_tv = 0x7f090428;

  public static final int material_label = 0x7f090429;

  public static final int material_minute_text_input = 0x7f09042a;

  public static final int material_minute_tv = 0x7f09042b;

  public static final int material_textinput_timepicker = 0x7f09042c;

  public static final int material_timepicker_cancel_button = 0x7f09042d;

  public static final int material_timepicker_container = 0x7f09042e;

  public static final int material_timepicker_edit_text = 0x7f09042f;

  public static final int material_timepicker_mode_button = 0x7f090430;

  public static final int material_timepicker_ok_button = 0x7f090431;

  public static final int material_timepicker_view = 0x7f090432;

  public static final int material_value_index = 0x7f090433;

  public static final int matrix = 0x7f090434;

  public static final int mcl_buys = 0x7f090435;

  public static final int mcl_item_new_subject = 0x7f090436;

  public static final int mcl_item_subject = 0x7f090437;

  public static final int media_actions = 0x7f090438;

  public static final int message = 0x7f090439;

  public static final int middle = 0x7f09043a;

  public static final int mini = 0x7f09043b;

  public static final int monday = 0x7f09043c;

  public static final int money = 0x7f09043d;

  public static final int month_grid = 0x7f09043e;

  public static final int month_navigation_bar = 0x7f09043f;

  public static final int month_navigation_fragment_toggle = 0x7f090440;

  public static final int month_navigation_next = 0x7f090441;

  public static final int month_navigation_previous = 0x7f090442;

  public static final int month_title = 0x7f090443;

  public static final int month_view = 0x7f090444;

  public static final int more_function_layout = 0x7f090445;

  public static final int motion_base = 0x7f090446;

  public static final int mtrl_anchor_parent = 0x7f090447;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090448;

  public static final int mtrl_calendar_days_of_week = 0x7f090449;

  public static final int mtrl_calendar_frame = 0x7f09044a;

  public static final int mtrl_calendar_main_pane = 0x7f09044b;

  public static final int mtrl_calendar_months = 0x7f09044c;

  public static final int mtrl_calendar_selection_frame = 0x7f09044d;

  public static final int mtrl_calendar_text_input_frame = 0x7f09044e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f09044f;

  public static final int mtrl_card_checked_layer_id = 0x7f090450;

  public static final int mtrl_child_content_container = 0x7f090451;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090452;

  public static final int mtrl_motion_snapshot_view = 0x7f090453;

  public static final int mtrl_picker_fullscreen = 0x7f090454;

  public static final int mtrl_picker_header = 0x7f090455;

  public static final int mtrl_picker_header_selection_text = 0x7f090456;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090457;

  public static final int mtrl_picker_header_toggle = 0x7f090458;

  public static final int mtrl_picker_text_input_date = 0x7f090459;

  public static final int mtrl_picker_text_input_range_end = 0x7f09045a;

  public static final int mtrl_picker_text_input_range_start = 0x7f09045b;

  public static final int mtrl_picker_title_text = 0x7f09045c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f09045d;

  public static final int mtv_foot = 0x7f09045e;

  public static final int multiple = 0x7f09045f;

  public static final int multiply = 0x7f090460;

  public static final int mv_video = 0x7f090461;

  public static final int navigation_header_container = 0x7f090462;

  public static final int net_lin = 0x7f090463;

  public static final int network_error = 0x7f090464;

  public static final int never = 0x7f090465;

  public static final int new_pws = 0x7f090466;

  public static final int nickname = 0x7f090467;

  public static final int noScroll = 0x7f090468;

  public static final int no_stream_root = 0x7f090469;

  /**
   * Lowercase twin of NONE (0x7f09002a), at 0x46a.
   */
  public static final int none = 0x7f09046a;

  public static final int normal = 0x7f09046b;

  public static final int notification_background = 0x7f09046c;

  public static final int notification_main_column = 0x7f09046d;

  public static final int notification_main_column_container = 0x7f09046e;

  public static final int nowrap = 0x7f09046f;

  public static final int ns_index_home = 0x7f090470;

  public static final int ns_index_notice = 0x7f090471;

  public static final int numIndicator = 0x7f090472;

  public static final int numIndicatorInside = 0x7f090473;

  public static final int off = 0x7f090474;

  public static final int on = 0x7f090475;

  public static final int open = 0x7f090476;

  public static final int option_checkbox = 0x7f090477;

  public static final int option_container = 0x7f090478;

  public static final int option_content = 0x7f090479;

  public static final int option_desc = 0x7f09047a;

  public static final int option_radio = 0x7f09047b;

  public static final int other_prize = 0x7f09047c;

  public static final int outline = 0x7f09047d;

  public static final int outward = 0x7f09047e;

  public static final int packed = 0x7f09047f;

  public static final int parallax = 0x7f090480;

  public static final int parent = 0x7f090481;

  public static final int parentPanel = 0x7f090482;

  public static final int parentRelative = 0x7f090483;

  public static final int parent_matrix = 0x7f090484;

  public static final int password_toggle = 0x7f090485;

  public static final int path = 0x7f090486;

  public static final int pathRelative = 0x7f090487;

  public static final int pb_brightness = 0x7f090488;

  public static final int pb_course_item = 0x7f090489;

  public static final int pb_dialog_update_app = 0x7f09048a;

  public static final int pb_do_exercise = 0x7f09048b;

  public static final int pb_index_clock_one_num = 0x7f09048c;

  public static final int pb_index_clock_two_num = 0x7f09048d;

  public static final int pb_ping_cc = 0x7f09048e;

  public static final int pb_ping_video_server = 0x7f09048f;

  public static final int pb_showpdf = 0x7f090490;

  public static final int pb_statistic_error = 0x7f090491;

  public static final int pb_statistic_right = 0x7f090492;

  public static final int pb_volume = 0x7f090493;

  public static final int pc = 0x7f090494;

  public static final int pc_chat_img = 0x7f090495;

  public static final int pc_chat_single_msg = 0x7f090496;

  public static final int pc_chat_system_broadcast = 0x7f090497;

  /**
   * pdfView (0x498) and pdfview (0x499) differ only in the case of V. They are separate fields
   * with adjacent but distinct IDs, and uppercase V sorts first.
   */
  public static final int pdfView = 0x7f090498;

  public static final int pdfview = 0x7f090499;

  public static final int peekHeight = 0x7f09049a;

  public static final int percent = 0x7f09049b;

  public static final int photo_recy = 0x7f09049c;

  public static final int photo_view = 0x7f09049d;

  public static final int pin = 0x7f09049e;

  public static final int playback_course_foot = 0x7f09049f;

  public static final int playback_course_recycler_view = 0x7f0904a0;

  public static final int playback_course_refreshLayout = 0x7f0904a1;

  public static final int pop_bg = 0x7f0904a2;

  public static final int pop_btn = 0x7f0904a3;

  public static final int pop_btn_refresh = 0x7f0904a4;

  public static final int pop_ed = 0x7f0904a5;

  public static final int pop_eliminate_img = 0x7f0904a6;

  /**
   * pop_fall_Rl (0x4a7) precedes pop_fall_img (0x4a8) because uppercase R (0x52) sorts below
   * lowercase i (0x69). The same applies to pop_succeed_Rl before pop_succeed_img further down.
   */
  public static final int pop_fall_Rl = 0x7f0904a7;

  public static final int pop_fall_img = 0x7f0904a8;

  public static final int pop_fall_text = 0x7f0904a9;

  public static final int pop_imgBtn = 0x7f0904aa;

  public static final int pop_name_ed = 0x7f0904ab;

  public static final int pop_naneRl = 0x7f0904ac;

  public static final int pop_pswdRl = 0x7f0904ad;

  public static final int pop_sf_eliminate = 0x7f0904ae;

  public static final int pop_succeed_Rl = 0x7f0904af;

  public static final int pop_succeed_img = 0x7f0904b0;

  public static final int pop_succeed_text = 0x7f0904b1;

  public static final int pop_text = 0x7f0904b2;

  public static final int portrait_live_bottom = 0x7f0904b3;

  public static final int position = 0x7f0904b4;

  public static final int postLayout = 0x7f0904b5;

  public static final int practice_answer_desc = 0x7f0904b6;

  public static final int practice_people_num = 0x7f0904b7;

  public static final int practice_result_desc = 0x7f0904b8;

  public static final int practice_result_emoji = 0x7f0904b9;

  public static final int practiceing_desc = 0x7f0904ba;

  public static final int practiceing_over_desc = 0x7f0904bb;

  public static final int preview_view = 0x7f0904bc;

  public static final int private_chat_layout = 0x7f0904bd;

  public static final int prize_viewer_name = 0x7f0904be;

  public static final int pro = 0x7f0904bf;

  public static final int profile_image = 0x7f0904c0;

  public static final int progress = 0x7f0904c1;

  public static final int progress_bar = 0x7f0904c2;

  public static final int progress_circular = 0x7f0904c3;

  public static final int progress_horizontal = 0x7f0904c4;

  public static final int progress_record = 0x7f0904c5;

  public static final int project_type = 0x7f0904c6;

  public static final int provinceWheel = 0x7f0904c7;

  public static final int prr_topic_recode = 0x7f0904c8;

  public static final int punch_error = 0x7f0904c9;

  public static final int pv_webview = 0x7f0904ca;

  public static final int qa_answer = 0x7f0904cb;

  public static final int qa_content_tv = 0x7f0904cc;

  public static final int qa_explain_info_tv = 0x7f0904cd;

  public static final int qa_jump_tv = 0x7f0904ce;

  public static final int qa_result_bg_flag_iv = 0x7f0904cf;

  public static final int qa_result_return_tv = 0x7f0904d0;

  public static final int qa_result_rl = 0x7f0904d1;

  public static final int qa_result_title_tv = 0x7f0904d2;

  public static final int qa_separate_line = 0x7f0904d3;

  public static final int qa_submit_tv = 0x7f0904d4;

  public static final int qa_title = 0x7f0904d5;

  public static final int qs_close = 0x7f0904d6;

  public static final int qs_line = 0x7f0904d7;

  public static final int qs_select_layout = 0x7f0904d8;

  public static final int qs_select_nav = 0x7f0904d9;

  public static final int qs_summary_count = 0x7f0904da;

  public static final int qs_summary_layout = 0x7f0904db;

  public static final int qs_summary_list = 0x7f0904dc;

  public static final int qs_summary_nav = 0x7f0904dd;

  public static final int qs_summary_order = 0x7f0904de;

  public static final int qs_summary_progressBar = 0x7f0904df;

  public static final int qs_vote_people_number = 0x7f0904e0;

  public static final int question_type = 0x7f0904e1;

  public static final int questionnaire_list = 0x7f0904e2;

  public static final int questionnaire_title = 0x7f0904e3;

  public static final int quit = 0x7f0904e4;

  public static final int quxiao = 0x7f0904e5;

  public static final int radio = 0x7f0904e6;

  public static final int range = 0x7f0904e7;

  public static final int ratio = 0x7f0904e8;

  public static final int rb_apply_invoice_enterprise_major = 0x7f0904e9;

  public static final int rb_apply_invoice_enterprise_ordinary = 0x7f0904ea;

  public static final int rb_apply_invoice_person = 0x7f0904eb;

  /**
   * rb_double_0 and rb_double_1 (0x4ec–0x4ed) are followed at once by rb_multi_0 through
   * rb_multi_5 (0x4ee–0x4f3). Each group is contiguous, so index i within a group adds i to that
   * group's _0 value.
   */
  public static final int rb_double_0 = 0x7f0904ec;

  public static final int rb_double_1 = 0x7f0904ed;

  public static final int rb_multi_0 = 0x7f0904ee;

  public static final int rb_multi_1 = 0x7f0904ef;

  public static final int rb_multi_2 = 0x7f0904f0;

  public static final int rb_multi_3 = 0x7f0904f1;

  public static final int rb_multi_4 = 0x7f0904f2;

  public static final int rb_multi_5 = 0x7f0904f3;

  public static final int rc_item_valueadded_data_filter = 0x7f0904f4;

  public static final int re_all = 0x7f0904f5;

  public static final int re_bottom = 0x7f0904f6;

  public static final int re_email = 0x7f0904f7;

  public static final int re_img = 0x7f0904f8;

  public static final int re_list = 0x7f0904f9;

  public static final int re_nick = 0x7f0904fa;

  public static final int re_noti = 0x7f0904fb;

  public static final int re_show_pdf = 0x7f0904fc;

  public static final int re_tab = 0x7f0904fd;

  public static final int re_yinsi = 0x7f0904fe;

  public static final int read_more = 0x7f0904ff;

  public static final int rectangles = 0x7f090500;

  public static final int recy = 0x7f090501;

  public static final int recycleview = 0x7f090502;

  public static final int refreshLayout_collect_course = 0x7f090503;

  public static final int refreshLayout_course_audition_index = 0x7f090504;

  public static final int refreshLayout_course_history = 0x7f090505;

  public static final int refresh_status_textview = 0x7f090506;

  public static final int rela = 0x7f090507;

  public static final int replay_current_time = 0x7f090508;

  public static final int replay_dot_layout = 0x7f090509;

  public static final int replay_duration = 0x7f09050a;

  public static final int replay_land_bottom_layout = 0x7f09050b;

  public static final int replay_land_current_time = 0x7f09050c;

  public static final int replay_land_duration = 0x7f09050d;

  public static final int replay_land_play_icon = 0x7f09050e;

  public static final int replay_land_progressbar = 0x7f09050f;

  public static final int replay_land_quality = 0x7f090510;

  public static final int replay_land_speed = 0x7f090511;

  /**
   * replay_one is 0x512, but replay_three is 0x518 and replay_two is 0x519. Six other replay_
   * names sort in between, so these three are not adjacent.
   */
  public static final int replay_one = 0x7f090512;

  public static final int replay_play_icon = 0x7f090513;

  public static final int replay_port_bottom_layout = 0x7f090514;

  public static final int replay_progressbar = 0x7f090515;

  public static final int replay_room_layout = 0x7f090516;

  public static final int replay_speed = 0x7f090517;

  public static final int replay_three = 0x7f090518;

  public static final int replay_two = 0x7f090519;

  public static final int replay_video_view = 0x7f09051a;

  public static final int restart_preview = 0x7f09051b;

  public static final int retry = 0x7f09051c;

  public static final int return_scan_result = 0x7f09051d;

  public static final int reverseSawtooth = 0x7f09051e;

  public static final int review = 0x7f09051f;

  public static final int rg_apply_invoice = 0x7f090520;

  public static final int rg_indicate = 0x7f090521;

  public static final int rg_infos_tag = 0x7f090522;

  public static final int rg_qs_double = 0x7f090523;

  public static final int rg_qs_multi = 0x7f090524;

  public static final int right = 0x7f090525;

  public static final int rightToLeft = 0x7f090526;

  public static final int right_icon = 0x7f090527;

  public static final int right_root = 0x7f090528;

  public static final int right_side = 0x7f090529;

  public static final int right_summary_progressBar = 0x7f09052a;

  public static final int rl = 0x7f09052b;

  public static final int rl_about = 0x7f09052c;

  public static final int rl_ask_ques_type = 0x7f09052d;

  public static final int rl_bottom_collect_course = 0x7f09052e;

  public static final int rl_course_include = 0x7f09052f;

  public static final int rl_course_list = 0x7f090530;

  public static final int rl_do_exercises = 0x7f090531;

  public static final int rl_do_exercises_simulated_exam = 0x7f090532;

  public static final int rl_downloads_back = 0x7f090533;

  public static final int rl_downloads_toolbar = 0x7f090534;

  public static final int rl_item_pop = 0x7f090535;

  public static final int rl_jiangyi_delete = 0x7f090536;

  public static final int rl_jianjie = 0x7f090537;

  public static final int rl_kuaidi_search = 0x7f090538;

  public static final int rl_large_root = 0x7f090539;

  public static final int rl_live_home = 0x7f09053a;

  public static final int rl_live_home_back = 0x7f09053b;

  public static final int rl_live_home_live = 0x7f09053c;

  public static final int rl_live_open_class_back = 0x7f09053d;

  public static final int rl_lottery_nav = 0x7f09053e;

  public static final int rl_lottery_remind_root = 0x7f09053f;

  public static final int rl_main_wrong = 0x7f090540;

  public static final int rl_no_address = 0x7f090541;

  public static final int rl_open_file = 0x7f090542;

  public static final int rl_pause_ad = 0x7f090543;

  public static final int rl_pc_live_top_layout = 0x7f090544;

  public static final int rl_play_video = 0x7f090545;

  public static final int rl_portrait_live_bottom_layout = 0x7f090546;

  public static final int rl_portrait_live_top_layout = 0x7f090547;

  public static final int rl_projectioning = 0x7f090548;

  public static final int rl_qa_input_layout = 0x7f090549;

  /**
   * The six rl_qs_mulit_select_ entries, spelled as shown, take 0x54a–0x54f. The six
   * rl_qs_single_select_ entries follow directly at 0x550–0x555, so the twelve form one unbroken
   * run.
   */
  public static final int rl_qs_mulit_select_0 = 0x7f09054a;

  public static final int rl_qs_mulit_select_1 = 0x7f09054b;

  public static final int rl_qs_mulit_select_2 = 0x7f09054c;

  public static final int rl_qs_mulit_select_3 = 0x7f09054d;

  public static final int rl_qs_mulit_select_4 = 0x7f09054e;

  public static final int rl_qs_mulit_select_5 = 0x7f09054f;

  public static final int rl_qs_single_select_0 = 0x7f090550;

  public static final int rl_qs_single_select_1 = 0x7f090551;

  public static final int rl_qs_single_select_2 = 0x7f090552;

  public static final int rl_qs_single_select_3 = 0x7f090553;

  public static final int rl_qs_single_select_4 = 0x7f090554;

  public static final int rl_qs_single_select_5 = 0x7f090555;

  public static final int rl_recode_data = 0x7f090556;

  public static final int rl_recode_data_include = 0x7f090557;

  public static final int rl_recode_info_back = 0x7f090558;

  public static final int rl_recode_rili = 0x7f090559;

  public static final int rl_scanner_back = 0x7f09055a;

  public static final int rl_select_all = 0x7f09055b;

  public static final int rl_select_tag = 0x7f09055c;

  public static final int rl_show_pdf = 0x7f09055d;

  public static final int rl_small_root = 0x7f09055e;

  public static final int rl_speed_note = 0x7f09055f;

  public static final int rl_statistic_error = 0x7f090560;

  public static final int rl_statistic_right = 0x7f090561;

  public static final int rl_subject_audition_null = 0x7f090562;

  public static final int rl_toolbar = 0x7f090563;

  public static final int rl_ui_phone = 0x7f090564;

  public static final int rl_video_container = 0x7f090565;

  public static final int rl_vote = 0x7f090566;

  public static final int rl_welcome = 0x7f090567;

  public static final int rollcall_end = 0x7f090568;

  public static final int rollcall_reverse_time = 0x7f090569;

  public static final int root = 0x7f09056a;

  public static final int rounded = 0x7f09056b;

  public static final int row = 0x7f09056c;

  public static final int row_index_key = 0x7f09056d;

  public static final int row_reverse = 0x7f09056e;

  public static final int rtc_applying = 0x7f09056f;

  public static final int rtc_applying_desc = 0x7f090570;

  public static final int rtc_choose_layout = 0x7f090571;

  public static final int rtc_ing = 0x7f090572;

  public static final int rtc_ing_time = 0x7f090573;

  public static final int rtc_layout = 0x7f090574;

  public static final int rv_address = 0x7f090575;

  public static final int rv_already_download = 0x7f090576;

  public static final int rv_apply_invoice = 0x7f090577;

  public static final int rv_buy = 0x7f090578;

  public static final int rv_class = 0x7f090579;

  public static final int rv_collect_course = 0x7f09057a;

  public static final int rv_course = 0x7f09057b;

  public static final int rv_course_audition_index = 0x7f09057c;

  public static final int rv_course_history = 0x7f09057d;

  public static final int rv_course_list = 0x7f09057e;

  public static final int rv_course_list_line = 0x7f09057f;

  public static final int rv_do_coll = 0x7f090580;

  public static final int rv_drop = 0x7f090581;

  public static final int rv_feed_list = 0x7f090582;

  public static final int rv_feed_photo = 0x7f090583;

  public static final int rv_home_tab = 0x7f090584;

  public static final int rv_home_zixun = 0x7f090585;

  public static final int rv_invoice_list = 0x7f090586;

  public static final int rv_item_already_download = 0x7f090587;

  public static final int rv_item_course_history = 0x7f090588;

  public static final int rv_jiangyi = 0x7f090589;

  public static final int rv_kuaidi = 0x7f09058a;

  public static final int rv_kuaidi_list = 0x7f09058b;

  public static final int rv_list_order = 0x7f09058c;

  public static final int rv_live = 0x7f09058d;

  public static final int rv_live_list_line = 0x7f09058e;

  public static final int rv_live_recode_list = 0x7f09058f;

  public static final int rv_live_streaming = 0x7f090590;

  public static final int rv_livelesson = 0x7f090591;

  public static final int rv_lottery_users = 0x7f090592;

  public static final int rv_my_teacher = 0x7f090593;

  public static final int rv_order = 0x7f090594;

  public static final int rv_playback_course = 0x7f090595;

  public static final int rv_playback_time = 0x7f090596;

  public static final int rv_previous_past = 0x7f090597;

  public static final int rv_qa_container = 0x7f090598;

  public static final int rv_ques_list = 0x7f090599;

  public static final int rv_select_tag = 0x7f09059a;

  public static final int rv_simulated_exam = 0x7f09059b;

  public static final int rv_tab_course = 0x7f09059c;

  public static final int rv_tab_subject = 0x7f09059d;

  public static final int rv_tab_subject_exercises_collection = 0x7f09059e;

  public static final int rv_tab_subject_recode = 0x7f09059f;

  public static final int rv_tab_subject_recode_type = 0x7f0905a0;

  public static final int rv_teacher_list = 0x7f0905a1;

  public static final int rv_u_contract = 0x7f0905a2;

  public static final int rv_yi_state = 0x7f0905a3;

  public static final int rv_yi_type = 0x7f0905a4;

  public static final int saturday = 0x7f0905a5;

  public static final int save_non_transition_alpha = 0x7f0905a6;

  public static final int save_overlay_view = 0x7f0905a7;

  public static final int sawtooth = 0x7f0905a8;

  public static final int sb_brightness = 0x7f0905a9;

  public static final int sb_progress = 0x7f0905aa;

  public static final int sb_volume = 0x7f0905ab;

  /**
   * Lowercase twin of Scale (0x7f090033), at 0x5ac.
   */
  public static final int scale = 0x7f0905ac;

  public static final int scanner_view = 0x7f0905ad;

  public static final int screen = 0x7f0905ae;

  public static final int scroll = 0x7f0905af;

  public static final int scrollIndicatorDown = 0x7f0905b0;

  public static final int scrollIndicatorUp = 0x7f0905b1;

  public static final int scrollView = 0x7f0905b2;

  public static final int scrollable = 0x7f0905b3;

  /**
   * The ten search_ entries are consecutive at 0x5b4–0x5bd, running alphabetically from badge to
   * voice_btn.
   */
  public static final int search_badge = 0x7f0905b4;

  public static final int search_bar = 0x7f0905b5;

  public static final int search_button = 0x7f0905b6;

  public static final int search_close_btn = 0x7f0905b7;

  public static final int search_edit_frame = 0x7f0905b8;

  public static final int search_go_btn = 0x7f0905b9;

  public static final int search_mag_icon = 0x7f0905ba;

  public static final int search_plate = 0x7f0905bb;

  public static final int search_src_text = 0x7f0905bc;

  public static final int search_voice_btn = 0x7f0905bd;

  public static final int seek_root = 0x7f0905be;

  public static final int select_all = 0x7f0905bf;

  public static final int select_count = 0x7f0905c0;

  public static final int select_dialog_listview = 0x7f0905c1;

  public static final int select_precent = 0x7f0905c2;

  public static final int select_proportion = 0x7f0905c3;

  public static final int selected = 0x7f0905c4;

  public static final int selection_type = 0x7f0905c5;

  public static final int self_prize = 0x7f0905c6;

  public static final int self_qa_invisible = 0x7f0905c7;

  public static final int send = 0x7f0905c8;

  public static final int settingItem = 0x7f0905c9;

  public static final int shortcut = 0x7f0905ca;

  public static final int showCustom = 0x7f0905cb;

  public static final int showHome = 0x7f0905cc;

  public static final int showTitle = 0x7f0905cd;

  public static final int show_pb = 0x7f0905ce;

  public static final int show_sub_floor_content = 0x7f0905cf;

  public static final int sin = 0x7f0905d0;

  public static final int single = 0x7f0905d1;

  public static final int skipCollapsed = 0x7f0905d2;

  public static final int sl_add_address_city = 0x7f0905d3;

  public static final int slide = 0x7f0905d4;

  public static final int smallLabel = 0x7f0905d5;

  public static final int snackbar_action = 0x7f0905d6;

  public static final int snackbar_text = 0x7f0905d7;

  public static final int snap = 0x7f0905d8;

  public static final int snapMargins = 0x7f0905d9;

  public static final int space_around = 0x7f0905da;

  public static final int space_between = 0x7f0905db;

  public static final int space_evenly = 0x7f0905dc;

  public static final int spacer = 0x7f0905dd;

  public static final int special_effects_controller_view_tag = 0x7f0905de;

  public static final int spline = 0x7f0905df;

  public static final int split_action_bar = 0x7f0905e0;

  public static final int spread = 0x7f0905e1;

  public static final int spread_inside = 0x7f0905e2;

  public static final int square = 0x7f0905e3;

  public static final int sr_class = 0x7f0905e4;

  public static final int sr_course = 0x7f0905e5;

  public static final int sr_do_coll = 0x7f0905e6;

  public static final int sr_feed_list = 0x7f0905e7;

  public static final int sr_invoice_list = 0x7f0905e8;

  public static final int sr_kuaidi_list = 0x7f0905e9;

  public static final int sr_live = 0x7f0905ea;

  public static final int sr_live_streaming = 0x7f0905eb;

  public static final int sr_livelesson = 0x7f0905ec;

  public static final int sr_order = 0x7f0905ed;

  public static final int sr_playback_course = 0x7f0905ee;

  public static final int sr_playback_time = 0x7f0905ef;

  public static final int sr_previous_past = 0x7f0905f0;

  public static final int sr_simulated_exam = 0x7f0905f1;

  public static final int sr_subject = 0x7f0905f2;

  public static final int sr_teacher_list = 0x7f0905f3;

  public static final int sr_u_contract = 0x7f0905f4;

  /**
   * Follows sr_u_contract (0x5f4) at 0x5f5. The sr_ names end with an underscore (0x5f), which
   * sorts below c (0x63), so all 17 sr_ entries (0x5e4–0x5f4) come before src_atop, src_in and
   * src_over.
   */
  public static final int src_atop = 0x7f0905f5;

  public static final int src_in = 0x7f0905f6;

  public static final int src_over = 0x7f0905f7;

  public static final int srl_topic_recode = 0x7f0905f8;

  public static final int standard = 0x7f0905f9;

  public static final int start = 0x7f0905fa;

  public static final int startHorizontal = 0x7f0905fb;

  public static final int startToEnd = 0x7f0905fc;

  public static final int startVertical = 0x7f0905fd;

  public static final int staticLayout = 0x7f0905fe;

  public static final int staticPostLayout = 0x7f0905ff;

  public static final int statis_list = 0x7f090600;

  public static final int status = 0x7f090601;

  public static final int status_bar_latest_event_content = 0x7f090602;

  public static final int stop = 0x7f090603;

  public static final int str_copyright = 0x7f090604;

  public static final int stretch = 0x7f090605;

  public static final int sub_floor_content = 0x7f090606;

  public static final int sub_floor_username = 0x7f090607;

  public static final int sub_time = 0x7f090608;

  public static final int subject_content = 0x7f090609;

  public static final int subject_edit = 0x7f09060a;

  public static final int subject_index = 0x7f09060b;

  public static final int subject_type = 0x7f09060c;

  public static final int submenuarrow = 0x7f09060d;

  public static final int submit_area = 0x7f09060e;

  public static final int success = 0x7f09060f;

  public static final int sunday = 0x7f090610;

  public static final int super_distinct = 0x7f090611;

  public static final int sure_ch_pws = 0x7f090612;

  public static final int sure_new_pws = 0x7f090613;

  public static final int sv_exercise = 0x7f090614;

  public static final int sv_exercises_introduction = 0x7f090615;

  public static final int sv_subtitle = 0x7f090616;

  public static final int svr_local_render = 0x7f090617;

  public static final int svr_remote_render = 0x7f090618;

  public static final int swipe_content = 0x7f090619;

  public static final int swipe_left = 0x7f09061a;

  public static final int swipe_right = 0x7f09061b;

  public static final int tabMode = 0x7f09061c;

  public static final int tab_login = 0x7f09061d;

  /**
   * The four tag_accessibility_ entries are consecutive at 0x61e–0x621.
   * tag_screen_reader_focusable follows at 0x622 because s sorts after a.
   */
  public static final int tag_accessibility_actions = 0x7f09061e;

  public static final int tag_accessibility_clickable_spans = 0x7f09061f;

  public static final int tag_accessibility_heading = 0x7f090620;

  public static final int tag_accessibility_pane_title = 0x7f090621;

  public static final int tag_screen_reader_focusable = 0x7f090622;

  public static final int tag_transition_group = 0x7f090623;

  public static final int tag_unhandled_key_event_manager = 0x7f090624;

  public static final int tag_unhandled_key_listeners = 0x7f090625;

  public static final int tb_home = 0x7f090626;

  public static final int teacher_name = 0x7f090627;

  public static final int test_checkbox_android_button_tint = 0x7f090628;

  public static final int test_checkbox_app_button_tint = 0x7f090629;

  public static final int test_hand = 0x7f09062a;

  public static final int test_radiobutton_android_button_tint = 0x7f09062b;

  public static final int test_radiobutton_app_button_tint = 0x7f09062c;

  public static final int text = 0x7f09062d;

  public static final int text2 = 0x7f09062e;

  public static final int textEnd = 0x7f09062f;

  public static final int textSpacerNoButtons = 0x7f090630;

  public static final int textSpacerNoTitle = 0x7f090631;

  public static final int textStart = 0x7f090632;

  public static final int textTop = 0x7f090633;

  public static final int text_email = 0x7f090634;

  public static final int text_input_end_icon = 0x7f090635;

  public static final int text_input_error_icon = 0x7f090636;

  public static final int text_input_start_icon = 0x7f090637;

  public static final int text_nick = 0x7f090638;

  /**
   * text_one (0x639) and text_two (0x63b) are not adjacent, because text_switcher (0x63a) sorts
   * between them.
   */
  public static final int text_one = 0x7f090639;

  public static final int text_switcher = 0x7f09063a;

  public static final int text_two = 0x7f09063b;

  public static final int textinput_counter = 0x7f09063c;

  public static final int textinput_error = 0x7f09063d;

  public static final int textinput_helper_text = 0x7f09063e;

  public static final int textinput_placeholder = 0x7f09063f;

  public static final int textinput_prefix_text = 0x7f090640;

  public static final int textinput_suffix_text = 0x7f090641;

  public static final int thursday = 0x7f090642;

  public static final int time = 0x7f090643;

  public static final int timer = 0x7f090644;

  public static final int tip = 0x7f090645;

  public static final int tipTextView = 0x7f090646;

  public static final int tips_loading_image = 0x7f090647;

  public static final int tips_loading_text = 0x7f090648;

  public static final int tips_status_text = 0x7f090649;

  public static final int tips_video_retry_btn = 0x7f09064a;

  public static final int tips_video_retry_msg = 0x7f09064b;

  public static final int title = 0x7f09064c;

  public static final int titleDividerNoCustom = 0x7f09064d;

  public static final int titleView = 0x7f09064e;

  public static final int title_keci = 0x7f09064f;

  public static final int title_template = 0x7f090650;

  public static final int to = 0x7f090651;

  public static final int toggle = 0x7f090652;

  public static final int tool = 0x7f090653;

  public static final int toolbar = 0x7f090654;

  public static final int toolbar_read_test = 0x7f090655;

  public static final int toolbar_right_test = 0x7f090656;

  public static final int toolbar_title = 0x7f090657;

  public static final int toolbar_titles = 0x7f090658;

  /**
   * Lowercase twin of TOP (0x7f090036), at 0x659.
   */
  public static final int top = 0x7f090659;

  public static final int topPanel = 0x7f09065a;

  public static final int tou = 0x7f09065b;

  public static final int touch_outside = 0x7f09065c;

  public static final int transitionToEnd = 0x7f09065d;

  public static final int transitionToStart = 0x7f09065e;

  public static final int transition_current_scene = 0x7f09065f;

  public static final int transition_layout_save = 0x7f090660;

  public static final int transition_position = 0x7f090661;

  public static final int transition_scene_layoutid_cache = 0x7f090662;

  public static final int transition_transform = 0x7f090663;

  public static final int triangle = 0x7f090664;

  public static final int true_flag = 0x7f090665;

  public static final int tuesday = 0x7f090666;

  public static final int tv = 0x7f090667;

  public static final int tvOtherInfoSecondCommitTF = 0x7f090668;

  public static final int tvSettingText = 0x7f090669;

  public static final int tvTip = 0x7f09066a;

  public static final int tv_abstract_ping_bokecc = 0x7f09066b;

  public static final int tv_abstract_ping_video_server = 0x7f09066c;

  public static final int tv_ad_countdown = 0x7f09066d;

  public static final int tv_add_address_commit = 0x7f09066e;

  public static final int tv_address_item_address = 0x7f09066f;

  public static final int tv_address_item_address1 = 0x7f090670;

  public static final int tv_address_item_name = 0x7f090671;

  public static final int tv_address_item_phone = 0x7f090672;

  public static final int tv_already_download_num = 0x7f090673;

  public static final int tv_already_download_title = 0x7f090674;

  public static final int tv_answer_content = 0x7f090675;

  public static final int tv_answer_right_count = 0x7f090676;

  public static final int tv_apply_invoice_address_read = 0x7f090677;

  public static final int tv_apply_invoice_bank_read = 0x7f090678;

  public static final int tv_apply_invoice_card_read = 0x7f090679;

  public static final int tv_apply_invoice_commit = 0x7f09067a;

  public static final int tv_apply_invoice_money = 0x7f09067b;

  public static final int tv_apply_invoice_num = 0x7f09067c;

  public static final int tv_apply_invoice_phone_read = 0x7f09067d;

  public static final int tv_ask_ques_submit = 0x7f09067e;

  public static final int tv_ask_ques_type = 0x7f09067f;

  public static final int tv_audition_course_trial_retry = 0x7f090680;

  public static final int tv_authority_cancle = 0x7f090681;

  public static final int tv_authority_commit = 0x7f090682;

  public static final int tv_authority_tip1 = 0x7f090683;

  public static final int tv_authority_tip2 = 0x7f090684;

  public static final int tv_authority_tip3 = 0x7f090685;

  public static final int tv_authority_tip4 = 0x7f090686;

  public static final int tv_banchat_content = 0x7f090687;

  public static final int tv_barrage_content = 0x7f090688;

  public static final int tv_barrage_full = 0x7f090689;

  public static final int tv_barrage_half = 0x7f09068a;

  public static final int tv_bottom_collect_course_all = 0x7f09068b;

  public static final int tv_bottom_collect_course_del = 0x7f09068c;

  public static final int tv_cancle_login = 0x7f09068d;

  public static final int tv_center_dialog_cancel = 0x7f09068e;

  public static final int tv_center_dialog_content = 0x7f09068f;

  public static final int tv_center_dialog_sure = 0x7f090690;

  public static final int tv_chapter_submit = 0x7f090691;

  public static final int tv_chat_label = 0x7f090692;

  public static final int tv_city_picker_cancel = 0x7f090693;

  public static final int tv_class_info_class = 0x7f090694;

  public static final int tv_class_info_commit = 0x7f090695;

  public static final int tv_class_info_content = 0x7f090696;

  public static final int tv_class_info_long = 0x7f090697;

  public static final int tv_class_info_price = 0x7f090698;

  public static final int tv_class_info_teacher = 0x7f090699;

  public static final int tv_class_info_time = 0x7f09069a;

  public static final int tv_class_info_title = 0x7f09069b;

  public static final int tv_class_info_type = 0x7f09069c;

  public static final int tv_class_list_tag1 = 0x7f09069d;

  public static final int tv_class_list_tag2 = 0x7f09069e;

  public static final int tv_class_list_tag3 = 0x7f09069f;

  public static final int tv_class_list_two_content = 0x7f0906a0;

  public static final int tv_class_list_two_money = 0x7f0906a1;

  public static final int tv_class_list_two_name = 0x7f0906a2;

  public static final int tv_close = 0x7f0906a3;

  public static final int tv_close_pause_ad = 0x7f0906a4;

  public static final int tv_close_subtitle = 0x7f0906a5;

  public static final int tv_collect_course_list_name = 0x7f0906a6;

  public static final int tv_collect_course_list_num = 0x7f0906a7;

  public static final int tv_comment_item_answer_ques = 0x7f0906a8;

  public static final int tv_comment_item_desc = 0x7f0906a9;

  public static final int tv_comment_item_name = 0x7f0906aa;

  public static final int tv_comment_item_time = 0x7f0906ab;

  public static final int tv_commit = 0x7f0906ac;

  public static final int tv_content = 0x7f0906ad;

  public static final int tv_contract_caid = 0x7f0906ae;

  public static final int tv_contract_name = 0x7f0906af;

  public static final int tv_contract_num = 0x7f0906b0;

  public static final int tv_contract_price = 0x7f0906b1;

  public static final int tv_contract_see_agree = 0x7f0906b2;

  public static final int tv_course_all_num = 0x7f0906b3;

  public static final int tv_course_audition_immediately = 0x7f0906b4;

  public static final int tv_course_audition_name = 0x7f0906b5;

  public static final int tv_course_audition_title = 0x7f0906b6;

  public static final int tv_course_collect_screen_type = 0x7f0906b7;

  public static final int tv_course_collect_screen_year = 0x7f0906b8;

  public static final int tv_course_current_postion = 0x7f0906b9;

  public static final int tv_course_current_progress = 0x7f0906ba;

  public static final int tv_course_download_history = 0x7f0906bb;

  public static final int tv_course_download_line = 0x7f0906bc;

  public static final int tv_course_info_jianjie = 0x7f0906bd;

  public static final int tv_course_info_list = 0x7f0906be;

  public static final int tv_course_info_note = 0x7f0906bf;

  public static final int tv_course_info_teacher = 0x7f0906c0;

  public static final int tv_course_info_title = 0x7f0906c1;

  public static final int tv_course_learning_data = 0x7f0906c2;

  public static final int tv_course_list_item_plan = 0x7f0906c3;

  public static final int tv_course_list_item_start = 0x7f0906c4;

  public static final int tv_course_list_item_teacher = 0x7f0906c5;

  public static final int tv_course_list_item_time = 0x7f0906c6;

  public static final int tv_course_list_item_title = 0x7f0906c7;

  public static final int tv_course_name = 0x7f0906c8;

  public static final int tv_course_note_title = 0x7f0906c9;

  public static final int tv_course_record_history = 0x7f0906ca;

  public static final int tv_course_record_line = 0x7f0906cb;

  public static final int tv_course_screen_year = 0x7f0906cc;

  public static final int tv_course_study_plan = 0x7f0906cd;

  public static final int tv_course_subject_name = 0x7f0906ce;

  public static final int tv_course_today_num = 0x7f0906cf;

  public static final int tv_current_time = 0x7f0906d0;

  public static final int tv_current_wifi = 0x7f0906d1;

  public static final int tv_day_name = 0x7f0906d2;

  public static final int tv_day_number = 0x7f0906d3;

  public static final int tv_definition = 0x7f0906d4;

  public static final int tv_delete_cancle = 0x7f0906d5;

  public static final int tv_delete_file = 0x7f0906d6;

  public static final int tv_device_name = 0x7f0906d7;

  public static final int tv_dialog_timer_pause_over_sure = 0x7f0906d8;

  public static final int tv_dialog_timer_pause_sure = 0x7f0906d9;

  public static final int tv_dot_msg = 0x7f0906da;

  public static final int tv_double_subtitles = 0x7f0906db;

  public static final int tv_downloads_right = 0x7f0906dc;

  public static final int tv_duration = 0x7f0906dd;

  public static final int tv_entire_screen = 0x7f0906de;

  public static final int tv_error_info = 0x7f0906df;

  public static final int tv_error_rate = 0x7f0906e0;

  public static final int tv_exercises_selection = 0x7f0906e1;

  public static final int tv_exercises_selection_type = 0x7f0906e2;

  public static final int tv_exercises_trial_retry = 0x7f0906e3;

  public static final int tv_feed_complaint = 0x7f0906e4;

  public static final int tv_feed_item_name = 0x7f0906e5;

  public static final int tv_feed_other = 0x7f0906e6;

  public static final int tv_feed_product_recommendations = 0x7f0906e7;

  public static final int tv_feed_study_recommendations = 0x7f0906e8;

  public static final int tv_feed_submit = 0x7f0906e9;

  public static final int tv_feed_system_bug = 0x7f0906ea;

  /**
   * The percentage labels are far apart: fifty at 0x6eb, one_hundred at 0x796 and seventy_five at
   * 0x801. Their values follow the spelled-out words, not the percentages.
   */
  public static final int tv_fifty_percent = 0x7f0906eb;

  /**
   * The ping label pairs are each consecutive, but the pairs fall in alphabetical order of their
   * ordinal words. first is 0x6ec–0x6ed, fourth 0x6ef–0x6f0, second 0x7f7–0x7f8 and third
   * 0x821–0x822.
   */
  public static final int tv_first_ping_bokecc = 0x7f0906ec;

  public static final int tv_first_ping_video_server = 0x7f0906ed;

  public static final int tv_first_subtitle = 0x7f0906ee;

  public static final int tv_fourth_ping_bokecc = 0x7f0906ef;

  public static final int tv_fourth_ping_video_server = 0x7f0906f0;

  public static final int tv_hand_outs_name = 0x7f0906f1;

  public static final int tv_height_wrong_statistics = 0x7f0906f2;

  public static final int tv_home_teacher_content = 0x7f0906f3;

  public static final int tv_home_teacher_name = 0x7f0906f4;

  public static final int tv_home_teacher_tag1 = 0x7f0906f5;

  public static final int tv_home_teacher_tag2 = 0x7f0906f6;

  public static final int tv_home_teacher_tag3 = 0x7f0906f7;

  public static final int tv_home_zixun_content = 0x7f0906f8;

  public static final int tv_home_zixun_nodata = 0x7f0906f9;

  public static final int tv_home_zixun_time = 0x7f0906fa;

  public static final int tv_home_zixun_title = 0x7f0906fb;

  public static final int tv_index_clock_num = 0x7f0906fc;

  public static final int tv_index_clock_one_num = 0x7f0906fd;

  public static final int tv_index_clock_one_sign_in = 0x7f0906fe;

  public static final int tv_index_clock_two_num = 0x7f0906ff;

  public static final int tv_index_day_more = 0x7f090700;

  public static final int tv_index_distance_text = 0x7f090701;

  public static final int tv_index_hot_more = 0x7f090702;

  public static final int tv_index_information = 0x7f090703;

  public static final int tv_index_tab_name = 0x7f090704;

  public static final int tv_index_time = 0x7f090705;

  public static final int tv_index_time1 = 0x7f090706;

  public static final int tv_index_time2 = 0x7f090707;

  public static final int tv_info_title = 0x7f090708;

  public static final int tv_infomation_name = 0x7f090709;

  public static final int tv_infomation_title = 0x7f09070a;

  public static final int tv_information_list_time = 0x7f09070b;

  public static final int tv_information_list_title = 0x7f09070c;

  public static final int tv_intro_title = 0x7f09070d;

  public static final int tv_invoice_money = 0x7f09070e;

  public static final int tv_invoice_num = 0x7f09070f;

  public static final int tv_invoice_slelct_check_next = 0x7f090710;

  public static final int tv_invoice_slelct_num = 0x7f090711;

  public static final int tv_invoice_type = 0x7f090712;

  public static final int tv_item_comment_desc = 0x7f090713;

  public static final int tv_item_comment_name = 0x7f090714;

  public static final int tv_item_comment_project = 0x7f090715;

  public static final int tv_item_comment_ques_type = 0x7f090716;

  public static final int tv_item_comment_time = 0x7f090717;

  public static final int tv_item_comment_title = 0x7f090718;

  public static final int tv_item_course_list_line_day = 0x7f090719;

  public static final int tv_item_course_list_line_time = 0x7f09071a;

  public static final int tv_item_course_tab = 0x7f09071b;

  public static final int tv_item_course_track_history_schedule = 0x7f09071c;

  public static final int tv_item_course_track_kecheng = 0x7f09071d;

  public static final int tv_item_course_track_keci = 0x7f09071e;

  public static final int tv_item_course_track_kemu = 0x7f09071f;

  public static final int tv_item_course_track_more = 0x7f090720;

  public static final int tv_item_course_track_study_time = 0x7f090721;

  public static final int tv_item_course_track_time = 0x7f090722;

  public static final int tv_item_exercises_selection_state = 0x7f090723;

  public static final int tv_item_liteature_chile = 0x7f090724;

  public static final int tv_item_live_recode_lv = 0x7f090725;

  public static final int tv_item_live_recode_name = 0x7f090726;

  public static final int tv_item_live_recode_time = 0x7f090727;

  public static final int tv_item_new_list_line_day = 0x7f090728;

  public static final int tv_item_new_list_line_time = 0x7f090729;

  public static final int tv_item_new_subject_change = 0x7f09072a;

  public static final int tv_item_order_class_name = 0x7f09072b;

  public static final int tv_item_order_money = 0x7f09072c;

  public static final int tv_item_order_pname = 0x7f09072d;

  public static final int tv_item_parent = 0x7f09072e;

  public static final int tv_item_playback_course_line = 0x7f09072f;

  public static final int tv_item_simulated_exam_achievement = 0x7f090730;

  public static final int tv_item_simulated_exam_dividet = 0x7f090731;

  public static final int tv_item_simulated_exam_num = 0x7f090732;

  public static final int tv_item_simulated_exam_start = 0x7f090733;

  public static final int tv_item_simulated_exam_time = 0x7f090734;

  public static final int tv_item_simulated_exam_tip = 0x7f090735;

  public static final int tv_item_simulated_exam_title = 0x7f090736;

  public static final int tv_item_subject_change = 0x7f090737;

  public static final int tv_item_valueadded_data_filter = 0x7f090738;

  public static final int tv_item_valueadded_data_filter_more = 0x7f090739;

  public static final int tv_item_valueadded_data_filter_next = 0x7f09073a;

  public static final int tv_item_valueadded_data_filter_option_filter = 0x7f09073b;

  public static final int tv_jiangyi_all = 0x7f09073c;

  public static final int tv_jiangyi_delete = 0x7f09073d;

  public static final int tv_jiangyi_item_name = 0x7f09073e;

  public static final int tv_jiangyi_num = 0x7f09073f;

  public static final int tv_jump = 0x7f090740;

  public static final int tv_know_more = 0x7f090741;

  public static final int tv_kuaidi_info_content = 0x7f090742;

  public static final int tv_kuaidi_info_no = 0x7f090743;

  public static final int tv_kuaidi_info_no_copy = 0x7f090744;

  public static final int tv_kuaidi_info_state = 0x7f090745;

  public static final int tv_kuaidi_info_time = 0x7f090746;

  public static final int tv_kuaidi_search = 0x7f090747;

  public static final int tv_kuaidi_title = 0x7f090748;

  public static final int tv_kuaidi_tracking_number = 0x7f090749;

  public static final int tv_land_vote = 0x7f09074a;

  public static final int tv_last_step = 0x7f09074b;

  public static final int tv_lauch_content = 0x7f09074c;

  public static final int tv_lauch_titile = 0x7f09074d;

  public static final int tv_list_order_id = 0x7f09074e;

  public static final int tv_list_order_look = 0x7f09074f;

  public static final int tv_list_order_money = 0x7f090750;

  public static final int tv_list_order_submit = 0x7f090751;

  public static final int tv_live_home_back = 0x7f090752;

  public static final int tv_live_home_live = 0x7f090753;

  public static final int tv_live_item_course_subject_name = 0x7f090754;

  public static final int tv_live_item_name = 0x7f090755;

  public static final int tv_live_item_schedule = 0x7f090756;

  public static final int tv_live_item_state = 0x7f090757;

  public static final int tv_live_item_teacher = 0x7f090758;

  public static final int tv_live_item_time = 0x7f090759;

  public static final int tv_live_item_total_at = 0x7f09075a;

  public static final int tv_live_lesson_back = 0x7f09075b;

  public static final int tv_live_lesson_do = 0x7f09075c;

  public static final int tv_load_more_message = 0x7f09075d;

  public static final int tv_local_ip = 0x7f09075e;

  public static final int tv_login_call_phone = 0x7f09075f;

  public static final int tv_login_commit = 0x7f090760;

  public static final int tv_login_forget_password = 0x7f090761;

  public static final int tv_login_get_verf = 0x7f090762;

  public static final int tv_login_policy = 0x7f090763;

  public static final int tv_login_protocol = 0x7f090764;

  public static final int tv_login_pws_title = 0x7f090765;

  public static final int tv_login_register = 0x7f090766;

  public static final int tv_login_register1 = 0x7f090767;

  public static final int tv_login_verf = 0x7f090768;

  public static final int tv_lottery_error = 0x7f090769;

  public static final int tv_lottery_gift = 0x7f09076a;

  public static final int tv_lottery_message_key = 0x7f09076b;

  public static final int tv_lottery_nowin = 0x7f09076c;

  public static final int tv_lottery_tip = 0x7f09076d;

  public static final int tv_meaningful_drill_count = 0x7f09076e;

  public static final int tv_month_name = 0x7f09076f;

  public static final int tv_my_address_retry = 0x7f090770;

  public static final int tv_my_all_num = 0x7f090771;

  public static final int tv_my_course_project = 0x7f090772;

  public static final int tv_my_course_title = 0x7f090773;

  public static final int tv_my_name = 0x7f090774;

  public static final int tv_my_order = 0x7f090775;

  public static final int tv_my_scan = 0x7f090776;

  public static final int tv_my_teacher_content = 0x7f090777;

  public static final int tv_my_teacher_copy_phone = 0x7f090778;

  public static final int tv_my_teacher_copy_ts = 0x7f090779;

  public static final int tv_my_teacher_copy_wx = 0x7f09077a;

  public static final int tv_my_teacher_name = 0x7f09077b;

  public static final int tv_my_teacher_nodata = 0x7f09077c;

  public static final int tv_my_teacher_phone = 0x7f09077d;

  public static final int tv_my_teacher_retry = 0x7f09077e;

  public static final int tv_my_teacher_tip = 0x7f09077f;

  public static final int tv_my_teacher_ts = 0x7f090780;

  public static final int tv_my_teacher_wx = 0x7f090781;

  public static final int tv_my_today_num = 0x7f090782;

  public static final int tv_my_tousu = 0x7f090783;

  public static final int tv_net = 0x7f090784;

  public static final int tv_net_small = 0x7f090785;

  public static final int tv_network = 0x7f090786;

  public static final int tv_new_subject_name = 0x7f090787;

  public static final int tv_next_step = 0x7f090788;

  public static final int tv_no_address_ext = 0x7f090789;

  public static final int tv_no_address_two = 0x7f09078a;

  public static final int tv_no_data = 0x7f09078b;

  public static final int tv_no_data_already = 0x7f09078c;

  public static final int tv_no_stream = 0x7f09078d;

  public static final int tv_no_subtitles = 0x7f09078e;

  public static final int tv_note_list_item_content = 0x7f09078f;

  public static final int tv_note_list_item_name = 0x7f090790;

  public static final int tv_note_list_item_time_text = 0x7f090791;

  public static final int tv_notes_list_item_content = 0x7f090792;

  public static final int tv_notes_list_item_name = 0x7f090793;

  public static final int tv_notes_list_item_names = 0x7f090794;

  public static final int tv_notes_list_item_time_text = 0x7f090795;

  /**
   * Sits at 0x796, directly before the tv_one_point_ entries, because h (0x68) sorts below p
   * (0x70) after the shared prefix tv_one_.
   */
  public static final int tv_one_hundred_percent = 0x7f090796;

  /**
   * tv_one_point_five (0x797) precedes tv_one_point_fives (0x798) because it is the shorter
   * prefix. tv_one_point_two_five (0x799) and tv_one_point_zero (0x79a) follow, since f < t < z.
   */
  public static final int tv_one_point_five = 0x7f090797;

  public static final int tv_one_point_fives = 0x7f090798;

  public static final int tv_one_point_two_five = 0x7f090799;

  public static final int tv_one_point_zero = 0x7f09079a;

  public static final int tv_online_answer_downloaded = 0x7f09079b;

  public static final int tv_online_answer_downloading = 0x7f09079c;

  public static final int tv_operation = 0x7f09079d;

  public static final int tv_overall_exercise_volume = 0x7f09079e;

  public static final int tv_paper_introduce_course = 0x7f09079f;

  public static final int tv_paper_introduce_name = 0x7f0907a0;

  public static final int tv_paper_introduce_project = 0x7f0907a1;

  public static final int tv_pay_submit = 0x7f0907a2;

  public static final int tv_pending_invoice_class = 0x7f0907a3;

  public static final int tv_pending_invoice_money = 0x7f0907a4;

  public static final int tv_pending_invoice_name = 0x7f0907a5;

  public static final int tv_pending_invoice_num = 0x7f0907a6;

  public static final int tv_pending_invoice_state = 0x7f0907a7;

  public static final int tv_pending_invoice_time = 0x7f0907a8;

  public static final int tv_photo = 0x7f0907a9;

  public static final int tv_ping_video_server = 0x7f0907aa;

  public static final int tv_play_back_course = 0x7f0907ab;

  public static final int tv_play_back_course_state = 0x7f0907ac;

  public static final int tv_play_back_time = 0x7f0907ad;

  public static final int tv_play_definition = 0x7f0907ae;

  public static final int tv_play_mode = 0x7f0907af;

  public static final int tv_play_speed = 0x7f0907b0;

  public static final int tv_play_url = 0x7f0907b1;

  public static final int tv_playback_item_subject_name = 0x7f0907b2;

  public static final int tv_playback_item_teacher = 0x7f0907b3;

  public static final int tv_playback_item_total_at = 0x7f0907b4;

  public static final int tv_pop_accord_tip = 0x7f0907b5;

  public static final int tv_pop_data_filter_two_new_data_title = 0x7f0907b6;

  public static final int tv_pop_diaglog_no = 0x7f0907b7;

  public static final int tv_pop_diaglog_title = 0x7f0907b8;

  public static final int tv_pop_diaglog_yes = 0x7f0907b9;

  public static final int tv_pop_diaglog_yes_btn = 0x7f0907ba;

  public static final int tv_pop_index_clock_in_course = 0x7f0907bb;

  public static final int tv_pop_index_clock_in_subject = 0x7f0907bc;

  public static final int tv_pop_simulated_exam_close = 0x7f0907bd;

  public static final int tv_pop_simulated_exam_content = 0x7f0907be;

  public static final int tv_pop_simulated_exam_download = 0x7f0907bf;

  public static final int tv_pop_simulated_exam_right = 0x7f0907c0;

  public static final int tv_pop_simulated_exam_tip = 0x7f0907c1;

  public static final int tv_pop_simulated_exam_title = 0x7f0907c2;

  public static final int tv_pop_wx_bind_verf = 0x7f0907c3;

  public static final int tv_popupwindow_custom_filter_filter = 0x7f0907c4;

  public static final int tv_popupwindow_custom_filter_next = 0x7f0907c5;

  public static final int tv_popwindowlayout_name = 0x7f0907c6;

  public static final int tv_portrait_live_title = 0x7f0907c7;

  public static final int tv_portrait_live_user_count_top = 0x7f0907c8;

  public static final int tv_portrait_vote = 0x7f0907c9;

  public static final int tv_pre_watch_over = 0x7f0907ca;

  public static final int tv_project_name = 0x7f0907cb;

  public static final int tv_projection_state = 0x7f0907cc;

  public static final int tv_prompt = 0x7f0907cd;

  public static final int tv_punch_result = 0x7f0907ce;

  public static final int tv_punch_tip = 0x7f0907cf;

  public static final int tv_pws_forgetcode = 0x7f0907d0;

  public static final int tv_quality_switch = 0x7f0907d1;

  public static final int tv_question = 0x7f0907d2;

  public static final int tv_question_explain = 0x7f0907d3;

  public static final int tv_question_name = 0x7f0907d4;

  public static final int tv_question_time = 0x7f0907d5;

  public static final int tv_question_type = 0x7f0907d6;

  public static final int tv_range_end_date = 0x7f0907d7;

  public static final int tv_range_start_date = 0x7f0907d8;

  public static final int tv_rate = 0x7f0907d9;

  public static final int tv_ratify_an_accord_tip1 = 0x7f0907da;

  public static final int tv_ratify_an_accord_tip2 = 0x7f0907db;

  public static final int tv_ratify_an_accord_tip3 = 0x7f0907dc;

  public static final int tv_recode_data = 0x7f0907dd;

  public static final int tv_recode_data_all_duration = 0x7f0907de;

  public static final int tv_recode_data_class = 0x7f0907df;

  public static final int tv_recode_data_day = 0x7f0907e0;

  public static final int tv_recode_data_day_duration = 0x7f0907e1;

  public static final int tv_recode_data_live_updated_ci = 0x7f0907e2;

  public static final int tv_recode_data_live_updated_complete = 0x7f0907e3;

  public static final int tv_recode_data_live_updated_duration = 0x7f0907e4;

  public static final int tv_recode_data_look_live = 0x7f0907e5;

  public static final int tv_recode_info_class = 0x7f0907e6;

  public static final int tv_recode_info_duration = 0x7f0907e7;

  public static final int tv_recode_info_time = 0x7f0907e8;

  public static final int tv_recode_rili = 0x7f0907e9;

  public static final int tv_recognize_address = 0x7f0907ea;

  public static final int tv_regist_code = 0x7f0907eb;

  public static final int tv_remind = 0x7f0907ec;

  public static final int tv_result_ping_bokecc = 0x7f0907ed;

  public static final int tv_result_ping_video_server = 0x7f0907ee;

  public static final int tv_right_answer = 0x7f0907ef;

  public static final int tv_right_rate = 0x7f0907f0;

  public static final int tv_rp_new_code = 0x7f0907f1;

  public static final int tv_rp_old_code = 0x7f0907f2;

  public static final int tv_scan_diaglog_title = 0x7f0907f3;

  public static final int tv_scan_diaglog_yes = 0x7f0907f4;

  public static final int tv_scanner_right = 0x7f0907f5;

  public static final int tv_scanner_sure = 0x7f0907f6;

  public static final int tv_second_ping_bokecc = 0x7f0907f7;

  public static final int tv_second_ping_video_server = 0x7f0907f8;

  public static final int tv_second_subtitle = 0x7f0907f9;

  public static final int tv_see_backplay = 0x7f0907fa;

  public static final int tv_seek_time = 0x7f0907fb;

  public static final int tv_select_pick_cancel = 0x7f0907fc;

  public static final int tv_select_pick_sure = 0x7f0907fd;

  public static final int tv_select_pick_title = 0x7f0907fe;

  public static final int tv_select_tag_submit = 0x7f0907ff;

  public static final int tv_setting_title = 0x7f090800;

  public static final int tv_seventy_five_percent = 0x7f090801;

  public static final int tv_show_right = 0x7f090802;

  public static final int tv_skip_ad = 0x7f090803;

  public static final int tv_slide_progress = 0x7f090804;

  public static final int tv_speed_note_no = 0x7f090805;

  public static final int tv_speed_play_subject_name = 0x7f090806;

  public static final int tv_subject_audition_null_a = 0x7f090807;

  public static final int tv_subject_audition_null_b = 0x7f090808;

  public static final int tv_subject_audition_null_c = 0x7f090809;

  public static final int tv_subject_chapter_1 = 0x7f09080a;

  public static final int tv_subject_chapter_num = 0x7f09080b;

  public static final int tv_subject_collection_1 = 0x7f09080c;

  public static final int tv_subject_collection_num = 0x7f09080d;

  public static final int tv_subject_continue = 0x7f09080e;

  public static final int tv_subject_docoll_title = 0x7f09080f;

  public static final int tv_subject_exam_num = 0x7f090810;

  public static final int tv_subject_list_title = 0x7f090811;

  public static final int tv_subject_name = 0x7f090812;

  public static final int tv_subject_recode_1 = 0x7f090813;

  public static final int tv_subject_recode_name = 0x7f090814;

  public static final int tv_subject_recode_num = 0x7f090815;

  public static final int tv_subject_recode_project = 0x7f090816;

  public static final int tv_subject_recode_time = 0x7f090817;

  public static final int tv_subject_today_accuracy = 0x7f090818;

  public static final int tv_subject_today_num = 0x7f090819;

  public static final int tv_subject_wrong_num = 0x7f09081a;

  public static final int tv_subject_yue_1 = 0x7f09081b;

  public static final int tv_subject_yue_num = 0x7f09081c;

  public static final int tv_subtitle = 0x7f09081d;

  public static final int tv_sum_time = 0x7f09081e;

  public static final int tv_sure_login = 0x7f09081f;

  public static final int tv_teacher_qr_tip = 0x7f090820;

  public static final int tv_third_ping_bokecc = 0x7f090821;

  public static final int tv_third_ping_video_server = 0x7f090822;

  public static final int tv_timer_dialog_content = 0x7f090823;

  public static final int tv_timer_dialog_title = 0x7f090824;

  public static final int tv_title = 0x7f090825;

  /**
   * The five tv_title_ entries take 0x826–0x82a in the order five, four, one, three, two.
   * tv_title_one is therefore 0x828.
   */
  public static final int tv_title_five = 0x7f090826;

  public static final int tv_title_four = 0x7f090827;

  public static final int tv_title_one = 0x7f090828;

  public static final int tv_title_three = 0x7f090829;

  public static final int tv_title_two = 0x7f09082a;

  public static final int tv_toast = 0x7f09082b;

  public static final int tv_topic_recode_no = 0x7f09082c;

  public static final int tv_topic_recode_text_1 = 0x7f09082d;

  public static final int tv_topic_recode_text_2 = 0x7f09082e;

  public static final int tv_topic_recode_text_3 = 0x7f09082f;

  public static final int tv_total_question_count = 0x7f090830;

  /**
   * tv_two_point_zero is 0x831, far from the other speed labels. tv_zero_point_five (0x84f) and
   * tv_zero_point_fives (0x850) come later still because they start with z.
   */
  public static final int tv_two_point_zero = 0x7f090831;

  public static final int tv_update_info_phone = 0x7f090832;

  public static final int tv_update_pws_phone = 0x7f090833;

  public static final int tv_update_pws_submit = 0x7f090834;

  public static final int tv_upload_info_wx_name = 0x7f090835;

  public static final int tv_user_result = 0x7f090836;

  public static final int tv_username = 0x7f090837;

  public static final int tv_video = 0x7f090838;

  public static final int tv_video_loading_text2 = 0x7f090839;

  public static final int tv_video_loadingtext = 0x7f09083a;

  public static final int tv_video_select = 0x7f09083b;

  public static final int tv_video_size = 0x7f09083c;

  public static final int tv_video_time = 0x7f09083d;

  public static final int tv_video_title = 0x7f09083e;

  public static final int tv_videoid = 0x7f09083f;

  public static final int tv_watch_tip = 0x7f090840;

  public static final int tv_web_diaglog_name = 0x7f090841;

  public static final int tv_web_diaglog_no = 0x7f090842;

  public static final int tv_web_diaglog_title = 0x7f090843;

  public static final int tv_web_diaglog_yes = 0x7f090844;

  public static final int tv_wrong_all = 0x7f090845;

  public static final int tv_wrong_child_name = 0x7f090846;

  public static final int tv_wrong_child_title = 0x7f090847;

  public static final int tv_wrong_main_names = 0x7f090848;

  public static final int tv_wrong_main_num = 0x7f090849;

  public static final int tv_wrong_tab_index = 0x7f09084a;

  public static final int tv_wrong_today = 0x7f09084b;

  public static final int tv_xiangmu = 0x7f09084c;

  public static final int tv_xiaozu = 0x7f09084d;

  public static final int tv_your_answer = 0x7f09084e;

  public static final int tv_zero_point_five = 0x7f09084f;

  public static final int tv_zero_point_fives = 0x7f090850;

  public static final int tv_zhaosheng = 0x7f090851;

  public static final int um_interstitial_bottom = 0x7f090852;

  public static final int um_interstitial_btn_detail = 0x7f090853;

  public static final int um_interstitial_content = 0x7f090854;

  public static final int um_interstitial_frame = 0x7f090855;

  public static final int um_interstitial_iv_close = 0x7f090856;

  public static final int um_interstitial_iv_logo = 0x7f090857;

  public static final int um_interstitial_mark = 0x7f090858;

  public static final int um_interstitial_tv_content = 0x7f090859;

  public static final int um_interstitial_tv_title = 0x7f09085a;

  public static final int umeng_fi_close = 0x7f09085b;

  public static final int umeng_fi_img = 0x7f09085c;

  public static final int umeng_fi_mark = 0x7f09085d;

  public static final int unchecked = 0x7f09085e;

  public static final int uniform = 0x7f09085f;

  public static final int unlabeled = 0x7f090860;

  public static final int up = 0x7f090861;

  public static final int update = 0x7f090862;

  public static final int update_center = 0x7f090863;

  public static final int update_pws = 0x7f090864;

  public static final int update_pws_re = 0x7f090865;

  public static final int upush_notification_app_name = 0x7f090866;

  public static final int upush_notification_banner = 0x7f090867;

  public static final int upush_notification_content = 0x7f090868;

  public static final int upush_notification_content_layout = 0x7f090869;

  public static final int upush_notification_date = 0x7f09086a;

  public static final int upush_notification_large_iv = 0x7f09086b;

  public static final int upush_notification_shade_iv = 0x7f09086c;

  public static final int upush_notification_small_icon = 0x7f09086d;

  public static final int upush_notification_title = 0x7f09086e;

  public static final int upush_notification_top_layout = 0x7f09086f;

  public static final int useLogo = 0x7f090870;

  public static final int user_head_view = 0x7f090871;

  public static final int v_marge = 0x7f090872;

  public static final int version = 0x7f090873;

  public static final int version_number = 0x7f090874;

  public static final int versions = 0x7f090875;

  public static final int vertical = 0x7f090876;

  public static final int video_doc_land_switch = 0x7f090877;

  public static final int video_doc_more = 0x7f090878;

  public static final int video_doc_switch = 0x7f090879;

  public static final int video_progressBar = 0x7f09087a;

  public static final int video_rtc_choose = 0x7f09087b;

  public static final int view1 = 0x7f09087c;

  public static final int view_collect_course_list = 0x7f09087d;

  public static final int view_course_audition_index = 0x7f09087e;

  public static final int view_course_download_history = 0x7f09087f;

  public static final int view_course_download_line = 0x7f090880;

  public static final int view_course_record_history = 0x7f090881;

  public static final int view_course_record_line = 0x7f090882;

  public static final int view_definition = 0x7f090883;

  public static final int view_dot = 0x7f090884;

  public static final int view_intrduce = 0x7f090885;

  public static final int view_invoice_list = 0x7f090886;

  public static final int view_item_comment = 0x7f090887;

  public static final int view_left_line = 0x7f090888;

  public static final int view_offset_helper = 0x7f090889;

  public static final int view_online_answer_downloaded = 0x7f09088a;

  public static final int view_online_answer_downloading = 0x7f09088b;

  public static final int view_online_answer_red = 0x7f09088c;

  public static final int view_order_line = 0x7f09088d;

  public static final int view_order_pay_submit = 0x7f09088e;

  public static final int view_pager_photo = 0x7f09088f;

  public static final int view_playback_course_line1 = 0x7f090890;

  public static final int view_playback_course_line2 = 0x7f090891;

  public static final int view_pop_diaglog = 0x7f090892;

  public static final int view_pupview = 0x7f090893;

  public static final int view_right_line = 0x7f090894;

  public static final int view_scanner = 0x7f090895;

  public static final int view_tree_lifecycle_owner = 0x7f090896;

  public static final int view_tree_saved_state_registry_owner = 0x7f090897;

  public static final int view_tree_view_model_store_owner = 0x7f090898;

  public static final int view_update_info = 0x7f090899;

  public static final int view_web_diaglog = 0x7f09089a;

  public static final int view_wrong_tab_index = 0x7f09089b;

  public static final int viewa = 0x7f09089c;

  public static final int viewfinder_content = 0x7f09089d;

  public static final int viewfinder_view = 0x7f09089e;

  /**
   * Lowercase twin of VISIBLE (0x7f09003b), at 0x89f near the end of the range.
   */
  public static final int visible = 0x7f09089f;

  public static final int visible_removing_fragment_view_tag = 0x7f0908a0;

  public static final int vp_audition = 0x7f0908a1;

  public static final int vp_class_info = 0x7f0908a2;

  public static final int vp_exe = 0x7f0908a3;

  public static final int vp_home = 0x7f0908a4;

  public static final int vp_live_home = 0x7f0908a5;

  public static final int vp_main = 0x7f0908a6;

  public static final int vp_online_answer = 0x7f0908a7;

  public static final int vp_wrong = 0x7f0908a8;

  public static final int webview = 0x7f0908a9;

  /**
   * Last of the weekday entries, at 0x8aa. Its value exceeds friday's (0x209) by 0x6a1, because
   * the days are ordered by spelling rather than calendar position.
   */
  public static final int wednesday = 0x7f0908aa;

  public static final int withText = 0x7f0908ab;

  public static final int withinBounds = 0x7f0908ac;

  public static final int wrap = 0x7f0908ad;

  public static final int wrap_content = 0x7f0908ae;

  public static final int wrap_reverse = 0x7f0908af;

  public static final int wrong_summary_progressBar = 0x7f0908b0;

  public static final int wv_select_pick = 0x7f0908b1;

  public static final int wv_signing_contract = 0x7f0908b2;

  public static final int xie = 0x7f0908b3;

  public static final int xlistview_footer_content = 0x7f0908b4;

  public static final int xlistview_footer_hint_textview = 0x7f0908b5;

  public static final int xlistview_footer_load = 0x7f0908b6;

  /**
   * The seven xlistview_header_ entries are consecutive at 0x8b7–0x8bd. They follow the three
   * xlistview_footer_ entries at 0x8b4–0x8b6, since f sorts below h.
   */
  public static final int xlistview_header_arrow = 0x7f0908b7;

  public static final int xlistview_header_content = 0x7f0908b8;

  public static final int xlistview_header_hint_textview = 0x7f0908b9;

  public static final int xlistview_header_last_time = 0x7f0908ba;

  public static final int xlistview_header_progressbar = 0x7f0908bb;

  public static final int xlistview_header_text = 0x7f0908bc;

  public static final int xlistview_header_time = 0x7f0908bd;

  public static final int xrecy = 0x7f0908be;

  public static final int xrv_paper_introduce = 0x7f0908bf;

  public static final int yinsi = 0x7f0908c0;

  public static final int yuxue = 0x7f0908c1;

  public static final int zero_corner_chip = 0x7f0908c2;

  public static final int zhifubao = 0x7f0908c3;

  /**
   * Final entry, at 0x8c4 = 2244, so the class holds 2245 IDs. To keep the run gapless and sorted,
   * a name inserted anywhere earlier would shift every later value up by one; zhui would become
   * 0x8c5.
   */
  public static final int zhui = 0x7f0908c4;

  /**
   * Private and empty, so no code outside the class can create an instance. Together with final on
   * the class, this makes the type a pure holder of static constants.
   */
  private R$id() {}
}
