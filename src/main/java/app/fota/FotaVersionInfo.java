/*
 * Plain holder for one parsed server reply, filled by FotaVersionTask.
 */
package app.fota;

public final class FotaVersionInfo
{
    public String version;
    public String downloadUrl;
    public String[] descriptions;
}
