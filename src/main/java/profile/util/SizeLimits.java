/*
 * Shared Integer size limits of 20 and 50.
 */
package profile.util;

public abstract class SizeLimits {
  public static final Integer SMALL_LIMIT = 20;
  public static final Integer LARGE_LIMIT = 50;
}
