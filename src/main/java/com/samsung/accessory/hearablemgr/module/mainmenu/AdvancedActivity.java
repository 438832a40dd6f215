/*
 * A settings screen for the connected earbuds with two rows. The first is a call quality switch
 * that mirrors the sideToneStatus flag in the shared EarBudsInfo and sends each change to the
 * device. The second is a seamless connection row that shows on or off and opens its own screen.
 * onCreate fetches EarBudsInfo from the core service and builds both rows. onResume registers for
 * call-state and SCO broadcasts, refreshes the rows through updateUI and adjusts the switch for
 * the screen reader. Each of those two broadcasts re-runs updateUI, so the call quality row is
 * greyed out while a call is in progress.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSimple;
import com.samsung.accessory.hearablemgr.module.base.ConnectionActivity;

import seccompat.android.util.Log;

public class AdvancedActivity extends ConnectionActivity {
    private static final String TAG = "Popcorn_" + AdvancedActivity.class.getSimpleName();
    ConstraintLayout callQualityLayout;
    SwitchCompat callQualitySwitch;
    TextView onOffText;
    private EarBudsInfo mEarBudsInfo;

    /**
     * Only the two actions added in registerReceiver reach this receiver, and both lead to the
     * same refresh.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    updateUI();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advanced);

        // This has to come before the two init calls below, because both read mEarBudsInfo.
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initCallQualityMode();
        initSeamlessConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("261");
        // registerReceiver runs on every resume, and updateUI follows so the screen matches any
        // call or setting change made while it was paused.
        registerReceiver();
        updateUI();
        // This is checked again on each resume, so the switch follows the current screen reader
        // setting.
        updateVoiceAssistant();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        registerReceiver(mReceiver, intentFilter);
    }

    private void initCallQualityMode() {
        callQualityLayout = findViewById(R.id.layout_call_quality_switch);
        callQualitySwitch = findViewById(R.id.switch_call_quality);
        // The initial state is set before the listener is attached, so opening the screen sends no
        // message to the device.
        callQualitySwitch.setChecked(mEarBudsInfo.sideToneStatus);
        callQualitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The shared cache is updated first, then one message goes out with the payload
                // byte 1 for on or 0 for off.
                mEarBudsInfo.sideToneStatus = isChecked;
                Application.getCoreService().sendSppMessage(new MsgSimple((byte) -117, mEarBudsInfo.sideToneStatus ? (byte) 1 : (byte) 0));
                SamsungAnalyticsUtil.sendEvent("2345", "261", isChecked ? "b" : "a");
                SamsungAnalyticsUtil.setStatusInt("2346", isChecked ? 1 : 0);
            }
        });
        callQualityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the switch, which fires the checked-change
                // listener above, so the row and the switch use one send path.
                callQualitySwitch.setChecked(!callQualitySwitch.isChecked());
            }
        });
    }

    private void initSeamlessConnection() {
        // The row is shown only when extendedRevision is 11 or higher. For example, a value of 10
        // sets it to GONE, so it takes no space in the layout.
        findViewById(R.id.layout_seamless_connection).setVisibility(mEarBudsInfo.extendedRevision >= 11 ? View.VISIBLE : View.GONE);
        onOffText = findViewById(R.id.textview_seamless_connection_desc);
        onOffText.setText(getString(mEarBudsInfo.seamlessConnection ? R.string.vn_on : R.string.vn_off));
        findViewById(R.id.seamless_connection_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdvancedActivity.this, SeamlessConnectionActivity.class));
            }
        });
    }

    private void updateUI() {
        // While a call is active, the row and all its children are disabled. This is recomputed on
        // each of the two broadcasts and on each resume.
        if (Util.isCalling()) {
            UiUtil.setEnabledWithChildren(callQualityLayout, false);
        } else {
            UiUtil.setEnabledWithChildren(callQualityLayout, true);
        }
        // Refreshing this text on resume picks up any change made in SeamlessConnectionActivity
        // after returning from it.
        onOffText.setText(getString(mEarBudsInfo.seamlessConnection ? R.string.vn_on : R.string.vn_off));
    }

    private void updateVoiceAssistant() {
        // With the screen reader on, the switch itself can't take focus or clicks, so both go to
        // the row, whose click listener toggles the switch.
        if (Util.isTalkBackEnabled()) {
            callQualitySwitch.setFocusable(false);
            callQualitySwitch.setClickable(false);
        } else {
            callQualitySwitch.setFocusable(true);
            callQualitySwitch.setClickable(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The analytics event is sent before the activity finishes.
        SamsungAnalyticsUtil.sendEvent("1000", "261");
        finish();
        return super.onSupportNavigateUp();
    }
}
