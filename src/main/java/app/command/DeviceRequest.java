/*
 * Enumerates device requests; each one pairs a prefix and a path, whose values buildPath joins
 * into one string, and carries an integer level.
 */
package app.command;

public enum DeviceRequest {
    DATA_DELETE    (RequestPrefix.REGISTRATION, RequestPath.DATA_DELETE, 2),
    GET_POLICY     (RequestPrefix.POLICY,       RequestPath.DEVICE_CONTROLLER_DIR, 1),
    SEND_LOG       (RequestPrefix.DLS,          RequestPath.DLS_DIR, 2),
    SEND_BUFFERED_LOG(RequestPrefix.DLS,        RequestPath.DLS_DIR_BAT, 2);

    public final RequestPrefix prefix;
    public final RequestPath path;
    public final int level;

    DeviceRequest(RequestPrefix prefix, RequestPath path, int i) {
        this.prefix = prefix;
        this.path = path;
        this.level = i;
    }

    /**
     * The prefix value comes first and the path value second, with no separator added between
     * them.
     */
    public final String buildPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.prefix.value);
        sb.append(this.path.value);
        return sb.toString();
    }
}
