package registration;

/**
 * Stand-in for the analytics SDK's registration request kinds, which are not served.
 */
public enum RequestType {
    SEND_PREVIOUS_REGISTRATION_INFO
}
