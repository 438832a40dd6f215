/*
 * Holds the base content URI that every table contract in this package extends with its own table
 * name.
 */
package app.search;

import android.net.Uri;

public abstract class SearchProviderContract
{
  public static final Uri baseUri = Uri.parse("content://com.samsung.android.SM-R175.searchprovider");
}
