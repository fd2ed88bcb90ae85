/*
 * Orders Event items ascending by getDate_start, so the earliest start comes first.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Event;

import java.util.Comparator;

public class SortEvents implements Comparator<Event> {
    @Override
    public int compare(Event m1, Event m2) {
        return m1.getDate_start().compareTo(m2.getDate_start());
    }
}
