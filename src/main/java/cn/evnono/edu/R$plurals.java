/*
 * Holds one int identifier for a plurals resource, with upper half 0x7f0e.
 */
package cn.evnono.edu;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
