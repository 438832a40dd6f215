/*
 * Routes clicks from many screens through one listener class. The action number picks a branch,
 * and context must be the owner object that branch expects, because each branch casts it to its
 * own type. Most branches send a usage event and start an activity. Others open the drawer,
 * connect or disconnect the device, drive gyro calibration, choose a dialog from battery levels,
 * open app details, run the terms continue flow, or fold the what's-new section. A context of the
 * wrong type for its action throws ClassCastException.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import account.SeMobileServiceSessionWrapper;
import app.popcorn.PopcornWorker;
import app.command.FragmentUtils;
import app.ui.SingleClickListener;
import app.ui.DialogButtonListener;
import app.listener.GyroDialogClickListener;
import app.listener.GyroCalibrationHandler;
import app.home.items.HomeItemBinder;
import app.home.items.SettingsItemBinder;
import app.util2.AppUtils;
import app.elnorel.DiagLogReporter;
import callback.ResultCallback;
import common.CommonUtil;
import drawer.DrawerListAdapter;
import session.Callback;
import terms.TermsAction;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardTouchControls;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.LastUpdateActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;

import feature.PopcornUtil;
import deviceinfo.DeviceState;

public final class HomeClickListener extends SingleClickListener {
	/**
	 * Selects one of 14 cases, 0 to 13, or the default branch used by the last-update screen.
	 */
	public final int action;
	/**
	 * Its required type depends on action: for example HomeActivity for 0, CardTouchControls for
	 * 1, LastUpdateActivity for the default.
	 */
	public final Object context;

	public HomeClickListener(int action, Object context) {
		this.action = action;
		this.context = context;
	}

	@Override
	public final void onSingleClick2(View v) {
		switch (action) {
			case 0: {
				HomeActivity activity = (HomeActivity) context;
				com.bumptech.glide.e_2.r("Popcorn_HomeActivity", "openDrawer()");
				// Opens the drawer only when it is not already open, so repeated taps on an open
				// drawer do nothing.
				if (!activity.isDrawerOpen()) {
					DrawerLayout drawerLayout = activity.drawerLayout;
					drawerLayout.openDrawer(8388611);
				}
				return;
			}
			case 1: {
				com.bumptech.glide.e_2.r("Popcorn_CardTouchControls", "mOnClickTouchControls");
				CardTouchControls widget = (CardTouchControls) context;
				widget.activity.startActivity(new Intent(widget.activity, TouchpadActivity.class));
				return;
			}
			case 2: {
				com.bumptech.glide.e_2.r("Popcorn_DrawerListAdapter", "mOnChooserClickListener : onSingleClick()");
				CoreService coreService = Application.coreService;
				// Toggles the connection. When connected, the disconnected-by-user key is stored
				// before disconnecting; otherwise context is cast to DrawerListAdapter, and its
				// activity is asked to connect. The last event argument records the direction: "0"
				// for disconnect, "1" for connect.
				boolean isOnline = coreService.isConnected();
				if (isOnline) {
					com.bumptech.glide.e_2.D0("home_activity.disconnected_by_user", Boolean.TRUE);
					coreService.disconnect();
					CommonUtil.sendEvent("DRAW0002", "250", null, "0");
				} else {
					DrawerListAdapter drawerListAdapter = (DrawerListAdapter) context;
					((HomeActivity) drawerListAdapter.activity).connectDevice();
					CommonUtil.sendEvent("DRAW0002", "250", null, "1");
				}
				return;
			}
			case 3: {
				com.bumptech.glide.c_2.h();
				GyroCalibrationActivity activity = (GyroCalibrationActivity) context;
				int requestCode = GyroCalibrationActivity.requestCode;
				// Sends message 1 to the calibration activity with zero delay.
				activity.sendDelayedMessage(1, 0L);
				return;
			}
			case 4: {
				CommonUtil.sendEvent("SET0081", "SET008", null, null);
				GyroCalibrationHandler handler = (GyroCalibrationHandler) context;
				GyroCalibrationActivity activity = handler.activity;
				int requestCode = GyroCalibrationActivity.requestCode;
				com.bumptech.glide.c_2.h();
				// Builds the dialog only when none is stored or the stored one is not showing, so
				// repeated taps never stack dialogs. The shown dialog is kept in cancelDialog for
				// this check.
				if (activity.cancelDialog == null || !activity.cancelDialog.isShowing()) {
					AlertDialog.Builder intErrorDialog = new AlertDialog.Builder(activity);
					intErrorDialog.setMessage(R.string.if_you_are_shome_where_that_moves_or_vibrates);
					intErrorDialog.setNegativeButton(R.string.contact_us, new GyroDialogClickListener(activity, 1));
					intErrorDialog.setPositiveButton(R.string.close, new DialogButtonListener(5));
					activity.cancelDialog = intErrorDialog.show();
				}
				return;
			}
			case 5: {
				CommonUtil.sendEvent("SET0018", "SET001", null, null);
				// During a call the screen is not opened; a snackbar with a short duration (-1)
				// explains why. Case 7 follows the same rule.
				boolean onCall = PopcornUtil.isInCall();
				if (onCall) {
					HomeItemBinder item = (HomeItemBinder) context;
					FragmentActivity fragment = item.fragment.e();
					AppUtils.showSnackbar(fragment, fragment.getString(R.string.cant_change_settings_during_a_call), -1);
				} else {
					HomeItemBinder item = (HomeItemBinder) context;
					item.fragment.startActivity(new Intent(item.fragment.e(), AmbientDuringCallsActivity.class));
				}
				return;
			}
			case 6: {
				CommonUtil.sendEvent("2329", "SET001", null, null);
				PopcornWorker worker = (PopcornWorker) context;
				Fragment equalizerFragment = (Fragment) worker.owner;
				equalizerFragment.startActivity(new Intent(equalizerFragment.getActivity(), EqualizerActivity.class));
				return;
			}
			case 7: {
				CommonUtil.sendEvent("SET125", "SET001", null, null);
				boolean onCall = PopcornUtil.isInCall();
				if (onCall) {
					SettingsItemBinder item = (SettingsItemBinder) context;
					AppUtils.showSnackbar(item.fragment.e(), item.fragment.l(R.string.cant_change_settings_during_a_call), -1);
				} else {
					SettingsItemBinder item = (SettingsItemBinder) context;
					item.fragment.startActivity(new Intent(item.fragment.e(), InEarDetectionActivity.class));
				}
				return;
			}
			case 8: {
				CommonUtil.sendEvent("2344", "SET001", null, null);
				HomeItemBinder item = (HomeItemBinder) context;
				item.fragment.startActivity(new Intent(item.fragment.e(), LabsActivity.class));
				return;
			}
			case 9: {
				CommonUtil.sendEvent("2306", "SET001", null, null);
				SettingsItemBinder item = (SettingsItemBinder) context;
				item.fragment.startActivity(new Intent(item.fragment.e(), NewNotificationActivity.class));
				return;
			}
			case 10: {
				CommonUtil.sendEvent("2260", "SET001", null, null);
				SettingsActivity activity = (SettingsActivity) ((HomeItemBinder) context).fragment.e();
				// Uses deviceState.batteryLevel unless it is -1; otherwise the left and right
				// levels decide. Reset is offered when the single level is at least 15, or, with
				// no single level, when either side is at least 15; anything else shows the
				// low-battery dialog. Example: level -1, left 10, right 20 gives reset; level 14
				// gives the low-battery dialog whatever the sides are.
				DeviceState deviceState = Application.coreService.deviceState;
				Integer batteryLevel = null;
				int level = deviceState.batteryLevel;
				// -1 means no single level is reported; fall back to the two separate levels
				if (level != -1) {
					batteryLevel = level;
				}
				if (batteryLevel == null && (deviceState.batteryLeft >= 15 || deviceState.batteryRight >= 15) || batteryLevel != null && batteryLevel.intValue() >= 15) {
					activity.resetDialog(v);
					return;
				}
				activity.batteryLowDialog(v);
				return;
			}
			case 11: {
				CommonUtil.sendEvent("2371", "SET001", null, null);
				SettingsItemBinder item = (SettingsItemBinder) context;
				item.fragment.startActivity(new Intent(item.fragment.e(), SeamlessConnectionActivity.class));
				return;
			}
			case 12: {
				NotificationDetailActivity activity = (NotificationDetailActivity) context;
				boolean placeHolder = activity.builtIn;
				// Built-in entries and the two call entries, whose package names are not real
				// packages, are skipped. Any other package opens the system app details screen,
				// started for a result with request code 0.
				if (!placeHolder) {
					String packageName = activity.packageName;
					if (!packageName.equals("incoming call") && !activity.packageName.equals("missed call")) {
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
						intent.setData(Uri.parse("package:" + activity.packageName));
						activity.startActivityForResult(intent, 0);
					}
				}
				return;
			}
			case 13: {
				TermsAndConditionsActivity activity = (TermsAndConditionsActivity) context;
				AnimatedVectorDrawable imgState = activity.animateProgress;
				// Shows progress only when the animated drawable exists. The continue button then
				// gets color 0, which is fully transparent, and stops taking clicks, so it cannot
				// be pressed twice.
				if (imgState != null) {
					imgState.start();
					activity.mImageProgress.setVisibility(0);
					activity.getContinueButton().setTextColor(0);
					activity.getContinueButton().setClickable(false);
				}
				com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivity", "onClickButtonContinuePre()");
				String code = PopcornUtil.getCountryIsoCode();
				// The under-14 check runs only when isKorea2 accepts the current country code;
				// every other country goes straight to onClickButtonContinueStart(true).
				boolean needPreTrigger = PopcornUtil.isKorea2(code);
				if (needPreTrigger) {
					com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivity", "onClickButtonContinueUnder14YearsOld()");
					// Once the under-14 process has finished, later taps go straight to continue.
					if (activity.mIsDoneUnder14YearsOldProcess) {
						activity.onClickButtonContinueStart(true);
					} else {
						// The reporter is built with two TermsAction callbacks. Below, its
						// eventParams field is read as the profile callback and its config field
						// as the runnable for the not-signed-in path.
						DiagLogReporter diagLogHandler = new DiagLogReporter(activity, new TermsAction(activity, 0), new TermsAction(activity, 1));
						boolean isSignedIn = false;
						// Signed in means at least one account of type com.sybebex.app.signin exists.
						if (AccountManager.get(Application.instance).getAccountsByType("com.sybebex.app.signin").length > 0) {
							isSignedIn = true;
						}
						FragmentUtils.logBoolean("isSignedIn() : ", isSignedIn, "Popcorn_ElsaNorSupport");
						if (isSignedIn) {
							// Signed in: a session wrapper is created around a Callback holding
							// the profile callback. Its session's b() is called only when the
							// session exists; otherwise an error is logged. Nothing happens when
							// eventParams is null.
							ResultCallback profileCallback = (ResultCallback) diagLogHandler.eventParams;
							com.bumptech.glide.e_2.r("Popcorn_SeMobileServiceUtil", "getProfileApi() : " + profileCallback);
							if (profileCallback != null) {
								SeMobileServiceSessionWrapper seSession = new SeMobileServiceSessionWrapper(Application.instance, new Callback(6, profileCallback));
								com.bumptech.glide.e_2.a1("Popcorn_SeMobileServiceUtil", "getProfileApi() : session.connect()");
								SeMobileServiceSessionImpl session = seSession.session;
								if (session != null) {
									SeMobileServiceSessionImpl session2 = seSession.session;
									session2.b();
								} else {
									Log.e("SeMobileServiceSessionWrapper", "connect() : mSession == null");
								}
								com.bumptech.glide.e_2.a1("Popcorn_SeMobileServiceUtil", "getProfileApi() : session.connect()_end");
							}
						} else {
							// Not signed in: the runnable in config is run on the UI thread of the
							// activity held in context, if the runnable is not null.
							Runnable childErrorCallback = (Runnable) diagLogHandler.config;
							if (childErrorCallback != null) {
								Activity hostActivity = (Activity) diagLogHandler.context;
								Runnable runnable = childErrorCallback;
								hostActivity.runOnUiThread(runnable);
							}
						}
					}
				} else {
					activity.onClickButtonContinueStart(true);
				}
				return;
			}
			default: {
				com.bumptech.glide.e_2.r("Popcorn_LastUpdateActivity", "Clicked mWhatsNewCheck Button");
				LastUpdateActivity activity = (LastUpdateActivity) context;
				// Flips whatsNewFolded and sets the icon and spoken description for the new state,
				// then calls updateWhatsNew either way. Example: folded true becomes false, with
				// the open icon and the collapse description.
				boolean placeHolder = activity.whatsNewFolded;
				if (placeHolder) {
					activity.whatsNewFolded = false;
					activity.whatsNewCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.gw_common_list_ic_expand_open));
					activity.whatsNewCheck.setContentDescription(Application.instance.getString(R.string.va_collapse));
					activity.updateWhatsNew();
				} else {
					activity.whatsNewFolded = true;
					activity.whatsNewCheck.setImageDrawable(activity.getResources().getDrawable(R.drawable.tw_common_list_ic_expand_close));
					activity.whatsNewCheck.setContentDescription(Application.instance.getString(R.string.va_expand));
					activity.updateWhatsNew();
				}
				return;
			}
		}
	}
}
