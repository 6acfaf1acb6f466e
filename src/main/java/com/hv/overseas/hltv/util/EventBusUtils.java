package com.hv.overseas.hltv.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's calls on the default EventBus. Its events are delivered to sticky subscribers, which
 * consume them: removeStickyEvent(EventType.class) inside a handler removes the sticky event just
 * handled.
 */
public class EventBusUtils {
    /** Registers a subscriber once. */
    public static void register(Object subscriber) {
        registerSafely(subscriber);
    }

    /** Registers a subscriber once; a screen with no @Subscribe method is left out. */
    public static void registerSafely(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (org.greenrobot.eventbus.EventBusException e) {
                // nothing to deliver to it
            }
        }
    }

    /** Unregisters a subscriber (a screen) that is registered. */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Posts an event that a subscriber registering later still receives. */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** Posts an event to the subscribers registered now. */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void removeStickyEvent(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}
