/*
 * Receives the outcome of a profile lookup; ProfileSessionHolder always passes it a non-null
 * ProfileData.
 */
package profile.util;

public interface ProfileCallback {
  void onResult(final Object o);
}
