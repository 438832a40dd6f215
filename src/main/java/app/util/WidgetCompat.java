/*
 * Static wrappers over platform calls. They set the text colour of the widget option views in a
 * RemoteViews, register receive-content MIME types on a view, build ContentInfo and create an
 * EdgeEffect. ContentInfo and this EdgeEffect constructor need API 31.
 */
package app.util;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContentInfo;
import android.widget.EdgeEffect;
import android.widget.RemoteViews;

import com.samsung.accessory.popcornmgr.R;

public abstract class WidgetCompat {
    public static void setOption1TextColor(RemoteViews views, int textColor) {
        // Each colour setter targets a fixed view id in the widget layout. It invokes that view's
        // setTextColor by name when the RemoteViews is applied, so the method name string must
        // match a TextView setter.
        views.setColor(R.id.text_widget_option1, "setTextColor", textColor);
    }

    public static void setOption2TextColor(RemoteViews views, int textColor) {
        views.setColor(R.id.text_widget_option2, "setTextColor", textColor);
    }

    public static void setOption3TextColor(RemoteViews views, int textColor) {
        views.setColor(R.id.text_widget_option3, "setTextColor", textColor);
    }


    public static void setOption3DescTextColor(RemoteViews views, int textColor) {
        views.setColor( R.id.text_widget_option3_desc, "setTextColor", textColor);
    }

    public static void setReceiveContentMimeTypes(android.view.View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void doNothing() {
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static EdgeEffect newEdgeEffect(Context context, AttributeSet attrs) {
        return new EdgeEffect(context, attrs);
    }
}
