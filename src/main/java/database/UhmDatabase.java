package database;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared format of the dates the manager app's registry logs.
 */
public class UhmDatabase {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
