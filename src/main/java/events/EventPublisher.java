package events;

/** The registry's built-in event publisher component; components with event types may use it. */
public final class EventPublisher {
}
