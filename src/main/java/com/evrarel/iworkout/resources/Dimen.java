/*
 * Static int ids for dimension resources: eight dialog margins and sizes, a list footer height, a
 * corner radius and a fixed three_dip size. As compile-time constants, these values are copied
 * into the code that references them.
 */
package com.evrarel.iworkout.resources;

public final class Dimen {
    public static final int dialog_bottom_margin=2131296260;
    public static final int dialog_btn_close_right_margin=2131296261;
    public static final int dialog_btn_close_top_margin=2131296262;
    public static final int dialog_left_margin=2131296257;
    public static final int dialog_right_margin=2131296259;
    public static final int dialog_title_height=2131296264;
    public static final int dialog_title_logo_left_margin=2131296263;
    public static final int dialog_top_margin=2131296258;
    /**
       Height of the footer of a list. 
     */
    public static final int list_footer_height=2131296266;
    /**
     * round_rect_radius has the lowest value even though it is listed near the end, because the
     * fields are ordered by name.
     */
    public static final int round_rect_radius=2131296256;
    public static final int three_dip=2131296265;
}
