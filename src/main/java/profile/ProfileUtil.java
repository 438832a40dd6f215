package profile;

/**
 * The account helpers of profile.util.ProfileUtil under the name the menu card uses.
 */
public class ProfileUtil extends profile.util.ProfileUtil {
}
