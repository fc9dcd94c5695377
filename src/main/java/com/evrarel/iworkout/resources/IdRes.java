package com.evrarel.iworkout.resources;

public final class IdRes {
  /**
   * about_app_name is declared first but holds 2131165188. The four lines below take 2131165184 to
   * 2131165187, so the lowest value in the class belongs to pullDownFromTop, not to the first
   * declared field.
   */
  public static final int about_app_name = 2131165188;
  /**
   * both, pullDownFromTop and pullUpFromBottom are plain identifiers like the rest; nothing in
   * this class ties them to StyleableRes.PullToRefresh_mode or to any numeric mode.
   */
  public static final int both = 2131165186;
  public static final int pullDownFromTop = 2131165184;
  public static final int pullUpFromBottom = 2131165185;
  public static final int notify_level_up = 2131165187;
  /**
   * The six custom_dialog_ ids take consecutive values, 2131165189 to 2131165194, from title
   * through cancel, in declaration order.
   */
  public static final int custom_dialog_title = 2131165189;
  public static final int custom_dialog_content = 2131165190;
  public static final int custom_dialog_message = 2131165191;
  public static final int custom_dialog_ok = 2131165192;
  public static final int custom_dialog_center_button = 2131165193;
  public static final int custom_dialog_cancel = 2131165194;
  /**
   * From here to schema_item_auto_setting_check, each line is exactly one above the previous,
   * 2131165195 through 2131165290. A new name added anywhere in this class needs a value outside
   * 2131165184 to 2131165322, or it repeats one already taken.
   */
  public static final int tabs_layout = 2131165195;
  public static final int tabs = 2131165196;
  public static final int pager = 2131165197;
  public static final int domarket_alert_text = 2131165198;
  public static final int header_bar = 2131165199;
  public static final int header_button_left = 2131165200;
  public static final int header_title = 2131165201;
  public static final int header_button_right = 2131165202;
  public static final int exchange_login_layout = 2131165203;
  /**
   * exchange_login_conten_layout keeps its spelling as declared, and callers must use that exact
   * name.
   */
  public static final int exchange_login_conten_layout = 2131165204;
  public static final int exchange_weibo_twitter_auth_text = 2131165205;
  public static final int exchange_login_twitter = 2131165206;
  public static final int exchange_weibo_sina_auth_text = 2131165207;
  public static final int exchange_login_sina = 2131165208;
  public static final int exchange_list = 2131165209;
  public static final int exchange_list_item_icon = 2131165210;
  public static final int exchange_list_item_name = 2131165211;
  public static final int exchange_list_item_text = 2131165212;
  public static final int fitness_radiogroup = 2131165213;
  public static final int fitness_radiobutton_full = 2131165214;
  public static final int fitness_radiobutton_single = 2131165215;
  public static final int fitness_container = 2131165216;
  public static final int home_periods_layout = 2131165217;
  public static final int home_videos_layout = 2131165218;
  public static final int history_layout = 2131165219;
  public static final int history_user_info = 2131165220;
  public static final int history_user_info_icon = 2131165221;
  public static final int history_user_level_icon = 2131165222;
  public static final int history_total_duration = 2131165223;
  public static final int history_total_energy = 2131165224;
  public static final int history_list = 2131165225;
  public static final int history_list_item_status_line = 2131165226;
  public static final int history_list_item_date = 2131165227;
  public static final int history_list_item_persist = 2131165228;
  public static final int history_list_item_duration = 2131165229;
  public static final int history_list_item_energy = 2131165230;
  public static final int history_list_item_score = 2131165231;
  public static final int history_list_item_tail = 2131165232;
  public static final int maintab_tab_radiogroup = 2131165233;
  public static final int maintab_fitness_menu = 2131165234;
  public static final int maintab_schema_menu = 2131165235;
  public static final int maintab_history_menu = 2131165236;
  public static final int maintab_exchange_menu = 2131165237;
  public static final int maintab_more_menu = 2131165238;
  public static final int bflag = 2131165239;
  /**
   * pull_to_refresh_header here is a view id, 2131165240. LayoutRes has a constant of the same
   * name with 2130903053, and the two cannot stand in for each other.
   */
  public static final int pull_to_refresh_header = 2131165240;
  public static final int pull_to_refresh_footer_progress = 2131165241;
  public static final int pull_to_refresh_footer_text = 2131165242;
  public static final int pull_to_refresh_progress = 2131165243;
  public static final int pull_to_refresh_image = 2131165244;
  public static final int pull_to_refresh_text = 2131165245;
  public static final int pull_to_refresh_updated_at = 2131165246;
  /**
   * The seven schema_item_ sets, suffixes _1 to _7, each hold six ids in the same order: layout,
   * top layout, top-left layout, time text, alarm checkbox, bottom layout. Each set starts six
   * above the previous one, so schema_item_layout_1 is 2131165247, _2 is 2131165253 and _7 is
   * 2131165283. No array collects them, so code handling one set must name its constants one by
   * one.
   */
  public static final int schema_item_layout_1 = 2131165247;
  public static final int schema_item_top_layout_1 = 2131165248;
  public static final int schema_item_top_left_layout_1 = 2131165249;
  public static final int schema_item_time_textview_1 = 2131165250;
  public static final int schema_item_alarm_checkbox_1 = 2131165251;
  public static final int schema_item_bottom_layout_1 = 2131165252;
  public static final int schema_item_layout_2 = 2131165253;
  public static final int schema_item_top_layout_2 = 2131165254;
  public static final int schema_item_top_left_layout_2 = 2131165255;
  public static final int schema_item_time_textview_2 = 2131165256;
  public static final int schema_item_alarm_checkbox_2 = 2131165257;
  public static final int schema_item_bottom_layout_2 = 2131165258;
  public static final int schema_item_layout_3 = 2131165259;
  public static final int schema_item_top_layout_3 = 2131165260;
  public static final int schema_item_top_left_layout_3 = 2131165261;
  public static final int schema_item_time_textview_3 = 2131165262;
  public static final int schema_item_alarm_checkbox_3 = 2131165263;
  public static final int schema_item_bottom_layout_3 = 2131165264;
  public static final int schema_item_layout_4 = 2131165265;
  public static final int schema_item_top_layout_4 = 2131165266;
  public static final int schema_item_top_left_layout_4 = 2131165267;
  public static final int schema_item_time_textview_4 = 2131165268;
  public static final int schema_item_alarm_checkbox_4 = 2131165269;
  public static final int schema_item_bottom_layout_4 = 2131165270;
  public static final int schema_item_layout_5 = 2131165271;
  public static final int schema_item_top_layout_5 = 2131165272;
  public static final int schema_item_top_left_layout_5 = 2131165273;
  public static final int schema_item_time_textview_5 = 2131165274;
  public static final int schema_item_alarm_checkbox_5 = 2131165275;
  public static final int schema_item_bottom_layout_5 = 2131165276;
  public static final int schema_item_layout_6 = 2131165277;
  public static final int schema_item_top_layout_6 = 2131165278;
  public static final int schema_item_top_left_layout_6 = 2131165279;
  public static final int schema_item_time_textview_6 = 2131165280;
  public static final int schema_item_alarm_checkbox_6 = 2131165281;
  public static final int schema_item_bottom_layout_6 = 2131165282;
  public static final int schema_item_layout_7 = 2131165283;
  public static final int schema_item_top_layout_7 = 2131165284;
  public static final int schema_item_top_left_layout_7 = 2131165285;
  public static final int schema_item_time_textview_7 = 2131165286;
  public static final int schema_item_alarm_checkbox_7 = 2131165287;
  public static final int schema_item_bottom_layout_7 = 2131165288;
  public static final int schema_alarm_layout = 2131165289;
  public static final int schema_item_auto_setting_check = 2131165290;
  /**
   * share_dialog_title is declared before rlTitle yet holds the higher value, 2131165292 against
   * 2131165291. Likewise tv_text_limit, declared last in this group, has 2131165295, below etEdit
   * and btnSend.
   */
  public static final int share_dialog_title = 2131165292;
  public static final int rlTitle = 2131165291;
  public static final int btnClose = 2131165293;
  public static final int llImage = 2131165294;
  public static final int etEdit = 2131165296;
  public static final int btnSend = 2131165297;
  public static final int tv_text_limit = 2131165295;
  public static final int time_chooser_hour = 2131165298;
  public static final int time_chooser_min = 2131165299;
  public static final int time_chooser_alarm = 2131165300;
  public static final int time_chooser_sure = 2131165301;
  public static final int time_chooser_cancel = 2131165302;
  public static final int header_action_remain_time = 2131165303;
  public static final int header_action_remain_num = 2131165304;
  /**
   * The seven video_ ids run from 2131165305 to 2131165311 in declaration order, with
   * workout_end_info next at 2131165312.
   */
  public static final int video_frame = 2131165305;
  public static final int video = 2131165306;
  public static final int video_anim_view = 2131165307;
  public static final int video_pause_view = 2131165308;
  public static final int video_restart_btn = 2131165309;
  public static final int video_view_title = 2131165310;
  public static final int video_view_desc = 2131165311;
  /**
   * workout_end_info as a view id is 2131165312, while LayoutRes.workout_end_info is 2130903058.
   * Each one must go to the call that expects its kind.
   */
  public static final int workout_end_info = 2131165312;
  /**
   * The two workout_home_period_layout_ ids take 2131165315 and 2131165316, stepping over
   * 2131165313 and 2131165314, which go to home_period_icon and home_period_time declared at the
   * end.
   */
  public static final int workout_home_period_layout_title = 2131165315;
  public static final int workout_home_period_layout_grid = 2131165316;
  public static final int list_item_header_layout = 2131165317;
  public static final int list_item_header_title = 2131165318;
  public static final int list_item_icon = 2131165319;
  public static final int list_item_content = 2131165320;
  public static final int list_item_title = 2131165321;
  public static final int list_item_tail = 2131165322;
  /**
   * These last two fill the gap between workout_end_info and workout_home_period_layout_title,
   * which is what makes the range complete.
   */
  public static final int home_period_icon = 2131165313;
  public static final int home_period_time = 2131165314;
}
