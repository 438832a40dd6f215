package fota;

/**
 * After a restart, brings the stored update status in line with how the last update ended, as
 * WfotaMainManager does.
 */
public final class FotaResultChecker {

    private FotaResultChecker() {
    }

    public static void checkIfUpdateWasSuccessfulAndUpdateStatus() {
        WfotaMainManager.checkFotaExceptionalStatus();
    }
}
