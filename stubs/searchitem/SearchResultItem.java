package searchitem;

import android.net.Uri;

import androidx.appcompat.widget.u;

/**
 * Stand-in for the phone finder library's result item (galaxyfinder), which is not served: one
 * row the finder shows, with the action a tap on it runs.
 */
public class SearchResultItem {
    public final String key;
    public final Uri icon;
    public final String title;
    public final String subtitle;
    public final u action;

    public SearchResultItem(String key, Uri icon, String title, String subtitle, u action) {
        this.key = key;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }
}
