package com.hv.overseas.hltv.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's calls on the default EventBus. Its events are delivered to sticky subscribers, which
 * consume them: register(EventType.class) inside a handler removes the sticky event just handled,
 * and unregister(event) with an event that is not a subscriber posts it sticky.
 */
public class EventBusUtils {
    /** Registers a subscriber once. */
    public static void register(Object subscriber) {
        registerSafely(subscriber);
    }

    /** Removes the sticky event of this type, once it has been handled. */
    public static void register(Class<?> eventType) {
        removeStickyEvent(eventType);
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

    /** Unregisters a subscriber (a screen); any other object is posted as a sticky event. */
    public static void unregister(Object subscriberOrEvent) {
        if (EventBus.getDefault().isRegistered(subscriberOrEvent)) {
            EventBus.getDefault().unregister(subscriberOrEvent);
        } else if (!(subscriberOrEvent instanceof android.content.Context
                || subscriberOrEvent instanceof androidx.fragment.app.Fragment
                || subscriberOrEvent instanceof android.view.View)) {
            EventBus.getDefault().postSticky(subscriberOrEvent);
        }
    }

    /** Posts an event; a registered subscriber passed here (screens do so in onStop) is unregistered. */
    public static void post(Object event) {
        if (EventBus.getDefault().isRegistered(event)) {
            EventBus.getDefault().unregister(event);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    public static void removeStickyEvent(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}
