/*
 * Static int ids for array resources: four numbered groups of video, icon, intro and energy
 * arrays, plus period_array. As compile-time constants they are inlined into the code that uses
 * them, so changing one needs that code recompiled.
 */
package com.evrarel.iworkout.resources;

public final class Array {
    /**
     * Fields are sorted by name, not by value. The four ids sharing a number are consecutive
     * values, for example video_array1, video_icon_array1, action_energy1 and video_intro_array1.
     */
    public static final int action_energy1=2131099650;
    public static final int action_energy2=2131099654;
    public static final int action_energy3=2131099658;
    public static final int action_energy4=2131099662;
    public static final int period_array=2131099664;
    public static final int video_array1=2131099648;
    public static final int video_array2=2131099652;
    public static final int video_array3=2131099656;
    public static final int video_array4=2131099660;
    public static final int video_icon_array1=2131099649;
    public static final int video_icon_array2=2131099653;
    public static final int video_icon_array3=2131099657;
    public static final int video_icon_array4=2131099661;
    public static final int video_intro_array1=2131099651;
    public static final int video_intro_array2=2131099655;
    public static final int video_intro_array3=2131099659;
    public static final int video_intro_array4=2131099663;
}
