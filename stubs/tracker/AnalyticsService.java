package tracker;

/**
 * Stand-in for the analytics SDK's sender of logs, which is not served.
 */
public interface AnalyticsService {
}
