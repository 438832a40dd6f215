package sdkconfig;

/**
 * Stand-in for the analytics SDK's running settings as its manager holds them; see
 * analytics.AnalyticsSettings.
 */
public class AnalyticsSettings extends analytics.AnalyticsSettings {
}
