package events;

/**
 * Posted on the EventBus by MediaRendererRegistry after a renderer has been added to its list.
 */
public class DeviceAddedEvent {
}
