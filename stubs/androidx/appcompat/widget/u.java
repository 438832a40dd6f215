package androidx.appcompat.widget;

import android.content.Intent;

/**
 * Stand-in for the phone finder library's item action (galaxyfinder), which is not served and
 * which the search provider imports under this name: the intent a tap on a result starts.
 */
public class u {
    public final Intent intent;

    public u(Intent intent) {
        this.intent = intent;
    }
}
