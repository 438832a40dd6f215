package event;

/**
 * An event handed to an e_2 listener; its kind is the listener's own.
 */
public class EventData {
}
