/*
 * Extends RequestController with a shared lock object and two static flags for FOTA check state.
 */
package fota;

import com.samsung.accessory.fotaprovider.controller.RequestController;

public abstract class FotaBaseController extends RequestController {
    public static final Object LOCK = new Object();
    public static boolean sFotaCheckPending;
    public static boolean sFotaInProgress;
}
