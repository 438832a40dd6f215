/*
 * Immutable pair of two strings, first and second, set once in the constructor.
 */
package profile.util;

public final class ProfileNamePair {
  public final String first;
  public final String second;

  public ProfileNamePair(final String first, final String second) {
    this.first = first;
    this.second = second;
  }
}
