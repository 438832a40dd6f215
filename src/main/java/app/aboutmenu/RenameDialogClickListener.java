/*
 * Handles the rename dialog's buttons: type 0 cancels, and any other type reads the editor text
 * and renames the last connected device. DeviceName type 0 gets a local alias and type 1 changes
 * nothing. Other types write the name to the earbuds as metadata when remote names are supported.
 * In every case of this branch the activity refreshes its shown name and the dialog closes.
 */
package app.aboutmenu;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.util.Log;

import model.DeviceName;
import names.DeviceNames;
import popcorn.util.PopcornUtil;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class RenameDialogClickListener implements DialogInterface.OnClickListener {
    public final AboutEarbudsActivity activity;
    public final int type;

    public RenameDialogClickListener(AboutEarbudsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                // Cancel leaves editedName and the device untouched.
                dialog.cancel();
                return;
            default:
                // The typed text is saved on the activity before any rename attempt, so editedName
                // holds it even if the rename fails.
                activity.editedName = activity.nameEditText.getText().toString();
                DeviceName deviceName = DeviceNames.of(PopcornUtil.getLastBtAddress());
                String name = activity.editedName;
                boolean changeBtName = false;
                switch (deviceName.type) {
                    case 0: {
                        // Local alias: Samsung API first, platform API as fallback
                        BluetoothDevice device = (BluetoothDevice) deviceName.device;
                        Boolean result;
                        try {
                            // Called through reflection so the method need not be known at compile
                            // time. A missing method or any thrown error leaves result null, which
                            // triggers the fallback.
                            result = ((Boolean) BluetoothDevice.class.getMethod("semSetAlias", String.class)
                                    .invoke(device, name)).booleanValue();
                        } catch (Throwable e) {
                            com.bumptech.glide.c_2.r(e);
                            result = null;
                        }
                        if (result == null) {
                            Boolean aliasResult = null;
                            try {
                                // The fallback counts a return of 0 as success; if it throws,
                                // aliasResult stays null.
                                aliasResult = ((Integer) BluetoothDevice.class.getMethod("setAlias", String.class)
                                        .invoke(device, name)).intValue() == 0;
                            } catch (Throwable e) {
                                com.bumptech.glide.c_2.r(e);
                            }
                            result = aliasResult;
                        }
                        // null, meaning both calls failed, and false both count as not renamed.
                        changeBtName = result != null && result;
                        break;
                    }
                    // Type 1 writes nothing but still reaches the refresh and close below.
                    case 1:
                        break;
                    default:
                        if (deviceName.isRemoteNameSupported()) {
                            // Remote name is written to the earbuds as device metadata
                            BluetoothDevice device = (BluetoothDevice) deviceName.device;
                            int maxBytes = com.bumptech.glide.e_2.a0(device);
                            // A maximum below 1 skips the write and is only logged.
                            if (maxBytes >= 1) {
                                // Longest prefix whose UTF-8 form fits in maxBytes
                                byte[] nameBytes = null;
                                char[] chars = name.toCharArray();
                                // Tries lengths from longest down, so an empty name never enters
                                // the loop and ends up logged. With maxBytes 4, "abcdé" is 6 UTF-8
                                // bytes and "abcd" at 4 bytes is chosen; a prefix ending in a high
                                // surrogate is skipped.
                                for (int length = chars.length; length > 0; length--) {
                                    byte[] bytes = new String(chars, 0, length).getBytes(StandardCharsets.UTF_8);
                                    if (bytes.length <= maxBytes && !Character.isHighSurrogate(chars[length - 1])) {
                                        nameBytes = bytes;
                                        break;
                                    }
                                }
                                if (nameBytes == null) {
                                    Log.e("Popcorn_RemoteNameChangeUtil", "changeRemoteName() : nameBytes == null");
                                } else {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    try {
                                        // The payload is the bytes from i0(776), then one byte
                                        // with the name length, then the UTF-8 name.
                                        stream.write(com.bumptech.glide.e_2.i0(776));
                                        stream.write((byte) nameBytes.length);
                                        stream.write(nameBytes);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    byte[] metadata = stream.toByteArray();
                                    try {
                                        // Also called through reflection; a missing method, a null
                                        // return or any failure leaves changeBtName false.
                                        changeBtName = (Boolean) BluetoothDevice.class
                                                .getMethod("semSetMetadata", byte[].class)
                                                .invoke(device, new Object[]{metadata});
                                    } catch (Throwable e) {
                                        Log.w("MetadataBluetoothDevice", "Exception : " + e);
                                        changeBtName = false;
                                    }
                                }
                            } else {
                                Log.e("Popcorn_RemoteNameChangeUtil",
                                        "changeRemoteName() : maxByte < 1 (" + maxBytes + ")");
                            }
                        }
                        break;
                }
                // The result is only logged. updateDeviceName runs and the dialog closes whether
                // or not the rename succeeded.
                com.bumptech.glide.e_2.r("Popcorn_AboutEarbudsActivity",
                        "editDialog() : rename : " + changeBtName);
                activity.updateDeviceName();
                // Closes through cancel, the same path as the cancel button.
                dialog.cancel();
                return;
        }
    }
}
