// Stand-in for the Umeng analytics SDK (not served here): custom events are not sent anywhere;
// they are kept in memory, the newest MAX_EVENTS of them, where recordedEvents() reads them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    static final int MAX_EVENTS = 500;

    /** One reported event: its id, and a label or attributes (the other one is null). */
    public static final class Event {
        public final String eventId;
        public final String label;
        public final Map<String, Object> attributes;

        Event(String eventId, String label, Map<String, ?> attributes) {
            this.eventId = eventId;
            this.label = label;
            this.attributes = attributes == null ? null
                    : Collections.unmodifiableMap(new LinkedHashMap<String, Object>(attributes));
        }

        @Override
        public String toString() {
            return eventId + (label != null ? " " + label : "") + (attributes != null ? " " + attributes : "");
        }
    }

    private static final Deque<Event> events = new ArrayDeque<>();

    public static void onEvent(Context context, String eventId, String label) {
        record(new Event(eventId, label, null));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(new Event(eventId, null, attributes));
    }

    /** Stand-in only: the events kept so far, oldest first. */
    public static synchronized List<Event> recordedEvents() {
        return new ArrayList<>(events);
    }

    private static synchronized void record(Event event) {
        if (events.size() == MAX_EVENTS) events.removeFirst();
        events.addLast(event);
    }
}
