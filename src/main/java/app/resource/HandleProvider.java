package app.resource;

/**
 * Interface that provides access to a {@link ReleaseGuard}.
 */
public interface HandleProvider {

    /**
     * Acquires the guard of the resource.
     *
     * @return the {@link ReleaseGuard} of the resource
     */
    ReleaseGuard acquireHandle();
}
