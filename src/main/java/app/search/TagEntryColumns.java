/*
 * Holds the content URI and the single tagname column for the tag_entry_table FTS4 table.
 */
package app.search;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TagEntryColumns
  implements BaseColumns
{
  public static final Uri contentUri = SearchProviderContract.baseUri.buildUpon().appendPath(
    "tag_entry_table").build();
  public static final String[] columns = { "tagname" };
}
