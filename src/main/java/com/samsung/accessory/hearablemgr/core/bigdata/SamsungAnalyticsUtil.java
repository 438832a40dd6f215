package com.samsung.accessory.hearablemgr.core.bigdata;

/**
 * The analytics helpers of popcorn.util.PopcornUtil, which it inherits through Analytics, under the
 * names the newer screens call them by, with the codes they report settings as.
 */
public abstract class SamsungAnalyticsUtil extends analytics.Analytics {

    public static void sendEvent(String eventName, String screenId) {
        sendEvent2(eventName, screenId, null, null);
    }

    public static void sendEvent(String eventName, String screenId, String detail) {
        sendEvent2(eventName, screenId, null, detail);
    }

    public static void sendEvent(String eventName, String screenId, int value) {
        sendEventWithOptionalValue(value, eventName, screenId);
    }

    public static void setStatusString(String statusKey, String statusValue) {
        setStatusString2(statusKey, statusValue);
    }

    public static void setStatusInt(String statusKey, int statusValue) {
        setStatusInt2(statusValue, statusKey);
    }

    public static void setReportDiagnosticInfo(boolean approve) {
        setReportDiagnosticInfo2(approve);
    }

    public static int toValueOnOff(boolean on) {
        return on ? 1 : 0;
    }

    public static String touchPadOptionToDetailLegacy(int option) {
        return getTouchpadOptionCode(option);
    }

    public static String equalizerTypeToDetail(int equalizerType) {
        return toModeLetter(equalizerType);
    }

    public static String touchPadTapAndHoldOthersPkgNameToDetail(String packageName) {
        return mapPackageToCode(packageName);
    }

    public static String toDeviceTypeDetailFrom(int deviceType) {
        return toCodeLetter(deviceType);
    }

    /**
     * "a" no widget, "b" the battery widget, "c" the control widget, "d" both.
     */
    public static String toWhichWidgetInstalledDetails(boolean batteryWidget, boolean masterWidget) {
        return toCodeLetter((batteryWidget ? 1 : 0) + (masterWidget ? 2 : 0));
    }
}
