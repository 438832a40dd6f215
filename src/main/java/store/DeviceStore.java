package store;

/**
 * The receivers that launch the app for the companion host read the host package and the last
 * connected address under this name; both live in popcorn.util.PopcornUtil, so this name only
 * points at them.
 */
public abstract class DeviceStore extends popcorn.util.PopcornUtil {
}
