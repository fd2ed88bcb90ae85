/*
 * Orders Event items descending by getDate_start, because m2 is compared with m1.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Event;

import java.util.Comparator;

public class SortEventsReverse implements Comparator<Event> {
    @Override
    public int compare(Event m1, Event m2) {
        return m2.getDate_start().compareTo(m1.getDate_start());
    }
}
