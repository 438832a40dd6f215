package app.device;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;

import androidx.core.app.NotificationCompat;

/**
 * A notification being prepared, kept in public fields so a progress notification can be changed
 * and posted again; build() makes the Notification from the current values.
 */
public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /**
     * Carries the small icon, the time and the flags set so far.
     */
    public final Notification notification = new Notification();
    public Bitmap largeIcon;
    public int color;
    public boolean ongoing;
    public CharSequence title;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    /** When set, its receiver holds the long text shown once the notification is expanded. */
    public ReceiverHub style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    public static CharSequence formatHtml(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Cuts over-long texts the way the platform would reject them.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public final void setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
    }

    public final void setFlag(int flag, boolean set) {
        if (set) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public final void setStyle(ReceiverHub style) {
        this.style = style;
    }

    public final void setContentText(CharSequence text) {
        this.contentText = limitCharSequenceLength(text);
    }

    public final Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setWhen(notification.when)
            .setLargeIcon(largeIcon)
            .setColor(color)
            .setOngoing(ongoing || (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
            .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
            .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
            .setContentTitle(title)
            .setContentText(contentText)
            .setPriority(priority)
            .setContentIntent(contentIntent);
        if (style != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText((CharSequence) style.receiver));
        }
        if (progressMax > 0 || progressIndeterminate) {
            builder.setProgress(progressMax, progress, progressIndeterminate);
        }
        return builder.build();
    }
}
