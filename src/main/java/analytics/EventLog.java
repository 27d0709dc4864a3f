/*
 * Collects every analytics event in one static list that is guarded by locking on the list itself.
 * record filters the event, copies its parameters and appends it; events and names read snapshots;
 * clear empties the list. setBlackList replaces the filter set as a whole, and a stored set is
 * never changed afterwards, so record only ever checks against a complete set.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The one event log behind every analytics facade (analytics., tracker., tracking., track.).
 * Each event is written to the Android log and kept in memory, where tests read it. Names on the
 * blacklist (the remote "key_event_black_list") are dropped.
 */
public final class EventLog {

    public static final class Event {
        public final String name;
        public final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    /**
     * Grows without limit until clear is called; every access goes through synchronized(events).
     */
    private static final List<Event> events = new ArrayList<>();
    private static Set<String> blackList = Collections.emptySet();

    private EventLog() {
    }

    public static void record(String name, Map<String, ?> params) {
        // A null name is dropped like a blacklisted one, so nothing is logged for it.
        if (name == null || blackList.contains(name)) {
            return;
        }
        // The copy keeps the caller's iteration order and keeps the stored event apart from later
        // changes to the caller's map; null params become an empty map.
        Map<String, Object> copy = new LinkedHashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        Log.i("Analytics", name + " " + copy);
        synchronized (events) {
            events.add(new Event(name, copy));
        }
    }

    public static void setBlackList(Set<String> names) {
        // Copies the names, so later changes to the caller's set do not change the filtering;
        // passing null clears the blacklist.
        blackList = names == null ? Collections.<String>emptySet() : new HashSet<>(names);
    }

    public static List<Event> events() {
        synchronized (events) {
            // Returns a copy, so callers can iterate over it while record keeps appending.
            return new ArrayList<>(events);
        }
    }

    public static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Event event : events()) {
            names.add(event.name);
        }
        return names;
    }

    public static void clear() {
        synchronized (events) {
            events.clear();
        }
    }
}
