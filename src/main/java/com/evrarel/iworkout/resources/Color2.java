/*
 * Static int ids for color resources, mostly text colors plus one named transparent. Declaration
 * order is not value order: transparent, listed last, has the second-lowest value.
 */
package com.evrarel.iworkout.resources;

public final class Color2 {
    public static final int general_button_text=2131230720;
    public static final int text_num_gray=2131230722;
    public static final int text_persist_color_blue=2131230723;
    public static final int text_persist_color_gray=2131230725;
    public static final int text_persist_color_purple=2131230724;
    public static final int transparent=2131230721;
}
