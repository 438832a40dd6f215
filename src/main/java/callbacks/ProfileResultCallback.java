package callbacks;

import profile.util.ProfileCallback;

/**
 * What the profile session hands its ProfileData to once the account service has answered.
 */
public interface ProfileResultCallback extends ProfileCallback {
}
