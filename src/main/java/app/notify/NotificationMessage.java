package app.notify;

import com.bumptech.glide.e_2;

import java.io.Serializable;

/**
 * A model class which is used to store a notification
 */
public final class NotificationMessage implements Serializable {
    public final int type;
    public final String pkgName;
    public final String appName;
    public final String message;
    public final String channel;
    public final long when;

    public NotificationMessage(int appType, String pkgName, String appName, String message, String channelId, long when) {
        this.type = appType;
        this.pkgName = pkgName;
        this.appName = appName;
        this.message = message;
        this.channel = channelId;
        this.when = when;
    }

    /**
     * Logs the type, package name, app name and time of this message.
     */
    public final void logInfo() {
        // The message text and channel are left out of the log line, and so is the time format:
        // when is logged as a raw number.
        final StringBuilder sb = new StringBuilder();
        // Hex without padding, e.g. type 255 logs as "type : 0xff ".
        sb.append("type : 0x").append(String.format("%x ", type));
        sb.append(", pkgName : ").append(pkgName);
        sb.append(", appName : ").append(appName);
        sb.append(", when : ").append(when);
        e_2.r("Popcorn_NotificationMessage", sb.toString());
    }
}
