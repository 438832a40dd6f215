package app.notify;

/**
 * priority and active are never set by the constructor, so they start as 0 and false.
 */
public final class AlertMessage {
    public String text;
    public final String locale;
    public boolean repeat;
    public int priority;
    public final boolean urgent;
    public boolean active;

    public AlertMessage(String text, String locale, boolean repeat, boolean urgent) {
        this.repeat = repeat;
        this.text = text;
        this.locale = locale;
        this.urgent = urgent;
    }
}
