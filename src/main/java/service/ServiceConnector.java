package service;

/**
 * Binds a remote service for a client.
 */
public interface ServiceConnector {
}
