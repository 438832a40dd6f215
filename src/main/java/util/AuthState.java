package util;

import account.AccountSession;

import com.sybebex.app.signin.sasdk.response.DomainResponseData;
import com.sybebex.app.signin.sasdk.response.EntryPointResponseData;

/**
 * Plain holder with public, unsynchronized fields. status starts at 0, the same value as
 * DEFAULT_STATUS.
 */
public final class AuthState {

    // Current session instance
    public AccountSession session;

    // Holder for domain response data
    public DomainResponseData domainResponse;

    // Default status value
    public static final int DEFAULT_STATUS = 0;

    // Current status code
    public int status;

    // Holder for entry point response information
    public EntryPointResponseData entryPointResponse;
}
