/*
 * Holds int identifiers for raw resources. The five values share the upper half 0x7f0f and count
 * up from 0x0000 in declaration order.
 */
package cn.evnono.edu;

public final class R$raw {
  public static final int beep = 0x7f0f0000;

  public static final int per_pixel_fragment_shader = 0x7f0f0001;

  public static final int per_pixel_fragment_shader_bitmap = 0x7f0f0002;

  public static final int per_pixel_fragment_shader_bitmap_fbo = 0x7f0f0003;

  public static final int per_pixel_vertex_shader = 0x7f0f0004;

  private R$raw() {}
}
