/*
 * Binds a search result row for a setting that has an on/off switch in addition to the normal
 * title, subtitle, path, icon and divider. The item's Controller drives the switch: its getData
 * value sets the initial state, doAction receives a user toggle, and a UI-update callback pushes
 * later state changes back into the switch. boundController holds the controller this holder was
 * last bound to, so callbacks from a controller left over from an earlier bind are ignored. A tap
 * on the row body opens the setting, while a tap on the switch runs the controller's action.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.command.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.util.ActionUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.ImageUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.CustomSwitch;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

public class MainSwitchControlItemViewHolder extends SettingItemViewHolder {

    private static final String TAG = "Popcorn_MainSwitchControlItemViewHolder";

    public final LinearLayout parentLayout;
    public final ImageView imageView;
    public final View itemDividerView;
    public final TextView titleTextView, subtitleTextView, pathTextView;
    public final CustomSwitch switchButton;
    /**
     * Controller of the item most recently bound to this recycled holder; null when that item has
     * no controller.
     */
    private Controller boundController;

    public MainSwitchControlItemViewHolder(View v) {
        super(v);
        SearchLog.i(TAG, "MainSwitchControlItemViewHolder Creation");
        parentLayout = v.findViewById(R.id.apps_parent);
        imageView = v.findViewById(R.id.app_image);
        titleTextView = v.findViewById(R.id.menu_title);
        subtitleTextView = v.findViewById(R.id.menu_subtitle);
        pathTextView = v.findViewById(R.id.menu_path_name);
        switchButton = v.findViewById(R.id.switch_btn);
        itemDividerView = v.findViewById(R.id.item_divider_view);
    }

    @Override
    public void updateStatus(SettingsItem item, String word,
                             SearchViewsHelperInterface searchViewsHelperInterface) {
        Controller controller = item.getActionController();
        boundController = controller;
        if (controller != null) {
            // For example, if the holder shows item A and is then rebound to item B, A's callback
            // can still fire, but boundController is now B's controller, so the switch is not
            // changed. Only active updates apply, and for them getData(true) must yield a Boolean.
            controller.setOnUIUpdate((title, subtitle, active) -> {
                if (active && boundController == controller) {
                    boolean state = (Boolean) controller.getData(active);
                    switchButton.setChecked(state);
                }
            });
        }
        // The position is captured once here and passed to doAction later, so the switch click
        // uses the position from bind time.
        final int position = getAbsoluteAdapterPosition();
        if (position == 0) {
            itemDividerView.setVisibility(View.INVISIBLE);
        } else {
            itemDividerView.setVisibility(View.VISIBLE);
        }
        CharSequence titleHighlighted = TextHighlightUtil.highlightText(getContext(), word,
                item.getTitle());
        titleTextView.setText(titleHighlighted);
        String subtext = item.getSubtext();

        if (TextUtils.isEmpty(subtext)) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            CharSequence subtitleHighlighted = TextHighlightUtil.highlightText(getContext(), word,
                    subtext);
            SearchLog.i(TAG, "onBindViewHolder: highlight is done for position: " + position);
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(subtitleHighlighted);
        }

        String path = item.getPath();

        if (TextUtils.isEmpty(path)) {
            pathTextView.setVisibility(View.GONE);
        } else {
            pathTextView.setVisibility(View.VISIBLE);
            pathTextView.setText(path);
        }

        if (TextUtils.isEmpty(item.getIcon())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(ImageUtil.getImageDrawable(getContext(), item.getIcon()));
            imageView.setVisibility(View.VISIBLE);
        }

        // The checked listener only logs; it never changes state or calls the controller.
        switchButton.setOnCheckedChangeListener((v, isChecked) ->
                SearchLog.i(TAG, "Checked Listener: " + isChecked)
        );
        switchButton.setClickable(false);
        // Returning true for ACTION_MOVE consumes drag gestures, so the thumb can't be slid. Every
        // other action returns false and falls through to the switch's normal handling.
        switchButton.setOnTouchListener((v, event) -> {
            int eventAction = event.getActionMasked();
            return eventAction == MotionEvent.ACTION_MOVE;
        });
        // The click has already flipped the switch, so isChecked is the state the user chose. When
        // ActionUtil.canClickMainItem refuses, toggle flips the switch back to its previous state.
        switchButton.setOnClickListener(v -> {
            if (ActionUtil.canClickMainItem()) {
                switchButton.setClickable(true);
                if (searchViewsHelperInterface != null) {
                    searchViewsHelperInterface.saveSearchQuery(item.getTitle());
                }
                boolean isChecked = switchButton.isChecked();
                Controller switchController = item.getActionController();

                if (switchController != null) {
                    // The controller is registered as the active action item on the
                    // SearchResultActivity instance before doAction runs. Analytics is sent only
                    // when a controller exists.
                    SearchResultActivity.getInstance().setCurrentActiveActionItem(
                            item.getActionController()
                    );
                    switchController.doAction(isChecked, position);

                    SamsungAnalyticsUtil.sendEvent(
                            "SRCH0204",
                            "SRCH01",
                            item.getTitle()
                    );
                }
            } else {
                switchButton.toggle();
            }
        });

        // The switch is initialised from the controller only when one exists; otherwise the
        // missing action is just logged.
        if (controller != null) {
            initSwitch(switchButton, item);
        } else {
            SearchLog.i(TAG, "Title = " + item.getTitle() + " action is null");
        }

        // A tap on the row body opens the setting instead of toggling, and it logs a different
        // analytics event from a tap on the switch. Unlike a switch tap, it does not save the
        // search query.
        parentLayout.setOnClickListener(v -> {
            ActionUtil.onSettingsItemClick(getContext(), item);

            SamsungAnalyticsUtil.sendEvent(
                    "SRCH0203",
                    "SRCH01",
                    item.getTitle()
            );
        });

        // Returns false so the row's click still happens; the helper is only notified of the
        // touch.
        parentLayout.setOnTouchListener((v, event) -> {
            if (searchViewsHelperInterface != null) {
                searchViewsHelperInterface.onTouchListener();
            }
            return false;
        });

    }

    /**
     * Method to init the switch
     */
    private void initSwitch(CustomSwitch switchButton, SettingsItem item) {
        // getData(false) must return a Boolean, which is unboxed here. The caller runs this only
        // after checking that the controller is not null.
        switchButton.setChecked(
                ((Boolean) item.getActionController().getData(false)).booleanValue());
    }
}
