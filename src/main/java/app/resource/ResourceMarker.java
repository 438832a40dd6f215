package app.resource;

/**
 * Marker interface.
 *
 * <p><strong>Note:</strong> This interface has no methods; it is a marker only.</p>
 */
public interface ResourceMarker {
}
