/*
 * Runs one of many unrelated jobs, chosen by taskType, on whatever thread or handler receives this
 * Runnable. Each constructor stores a job number and two untyped slots, target and payload, and
 * each case of run casts those slots to the types it expects, so the creator must pair the right
 * number with the right objects or run fails with a ClassCastException. Case 9 parses an FMM
 * request Intent in handleFmmIntent, checks its uid against the connected address, and answers
 * with a report or a config buffer sent to the device. Other cases decide whether a posted
 * notification or call is read out, retry an SPP link, and run small UI and executor tasks.
 */
package androidx.appcompat.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.notification.NotificationListener;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

import account.Callback;
import broadcast.BroadcastUtil;
import app.command.FragmentUtils;
import deviceinfo.DeviceState;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.fmm.config.FmmConfig;
import app.fmm.config.FmmControl;
import app.fota.message.MsgSetFmmConfig;
import app.fota.message.ValueMessage;
import fmm.FmmBaseModel;
import notification.CallEvent;
import app.notify.NotificationConstants;
import app.notify.NotificationCoreService;
import app.notify.NotificationMessage;
import notification.NotificationSender;
import app.notify.NotificationServiceHolder;
import app.notify.NotificationSettings;
import app.popcorn.PopcornWorker;
import preference.Preferences;
import profile.ProfileCallback;
import app.message.ConnectionReport;
import app.message.DeviceInfoReport;
import app.message.RemoveMessage;
import app.message.ResultReport;
import app.message.RingReport;
import app.message.StatusReport;
import app.util.DeviceAddressUtils;
import util.SessionHolder;
import widget.NotificationRefresher;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 implements Runnable {
    /**
     * Second object slot, cast differently by every case: the request Intent for case 9, the event
     * name String for case 10, the posted StatusBarNotification for case 13, a Context for case
     * 14, and a Runnable for cases 6 and 7.
     */
    public Object payload;
    /**
     * First object slot, usually the owner the job acts on or the Context that reports are sent
     * with; in case 2 it is instead the value written into the payload object, and in the default
     * case it is cast to Exception.
     */
    public Object target;
    /**
     * Picks the branch in run: values 0 to 19 have their own cases, and any other value, including
     * negatives, falls through to the default branch.
     */
    public int taskType;

    /**
     * Argument order here is (target, taskType, payload), while the next constructor takes
     * (payload, target, taskType); because both object slots are typed Object, passing them in the
     * wrong order compiles and only fails later in run.
     */
    public k_2(Object target, int payload, Object object) {
        this.taskType = payload;
        this.target = target;
        this.payload = object;
    }

    /**
     * Same three fields as the constructor above but with payload first; the caller has to choose
     * the overload whose order matches the objects it passes.
     */
    public k_2(Object object, Object target, int payload) {
        this.taskType = payload;
        this.payload = object;
        this.target = target;
    }

    /**
     * Delegates to the single-argument form, so the resulting job is always the SPP reconnect job
     * of case 15 whatever int is passed.
     */
    public k_2(CoreService coreService, int payload) {
        this(coreService);
        this.taskType = 15;
    }

    /**
     * Builds the case 15 reconnect job for the given service, storing it in target and setting no
     * payload.
     */
    public k_2(CoreService coreService) {
        this.taskType = 15;
        this.target = coreService;
    }

    /**
     * Reads operation, extra, uid and status from the Intent in payload and answers with a report
     * sent using target as the Context. No reply is sent when operation is null or not one of the
     * six known names, when no uid can be found, or for SET_DEVICE_INFO on a connected device,
     * which instead pushes a config buffer to the device when d_2.O() is true.
     */
    private void handleFmmIntent() {
        String stringExtra = ((Intent) this.payload).getStringExtra("operation");
        String stringExtra2 = ((Intent) this.payload).getStringExtra("extra");
        String stringExtra3 = ((Intent) this.payload).getStringExtra("uid");
        boolean booleanExtra = ((Intent) this.payload).getBooleanExtra("status", false);
        com.bumptech.glide.e_2.r("Popcorn_FmmManager", FragmentUtils.buildStringPair("operation : ", stringExtra, ", uid : ").append(DeviceAddressUtils.maskAddress(stringExtra3)).append(", status : ").append(booleanExtra).toString());
        // A missing operation ends the request right away, before any address check and with no
        // report of any kind.
        if (stringExtra == null) {
            return;
        }
        // GET_DEVICE_INFO is the only operation allowed to omit uid; it borrows the connected
        // address, so the address checks below compare the address with itself and pass whenever a
        // device address is known.
        if (stringExtra.equals("GET_DEVICE_INFO") && stringExtra3 == null) {
            stringExtra3 = Application.coreService.deviceState.address;
        }
        // Still null here means either a request other than GET_DEVICE_INFO without a uid, or
        // GET_DEVICE_INFO while no address is known; both return without a report.
        if (stringExtra3 == null) {
            return;
        }
        // With no known device address, every operation gets fail with code 1 before the
        // comparison below, which would otherwise call toUpperCase on a null address and throw.
        if (Application.coreService.deviceState.address == null) {
            FmmBaseModel statusReport = new StatusReport(stringExtra, stringExtra3);
            statusReport.result = "fail";
            statusReport.resultCode = 1;
            statusReport.send((Context) this.target);
            return;
        }
        // Both sides are upper-cased before comparing, so a uid written in lower case still
        // matches the stored address; a uid for a different device gets fail with code 5 and the
        // operation is not run.
        if (!stringExtra3.toUpperCase().equals(Application.coreService.deviceState.address.toUpperCase())) {
            FmmBaseModel statusReport = new StatusReport(stringExtra, stringExtra3);
            statusReport.result = "fail";
            statusReport.resultCode = 5;
            statusReport.send((Context) this.target);
            return;
        }
        // c stays 65535 for any operation not listed in the switch; that value matches none of the
        // branches below, so an unknown operation produces no reply at all.
        char c = 65535;
        switch (stringExtra) {
            case "MUTE-L":
                c = 0;
                break;
            case "MUTE-R":
                c = 1;
                break;
            case "RING":
                c = 2;
                break;
            case "GET_DEVICE_INFO":
                c = 3;
                break;
            case "SET_DEVICE_INFO":
                c = 4;
                break;
            case "CONNECTIONCHECK":
                c = 5;
                break;
        }
        // Feature looked up by both mute branches; when it is supported, an unmute request may go
        // ahead even on a side that reports mute support.
        Feature feature = Feature.RING_ON_WEARING;
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // CONNECTIONCHECK reports success unless the service is disconnected,
                            // in which case result becomes fail with code 1; this report is built
                            // with the number 0 instead of the operation string used by the
                            // failure reports above.
                            if (c == 5) {
                                com.bumptech.glide.e_2.r("Popcorn_FmmManager", "receive : CONNECTION_CHECK");
                                FmmBaseModel statusReport = new StatusReport(0, stringExtra3);
                                if (!Application.coreService.isConnected()) {
                                    statusReport.result = "fail";
                                    statusReport.resultCode = 1;
                                }
                                statusReport.send((Context) this.target);
                            }
                        } else {
                            com.bumptech.glide.e_2.r("Popcorn_FmmManager", "receive : SET_DEVICE_INFO");
                            // The config object read from the static field a is also stored into
                            // field b before anything is cleared, so both fields refer to the one
                            // object that is reset and refilled below.
                            FmmConfig fmmConfig = com.bumptech.glide.e_2.a;
                            com.bumptech.glide.e_2.b = fmmConfig;
                            Intent intent = (Intent) this.payload;
                            fmmConfig.getClass();
                            // data comes from getExtras() while extra comes straight from the
                            // Intent; a missing data value leaves string null, which makes the
                            // JSONObject constructor throw a NullPointerException that the catch
                            // below swallows.
                            String string = intent.getExtras().getString("data");
                            fmmConfig.extra = intent.getStringExtra("extra");
                            com.bumptech.glide.e_2.r("Popcorn_FmmConfig", "jsonString length : " + (string != null ? string.length() : 0));
                            com.bumptech.glide.e_2.r("Popcorn_FmmConfig", "clearFmmConfig()");
                            // Every per-side field is reset to "" or -1 before parsing, so a side
                            // missing from the JSON is encoded later as 0xFF fill bytes instead of
                            // keeping values from an earlier request.
                            fmmConfig.leftSerialNumber = "";
                            fmmConfig.leftFmmToken = "";
                            fmmConfig.leftFindingSupport = "";
                            fmmConfig.leftE2e = "";
                            fmmConfig.leftSecretKey = "";
                            fmmConfig.leftIv = "";
                            fmmConfig.leftMaxN = -1;
                            fmmConfig.leftRegion = -1;
                            fmmConfig.leftLostModeState = "";
                            fmmConfig.leftLostModePrefix = "";
                            fmmConfig.leftLostModeLink = "";
                            fmmConfig.rightSerialNumber = "";
                            fmmConfig.rightFmmToken = "";
                            fmmConfig.rightFindingSupport = "";
                            fmmConfig.rightE2e = "";
                            fmmConfig.rightSecretKey = "";
                            fmmConfig.rightIv = "";
                            fmmConfig.rightMaxN = -1;
                            fmmConfig.rightRegion = -1;
                            fmmConfig.rightLostModeState = "";
                            fmmConfig.rightLostModePrefix = "";
                            fmmConfig.rightLostModeLink = "";
                            // A parse failure or null data leaves jSONObject null; each side's
                            // block below then throws a NullPointerException on its first lookup,
                            // its own catch swallows it, and that side stays cleared.
                            JSONObject jSONObject = null;
                            try {
                                jSONObject = new JSONObject(string).getJSONObject("detail");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e2) {
                                e2.printStackTrace();
                            }
                            // The left side is parsed in one block, so the first missing required
                            // key stops it there: earlier keys stay filled and later ones stay
                            // cleared, e.g. a missing iv keeps sn, fmmToken, findingSupport, e2e
                            // and secretKey but leaves iv, maxN and region at their reset values.
                            try {
                                JSONObject jSONObject2 = jSONObject.getJSONObject("left").getJSONObject("fmmConfig");
                                fmmConfig.leftSerialNumber = jSONObject2.getString("sn");
                                fmmConfig.leftFmmToken = jSONObject2.getString("fmmToken");
                                fmmConfig.leftFindingSupport = jSONObject2.getString("findingSupport");
                                fmmConfig.leftE2e = jSONObject2.getString("e2e");
                                fmmConfig.leftSecretKey = jSONObject2.getString("secretKey");
                                fmmConfig.leftIv = jSONObject2.getString("iv");
                                fmmConfig.leftMaxN = jSONObject2.getInt("maxN");
                                fmmConfig.leftRegion = jSONObject2.getInt("region");
                                try {
                                    // Lost-mode data is read only when revision is above 3; if it
                                    // is missing or malformed, revision drops to 3, which skips
                                    // lost-mode parsing for the right side and makes the encoder
                                    // below omit the lost-mode fields for both sides.
                                    if (fmmConfig.revision > 3) {
                                        JSONObject jSONObject3 = jSONObject2.getJSONObject("lostMode");
                                        fmmConfig.leftLostModeState = jSONObject3.getString("state");
                                        fmmConfig.leftLostModePrefix = jSONObject3.getString("prefix");
                                        fmmConfig.leftLostModeLink = jSONObject3.getString("link");
                                    }
                                } catch (JSONException | NullPointerException unused) {
                                    fmmConfig.revision = 3;
                                }
                            } catch (JSONException | NullPointerException e3) {
                                e3.printStackTrace();
                            }
                            try {
                                // The right side mirrors the left block key for key; an error here
                                // cannot undo values already parsed for the left side.
                                JSONObject jSONObject4 = jSONObject.getJSONObject("right").getJSONObject("fmmConfig");
                                fmmConfig.rightSerialNumber = jSONObject4.getString("sn");
                                fmmConfig.rightFmmToken = jSONObject4.getString("fmmToken");
                                fmmConfig.rightFindingSupport = jSONObject4.getString("findingSupport");
                                fmmConfig.rightE2e = jSONObject4.getString("e2e");
                                fmmConfig.rightSecretKey = jSONObject4.getString("secretKey");
                                fmmConfig.rightIv = jSONObject4.getString("iv");
                                fmmConfig.rightMaxN = jSONObject4.getInt("maxN");
                                fmmConfig.rightRegion = jSONObject4.getInt("region");
                                try {
                                    if (fmmConfig.revision > 3) {
                                        JSONObject jSONObject5 = jSONObject4.getJSONObject("lostMode");
                                        fmmConfig.rightLostModeState = jSONObject5.getString("state");
                                        fmmConfig.rightLostModePrefix = jSONObject5.getString("prefix");
                                        fmmConfig.rightLostModeLink = jSONObject5.getString("link");
                                    }
                                } catch (JSONException | NullPointerException unused2) {
                                    fmmConfig.revision = 3;
                                }
                                // Runs only when the whole right block parsed without an
                                // exception; any failure earlier in the right block skips it.
                                fmmConfig.updateLostDeviceFlag();
                            } catch (JSONException | NullPointerException e4) {
                                e4.printStackTrace();
                            }
                            if (Application.isDebuggable) {
                                fmmConfig.dump();
                            }
                            // When the service is disconnected, the parsed config is kept but
                            // nothing goes to the device; the request is answered with a
                            // DeviceInfoReport built with 1 and the request's extra string.
                            if (Application.coreService.isConnected()) {
                                FmmConfig fmmConfig2 = com.bumptech.glide.e_2.a;
                                DeviceState deviceState = Application.coreService.deviceState;
                                // A side counts as present when its connected counter is positive,
                                // and only present sides get a block in the buffer; e.g. both
                                // present gives the flag byte 0x11, only the right gives 0x01,
                                // only the left gives 0x10.
                                boolean z = deviceState.leftConnected > 0;
                                boolean z2 = deviceState.rightConnected > 0;
                                // When d_2.O() is false no buffer is built or sent, although the
                                // parsed config remains stored in the shared object.
                                if (com.bumptech.glide.d_2.O()) {
                                    // i is the layout version: the config revision, or the
                                    // device's reported version when revision is 0 or less. For
                                    // example i 1 writes the 26-byte token field and no IV, i 2
                                    // writes a 31-byte token field and a raw IV, i 3 passes key
                                    // and IV through e_2.t0 first, and i 4 also appends the
                                    // lost-mode fields.
                                    int i = fmmConfig2.revision;
                                    if (i <= 0) {
                                        i = Application.coreService.deviceState.version;
                                    }
                                    // Header: config version, then left/right presence flags in the high/low nibble
                                    PopcornWorker popcornWorker = new PopcornWorker(2);
                                    popcornWorker.addByte((byte) i);
                                    popcornWorker.addByte((byte) ((z2 ? 1 : 0) | ((z ? 1 : 0) << 4)));
                                    try {
                                        if (z) {
                                            // Each Y/N flag becomes one byte: 1 for exactly "Y", 0
                                            // for any other non-empty value, and 0xFF when the
                                            // field is empty.
                                            popcornWorker.addByte(!"".equals(fmmConfig2.leftFindingSupport) ? (byte) ("Y".equals(fmmConfig2.leftFindingSupport) ? 1 : 0) : (byte) -1);
                                            popcornWorker.addByte(!"".equals(fmmConfig2.leftE2e) ? (byte) ("Y".equals(fmmConfig2.leftE2e) ? 1 : 0) : (byte) -1);
                                            // An empty key becomes sixteen 0xFF bytes; otherwise
                                            // the array comes from e_2.s, and since the loops
                                            // below iterate over whatever array is returned, its
                                            // length decides how many key bytes are written.
                                            byte[] bArr2 = new byte[16];
                                            if ("".equals(fmmConfig2.leftSecretKey)) {
                                                Arrays.fill(bArr2, (byte) -1);
                                            } else {
                                                bArr2 = com.bumptech.glide.e_2.s(fmmConfig2.leftSecretKey);
                                            }
                                            // Versions below 3 write the key bytes as they are;
                                            // from version 3 the bytes written are the ones e_2.t0
                                            // returns.
                                            if (i < 3) {
                                                for (byte b : bArr2) {
                                                    popcornWorker.addByte(b);
                                                }
                                            } else {
                                                for (byte b2 : com.bumptech.glide.e_2.t0(bArr2)) {
                                                    popcornWorker.addByte(b2);
                                                }
                                            }
                                            // A cleared maxN of -1 goes out as 0, while a cleared
                                            // region of -1 goes out below as the byte 0xFF; the
                                            // region cast keeps only its low 8 bits, e.g. 300
                                            // would be sent as 44.
                                            int i2 = fmmConfig2.leftMaxN;
                                            if (i2 == -1) {
                                                i2 = 0;
                                            }
                                            popcornWorker.putInt(i2);
                                            int i3 = fmmConfig2.leftRegion;
                                            popcornWorker.addByte((byte) (i3 != -1 ? i3 : -1));
                                            byte[] bytes = fmmConfig2.leftFmmToken.getBytes();
                                            // Versions below 2 write the raw token length and then
                                            // exactly 26 bytes, zero-padded; e.g. a 10-byte token
                                            // writes 10, its 10 bytes, then 16 zeros.
                                            if (i < 2) {
                                                popcornWorker.addByte((byte) bytes.length);
                                                byte[] bArr3 = new byte[26];
                                                System.arraycopy(bytes, 0, bArr3, 0, bytes.length);
                                                for (int i4 = 0; i4 < 26; i4++) {
                                                    popcornWorker.addByte(bArr3[i4]);
                                                }
                                            } else {
                                                // Empty values are sent as 0xFF length with 0xFF padding
                                                byte[] bArr4 = new byte[31];
                                                // From version 2 the length byte is min(length, 31),
                                                // so a 40-byte token is cut to 31 bytes with length
                                                // 31, while a 5-byte token writes 5, its bytes, then
                                                // 26 zeros.
                                                popcornWorker.addByte((byte) (!"".equals(fmmConfig2.leftFmmToken) ? (byte) Math.min(bytes.length, 31) : (byte) -1));
                                                if (!"".equals(fmmConfig2.leftFmmToken)) {
                                                    System.arraycopy(bytes, 0, bArr4, 0, Math.min(bytes.length, 31));
                                                } else {
                                                    Arrays.fill(bArr4, (byte) -1);
                                                }
                                                for (int i5 = 0; i5 < 31; i5++) {
                                                    popcornWorker.addByte(bArr4[i5]);
                                                }
                                                // The IV follows the token only from version 2 and
                                                // is encoded exactly like the key: sixteen 0xFF
                                                // bytes when empty, the e_2.s result otherwise,
                                                // passed through e_2.t0 from version 3.
                                                byte[] bArr = new byte[16];
                                                if ("".equals(fmmConfig2.leftIv)) {
                                                    Arrays.fill(bArr, (byte) -1);
                                                } else {
                                                    bArr = com.bumptech.glide.e_2.s(fmmConfig2.leftIv);
                                                }
                                                if (i < 3) {
                                                    for (byte b3 : bArr) {
                                                        popcornWorker.addByte(b3);
                                                    }
                                                } else {
                                                    for (byte b4 : com.bumptech.glide.e_2.t0(bArr)) {
                                                        popcornWorker.addByte(b4);
                                                    }
                                                    // Lost-mode fields exist only above version 3: a
                                                    // state flag byte, then the prefix as a length byte
                                                    // plus 42 fixed bytes and the link as a length byte
                                                    // plus 120 fixed bytes, each truncated or
                                                    // zero-padded as the token is, and filled with 0xFF
                                                    // when empty.
                                                    if (i > 3) {
                                                        popcornWorker.addByte(!"".equals(fmmConfig2.leftLostModeState) ? (byte) ("Y".equals(fmmConfig2.leftLostModeState) ? 1 : 0) : (byte) -1);
                                                        byte[] bytes2 = fmmConfig2.leftLostModePrefix.getBytes();
                                                        byte[] bArr5 = new byte[42];
                                                        popcornWorker.addByte((byte) (!"".equals(fmmConfig2.leftLostModePrefix) ? (byte) Math.min(bytes2.length, 42) : (byte) -1));
                                                        if (!"".equals(fmmConfig2.leftLostModePrefix)) {
                                                            System.arraycopy(bytes2, 0, bArr5, 0, Math.min(bytes2.length, 42));
                                                        } else {
                                                            Arrays.fill(bArr5, (byte) -1);
                                                        }
                                                        for (int i6 = 0; i6 < 42; i6++) {
                                                            popcornWorker.addByte(bArr5[i6]);
                                                        }
                                                        byte[] bytes3 = fmmConfig2.leftLostModeLink.getBytes();
                                                        byte[] bArr6 = new byte[120];
                                                        popcornWorker.addByte((byte) (!"".equals(fmmConfig2.leftLostModeLink) ? (byte) Math.min(bytes3.length, 120) : (byte) -1));
                                                        if (!"".equals(fmmConfig2.leftLostModeLink)) {
                                                            System.arraycopy(bytes3, 0, bArr6, 0, Math.min(bytes3.length, 120));
                                                        } else {
                                                            Arrays.fill(bArr6, (byte) -1);
                                                        }
                                                        for (int i7 = 0; i7 < 120; i7++) {
                                                            popcornWorker.addByte(bArr6[i7]);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The right block repeats the left layout field for field,
                                        // so any change to one side's encoding has to be made to
                                        // the other as well to keep both blocks the same shape.
                                        if (z2) {
                                            popcornWorker.addByte(!"".equals(fmmConfig2.rightFindingSupport) ? (byte) ("Y".equals(fmmConfig2.rightFindingSupport) ? 1 : 0) : (byte) -1);
                                            // This comparison is exact, as on the left side.
                                            popcornWorker.addByte(!"".equals(fmmConfig2.rightE2e) ? (byte) ("Y".equals(fmmConfig2.rightE2e) ? 1 : 0) : (byte) -1);
                                            byte[] bArr7 = new byte[16];
                                            if ("".equals(fmmConfig2.rightSecretKey)) {
                                                Arrays.fill(bArr7, (byte) -1);
                                            } else {
                                                bArr7 = com.bumptech.glide.e_2.s(fmmConfig2.rightSecretKey);
                                            }
                                            if (i < 3) {
                                                for (byte b5 : bArr7) {
                                                    popcornWorker.addByte(b5);
                                                }
                                            } else {
                                                for (byte b6 : com.bumptech.glide.e_2.t0(bArr7)) {
                                                    popcornWorker.addByte(b6);
                                                }
                                            }
                                            int i8 = fmmConfig2.rightMaxN;
                                            if (i8 == -1) {
                                                i8 = 0;
                                            }
                                            popcornWorker.putInt(i8);
                                            int i9 = fmmConfig2.rightRegion;
                                            popcornWorker.addByte((byte) (i9 != -1 ? i9 : -1));
                                            byte[] bytes4 = fmmConfig2.rightFmmToken.getBytes();
                                            if (i < 2) {
                                                popcornWorker.addByte((byte) bytes4.length);
                                                byte[] bArr8 = new byte[26];
                                                System.arraycopy(bytes4, 0, bArr8, 0, bytes4.length);
                                                for (int i10 = 0; i10 < 26; i10++) {
                                                    popcornWorker.addByte(bArr8[i10]);
                                                }
                                            } else {
                                                byte[] bArr9 = new byte[31];
                                                popcornWorker.addByte((byte) (!"".equals(fmmConfig2.rightFmmToken) ? (byte) Math.min(bytes4.length, 31) : (byte) -1));
                                                if (!"".equals(fmmConfig2.rightFmmToken)) {
                                                    System.arraycopy(bytes4, 0, bArr9, 0, Math.min(bytes4.length, 31));
                                                } else {
                                                    Arrays.fill(bArr9, (byte) -1);
                                                }
                                                for (int i11 = 0; i11 < 31; i11++) {
                                                    popcornWorker.addByte(bArr9[i11]);
                                                }
                                                byte[] bArr12 = new byte[16];
                                                if ("".equals(fmmConfig2.rightIv)) {
                                                    Arrays.fill(bArr12, (byte) -1);
                                                } else {
                                                    bArr12 = com.bumptech.glide.e_2.s(fmmConfig2.rightIv);
                                                }
                                                if (i < 3) {
                                                    for (byte b7 : bArr12) {
                                                        popcornWorker.addByte(b7);
                                                    }
                                                } else {
                                                    for (byte b8 : com.bumptech.glide.e_2.t0(bArr12)) {
                                                        popcornWorker.addByte(b8);
                                                    }
                                                    if (i > 3) {
                                                        popcornWorker.addByte(!"".equals(fmmConfig2.rightLostModeState) ? (byte) ("Y".equals(fmmConfig2.rightLostModeState) ? 1 : 0) : (byte) -1);
                                                        byte[] bytes5 = fmmConfig2.rightLostModePrefix.getBytes();
                                                        byte[] bArr10 = new byte[42];
                                                        popcornWorker.addByte((byte) (!"".equals(fmmConfig2.rightLostModePrefix) ? (byte) Math.min(bytes5.length, 42) : (byte) -1));
                                                        if (!"".equals(fmmConfig2.rightLostModePrefix)) {
                                                            System.arraycopy(bytes5, 0, bArr10, 0, Math.min(bytes5.length, 42));
                                                        } else {
                                                            Arrays.fill(bArr10, (byte) -1);
                                                        }
                                                        for (int i12 = 0; i12 < 42; i12++) {
                                                            popcornWorker.addByte(bArr10[i12]);
                                                        }
                                                        byte[] bytes6 = fmmConfig2.rightLostModeLink.getBytes();
                                                        byte[] bArr11 = new byte[120];
                                                        popcornWorker.addByte((byte) (!"".equals(fmmConfig2.rightLostModeLink) ? (byte) Math.min(bytes6.length, 120) : (byte) -1));
                                                        if (!"".equals(fmmConfig2.rightLostModeLink)) {
                                                            System.arraycopy(bytes6, 0, bArr11, 0, Math.min(bytes6.length, 120));
                                                        } else {
                                                            Arrays.fill(bArr11, (byte) -1);
                                                        }
                                                        for (int i13 = 0; i13 < 120; i13++) {
                                                            popcornWorker.addByte(bArr11[i13]);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e5) {
                                        // An exception while encoding stops adding bytes partway,
                                        // but the buffer built so far is still sent below.
                                        e5.printStackTrace();
                                    }
                                    // The byte count only feeds the e_2.r message; MsgSetFmmConfig
                                    // is handed the worker itself rather than this array.
                                    byte[] byteArray = popcornWorker.toByteArray();
                                    com.bumptech.glide.e_2.r("Popcorn_FmmManager", "SET_FMM_CONFIG : " + byteArray.length + " bytes");
                                    Application.coreService.sendBuffer2(new MsgSetFmmConfig(popcornWorker));
                                }
                            } else {
                                new DeviceInfoReport(1, stringExtra3, stringExtra2).send((Context) this.target);
                            }
                        }
                    } else {
                        // GET_DEVICE_INFO answers the device, not the requester: a ValueMessage
                        // holding the device version capped at 4, or 4 when the version is 0 or
                        // less, e.g. version 6 sends 4 and version 2 sends 2.
                        com.bumptech.glide.e_2.r("Popcorn_FmmManager", "receive : GET_DEVICE_INFO");
                        CoreService coreService = Application.coreService;
                        int i15 = coreService.deviceState.version;
                        coreService.sendBuffer2(new ValueMessage(i15 > 0 ? Math.min(i15, 4) : 4));
                    }
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_FmmManager", "receive : RING");
                    // For a start request, getRingState values 1, 2, 3 and 4 map to codes 1, 9, 10
                    // and 7 on both sides; any other state counts as success, and each side then
                    // keeps 0 unless its own check fails (d_2.x for left, d_2.F for right), which
                    // gives that side 1.
                    RingReport ringReport = new RingReport(stringExtra3);
                    if (booleanExtra) {
                        com.bumptech.glide.e_2.r("Popcorn_FmmModels", "startRing()");
                        int ringState = FmmControl.getRingState(FmmRequestReceiver.class.getName());
                        int i19 = ringState != 1 ? ringState != 2 ? ringState != 3 ? ringState != 4 ? 0 : 7 : 10 : 9 : 1;
                        if (i19 != 0) {
                            ringReport.rightCode = i19;
                            ringReport.leftCode = i19;
                        } else {
                            ringReport.result = "success";
                            ringReport.rightCode = 0;
                            ringReport.leftCode = 0;
                            if (!com.bumptech.glide.d_2.x()) {
                                ringReport.leftCode = 1;
                            }
                            if (!com.bumptech.glide.d_2.F()) {
                                ringReport.rightCode = 1;
                            }
                        }
                    } else {
                        com.bumptech.glide.e_2.r("Popcorn_FmmModels", "stopRing()");
                        // A stop succeeds only while FmmControl.isRinging is set; otherwise both
                        // sides get code 8 and stopRinging is not called.
                        if (!FmmControl.isRinging) {
                            ringReport.rightCode = 8;
                            ringReport.leftCode = 8;
                        } else {
                            ringReport.result = "success";
                            ringReport.rightCode = 0;
                            ringReport.leftCode = 0;
                        }
                        if ("success".equals(ringReport.result)) {
                            FmmControl.stopRinging(FmmRequestReceiver.class.getName());
                        }
                    }
                    ringReport.send((Context) this.target);
                }
            } else {
                // The right-side code starts at 1 and stays 1 when d_2.F() is false; a device that
                // is not ringing gives 11, a request equal to the current mute state gives 12 when
                // muting and 13 when unmuting, and only code 0, after setRightRinging, is marked
                // success.
                com.bumptech.glide.e_2.r("Popcorn_FmmManager", "receive : MUTE_R");
                ResultReport resultReport = new ResultReport(stringExtra3, "MUTE-R");
                int i22 = 1;
                if (com.bumptech.glide.d_2.F()) {
                    if (!FmmControl.isRinging) {
                        i22 = 11;
                    } else {
                        DeviceState deviceState2 = Application.coreService.deviceState;
                        if (booleanExtra == deviceState2.rightMuted) {
                            i22 = booleanExtra ? 12 : 13;
                        } else if (booleanExtra || !deviceState2.rightMuteSupported || FeatureManager.isSupported(feature)) {
                            FmmControl.setRightRinging(FmmRequestReceiver.class.getName(), booleanExtra);
                            i22 = 0;
                        } else {
                            i22 = 14;
                        }
                    }
                }
                resultReport.rightResultCode = i22;
                if (i22 == 0) {
                    resultReport.rightResult = "success";
                } else {
                    resultReport.rightResult = "fail";
                }
                resultReport.send((Context) this.target);
            }
        } else {
            // MUTE-L mirrors MUTE-R using d_2.x(), the left mute fields and setLeftRinging, and
            // fills only the left result fields of its report.
            com.bumptech.glide.e_2.r("Popcorn_FmmManager", "receive : MUTE_L");
            ResultReport resultReport2 = new ResultReport(stringExtra3, "MUTE-L");
            int i23 = 1;
            if (com.bumptech.glide.d_2.x()) {
                if (!FmmControl.isRinging) {
                    i23 = 11;
                } else {
                    DeviceState deviceState3 = Application.coreService.deviceState;
                    if (booleanExtra == deviceState3.leftMuted) {
                        i23 = booleanExtra ? 12 : 13;
                    } else if (booleanExtra || !deviceState3.leftMuteSupported || FeatureManager.isSupported(feature)) {
                        FmmControl.setLeftRinging(FmmRequestReceiver.class.getName(), booleanExtra);
                        i23 = 0;
                    } else {
                        i23 = 14;
                    }
                }
            }
            resultReport2.leftResultCode = i23;
            if (i23 == 0) {
                resultReport2.leftResult = "success";
            } else {
                resultReport2.leftResult = "fail";
            }
            resultReport2.send((Context) this.target);
        }
    }

    /**
     * Dispatches on taskType; every case returns on its own and reinterprets target and payload,
     * so the same field may hold a Context in one case and a service or Runnable in another.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            // Calls l on the builder's callback e when both exist, then, only while view n is
            // attached to a window, keeps payload in z if its b() is true, or if its f is set, in
            // which case d(true, true) runs first.
            case 0: {
                p_2 menuHost = (p_2) this.target;
                l.m_2 menuBuilder = menuHost.i;
                if (menuBuilder != null) {
                    l.k_2 menuCallback = menuBuilder.e;
                    if (menuCallback != null) {
                        menuCallback.l(menuBuilder);
                    }
                }
                View view = (View) menuHost.n;
                boolean z5 = false;
                if (view != null && view.getWindowToken() != null) {
                    l.z_2 popupHelper = (i_2) this.payload;
                    if (popupHelper.b()) {
                        z5 = true;
                    } else if (popupHelper.f != null) {
                        z5 = true;
                        popupHelper.d(true, true);
                    }
                    if (z5) {
                        menuHost.z = (i_2) this.payload;
                    }
                }
                // B is cleared on every path, including when the view is detached and the payload
                // is not kept.
                menuHost.B = null;
                return;
            }
            case 1:
                ((p.d_2) this.target).b.getClass();
                return;
            case 2:
                ((c0.f_2) this.payload).a = this.target;
                return;
            case 3:
                ((android.app.Application) this.payload).unregisterActivityLifecycleCallbacks((c0.f_2) this.target);
                return;
            // Invokes the reflected method d with four arguments (payload, target, false and a
            // reason) when it exists, and otherwise falls back to e with three arguments; both are
            // static Method fields read from c0.g_2.
            case 4:
                try {
                    Method method = c0.g_2.d;
                    Object obj = this.target;
                    if (method != null) {
                        method.invoke(this.payload, obj, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        c0.g_2.e.invoke(this.payload, obj, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            // If put is interrupted, the current thread's interrupted flag is set again, because
            // throwing InterruptedException clears it and code further up could otherwise not see
            // the interrupt.
            case 5:
                try {
                    ((r2.c_2) this.target).h.put((s2.j_2) this.payload);
                    return;
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 6:
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND; it is set on the calling
                // thread and stays in effect after payload returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;
            // When j is set, installs a thread policy that kills the process on any network access
            // from this thread. A throwable from payload is dropped when the g value is 4, logged
            // at error level (only if the tag is loggable) when it is 5, and rethrown wrapped
            // otherwise.
            case 7: {
                a3.b_2 jobState = (a3.b_2) this.target;
                if (jobState.j) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable th2) {
                    int i2 = ((x2.y_2) jobState.i).g;
                    if (i2 == 4) {
                        return;
                    }
                    if (i2 != 5) {
                        throw new RuntimeException("Request threw uncaught throwable", th2);
                    }
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th2);
                        return;
                    }
                    return;
                }
            }
            // Builds a ProfileApi on the holder's session only when both j() and i() are true and
            // then calls onResult(null); any exception, including the forced support failure,
            // calls onResult with the exception text instead. A null session fails the first check
            // with a NullPointerException and later takes the log branch.
            case 8: {
                Object obj2 = this.target;
                try {
                    if (!(((SessionHolder) this.payload).session.j() && ((SessionHolder) this.payload).session.i())) {
                        throw new Exception("support == false");
                    }
                    ((ProfileCallback) ((Callback) obj2).callback).profileApi = new ProfileApi(((SessionHolder) this.payload).session);
                    ((ProfileCallback) ((Callback) obj2).callback).onResult(null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ((ProfileCallback) ((Callback) obj2).callback).onResult(e2.toString());
                }
                // c() runs on the session after both the success and the failure path, as long as
                // the session is not null.
                SeMobileServiceSessionImpl seMobileServiceSessionImpl = ((SessionHolder) this.payload).session;
                if (seMobileServiceSessionImpl != null) {
                    seMobileServiceSessionImpl.c();
                    return;
                } else {
                    Log.e("SeMobileServiceSessionWrapper", "disconnect() : mSession == null");
                    return;
                }
            }
            case 9:
                handleFmmIntent();
                return;
            // Maps the event name in payload to one report sent with target as the Context; names
            // outside the four listed produce nothing, and a null payload throws from getClass
            // before the switch.
            case 10: {
                String str = (String) this.payload;
                str.getClass();
                char c = 65535;
                switch (str) {
                    case "REMOVE":
                        c = 0;
                        break;
                    case "STATUS_CHANGE":
                        c = 1;
                        break;
                    case "CONNECTION":
                        c = 2;
                        break;
                    case "RINGSTATUS":
                        c = 3;
                        break;
                }
                Object obj3 = this.target;
                if (c == 0) {
                    com.bumptech.glide.e_2.r("Popcorn_FmmManager", "FMM Operation : REMOVE");
                    // REMOVE takes its address from Preferences.getLastBtAddress() rather than
                    // deviceState.address, unlike the other three events.
                    new RemoveMessage(Preferences.getLastBtAddress()).send((Context) obj3);
                    return;
                } else if (c == 1) {
                    com.bumptech.glide.e_2.r("Popcorn_FmmManager", "FMM Operation : STATUS_CHANGE");
                    // STATUS_CHANGE and RINGSTATUS both send a StatusReport for the current
                    // address, differing only in the number passed, 3 or 2.
                    new StatusReport(3, Application.coreService.deviceState.address).send((Context) obj3);
                    return;
                } else if (c == 2) {
                    boolean isConnected = Application.coreService.isConnected();
                    com.bumptech.glide.e_2.r("Popcorn_FmmManager", "FMM Operation : CONNECTION : ".concat(String.valueOf(isConnected)));
                    new ConnectionReport(Application.coreService.deviceState.address, isConnected).send((Context) obj3);
                    return;
                } else if (c != 3) {
                    return;
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_FmmManager", "FMM Operation : RING_STATUS");
                    new StatusReport(2, Application.coreService.deviceState.address).send((Context) obj3);
                    return;
                }
            }
            // Sends an incoming-call event only when in-band ringtone support is found for the
            // last connected device: the settings flag must be on, and a headset proxy and a
            // device must both exist before the headset is queried by reflection.
            case 11: {
                NotificationSender notificationSender = (NotificationSender) this.target;
                String string = notificationSender.context.getResources().getString(R.string.notification_incoming_call);
                String str3 = (String) this.payload;
                FragmentUtils.logStringPair("MESSAGE_SPEAK_CALL_TTS_appName", string, "Popcorn_NotificationCoreService");
                String defaultType = NotificationSettings.defaultType;
                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "getInBandRingtone()");
                boolean z4;
                if (!NotificationSettings.isInbandRingtoneSupported()) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "INBAND_RINGTONE not supported");
                    z4 = false;
                } else {
                    BluetoothHeadset headset = Application.bluetoothManager.getHeadset();
                    BluetoothDevice bluetoothDevice = DeviceAddressUtils.getBluetoothDevice(Preferences.getLastBtAddress());
                    if (headset == null || bluetoothDevice == null) {
                        z4 = false;
                    } else {
                        Integer num;
                        try {
                            // If the first reflected method is missing or throws, num becomes null
                            // and the second method name is tried; if both fail, -1 is compared,
                            // so support reads false and nothing is sent.
                            num = ((Integer) BluetoothHeadset.class.getMethod("semGetHeadsetSetting", BluetoothDevice.class, int.class).invoke(headset, bluetoothDevice, 200)).intValue();
                        } catch (Throwable th3) {
                            com.bumptech.glide.c_2.r(th3);
                            num = null;
                        }
                        if (num == null) {
                            try {
                                num = ((Integer) BluetoothHeadset.class.getMethod("getHeadsetSettings", BluetoothDevice.class, int.class).invoke(headset, bluetoothDevice, 200)).intValue();
                            } catch (Throwable th4) {
                                com.bumptech.glide.c_2.r(th4);
                                num = null;
                            }
                        }
                        z4 = 1 == (num != null ? num.intValue() : -1);
                    }
                }
                if (!z4) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationCoreService", "not support IBR");
                    return;
                }
                // Summary type drops the caller text and keeps the incoming-call label; any other
                // type keeps the caller text and drops the label, e.g. details mode sends a null
                // title with the payload text.
                if (NotificationSettings.isEnabledFor("incoming call")) {
                    String notificationType = NotificationSettings.getNotificationType("incoming call");
                    if (notificationType.equals("summary")) {
                        str3 = null;
                    } else {
                        com.bumptech.glide.e_2.r("Popcorn_NotificationCoreService", "details, removed app name");
                        string = null;
                    }
                    Long valueOf = Long.valueOf(System.currentTimeMillis());
                    // When isMuted() is true the event is dropped after the type handling, and
                    // nothing is sent.
                    if (!NotificationSettings.isMuted()) {
                        NotificationMessage notificationMessage = new NotificationMessage(NotificationCoreService.TYPE_INCOMING_CALL, "incoming call", string, str3, null, valueOf.longValue());
                        Intent intent = new Intent("com.samsung.accessory.popcornmgr.service.UPDATE_VN_EVENT");
                        intent.putExtra("vn_extra_msg", notificationMessage);
                        NotificationSender.sendVnEvent(notificationSender, intent);
                        return;
                    }
                    return;
                }
                return;
            }
            // Sends only when the missed-call setting is enabled; the caller text from payload is
            // always kept, with no summary or details switch, and the message type is 4869.
            case 12: {
                if (NotificationSettings.isEnabledFor("missed call")) {
                    CallEvent callEvent = (CallEvent) this.target;
                    String string2 = callEvent.sender.context.getResources().getString(R.string.notification_missed_call);
                    String str6 = (String) this.payload;
                    NotificationMessage notificationMessage2 = new NotificationMessage(4869, "missed call", string2, str6, null, System.currentTimeMillis());
                    Intent intent2 = new Intent();
                    intent2.putExtra("vn_extra_msg", notificationMessage2);
                    NotificationSender.sendVnEvent(callEvent.sender, intent2);
                    return;
                }
                return;
            }
            // Decides whether a posted notification is read out and, if so, broadcasts an
            // UPDATE_VN_EVENT message with app label, text and channel usage. It stops at the
            // first failing check in order: call UI packages, suspended packages, notifications
            // that do not alert, blocked or disabled packages, then already-active notifications
            // marked FLAG_ONLY_ALERT_ONCE.
            case 13: {
                Object obj6 = this.target;
                StatusBarNotification statusBarNotification = (StatusBarNotification) this.payload;
                NotificationListener notificationListener = (NotificationListener) NotificationListener.instance;
                NotificationListener notificationListener2 = (NotificationListener) obj6;
                notificationListener2.getClass();
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "sendAudioNotification()");
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "uid = " + statusBarNotification.getUser().hashCode());
                // Dual-app users get a "_DUAL" suffix, so settings are looked up under a separate
                // key. The raw package name is still used for the app label and for the
                // PKG_SAMSUNG_MESSAGING check.
                String str7 = NotificationSettings.isDualApp(statusBarNotification.getUser().hashCode()) ? statusBarNotification.getPackageName() + "_DUAL" : statusBarNotification.getPackageName();
                // PKG_INCALL_UI and PKG_TELECOM are never read out, before any alert check runs.
                if (NotificationConstants.PKG_INCALL_UI.equals(str7) || NotificationConstants.PKG_TELECOM.equals(str7)) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                NotificationListenerService.Ranking ranking;
                int i4;
                // Ranking data is read only from API 26 and suspension only from API 28; a failure
                // reading the channel's audio usage leaves usage at 0, the same value used below
                // API 26.
                if (sdkInt >= 26) {
                    ranking = new NotificationListenerService.Ranking();
                    notificationListener2.getCurrentRanking().getRanking(statusBarNotification.getKey(), ranking);
                    if (sdkInt >= 28 && ranking.isSuspended()) {
                        com.bumptech.glide.e_2.r("Popcorn_NotificationListener", str7 + " is suspended");
                        return;
                    }
                    try {
                        i4 = ranking.getChannel().getAudioAttributes().getUsage();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        i4 = 0;
                    }
                    FragmentUtils.logInt("Usage = ", i4, "Popcorn_NotificationListener");
                } else {
                    i4 = 0;
                    ranking = null;
                }
                Notification notification = statusBarNotification.getNotification();
                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.sound :" + notification.sound);
                // True when there is no vibration pattern or every step of it is zero
                boolean z2;
                // Counts zero entries in the pattern, e.g. {0, 0} has two zeros out of two and
                // counts as silent, while {0, 300} has one zero out of two and counts as
                // vibrating; an exception also counts as silent.
                if (notification.vibrate != null) {
                    try {
                        int i5 = 0;
                        int i6 = 0;
                        while (true) {
                            long[] jArr = notification.vibrate;
                            if (i5 >= jArr.length) {
                                break;
                            }
                            if (jArr[i5] == 0) {
                                i6++;
                            }
                            i5++;
                        }
                        com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.vibrate :" + i6 + "  " + notification.vibrate.length);
                        z2 = i6 == notification.vibrate.length;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        z2 = true;
                    }
                } else {
                    z2 = true;
                }
                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.vibrate :" + Arrays.toString(notification.vibrate) + " " + z2);
                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.defaults :" + notification.defaults);
                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.ledARGB :" + notification.ledARGB);
                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.ledOffMS :" + notification.ledOffMS);
                FragmentUtils.appendIntAndLog(new StringBuilder("noti.ledOnMS :"), notification.ledOnMS, "Popcorn_NotificationUtil");
                boolean z = false;
                boolean isAlertPackage = false;
                // Only the first four ALERT_PACKAGES entries are compared; a match forces alerting
                // and skips every channel, grouping and bubble test below.
                for (int i3 = 0; i3 < 4; i3++) {
                    if (NotificationConstants.ALERT_PACKAGES[i3].equals(str7)) {
                        FragmentUtils.logStringPair("AlertNeed :", str7, "Popcorn_NotificationUtil");
                        isAlertPackage = true;
                        break;
                    }
                }
                if (isAlertPackage) {
                    z = true;
                } else {
                    int defaults = notification.defaults;
                    // Legacy fields: the notification alerts unless it has no sound, no
                    // DEFAULT_SOUND (bit 1), a silent vibrate pattern, no DEFAULT_VIBRATE (bit 2),
                    // and all three LED fields at zero.
                    z = !(notification.sound == null && (defaults & 1) == 0 && z2 && (defaults & 2) == 0 && notification.ledARGB == 0 && notification.ledOffMS == 0 && notification.ledOnMS == 0);
                    FragmentUtils.logBoolean("isAlertNeed1 :", z, "Popcorn_NotificationUtil");
                    if (ranking != null) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 26) {
                            NotificationChannel channel = ranking.getChannel();
                            try {
                                Uri sound = channel.getSound();
                                boolean shouldVibrate = channel.shouldVibrate();
                                int importance = channel.getImportance();
                                // True when group alert behaviour silences this notification: a
                                // summary (flag 512) set to alert only children (2), or a child
                                // without that flag set to alert only the summary (1).
                                boolean z7 = sdk >= 26 && ((notification.getGroup() != null && (notification.flags & 512) != 0 && notification.getGroupAlertBehavior() == 2) || (notification.getGroup() != null && (notification.flags & 512) == 0 && notification.getGroupAlertBehavior() == 1));
                                if (sound != null) {
                                    com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.sound :" + sound.toString());
                                }
                                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.vibe :" + shouldVibrate);
                                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.importanceVal :" + importance);
                                com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.isGrouping :" + z7);
                                // For a channel of importance 3 (IMPORTANCE_DEFAULT) or higher,
                                // the channel replaces the legacy answer: alert only if it has a
                                // non-empty sound URI or vibrates; lower importance keeps the
                                // legacy answer, and group silencing overrides both.
                                if (importance >= 3) {
                                    z = (sound != null && sound.toString().length() > 0) || shouldVibrate;
                                }
                                if (z7) {
                                    z = false;
                                }
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        }
                    }
                    try {
                        // Above API 29 a suppressed bubble notification is never read out; a
                        // notification without bubble metadata throws inside the try, which only
                        // prints the exception and leaves z as it was.
                        if (Build.VERSION.SDK_INT > 29 && notification.getBubbleMetadata().isNotificationSuppressed()) {
                            com.bumptech.glide.e_2.r("Popcorn_NotificationUtil", "noti.suppressed");
                            z = false;
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    FragmentUtils.logBoolean("isAlertNeed2 :", z, "Popcorn_NotificationUtil");
                }
                // Blocking and enabling are looked up with str7, so a dual-app notification uses
                // its "_DUAL" settings key.
                if (!z || NotificationSettings.isBlocked(str7) || !NotificationSettings.isEnabledFor(str7)) {
                    return;
                }
                // The cached active list from the previous pass decides whether this key was
                // already showing; it is refreshed only for notifications that got this far,
                // before the FLAG_ONLY_ALERT_ONCE check.
                StatusBarNotification[] statusBarNotificationArr = notificationListener2.activeNotifications;
                boolean z3 = false;
                if (statusBarNotificationArr != null) {
                    for (StatusBarNotification activeNotification : statusBarNotificationArr) {
                        if (activeNotification.getKey().equals(statusBarNotification.getKey())) {
                            z3 = true;
                            break;
                        }
                    }
                }
                try {
                    notificationListener2.activeNotifications = notificationListener2.getActiveNotifications();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                // Flag 8 is FLAG_ONLY_ALERT_ONCE; a first posting with that flag is still read
                // out, only updates to an already-active key are dropped.
                if (z3 && (statusBarNotification.getNotification().flags & 8) != 0) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "has FLAG_ONLY_ALERT_ONCE");
                    return;
                }
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "makeNotificationTTSMessage()");
                Notification notification2 = statusBarNotification.getNotification();
                long postTime = statusBarNotification.getPostTime();
                PackageManager packageManager = notificationListener2.context.getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(statusBarNotification.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e8) {
                    e8.printStackTrace();
                }
                // str2 starts empty and stays empty if reading the extras throws, because the
                // break skips joining title and text.
                String str2 = "";
                String str;
                // PKG_EMAIL always uses the email string instead of its own label.
                if (NotificationConstants.PKG_EMAIL.equals(str7)) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "email package name on Z should be switch -email");
                    str = notificationListener2.context.getResources().getString(R.string.notification_email);
                } else {
                    try {
                        str = packageManager.getApplicationLabel(applicationInfo).toString();
                    } catch (Exception e9) {
                        e9.printStackTrace();
                        str = null;
                    }
                    // A missing or blank application label becomes a single space.
                    if (str == null || str.equals("")) {
                        str = " ";
                    }
                }
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "appName = " + str);
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "pkgName = " + str7);
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "postTime = " + postTime);
                String packageName = statusBarNotification.getPackageName();
                com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "parseBundle()");
                parse:
                {
                    String charSequence;
                    String charSequence2;
                    try {
                        Bundle bundle = notification2.extras;
                        CharSequence title;
                        if (bundle.containsKey("android.title") && (title = bundle.getCharSequence("android.title")) != null) {
                            charSequence = title.toString();
                        } else {
                            charSequence = "";
                        }
                        CharSequence text;
                        if (bundle.containsKey("android.text") && (text = bundle.getCharSequence("android.text")) != null) {
                            charSequence2 = text.toString();
                        } else {
                            charSequence2 = "";
                        }
                        if (NotificationConstants.PKG_SAMSUNG_MESSAGING.equals(packageName)) {
                            charSequence = NotificationListener.normalizeTitle(charSequence);
                        }
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        break parse;
                    }
                    // When both title and text are empty, the ticker text is used and may be null;
                    // otherwise they are joined with a comma, e.g. title "Lunch" and text "At
                    // noon" give "Lunch, At noon".
                    if (charSequence.equals("") && charSequence2.equals("")) {
                        com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "text is null");
                        str2 = notification2.tickerText != null ? notification2.tickerText.toString() : null;
                    } else {
                        str2 = charSequence + ", " + charSequence2;
                    }
                }
                if (str2 != null) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationListener", " ticker string length is " + str2.length());
                }
                String notificationType2 = NotificationSettings.getNotificationType(str7);
                // Summary type sends only the app label by nulling the text; the message's package
                // field is str7, so dual-app notifications carry the "_DUAL" key.
                if (notificationType2.equals("summary")) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "NOTIFICATION_TYPE_SUMMARY");
                    str2 = null;
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "NOTIFICATION_TYPE_DETAIL");
                }
                NotificationMessage notificationMessage3 = new NotificationMessage(4869, str7, str, str2, null, postTime);
                Intent intent3 = new Intent("com.samsung.accessory.popcornmgr.service.UPDATE_VN_EVENT");
                intent3.putExtra("vn_extra_msg", notificationMessage3);
                // Carries the channel audio usage found above, 0 when it could not be read or
                // below API 26.
                intent3.putExtra("vn_extra_usage", i4);
                BroadcastUtil.sendBroadcast(notificationListener2.context, intent3);
                return;
            }
            case 14: {
                // Marks the holder for restart, then broadcasts NOTIFICATION_LIST_UPDATE and
                // refreshes widgets and settings, all with the Context in payload.
                NotificationServiceHolder notificationServiceHolder = NotificationServiceHolder.get((Context) this.payload);
                Context context3 = (Context) this.payload;
                notificationServiceHolder.restartRequested = true;
                BroadcastUtil.sendBroadcast(context3, new Intent("android.intent.action.NOTIFICATION_LIST_UPDATE"));
                NotificationRefresher.refreshWidgets((Context) this.payload);
                NotificationRefresher.refreshSettings((Context) this.payload);
                return;
            }
            case 15: {
                com.bumptech.glide.e_2.r("Popcorn_CoreService", "AutoReConnectSppRunnable.run()");
                CoreService coreService = (CoreService) this.target;
                // Reconnects SPP only when the service still meets its reconnect condition for the
                // device in payload and the SPP manager's state is 0; otherwise the pending
                // autoReconnectTask is removed from workerHandler.
                if (CoreService.isAutoReconnectSppCondition(coreService, (BluetoothDevice) this.payload) && coreService.sppConnectionManager.getState() == 0) {
                    coreService.connectSppByProfile2((BluetoothDevice) this.payload);
                    return;
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_CoreService", "cancelAutoReConnectSpp()");
                    coreService.workerHandler.removeCallbacks(coreService.autoReconnectTask);
                    return;
                }
            }
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, passed for the name field of the
            // activity in target.
            case 16:
                ((InputMethodManager) this.payload).showSoftInput(((AboutEarbudsActivity) this.target).nameEditText, 1);
                return;
            case 17: {
                Log.w("Popcorn_HomeActivity", "closeDrawer() : timeoverHandler.run()");
                DrawerLayout drawerLayout = ((HomeActivity) this.target).drawerLayout;
                x0.c_2 drawerListener = (x0.c_2) this.payload;
                // A null listener removes nothing; getClass only throws if drawerLayout itself is
                // null.
                if (drawerListener == null) {
                    drawerLayout.getClass();
                } else {
                    drawerLayout.removeDrawerListener(drawerListener);
                }
                return;
            }
            // Calls run and then d on the payload; d is reached only when run returns without
            // throwing.
            case 18:
                ((o8.a_2) this.payload).run();
                ((o8.a_2) this.payload).d();
                return;
            case 19:
                ((c9.r_2) this.payload).getClass();
                ((c9.s_2) this.target).getClass();
                throw null;
            // Every taskType outside 0 to 19 lands here, treating target as an Exception passed to
            // g6.b_2.j and payload as the i9.e_2 given to d_2.K.
            default:
                com.bumptech.glide.d_2.K((i9.e_2) this.payload).d(g6.b_2.j((Exception) this.target));
                return;
        }
    }
}
