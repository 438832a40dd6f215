/*
 * Holds the content URI and column names for the saved_queries table, the one table that a schema
 * rebuild keeps.
 */
package app.search;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SavedQueriesColumns
  implements BaseColumns
{
  public static final Uri contentUri = SearchProviderContract.baseUri.buildUpon().appendPath("saved_queries").build();
  public static final String[] columns = { "query", "timestamp" };
}
