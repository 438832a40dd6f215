package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * A notification builder whose title, colour, shown time and tap action are kept in fields until
 * a() builds the notification; t holds the small icon, time and flags it takes on.
 */
public final class o_2 extends NotificationCompat.Builder {
    public final Notification t;
    public CharSequence e;
    public int q;
    public boolean k;
    public PendingIntent g;

    public o_2(Context context, String channelId) {
        super(context, channelId);
        this.t = new Notification();
    }

    /**
     * Text cut to the length a notification shows.
     */
    public static CharSequence c(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public final o_2 d(CharSequence text) {
        setContentText(text);
        return this;
    }

    /**
     * Sets or clears one of Notification's FLAG_ bits.
     */
    public final o_2 e(int flag, boolean set) {
        if (set) {
            this.t.flags |= flag;
        } else {
            this.t.flags &= ~flag;
        }
        return this;
    }

    public final o_2 f(Bitmap largeIcon) {
        setLargeIcon(largeIcon);
        return this;
    }

    public final Notification a() {
        setContentTitle(this.e);
        setColor(this.q);
        setShowWhen(this.k);
        setContentIntent(this.g);
        setSmallIcon(this.t.icon);
        setWhen(this.t.when);
        Notification notification = build();
        notification.flags |= this.t.flags;
        return notification;
    }
}
