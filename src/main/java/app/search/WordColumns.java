/*
 * Holds the content URI and the single wordvalue column for the word_table FTS4 table.
 */
package app.search;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class WordColumns
  implements BaseColumns
{
  public static final Uri contentUri = SearchProviderContract.baseUri.buildUpon().appendPath("word_table").build();
  public static final String[] columns = { "wordvalue" };
}
