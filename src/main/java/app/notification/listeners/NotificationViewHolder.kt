/*
 * Holds the views of one row in the notification list and connects its taps and toggle to the
 * owning adapter. Construction looks up each child view by id, marks the three text views selected
 * and caps the title width from the screen size. It then installs three listeners, each built with
 * this holder. The row and switch listeners also receive the adapter.
 */
package app.notification.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ActivityHelper
import com.samsung.accessory.popcornmgr.R

class NotificationViewHolder(
    adapter: NotificationListAdapter,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val self: NotificationViewHolder = this

    @JvmField
    val notificationList: LinearLayout = itemView.findViewById(R.id.notifiation_list)

    @JvmField
    val switchLayout: LinearLayout = itemView.findViewById(R.id.switch_layout)

    @JvmField
    val switchView: SwitchCompat = itemView.findViewById(R.id.noti_listview_cb)

    @JvmField
    val iconView: ImageView = itemView.findViewById(R.id.listview_iconimg)

    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.textview1)

    @JvmField
    val switchDivider: View = itemView.findViewById(R.id.switch_divider)

    @JvmField
    val subtitleView: TextView = itemView.findViewById(R.id.textview2_second)

    @JvmField
    val thirdTextView: TextView = itemView.findViewById(R.id.textview3)

    @JvmField
    val divider: View = itemView.findViewById(R.id.divider)

    init {
        // A TextView set to marquee ellipsizing only scrolls while selected, so each text line is
        // selected up front.
        titleView.isSelected = true
        subtitleView.isSelected = true
        thirdTextView.isSelected = true

        // Leaves room of 114dp beside the title within the screen width.
        val context = adapter.context
        // The dp value is turned into pixels and rounded by adding 0.5 before truncating. At
        // density 3.0 on a 1080px-wide screen that is 342px, leaving a title maximum of 738px.
        val maxTitleWidth =
            context.applicationContext.resources.displayMetrics.widthPixels -
                (114.0f * context.resources.displayMetrics.density + 0.5f).toInt()
        titleView.maxWidth = maxTitleWidth

        // Taps on the row and taps on the switch area go to separate listeners. Changes to the
        // switch itself are reported by a third listener.
        notificationList.setOnClickListener(NotificationClickListener2(self, adapter))
        switchLayout.setOnClickListener(ActivityHelper(9, self))
        switchView.setOnCheckedChangeListener(NotificationSwitchListener(self, adapter))
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
