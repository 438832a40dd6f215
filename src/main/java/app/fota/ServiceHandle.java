/*
 * Empty marker type that FotaVersionTask casts to WFOTAUpdateIntentService.
 */
package app.fota;

public interface ServiceHandle {
}
