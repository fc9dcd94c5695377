/*
 * Holds one int constant per animation name, so callers can pass an animation by name instead of a
 * literal. The 27 values run without gaps from 2131034112 to 2131034138, rising by one in
 * declaration order.
 */
package com.evrarel.iworkout.resources;

public final class AnimRes {
  public static final int go = 2131034112;
  public static final int next_group = 2131034113;
  public static final int ready = 2131034114;
  /**
   * Names are ordered as text, not as numbers, so v247 to v249 sit between v24 and v25 and take
   * 2131034116 to 2131034118. go, next_group and ready reuse StringRes names but hold different
   * values.
   */
  public static final int v24 = 2131034115;
  public static final int v247 = 2131034116;
  public static final int v248 = 2131034117;
  public static final int v249 = 2131034118;
  public static final int v25 = 2131034119;
  public static final int v250 = 2131034120;
  public static final int v251 = 2131034121;
  public static final int v252 = 2131034122;
  public static final int v253 = 2131034123;
  public static final int v256 = 2131034124;
  public static final int v257 = 2131034125;
  public static final int v258 = 2131034126;
  public static final int v259 = 2131034127;
  public static final int v26 = 2131034128;
  public static final int v260 = 2131034129;
  public static final int v261 = 2131034130;
  public static final int v262 = 2131034131;
  public static final int v263 = 2131034132;
  public static final int v264 = 2131034133;
  public static final int v265 = 2131034134;
  public static final int v266 = 2131034135;
  public static final int v27 = 2131034136;
  public static final int v28 = 2131034137;
  public static final int v29 = 2131034138;
}
