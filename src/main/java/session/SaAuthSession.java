package session;

import app.network.RequestHolder;

/**
 * The account request in progress, shared by the relay activity's instances: tags holds the flow
 * (105 sign-in, 107 sign-out) and label the state string it was sent with.
 */
public final class SaAuthSession {
    public static final RequestHolder current = new RequestHolder(0);
}
