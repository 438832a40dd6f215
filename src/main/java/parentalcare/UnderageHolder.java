package parentalcare;

import app.elnorel.DiagLogReporter;

/**
 * What the under-14 check runs on once the account's age is known: the process, with its
 * activity and callbacks, that the reporter holds.
 */
public final class UnderageHolder {
    public final DiagLogReporter reporter;

    public UnderageHolder(DiagLogReporter reporter) {
        this.reporter = reporter;
    }
}
