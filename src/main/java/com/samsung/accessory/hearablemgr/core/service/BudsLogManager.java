/*
 * Collects accessory logs and state dumps. A lazily created singleton owns a worker ThreadHandler.
 * sendLog2 and sendLogBytes post messages to that handler, and its constructor registers a
 * receiver for bond, headset and A2DP connection broadcasts. makeLogDir resolves logDirectory
 * under a storage root that depends on API level, the device check and an installed package's
 * version code. writeDumpState appends timestamped, labelled lines to two dump files that roll
 * over near 1 MB, while copyLogFiles moves the internal log folder out to logDirectory and stops
 * early when the shared cancelled flag is set.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import app.broadcast.EventReceiver;
import compat.ReceiverCompat;
import feature.PopcornUtil;
import logging.LogUtil;
import settings.DeviceSettings;
import text.BroadcastUtil;
import app.util.DeviceAddressUtils;
import app.util.ThreadHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class BudsLogManager {

    /**
     * Computed once from a literal by removing a fixed leading word and turning any remaining
     * spaces into underscores, so it can serve as the file-name prefix of both dump files.
     */
    public static final String MODEL_NAME = "Galaxy Buds+".replace("Galaxy ", "").replaceAll(" ", "_");
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile BudsLogManager instance;
    /**
     * Set by makeLogDir to "<root>/log/GearLog/Buds/" with a trailing slash, which writeDumpState
     * relies on when it concatenates file names directly; keeps its previous value when the
     * GearLog folder cannot be created.
     */
    public String logDirectory;
    /**
     * While null, buildLogPrefix falls back to the last address saved in DeviceSettings.
     */
    public String deviceAddress = null;
    /**
     * Checked by copyLogFiles before every file copy and before every deletion.
     */
    public boolean cancelled = false;
    /**
     * Current dump file; dumpStateFile2 receives its contents on rollover, so at most two
     * generations exist.
     */
    public File dumpStateFile1 = null;
    public File dumpStateFile2 = null;
    public final EventReceiver bondStateReceiver = new EventReceiver(10, this);
    public final ThreadHandler workerHandler;

    public BudsLogManager() {
        e_2.r("Popcorn_BudsLogManager", "BudsLogManager() : ");
        // The instance's identity string is part of the thread name, so each instance gets a
        // distinguishable worker thread.
        this.workerHandler = ThreadHandler.create("buds_log@" + this);
        this.workerHandler.callback = new MessageHandler(0, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        ReceiverCompat.registerReceiver(Application.instance, this.bondStateReceiver, intentFilter, null, 2);
        // Resolves logDirectory at construction, so callers that read the field before any copy or
        // dump already find a path.
        makeLogDir();
    }

    /**
     * Builds "[address] : FROM -> TO". Only a value with six colon-separated parts goes through
     * formatAddress. Anything else is printed as is: "AA:BB" stays "AA:BB", and a null fallback
     * address appends the text "null".
     */
    public static String buildLogPrefix(BudsLogManager budsLogManager, int fromState, int toState) {
        String str;
        StringBuilder append = new StringBuilder("[");
        if (budsLogManager.deviceAddress == null) {
            str = DeviceSettings.getLastBtAddress();
        } else {
            str = budsLogManager.deviceAddress;
        }
        // only well-formed addresses are passed to the formatter
        return append.append(!TextUtils.isEmpty(str) && str.split(":").length == 6 ? DeviceAddressUtils.formatAddress(str) : str)
                .append("] : ").append(DeviceAddressUtils.stateToString(fromState)).append(" -> ")
                .append(DeviceAddressUtils.stateToString(toState)).toString();
    }

    /**
     * Double-checked locking: the lock is taken only on the first call, and the inner check stops
     * two racing threads from each building an instance.
     */
    public static BudsLogManager getInstance() {
        if (instance == null) {
            synchronized (BudsLogManager.class) {
                if (instance == null) {
                    instance = new BudsLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates "<filesDir>/log" on demand and ignores the mkdirs result, so callers still get the
     * path if creation failed.
     */
    public static String getInternalLogPath() {
        File internalStoragePath = new File(Application.instance.getFilesDir(), "log");
        if (!internalStoragePath.exists()) {
            internalStoragePath.mkdirs();
        }
        e_2.r("Popcorn_BudsLogManager", "getInternalStoragePath : " + internalStoragePath.getAbsolutePath());
        return internalStoragePath.getAbsolutePath();
    }

    /**
     * Reads DISPLAY_NAME from the first row of the query result; the cursor is closed in finally
     * even when the read throws.
     */
    public static String getDisplayName(Uri uri) {
        Cursor cursor = Application.instance.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor.getCount() >= 0) {
                e_2.r("Popcorn_BudsLogManager", "cursor count: " + cursor.getCount() + ", column count : " + cursor.getColumnCount());
            }
            cursor.moveToNext();
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            return displayName;
        } finally {
            cursor.close();
        }
    }

    /**
     * Tracing the vendor branch: API 30 and above always gives "/data". API 28–29 gives external
     * storage when versionCode is below 360000000. API 27 and below gives it only when versionCode
     * is below 247900000. For example, API 27 with 250000000 yields "/data".
     */
    public static String getExternalLogRoot() {
        PackageInfo packageInfo;
        int versionCode;
        try {
            packageInfo = Application.instance.getPackageManager().getPackageInfo("com.samsung.android.voc", 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Popcorn_BudsLogManager", "getSMPackageInfo() : error=" + e.toString());
            // A missing package leaves versionCode at -1, which passes every "below" comparison
            // above.
            packageInfo = null;
        }
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        } else {
            versionCode = -1;
        }
        e_2.r("Popcorn_BudsLogManager", "samsungMembersVersion : " + versionCode);
        if (PopcornUtil.isSamsungDevice()) {
            int sdk = Build.VERSION.SDK_INT;
            if ((sdk < 28 || versionCode < 360000000) && ((sdk > 27 || versionCode < 247900000) && sdk < 30)) {
                return String.valueOf(Environment.getExternalStorageDirectory());
            }
            return "/data";
        } else if (Build.VERSION.SDK_INT < 29) {
            return String.valueOf(Environment.getExternalStorageDirectory());
        } else {
            return "/storage/emulated/0/download";
        }
    }

    /**
     * The split matches getExternalLogRoot's device check: vendor devices count as scoped from API
     * 31, all others from API 29.
     */
    public static boolean isScopedStorage() {
        if (PopcornUtil.isSamsungDevice()) {
            if (Build.VERSION.SDK_INT < 31) {
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 29) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates an empty MediaStore entry named fileName and returns its uri. On API 29+ it goes
     * into Downloads under Download/log/GearLog/Buds/ and stays pending until the final update.
     * Below 29 it goes into the external Files collection with no relative path. Returns null when
     * insert returns null or throws.
     */
    public static Uri createDownloadUri(String fileName) {
        LogUtil.logStringPair("makeFile  :", fileName, "Popcorn_BudsLogManager");
        ContentResolver contentResolver = Application.instance.getContentResolver();
        Uri uri = null;
        try {
            ContentValues contentValues = new ContentValues();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                StringBuilder append = new StringBuilder();
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, append.append(Environment.DIRECTORY_DOWNLOADS).append("/log/GearLog/Buds/").toString());
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            }
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            Uri collection;
            if (sdk >= 29) {
                collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
            }
            uri = contentResolver.insert(collection, contentValues);
            if (uri == null) {
                return null;
            }
            e_2.r("Popcorn_BudsLogManager", "targetUri  :" + uri.toString());
            e_2.r("Popcorn_BudsLogManager", "getPathFromUri  :" + getDisplayName(uri));
            // "rwt" truncates, and the empty write makes the backing file exist before
            // copyLogFiles reopens it in append mode.
            OutputStream openOutputStream = contentResolver.openOutputStream(uri, "rwt");
            openOutputStream.write("".getBytes());
            openOutputStream.flush();
            openOutputStream.close();
            if (sdk >= 29) {
                ContentValues pendingValues = new ContentValues();
                pendingValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                contentResolver.update(uri, pendingValues, null, null);
            }
        } catch (Throwable t) {
            // a uri that was already inserted is still handed back
            Log.e("Popcorn_BudsLogManager", "createDownloadUri() : " + t.toString());
            // Clearing IS_PENDING here keeps a half-created entry from staying hidden after a
            // failed write.
            if (uri != null && Build.VERSION.SDK_INT >= 29) {
                try {
                    ContentValues pendingValues = new ContentValues();
                    pendingValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    contentResolver.update(uri, pendingValues, null, null);
                } catch (Throwable t2) {
                    Log.e("Popcorn_BudsLogManager", "createDownloadUri() : " + t2.toString());
                }
            }
        }
        return uri;
    }

    /**
     * Posts the message with what and the String as obj to the worker handler, so it is processed
     * on the worker thread; calling it also creates the singleton on first use.
     */
    public static void sendLog2(int what, String message) {
        if (getInstance().workerHandler != null) {
            getInstance().workerHandler.obtainMessage(what, message).sendToTarget();
        } else {
            Log.e("Popcorn_BudsLogManager", "sendLog() : mWorkerHandler == null !!!");
        }
    }

    public static void sendLogBytes(int what, byte[] data) {
        if (getInstance().workerHandler != null) {
            getInstance().workerHandler.obtainMessage(what, data).sendToTarget();
        } else {
            Log.e("Popcorn_BudsLogManager", "sendLog() : mWorkerHandler == null !!!");
        }
    }

    /**
     * The two setWritable calls first remove write access for everyone, then grant it back to the
     * owner only; everyone may read, and execute is granted to all only for directories so they
     * can be traversed.
     */
    public static void setFullAccess(File file) {
        file.setReadable(true, false);
        file.setWritable(false, false);
        file.setWritable(true, true);
        file.setExecutable(file.isDirectory(), false);
    }

    /**
     * Copies every internal log file to logDirectory, then deletes the copied core dump and trace
     * files from the source. Nothing is copied when the target directory does not exist. Cancellation is
     * checked before each file and each deletion.
     */
    public final void copyLogFiles() {
        FileChannel sourceChannel;
        FileChannel targetChannel;
        // makeLogDir runs before logDirectory is read into a local, so the copy uses the storage
        // root as it is right now.
        String internalLogPath = getInternalLogPath();
        makeLogDir();
        String logDirectory = this.logDirectory;
        if (TextUtils.isEmpty(internalLogPath) || TextUtils.isEmpty(logDirectory)) {
            return;
        }
        File sourceDir = new File(internalLogPath);
        File targetDir = new File(logDirectory);
        // listFiles returns null when the folder is not a directory or cannot be read.
        File[] sourceFiles = sourceDir.listFiles();
        if (sourceFiles == null) {
            e_2.r("Popcorn_BudsLogManager", "copyFileList is null ");
            return;
        }
        if (targetDir.exists()) {
            e_2.r("Popcorn_BudsLogManager", "sourceFile " + sourceDir.toString());
            e_2.r("Popcorn_BudsLogManager", "targetFolder" + targetDir.toString());
            ParcelFileDescriptor parcelFileDescriptor = null;
            FileOutputStream fileOutputStream = null;
            FileInputStream fileInputStream = null;
            // Files that fail to copy are recorded here so the deletion pass below leaves them in
            // place.
            Set<File> failedFiles = new HashSet<>();
            for (File sourceFile : sourceFiles) {
                try {
                    // Returning here also skips the deletion pass, so a cancelled run removes no
                    // source files.
                    if (this.cancelled) {
                        PopcornUtil.closeQuietly(fileInputStream);
                        PopcornUtil.closeQuietly(fileOutputStream);
                        PopcornUtil.closeQuietly(parcelFileDescriptor);
                        return;
                    }
                    try {
                        // non-Samsung devices write through MediaStore
                        if (!PopcornUtil.isSamsungDevice()) {
                            Uri downloadUri = getInstance().createDownloadUri(sourceFile.getName());
                            if (downloadUri == null) {
                                failedFiles.add(sourceFile);
                                continue;
                            }
                            // Opened in append mode on the entry createDownloadUri just truncated,
                            // so the copy starts from an empty file.
                            parcelFileDescriptor = Application.instance.getContentResolver().openFileDescriptor(downloadUri, "wa");
                            fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                        } else {
                            File targetFile = new File(targetDir.getAbsolutePath() + File.separator + sourceFile.getName());
                            // FileOutputStream truncates an existing file of the same name, so a
                            // repeated copy overwrites the earlier one.
                            fileOutputStream = new FileOutputStream(targetFile);
                            setFullAccess(targetFile);
                        }
                        fileInputStream = new FileInputStream(sourceFile);
                        sourceChannel = fileInputStream.getChannel();
                        targetChannel = fileOutputStream.getChannel();
                        sourceChannel.transferTo(0, sourceChannel.size(), targetChannel);
                        PopcornUtil.closeQuietly(fileInputStream);
                        PopcornUtil.closeQuietly(fileOutputStream);
                        PopcornUtil.closeQuietly(parcelFileDescriptor);
                    } catch (IOException e) {
                        e.printStackTrace();
                        failedFiles.add(sourceFile);
                        PopcornUtil.closeQuietly(fileInputStream);
                        PopcornUtil.closeQuietly(fileOutputStream);
                        PopcornUtil.closeQuietly(parcelFileDescriptor);
                    }
                } catch (Throwable t) {
                    PopcornUtil.closeQuietly(fileInputStream);
                    PopcornUtil.closeQuietly(fileOutputStream);
                    PopcornUtil.closeQuietly(parcelFileDescriptor);
                    throw t;
                }
            }
            // Only files whose name contains "coreDump" or "traceLog" are removed after a
            // successful copy; for example, "a_traceLog.txt" is deleted while "x.log" stays in
            // internal storage.
            for (File copiedFile : sourceFiles) {
                if (this.cancelled) {
                    return;
                }
                if (copiedFile.exists() && !failedFiles.contains(copiedFile)) {
                    String name = copiedFile.getName();
                    e_2.r("Popcorn_BudsLogManager", "isDeviceLogFileName : " + name);
                    if (name.contains("coreDump") || name.contains("traceLog")) {
                        copiedFile.delete();
                    }
                }
            }
            // A null listing raises NullPointerException in the loop, which is caught so logging
            // never fails the method.
            File[] targetFiles = targetDir.listFiles();
            try {
                e_2.r("Popcorn_BudsLogManager", "printFileList()");
                for (File targetFile : targetFiles) {
                    e_2.r("Popcorn_BudsLogManager", "file : " + targetFile);
                }
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Creates "<root>/log/GearLog/" and then ".../Buds/", applying setFullAccess only to folders
     * it creates. For root "/data" it sets logDirectory to "/data/log/GearLog/Buds/".
     */
    public final void makeLogDir() {
        e_2.r("Popcorn_BudsLogManager", "makeLogDir");
        String externalLogRoot = getExternalLogRoot();
        String gearLogPath = externalLogRoot.concat("/log/GearLog/");
        String budsLogPath = externalLogRoot.concat("/log/GearLog/Buds/");
        File file = new File(gearLogPath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                setFullAccess(file);
            } else {
                LogUtil.logStringPair("failed mkdirs() : ", gearLogPath, "Popcorn_BudsLogManager");
                return;
            }
        }
        this.logDirectory = budsLogPath;
        File budsDir = new File(this.logDirectory);
        if (!budsDir.exists()) {
            if (budsDir.mkdirs()) {
                setFullAccess(budsDir);
            } else {
                LogUtil.appendAndLog(new StringBuilder("failed mkdirs() "), this.logDirectory, "Popcorn_BudsLogManager");
                return;
            }
        }
    }


    /**
     * Appends one line, "<MM/dd HH:mm:ss.SS> <label> <text>", to the current dump file and rolls
     * over to the second file as the size limit is reached.
     */
    public final void writeDumpState(int type, StringBuilder sb) {
        String str;
        String logDirectory = this.logDirectory;
        if (logDirectory == null || !new File(logDirectory).exists()) {
            makeLogDir();
        }
        // Each file object is rebuilt only when it is null or its file is gone: it goes to the
        // internal log folder under scoped storage and into logDirectory otherwise.
        File currentDumpFile = this.dumpStateFile1;
        if (currentDumpFile == null || !currentDumpFile.exists()) {
            if (isScopedStorage()) {
                this.dumpStateFile1 = new File(getInternalLogPath(), LogUtil.concat(MODEL_NAME, "_dumpState_01.log"));
            } else {
                this.dumpStateFile1 = new File(this.logDirectory + MODEL_NAME + "_dumpState_01.log");
            }
        }
        File previousDumpFile = this.dumpStateFile2;
        if (previousDumpFile == null || !previousDumpFile.exists()) {
            if (isScopedStorage()) {
                this.dumpStateFile2 = new File(getInternalLogPath(), LogUtil.concat(MODEL_NAME, "_dumpState_02.log"));
            } else {
                this.dumpStateFile2 = new File(this.logDirectory + MODEL_NAME + "_dumpState_02.log");
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        StringBuilder prefix = BroadcastUtil.newBuilder(new SimpleDateFormat("MM/dd HH:mm:ss.SS").format(date), " ");
        // Types 0–6 get a fixed label and 7 an empty one. Any other type leaves str null, which
        // StringBuilder prints as "null", so type 9 gives "<time> null <text>".
        switch (type) {
            case 0:
                str = "SENT :";
                break;
            case 1:
                str = "RECV :";
                break;
            case 2:
                str = "SPP_STATE :";
                break;
            case 3:
                str = "HFP_STATE :";
                break;
            case 4:
                str = "A2DP_STATE :";
                break;
            case 5:
                str = "BOND_STATE :";
                break;
            case 6:
                str = "DEVICE_INFO :";
                break;
            case 7:
                str = "";
                break;
            default:
                str = null;
                break;
        }
        StringBuilder append = prefix.append(str).append(" ").append(sb);
        File firstFile = this.dumpStateFile1;
        File secondFile = this.dumpStateFile2;
        String line = append.toString();
        // length() is 0 when the first file does not exist yet, so the first write always takes
        // the append branch.
        long length = firstFile.length();
        try {
            // Integer division keeps appending while line length plus file length stays under
            // 1049600. For example, 1048000 + 500 gives 1023 and appends, while 1049000 + 700
            // gives 1025 and rolls over.
            long maxSize = 1048576;
            // roll over to the second file once the first one would exceed 1 MB
            if ((line.length() + length) / 1024L <= 1024L) {
                BufferedWriter writer = new BufferedWriter(new FileWriter(firstFile, true));
                writer.write(line);
                writer.newLine();
                writer.close();
            } else {
                // Whenever this branch runs, remaining is at least 1024 less than the line length,
                // so both substrings stay in range. For example, with a file of 1048000 and a line
                // of 1700, the first 576 chars go to the renamed file and the other 1124 start a
                // new first file.
                long remaining = maxSize - length;
                if (secondFile.exists()) {
                    secondFile.delete();
                }
                // The older second file is deleted first so the rename can take its name; the
                // current file then becomes the previous generation.
                firstFile.renameTo(secondFile);
                if (remaining <= 0) {
                    if (firstFile.exists()) {
                        firstFile.delete();
                    }
                    BufferedWriter newFileWriter = new BufferedWriter(new FileWriter(firstFile, true));
                    newFileWriter.write(line);
                    newFileWriter.newLine();
                    newFileWriter.close();
                } else {
                    BufferedWriter oldFileWriter = new BufferedWriter(new FileWriter(secondFile, true));
                    oldFileWriter.write(line.substring(0, (int) remaining));
                    oldFileWriter.newLine();
                    oldFileWriter.close();
                    if (firstFile.exists()) {
                        firstFile.delete();
                    }
                    String rest = line.substring((int) remaining);
                    BufferedWriter restWriter = new BufferedWriter(new FileWriter(firstFile, true));
                    restWriter.write(rest);
                    restWriter.newLine();
                    restWriter.close();
                }
            }
        } catch (IOException e) {
            Log.e("Popcorn_BudsLogManager", e.toString());
            e.printStackTrace();
        }
        // Permissions are adjusted only for files in the shared log folder; files in internal
        // storage keep their defaults.
        if (!isScopedStorage()) {
            setFullAccess(this.dumpStateFile1);
            setFullAccess(this.dumpStateFile2);
        }
    }

}
