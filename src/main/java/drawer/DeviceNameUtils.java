package drawer;

/**
 * A drawer that reloads its device names when the registry or a connection changes.
 */
public interface DeviceNameUtils {
    void refresh();
}
