package unnamed;

/** Preferred bitmap configuration. */
public enum BitmapFormat {
  /**
   * Declaration order fixes ordinal(). Reordering the constants changes any stored or compared
   * ordinals.
   */
  PREFER_ARGB_8888,
  PREFER_RGB_565
}
