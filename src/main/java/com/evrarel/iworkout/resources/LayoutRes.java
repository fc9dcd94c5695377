package com.evrarel.iworkout.resources;

/**
 * Layout IDs, type 0x03. 2130903040 is 0x7F030000, and entries 0 to 21 are assigned in
 * alphabetical order of the names with no gaps.
 */
public final class LayoutRes {
  public static final int about_app = 2130903040;
  public static final int custom_dialog = 2130903041;
  public static final int domarket = 2130903042;
  public static final int domarket_list = 2130903043;
  public static final int domarket_list_item = 2130903044;
  public static final int domo_header = 2130903045;
  public static final int exchange = 2130903046;
  public static final int exchange_list_item = 2130903047;
  public static final int fitness = 2130903048;
  public static final int history = 2130903049;
  public static final int history_list_item = 2130903050;
  public static final int maintab = 2130903051;
  public static final int pull_to_refresh_footer = 2130903052;
  public static final int pull_to_refresh_header = 2130903053;
  public static final int schema = 2130903054;
  public static final int share_mblog_view = 2130903055;
  public static final int time_chooser = 2130903056;
  public static final int video_view = 2130903057;
  public static final int workout_end_info = 2130903058;
  public static final int workout_home_grid_item = 2130903059;
  public static final int workout_home_grid_layout = 2130903060;
  public static final int workout_home_list_item = 2130903061;
}
