package app.notify;

/**
 * iconId and active are never set by the constructor, so they start as 0 and false.
 */
public final class NotificationAppItem {
    public String label;
    public final String packageName;
    public boolean enabled;
    public int iconId;
    public final boolean builtIn;
    public boolean active;

    public NotificationAppItem(String label, String packageName, boolean enabled, boolean builtIn) {
        this.enabled = enabled;
        this.label = label;
        this.packageName = packageName;
        this.builtIn = builtIn;
    }
}
