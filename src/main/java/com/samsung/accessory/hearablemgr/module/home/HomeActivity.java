package com.samsung.accessory.hearablemgr.module.home;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w4_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSoundDuringCalls;
import com.samsung.accessory.hearablemgr.module.home.card.CardDisconnected;
import com.samsung.accessory.hearablemgr.module.home.card.CardFitTest;
import com.samsung.accessory.hearablemgr.module.home.drawer.Drawer;
import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;

import app.broadcast.EventReceiver;
import app.broadcast.TaskRunnable;
import card.CardHost;
import card.holder.CardViewHolder;
import feature.PopcornUtil;
import seccompat.android.util.Log;

/**
 * The plugin's main screen: the earbuds' name, image and batteries, the card list with one tip
 * card on top, the drawer of registered devices and the bar of other bonded devices. Core service
 * broadcasts reach it through EventReceiver kind 20.
 */
public class HomeActivity extends AppCompatActivity implements CardHost, Drawer.DrawerOwnerActivity {
    private static final String TAG = "Popcorn_HomeActivity";

    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_CODE = 0;

    public static final String ACTION_UPDATE_UI = "HomeActivity.ACTION_UPDATE_UI";
    public static final String ACTION_UPDATE_UI_TIPS = "HomeActivity.ACTION_UPDATE_UI_TIPS";
    public static final String EXTRA_AUTO_CONNECT = "HomeActivity.extra.AUTO_CONNECT";

    private static final String PREFERENCE_KEY_DISCONNECTED_BY_USER = "home_activity.disconnected_by_user";
    private static final String PREFERENCE_KEY_CHECK_NOTICE_LOST_DEVICE = "fmm_check_notice_lost_device";

    public DrawerLayout drawerLayout;
    public View contentView;
    /**
     * The pending Bluetooth enable request of the connect dialog; HomeErrorCallback clears it.
     */
    public w4_2 bluetoothEnabler;
    public boolean extendedStatus;

    private final EventReceiver mReceiver = new EventReceiver(20, this);
    private ArrayList<Card> mCards;
    private Card mTipCard;
    private final CardAdapter mAdapter = new CardAdapter();
    private Drawer mDrawer;
    private DeviceBar mDeviceBar;
    private OnResumeLauncher mOnResumeLauncher;

    private ImageView mImageDevice;
    private TextView mTextDeviceName;
    private TextView mTextConnectionState;
    private View mLayoutBattery;
    private TextView mTextBatteryLeft;
    private TextView mTextBatteryRight;
    private TextView mTextBatteryCase;

    /**
     * The "contact us" of the drawer's settings and of the gyro calibration's error dialog, under
     * the name they call it by.
     */
    public static void launch(Activity activity) {
        launchContactUs(activity);
    }

    /**
     * Opens the members app that the settings screens offer as "contact us"; they show the row only
     * when it is installed.
     */
    public static void launchContactUs(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.samsung.android.voc");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "launchContactUs() : Exception : " + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        toolbar.setNavigationContentDescription(R.string.open_drawer);
        toolbar.setNavigationOnClickListener(new HomeClickListener(0, this));

        drawerLayout = findViewById(R.id.drawer_layout);
        contentView = findViewById(R.id.layout_content);
        drawerLayout.addDrawerListener(new HomeDrawerListener(this));

        mImageDevice = findViewById(R.id.image_device);
        mTextDeviceName = findViewById(R.id.text_device_name);
        mTextConnectionState = findViewById(R.id.text_connection_state);
        mLayoutBattery = findViewById(R.id.layout_battery);
        mTextBatteryLeft = findViewById(R.id.text_battery_left);
        mTextBatteryRight = findViewById(R.id.text_battery_right);
        mTextBatteryCase = findViewById(R.id.text_battery_case);

        HomeActivityModel.initCardShowTime();
        mCards = HomeActivityModel.createCardList(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new ToggleableLinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.home_card_spacing)));
        recyclerView.setAdapter(mAdapter);

        mDrawer = new Drawer(this);
        mDeviceBar = new DeviceBar(this, (ViewGroup) findViewById(R.id.layout_device_bar));
        mOnResumeLauncher = new OnResumeLauncher(this);
        registerReceiver(mReceiver, getIntentFilter());

        // Coming from the setup wizard always connects; otherwise the earbuds connect unless the
        // user disconnected them from the drawer.
        boolean autoConnect = getIntent().getBooleanExtra(EXTRA_AUTO_CONNECT, false)
            || !e_2.B(PREFERENCE_KEY_DISCONNECTED_BY_USER, false);
        if (autoConnect && Application.coreService.getConnectionState() == 0) {
            connectDevice();
        }
        // A launch from search highlights the found item once the screen has settled.
        new Handler().postDelayed(new TaskRunnable(this, 10, getIntent()), 1000L);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        HomeActivityModel.onResumeForFota(this);
        HomeActivityModel.checkFotaStatus(this);
        if (mOnResumeLauncher.needToLaunch()) {
            contentView.post(new DeferredHomeAction(this, 0));
        }
        mDrawer.updateGalaxyWearableBadge();
        updateTips();
        updateUI();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        unregisterReceiver(mReceiver);
        mDrawer.destroy();
        mOnResumeLauncher.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer(null);
            return;
        }
        super.onBackPressed();
    }

    private IntentFilter getIntentFilter() {
        String prefix = "com.samsung.accessory.hearablemgr.core.service.CoreService.";
        IntentFilter intentFilter = new IntentFilter();
        for (String action : new String[] {"ACTION_DEVICE_CONNECTING", "ACTION_DEVICE_CONNECTED",
            "ACTION_DEVICE_DISCONNECTING", "ACTION_DEVICE_DISCONNECTED", "ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA",
            "ACTION_DEVICE_EXTENDED_STATUS_READY", "ACTION_MSG_ID_STATUS_UPDATED", "ACTION_MSG_ID_EXTENDED_STATUS_UPDATED",
            "ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", "ACTION_MSG_ID_NOISE_CONTROLS_UPDATE", "ACTION_MSG_ID_CALL_STATE",
            "ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED", "ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED",
            "ACTION_MSG_ID_NOISE_REDUCTION_UPDATED", "ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED",
            "ACTION_MSG_ID_AMBIENT_SOUND_UPDATED", "ACTION_MSG_ID_SCO_STATE_UPDATED", "ACTION_SPATIAL_AUDIO_UPDATE",
            "ACTION_MSG_ID_DEBUG_GET_ALL_DATA", "ACTION_MSG_ID_FOTA_EMERGENCY", "ACTION_MSG_ID_SET_FMM_CONFIG_RESULT",
            "ACTION_MSG_ID_GET_FMM_CONFIG_RESP", "ACTION_MSG_ID_RESET", "ACTION_MSG_FOTA_CHECK_UPDATE"}) {
            intentFilter.addAction(prefix + action);
        }
        intentFilter.addAction(ACTION_UPDATE_UI);
        intentFilter.addAction(ACTION_UPDATE_UI_TIPS);
        intentFilter.addAction("com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED");
        intentFilter.addAction("com.samsung.uhm.action.UPDATE_AVAILABLE");
        intentFilter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED);
        intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
        intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
        return intentFilter;
    }

    /**
     * Refreshes the device header and lets every shown card redraw itself.
     */
    public void updateUI() {
        Log.d(TAG, "updateUI()");
        updateDeviceName();
        mImageDevice.setImageResource(HomeActivityModel.getDeviceImageResource(null));
        int state = Application.coreService.getConnectionState();
        boolean connected = Application.coreService.isConnected();
        mTextConnectionState.setText(connected ? R.string.connected
            : (state == 1 || state == 3) ? R.string.connecting : R.string.disconnected);
        mLayoutBattery.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            setBatteryText(mTextBatteryLeft, R.string.battery_left, PopcornUtil.getLeftBatteryLevel());
            setBatteryText(mTextBatteryRight, R.string.battery_right, PopcornUtil.getRightBatteryLevel());
            setBatteryText(mTextBatteryCase, R.string.battery_case, PopcornUtil.getCaseBatteryLevel());
        }
        for (Card card : mCards) {
            card.release();
        }
        if (mTipCard != null) {
            mTipCard.release();
        }
    }

    /**
     * A level of 0 or less means the bud or case reported none, so its text is hidden.
     */
    private void setBatteryText(TextView view, int labelResId, int level) {
        if (level <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(new LowBatteryText(getString(labelResId, level), level));
    }

    /**
     * Shows the name the phone uses for the earbuds: their alias, else their Bluetooth name.
     */
    public void updateDeviceName() {
        String address = popcorn.util.PopcornUtil.getLastBtAddress();
        String name = null;
        if (address != null) {
            name = BluetoothUtil.getAlias(address);
            if (name == null) {
                name = BluetoothUtil.getDeviceName(address);
            }
        }
        mTextDeviceName.setText(name != null ? name : getString(R.string.device_name));
    }

    /**
     * Puts the tip card that should show now on top of the list: the disconnected cue while the
     * earbuds are not connected, else the first tip whose time has come.
     */
    public void updateTips() {
        Class<? extends Card> tipClass = selectTipCardClass();
        Log.d(TAG, "updateTips() : " + (tipClass != null ? tipClass.getSimpleName() : null));
        if (tipClass == null) {
            if (mTipCard != null) {
                removeTipCard();
            }
            return;
        }
        if (mTipCard != null && mTipCard.getClass() == tipClass) {
            mTipCard.release();
            return;
        }
        try {
            mTipCard = tipClass.getConstructor(Activity.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "updateTips() : Exception : " + e);
            mTipCard = null;
        }
        mAdapter.notifyDataSetChanged();
    }

    private Class<? extends Card> selectTipCardClass() {
        if (!Application.coreService.isConnected()) {
            return CardDisconnected.class;
        }
        if (CardAmbientSoundDuringCalls.needToShow()) {
            return CardAmbientSoundDuringCalls.class;
        }
        if (CardFitTest.needToShow()) {
            return CardFitTest.class;
        }
        return HomeActivityModel.selectNextTipCardClass(this);
    }

    /**
     * Takes the tip card away until the next updateTips, after the user acted on it.
     */
    public void removeTipCard() {
        Log.d(TAG, "removeTipCard()");
        mTipCard = null;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the card list after a tip changed the preferences it depends on.
     */
    public void updateCards() {
        Log.d(TAG, "updateCards()");
        mCards = HomeActivityModel.updateCardList(this, mCards);
        mTipCard = null;
        updateTips();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called once the earbuds are connected again after the disconnected card asked for it.
     */
    public void refreshHome() {
        updateTips();
        updateUI();
    }

    public void requestConnect() {
        connectDevice();
    }

    /**
     * Connects the earbuds; with Bluetooth off the user is first asked to turn it on.
     */
    public void connectDevice() {
        Log.d(TAG, "connectDevice()");
        if (BluetoothUtil.isAdapterOn()) {
            Application.coreService.connectToDevice();
            return;
        }
        new AlertDialog.Builder(this)
            .setMessage(R.string.turn_on_bluetooth_to_connect)
            .setPositiveButton(R.string.turn_on, new HomeDialogClickListener(this, 6))
            .setNegativeButton(R.string.cancel, new HomeDialogClickListener(this, 2))
            .show();
    }

    /**
     * Runs what onResume deferred: launching the plugin of another connected device.
     */
    public void runDeferredAction() {
        mOnResumeLauncher.launch();
    }

    public void onFotaEmergency() {
        HomeActivityModel.emergencyFota(this);
    }

    public void onNewVersionAvailable() {
        mDrawer.updateGalaxyWearableBadge();
    }

    /**
     * Tells the user once per device that it is in lost mode.
     */
    public void updateFmmConfig() {
        String address = popcorn.util.PopcornUtil.getLastBtAddress();
        if (FmmUtils.isLostDevice() && e_2.A(PREFERENCE_KEY_CHECK_NOTICE_LOST_DEVICE, address, true)) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.lost_device_notice)
                .setPositiveButton(R.string.ok, new HomeDialogClickListener(this, 5))
                .show();
        }
        updateUI();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Runs afterClosed once the drawer has slid shut, or at once when it is already closed.
     */
    @Override
    public void closeDrawer(final Runnable afterClosed) {
        if (!isDrawerOpen()) {
            if (afterClosed != null) {
                afterClosed.run();
            }
            return;
        }
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.removeDrawerListener(this);
                if (afterClosed != null) {
                    afterClosed.run();
                }
            }
        });
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void closeDrawerDirectly() {
        drawerLayout.closeDrawer(GravityCompat.START, false);
    }

    @Override
    public void requestConnectToDevice() {
        closeDrawer(this::connectDevice);
    }

    /**
     * The tip card, when there is one, comes first. Each card class has its own view type,
     * because every card makes its own kind of holder.
     */
    private final class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
        private final ArrayList<Class<?>> mViewTypes = new ArrayList<>();

        private Card getCard(int position) {
            if (mTipCard != null) {
                return position == 0 ? mTipCard : mCards.get(position - 1);
            }
            return mCards.get(position);
        }

        @Override
        public int getItemCount() {
            return mCards.size() + (mTipCard != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            Class<?> cardClass = getCard(position).getClass();
            if (!mViewTypes.contains(cardClass)) {
                mViewTypes.add(cardClass);
            }
            return mViewTypes.indexOf(cardClass);
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (int position = 0; ; position++) {
                Card card = getCard(position);
                if (card.getClass() == mViewTypes.get(viewType)) {
                    return card.createViewHolder((RecyclerView) parent);
                }
            }
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            getCard(position).bind(holder);
        }
    }
}
