package util;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;

/**
 * The account service session a profile request goes through.
 */
public class SessionHolder {

    public SeMobileServiceSessionImpl session;
}
