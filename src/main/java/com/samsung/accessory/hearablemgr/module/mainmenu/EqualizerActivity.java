/*
 * Lists the six equalizer presets as radio rows and keeps the checked row in step with
 * DeviceState.equalizerType. onCreate builds one tagged row per entry of presetNameResIds, selects
 * the current type and registers the receiver for equalizer-type updates. setEqualizerType writes
 * the shared state and hands the type to coreService.sendBuffer2; sendPresetEvent reports a choice
 * to analytics.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.command.FragmentUtils;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsUtil;
import app.broadcast.EventReceiver;
import app.device.Constants;
import app.fota.message.MsgSetNoiseControls;
import app.listener.ActionClickListener;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import base.BaseActivity;

public class EqualizerActivity extends BaseActivity {
    public LinearLayout optionLayout;
    public final EventReceiver receiver = new EventReceiver(23, this);

    /**
     * Array position is the equalizer type: index i is both the tag of row i and the value stored
     * in equalizerType, so reordering entries changes which name each type shows.
     */
    public static final int[] presetNameResIds = {
        R.string.eq_preset_normal,
        R.string.eq_preset_bass_boost,
        R.string.eq_preset_soft,
        R.string.eq_preset_dynamic,
        R.string.eq_preset_clear,
        R.string.eq_preset_treble_boost
    };

    public static String getPresetName(int index) {
        // An out-of-range index such as 6 or -1 returns the normal name and also resets the stored
        // type to 0 through setEqualizerType. The onCreate loop passes only 0-5, so it never
        // triggers that reset.
        if (index < 0 || index >= presetNameResIds.length) {
            e_2.r("Popcorn_EqualizerActivity", "out of bound index : " + index + ", set to default equalizer (normal)");
            index = 0;
            setEqualizerType(0);
        }
        return Application.instance.getString(presetNameResIds[index]);
    }

    public static void sendPresetEvent(int index) {
        try {
            String eventId;
            switch (index) {
                case 0:
                    eventId = "2333";
                    break;
                case 1:
                    eventId = "2301";
                    break;
                case 2:
                    eventId = "2302";
                    break;
                case 3:
                    eventId = "2303";
                    break;
                case 4:
                    eventId = "2304";
                    break;
                case 5:
                    eventId = "2305";
                    break;
                default:
                    // Any index outside 0-5 throws here and is caught below, so neither analytics
                    // call is made for it. Catching Throwable also keeps analytics failures from
                    // reaching the caller.
                    throw new Exception("index error");
            }
            AnalyticsUtil.sendEvent2(eventId, "103", null, null);
            AnalyticsUtil.setStatusString2("2329", AnalyticsUtil.getCodeLetterF(index));
        } catch (Throwable e) {
            e.printStackTrace();
            e_2.r("Popcorn_EqualizerActivity", "sendSAEvent() : Exception : " + e);
        }
    }

    public static void setEqualizerType(int type) {
        CoreService coreService = Application.coreService;
        // The shared state is written before the message is built. The type is narrowed to a byte,
        // which holds 0-5 unchanged.
        coreService.deviceState.equalizerType = type;
        coreService.sendBuffer2(new MsgSetNoiseControls((byte) type, 2));
    }

    public final void selectOption(int index) {
        LinearLayout layout = this.optionLayout;
        int itemCount = layout.getChildCount();

        // The first pass clears every row and marks it not selected, so at most one row ends up
        // checked.
        for (int i = 0; i < itemCount; i++) {
            View child = layout.getChildAt(i);
            ((RadioButton) child.findViewById(R.id.radio_option)).setChecked(false);
            updateContentDescription(layout.getChildAt(i), false);
        }

        LinearLayout layout2 = this.optionLayout;
        Integer targetIndex = index;
        View selectedItem = null;
        for (int i = 0; i < layout2.getChildCount(); i++) {
            View child = layout2.getChildAt(i);
            // Rows are matched on the Integer tag set in onCreate, not on child position. An
            // unknown type such as 7 leaves every row unchecked and is only logged.
            if (targetIndex.equals(child.getTag())) {
                selectedItem = child;
                break;
            }
        }
        if (selectedItem == null) {
            FragmentUtils.logInt("can't find index : ", index, "Popcorn_EqualizerActivity");
        } else {
            ((RadioButton) selectedItem.findViewById(R.id.radio_option)).setChecked(true);
            updateContentDescription(selectedItem, true);
        }
    }

    public final void updateContentDescription(View view, boolean isChecked) {
        TextView itemNameView = (TextView) view.findViewById(R.id.text_radio_option);
        String selectedText = getString(isChecked ? R.string.selected : R.string.not_selected);
        CharSequence itemName = itemNameView.getText();
        String radioButtonText = getString(R.string.radio_button);

        // The description gives the selected or not-selected word first, then the row's visible
        // name, then the radio-button word, separated by spaces.
        view.setContentDescription(new StringBuilder().append(selectedText).append(" ").append((Object) itemName).append(" ").append(radioButtonText).toString());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_EqualizerActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        w((Toolbar) findViewById(R.id.toolbar));

        this.optionLayout = (LinearLayout) findViewById(R.id.layout_equalizer_option);
        // Clears any children from the layout file so only the generated rows remain, in
        // presetNameResIds order.
        this.optionLayout.removeAllViews();

        for (int i = 0; i < presetNameResIds.length; i++) {
            String name = getPresetName(i);
            ViewGroup layout = this.optionLayout;
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_radio_single_line_list, null);
            ((TextView) itemView.findViewById(R.id.text_radio_option)).setText(name);
            if (i == 0) {
                // The first row hides its divider (8 is View.GONE), so no line sits above the
                // list.
                itemView.findViewById(R.id.divider).setVisibility(8);
            }
            itemView.setOnClickListener(new ActionClickListener(this, i, 0));
            // The tag is how selectOption finds this row; the click listener gets the same index.
            itemView.setTag(Integer.valueOf(i));
            layout.addView(itemView);
        }
        // Selection is drawn only after every row exists, from the type currently in the shared
        // device state.
        selectOption(Application.coreService.deviceState.equalizerType);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        Constants.registerReceiver(this, this.receiver, filter, null, 4);
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        AnalyticsUtil.sendEvent2("1000", "103", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
