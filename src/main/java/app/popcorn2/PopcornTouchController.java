/*
 * Implements PopcornController for two boolean device settings chosen by mode: 0 is touch control,
 * and any other value is game mode. doAction2 stores the value in
 * Application.coreService.deviceState, sends a MsgSetNoiseControls with that setting's byte code
 * and 1 or 0, and records the state through PopcornUtil. It then calls refreshToggle on the
 * listener, which reads getData2 back into the switch. setOnUIUpdate2 must be called first,
 * because uiListener starts null.
 */
package app.popcorn2;

import app.bluetooth.CommonUtils;
import app.command.FragmentUtils;
import app.fota.message.MsgSetNoiseControls;
import app.elsanor.handler.AccessTokenHandler;
import popcorn.util.PopcornUtil;

import com.samsung.accessory.hearablemgr.Application;

/** Mode 0 drives the touch control toggle, any other mode the game mode toggle. */
public final class PopcornTouchController implements PopcornController {
  public AccessTokenHandler uiListener;
  public final int mode;

  public PopcornTouchController(int mode) {
    this.mode = mode;
    uiListener = null;
  }

  @Override
  public final void setOnUIUpdate2(AccessTokenHandler listener) {

    switch (mode) {
      case 0:
        CommonUtils.logInfo("Popcorn_TouchController", "setOnUIUpdate()");
        this.uiListener = listener;
        break;
      default:
        CommonUtils.logInfo("Popcorn_GameModeController", "setOnUIUpdate()");
        this.uiListener = listener;
        break;

    }
  }

  @Override
  public final void doAction2(final int index, Boolean value) {

    switch (mode) {
      case 0:
        CommonUtils.logInfo("Popcorn_TouchController", "doAction() value : " + value + ", index : " + index);
        try {
          // A null value throws here inside the try, so nothing is stored, sent or recorded.
          boolean val = value;
          Application.coreService.deviceState.touchControl = val;

          // The flag is set before sending, so the stored state changes even if sending throws.
          Application.coreService.sendBuffer2(new MsgSetNoiseControls((byte) -107, (byte) (val ? 1 : 0), 3));

          // Both strings are read back from deviceState after the update; true records "b" and
          // "1", false records "a" and "0".
          PopcornUtil.sendEvent2("2348", "264", null, Application.coreService.deviceState.touchControl ? "b" : "a");
          PopcornUtil.setStatusString2("2349", Application.coreService.deviceState.touchControl ? "1" : "0");

        } catch (Throwable e) {
          FragmentUtils.logError("doAction() : Exception : ", e, "Popcorn_TouchController");
        }
        // The refresh runs even after a failure, so the switch falls back to the stored value.
        uiListener.refreshToggle();
        break;
      default:
        // The unboxing is outside the try, so a null value throws to the caller before logging.
        final boolean checked = value;
        CommonUtils.logInfo("Popcorn_GameModeController", "doAction()");
        CommonUtils.logInfo("Popcorn_GameModeController" , "checked : " + checked);
        CommonUtils.logInfo("Popcorn_GameModeController", "index : " + index);
        try {

          Application.coreService.deviceState.gameMode = checked;
          // Game mode records its status before sending, the reverse of the touch branch, so a
          // failed send still leaves the status recorded.
          PopcornUtil.setStatusString2("2339", Application.coreService.deviceState.gameMode ? "1" : "0");

          Application.coreService.sendBuffer2(new MsgSetNoiseControls((byte) -123, (byte) (Application.coreService.deviceState.gameMode ? 1 : 0), 3));

        } catch (Throwable e) {
          FragmentUtils.logError("doAction() : Exception : ", e, "Popcorn_GameModeController");
        }
        // The refresh runs whether or not the try failed.
        uiListener.refreshToggle();
        break;

    }
  }

  @Override
  public final Boolean getData2() {
    Boolean value;
    switch (mode) {
      case 0:
        // Only the touch branch logs the value it returns.
        value = Application.coreService.deviceState.touchControl;
        CommonUtils.logInfo("Popcorn_TouchController" , "getData() : " + value);
        return value;
      default:
        CommonUtils.logInfo("Popcorn_GameModeController", "getData()");
        value = Application.coreService.deviceState.gameMode;
        return value;
    }
  }

}
