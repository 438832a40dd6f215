/*
 * Collects static helpers that Java code reaches through e_2's companion: per-device settings kept
 * in SharedPreferences files named by a lowercased Bluetooth address, software-update state built
 * on those settings, service-start fallbacks, tooltip setup, host and IPv6 normalization, vector
 * path parsing, HTTP 304 header merging, search-result navigation with fuzzy word matching, and
 * app-locale persistence. The settings helpers are layered: typed getters and setters call
 * getPreferenceValue or putPreference, the *ForLastDevice variants first resolve the address saved
 * under launch_activity.last_bt_address in the manager file, and the update helpers use
 * AppUtil.getDeviceAddress instead. Until an address has been saved there, the last-device getters
 * return their defaults and the last-device setters do nothing. The short-named functions at the
 * end forward to the named helpers, r and a1 first replacing null arguments, and the three
 * companion fields are shared mutable statics.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.PointerIcon
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.TintTypedArray
import androidx.appcompat.widget.j5_2 as TooltipCompatHandler
import androidx.appcompat.widget.a1_2
import androidx.appcompat.widget.g5_2

import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity
import com.samsung.accessory.hearablemgr.module.softwareupdate.SoftwareUpdateActivity
import com.samsung.accessory.popcornmgr.R

import app.util.DeviceAddressUtils
import animatable.AnimatableScaleValue
import animatable.AnimatableValue
import broadcast.BroadcastUtil
import common.CommonUtil
import composition.Composition
import app.fmm.config.FmmConfig
import connection.ConnectionState
import device.DeviceUtil
import event.EventData
import fmm.FmmUtil
import graphics.PathNode
import http.HeaderField
import http.HttpLog
import http.ServerResponse
import io.TextBuffer
import json.BaseJsonReader
import json.JsonParseException
import json.JsonReader
import keyframe.KeyframesParser
import launcher.ActivityLauncher
import net.NetUtil
import platform.PlatformVersion
import primaryparser.PrimaryValueParser
import reflection.ThrowableCompat
import resources.ResourceCompat
import scale.ScaleUtils
import scaledparser.ScaledValueParser
import app.searchresult.SearchItem
import secondaryparser.SecondaryValueParser
import snackbar.SnackbarUtil
import tertiaryparser.TertiaryValueParser
import transport.BufferPool
import transport.HttpRequest
import transport.PooledOutputStream
import transport.RawResponse
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog
import app.bluetooth.ViewDragCallback
import util.AppUtil

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Base64
import java.util.Collections
import java.util.Locale
import java.util.TreeSet
import java.util.regex.Pattern

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers

import rentevik.InstantForegroundService

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlSerializer

/**
 * Subclasses implement the three abstract callbacks; none of the companion helpers in this class
 * calls them, so the helpers work without any instance of e_2.
 */
abstract class e_2 {

    abstract fun onFailure(throwable: Throwable)

    abstract fun onEvent(event: EventData)

    /**
     * Implementations may throw IOException, which the annotation exposes to Java callers as a
     * checked exception; additionalHeaders is an untyped map, so its key and value types are
     * whatever the caller passes.
     */
    @Throws(IOException::class)
    abstract fun executeRequest(request: HttpRequest, additionalHeaders: Map<*, *>): RawResponse

    companion object {
        // The fields go by the short names the Java callers read and write: a is the shared find
        // configuration, b the one last received, c the notification manager.
        @JvmField
        var a: FmmConfig = FmmConfig()

        @JvmField
        var c: NotificationManager? = null

        @JvmField
        var b: FmmConfig? = null

        /**
         * Logs at info level when Build.MANUFACTURER matches the checked name, case ignored, on
         * API 30 (R) or later; on every other device or API level the message goes out at verbose
         * level. Callers choose only the tag and text, never the level.
         */
        @JvmStatic
        fun logByManufacturer(tag: String, message: String) {
            if ("SAMSUNG".equals(Build.MANUFACTURER, ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.i(tag, message)
                return
            }
            Log.v(tag, message)
        }

        /**
         * Uses the same manufacturer and API check as logByManufacturer, but the fallback level is
         * debug rather than verbose, so the two differ only off the matched devices.
         */
        @JvmStatic
        fun logDebugOrInfo(tag: String, message: String) {
            if ("SAMSUNG".equals(Build.MANUFACTURER, ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.i(tag, message)
                return
            }
            Log.d(tag, message)
        }

        // Values that look like a MAC address (six ':'-separated parts) are masked
        @JvmStatic
        fun formatValueForLog(value: Any?): String {
            if (value == null) {
                return "null"
            }
            var str = value.toString()
            // Pattern.split drops trailing empty strings, so "aa:bb:cc:dd:ee:ff" splits into 6
            // parts and is masked, while "12:30" gives 2 parts and "a:b:c:d:e:" gives 5, and both
            // come back unchanged. An empty string skips the split and is returned as is.
            if (!TextUtils.isEmpty(str) && Pattern.compile(":").split(str).size == 6) {
                str = DeviceAddressUtils.mask(str)
            }
            return str
        }

        /**
         * Reads one key from the preference file named after targetAddress and returns it boxed,
         * or null when the address is null, the key is missing or type is not one of the five
         * supported boxed classes. type is compared with javaObjectType classes, so a primitive
         * Class such as Int::class.java never matches and yields null. Unless quiet, both the file
         * name and the value pass through formatValueForLog, so address-shaped values are masked
         * in the log.
         */
        @JvmStatic
        fun getPreferenceValue(key: String, type: Class<*>, targetAddress: String?, quiet: Boolean): Any? {
            if (targetAddress == null) {
                Log.e("Popcorn_Preferences", "[null.$key] null - failed!")
                return null
            }

            // Lowercasing makes the address case-insensitive: "AA:BB:CC:DD:EE:FF" and
            // "aa:bb:cc:dd:ee:ff" open the same file. putPreference, removePreference and
            // clearSharedPreferences lowercase the same way, so all four agree on file names.
            val lowerCase = targetAddress.lowercase(Locale.getDefault())
            val sharedPreferences = Application.instance.getSharedPreferences(lowerCase, 4)

            var value: Any? = null
            // contains is checked first so a missing key returns null instead of the placeholder
            // defaults below (null, 0, false, 0L, 0.0f); the typed getters rely on that null to
            // apply their own defaults.
            if (sharedPreferences.contains(key)) {
                value = when (type) {
                    String::class.java -> sharedPreferences.getString(key, null)
                    Int::class.javaObjectType -> sharedPreferences.getInt(key, 0)
                    Boolean::class.javaObjectType -> sharedPreferences.getBoolean(key, false)
                    Long::class.javaObjectType -> sharedPreferences.getLong(key, 0L)
                    Float::class.javaObjectType -> sharedPreferences.getFloat(key, 0.0f)
                    else -> null
                }
            }

            if (!quiet) {
                logByManufacturer("Popcorn_Preferences", "[" + formatValueForLog(lowerCase) + "." + key + "] " + formatValueForLog(value))
            }

            return value
        }

        /**
         * Writes one key into the per-address file; a null value removes the key instead. With a
         * null address nothing is written, and the failure is logged unless quiet. The write uses
         * apply(), so the in-memory value changes before this returns while the disk write happens
         * later.
         */
        @JvmStatic
        fun putPreference(key: String, value: Any?, targetAddress: String?, quiet: Boolean) {
            if (targetAddress == null) {
                if (!quiet) {
                    Log.e("Popcorn_Preferences", "[null.$key] put(" + formatValueForLog(value) + ") failed!")
                }
                return
            }
            val preferenceName = targetAddress.lowercase(Locale.getDefault())
            // Every preference file name is recorded in a separate list
            val nameList = Application.instance.getSharedPreferences("preference_name_list", 4)
            // The name-list entry is written only the first time a file name is seen, so repeated
            // puts to one address do not rewrite that list.
            if (!nameList.contains(preferenceName)) {
                nameList.edit().putBoolean(preferenceName, true).apply()
            }
            val editor = Application.instance.getSharedPreferences(preferenceName, 4).edit()
            // Only String, Int, Boolean, Long and Float are stored; a value of any other type, a
            // Double for instance, matches no branch, so nothing is put, yet apply() still runs
            // and the log still reports put(...).
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
            }
            editor.apply()
            if (!quiet) {
                logByManufacturer("Popcorn_Preferences", "[" + formatValueForLog(preferenceName) + "." + key + "] put(" + formatValueForLog(value) + ")")
            }
        }

        /**
         * Removes one key from the per-address file. Unlike putPreference it never touches
         * preference_name_list, and it logs only the null-address failure.
         */
        @JvmStatic
        fun removePreference(key: String, targetAddress: String?) {
            if (targetAddress == null) {
                Log.e("Popcorn_Preferences", "[null.$key] null - failed!")
                return
            }
            val lowerCase = targetAddress.lowercase(Locale.getDefault())
            val edit = Application.instance.getSharedPreferences(lowerCase, 4).edit()
            edit.remove(key)
            edit.apply()
        }

        /**
         * Unlike the other helpers, a null address throws RuntimeException here rather than
         * logging and returning. All keys in the file are cleared, but the file's entry in
         * preference_name_list is left as it was.
         */
        @JvmStatic
        fun clearSharedPreferences(targetAddress: String?) {
            if (targetAddress == null) {
                throw RuntimeException("targetAddress == null")
            }
            val lowerCase = targetAddress.lowercase(Locale.getDefault())
            logDebugOrInfo("Popcorn_Preferences", "clearSharedPreferences() : $lowerCase")
            Application.instance.getSharedPreferences(lowerCase, 4).edit().clear().apply()
        }

        /**
         * Passes quiet = false, so every read is logged; when the key is absent or the address is
         * null, defaultValue is returned. The Int, Long and String getters below follow the same
         * pattern.
         */
        @JvmStatic
        fun getBooleanPreference(key: String, targetAddress: String?, defaultValue: Boolean): Boolean {
            return (getPreferenceValue(key, Boolean::class.javaObjectType, targetAddress, false) as Boolean?) ?: defaultValue
        }

        @JvmStatic
        fun getBooleanForLastDevice(key: String, defaultValue: Boolean): Boolean {
            return getBooleanPreference(key, getLastBtAddress(), defaultValue)
        }

        /**
         * defaultValue comes first here and in getLongPreference, unlike the Boolean and String
         * getters where the key comes first; callers must keep that order when switching between
         * them.
         */
        @JvmStatic
        fun getIntPreference(defaultValue: Int, key: String, targetAddress: String?): Int {
            val value = getPreferenceValue(key, Int::class.javaObjectType, targetAddress, false) as Int?
            return value ?: defaultValue
        }

        @JvmStatic
        fun getIntForLastDevice(defaultValue: Int, key: String): Int {
            return getIntPreference(defaultValue, key, getLastBtAddress())
        }

        @JvmStatic
        fun getLongPreference(defaultValue: Long, key: String, targetAddress: String?): Long {
            val value = getPreferenceValue(key, Long::class.javaObjectType, targetAddress, false) as Long?
            return value ?: defaultValue
        }

        /**
         * Always defaults to 0L; this variant offers no way to pass another default.
         */
        @JvmStatic
        fun getLongForLastDevice(key: String): Long {
            return getLongPreference(0L, key, getLastBtAddress())
        }

        @JvmStatic
        fun getStringPreference(key: String, defaultValue: String?, targetAddress: String?): String? {
            return (getPreferenceValue(key, String::class.java, targetAddress, false) as String?) ?: defaultValue
        }

        @JvmStatic
        fun getStringForLastDevice(key: String, defaultValue: String?): String? {
            return getStringPreference(key, defaultValue, getLastBtAddress())
        }

        /**
         * Same lookup as getStringPreference but with quiet = true, so nothing is logged on
         * success; a null address still logs its error line.
         */
        @JvmStatic
        fun getStringPreferenceQuiet(key: String, defaultValue: String?, targetAddress: String?): String? {
            val value = getPreferenceValue(key, String::class.java, targetAddress, true) as String?
            return value ?: defaultValue
        }

        @JvmStatic
        fun getStringForLastDeviceNoDefault(key: String): String? {
            return getStringPreferenceQuiet(key, null, getLastBtAddress())
        }

        /**
         * Reads the current device address from the fixed manager file. Each *ForLastDevice call
         * repeats this lookup, so every such call costs two preference reads and also logs the
         * masked address it read.
         */
        @JvmStatic
        fun getLastBtAddress(): String? {
            return getStringPreference("launch_activity.last_bt_address", null, "manager")
        }

        /**
         * Does nothing when no last address is stored, so a value set before any device address is
         * saved is dropped. Passing null removes the key, as in putPreference. The three setters
         * below follow the same rule.
         */
        @JvmStatic
        fun putBooleanForLastDevice(key: String, value: Boolean?) {
            val lastBtAddress = getLastBtAddress()
            if (lastBtAddress != null) {
                putPreference(key, value, lastBtAddress, false)
            }
        }

        @JvmStatic
        fun putIntForLastDevice(key: String, value: Int?) {
            val lastBtAddress = getLastBtAddress()
            if (lastBtAddress != null) {
                putPreference(key, value, lastBtAddress, false)
            }
        }

        @JvmStatic
        fun putLongForLastDevice(key: String, value: Long?) {
            val lastBtAddress = getLastBtAddress()
            if (lastBtAddress != null) {
                putPreference(key, value, lastBtAddress, false)
            }
        }

        @JvmStatic
        fun putStringForLastDevice(key: String, value: String?) {
            val lastBtAddress = getLastBtAddress()
            if (lastBtAddress != null) {
                putPreference(key, value, lastBtAddress, false)
            }
        }

        /**
         * The update-state helpers from here on address their file through
         * AppUtil.getDeviceAddress(), not getLastBtAddress(), so they read and write whichever
         * file that call names.
         */
        @JvmStatic
        fun getCheckFotaUpdate(): Boolean {
            val z = getBooleanPreference("preference_check_fota_update", AppUtil.getDeviceAddress(), false)
            logDebugOrInfo("Popcorn_WFotaUtil", "getCheckFotaUpdate(): $z")
            return z
        }

        /**
         * The value is stored with apply() before the broadcast is sent, so code in this process
         * that reads the key after receiving the broadcast sees the new value.
         */
        @JvmStatic
        fun setCheckFotaUpdate(z: Boolean) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setCheckFotaUpdate(): $z")
            putPreference("preference_check_fota_update", z, AppUtil.getDeviceAddress(), false)
            BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE", Application.instance)
        }

        /**
         * Defaults to the empty string rather than null when nothing is stored, so callers get ""
         * for an unknown server version.
         */
        @JvmStatic
        fun getDeviceSWVersionInfoInServer(): String? {
            val stringPreference = getStringPreference("preference_device_sw_version.cur_device_sw_version_in_server", "", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getDeviceSWVersionInfoInServer(): $stringPreference")
            return stringPreference
        }

        @JvmStatic
        fun setDeviceSWVersionInfoInServer(str: String?) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setDeviceSWVersionInfoInServer(): $str")
            putPreference("preference_device_sw_version.cur_device_sw_version_in_server", str, AppUtil.getDeviceAddress(), false)
        }

        @JvmStatic
        fun getDeviceSwVersion(): String? {
            val stringPreference = getStringPreference("preference_device_info_device_sw_version", "", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getDeviceSwVersion(): $stringPreference")
            return stringPreference
        }

        /**
         * Defaults to true when unset. Every call also sends status log 7002 with 1 or 0, so
         * reading this value has a side effect.
         */
        @JvmStatic
        fun getDownloadUpdateAutomatically(): Boolean {
            val valueOf = getBooleanPreference("preference_fota_process.download_update_automatically", AppUtil.getDeviceAddress(), true)
            logDebugOrInfo("Popcorn_WFotaUtil", "getDownloadUpdateAutomatically(): $valueOf")
            AppUtil.sendStatusLog(if (valueOf) 1 else 0, "7002")
            return valueOf
        }

        @JvmStatic
        fun getFOTAProcessIsRunning(): Boolean {
            val z = getBooleanPreference("preference_fota_process.is_running", AppUtil.getDeviceAddress(), false)
            logDebugOrInfo("Popcorn_WFotaUtil", "getFOTAProcessIsRunning(): $z")
            return z
        }

        @JvmStatic
        fun setFOTAProcessIsRunning(bool: Boolean?) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setFOTAProcessIsRunning(): $bool")
            putPreference("preference_fota_process.is_running", bool, AppUtil.getDeviceAddress(), false)
        }

        /**
         * The status is logged together with its name from getFotaStatusName, which resets a
         * stored out-of-range status to 0 as a side effect of this read.
         */
        @JvmStatic
        fun getFOTAStatus(): Int {
            val i = getIntPreference(0, "preference_fota_process.current_fota_status", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getFOTAStatus(): " + i + "[" + getFotaStatusName(i) + "]")
            return i
        }

        @JvmStatic
        fun setFOTAStatus(i: Int) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setFOTAStatus(): $i")
            putPreference("preference_fota_process.current_fota_status", i, AppUtil.getDeviceAddress(), false)
        }

        /**
         * Example: a stored 5 returns UPDATE_READY_TO_INSTALL; a stored 13 is logged, overwritten
         * with 0 and named UPDATE_DEFAULT. The accepted range 0 to 12 matches the 13 entries of
         * the name array, so adding a status means widening both together.
         */
        @JvmStatic
        fun getFotaStatusName(status: Int): String {
            var i = status
            // A status outside the name table is logged, stored back as 0 and named as index 0,
            // so this getter can write a preference.
            if (i < 0 || i > 12) {
                logDebugOrInfo("Popcorn_WFotaUtil", "status : $i")
                i = 0
                setFOTAStatus(0)
            }
            return arrayOf("UPDATE_DEFAULT", "UPDATE_CHECKING", "UPDATE_AVAILABLE", "UPDATE_DOWNLOADING", "UPDATE_DOWNLOADED", "UPDATE_READY_TO_INSTALL", "UPDATE_COPYING", "UPDATE_RESTART_TO_COPY", "UPDATE_COPYING_FAILED", "UPDATE_POSTPONED", "UPDATE_CANCELED", "UPDATE_START_TO_INSTALL", "UPDATE_DONE")[i]
        }

        @JvmStatic
        fun getFailedToCopyCount(): Int {
            val i = getIntPreference(0, "preference_fota_process.failed_to_copy_count", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getFailedToCopyCount(): $i")
            return i
        }

        @JvmStatic
        fun setFailedToCopyCount(num: Int) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setFailedToCopyCount(): $num")
            putPreference("preference_fota_process.failed_to_copy_count", num, AppUtil.getDeviceAddress(), false)
        }

        @JvmStatic
        fun getLastDoneSize(): Long {
            val longPreference = getLongPreference(0L, "preference_device_sw_version.last_done_size", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getLastDoneSize(): $longPreference")
            return longPreference
        }

        @JvmStatic
        fun getLastDoneTime(): Long {
            val longPreference = getLongPreference(0L, "preference_device_sw_version.last_done_time", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getLastDoneTime(): $longPreference")
            return longPreference
        }

        @JvmStatic
        fun getLastSWVersionCheckTime(): Long {
            val longPreference = getLongPreference(0L, "preference_device_sw_version.last_version_check_time", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getLastSWVersionCheckTime(): $longPreference")
            return longPreference
        }

        @JvmStatic
        fun setLastSWVersionCheckTime(l: Long) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setLastSWVersionCheckTime(): $l")
            putPreference("preference_device_sw_version.last_version_check_time", l, AppUtil.getDeviceAddress(), false)
        }

        @JvmStatic
        fun getLaterButtonClickCount(): Int {
            val i = getIntPreference(0, "preference_fota_process.later_button_click_count", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getLaterButtonClickCount(): $i")
            return i
        }

        @JvmStatic
        fun setLaterButtonClickCount(num: Int) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setLaterButtonClickCount(): $num")
            putPreference("preference_fota_process.later_button_click_count", num, AppUtil.getDeviceAddress(), false)
        }

        @JvmStatic
        fun setIntoNotification(bool: Boolean?) {
            logDebugOrInfo("Popcorn_WFotaUtil", "setintoNotification(): $bool")
            putPreference("preference_fota_process.is_into_notification", bool, AppUtil.getDeviceAddress(), false)
        }

        /**
         * Reads 15 keys, device_sw_description0 through device_sw_description14, each defaulting
         * to ""; the array always has 15 slots even when fewer descriptions are stored, and each
         * slot is logged separately.
         */
        @JvmStatic
        fun getLatestSWVersionDownloadDescriptions(): Array<String?> {
            val arr = Array<String?>(15) { "" }
            for (i in 0 until 15) {
                arr[i] = getStringPreference("preference_device_sw_version.device_sw_description$i", "", AppUtil.getDeviceAddress())
                logDebugOrInfo("Popcorn_WFotaUtil", "getLatestSWVersionDownloadDescription(): " + arr[i])
            }
            return arr
        }

        @JvmStatic
        fun getLatestSWVersionDownloadSize(): Long {
            val longPreference = getLongPreference(0L, "preference_device_sw_version.device_sw_size", AppUtil.getDeviceAddress())
            logDebugOrInfo("Popcorn_WFotaUtil", "getLatestSWVersionDownloadSize(): $longPreference")
            return longPreference
        }

        @JvmStatic
        fun getLatestSWVersionDownloadUrl(): String? {
            logDebugOrInfo("Popcorn_WFotaUtil", "getLatestSWVersionDownloadUrl()")
            return getStringPreference("preference_device_sw_version.device_sw_download_url", "", AppUtil.getDeviceAddress())
        }

        /**
         * Starts from the color cached for the last device, or -1 if none. Only when the core
         * service is connected and reports the extended status as ready is the live color used,
         * and that value is written back to the cache so later calls while disconnected pick the
         * same image.
         */
        @JvmStatic
        fun getEarBudsColorImage(): Int {
            val coreService = Application.coreService
            var colorCode = getIntForLastDevice(-1, "home_activity.last_device_color")
            if (coreService.isConnected() && coreService.isExtendedStatusReady) {
                colorCode = coreService.deviceState.deviceColor
                putIntForLastDevice("home_activity.last_device_color", colorCode)
            }
            logDebugOrInfo("Popcorn_HomeActivityModelCommon", "getEarBudsColorCode() : $colorCode")
            // Each listed color code has its own image; -1, 261, 265 and any other unlisted code
            // fall to R.drawable.home_image_white.
            return when (colorCode) {
                258 -> R.drawable.home_image_blue
                259 -> R.drawable.home_image_pink
                260 -> R.drawable.home_image_black
                262 -> R.drawable.home_image_tb
                263 -> R.drawable.home_image_red
                264 -> R.drawable.home_image_deep_blue
                266 -> R.drawable.home_image_purple
                else -> R.drawable.home_image_white
            }
        }

        /**
         * Prefers resolving the attribute's resource id through ResourceCompat.getColorStateList;
         * when the attribute is absent, its id is 0 or that lookup returns null, it falls back to
         * the TypedArray's own getColorStateList. The TintTypedArray overload below and
         * getDrawable follow the same order.
         */
        @JvmStatic
        fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = ResourceCompat.getColorStateList(context, resourceId)
                    if (list != null) {
                        return list
                    }
                }
            }
            return array.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateList(context: Context, array: TintTypedArray, index: Int): ColorStateList? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = ResourceCompat.getColorStateList(context, resourceId)
                    if (list != null) {
                        return list
                    }
                }
            }
            return array.getColorStateList(index)
        }

        /**
         * Same two-step lookup as getColorStateList, using AppUtil.getDrawable for the resource-id
         * step.
         */
        @JvmStatic
        fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = AppUtil.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }

        /**
         * Finds receivers for the SEND_PUI_EVENT action, keeps those whose metadata has both
         * menu_name and description, then signals packageName either by starting a service or by
         * broadcasting to it, and finally sends event log 9018 with a code for the package.
         */
        @JvmStatic
        fun launchApp2AppService(packageName: String) {
            val packages = ArrayList<HashMap<String, String?>>()
            val receivers = Application.instance.packageManager.queryBroadcastReceivers(Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT"), 192)
            logDebugOrInfo("Popcorn_App2AppUtil", "getApp2AppPackages() : " + receivers.size)

            for (info in receivers) {
                if (info != null) {
                    val activityInfo = info.activityInfo
                    if (activityInfo != null) {
                        // Receivers without metadata are skipped; one without menu_name or
                        // description is logged but not collected. service may be null in a
                        // collected entry, and that null later selects the broadcast path.
                        val metaData = activityInfo.metaData ?: continue
                        val menuName = metaData.getString("menu_name")
                        val description = info.activityInfo.metaData.getString("description")
                        val service = info.activityInfo.metaData.getString("service")
                        logDebugOrInfo("Popcorn_App2AppUtil", "getApp2AppPackages() : menuName=$menuName, description=$description, service=$service")
                        if (menuName != null && description != null) {
                            val hashMap = HashMap<String, String?>()
                            hashMap["package_name"] = info.activityInfo.packageName
                            hashMap["menu_name"] = menuName
                            hashMap["description"] = description
                            hashMap["service"] = service
                            packages.add(hashMap)
                        }
                    }
                }
            }
            // With no qualifying receiver on the device, the method returns here, so neither the
            // intent nor the event log is sent.
            if (packages.size == 0) {
                return
            }

            var menuName: String? = "none"
            var description: String? = "none"
            var service: String? = "none"
            // Takes the first collected entry whose package equals packageName. If none matches,
            // menuName, description and service all keep "none".
            for (next in packages) {
                if (packageName == next["package_name"]) {
                    menuName = next["menu_name"]
                    description = next["description"]
                    service = next["service"]
                    break
                }
            }

            // A matched entry with no service metadata takes the broadcast branch; every other
            // case builds an explicit intent with service as its class name. On API 26 and later
            // that intent is handed to a1_2.s, otherwise to startService.
            if (service != null) {
                val intent = Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT")
                intent.setPackage(packageName)
                intent.setClassName(packageName, service)
                intent.putExtra("menu_name", menuName ?: "none")
                intent.putExtra("description", description ?: "none")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    logDebugOrInfo("Popcorn_App2AppUtil", "startForegroundService")
                    a1_2.s(Application.instance, intent)
                } else {
                    logDebugOrInfo("Popcorn_App2AppUtil", "startService")
                    Application.instance.startService(intent)
                }
            } else {
                val intent2 = Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT")
                intent2.setPackage(packageName)
                intent2.putExtra("menu_name", menuName ?: "none")
                intent2.putExtra("description", description ?: "none")
                Application.instance.sendBroadcast(intent2)
            }

            // Four specific package names are logged as one-letter codes; any other package is
            // logged under its full name.
            var packageNameCode = packageName
            when (packageName) {
                "com.ktmusic.geniemusic" -> packageNameCode = "c"
                "com.neowiz.android.bugs" -> packageNameCode = "e"
                "com.iloen.melon" -> packageNameCode = "b"
                "skplanet.musicmate" -> packageNameCode = "d"
            }
            AppUtil.sendEventLog("9018", null, null, packageNameCode)
        }

        /**
         * Wraps the given intent into an explicit intent for InstantForegroundService: extras are
         * copied across, and action, package and flattened component travel as the start_action,
         * start_package_name and start_component_name extras, because the wrapper's own action is
         * replaced. Returns the started component, or null below API 26 or when the start fails on
         * API 31 or later.
         */
        @JvmStatic
        fun startInstantForegroundService(context: Context, intent: Intent): ComponentName? {
            logDebugOrInfo("Popcorn_RenteVikUtil", "startInstantForegroundService() : $intent")
            val intent2 = Intent(context, InstantForegroundService::class.java)
            val extras = intent.extras
            if (extras != null) {
                intent2.putExtras(extras)
            }
            if (intent.action != null) {
                logByManufacturer("Popcorn_RenteVikUtil", "startInstantForegroundService() : action=" + intent.action)
                intent2.putExtra("start_action", intent.action)
            }
            if (intent.getPackage() != null) {
                logByManufacturer("Popcorn_RenteVikUtil", "startInstantForegroundService() : package=" + intent.getPackage())
                intent2.putExtra("start_package_name", intent.getPackage())
            }
            if (intent.component != null) {
                logByManufacturer("Popcorn_RenteVikUtil", "startInstantForegroundService() : component=" + intent.component!!.flattenToString())
                intent2.putExtra("start_component_name", intent.component!!.flattenToString())
            }
            intent2.action = "rentevik.InstantForegroundService.action.START_SERVICE"
            // From API 31 startForegroundService can throw when the app is not allowed to start a
            // foreground service, so failures are caught and turned into null; on API 26 to 30
            // exceptions propagate to the caller. Below 26 nothing is started.
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    return context.startForegroundService(intent2)
                } catch (e: Exception) {
                    Log.w("Popcorn_StartForegroundServiceCompat", "start() : Exception : $e")
                    return null
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                return context.startForegroundService(intent2)
            } else {
                Log.w("Popcorn_StartForegroundServiceCompat", "start() : not supported")
                return null
            }
        }

        /**
         * Starts intent as a plain service where the platform allows it and otherwise falls back
         * to startInstantForegroundService. Below API 26 the plain start is used directly and any
         * exception reaches the caller.
         */
        @JvmStatic
        fun startServiceCompat(context: Context, intent: Intent) {
            logDebugOrInfo("Popcorn_RenteVikUtil", "startService() : $intent")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var canStartService = true
                try {
                    // This probe really starts InstantForegroundService as a plain service; an
                    // IllegalStateException, which API 26 and later throw for background service
                    // starts, marks plain starts as refused and skips straight to the foreground
                    // path.
                    context.startService(Intent(context, InstantForegroundService::class.java))
                } catch (e: IllegalStateException) {
                    Log.w("Popcorn_RenteVikUtil", "canStartService() : IllegalStateException !!!")
                    canStartService = false
                }

                if (canStartService) {
                    // Even after a successful probe the real start can still throw
                    // IllegalStateException, so that case falls back to the foreground wrapper as
                    // well.
                    try {
                        context.startService(intent)
                    } catch (e: IllegalStateException) {
                        Log.w("Popcorn_RenteVikUtil", "startService() : IllegalStateException !!!")
                        startInstantForegroundService(context, intent)
                    }
                } else {
                    startInstantForegroundService(context, intent)
                }
            } else {
                context.startService(intent)
            }
        }

        /**
         * On API 26 and later the work goes to g5_2.a. Below that, the static state in
         * TooltipCompatHandler is reset for this view: A is cleared, and the pending handler x is
         * released through b(null) if it belongs to this view.
         */
        @JvmStatic
        fun setTooltipText(view: View?, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                g5_2.a(view, tooltipText)
            } else if (view == null) {
                Log.i("TooltipCompatHandler", "view is null")
            } else {
                TooltipCompatHandler.A = false
                val pendingHandler = TooltipCompatHandler.x
                if (pendingHandler != null && pendingHandler.g === view) {
                    TooltipCompatHandler.b(null)
                }
                // Empty or null text removes tooltip support: an active handler y for this view is
                // dismissed through a(), long-click and hover listeners are cleared, and a
                // disabled view gets the stylus default pointer icon. Non-empty text creates a new
                // handler for the view, whose reference is not kept here.
                if (TextUtils.isEmpty(tooltipText)) {
                    val activeHandler = TooltipCompatHandler.y
                    if (activeHandler != null && activeHandler.g === view) {
                        activeHandler.a()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                    val context = view.context
                    if (!view.isEnabled && context != null) {
                        FmmUtil.setPointerIcon(view, PointerIcon.getSystemIcon(context, ViewDragCallback.getStylusDefaultPointerIconType()))
                    }
                } else {
                    TooltipCompatHandler(view, tooltipText)
                }
            }
        }

        /**
         * Maps a KClass to its boxed Java class: a non-primitive class is returned as is, each
         * primitive maps to its wrapper, and void maps to Void. The cast to
         * ClassBasedDeclarationContainer throws ClassCastException for a KClass that does not
         * implement it.
         */
        @JvmStatic
        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            val type = (kClass as ClassBasedDeclarationContainer).jClass
            if (!type.isPrimitive) {
                return type
            }
            return when (type.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> type
            }
        }

        // Resumes the caller with the exception from a dispatched task instead of throwing directly
        @JvmStatic
        suspend fun suspendAndThrow(exception: Exception) {
            // Returning COROUTINE_SUSPENDED makes the caller actually suspend; the task queued on
            // Dispatchers.Default later resumes it with the exception, and intercepted() routes
            // that resumption through the caller's own dispatcher, so the exception never surfaces
            // synchronously inside this call.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, Runnable {
                    continuation.intercepted().resumeWithException(exception)
                })
                COROUTINE_SUSPENDED
            }
        }

        /**
         * Returns a canonical form of a host, or null if it is not acceptable. Anything containing
         * ':' is parsed as IPv6, with or without surrounding brackets, and printed in compressed
         * form without brackets; other input goes through IDN.toASCII, is lowercased with
         * Locale.US and checked for forbidden characters.
         */
        @JvmStatic
        fun normalizeHostAddress(host: String): String? {
            if (host.contains(":")) {
                val inetAddress = if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(1, host.length - 1, host)
                } else {
                    parseIpv6(0, host.length, host)
                }
                if (inetAddress == null) {
                    return null
                }
                val address = inetAddress.address
                // Example: 2001:db8:0:0:0:0:0:1 has zero groups in bytes 4 to 13, a run of 10
                // bytes at offset 4, so the output is the first two groups, "::", then the last
                // group. Only runs of at least two groups (4 bytes) are compressed, and on a tie
                // the earlier run wins because the comparison is strictly greater.
                if (address.size == 16) {
                    // Find the longest run of zero groups to compress as "::"
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        var j = i
                        while (j < 16 && address[j].toInt() == 0 && address[j + 1].toInt() == 0) {
                            j += 2
                        }
                        val currentRunLength = j - i
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = currentRunLength
                        }
                        // Skips past the run and the nonzero group that ended it, so the next scan
                        // starts at the following group.
                        i = j + 2
                    }
                    val buffer = TextBuffer()
                    var i2 = 0
                    while (i2 < address.size) {
                        // Writing ':' at the run start and jumping over the run gives "::"
                        // together with the separator written before the next group; when the run
                        // reaches the end (i2 becomes 16) no group follows, so a second ':' is
                        // added, turning 1:0:0:0:0:0:0:0 into "1::". A run at offset 0 yields
                        // "::1" the same way.
                        if (i2 == longestRunOffset) {
                            buffer.writeByte(58)
                            i2 += longestRunLength
                            if (i2 == 16) {
                                buffer.writeByte(58)
                            }
                        } else {
                            if (i2 > 0) {
                                buffer.writeByte(58)
                            }
                            buffer.writeHexadecimal((((address[i2].toInt() and 255) shl 8) or (address[i2 + 1].toInt() and 255)).toLong())
                            i2 += 2
                        }
                    }
                    return buffer.readUtf8()
                }
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return inetAddress.hostAddress
            }
            // IDN.toASCII converts internationalized labels to ASCII and throws
            // IllegalArgumentException on input it rejects, which is caught and becomes null
            // below. An empty result also gives null.
            try {
                val lowerCase = IDN.toASCII(host).lowercase(Locale.US)
                if (lowerCase.length == 0) {
                    return null
                }
                var invalid = false
                for (ch in lowerCase) {
                    // Rejects control characters, DEL and anything non-ASCII, plus space and the
                    // listed delimiter characters, so a host such as "a/b" or "user@host" returns
                    // null.
                    if (ch.code <= 31 || ch.code >= 127 || " #%/:?@[\\]".indexOf(ch) != -1) {
                        invalid = true
                        break
                    }
                }
                if (invalid) {
                    return null
                }
                return lowerCase
            } catch (e: IllegalArgumentException) {
            }
            return null
        }

        /**
         * Parses the range from inclusiveBeginIndex to exclusiveEndIndex of str as IPv6 text into
         * 16 bytes, or returns null if malformed. Groups are read left to right into address; a
         * single "::" records where the missing zero groups go, and a trailing dotted IPv4 part
         * replaces the last group read. After the loop the bytes after the "::" are shifted to the
         * end and the gap is filled with zeros.
         */
        @JvmStatic
        fun parseIpv6(inclusiveBeginIndex: Int, exclusiveEndIndex: Int, str: String): InetAddress? {
            val address = ByteArray(16)
            var indexOf = inclusiveBeginIndex
            var byteCount = 0
            var compressIndex = -1
            var groupOffset = -1
            outer@ while (indexOf < exclusiveEndIndex) {
                // Input left over after 16 bytes are filled means too many groups.
                if (byteCount == 16) {
                    return null
                }
                val afterColons = indexOf + 2
                // "::" adds 2 bytes at once, so the compressed part always stands for at least one
                // zero group, and compressIndex marks where the tail to be shifted begins. A
                // second "::" is rejected, and "::" at the very end stops parsing.
                if (afterColons <= exclusiveEndIndex && str.startsWith("::", indexOf)) {
                    if (compressIndex != -1) {
                        return null
                    }
                    byteCount += 2
                    compressIndex = byteCount
                    if (afterColons == exclusiveEndIndex) {
                        break
                    }
                    groupOffset = afterColons
                } else {
                    // Every group after the first must be preceded by a single ':', which is
                    // skipped here; at byteCount 0 no separator is expected. A '.' instead means
                    // the hex group just read was really the first part of an IPv4 address.
                    if (byteCount != 0) {
                        if (!str.startsWith(":", indexOf)) {
                            if (str.startsWith(".", indexOf)) {
                                // Embedded IPv4 address in the last two groups
                                val addressOffset = byteCount - 2
                                // The IPv4 bytes overwrite the 2 bytes of that misread group,
                                // starting from groupOffset, which still points at its first
                                // character. Each part is decimal from 0 to 255 with no leading
                                // zeros, so "01" is rejected, and every part after the first needs
                                // a '.' before it.
                                var ipv4Byte = addressOffset
                                var ipv4Valid = false
                                ipv4@ while (true) {
                                    if (groupOffset < exclusiveEndIndex) {
                                        if (ipv4Byte == 16) {
                                            break@ipv4
                                        }
                                        if (ipv4Byte != addressOffset) {
                                            if (str[groupOffset] != '.') {
                                                break@ipv4
                                            }
                                            groupOffset++
                                        }
                                        var value = 0
                                        var j = groupOffset
                                        var malformed = false
                                        while (j < exclusiveEndIndex) {
                                            val charAt = str[j]
                                            if (charAt < '0' || charAt > '9') {
                                                break
                                            }
                                            if (value == 0 && groupOffset != j) {
                                                malformed = true
                                                break
                                            }
                                            value = value * 10 + charAt.code - 48
                                            if (value > 255) {
                                                malformed = true
                                                break
                                            }
                                            j++
                                        }
                                        if (malformed || j - groupOffset == 0) {
                                            break@ipv4
                                        }
                                        address[ipv4Byte] = value.toByte()
                                        ipv4Byte++
                                        groupOffset = j
                                    } else {
                                        // Valid only when the input ends after exactly 4 parts;
                                        // reaching byte 16 first, stopping on any other character,
                                        // or ending after fewer parts leaves ipv4Valid false and
                                        // the whole address null.
                                        ipv4Valid = ipv4Byte == addressOffset + 4
                                        break@ipv4
                                    }
                                }
                                if (!ipv4Valid) {
                                    return null
                                }
                                // Adds 2, not 4, because the misread hex group's 2 bytes were
                                // already counted; the IPv4 part must end the address, so parsing
                                // stops.
                                byteCount += 2
                                break@outer
                            }
                            return null
                        }
                        indexOf++
                    }
                    groupOffset = indexOf
                }
                indexOf = groupOffset
                var groupValue = 0
                while (indexOf < exclusiveEndIndex) {
                    // Reads up to the first character parseHexDigit maps to -1; a group of 0
                    // digits or more than 4 digits, such as "12345", returns null, so no group can
                    // exceed 16 bits.
                    val digit = NetUtil.parseHexDigit(str[indexOf])
                    if (digit == -1) {
                        break
                    }
                    groupValue = (groupValue shl 4) + digit
                    indexOf++
                }
                val groupLength = indexOf - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[byteCount++] = ((groupValue ushr 8) and 255).toByte()
                address[byteCount++] = (groupValue and 255).toByte()
            }
            // Fewer than 16 bytes is valid only with "::". Example "1::2": group 1 fills bytes
            // 0-1, "::" raises byteCount to 4 with compressIndex 4, group 2 fills bytes 4-5 and
            // byteCount ends at 6. The 2 bytes at index 4 move to 14-15, bytes 4 to 13 are zeroed,
            // and bytes 2-3 were never written, giving 0001, twelve zero bytes, then 0002.
            if (byteCount != 16) {
                if (compressIndex == -1) {
                    return null
                }
                val movedCount = byteCount - compressIndex
                System.arraycopy(address, compressIndex, address, 16 - movedCount, movedCount)
                Arrays.fill(address, compressIndex, 16 - byteCount + compressIndex, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        /**
         * Returns an immutable one-entry map holding the first entry in the LinkedHashMap's
         * iteration order; an empty map makes iterator().next() throw NoSuchElementException.
         */
        @JvmStatic
        fun getFirstEntryMap(map: LinkedHashMap<*, *>): Map<*, *> {
            val first = map.entries.iterator().next()
            return Collections.singletonMap(first.key, first.value)
        }

        /**
         * Reads an int flag first: 0 means null was written, anything else means the object
         * follows and is built by creator. The writer must use the same flag-then-object layout.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        /**
         * Calls semGetMetadata by reflection with a 2-byte key from shortToBytes; a missing method
         * or any other failure is logged and treated as no data. Returns the byte at index 3 only
         * when the reply has more than 3 bytes and that byte is positive; bytes are signed, so
         * values of 128 or more read as negative and, like 0, give -1.
         */
        @JvmStatic
        fun getBluetoothMetadataByte(bluetoothDevice: BluetoothDevice): Int {
            val bytes = shortToBytes(49413)
            var bArr: ByteArray?
            try {
                bArr = BluetoothDevice::class.java.getMethod("semGetMetadata", ByteArray::class.java)
                    .invoke(bluetoothDevice, *arrayOf<Any?>(bytes)) as ByteArray?
            } catch (th: Throwable) {
                Log.w("MetadataBluetoothDevice", "Exception : $th")
                bArr = null
            }
            if (bArr != null && bArr.size > 3) {
                val value = bArr[3]
                if (value > 0) {
                    return value.toInt()
                }
            }
            return -1
        }

        /**
         * Little-endian, low byte first. Example: 0x1234 (4660) gives [0x34, 0x12]; bits above the
         * lowest 16 are dropped.
         */
        @JvmStatic
        fun shortToBytes(value: Int): ByteArray {
            var i = value
            val bArr = ByteArray(2)
            for (i2 in 0 until 2) {
                bArr[i2] = (i and 255).toByte()
                i = i shr 8
            }
            return bArr
        }

        /**
         * Builds a 304 response. Without a cache entry the body is null and only the network
         * headers are returned; otherwise the cached body is used and cached headers are appended
         * after the network ones unless the network already sent a header of that name.
         */
        @JvmStatic
        fun mergeCacheHeaders(request: HttpRequest, networkTimeMs: Long, headers: List<HeaderField>): ServerResponse {
            val cacheEntry = request.cacheEntry ?: return ServerResponse(304, null, true, networkTimeMs, headers)
            // Names are compared case-insensitively, so a network "Date" hides a cached "date";
            // network [Date] with cached [date, ETag] gives [Date, ETag]. The cached headerList is
            // used when present, and headerMap only when headerList is null.
            val treeSet = TreeSet(String.CASE_INSENSITIVE_ORDER)
            if (!headers.isEmpty()) {
                for (header in headers) {
                    treeSet.add(header.name)
                }
            }
            val arrayList = ArrayList(headers)
            val headerList = cacheEntry.headerList
            if (headerList != null) {
                if (!headerList.isEmpty()) {
                    for (header in headerList) {
                        if (!treeSet.contains(header.name)) {
                            arrayList.add(header)
                        }
                    }
                }
            } else if (!cacheEntry.headerMap.isEmpty()) {
                for (entry in cacheEntry.headerMap.entries) {
                    if (!treeSet.contains(entry.key)) {
                        arrayList.add(HeaderField(entry.key, entry.value))
                    }
                }
            }
            return ServerResponse(304, cacheEntry.data, true, networkTimeMs, arrayList)
        }

        @JvmStatic
        fun logAnalyticsDebug(str: String?) {
            Log.d("SamsungAnalytics605080", str)
        }

        @JvmStatic
        fun logAnalyticsError(str: String?) {
            Log.e("SamsungAnalytics605080", str)
        }

        /**
         * Suppressed on builds whose Build.TYPE is "user"; any other build type logs the message
         * with a [DEBUG ONLY] prefix.
         */
        @JvmStatic
        fun logAnalyticsDebugOnly(str: String?) {
            if (Build.TYPE != "user") {
                Log.d("SamsungAnalytics605080", "[DEBUG ONLY] $str")
            }
        }

        @JvmStatic
        fun logAnalyticsInfo(str: String?) {
            Log.i("SamsungAnalytics605080", str)
        }

        /**
         * Formats the text as "[tag] message" and logs it at debug level under the shared
         * analytics tag.
         */
        @JvmStatic
        fun logAnalyticsTagged(tag: String?, message: String?) {
            logAnalyticsDebug("[$tag] $message")
        }

        @JvmStatic
        fun logSdkException(type: Class<*>, e: Exception) {
            Log.w("SamsungAnalytics605080", "[" + type.simpleName + "] " + e.javaClass.simpleName + " " + e.message)
        }

        @JvmStatic
        fun logLogwingError(message: String?) {
            Log.e("SamsungAnalytics605080", "[LOGWING]$message")
        }

        @JvmStatic
        fun logLogwingWarning(message: String?) {
            Log.w("SamsungAnalytics605080", "[LOGWING]$message")
        }

        @JvmStatic
        fun logError(tag: String?, message: String?) {
            Log.e(tag, message)
        }

        /**
         * Copies the whole stream into a byte array through a 1024-byte buffer borrowed from pool
         * and a PooledOutputStream sized by expectedSize. The result is taken before the finally
         * block runs; that block closes the input stream, only tracing a close failure, returns
         * the buffer to the pool and closes the output, after success and after read errors alike.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToBytes(inputStream: InputStream, expectedSize: Int, pool: BufferPool): ByteArray {
            val output = PooledOutputStream(pool, expectedSize)
            var buffer: ByteArray? = null
            try {
                buffer = pool.getBuffer(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return output.toByteArray()
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    HttpLog.trace("Error occurred when closing InputStream")
                }
                pool.returnBuffer(buffer)
                output.close()
            }
        }

        /**
         * Attaches exception to throwable as suppressed, skipping the case where both are the same
         * object, which Throwable.addSuppressed rejects. With a known API level below 19 it goes
         * through the reflective ThrowableCompat.addSuppressedMethod and does nothing if that is
         * null.
         */
        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                val apiVersion = PlatformVersion.apiVersion
                if (apiVersion == null || apiVersion >= 19) {
                    (throwable as java.lang.Throwable).addSuppressed(exception)
                } else {
                    val addSuppressedMethod = ThrowableCompat.addSuppressedMethod
                    addSuppressedMethod?.invoke(throwable, exception)
                }
            }
        }

        /**
         * Compares the configuration's desktop-mode value with the platform's enabled constant,
         * both read by reflection: through hidden_ accessor methods on API 29 and later and
         * through fields before that. A missing instance value reads as -1 and a missing constant
         * as 0, so when both are missing the result is false.
         */
        @JvmStatic
        fun isDesktopModeEnabled(configuration: Configuration): Boolean {
            var z = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val method = CommonUtil.findMethod(Configuration::class.java, "hidden_semDesktopModeEnabled")
                val valueOf = if (method != null) CommonUtil.invokeMethod(configuration, method) else null
                val intValue = if (valueOf is Int) valueOf else -1
                val method2 = CommonUtil.findMethod(Configuration::class.java, "hidden_SEM_DESKTOP_MODE_ENABLED")
                val valueOf2 = if (method2 != null) CommonUtil.invokeMethod(null, method2) else null
                val intValue2 = if (valueOf2 is Int) valueOf2 else 0
                if (intValue != intValue2) {
                    z = false
                }
                return z
            }

            val field = CommonUtil.findField(Configuration::class.java, "semDesktopModeEnabled")
            val valueOf3 = if (field != null) CommonUtil.readField(configuration, field) else null
            val intValue3 = if (valueOf3 is Int) valueOf3 else -1
            val field2 = CommonUtil.findField(Configuration::class.java, "SEM_DESKTOP_MODE_ENABLED")
            val valueOf4 = if (field2 != null) CommonUtil.readField(null, field2) else null
            val intValue4 = if (valueOf4 is Int) valueOf4 else 0
            if (intValue3 != intValue4) {
                z = false
            }
            return z
        }

        /**
         * True only when both arrays are non-null, have the same length and each pair of nodes has
         * the same command type and the same number of parameters; parameter values are not
         * compared, so "M0,0" and "M5,5" count as the same shape.
         */
        @JvmStatic
        fun isSamePathData(current: Array<PathNode>?, next: Array<PathNode>?): Boolean {
            if (current == null || next == null) {
                return false
            } else if (current.size != next.size) {
                return false
            }

            var i = 0
            while (i < current.size) {
                if (current[i].type != next[i].type || current[i].params.size != next[i].params.size) {
                    return false
                }
                i += 1
            }
            return true
        }

        /**
         * Returns 3 when getConnectionType() is 0 and ConnectionState.isAvailable() holds, 1 for
         * any other non-negative type, and 2 for a negative type.
         */
        @JvmStatic
        fun getDeviceConnectionType(): Int {
            if (DeviceUtil.getConnectionType() >= 0) {
                if (DeviceUtil.getConnectionType() == 0 && ConnectionState.isAvailable()) {
                    return 3
                }
                return 1
            }
            return 2
        }

        /**
         * Resolves isLightTheme through the theme, following references; if the attribute is not
         * set, TypedValue.data stays 0 and the result is false.
         */
        @JvmStatic
        fun isLightTheme(context: Context): Boolean {
            val value = TypedValue()
            context.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true)
            return value.data != 0
        }

        /**
         * Accepts radix 2 to 36 inclusive and throws IllegalArgumentException otherwise, so 1 and
         * 37 both throw.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            val range: IntProgression = IntRange(2, 36)
            if (!(2 <= radix && radix <= range.last)) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
            }
        }

        /**
         * Every failure is caught and logged as a warning: a null proxy raises an exception that
         * the same catch handles, and a device without Bluetooth, where getDefaultAdapter()
         * returns null, ends up in that catch as well.
         */
        @JvmStatic
        fun closeProfile(profile: Int, bluetoothProfile: BluetoothProfile?) {
            try {
                if (bluetoothProfile == null) {
                    throw Exception("proxy == null")
                }
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, bluetoothProfile)
            } catch (th: Throwable) {
                Log.w("Popcorn_BluetoothAdapterCloseProfileProxy", "closeProfileProxy() : Exception : " + th.message)
            }
        }

        /**
         * Opens the screen for a search result. A null item or an empty clickId is only logged.
         * Three click ids have fixed targets; any other id loads className by reflection and opens
         * it through ActivityLauncher.startDetailActivity, with failures logged.
         */
        @JvmStatic
        fun handleSearchResultClick(context: Context, item: SearchItem?) {
            if (item != null) {
                if (TextUtils.isEmpty(item.clickId)) {
                    SearchLog.log("Popcorn_ActionUtil", "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present")
                    return
                }
                val clickId = item.clickId
                val menuClassName = item.className
                SearchLog.log("Popcorn_ActionUtil", "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE $clickId")
                when (clickId) {
                    "layout_item_software_update" -> {
                        SearchLog.log("Popcorn_ActionUtil", "click id : software update")
                        logDebugOrInfo("Popcorn_ActionUtil", "Popcorn softwareUpdate Activity")
                        try {
                            context.startActivity(Intent(context, SoftwareUpdateActivity::class.java))
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    "layout_item_diagnostics" -> {
                        SearchLog.log("Popcorn_ActionUtil", "click id : diagnostics")
                        try {
                            val uri = Uri.parse("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN")
                            context.startActivity(Intent("android.intent.action.VIEW", uri))
                        } catch (e: Exception) {
                            SDLog.e("Popcorn_ActionUtil", "startDiagnostics", "exception occurred " + e.message)
                        }
                    }
                    "layout_item_find_my_earbuds" -> {
                        SearchLog.log("Popcorn_ActionUtil", "click id : find my earbuds")
                        // Tries the two find-my-device paths before the local
                        // FindMyEarbudsActivity; the last event argument, "a", null or "b",
                        // records which branch ran. Both startFmm branches cast context to
                        // Activity, so they need an Activity context.
                        if (FmmUtil.isFmmSupported(false) && d_2.O()) {
                            AppUtil.sendEventLog("2307", "102", null, "a")
                            FmmUtil.startFmm(context as Activity, null)
                        } else if (FmmUtil.isFmmSupported(true)) {
                            AppUtil.sendEventLog("2307", "102", null, null)
                            FmmUtil.startFmm(context as Activity, AppUtil.getDeviceAddress())
                        } else {
                            AppUtil.sendEventLog("2307", "102", null, "b")
                            context.startActivity(Intent(context, FindMyEarbudsActivity::class.java))
                        }
                    }
                    else -> try {
                        ActivityLauncher.startDetailActivity(context, Class.forName(menuClassName), null)
                    } catch (e: Exception) {
                        SearchLog.log("Popcorn_ActionUtil", "onActivityResult: Exception")
                        e.printStackTrace()
                    }
                }
            } else {
                SearchLog.error("Popcorn_ActionUtil", "onActivityResult: data is null")
            }
        }

        /**
         * Returns the first end values of original, padded with zeros when end exceeds its size:
         * [1, 2, 3] with end 5 gives [1, 2, 3, 0, 0], and with end 2 gives [1, 2]. A negative end
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun copyOfRangeFloats(original: FloatArray, end: Int): FloatArray {
            if (end < 0) {
                throw IllegalArgumentException()
            }
            val length = original.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val resultLength = end - 0
            val copyLength = Math.min(resultLength, length - 0)
            val copy = FloatArray(resultLength)
            System.arraycopy(original, 0, copy, 0, copyLength)
            return copy
        }

        /**
         * Loads className by reflection and opens it as a fragment activity; the SRCH0208 event is
         * sent only after that call returns, so a failure skips the event and is only logged.
         */
        @JvmStatic
        fun launchFragmentItem(context: Context, item: SearchItem) {
            val className = item.className
            SearchLog.debug("Popcorn_ActionUtil", "launchFragmentItem : $className")
            try {
                ActivityLauncher.startFragmentActivity(context, Class.forName(className), false)
                AppUtil.sendEventLog("SRCH0208", "SRCH01", null, item.name)
            } catch (e: Exception) {
                SearchLog.log("Popcorn_ActionUtil", "onActivityResult: Exception")
                e.printStackTrace()
            }
        }

        /**
         * Splits path data into nodes, one per command letter, each with its parsed numbers.
         * Example: "M10,20L30-5z" gives M[10, 20], L[30, -5] and z[]. The first character is taken
         * as a command without checking, null input gives null, and an empty string gives an empty
         * array.
         */
        @JvmStatic
        fun parsePathData(pathData: String?): Array<PathNode>? {
            if (pathData == null) {
                return null
            }
            val list = ArrayList<PathNode>()
            var start = 0
            var end = 1
            var count = 0
            while (end < pathData.length) {
                // Advance to the next command letter; 'e'/'E' belong to exponents
                while (end < pathData.length) {
                    val charAt = pathData[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z',
                    // and likewise for lowercase, so the scan stops at any letter except e and E.
                    if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e' && charAt != 'E') {
                        break
                    }
                    end++
                }
                val command = pathData.substring(start, end).trim { it <= ' ' }
                if (command.isNotEmpty()) {
                    // z and Z take no numbers, so their text is not parsed and anything written
                    // after them before the next command is ignored.
                    val floats: FloatArray = if (command[0] != 'z' && command[0] != 'Z') {
                        try {
                            val results = FloatArray(command.length)
                            val length = command.length
                            var startPosition = 1
                            var endOfNumber = false
                            while (startPosition < length) {
                                var endWithNegOrDot = false
                                var secondDot = false
                                var isExponent = false
                                var currentIndex = startPosition
                                while (currentIndex < command.length) {
                                    val currentChar = command[currentIndex]
                                    // Within one number, ',' or ' ' ends it and is skipped; '-'
                                    // ends it unless it is the number's first character or follows
                                    // e/E, and a second '.' ends it, and in both those cases the
                                    // character is kept to start the next number. So "1-2" gives 1
                                    // and -2, ".5.5" gives 0.5 and 0.5, and "1e-3" stays one
                                    // number.
                                    if (currentChar != ' ') {
                                        if (currentChar == 'E' || currentChar == 'e') {
                                            isExponent = true
                                        } else {
                                            when (currentChar) {
                                                ',' -> endOfNumber = true
                                                '-' -> if (currentIndex != startPosition && !isExponent) {
                                                    endWithNegOrDot = true
                                                    endOfNumber = true
                                                }
                                                '.' -> if (!secondDot) {
                                                    secondDot = true
                                                } else {
                                                    endWithNegOrDot = true
                                                    endOfNumber = true
                                                }
                                            }
                                            // isExponent lasts only for the character right after
                                            // e or E.
                                            isExponent = false
                                        }
                                    } else {
                                        endOfNumber = true
                                        isExponent = false
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    currentIndex++
                                }
                                // Two separators in a row give an empty slice, which is skipped
                                // rather than parsed as a number.
                                if (startPosition < currentIndex) {
                                    results[count] = command.substring(startPosition, currentIndex).toFloat()
                                    count++
                                }
                                if (!endWithNegOrDot) {
                                    currentIndex++
                                }
                                startPosition = currentIndex
                                endOfNumber = false
                            }
                            // results is sized to the command length, which bounds how many
                            // numbers it can hold; the copy trims it to count.
                            copyOfRangeFloats(results, count)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$command\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    list.add(PathNode(command[0], floats))
                }
                // count is shared across commands, so it is reset before the next one; start moves
                // to the letter just found and end to the character after it.
                count = 0
                start = end++
            }
            // When the path ends in a lone command letter such as a final z, the loop exits
            // without processing it, so it is added here with no numbers.
            if (end - start == 1 && start < pathData.length) {
                list.add(PathNode(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        /**
         * Logs when HttpLog.DEBUG is set or requestLifetime exceeds 3000, whatever the status
         * code; a null body is reported with size "null".
         */
        @JvmStatic
        fun logSlowRequests(requestLifetime: Long, request: HttpRequest, responseContents: ByteArray?, statusCode: Int) {
            if (HttpLog.DEBUG || requestLifetime > 3000L) {
                HttpLog.debug(
                    "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request,
                    requestLifetime,
                    if (responseContents != null) Integer.valueOf(responseContents.size) else "null",
                    statusCode,
                    request.retryPolicy.retryCount
                )
            }
        }

        /**
         * Decodes with java.util.Base64's basic decoder on API 26 and later and with
         * android.util.Base64 using flags 0 below that. The size is always logged; the decoded
         * bytes are logged as text only in debuggable builds.
         */
        @JvmStatic
        fun decodeBase64(encoded: String): ByteArray {
            val decoded: ByteArray = if (Build.VERSION.SDK_INT >= 26) {
                Base64.getDecoder().decode(encoded.toByteArray())
            } else {
                android.util.Base64.decode(encoded.toByteArray(), 0)
            }
            logDebugOrInfo("Popcorn_FmmManager", "decode size : " + decoded.size)
            if (Application.isDebuggable) {
                logDebugOrInfo("Popcorn_FmmManager", "decode data : " + String(decoded))
            }
            return decoded
        }

        /**
         * Encodes with java.util.Base64 on API 26 and later and with android.util.Base64 using
         * flags 0 below that. Flags 0 wraps long output with line breaks, so the same bytes can
         * encode to different strings on the two paths.
         */
        @JvmStatic
        fun encodeBase64(bytes: ByteArray): String {
            val encoded: String = if (Build.VERSION.SDK_INT >= 26) {
                Base64.getEncoder().encodeToString(bytes)
            } else {
                android.util.Base64.encodeToString(bytes, 0)
            }
            if (Application.isDebuggable) {
                logDebugOrInfo("Popcorn_FmmManager", "encode data : $encoded")
            }
            return encoded
        }

        /**
         * XORs every byte with the same constant into a new array of equal length; applying it
         * twice returns the original bytes, so one call both masks and unmasks.
         */
        @JvmStatic
        fun xorWithMask(bArr: ByteArray): ByteArray {
            val bArr2 = ByteArray(bArr.size)
            for (i in bArr.indices) {
                bArr2[i] = (bArr[i].toInt() xor 253).toByte()
            }
            return bArr2
        }

        /**
         * null stays null; otherwise each node goes through the PathNode copy constructor, so the
         * new array holds new node objects rather than those of source.
         */
        @JvmStatic
        fun deepCopyPathData(source: Array<PathNode>?): Array<PathNode>? {
            return source?.let { nonNullSource ->
                Array(nonNullSource.size) { PathNode(nonNullSource[it]) }
            }
        }

        /**
         * The uppercase comparison is followed by lowercasing both uppercase forms, which also
         * matches characters whose case mapping is not one-to-one. Example: 'a' and 'A' match only
         * when ignoreCase is true.
         */
        @JvmStatic
        fun charsEqualIgnoreCase(c: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c == c2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperCaseOne = Character.toUpperCase(c)
            val upperCaseTwo = Character.toUpperCase(c2)
            if (upperCaseOne != upperCaseTwo && Character.toLowerCase(upperCaseOne) != Character.toLowerCase(upperCaseTwo)) {
                return false
            }
            return true
        }

        /**
         * Opens a settings search result. An item with menuType other than 1 needs a connected
         * core service; otherwise a disconnected message is shown as a snackbar in an Activity or
         * as a toast elsewhere, with a tablet variant of the text.
         */
        @JvmStatic
        fun onSettingsItemClick(context: Context, item: SearchItem) {
            SearchLog.debug("Popcorn_ActionUtil", "onSettingsItemClick inside")
            if (item.menuType != 1 && !Application.coreService.isConnected()) {
                val message = if (DeviceUtil.isTablet())
                    R.string.search_not_available_in_disconnect_tablet
                else
                    R.string.search_not_available_in_disconnect

                val stringResource = context.getString(message)

                if (context is Activity) {
                    SnackbarUtil.show(context, stringResource, -1)
                } else {
                    CommonUtil.showToast(context, stringResource)
                }
            } else {
                SearchLog.log("Popcorn_ActionUtil", "item clicked : " + item.className)
                val menuType = item.menuType
                val depth = item.depth.toInt()

                SearchLog.info("Popcorn_ActionUtil", "launchSearchItem() menuType: $menuType depth: $depth")
                try {
                    // ambient_sound_level is only logged, and an item with an empty className does
                    // nothing.
                    if (item.clickId == "ambient_sound_level") {
                        SearchLog.info("Popcorn_ActionUtil", "click id is ambient_sound_level")
                    } else if (!TextUtils.isEmpty(item.className)) {
                        // A depth-0 item other than layout_item_reset and layout_anc opens its
                        // page directly: as a fragment item when menuType is 1 and itemType is 2,
                        // otherwise through handleSearchResultClick. Any other item opens the page
                        // that holds it, with clickId passed for highlighting.
                        if (depth == 0 && item.clickId != "layout_item_reset" && item.clickId != "layout_anc") {
                            if (item.menuType == 1 && item.itemType == 2) {
                                launchFragmentItem(context, item)
                            } else {
                                SearchLog.verbose("Popcorn_ActionUtil", "open the detail activity with item on Home or Settings if it has been tapped: " + item.className)
                                handleSearchResultClick(context, item)
                            }
                        } else {
                            SearchLog.verbose("Popcorn_ActionUtil", "Go to the page where the menu is placed and highlight it wihtout going down to the detail page: " + item.className)
                            ActivityLauncher.startHighlightActivity(context, Class.forName(item.className), item.clickId)
                        }
                    }
                } catch (e: ClassNotFoundException) {
                    // A ClassNotFoundException from the highlight branch's Class.forName lands
                    // here; other exceptions are not caught by this method.
                    SearchLog.error("Popcorn_ActionUtil", "ClassNotFoundException " + item.className)
                }
            }
        }

        /**
         * The four decoders differ only in what they pass to KeyframesParser.parse and which value
         * class wraps the result. This one uses scale 1.0, SecondaryValueParser and false as the
         * last flag, and gives AnimatableValue the tag 0; createPrimaryDecoder uses tag 2 with
         * PrimaryValueParser.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun createSecondaryDecoder(bitmapProvider: JsonReader, composition: Composition): AnimatableValue {
            return AnimatableValue(0, KeyframesParser.parse(bitmapProvider, composition, 1.0f, SecondaryValueParser.INSTANCE, false))
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun createPrimaryDecoder(bitmapProvider: JsonReader, composition: Composition): AnimatableValue {
            return AnimatableValue(2, KeyframesParser.parse(bitmapProvider, composition, 1.0f, PrimaryValueParser.INSTANCE, false))
        }

        /**
         * Uses ScaleUtils.dpScale() as the scale, TertiaryValueParser, true as the last flag, and
         * tag 3.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun createTertiaryDecoder(bitmapProvider: JsonReader, composition: Composition): AnimatableValue {
            return AnimatableValue(3, KeyframesParser.parse(bitmapProvider, composition, ScaleUtils.dpScale(), TertiaryValueParser.INSTANCE, true))
        }

        /**
         * Scales by dpScale() only when scaleToDp is true and by 1.0 otherwise.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun createScaledDecoder(bitmapProvider: BaseJsonReader, composition: Composition, scaleToDp: Boolean): AnimatableScaleValue {
            return AnimatableScaleValue(KeyframesParser.parse(bitmapProvider, composition, if (scaleToDp) ScaleUtils.dpScale() else 1.0f, ScaledValueParser.INSTANCE, false))
        }

        // Exact or substring matches win; otherwise a word at edit distance 1 is suggested
        @JvmStatic
        fun fuzzySearch(input: String, words: HashSet<String>): com.bumptech.glide.manager.a_2 {
            SearchLog.debug("Popcorn_FuzzySearch", "word list size " + words.size)
            val searchLen = input.length
            val lowerCaseSearch = input.lowercase(Locale.getDefault())
            val matches = ArrayList<String>()

            // When CommonUtil.needsConversion accepts the lowered input, both it and its converted
            // form are tried as exact and substring matches, and no edit-distance suggestion is
            // computed in this branch. Only the input is lowercased, so words must already be
            // lowercase to match.
            if (CommonUtil.needsConversion(lowerCaseSearch)) {
                val lowerCaseSearchConverted = CommonUtil.convert(lowerCaseSearch).lowercase(Locale.getDefault())
                if (words.contains(lowerCaseSearch)) {
                    return com.bumptech.glide.manager.a_2(lowerCaseSearch, false, false)
                }
                if (words.contains(lowerCaseSearchConverted)) {
                    return com.bumptech.glide.manager.a_2(lowerCaseSearchConverted, false, false)
                }
                // Within one word the unconverted form is checked first; the first word, in
                // HashSet order, that contains either form ends the search.
                for (word in words) {
                    if (word.contains(lowerCaseSearch)) {
                        matches.clear()
                        return com.bumptech.glide.manager.a_2(lowerCaseSearch, false, false)
                    }
                    if (word.contains(lowerCaseSearchConverted)) {
                        matches.clear()
                        return com.bumptech.glide.manager.a_2(lowerCaseSearchConverted, false, false)
                    }
                }
            } else {
                if (words.contains(lowerCaseSearch)) {
                    return com.bumptech.glide.manager.a_2(lowerCaseSearch, false, false)
                }
                // Returns on the first word containing the input, even after a near match was
                // found in an earlier word; which word comes first follows HashSet iteration
                // order.
                for (word in words) {
                    if (word.contains(lowerCaseSearch)) {
                        matches.clear()
                        return com.bumptech.glide.manager.a_2(lowerCaseSearch, false, false)
                    }
                    // The distance table is built only until one word at distance 1 is found;
                    // later words are still checked as substrings but not scored.
                    if (matches.isEmpty()) {
                        val wordLen = word.length
                        // dp[i][j] is the edit cost between the first i characters of word and the
                        // first j of the input; row 0 and column 0 count pure insertions or
                        // deletions.
                        val dp = Array(wordLen + 1) { IntArray(searchLen + 1) }
                        for (i in 0..wordLen) {
                            dp[i][0] = i
                        }
                        for (j in 0..searchLen) {
                            dp[0][j] = j
                        }
                        for (i in 1..wordLen) {
                            for (j in 1..searchLen) {
                                if (word[i - 1] == lowerCaseSearch[j - 1]) {
                                    dp[i][j] = dp[i - 1][j - 1]
                                } else {
                                    // Swapped neighbours cost 1 here. Example: "batetry" against
                                    // "battery" reaches distance 1 through this branch, while
                                    // "bluetoth" against "bluetooth" reaches 1 by a single
                                    // deletion.
                                    if (i > 1 && j > 1 && word[i - 1] == lowerCaseSearch[j - 2] && lowerCaseSearch[j - 1] == word[i - 2]) {
                                        dp[i][j] = minOf(dp[i - 2][j - 2], dp[i][j - 1], dp[i - 1][j]) + 1
                                    } else {
                                        dp[i][j] = minOf(dp[i - 1][j - 1], dp[i][j - 1], dp[i - 1][j]) + 1
                                    }
                                }
                            }
                        }
                        // Only a distance of exactly 1 counts; identical strings at distance 0
                        // were already caught by the contains checks.
                        if (dp[wordLen][searchLen] == 1) {
                            matches.add(word)
                        }
                    }
                }
            }

            // A near match returns that word with the first flag true; no match at all returns the
            // lowered input with the second flag true. Exact and substring hits return both flags
            // false.
            if (matches.isNotEmpty()) {
                return com.bumptech.glide.manager.a_2(matches[0], true, false)
            }
            return com.bumptech.glide.manager.a_2(lowerCaseSearch, false, true)
        }

        /**
         * Handler() binds to the calling thread's Looper, so this must be called on a thread that
         * has one; the toast appears when that looper runs the posted task, not during this call.
         */
        @JvmStatic
        fun postToast(context: Context, message: String) {
            Handler().post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }

        /**
         * Returns true at a font scale of 1.3 or above.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * True as soon as one byte differs from 0xFF, which is -1 as a signed byte; an empty
         * array, like an all-0xFF one, returns false.
         */
        @JvmStatic
        fun isNotAllOnes(bArr: ByteArray): Boolean {
            for (b in bArr) {
                if (b.toInt() != -1) {
                    return true
                }
            }
            return false
        }

        /**
         * isSpaceChar adds characters that isWhitespace excludes, such as the no-break space
         * U+00A0, so both kinds count as blank.
         */
        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Returns a capacity that holds i entries at load factor 0.75: below 3 it is i + 1, below
         * 2^30 it is i / 0.75 + 1 (12 gives 17), and from 2^30 up it is Integer.MAX_VALUE.
         * Negative input is returned unchanged.
         */
        @JvmStatic
        fun expandCapacity(i: Int): Int {
            return if (i >= 0) {
                if (i < 3) i + 1 else if (i < 1073741824) ((i.toFloat() / 0.75f) + 1.0f).toInt() else Integer.MAX_VALUE
            } else i
        }

        /**
         * Persists appLocales as the application_locales attribute of a single locales element in
         * a private file; an empty string deletes the file instead. openFileOutput with mode 0
         * replaces any earlier file.
         */
        @JvmStatic
        fun saveAppLocales(context: Context, appLocales: String) {
            val fileName = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
            val TAG = "AppLocalesStorageHelper"
            if ("" == appLocales) {
                context.deleteFile(fileName)
                return
            }
            val fos: FileOutputStream
            try {
                fos = context.openFileOutput(fileName, 0)
            } catch (fnfe: FileNotFoundException) {
                Log.w(TAG, String.format("Storing App Locales : FileNotFoundException: Cannot open file %s for writing ", fileName))
                return
            }

            // Any serializer failure is logged together with the locales, and the stream is closed
            // in finally either way.
            val serializer: XmlSerializer = android.util.Xml.newSerializer()
            try {
                serializer.setOutput(fos, null)
                serializer.startDocument("UTF-8", java.lang.Boolean.TRUE)
                serializer.startTag(null, "locales")
                serializer.attribute(null, "application_locales", appLocales)
                serializer.endTag(null, "locales")
                serializer.endDocument()
                Log.d(TAG, "Storing App Locales : app-locales: $appLocales persisted successfully.")
            } catch (e: Exception) {
                Log.w(TAG, "Storing App Locales : Failed to persist app-locales: $appLocales", e)
            } finally {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Returns the locales saved by saveAppLocales, or "" when the file is missing, cannot be
         * parsed or has no locales element. An empty result also deletes the file, so the next
         * read finds no file.
         */
        @JvmStatic
        fun loadAppLocales(context: Context): String {
            val TAG = "AppLocalesStorageHelper"
            val fis: FileInputStream
            try {
                fis = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (fnfe: FileNotFoundException) {
                Log.w(TAG, "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                return ""
            }
            var appLocales = ""
            try {
                val parser: XmlPullParser = android.util.Xml.newPullParser()
                parser.setInput(fis, "UTF-8")
                // The scan stops at the end of the document or at an end tag back at the starting
                // depth, and takes the first start tag named locales; text and end tags in between
                // are skipped.
                val outerDepth = parser.depth
                while (true) {
                    val type = parser.next()
                    if (type == XmlPullParser.END_DOCUMENT
                        || type == XmlPullParser.END_TAG && parser.depth <= outerDepth
                    ) {
                        break
                    }
                    if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                        continue
                    }
                    if (parser.name == "locales") {
                        appLocales = parser.getAttributeValue(null, "application_locales")
                        break
                    }
                }
            } catch (xppe: XmlPullParserException) {
                Log.w(TAG, "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (ioe: IOException) {
                Log.w(TAG, "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } finally {
                try {
                    fis.close()
                } catch (e: IOException) {
                }
            }

            if (appLocales.isNotEmpty()) {
                Log.d(TAG, "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: $appLocales")
            } else {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }

            return appLocales
        }

        // The short names below are the ones the Java callers use; each hands on to the helper
        // above that does the work.
        @JvmStatic fun r(tag: String?, message: String?) = logDebugOrInfo(tag ?: "", message ?: "null")
        /**
         * As with r, a null tag becomes "" and a null message becomes "null" before forwarding;
         * the other forwarders pass their arguments through unchanged.
         */
        @JvmStatic fun a1(tag: String?, message: String?) = logByManufacturer(tag ?: "", message ?: "null")
        @JvmStatic fun v(tag: String?, message: String?) = logError(tag, message)
        @JvmStatic fun A(key: String, address: String?, defaultValue: Boolean) = getBooleanPreference(key, address, defaultValue)
        @JvmStatic fun B(key: String, defaultValue: Boolean) = getBooleanForLastDevice(key, defaultValue)
        @JvmStatic fun N(defaultValue: Int, key: String) = getIntForLastDevice(defaultValue, key)
        @JvmStatic fun Y(defaultValue: Long, key: String, address: String?) = getLongPreference(defaultValue, key, address)
        @JvmStatic fun Z(key: String) = getLongForLastDevice(key)
        @JvmStatic fun e0(key: String, defaultValue: String?, address: String?) = getStringPreference(key, defaultValue, address)
        @JvmStatic fun d0(key: String, defaultValue: String?) = getStringForLastDevice(key, defaultValue)
        @JvmStatic fun g0(key: String, defaultValue: String?, address: String?) = getStringPreferenceQuiet(key, defaultValue, address)
        @JvmStatic fun f0(key: String) = getStringForLastDeviceNoDefault(key)
        @JvmStatic fun S() = getLastBtAddress()
        @JvmStatic fun G0(key: String, value: Any?, address: String?, quiet: Boolean) = putPreference(key, value, address, quiet)
        @JvmStatic fun D0(key: String, value: Boolean?) = putBooleanForLastDevice(key, value)
        @JvmStatic fun E0(key: String, value: Int?) = putIntForLastDevice(key, value)
        @JvmStatic fun F0(key: String, value: Long?) = putLongForLastDevice(key, value)
        @JvmStatic fun H0(key: String, value: String?) = putStringForLastDevice(key, value)
        @JvmStatic fun n(address: String?) = clearSharedPreferences(address)
        @JvmStatic fun C() = getCheckFotaUpdate()
        @JvmStatic fun M0(z: Boolean) = setCheckFotaUpdate(z)
        @JvmStatic fun G() = getDeviceSWVersionInfoInServer()
        @JvmStatic fun N0(str: String?) = setDeviceSWVersionInfoInServer(str)
        @JvmStatic fun H() = getDeviceSwVersion()
        @JvmStatic fun I() = getDownloadUpdateAutomatically()
        @JvmStatic fun K() = getFOTAProcessIsRunning()
        @JvmStatic fun O0(bool: Boolean?) = setFOTAProcessIsRunning(bool)
        @JvmStatic fun L() = getFOTAStatus()
        @JvmStatic fun P0(i: Int) = setFOTAStatus(i)
        /**
         * b maps to getFotaStatusName, which writes the FOTA status preference when given an
         * out-of-range value.
         */
        @JvmStatic fun b(status: Int) = getFotaStatusName(status)
        @JvmStatic fun M() = getFailedToCopyCount()
        @JvmStatic fun Q0(num: Int) = setFailedToCopyCount(num)
        @JvmStatic fun Q() = getLastDoneSize()
        @JvmStatic fun R() = getLastDoneTime()
        @JvmStatic fun T() = getLastSWVersionCheckTime()
        @JvmStatic fun R0(l: Long) = setLastSWVersionCheckTime(l)
        @JvmStatic fun U() = getLaterButtonClickCount()
        @JvmStatic fun S0(num: Int) = setLaterButtonClickCount(num)
        @JvmStatic fun U0(bool: Boolean?) = setIntoNotification(bool)
        @JvmStatic fun V() = getLatestSWVersionDownloadDescriptions()
        @JvmStatic fun W() = getLatestSWVersionDownloadSize()
        @JvmStatic fun X() = getLatestSWVersionDownloadUrl()
        @JvmStatic fun F() = getEarBudsColorImage()
        @JvmStatic fun D(context: Context, array: TypedArray, index: Int) = getColorStateList(context, array, index)
        @JvmStatic fun W0(context: Context, intent: Intent) = startServiceCompat(context, intent)
        @JvmStatic fun T0(view: View?, tooltipText: CharSequence?) = setTooltipText(view, tooltipText)
        @JvmStatic fun a(parcel: Parcel, creator: Parcelable.Creator<*>) = readNullableParcelable(parcel, creator)
        @JvmStatic fun a0(bluetoothDevice: BluetoothDevice) = getBluetoothMetadataByte(bluetoothDevice)
        @JvmStatic fun i0(value: Int) = shortToBytes(value)
        @JvmStatic fun b0(request: HttpRequest, networkTimeMs: Long, headers: List<HeaderField>) = mergeCacheHeaders(request, networkTimeMs, headers)
        @JvmStatic fun c(str: String?) = logAnalyticsDebug(str)
        @JvmStatic fun f(str: String?) = logAnalyticsDebugOnly(str)
        @JvmStatic fun h(str: String?) = logAnalyticsInfo(str)
        @JvmStatic fun d(tag: String?, message: String?) = logAnalyticsTagged(tag, message)
        @JvmStatic fun g(type: Class<*>, e: Exception) = logSdkException(type, e)
        /**
         * s0 logs at error level under the analytics tag, and r0 does the same with a [LOGWING]
         * prefix.
         */
        @JvmStatic fun s0(message: String?) = logAnalyticsError(message)
        @JvmStatic fun r0(message: String?) = logLogwingError(message)
        @JvmStatic @Throws(IOException::class) fun h0(inputStream: InputStream, expectedSize: Int, pool: BufferPool) = readStreamToBytes(inputStream, expectedSize, pool)
        @JvmStatic fun j(throwable: Throwable, exception: Throwable) = addSuppressedCompat(throwable, exception)
        @JvmStatic fun l() = getDeviceConnectionType()
        @JvmStatic fun m(radix: Int) = checkRadix(radix)
        @JvmStatic fun q0(requestLifetime: Long, request: HttpRequest, responseContents: ByteArray?, statusCode: Int) = logSlowRequests(requestLifetime, request, responseContents, statusCode)
        @JvmStatic fun x0(context: Context, item: SearchItem) = onSettingsItemClick(context, item)
        @JvmStatic fun s(encoded: String) = decodeBase64(encoded)
        @JvmStatic fun t0(bArr: ByteArray) = xorWithMask(bArr)
        @JvmStatic fun z(input: String, words: HashSet<String>) = fuzzySearch(input, words)
    }
}
