package com.samsung.android.sdk.mobileservice.profile;

/**
 * Stand-in for the account SDK's profile of the signed-in user, which the account service on a
 * phone fills in. Field names follow the callers.
 */
public class Profile {
    /** Name (c) and e-mail address (d) of the account. */
    public final AccountInfo h = new AccountInfo();

    private final AccountBirthday mAccountBirthday = new AccountBirthday("", "", "");

    public AccountBirthday getAccountBirthdayInstance() {
        return mAccountBirthday;
    }

    public static class AccountInfo {
        public String c;
        public String d;
    }

    /**
     * Birthday as the zero-padded "yyyy", "MM" and "dd" parts.
     */
    public static class AccountBirthday {
        private final String mYear;
        private final String mMonth;
        private final String mDay;

        public AccountBirthday(String year, String month, String day) {
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        public String getYear() {
            return mYear;
        }

        public String getMonth() {
            return mMonth;
        }

        public String getDay() {
            return mDay;
        }
    }
}
