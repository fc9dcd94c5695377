package com.evrarel.iworkout.resources;

public final class StyleableRes {
  public static final int ViewPagerTabs_backgroundColor = 0;
  public static final int ViewPagerTabs_backgroundColorPressed = 1;
  public static final int ViewPagerTabs_lineColorCenter = 4;
  public static final int ViewPagerTabs_lineHeight = 5;
  public static final int ViewPagerTabs_outsideOffset = 11;
  public static final int ViewPagerTabs_tabPaddingBottom = 9;
  public static final int ViewPagerTabs_tabPaddingLeft = 6;
  public static final int ViewPagerTabs_tabPaddingRight = 8;
  public static final int ViewPagerTabs_tabPaddingTop = 7;
  public static final int ViewPagerTabs_textColor = 2;
  public static final int ViewPagerTabs_textColorCenter = 3;
  public static final int ViewPagerTabs_textSize = 10;
  public static final int PullToRefresh_mode = 3;
  public static final int PullToRefresh_headerTextColor = 2;
  public static final int PullToRefresh_headerBackground = 1;
  public static final int PullToRefresh_adapterViewBackground = 0;
  /**
   * PullToRefresh_mode is 3, so it reads the last element, 2130771983. Reordering these four
   * values without renumbering the index constants would make each name read another attribute.
   */
  public static final int[] PullToRefresh = {
    2130771980,
    2130771981,
    2130771982,
    2130771983
  };
  public static final int[] ViewPagerTabs = {
    2130771968,
    2130771969,
    2130771970,
    2130771971,
    2130771972,
    2130771973,
    2130771974,
    2130771975,
    2130771976,
    2130771977,
    2130771978,
    2130771979
  };
}
