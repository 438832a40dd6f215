/*
 * One class serves four unrelated roles. The constructor picks the role and records it in kind: 3
 * is an HTTP request (url, method, headers, body, tags), 0 is device and locale information, 1 is
 * an asset holder for a drawable, and 2 carries only an Integer. Most fields are typed Object and
 * mean different things per kind, so any read must cast to the type of the constructor that set
 * kind. toString formats only kind 3.
 */
package app.network;

import http.HeaderList;
import http.RequestPayload;
import http.RequestUrl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.widget.a0_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logging.WarningLog;

import util.ValuePair;

/** Holder shared by several roles; {@link #kind} tells which constructor filled it. */
public final class RequestHolder {
  /**
   * 0 device info, 1 asset holder, 2 Integer holder, 3 HTTP request; toString switches on it.
   */
  public final int kind;

  public final Object osVersion;
  public String label;
  public Object mnc;
  public final Object model;
  public final Object buildIncrement;
  public Object tags;
  public static volatile RequestHolder instance;

  public RequestHolder(RequestUrl url, String method, HeaderList headers, RequestPayload body, Map tags) {
    kind = 3;
    this.osVersion = url;
    this.label = method;
    this.model = headers;
    this.buildIncrement = body;
    this.tags = tags;
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 3:

        StringBuilder builder = new StringBuilder("Request{method=");
        builder.append(this.label).append(", url=").append((RequestUrl) this.osVersion);

        HeaderList headers = (HeaderList) this.model;

        // length / 2 is the number of name/value pairs, so four entries mean two headers, and an
        // empty list prints no headers section.
        if (headers.namesAndValues.length / 2 != 0) {
          builder.append(", headers=[");
          Iterator iterator = headers.iterator();
          int index = 0;

          while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // index can only go negative after int overflow past Integer.MAX_VALUE headers.
            if (index < 0) {
              throw new ArithmeticException("Index overflow has happened.");
            }
            ValuePair header = (ValuePair) next;
            String name = (String) header.first;
            String value = (String) header.second;
            // A separator goes before every header except the first, giving "a:1, b:2".
            if (index > 0)
              builder.append(", ");
            builder.append(name).append(':').append(value);
            index = nextIndex;
          }

          builder.append(']');
        }
        // Kind 3 needs a non-null tags Map, or this throws NullPointerException.
        if (!((Map) this.tags).isEmpty()) {
          builder.append(", tags=").append((Map) this.tags);
        }
        return builder.append('}').toString();
      default:
        return super.toString();
    }
  }

  public RequestHolder(Context context) {
    kind = 0;
    // Both stay empty strings unless a ready SIM reports an operator of at least three characters.
    tags = "";
    mnc = "";
    label = context.getResources().getConfiguration().locale.getLanguage();
    osVersion = Build.VERSION.RELEASE;
    model = Build.MODEL;
    buildIncrement = Build.VERSION.INCREMENTAL;
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
    // 5 is the ready SIM state
    if (telephonyManager != null && telephonyManager.getSimState() == 5) {
      // The operator string is MCC followed by MNC, so "12345" gives tags "123" and mnc "45".
      String simOperator = telephonyManager.getSimOperator();
      if (simOperator != null && simOperator.length() >= 3) {
        tags = simOperator.substring(0, 3);
        mnc = simOperator.substring(3);
      }
    }
  }

  public RequestHolder(Drawable.Callback callback) {
    kind = 1;
    osVersion = new a0_2(8);
    model = new HashMap<>();
    buildIncrement = new HashMap<>();
    label = ".ttf";
    mnc = null;
    // Without a View there is no Context, so tags (the AssetManager) stays null.
    if (!(callback instanceof View)) {
      WarningLog.warn("LottieDrawable must be inside of a view for images to work.");
      tags = null;
    } else {
      tags = ((View) callback).getContext().getAssets();
    }
  }

  /**
   * Kind 2 fills the String-typed fields with "" and mnc with null.
   */
  public RequestHolder(Integer tags) {
    kind = 2;
    label = "";
    this.tags = tags;
    osVersion = "";
    model = "";
    buildIncrement = "";
    mnc = null;
  }
}
