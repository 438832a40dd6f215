package app.device3;

import com.samsung.accessory.hearablemgr.core.gamemode.GameModeManager;
import com.samsung.accessory.hearablemgr.core.service.CoreService;

/**
 * Whether this phone offers gaming mode, and so the Labs menu that holds it. The instance
 * CoreService keeps is its gaming mode manager.
 */
public final class DeviceUtil extends gamemode.GameModeManager {

    public DeviceUtil(CoreService service) {
        super(service);
    }

    /**
     * Gaming mode follows the phone's game service; without it the option is not shown.
     */
    public static boolean isGamingModeSupported() {
        return GameModeManager.isSupportDevice();
    }

    public static boolean isGameModeSupported() {
        return isGamingModeSupported();
    }

    public static boolean supportsGamingMode() {
        return isGamingModeSupported();
    }

    public static boolean isGamingModeAvailable() {
        return isGamingModeSupported();
    }

    public static boolean supportsLabs() {
        return isGamingModeSupported();
    }
}
