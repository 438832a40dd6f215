/*
 * Implements PopcornController for two boolean device settings chosen by mode: 0 is block touches,
 * and any other value is extra high ambient sound. doAction2 writes the new value into
 * Application.coreService.deviceState. For block touches it also sends a ModeToggleMessage. It
 * then calls the listener's refreshToggle, which reads getData2 back into the switch.
 * setOnUIUpdate2 must run before doAction2, since uiListener starts null and the refresh would
 * then throw NullPointerException.
 */
package app.popcorn2;

import app.bluetooth.CommonUtils;
import app.command.FragmentUtils;
import app.fota.message.ModeToggleMessage;
import app.elsanor.handler.AccessTokenHandler;

import com.samsung.accessory.hearablemgr.Application;

/** Mode 0 drives the block touches toggle, any other mode the extra high ambient sound toggle. */
public final class PopcornAmbientController implements PopcornController {
  public AccessTokenHandler uiListener;
  public final int mode;

  public PopcornAmbientController(int mode) {
    this.mode = mode;
    uiListener = null;
  }

  @Override
  public final void setOnUIUpdate2(AccessTokenHandler listener) {

    switch (mode) {
      case 0:
        CommonUtils.logInfo("Popcorn_BlockTouchesController", "setOnUIUpdate()");
        this.uiListener = listener;
        break;
      default:
        CommonUtils.logInfo("Popcorn_ExtraHighAmbientSoundController", "setOnUIUpdate()");
        this.uiListener = listener;
        break;

    }
  }

  @Override
  public final void doAction2(final int index, Boolean checked) {

    switch (mode) {
      case 0:
        CommonUtils.logInfo("Popcorn_BlockTouchesController", "doAction() value : " + checked + ", index : " + index);
        try {
          // Unboxing a null Boolean throws here, inside the try, so the catch logs it and nothing
          // is stored or sent.
          boolean blockTouches = checked;
          Application.coreService.deviceState.blockTouches = blockTouches;

          Application.coreService.sendBuffer2(new ModeToggleMessage(0, blockTouches));
        } catch (Throwable e) {
          FragmentUtils.logError("doAction() : Exception : ", e, "Popcorn_BlockTouchesController");
        }
        // The refresh runs even after a failure, so the switch shows the stored state rather than
        // the requested one.
        uiListener.refreshToggle();
        break;
      default:
        // In this branch the unboxing is outside the try, so a null value throws to the caller
        // before any logging.
        boolean extraHighAmbientSound = checked;
        CommonUtils.logInfo("Popcorn_ExtraHighAmbientSoundController", "doAction()");
        CommonUtils.logInfo("Popcorn_ExtraHighAmbientSoundController" , "checked : " + checked);
        CommonUtils.logInfo("Popcorn_ExtraHighAmbientSoundController", "index : " + index);
        try {
          // Only the in-memory flag changes; this branch sends no message to the device.
          Application.coreService.deviceState.extraHighAmbientSound = extraHighAmbientSound;
        } catch (Throwable e) {
          FragmentUtils.logError("doAction() : Exception : ", e, "Popcorn_ExtraHighAmbientSoundController");
        }
        uiListener.refreshToggle();
        break;

    }
  }

  @Override
  public final Boolean getData2() {
    Boolean value;
    switch (mode) {
      case 0:
        CommonUtils.logInfo("Popcorn_BlockTouchesController" , "getData()");
        // The stored boolean is autoboxed, so the result is never null.
        value = Application.coreService.deviceState.blockTouches;
        return value;
      default:
        CommonUtils.logInfo("Popcorn_ExtraHighAmbientSoundController", "getData()");
        value = Application.coreService.deviceState.extraHighAmbientSound;
        return value;
    }
  }
}
