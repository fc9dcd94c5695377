/*
 * Static int ids for drawable resources, listed by name except for the trailing block. Because
 * they are compile-time constants, every class using one holds a copy of its value, so a changed
 * id takes effect only after those classes are recompiled. Many names come in families that share
 * a prefix and end in bg, normal, pressed or press, on and off, or a number.
 */
package com.evrarel.iworkout.resources;

/**
 * Drawable resource ids of this app.
 */
public final class Drawable2 {
    public static final int a0=2130837504;
    public static final int btn_del_words=2130837505;
    public static final int checkbox_switcher_bg=2130837506;
    public static final int child_content_bg=2130837507;
    public static final int child_content_tail=2130837508;
    public static final int child_header_bg=2130837509;
    /**
     * The domarket list-item ids come in single and double sets. Their normal and press entries
     * carry values far above the neighbouring entries, out of step with the name order.
     */
    public static final int domarket_list_item_double_bg=2130837510;
    public static final int domarket_list_item_double_normal=2130837639;
    public static final int domarket_list_item_double_press=2130837640;
    public static final int domarket_list_item_single_bg=2130837511;
    public static final int domarket_list_item_single_normal=2130837637;
    public static final int domarket_list_item_single_press=2130837638;
    public static final int domarket_noimage=2130837512;
    public static final int domo_listview_divider_horizontal=2130837513;
    public static final int history_content_bottom=2130837514;
    public static final int history_content_tail=2130837515;
    public static final int history_content_top=2130837516;
    public static final int history_default_user_icon=2130837517;
    public static final int history_item_minus_bg=2130837518;
    public static final int history_item_plus_bg=2130837519;
    public static final int home_grid_label=2130837520;
    public static final int home_grid_label_big=2130837521;
    public static final int home_header_icon_bg=2130837522;
    /**
     * Four minute icons, named three, five, eight and ten, listed alphabetically rather than by
     * length.
     */
    public static final int ic_eight_minutes=2130837523;
    public static final int ic_five_minutes=2130837524;
    public static final int ic_menu_info_details=2130837525;
    public static final int ic_pulltorefresh_arrow=2130837526;
    /**
     * Six rank icons whose values are consecutive in rank order.
     */
    public static final int ic_rank1=2130837527;
    public static final int ic_rank2=2130837528;
    public static final int ic_rank3=2130837529;
    public static final int ic_rank4=2130837530;
    public static final int ic_rank5=2130837531;
    public static final int ic_rank6=2130837532;
    public static final int ic_ten_minutes=2130837533;
    public static final int ic_three_minutes=2130837534;
    /**
     * Same name as the R.drawable.icon that FitnessPage falls back to when an icon array entry is
     * not a resource.
     */
    public static final int icon=2130837535;
    public static final int image_background=2130837536;
    public static final int menu_exchange=2130837537;
    public static final int menu_fitness=2130837538;
    public static final int menu_history=2130837539;
    public static final int menu_more=2130837540;
    public static final int menu_plan=2130837541;
    public static final int period_grid_item_bg=2130837542;
    public static final int popup=2130837543;
    public static final int rank_bg=2130837544;
    public static final int roll_bg=2130837545;
    public static final int round_rect_bg=2130837546;
    public static final int schema_grid_item_bottom=2130837547;
    public static final int schema_grid_item_single=2130837548;
    public static final int schema_grid_item_top_checked=2130837549;
    public static final int schema_grid_item_top_unchecked=2130837550;
    public static final int single_round_rect_bg=2130837551;
    public static final int sp_bg_small_bg=2130837552;
    /**
     * The sp_button families pair a bg entry with normal and pressed entries, while sp_button_go
     * has only normal and pressed.
     */
    public static final int sp_button_back_bg=2130837553;
    public static final int sp_button_back_normal=2130837554;
    public static final int sp_button_back_pressed=2130837555;
    public static final int sp_button_display_bg=2130837556;
    public static final int sp_button_display_normal=2130837557;
    public static final int sp_button_display_pressed=2130837558;
    public static final int sp_button_go_normal=2130837559;
    public static final int sp_button_go_pressed=2130837560;
    public static final int sp_checkbox_alarm_bg=2130837561;
    /**
     * sp_checkbox_gray_big likewise has bg, checked and unchecked entries.
     */
    public static final int sp_checkbox_gray_big_bg=2130837562;
    public static final int sp_checkbox_gray_big_checked=2130837563;
    public static final int sp_checkbox_gray_big_unchecked=2130837564;
    public static final int sp_clock_off=2130837565;
    public static final int sp_clock_on=2130837566;
    public static final int sp_separate_line=2130837567;
    /**
     * Each tab side has bg, normal and selected entries.
     */
    public static final int sp_tab_left_bg=2130837568;
    public static final int sp_tab_left_normal=2130837569;
    public static final int sp_tab_left_selected=2130837570;
    public static final int sp_tab_right_bg=2130837571;
    public static final int sp_tab_right_normal=2130837572;
    public static final int sp_tab_right_selected=2130837573;
    public static final int sp_tab_textcolor=2130837574;
    public static final int sp_title_bar=2130837575;
    /**
     * The switcher ids cover on and off, each with a down variant.
     */
    public static final int switcher_off=2130837576;
    public static final int switcher_off_down=2130837577;
    public static final int switcher_on=2130837578;
    public static final int switcher_on_down=2130837579;
    public static final int twitter_logo=2130837580;
    public static final int user_info_bg=2130837581;
    /**
     * The v-prefixed names sort as text, so v247 comes before v25 and v266 before v26. Their
     * values rise in the listed order.
     */
    public static final int v24=2130837582;
    public static final int v247=2130837583;
    public static final int v248=2130837584;
    public static final int v249=2130837585;
    public static final int v25=2130837586;
    public static final int v250=2130837587;
    public static final int v251=2130837588;
    public static final int v252=2130837589;
    public static final int v253=2130837590;
    public static final int v256=2130837591;
    public static final int v257=2130837592;
    public static final int v258=2130837593;
    public static final int v259=2130837594;
    public static final int v26=2130837595;
    public static final int v260=2130837596;
    public static final int v261=2130837597;
    public static final int v262=2130837598;
    public static final int v263=2130837599;
    public static final int v264=2130837600;
    public static final int v265=2130837601;
    public static final int v266=2130837602;
    public static final int v27=2130837603;
    public static final int v28=2130837604;
    public static final int v29=2130837605;
    /**
     * The video play button has a bg entry plus normal and pressed entries.
     */
    public static final int video_play_button_bg=2130837606;
    public static final int video_play_normal=2130837607;
    public static final int video_play_pressed=2130837608;
    public static final int weibo_def_user_icon=2130837609;
    public static final int weibo_header_icon_bg=2130837610;
    public static final int weibo_login_button_bg=2130837611;
    /**
     * The weibo login button and the message close button each have bg, normal and pressed
     * entries.
     */
    public static final int weibo_login_button_normal=2130837612;
    public static final int weibo_login_button_pressed=2130837613;
    public static final int weibo_logo=2130837614;
    public static final int weibo_msg_bg=2130837615;
    public static final int weibo_msg_close_bg=2130837616;
    public static final int weibo_msg_close_normal=2130837617;
    public static final int weibo_msg_close_pressed=2130837618;
    public static final int weibo_msg_content_bg=2130837619;
    public static final int weibo_msg_title_bg=2130837620;
    public static final int weibo_oauth_dialog_bg=2130837621;
    public static final int weibo_title_button_bg=2130837622;
    public static final int weibo_user_icon_bg=2130837623;
    /**
       Wheel Background 
     */
    public static final int wheel_bg=2130837624;
    public static final int wheel_dialog_footer_bg=2130837625;
    public static final int wheel_dialog_mid_bg=2130837626;
    public static final int wheel_dialog_title_bg=2130837627;
    public static final int wheel_val=2130837628;
    public static final int white_small_bg=2130837629;
    /**
     * The last seven entries follow neither name order nor value order: main_color is listed
     * first, yet sp_trans, listed last, has the lowest value of the block. Code reaches ids by
     * field name, so their order here has no effect.
     */
    public static final int main_color=2130837635;
    public static final int trans_main_color=2130837636;
    public static final int menu_bottom_checked=2130837634;
    public static final int sp_tab_text_color_normal=2130837631;
    public static final int sp_tab_text_color_checked=2130837632;
    public static final int sp_trans_black=2130837633;
    public static final int sp_trans=2130837630;
}
