/*
 * Static int ids for six animation resources, named as appear/disappear and show/dismiss pairs. As
 * compile-time constants they are copied into each class that uses them, so a changed value takes
 * effect only after those classes are recompiled.
 */
package com.evrarel.iworkout.resources;

public final class Anim {
    public static final int custom_dialog_appear=2130968576;
    public static final int custom_dialog_disappear=2130968577;
    public static final int video_appear=2130968578;
    public static final int video_disappear=2130968579;
    public static final int wheel_pop_dismiss=2130968580;
    public static final int wheel_pop_show=2130968581;
}
