/*
 * Handles clicks on the about-earbuds screen, picking an action by the type fixed at construction.
 * Type 0 opens legal information, type 1 opens battery information, and any other value opens a
 * rename dialog; each branch sends a usage event first. The rename branch puts its editor, error
 * label, positive button and editing flag on the activity. The filters attached to the editor,
 * RenameDialogClickListener and DismissListener then read and change that shared activity state.
 */
package app.aboutmenu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.y2_2;

import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogParams;
import app.broadcast.DialogWrapper;
import app.util.DeviceAddressUtils;
import names.DeviceNames;
import popcorn.util.PopcornUtil;
import sem.SemSupport;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.BatteryInformationActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.popcornmgr.R;

public final class AboutEarbudsClickListener implements View.OnClickListener {
    public final AboutEarbudsActivity activity;
    /**
     * Selects the branch in onClick: 0, 1, or any other value for rename.
     */
    public final int type;

    public AboutEarbudsClickListener(AboutEarbudsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PopcornUtil.sendEvent2("2210", "239", null, null);
                activity.startActivity(new Intent(activity, LegalInformationActivity.class));
                return;
            
            case 1:
                PopcornUtil.sendEvent2("2262", "239", null, null);
                activity.startActivity(new Intent(activity, BatteryInformationActivity.class));
                return;
            
            // Any type other than 0 or 1 lands here, so a new type value opens the rename dialog
            // unless a case is added for it.
            default:
                PopcornUtil.sendEvent2("2352", "239", null, null);
                com.bumptech.glide.e_2.r("Popcorn_AboutEarbudsActivity", "editDialog");
                // The field starts with the current name of the last connected device.
                // editedName is overwritten with the edited text when rename is pressed.
                activity.pendingState = DeviceNames.of(PopcornUtil.getLastBtAddress()).getState();
                activity.editedName = DeviceNames.of(PopcornUtil.getLastBtAddress()).toString();
                View inflate = View.inflate(activity, R.layout.edit_text_rename, null);
                // The error label is stored on the activity so the editor's filters can write
                // their messages into it.
                activity.invalidReasonView = (TextView) inflate.findViewById(R.id.text_invalid_reason);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                activity.nameEditText = (EditText) inflate.findViewById(R.id.editText_device_name);
                activity.nameEditText.setText(activity.editedName);
                // Focusing and selecting all lets the first keystroke replace the whole current
                // name.
                activity.nameEditText.requestFocus();
                activity.nameEditText.selectAll();
                
                InputFilter[] filters;
                // If the device lookup returns null, z is false and serialNumberHelper becomes the
                // second filter.
                BluetoothDevice device = DeviceAddressUtils.getBluetoothDevice(PopcornUtil.getLastBtAddress());
                boolean z = device != null ? com.bumptech.glide.d_2.N(device) : false;
                filters = new InputFilter[2];
                // settingsHelper always runs first; the second filter is deviceInfoHelper only
                // when d_2.N returns true for the device.
                filters[0] = activity.settingsHelper;
                filters[1] = z ? activity.deviceInfoHelper : activity.serialNumberHelper;
                
                activity.nameEditText.setFilters(filters);
                // Asks the keyboard to turn off prediction and emoticon, image, sticker and GIF
                // input for this field.
                activity.nameEditText.setPrivateImeOptions(
                        "inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");
                activity.nameEditText.addTextChangedListener(new y2_2(activity, 2));
                // The rename button starts enabled only if the prefilled name has a non-space
                // character; for example "  " strips to length 0 and gives false.
                activity.editing = activity.nameEditText.getText().toString().replaceAll(" ", "").length() > 0;
                
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(activity.getString(R.string.about_earbuds_edit_title));
                builder.setView(inflate);
                builder.setNegativeButton(activity.getApplicationContext().getString(R.string.cancel),
                        new RenameDialogClickListener(activity, 0));
                builder.setPositiveButton(R.string.about_earbuds_edit_rename, new RenameDialogClickListener(activity, 1));
                
                ((DialogParams) builder.params).onDismissListener = new DismissListener(activity, 0);
                builder.setCancelable(true);
                
                DialogWrapper dialog = builder.create();
                // Only on screens at least 600dp wide, and only when the platform extension API is
                // available, is the dialog anchored to the clicked view.
                if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 && SemSupport.isSemApiSupported()) {
                    dialog.semSetAnchor(view);
                }
                dialog.show();
                // The positive button is read from the dialog after show() and kept on the
                // activity; its first enabled state comes from editing.
                activity.actionButton = dialog.alert.positiveButton;
                activity.actionButton.setEnabled(activity.editing);
                // Runs the posted task 100 ms later with the input manager, after the dialog has
                // been shown.
                activity.nameEditText.postDelayed(new androidx.appcompat.widget.k_2(activity, 16, imm), 100L);
                return;
        }
    }
}
