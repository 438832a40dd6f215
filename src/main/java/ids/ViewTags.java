package ids;

/**
 * View tag keys; View.setTag(int, Object) only takes resource ids, so these are the library's ids.
 */
public final class ViewTags {

    public static final int tag_unhandled_key_event_manager = androidx.core.R.id.tag_unhandled_key_event_manager;
}
