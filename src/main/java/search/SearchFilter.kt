/*
 * Runs one Filter for two kinds of owner, chosen by the constructor: a suggestions source whose
 * query yields a Cursor, or a notification list adapter whose items are matched by label. Android
 * calls performFiltering off the main thread to build FilterResults, then passes them to
 * publishResults on the main thread. In mode 0, publishResults hands a new cursor back to the
 * owner. In mode 1, it stores the filtered list and query on the adapter, refreshes it and shows
 * or hides the host screen's empty-result text. The mode fixed at construction picks the branch in
 * all three overrides, so a different owner type would throw ClassCastException at the cast.
 */
package search

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Filter
import androidx.appcompat.widget.p4_2 as SuggestionsSource
import androidx.cursoradapter.widget.CursorAdapter as CursorListAdapter
import com.bumptech.glide.e_2
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity
import com.samsung.accessory.popcornmgr.R
import app.notification.listeners.NotificationCheckUpdater
import app.notification.listeners.NotificationListAdapter
import app.notify.NotificationAppItem as NotificationAppData
import java.util.Locale

// mode 0 filters search suggestions through a cursor, mode 1 filters the notification app list
class SearchFilter : Filter {
    /**
     * Held as Any and cast in each override; the constructor that sets it also sets mode to match.
     */
    val owner: Any
    /**
     * Only 0 and 1 are ever assigned; every override treats any non-zero value as the
     * notification-adapter branch.
     */
    val mode: Int
    
    constructor(source: SuggestionsSource) : super() {
        owner = source
        mode = 0
    }
    constructor(adapter: NotificationListAdapter) : super() {
        owner = adapter
        mode = 1
    }

    /**
     * Mode 0 requires the owner to be a `SuggestionsSource`.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence? {
        // In mode 0 the result value is taken as a cursor row and passed to the owner's c; mode 1
        // uses Filter's default conversion.
        return when(mode) {
            0 -> (owner as SuggestionsSource).c(resultValue as Cursor?)
            else -> super.convertResultToString(resultValue)
        }
    }

    protected override fun performFiltering(sequence: CharSequence?): Filter.FilterResults {
        val filteredItems = when(mode) {
            0 -> {
                (owner as SuggestionsSource).let {
                    var cursor: Cursor? = null
                    // A null constraint becomes an empty string, so the query still runs when the
                    // view is showing.
                    val str = sequence?.toString() ?: ""
                    // The query runs only when both q.visibility and q.windowVisibility are
                    // VISIBLE; otherwise cursor stays null and the result is empty.
                    if (it.q.run{visibility == View.VISIBLE && windowVisibility == View.VISIBLE}) {
                        // A RuntimeException from the query is logged and turned into a null
                        // cursor, so a failing query gives an empty result instead of ending the
                        // filter.
                        cursor = try {
                            it.g(it.r, str)?.apply{ count }
                        } catch (e: RuntimeException) {
                            Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                            null
                        }
                    }
                    // A null cursor gives count 0 and null values, which publishResults then
                    // skips.
                    FilterResults().apply { if (cursor != null) { count = cursor.count; values = cursor }
                        else { count = 0; values = null }
                    }
                }
            }
            else -> {
                val adapter = owner as NotificationListAdapter
                var filteredItems: ArrayList<NotificationAppData?>? = ArrayList()
                // An empty query returns the adapter's allItems list object itself, not a copy.
                if (TextUtils.isEmpty(sequence.toString())) {
                    filteredItems = adapter.allItems
                }
                else{
                    // allItems and every item's label must be non-null here, or the !! operators
                    // throw NullPointerException.
                    val items = adapter.allItems!!
                    for (notification in items) {
                        // Both sides are lower-cased with the default locale before a substring
                        // test; for example, the query "Mes" matches the label "Messages" because
                        // "messages" contains "mes".
                        if (notification!!.label!!.lowercase(Locale.getDefault()).contains(sequence.toString().lowercase(Locale.getDefault()))) {
                            filteredItems!!.add(notification)
                        }
                    }
                }
                // When nothing matches, count is 0, which later shows the empty-result text.
                FilterResults().apply { values = filteredItems; count = filteredItems!!.size }
            }
        }
        return filteredItems
    }

    protected override fun publishResults(sequence: CharSequence?, results: Filter.FilterResults) {
        when(mode) {
            0 -> {
                (owner as SuggestionsSource).let{
                    val oldCursor = (it as CursorListAdapter).cursor
                    val values = results.values
                    // The owner's b is called only for a non-null cursor that differs from the one
                    // the adapter already holds, so a repeated result is not handed over twice.
                    if (values != null && values !== oldCursor) {
                        it.b(values as Cursor)
                    }
                }
                return
            }

            else -> { (owner as NotificationListAdapter).let{
                // The cast assumes the list built by the mode 1 branch of performFiltering. The
                // list and query are set before refresh, so refresh sees both.
                it.filteredItems = results.values as ArrayList<NotificationAppData?>
                it.query = sequence.toString()
                it.refresh()
                // checkedItemUpdater must be set and must be a NotificationCheckUpdater. Its mode
                // picks the host type: 0 casts host to NewManageNotificationActivity, and any
                // other value casts it to NewNotificationActivity.
                val checkedItemUpdater = it.checkedItemUpdater!!
                val size = it.filteredItems!!.size
                val updater = checkedItemUpdater as NotificationCheckUpdater
                val activity = updater.host
                when (updater.mode) {
                    0 -> {
                        e_2.r("Popcorn_ManageNotificationsActivity", "onChangeSearchList()")
                        // The text is shown only when the filtered list is empty; any match hides
                        // it again.
                        if (size == 0) {
                            val manageActivity = activity as NewManageNotificationActivity
                            val searchText = manageActivity.searchText
                            // An empty search text shows "no applications", while any other text
                            // shows "no result found".
                            if (searchText != null && searchText == "") {
                                manageActivity.noResultText.setText(R.string.no_applications)
                            } else {
                                manageActivity.noResultText.setText(R.string.no_result_found)
                            }
                            manageActivity.noResultText.visibility = View.VISIBLE
                        } else {
                            (activity as NewManageNotificationActivity).noResultText.visibility = View.GONE
                        }
                    }
                    else -> {
                        e_2.r("Popcorn_NotificationActivity", "onChangeSearchList()")
                        if (size == 0) {
                            val notificationActivity = activity as NewNotificationActivity
                            val searchText = notificationActivity.searchText
                            if (searchText != null && searchText == "") {
                                notificationActivity.noResultText!!.setText(R.string.no_applications)
                            } else {
                                notificationActivity.noResultText!!.setText(R.string.no_result_found)
                            }
                            notificationActivity.noResultText!!.visibility = View.VISIBLE
                        } else {
                            (activity as NewNotificationActivity).noResultText!!.visibility = View.GONE
                        }
                    }
                }
            }}
        }
    }
}
