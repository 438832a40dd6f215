package app.fota;

/**
 * The update service as the download and size tasks report to it; they cast it back to
 * WFOTAUpdateIntentService.
 */
public interface DeviceSwCallback {
}
