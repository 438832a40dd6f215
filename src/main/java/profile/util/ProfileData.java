/*
 * Plain result holder for a profile lookup; every field defaults to the empty string, so an
 * unfilled instance carries no data.
 */
package profile.util;

public final class ProfileData {
  public String accountEmail = "";
  public String accountName = "";
  public String imageUrl = "";
}
