package action;

/**
 * Stand-in for the analytics SDK's commands, which are not served.
 */
public enum AnalyticsAction {
    DELETE_APP_DATA
}
